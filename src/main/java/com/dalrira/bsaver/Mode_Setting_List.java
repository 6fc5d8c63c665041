/*
 * Lists three battery modes and ticks the one saved under the default preference "mode" (1 super
 * power saving, 2 sleep, 3 advanced customized), then opens a detail activity for whichever row is
 * tapped. Each detail activity is started for a result carrying a "Mode" string extra. When it
 * returns RESULT_OK with intent flags equal to 1, onActivityResult moves the tick and saves the
 * matching mode number with "modeflag" set to true. onDestroy then detaches drawables and removes
 * the child views of the root layout.
 */
package com.dalrira.bsaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Mode_Setting_List extends Activity {

    private ImageView imgbtnback;
    private LinearLayout llSuper_Power_Saving_Mode, llSleep_Mode, llAdvanced_Customized_Mode;
    private TextView txtinfoname, txtsavingmode, txtsavingmodedata, txtsleepmode, txtsleepmodedata, txtcustomizedmode, txtcustomizedmodedata;
    private ConnectivityManager connMgr_mode_list;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private ImageView imgpowersave, imgadvance, imgsleepmode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.btry_mode_list);
        // The editor is created once here and reused by every commit in onActivityResult, so the
        // saved mode and the ticks stay in step.
        preferences = PreferenceManager.getDefaultSharedPreferences(Mode_Setting_List.this);

        editor = preferences.edit();

        txtinfoname = (TextView) findViewById(R.id.txtinfoname);
        txtinfoname.setText(getResources().getString(R.string.Batter_Mode_Setting));

        llSuper_Power_Saving_Mode = (LinearLayout) findViewById(R.id.llSuper_Power_Saving_Mode);
        llSleep_Mode = (LinearLayout) findViewById(R.id.llSleep_Mode);
        llAdvanced_Customized_Mode = (LinearLayout) findViewById(R.id.llAdvanced_Customized_Mode);

        imgpowersave = (ImageView) findViewById(R.id.imgpowersave);
        imgadvance = (ImageView) findViewById(R.id.imgadvance);
        imgsleepmode = (ImageView) findViewById(R.id.imgsleepmode);

        txtsavingmode = (TextView) findViewById(R.id.txtsavingmode);
        txtsavingmodedata = (TextView) findViewById(R.id.txtsavingmodedata);
        txtsleepmode = (TextView) findViewById(R.id.txtsleepmode);
        txtsleepmodedata = (TextView) findViewById(R.id.txtsleepmodedata);
        txtcustomizedmodedata = (TextView) findViewById(R.id.txtcustomizedmodedata);
        txtcustomizedmode = (TextView) findViewById(R.id.txtcustomizedmode);

        txtsavingmode.setTypeface(null, Typeface.BOLD);
        txtsleepmode.setTypeface(null, Typeface.BOLD);
        txtcustomizedmode.setTypeface(null, Typeface.BOLD);

        // Each creation with a connected, available active network raises the shared
        // ConstantData.infocounter by one, whatever its current value.
        connMgr_mode_list = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connMgr_mode_list.getActiveNetworkInfo() != null && connMgr_mode_list.getActiveNetworkInfo().isAvailable()
                && connMgr_mode_list.getActiveNetworkInfo().isConnected()) {

            if (ConstantData.infocounter == 1) {
               ConstantData.infocounter++;
            } else {
               ConstantData.infocounter++;
            }
        }

        // The back arrow is the view with id imgsettingicon. Tapping it only finishes this
        // activity and sets no result.
        imgbtnback = (ImageView) findViewById(R.id.imgsettingicon);

        imgbtnback.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Mode_Setting_List.this.finish();

            }
        });

        // On devices whose ConstantData.devicesize_flag exceeds 3, headings get the extra-large
        // dimension and descriptions the large one, while other devices keep the layout sizes.
        if (ConstantData.devicesize_flag > 3) {
            txtsavingmode.setTextSize(getResources().getDimension(R.dimen.textextralargesize));
            txtsleepmode.setTextSize(getResources().getDimension(R.dimen.textextralargesize));
            txtcustomizedmode.setTextSize(getResources().getDimension(R.dimen.textextralargesize));
            txtsavingmodedata.setTextSize(getResources().getDimension(R.dimen.textlargesize));
            txtsleepmodedata.setTextSize(getResources().getDimension(R.dimen.textlargesize));
            txtcustomizedmodedata.setTextSize(getResources().getDimension(R.dimen.textlargesize));
        }
        // A missing key defaults to 1, so a fresh install shows super power saving ticked. A value
        // outside 1 to 3 changes none of the three images.
        int mode = preferences.getInt("mode", 1);
        if (mode == 1) {
            imgpowersave.setBackgroundResource(R.drawable.tick_on);
            imgadvance.setBackgroundResource(R.drawable.tick_off);
            imgsleepmode.setBackgroundResource(R.drawable.tick_off);
        }
        if (mode == 2) {
            imgpowersave.setBackgroundResource(R.drawable.tick_off);
            imgadvance.setBackgroundResource(R.drawable.tick_off);
            imgsleepmode.setBackgroundResource(R.drawable.tick_on);
        }
        if (mode == 3) {
            imgpowersave.setBackgroundResource(R.drawable.tick_off);
            imgadvance.setBackgroundResource(R.drawable.tick_on);
            imgsleepmode.setBackgroundResource(R.drawable.tick_off);
        }
        // All three rows use request code 0, so onActivityResult tells them apart only by the
        // returned "Mode" string, not by requestCode.
        llSuper_Power_Saving_Mode.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Mode_Setting_List.this, BT_Super_Power_Saving_Mode.class);
                i.putExtra("Mode", "Super_Power_Saving_Mode");
                startActivityForResult(i, 0);
            }
        });

        llSleep_Mode.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(Mode_Setting_List.this, Sleep_Mode.class);
                i.putExtra("Mode", "Sleep_Mode");
                startActivityForResult(i, 0);
            }
        });

        llAdvanced_Customized_Mode.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(Mode_Setting_List.this, DetayliBak.class);
                i.putExtra("Mode", "Advance_Customized_Mode");
                startActivityForResult(i, 0);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // The returned intent's flags are read as a confirmation value: a change is applied
            // only when flags equal 1 and the Mode matches, compared case-insensitively. For
            // example, Mode "sleep_mode" with flags 1 ticks sleep and stores mode 2, while the
            // same Mode with flags 0 leaves everything as it was.
            String str = data.getStringExtra("Mode");
            Log.e("Mode", "" + str);
            int flag = data.getFlags();
            Log.e("flag", "" + flag);
            if (str.equalsIgnoreCase("Super_Power_Saving_Mode") && flag == 1) {
                imgpowersave.setBackgroundResource(R.drawable.tick_on);
                imgadvance.setBackgroundResource(R.drawable.tick_off);
                imgsleepmode.setBackgroundResource(R.drawable.tick_off);

                // The value 1 matches the mode == 1 check in onCreate, so reopening the screen
                // ticks the same row.
                editor.putInt("mode", 1);
                editor.putBoolean("modeflag", true);
                editor.commit();

            }
            if (str.equalsIgnoreCase("Sleep_Mode") && flag == 1) {
                imgsleepmode.setBackgroundResource(R.drawable.tick_on);
                imgpowersave.setBackgroundResource(R.drawable.tick_off);
                imgadvance.setBackgroundResource(R.drawable.tick_off);

                editor.putInt("mode", 2);
                editor.putBoolean("modeflag", true);
                editor.commit();

            }
            // Advance_Customized_Mode is the string sent by the row that opens DetayliBak. It maps
            // to stored value 3, which matches the advanced tick in onCreate.
            if (str.equalsIgnoreCase("Advance_Customized_Mode") && flag == 1) {
                imgadvance.setBackgroundResource(R.drawable.tick_on);
                imgpowersave.setBackgroundResource(R.drawable.tick_off);
                imgsleepmode.setBackgroundResource(R.drawable.tick_off);

                editor.putInt("mode", 3);
                editor.putBoolean("modeflag", true);
                editor.commit();

            }

        }
    }

    @Override
    protected void onDestroy() {
        System.gc();
        Runtime.getRuntime().gc();
        super.onDestroy();
        // unbindDrawables runs after super.onDestroy. Any exception from it, such as a null root
        // view when the id is not found, is ignored.
        try {
            unbindDrawables(findViewById(R.id.ll_bat_mode_list));
        } catch (Exception e) {
        }
    }

    // releases background callbacks and child views recursively
    private void unbindDrawables(View view) {
        // Clearing the background callback drops the drawable's link back to this view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            // Children are visited before removeAllViews so that each child's own background is
            // cleared before it is detached.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
