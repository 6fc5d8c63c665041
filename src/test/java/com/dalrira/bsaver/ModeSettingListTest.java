/*
 * Tests Mode_Setting_List from start to finish. Each test taps a row, builds the screen it asked
 * for from the recorded intent, and presses OK or cancel. Robolectric records starts and results
 * without delivering them, so each test hands the screen's result back to the list by hand. The
 * stored "mode" preference chooses the ticked row: 1 for super power saving, 2 for sleep and 3 for
 * advanced. OK must apply system settings and move both the tick and the stored mode, while cancel
 * must change neither.
 */
package com.dalrira.bsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ModeSettingListTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    private Mode_Setting_List list;
    private IntentForResult request;

    @Before
    public void setUp() {
        // A device's own settings, which Robolectric starts without.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        // Mode 2 makes the sleep row the ticked one at start.
        startList(2);
    }

    private void startList(int mode) {
        // The mode is committed before the list is built, because the tick is chosen when the list
        // is created.
        preferences.edit().putInt("mode", mode).commit();
        list = Robolectric.buildActivity(Mode_Setting_List.class).setup().get();
    }

    /** Taps a row of the list and starts the screen that it asked for, as the platform would. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        list.findViewById(row).performClick();
        // request is kept so that answer can return the result under the same intent.
        request = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    /** Presses a button of the screen and hands its result back to the list. */
    private void answer(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // Passes the screen's result code and intent to the list's onActivityResult, as the
        // platform would.
        shadowOf(list).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void assertTicked(int ticked) {
        // Exactly one row is ticked: the given row shows tick_on and the other two show tick_off,
        // compared by drawable constant state.
        for (int id : new int[] {R.id.imgpowersave, R.id.imgsleepmode, R.id.imgadvance}) {
            int tick = id == ticked ? R.drawable.tick_on : R.drawable.tick_off;
            assertEquals(context.getDrawable(tick).getConstantState(),
                    list.findViewById(id).getBackground().getConstantState());
        }
    }

    private int setting(String name) {
        // -1 marks a setting that was never written.
        return Settings.System.getInt(resolver, name, -1);
    }

    @Test
    public void superPowerSavingAppliesAndIsTicked() {
        assertTicked(R.id.imgsleepmode);
        Activity screen = open(R.id.llSuper_Power_Saving_Mode, BT_Super_Power_Saving_Mode.class);

        answer(screen, R.id.btnsupermodeok);

        // Super power saving sets a 15 s timeout, brightness 25 of 255 and the vibrate ringer, and
        // stores mode 1.
        assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(25, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE,
                ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        assertTicked(R.id.imgpowersave);
        assertEquals(1, preferences.getInt("mode", 0));
    }

    @Test
    public void customizedModeTakesTheBrightnessAndThePickedTimeout() {
        DetayliBak screen = open(R.id.llAdvanced_Customized_Mode, DetayliBak.class);
        ((SeekBar) screen.findViewById(R.id.seekbrightness)).setProgress(40);
        screen.findViewById(R.id.btntimeout).performClick();
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Stand_By_Time picker = Robolectric.buildActivity(Stand_By_Time.class, pick.intent).setup().get();
        ListView rows = (ListView) picker.findViewById(R.id.lstdata);
        // Row 6 of the picker is "2 min". Its position comes back as the intent flags and picks
        // 120000 ms from ConstantData.timevalues.
        int twoMinutes = 6;
        assertEquals("2 min", rows.getAdapter().getItem(twoMinutes));
        rows.performItemClick(rows.getAdapter().getView(twoMinutes, null, rows), twoMinutes, twoMinutes);
        // The picker's result goes back to DetayliBak, which stores the position as its index.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        answer(screen, R.id.btncustomok);

        assertEquals(102, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(120000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        assertTicked(R.id.imgadvance);
        assertEquals(3, preferences.getInt("mode", 0));
    }

    @Test
    public void cancelKeepsTheStoredMode() {
        Activity screen = open(R.id.llAdvanced_Customized_Mode, DetayliBak.class);

        answer(screen, R.id.btncustomcancel);

        // Brightness keeps the 200 from setUp, and both the tick and the stored mode stay on
        // sleep.
        assertEquals(200, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertTicked(R.id.imgsleepmode);
        assertEquals(2, preferences.getInt("mode", 0));
    }

    @Test
    public void sleepModeSilencesAndTurnsWifiOff() {
        // The list starts from mode 1, so choosing sleep mode has to move the tick and the stored
        // mode to 2.
        startList(1);
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // WiFi is turned on first so the test can see sleep mode turn it off.
        wifi.setWifiEnabled(true);
        Activity screen = open(R.id.llSleep_Mode, Sleep_Mode.class);

        answer(screen, R.id.btnsleepmodeok);

        assertEquals(AudioManager.RINGER_MODE_SILENT,
                ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        assertFalse(wifi.isWifiEnabled());
        assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        assertTicked(R.id.imgsleepmode);
        assertEquals(2, preferences.getInt("mode", 0));
    }
}
