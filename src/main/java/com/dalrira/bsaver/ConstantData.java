/*
 * Holds app-wide static state and applies power-saving profiles by writing system settings through
 * an Activity. sleep_mode, off, super_Powersaving and customize_mode each combine some of ringer
 * mode, window and system brightness, screen-off timeout and airplane mode. They share the private
 * static window, lp, mgr and timeout fields, which each call reassigns before use rather than
 * carrying values between calls. Brightness is set in two places per profile: on the current
 * window's layout params, which only affects that window, and in Settings.System. The remaining
 * helpers start or stop BatServ from a preference and set or read mobile data through reflection.
 */
package com.dalrira.bsaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

public class ConstantData {
	public static int mCurrentPage;
	public static String talktime;
	public static String standbytime;
	public static String internet;
	public static String video;
	public static String music;

	public static String[] display_data;
	public static ArrayList<Manufacture> manufactureList = new ArrayList<Manufacture>();
	public static int screenwidth;
	public static int screenheight;

	public static PilBilgi btInfo_Data = new PilBilgi();
	public static Hashtable<String, String> bat_health_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_status_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_plugged_hashTable = new Hashtable<String, String>();
	/**
	 * Display labels that pair with timevalues by index, so values[2] "15 sec" matches
	 * timevalues[2] = 15 and values[5] "1 min" matches timevalues[5] = 1.
	 */
	public static String[] values = { "5 sec", "10 sec", "15 sec", "30 sec", "45 sec", "1 min", "2 min", "5 min", "10 min", "15 min", "20 min", "25 min", "30 min" };

	public static int infocounter;
	public static int intLevel;
	public static String batterymAH;
	public static String strhealth;

	public static int devicesize_flag;

	public static boolean advancebrighness;
	private static Window window;
	private static WindowManager.LayoutParams lp;
	private static int curBrightnessValue;
	private static boolean flightmode_enable_off;
	private static AudioManager mgr;
	// Indexes 0-4 are seconds, the rest are minutes
	public static int[] timevalues = { 5, 10, 15, 30, 45, 1, 2, 5, 10, 15, 20, 25, 30 };
	private static boolean flightmode_enable;
	private static int screenTimeoutMillis;
	private static int newTimeoutTime;
	public static final String PREFS_NAME = "com.conko.saver";
	
	public static int[] myAppicon = {
			R.drawable.icon,
			R.drawable.more_app_icon,
			R.drawable.fourpicpuzzle,
			R.drawable.callrecorder,
			R.drawable.compasshd,
			R.drawable.flashlight,
			R.drawable.mystamp,
			R.drawable.mytextlive,
			R.drawable.socialworld,
			R.drawable.valentine,
			R.drawable.valentine,
			R.drawable.voice_recorder};
	
	/**
	 * Sleep profile: silent ringer, screen dimmed to 10% on the window and 25 of 255 system-wide,
	 * then airplane mode switched on.
	 */
	public static void sleep_mode(Activity activity)
	{

		mgr = (AudioManager) activity.getSystemService(activity.AUDIO_SERVICE);
		mgr.setRingerMode(AudioManager.RINGER_MODE_SILENT);

		try {
			window = activity.getWindow();
			lp = window.getAttributes();

			// Dim the screen brightness:
			curBrightnessValue = android.provider.Settings.System.getInt(activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
			// Window brightness is a 0 to 1 fraction, so 0.10f is 10%, while the system setting
			// below uses the 0 to 255 scale.
			lp.screenBrightness = 0.10f;
			window.setAttributes(lp);

			// Change it to a low value in range 0 to 255:
			int SysBackLightValue = 25;
			Log.e("SysBackLightValue", "" + SysBackLightValue);
			android.provider.Settings.System.putInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);
		}
		catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			// getInt without a default throws when the brightness setting is absent, so both
			// brightness writes above are skipped and only the toast reports it.
			curBrightnessValue = 0;
			Toast.makeText(activity, activity.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
		}

		// ******************* Flight Mode Change //1 On 0 Off
				Settings.System.putInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
				// Writing AIRPLANE_MODE_ON alone is followed by this broadcast with a "state"
				// extra matching the value just written.
				Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
				intent.putExtra("state", true);
				activity.sendBroadcast(intent);
	}

	/**
	 * Restores normal use: normal ringer, airplane mode turned off only if it is currently on, and
	 * full brightness on both the window and the system setting.
	 */
	public static void off(Activity activity)
	{
		mgr = (AudioManager) activity.getSystemService(activity.AUDIO_SERVICE);
		mgr.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

		// The two-argument getInt returns 0 instead of throwing when the setting is missing, so a
		// missing value reads as airplane mode off.
		flightmode_enable_off = Settings.System.getInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
		Log.e("flightmode_enable", "" + flightmode_enable_off);
		if (flightmode_enable_off) {
			// Inside this branch flightmode_enable_off is always true, so flightmodecount is 0 and
			// the broadcast state is false.
			int flightmodecount = !flightmode_enable_off ? 1 : 0;
			Settings.System.putInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, flightmodecount);
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", !flightmode_enable_off);
			activity.sendBroadcast(intent);
		}

		try {
			window = activity.getWindow();
			lp = window.getAttributes();

			// Full screen brightness:
			curBrightnessValue = android.provider.Settings.System.getInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
			lp.screenBrightness = 1f;
			window.setAttributes(lp);

			// Change it to the maximum value in range 0 to 255:
			int SysBackLightValue = 255;
			Log.e("SysBackLightValue", "" + SysBackLightValue);
			android.provider.Settings.System.putInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);
		}
		catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			curBrightnessValue = 0;
			Toast.makeText(activity, activity.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
		}
	}

	

	//*************************************************************Super Power Saving Start
	public static void super_Powersaving(Activity activity) 
	{

		// timevalues[2] is 15 and indexes below 5 are seconds, so the timeout becomes 15 * 1000 =
		// 15000 ms.
		newTimeoutTime = timevalues[2] * 1000;
		try {
			screenTimeoutMillis = Settings.System.getInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
			Log.e("newTimeoutTime", "" + newTimeoutTime);
			Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
			Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);
			// Reads the timeout back after writing it, so the second log line shows the value the
			// system actually stored.
			screenTimeoutMillis = Settings.System.getInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
			Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
		}
		catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		// *********************** Time Out Screen Work

		mgr = (AudioManager) activity.getSystemService(activity.AUDIO_SERVICE);
		// Vibrate rather than silent, unlike sleep_mode; the rest of this profile dims the screen
		// like sleep_mode but turns airplane mode off instead of on.
		mgr.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

		try {

			window = activity.getWindow();
			lp = window.getAttributes();

			// Dim the screen brightness:
			curBrightnessValue = android.provider.Settings.System.getInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
			lp.screenBrightness = 0.10f;
			window.setAttributes(lp);

			// Change it to a low value in range 0 to 255:
			int SysBackLightValue = 25;
			Log.e("on SysBackLightValue", "" + SysBackLightValue);
			android.provider.Settings.System.putInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);
		}
		catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			curBrightnessValue = 0;
			Toast.makeText(activity, activity.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
		}
		// *********************************************** Brightness Work

		// *********************************************** Flight Mode Work
		flightmode_enable = Settings.System.getInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
		Log.e("flightmode_enable", "" + flightmode_enable);
		if (flightmode_enable) {
			// As in off, this is always 0 here, so airplane mode is cleared and the broadcast
			// carries state false.
			int flightmodecount = !flightmode_enable ? 1 : 0;
			Settings.System.putInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, flightmodecount);
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", !flightmode_enable);
			activity.sendBroadcast(intent);
			Log.e("on flightmode_enable", "off");

		}
		// *********************************************** Flight Mode Work
	}
	
	//*************************************************************Super Power Saving End
	
	//*************************************************************Customized Start
		public static void customize_mode(Activity activity, int brightness, int index)
		{
			
			// brightness is a percentage and index selects from timevalues; for brightness 40 the
			// window gets 0.4 and the system value is (40 * 255) / 100 = 102 after integer
			// division.
			try {
				window = activity.getWindow();
				lp = window.getAttributes();

				// Set the screen brightness from a percentage:
				curBrightnessValue = android.provider.Settings.System.getInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
				// Dividing by 100f keeps the fraction; an int divisor would truncate every value
				// below 100 to 0.
				lp.screenBrightness =  brightness/100f;
				window.setAttributes(lp);

				// Change it to the matching value in range 0 to 255:
				int SysBackLightValue = (brightness*255)/100;
				Log.e("SysBackLightValue", "" + SysBackLightValue);
				android.provider.Settings.System.putInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);
			}
			catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
				curBrightnessValue = 0;
				Toast.makeText(activity, activity.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
			}
			// Indexes 0 to 4 hold seconds and the rest minutes, so index 3 gives 30 * 1000 = 30000
			// ms and index 5 gives 1 * 1000 * 60 = 60000 ms; index must be within 0 to 12.
			if (index<5) {
				newTimeoutTime = timevalues[index]*1000;
			}
			else
			{
				newTimeoutTime = timevalues[index]*1000*60;
			}
			// *********************** Time Out Screen Work
			try {
				screenTimeoutMillis = Settings.System.getInt(activity.getContentResolver(),
				android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
				Log.e("newTimeoutTime", "" + newTimeoutTime);
				Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
				// The timeout is written only if reading the current value succeeds; if that read
				// throws, the new timeout is not applied.
				Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);
				screenTimeoutMillis = Settings.System.getInt(activity.getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
				Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
			}
			catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
			
		}
  
		//*************************************************************Battery Notification
		public static void connectToBatteryService(Context context){
			// Reads the notification preference from default shared preferences, treating a
			// missing key as true, and hands it to the overload below.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			Boolean value = prefs.getBoolean(context.getResources().getString(R.string.pref_key_notification), true);
			connectToBatteryService(context, value);
		}
		
		/**
		 * Starts BatServ when value is true and stops it when false; value is unboxed, so it must
		 * be non-null.
		 */
		public static void connectToBatteryService(Context context, Boolean value){
			if(value)
				context.startService(new Intent(context, BatServ.class));
			else
				context.stopService(new Intent(context, BatServ.class));
		}
		
		/**
		 * Switches mobile data by calling methods looked up by name via reflection and returns
		 * true only if every lookup and call completes.
		 */
		public static boolean turnOnDataConnection(boolean turnOn, Context context) {
			try {
				// Only on API level 8 exactly does it go through the TelephonyManager's
				// getITelephony object and its enable or disable method; every other level takes
				// the ConnectivityManager path.
				if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
					final TelephonyManager telephonyService = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					final Method getITelephonyMethod = Class
							.forName(telephonyService.getClass().getName())
							.getDeclaredMethod("getITelephony");
					getITelephonyMethod.setAccessible(true);
					final Object telephonyInterface = getITelephonyMethod
							.invoke(telephonyService);
					final Class telephonyInterfaceClass = Class
							.forName(telephonyInterface.getClass().getName());
					Method dataConSetMethods;
					if (turnOn) {
						dataConSetMethods = telephonyInterfaceClass
								.getDeclaredMethod("enableDataConnectivity");
					} else {

						dataConSetMethods = telephonyInterfaceClass
								.getDeclaredMethod("disableDataConnectivity");
					}
					dataConSetMethods.setAccessible(true);
					dataConSetMethods.invoke(telephonyInterface);
				} else {

					final ConnectivityManager conman = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					final Class conmanClass = Class.forName(conman.getClass()
							.getName());
					// Reads the ConnectivityManager's mService field, made accessible, and calls
					// setMobileDataEnabled on that object with the requested state.
					final Field iConnectivityManagerField = conmanClass
							.getDeclaredField("mService");
					iConnectivityManagerField.setAccessible(true);
					final Object iConnectivityManager = iConnectivityManagerField
							.get(conman);
					final Class iConnectivityManagerClass = Class
							.forName(iConnectivityManager.getClass()
									.getName());
					final Method setMobileDataEnabledMethod = iConnectivityManagerClass
							.getDeclaredMethod("setMobileDataEnabled",
									Boolean.TYPE);
					setMobileDataEnabledMethod.setAccessible(true);
					setMobileDataEnabledMethod.invoke(iConnectivityManager,
							turnOn);

				}
			} catch (Exception e) {
				// Any failure, including a missing method or field, is reported only as false,
				// with no logging.
				return false;
			}
			return true;

		}

		/**
		 * Reads whether mobile data is on by calling getMobileDataEnabled on the
		 * ConnectivityManager through reflection.
		 */
		public static boolean mobiledata_enable_disable(Context context)
				{
			boolean mobileDataEnabled = false;
			ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				try {
					Class<?> cmClass = Class.forName(cManager.getClass().getName());

					Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
					method.setAccessible(true);
					mobileDataEnabled = (Boolean) method.invoke(cManager);
					Log.e("mobileDataEnabled", ""+mobileDataEnabled);
					
				}
				catch (Exception e) {
				}
				
				// Any reflection failure is swallowed, so an error and data being off both return
				// false.
				return mobileDataEnabled;
			}
		
}
