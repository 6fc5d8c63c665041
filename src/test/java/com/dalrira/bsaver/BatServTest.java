/*
 * Runs ConstantData.connectToBatteryService and BatServ through one cycle under Robolectric. A
 * sticky battery broadcast is sent first, so the service's receiver gets a reading as soon as it
 * registers. Robolectric only records the start, so the started intent is turned into a real
 * service by hand. The notification text is checked after each broadcast. Once the preference is
 * false, a second connect must ask for a stop, and destroying the service must remove notification
 * 1.
 */
package com.dalrira.bsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BatServTest {

    @Test
    public void notificationFollowsTheBatteryUntilThePreferenceStopsIt() {
        Application context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sent before the service exists, so registering the receiver delivers this reading by
        // itself.
        BatteryBroadcast.send(80, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);

        ConstantData.connectToBatteryService(context);
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(BatServ.class.getName(), started.getComponent().getClassName());
        // The host creates the service that was asked for.
        ServiceController<BatServ> service = Robolectric.buildService(BatServ.class, started).create().startCommand(0, 1);
        // Broadcasts are delivered through the main looper, so it must be idled before the
        // notification exists.
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(notifications).getNotification(1);
        // Discharging is neither charging nor full, so the text reads not charging.
        assertEquals("80% \u2022 Not charging", shadowOf(notification).getContentText().toString());

        BatteryBroadcast.send(81, BatteryManager.BATTERY_STATUS_CHARGING, 300);
        shadowOf(Looper.getMainLooper()).idle();
        notification = shadowOf(notifications).getNotification(1);
        assertEquals("81% \u2022 Charging", shadowOf(notification).getContentText().toString());

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.pref_key_notification), false).commit();
        ConstantData.connectToBatteryService(context);
        assertEquals(BatServ.class.getName(), shadowOf(context).getNextStoppedService().getComponent().getClassName());
        // Robolectric records the stop request without running it, so destroy is called directly
        // to reach onDestroy.
        service.destroy();
        assertNull(shadowOf(notifications).getNotification(1));
    }
}
