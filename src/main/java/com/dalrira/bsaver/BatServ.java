/*
 * A started service that registers its battery receiver in onCreate and removes it in onDestroy.
 * Each broadcast rebuilds the notification under the same id, so the text is replaced rather than
 * stacked. On Android O and later the channel is created before the receiver is registered,
 * because registering for the sticky battery broadcast delivers the current reading at once.
 * onBind returns null, so the service cannot be bound and runs only while started.
 */
package com.dalrira.bsaver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;

/**
 * While it runs, keeps one ongoing notification with the battery level in percent and whether it
 * is charging, updated on each ACTION_BATTERY_CHANGED. Stopping it removes the notification.
 */
public class BatServ extends Service {

	/**
	 * notify and cancel both use this id, so each update replaces the one notification and
	 * onDestroy removes it.
	 */
	private static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL_ID = "battery";
	private NotificationManager notificationManager;

	private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Scales the raw level to percent: level 40 on scale 50 gives 40*100/50 = 80.
			// Multiplying before dividing keeps integer division from rounding everything down to
			// 0. A missing scale counts as 100.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
					/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			// A full battery counts as charging, so a device left on the charger at 100% still
			// reads as charging.
			boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
					|| status == BatteryManager.BATTERY_STATUS_FULL;
			Notification.Builder builder = new Notification.Builder(BatServ.this)
					.setSmallIcon(R.drawable.icon)
					.setContentTitle(getString(R.string.app_name))
					.setContentText(getString(R.string.notification_text, level,
							getString(charging ? R.string.status_charging : R.string.status_not_charging)))
					.setOngoing(true);
			// setChannelId exists only from API 26, and older versions have no channels.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				builder.setChannelId(CHANNEL_ID);
			}
			notificationManager.notify(NOTIFICATION_ID, builder.getNotification());
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.battery_notification), NotificationManager.IMPORTANCE_LOW));
		}
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onDestroy() {
		// Unregistering first means no later broadcast can post the notification again after
		// cancel removes it.
		unregisterReceiver(batteryReceiver);
		notificationManager.cancel(NOTIFICATION_ID);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
