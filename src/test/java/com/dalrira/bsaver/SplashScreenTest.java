/*
 * Robolectric tests of SplashScreen that start it, wait in real time for its background work to
 * set the "splashflag" preference to false, then read back what it saved in default preferences.
 * The manufacturer and model set through ShadowBuild, together with the screen-size qualifier,
 * decide which figures end up in the JSON under "battery_details" and in
 * ConstantData.devicesize_flag. A third test checks that leaving the splash screen stops the later
 * start of MainActivity.
 */
package com.dalrira.bsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * The application's default preferences, the store these tests read SplashScreen's saved
     * values from.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Starts the splash screen and lets its lookup task finish, in real time as on a device. */
    private SplashScreen firstLaunch() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Polls at most 100 times 50 ms, about 5 s; a missing key reads as true, so the loop keeps
        // waiting until the flag is written false, and idling the main looper runs whatever the
        // background work posted to the main thread.
        for (int i = 0; i < 100 && preferences.getBoolean("splashflag", true); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(preferences.getBoolean("splashflag", true));
        return splash;
    }

    private PilAyrinti savedDetails() {
        // Turns the saved JSON string back into a PilAyrinti so each figure can be compared as a
        // string.
        return new Gson().fromJson(preferences.getString("battery_details", ""), PilAyrinti.class);
    }

    @Test
    public void listedPhoneSavesItsFiguresAndMainActivityFollows() throws InterruptedException {
        ShadowBuild.setManufacturer("LGE");
        ShadowBuild.setModel("nexus 5");

        SplashScreen splash = firstLaunch();

        PilAyrinti details = savedDetails();
        assertEquals("2300", details.getBatterymAH());
        assertEquals("300", details.getStandbytime());
        assertEquals("17", details.getTalktime());
        assertEquals("8", details.getInternet());
        assertEquals("40", details.getMusic());
        assertEquals("10", details.getVideo());
        // This listed model gives size flag 2, unlike the 4 of the xlarge default case.
        assertEquals(2, ConstantData.devicesize_flag);

        Intent next = null;
        // Polls up to 80 times 100 ms, about 8 s, for the activity start the splash delay
        // triggers.
        for (int i = 0; i < 80 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backDuringTheDelayStartsNoMainScreen() throws InterruptedException {
        // The flag is already false here, so this test does not wait on it the way firstLaunch
        // does.
        preferences.edit().putBoolean("splashflag", false).commit();
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();

        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Sleeps 3.5 s so that any start still pending after destroy would have been recorded.
        Thread.sleep(3500);

        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void unlistedPhoneKeepsTheDefaultsOfItsScreenSize() throws InterruptedException {
        ShadowBuild.setManufacturer("LGE");
        ShadowBuild.setModel("Unlisted 1");

        firstLaunch();

        PilAyrinti details = savedDetails();
        assertEquals("6000", details.getBatterymAH());
        assertEquals("1230", details.getStandbytime());
        assertEquals("80", details.getInternet());
        assertEquals(4, ConstantData.devicesize_flag);
        assertEquals(4, preferences.getInt("devicesize_flag", 0));
    }
}
