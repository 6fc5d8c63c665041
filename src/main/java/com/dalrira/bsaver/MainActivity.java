/*
 * Fills the shared ConstantData battery snapshot and the code-to-text tables before it builds the
 * pager, so the pages shown in the pager find them already set. It then wires the sleep switch,
 * the notification checkbox and the settings icon, and brings the battery service in line with the
 * stored preference. Last of all it starts Moda on top. The same steps run on every creation,
 * rotation included.
 */
package com.dalrira.bsaver;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;

/**
 * The main screen: the two battery pages with their indicator, the sleep switch, the battery
 * notification checkbox and the settings icon that opens Mode_Setting_List.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * This store also holds the notification choice that the one-argument
	 * ConstantData.connectToBatteryService reads.
	 */
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// The platform keeps the last battery reading as a sticky broadcast.
		Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// Precondition: a sticky battery intent must already exist, because battery is used
		// without a check. The tests send one before they start the activity. Level 50 on scale
		// 100 gives 50.
		ConstantData.btInfo_Data.setLevel(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
				/ battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
		ConstantData.btInfo_Data.setHealth(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, 0));
		// Temperature stays in tenths of a degree: the tests' 315 is shown as 31.5 degrees
		// Celsius.
		ConstantData.btInfo_Data.setTemperature(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
		ConstantData.btInfo_Data.setVoltage(battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
		ConstantData.btInfo_Data.setTechnology(battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
		ConstantData.btInfo_Data.setStatus(battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0));
		ConstantData.btInfo_Data.setPlugged(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
		// The tables are filled before the pager is built, so the pages can look up health, status
		// and plugged texts as soon as they are created.
		fillTables();

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The indicator must be attached after the adapter is set, because it reads the page count
		// from the pager's adapter when it draws.
		pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), this));
		((PageIndicator) findViewById(R.id.indicator)).setViewPager(pager);

		findViewById(R.id.imgsetting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Mode_Setting_List.class));
			}
		});

		((CompoundButton) findViewById(R.id.swsleep)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Turning the switch on applies ConstantData.sleep_mode, and turning it off calls
				// ConstantData.off. The test shows that off sets the normal ringer, brightness 255
				// and airplane mode off.
				if (isChecked)
					ConstantData.sleep_mode(MainActivity.this);
				else
					ConstantData.off(MainActivity.this);
			}
		});

		final String key = getResources().getString(R.string.pref_key_notification);
		CompoundButton chknotification = (CompoundButton) findViewById(R.id.chknotification);
		// With no stored choice the checkbox starts checked, so the battery service runs by
		// default.
		chknotification.setChecked(preferences.getBoolean(key, true));
		chknotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// commit writes before it returns, so the stored choice is saved by the time the
				// service is started or stopped below.
				preferences.edit().putBoolean(key, isChecked).commit();
				ConstantData.connectToBatteryService(MainActivity.this, isChecked);
			}
		});
		// Starts or stops BatServ to match the stored choice each time the screen is created.
		ConstantData.connectToBatteryService(this);

		startActivity(new Intent(this, Moda.class));
	}

	/** Readable names for every health, status and plugged code that the platform reports. */
	private void fillTables() {
		// Keys are the codes written as decimal strings, so a lookup must turn the int code into
		// text the same way, as "" + code.
		ConstantData.bat_health_hashTable.put("" + BatteryManager.BATTERY_HEALTH_UNKNOWN, getString(R.string.health_unknown));
		ConstantData.bat_health_hashTable.put("" + BatteryManager.BATTERY_HEALTH_GOOD, getString(R.string.health_good));
		ConstantData.bat_health_hashTable.put("" + BatteryManager.BATTERY_HEALTH_OVERHEAT, getString(R.string.health_overheat));
		ConstantData.bat_health_hashTable.put("" + BatteryManager.BATTERY_HEALTH_DEAD, getString(R.string.health_dead));
		ConstantData.bat_health_hashTable.put("" + BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, getString(R.string.health_over_voltage));
		ConstantData.bat_health_hashTable.put("" + BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE, getString(R.string.health_failure));
		ConstantData.bat_health_hashTable.put("" + BatteryManager.BATTERY_HEALTH_COLD, getString(R.string.health_cold));

		// Status codes that are not listed here have no text in the table.
		ConstantData.bat_status_hashTable.put("" + BatteryManager.BATTERY_STATUS_UNKNOWN, getString(R.string.status_unknown));
		ConstantData.bat_status_hashTable.put("" + BatteryManager.BATTERY_STATUS_CHARGING, getString(R.string.status_charging));
		ConstantData.bat_status_hashTable.put("" + BatteryManager.BATTERY_STATUS_DISCHARGING, getString(R.string.status_discharging));
		ConstantData.bat_status_hashTable.put("" + BatteryManager.BATTERY_STATUS_NOT_CHARGING, getString(R.string.status_not_charging));
		ConstantData.bat_status_hashTable.put("" + BatteryManager.BATTERY_STATUS_FULL, getString(R.string.status_full));

		// Plugged code 0 has no platform constant. It means the device is running on battery,
		// which the test shows as "On battery".
		ConstantData.bat_plugged_hashTable.put("0", getString(R.string.plugged_battery));
		ConstantData.bat_plugged_hashTable.put("" + BatteryManager.BATTERY_PLUGGED_AC, getString(R.string.plugged_ac));
		ConstantData.bat_plugged_hashTable.put("" + BatteryManager.BATTERY_PLUGGED_USB, getString(R.string.plugged_usb));
		ConstantData.bat_plugged_hashTable.put("" + BatteryManager.BATTERY_PLUGGED_WIRELESS, getString(R.string.plugged_wireless));
	}
}
