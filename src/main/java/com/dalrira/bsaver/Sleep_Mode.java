/*
 * Asks the user to confirm a battery-saving sleep mode. OK silences the ringer, dims the window
 * and the system brightness, switches off Wi-Fi and Bluetooth, sets a 15-second screen timeout,
 * turns on airplane mode below Android 4.2, and on devices whose size flag is under 3 also turns
 * off mobile data. Cancel changes nothing. Both buttons close with RESULT_OK and return the
 * launching intent, whose flags are 1 after OK and 0 after cancel, so a caller has to read the
 * flags and not the result code.
 */
package com.dalrira.bsaver;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

public class Sleep_Mode extends Activity {

	private Button btnsleepmodeok;
	private Button btnsleepmodecancel;
	private AudioManager mgr;
	private Intent intdata;
	private WindowManager.LayoutParams lp;
	private Window window;
	private boolean flightmode_enable;
	protected WifiManager wifiManager;
	protected BluetoothAdapter mBluetoothAdapter;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private int devicesize_flag;
	private int curBrightnessValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_sleep_mode);

		intdata = getIntent();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		// 0 when the preference was never saved, which falls in the under-3 branch that also turns
		// off mobile data.
		devicesize_flag = preferences.getInt("devicesize_flag", 0);

		btnsleepmodeok = (Button) findViewById(R.id.btnsleepmodeok);
		btnsleepmodecancel = (Button) findViewById(R.id.btnsleepmodecancel);

		mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		window = getWindow();
		lp = window.getAttributes();

		btnsleepmodeok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// This runs first and apart from the try blocks below, so the ringer is silenced
				// even if a later step fails.
				mgr.setRingerMode(AudioManager.RINGER_MODE_SILENT);

				try {
					curBrightnessValue = android.provider.Settings.System
							.getInt(getContentResolver(),
									android.provider.Settings.System.SCREEN_BRIGHTNESS);

					// Window brightness is a fraction from 0 to 1; 100/1000 sets it to 0.1 and
					// dims this screen at once.
					lp.screenBrightness = 100 / (float) 1000;

					window.setAttributes(lp);

					// 10% of the maximum system brightness (255)
					int SysBackLightValue = (int) (100f / 1000f * 255f);

					Log.e("SysBackLightValue", "" + SysBackLightValue);

					// Writes about 25 (100/1000*255 = 25.5, truncated) as the system-wide
					// brightness, so the dimming lasts after this activity closes.
					Settings.System.putInt(getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS,
							SysBackLightValue);

				} catch (Settings.SettingNotFoundException e1) {
					e1.printStackTrace();
					Log.e("SettingNotFoundException", "" + e1.toString());
					curBrightnessValue = 0;
					Toast.makeText(Sleep_Mode.this, getResources().getString(R.string.Setting_Not_Found),
							Toast.LENGTH_SHORT).show();
				}

				// mobile data
				if (devicesize_flag < 3) {
					// Mobile data is switched off only when ConstantData reports it on; any
					// failure is logged and the remaining steps go on.
					try {
						boolean mobileDataEnabled = ConstantData
								.mobiledata_enable_disable(Sleep_Mode.this);
						if (mobileDataEnabled) {
							ConstantData.turnOnDataConnection(false,
									Sleep_Mode.this);
						}

					} catch (Exception e) {
						Log.e("mobiledata", e.toString());
					}

					// Airplane mode is set only below API 17 (JELLY_BEAN_MR1); on newer releases
					// this step is skipped in both branches.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
						try {
							flightmode_enable = Settings.System.getInt(
									getContentResolver(),
									Settings.System.AIRPLANE_MODE_ON, 0) == 1;

							Log.e("flightmode_enable", "" + flightmode_enable);

							// Only when airplane mode is off: it writes 1 and broadcasts the
							// change with state true, so a phone already in airplane mode is left
							// as is.
							if (!flightmode_enable
									&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
								Settings.System.putInt(getContentResolver(),
										Settings.System.AIRPLANE_MODE_ON,
										flightmode_enable ? 0 : 1);
								Intent int_fmode = new Intent(
										Intent.ACTION_AIRPLANE_MODE_CHANGED);
								int_fmode.putExtra("state", !flightmode_enable);
								sendBroadcast(int_fmode);
							}
						} catch (Exception e) {
							Log.e("flightmode_enable", "" + e.toString());
						}
					}
				} else {

					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
						try {
							flightmode_enable = Settings.System.getInt(
									getContentResolver(),
									Settings.System.AIRPLANE_MODE_ON, 0) == 1;

							Log.e("flightmode_enable", "" + flightmode_enable);

							if (!flightmode_enable
									&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
								Settings.System.putInt(getContentResolver(),
										Settings.System.AIRPLANE_MODE_ON,
										flightmode_enable ? 0 : 1);
								Intent int_fmode = new Intent(
										Intent.ACTION_AIRPLANE_MODE_CHANGED);
								int_fmode.putExtra("state", !flightmode_enable);
								sendBroadcast(int_fmode);
							}
						} catch (Exception e) {
							Log.e("flightmode_enable", "" + e.toString());
						}
					}

				}

				// Turn Wi-Fi off
				wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

				// Wi-Fi is switched off only when it is on.
				if (wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(false);
				}

				// Turn Bluetooth off

				try {
					mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					if (mBluetoothAdapter != null) {
						// Only an adapter in STATE_ON is disabled; a device with no Bluetooth
						// adapter skips this step.
						if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
							mBluetoothAdapter.disable();
						} else if (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF) {
							mBluetoothAdapter.getState();
						}
					}
				} catch (Exception e) {
				}

				try {
					int screenTimeoutMillis = Settings.System.getInt(
							getContentResolver(),
							Settings.System.SCREEN_OFF_TIMEOUT);
					// 15 seconds, written in milliseconds as SCREEN_OFF_TIMEOUT expects.
					int newTimeoutTime = 1000 * 15;
					Log.e("newTimeoutTime", newTimeoutTime + "");
					Log.e("screenTimeoutMillis", screenTimeoutMillis + "");
					Settings.System.putInt(getContentResolver(),
							Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);

					int screenTimeoutMillis1 = Settings.System.getInt(
							getContentResolver(),
							Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("screenTimeoutMillis", screenTimeoutMillis1 + "");

				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();

					Log.e("screenTimeoutMillis SettingNotFoundException ",
							e.toString());
				}

				// A flag value of 1 tells the caller that sleep mode was applied.
				intdata.setFlags(1);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});

		btnsleepmodecancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A flag value of 0 tells the caller that nothing was changed.
				intdata.setFlags(0);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});

	}
}
