/*
 * Shows a full-screen interstitial ad and then closes itself, unless a stored pause time in the
 * "yol" preferences has not yet passed. onCreate compares the current epoch seconds with the "cu"
 * value, and reklam loads the ad. Its listener finishes the activity when the ad is loaded and
 * shown, closed, or fails to load, while a click pushes "cu" 5533 seconds ahead to hold off later
 * ads.
 */
package com.dalrira.bsaver;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Moda extends Activity {
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("yol", MODE_PRIVATE);
        // The default of 1 means a first launch with no stored value passes the check below, since
        // the current epoch seconds exceed 1.
        long start = preferences.getLong("cu",1);
        long now =System.currentTimeMillis()/1000;
        // only show an ad once the stored pause time has passed
        if(now>start){
            reklam();
        }else{
            finish();
        }
    }
    public void reklam(){
        try {
            // Once reklam starts, the listener set below is the only code here that finishes this
            // activity.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        finish();
                    }
                }
                @Override
                public void onAdClicked() {
                    // A click at epoch second 1000 stores 6533, so any onCreate before then
                    // finishes without showing an ad.
                    long now = System.currentTimeMillis() / 1000 + 5533;
                    SharedPreferences preferences = getApplicationContext().getSharedPreferences("yol", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putLong("cu", now);
                    editor.commit();
                }
                @Override
                public void onAdClosed() {
                    finish();
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    finish();
                }
            });
        }catch (Exception e){}

    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
