/*
 * Starts MainActivity under Robolectric after a battery broadcast and, for the first page, battery
 * details saved as JSON. It then checks the page texts, the indicator's drawn dots, the activity
 * and service that were started, the sleep switch's effect on system settings, the notification
 * checkbox, and Moda's ad pause. Native graphics mode is needed because markedDot reads real
 * pixels. Tests that change static ConstantData state set it back when they end.
 */
package com.dalrira.bsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper lets work posted during setup finish before any view is read.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The dark dot of the indicator: 0 or 1, drawn as its pixels show it. */
    private static int markedDot(View indicator) {
        // Samples the centres of the first two dots. The indicator's step equals its height, so
        // the centres sit at (width-height)/2 and (width+height)/2.
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        int y = indicator.getHeight() / 2;
        int first = bitmap.getPixel((indicator.getWidth() - indicator.getHeight()) / 2, y);
        int second = bitmap.getPixel((indicator.getWidth() + indicator.getHeight()) / 2, y);
        assertNotEquals(first, second);
        // The low byte is the blue channel: 33 for the dark dot and 189 for the light ones, so the
        // lower value marks the selected page.
        return (first & 0xff) < (second & 0xff) ? 0 : 1;
    }

    private void saveDetails() {
        // The hours are for a full charge. At the 50% level sent below, the page shows half of
        // each: standby 600 gives 300 h, and 3000 mAh gives 1500mAH.
        PilAyrinti details = new PilAyrinti();
        details.setBatterymAH("3000");
        details.setStandbytime("600");
        details.setTalktime("20");
        details.setInternet("10");
        details.setMusic("40");
        details.setVideo("12");
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("battery_details", new Gson().toJson(details)).commit();
        // Charging status also makes BatteryBroadcast report AC as the plug, which is shown as
        // "AC".
        BatteryBroadcast.send(50, BatteryManager.BATTERY_STATUS_CHARGING, 315);
    }

    @Test
    public void showsBothPagesFromTheBatteryAndTheSavedDetails() {
        saveDetails();

        MainActivity activity = start();

        assertEquals("300 h", text(activity, R.id.txtstandby));
        assertEquals("10 h", text(activity, R.id.txtphone));
        assertEquals("5 h", text(activity, R.id.txtNetwork));
        assertEquals("20 h", text(activity, R.id.txtMusic));
        assertEquals("6 h", text(activity, R.id.txtVideo));

        assertEquals("Charging", text(activity, R.id.txtstatus));
        // The temperature 315, in tenths, appears as 31.5 with the degree Celsius sign.
        assertEquals("31.5\u2103", text(activity, R.id.txttemperature));
        assertEquals("1500mAH", text(activity, R.id.txtcrntbattery));
        assertEquals("Good", text(activity, R.id.txthealth));
        assertEquals("AC", text(activity, R.id.txtplugged));
        assertEquals(context.getDrawable(R.drawable.status_charge_icon).getConstantState(),
                ((ImageView) activity.findViewById(R.id.imgstatus)).getDrawable().getConstantState());

        View indicator = activity.findViewById(R.id.indicator);
        assertEquals(0, markedDot(indicator));
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals(1, markedDot(indicator));

        // Moda is the activity started by onCreate. BatServ starts because the notification
        // preference defaults to true.
        assertEquals(Moda.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BatServ.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void rotationOnALargeScreenRebuildsThePagesWithTheSavedDetails() {
        saveDetails();
        // devicesize_flag is static and outlives this test, so it is set back to 2 at the end.
        ConstantData.devicesize_flag = 4;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        // recreate runs onCreate again, so the pages must be rebuilt from the saved details and
        // the sticky reading.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("300 h", text(controller.get(), R.id.txtstandby));
        assertEquals("1500mAH", text(controller.get(), R.id.txtcrntbattery));
        ConstantData.devicesize_flag = 2;
    }

    @Test
    public void dischargingShowsTheUnchargedIcon() {
        BatteryBroadcast.send(90, BatteryManager.BATTERY_STATUS_DISCHARGING, 250);

        MainActivity activity = start();

        assertEquals("Discharging", text(activity, R.id.txtstatus));
        assertEquals("On battery", text(activity, R.id.txtplugged));
        assertEquals(context.getDrawable(R.drawable.status_uncharge_icon).getConstantState(),
                ((ImageView) activity.findViewById(R.id.imgstatus)).getDrawable().getConstantState());
    }

    @Test
    public void sleepSwitchSilencesAndDimsThenRestores() {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
        BatteryBroadcast.send(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);
        MainActivity activity = start();
        // Super power saving ran while airplane mode was on, and turned it off.
        ConstantData.super_Powersaving(activity);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        View sleep = activity.findViewById(R.id.swsleep);

        // The first click turns the switch on, which runs sleep_mode: silent ringer, brightness 25
        // of 255, and airplane mode on.
        sleep.performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(25, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(1, Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, -1));

        // The second click turns the switch off. That restores the normal ringer, sets full
        // brightness 255 rather than the earlier 200, and turns airplane mode off.
        sleep.performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(255, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(0, Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, -1));
    }

    @Test
    public void notificationCheckboxStoresItsChoiceAndStopsTheService() {
        BatteryBroadcast.send(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);
        MainActivity activity = start();
        shadowOf(activity).getNextStartedService();

        // The checkbox starts checked, so one click unchecks it, stores false and asks for BatServ
        // to be stopped.
        activity.findViewById(R.id.chknotification).performClick();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        assertFalse(preferences.getBoolean(context.getString(R.string.pref_key_notification), true));
        assertEquals(BatServ.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void modaShowsTheAdUntilAClickStoresAPause() {
        Moda first = Robolectric.buildActivity(Moda.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Moda has already finished after setup, but it keeps its interstitial object, so its
        // listener can still be reached.
        assertTrue(first.isFinishing());

        // The ad and its listener are read by field name, so renaming either field breaks this
        // test.
        Object ad = ReflectionHelpers.getField(first, "mInterstitialAd");
        AdListener listener = ReflectionHelpers.getField(ad, "listener");
        listener.onAdClicked();
        // Clicking the ad stores, in file "yol" under key "cu", a time in seconds more than 5000 s
        // ahead. The second Moda sees this pause and creates no ad.
        long pause = context.getSharedPreferences("yol", 0).getLong("cu", 0);
        assertTrue(pause > System.currentTimeMillis() / 1000 + 5000);

        Moda second = Robolectric.buildActivity(Moda.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ReflectionHelpers.getField(second, "mInterstitialAd"));
        assertTrue(second.isFinishing());
    }
}
