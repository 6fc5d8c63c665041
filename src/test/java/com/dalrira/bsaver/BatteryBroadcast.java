/*
 * Each call builds a complete battery intent with scale 100, good health, 4012 mV and Li-ion, so
 * the level given is already a percent. Plugged is AC while charging and 0 otherwise. Because the
 * broadcast is sticky, each send replaces the reading that later registrations receive.
 */
package com.dalrira.bsaver;

import android.content.Intent;
import android.os.BatteryManager;

import org.robolectric.RuntimeEnvironment;

/** Sends the sticky ACTION_BATTERY_CHANGED that a device keeps, as its host would. */
final class BatteryBroadcast {

    private BatteryBroadcast() {
    }

    static void send(int level, int status, int temperature) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, status == BatteryManager.BATTERY_STATUS_CHARGING
                        ? BatteryManager.BATTERY_PLUGGED_AC : 0));
    }
}
