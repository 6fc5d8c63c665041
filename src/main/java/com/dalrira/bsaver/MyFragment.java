/*
 * Builds one of two battery pages for a pager, chosen by the "current_page" argument. Page 1
 * estimates the hours left for standby, talk, internet, music and video by scaling full-charge
 * hour figures by the current charge level. Page 2 shows health, capacity left, temperature,
 * voltage, technology, charging status and plug type, all read from ConstantData.btInfo_Data.
 * Figures come from static ConstantData fields, and a "battery_details" JSON saved in the default
 * preferences overrides them when present. onCreate must run before onCreateView, because it sets
 * the page, the activity, the saved JSON and the Gson parser that onCreateView reads.
 */
package com.dalrira.bsaver;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

public class MyFragment extends Fragment {

	/**
	 * 1 selects the remaining-time page and 2 the status page; any other value makes onCreateView
	 * return a null view.
	 */
	private int mCurrentPage;
	Activity mainActivity;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Holds the saved JSON, or the empty string when nothing was saved; onCreateView takes empty
	 * to mean there are no saved figures.
	 */
	private String strbattery_details = "";
	private PilAyrinti pilAyrinti;
	private Gson gson;
	/**
	 * The charge level used as a percentage in every estimate; it is re-read from ConstantData
	 * each time a page is built.
	 */
	private int intLevel;

	/**
	 * Leaves preferences and editor null, since only the constructor that takes an activity sets
	 * them; onCreateView does not use either field.
	 */
	public MyFragment() {
		super();
	}

	/**
	 * The saved "battery_details" JSON is read in onCreate, so details saved later show only in a
	 * newly created fragment. The large text size comes from the activity that onCreate takes.
	 */
	public MyFragment(Activity mainActivity) {
		super();
		this.mainActivity = mainActivity;
		// Opens the same default preferences that onCreate reads "battery_details" from.
		preferences = PreferenceManager.getDefaultSharedPreferences(this.mainActivity);
		editor = preferences.edit();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws if no arguments Bundle was set; a Bundle without the key falls back to page 1.
		mCurrentPage = getArguments().getInt("current_page", 1);
		// Every page, also one that the system rebuilds through the empty constructor as after a
		// rotation, gets its activity and the saved details here.
		mainActivity = getActivity();
		strbattery_details = PreferenceManager.getDefaultSharedPreferences(mainActivity).getString("battery_details", "");
		// Created here rather than per view, so both pages reuse one parser.
		gson = new Gson();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stays null unless mCurrentPage is 1 or 2.
		View view = null;
		if (mCurrentPage == 1) {
			view = inflater.inflate(R.layout.betteryinfo, container, false);
			LinearLayout llstandby = (LinearLayout) view
					.findViewById(R.id.llstandby);
			LinearLayout llphone = (LinearLayout) view.findViewById(R.id.llphone);
			LinearLayout llnetwork = (LinearLayout) view
					.findViewById(R.id.llnetwork);
			LinearLayout llmusic = (LinearLayout) view.findViewById(R.id.llmusic);
			LinearLayout llvideo = (LinearLayout) view.findViewById(R.id.llvideo);

			TextView lblstandby = (TextView) view.findViewById(R.id.lblstandby);
			TextView lblphone = (TextView) view.findViewById(R.id.lblphone);
			TextView lblNetwork = (TextView) view.findViewById(R.id.lblNetwork);
			TextView lblmusic = (TextView) view.findViewById(R.id.lblmusic);
			TextView lblvideo = (TextView) view.findViewById(R.id.lblvideo);

			TextView txtstandby = (TextView) view.findViewById(R.id.txtstandby);
			TextView txtphone = (TextView) view.findViewById(R.id.txtphone);
			TextView txtNetwork = (TextView) view.findViewById(R.id.txtNetwork);
			TextView txtMusic = (TextView) view.findViewById(R.id.txtMusic);
			TextView txtVideo = (TextView) view.findViewById(R.id.txtVideo);

			// On devices whose size flag is above 3, every row gets 5 pixels of top and bottom
			// padding and every label and value gets the large text dimension, which is already in
			// pixels and is therefore set with COMPLEX_UNIT_PX.
			if (ConstantData.devicesize_flag > 3) {
				llstandby.setPadding(0, 5, 0, 5);
				llphone.setPadding(0, 5, 0, 5);
				llnetwork.setPadding(0, 5, 0, 5);
				llmusic.setPadding(0, 5, 0, 5);
				llvideo.setPadding(0, 5, 0, 5);

				lblstandby.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				lblphone.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				lblNetwork.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				lblmusic.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				lblvideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));

				txtstandby.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				txtphone.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				txtNetwork.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				txtMusic.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				txtVideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
			}

			// Only standbytime is checked for null, yet all five ConstantData figures are parsed
			// below, so when standbytime is set the other four must also hold integer strings, or
			// parseInt throws and the view is not built.
			if (ConstantData.standbytime != null) {

				Log.e("ConstantData.standbytime", ""
						+ ConstantData.standbytime);

				intLevel = ConstantData.btInfo_Data.getLevel();
				Log.e("intLevel", "" + intLevel);
				// Integer arithmetic truncates: a standby time of "300" at level 50 gives
				// 300*50/100 = 150, shown as "150 h", while "7" at level 33 gives 231/100 = 2.
				txtstandby.setText((Integer
						.parseInt(ConstantData.standbytime) * intLevel / 100)
						+ " h");
				txtphone.setText((Integer
						.parseInt(ConstantData.talktime) * intLevel / 100)
						+ " h");
				txtNetwork.setText((Integer
						.parseInt(ConstantData.internet) * intLevel / 100)
						+ " h");
				txtMusic.setText((Integer
						.parseInt(ConstantData.music) * intLevel / 100)
						+ " h");

				txtVideo.setText((Integer
						.parseInt(ConstantData.video) * intLevel / 100)
						+ " h");
			}

			// Runs after the ConstantData block, so when saved details exist their figures
			// overwrite the five texts set just above.
			if (!strbattery_details.equalsIgnoreCase("")) {
				// The JSON is parsed again each time the view is built, so a page shows the
				// details that onCreate read, not later edits.
				pilAyrinti = gson.fromJson(strbattery_details,
						PilAyrinti.class);
				intLevel = ConstantData.btInfo_Data.getLevel();
				Log.e("intLevel", "" + intLevel);
				txtstandby.setText((Integer
						.parseInt(pilAyrinti.getStandbytime()) * intLevel / 100)
						+ " h");
				txtphone.setText((Integer
						.parseInt(pilAyrinti.getTalktime()) * intLevel / 100)
						+ " h");
				txtNetwork.setText((Integer
						.parseInt(pilAyrinti.getInternet()) * intLevel / 100)
						+ " h");
				txtMusic.setText((Integer
						.parseInt(pilAyrinti.getMusic()) * intLevel / 100)
						+ " h");

				txtVideo.setText((Integer
						.parseInt(pilAyrinti.getVideo()) * intLevel / 100)
						+ " h");
			}
		}
		if (mCurrentPage == 2) {
			view = inflater.inflate(R.layout.betterystatus, container, false);
			LinearLayout llhealth = (LinearLayout) view
					.findViewById(R.id.llhealth);
			LinearLayout llcurrentbattery = (LinearLayout) view
					.findViewById(R.id.llcurrentbattery);
			LinearLayout lltempture = (LinearLayout) view
					.findViewById(R.id.lltempture);
			LinearLayout llvoltage = (LinearLayout) view
					.findViewById(R.id.llvoltage);
			LinearLayout lltechnology = (LinearLayout) view
					.findViewById(R.id.lltechnology);
			LinearLayout llstatus = (LinearLayout) view
					.findViewById(R.id.llstatus);
			LinearLayout llplugged = (LinearLayout) view
					.findViewById(R.id.llplugged);

			ImageView imgstatus = (ImageView) view.findViewById(R.id.imgstatus);

			TextView lblhealth = (TextView) view.findViewById(R.id.lblhealth);
			TextView lblcurrentbattery = (TextView) view
					.findViewById(R.id.lblcurrentbattery);
			TextView lbltemperature = (TextView) view
					.findViewById(R.id.lbltemperature);
			TextView lblvoltage = (TextView) view.findViewById(R.id.lblvoltage);
			TextView lbltechonlogy = (TextView) view
					.findViewById(R.id.lbltechonlogy);
			TextView lblstatus = (TextView) view.findViewById(R.id.lblstatus);
			TextView lblplugged = (TextView) view.findViewById(R.id.lblplugged);

			TextView txthealth = (TextView) view.findViewById(R.id.txthealth);
			TextView txtcrntbattery = (TextView) view
					.findViewById(R.id.txtcrntbattery);
			TextView txttemperature = (TextView) view
					.findViewById(R.id.txttemperature);
			TextView txtvoltage = (TextView) view.findViewById(R.id.txtvoltage);
			TextView txttechonlogy = (TextView) view
					.findViewById(R.id.txttechonlogy);
			TextView txtstatus = (TextView) view.findViewById(R.id.txtstatus);
			TextView txtplugged = (TextView) view.findViewById(R.id.txtplugged);

			if (ConstantData.devicesize_flag > 3) {
				llhealth.setPadding(0, 5, 0, 5);
				llcurrentbattery.setPadding(0, 5, 0, 5);
				lltempture.setPadding(0, 5, 0, 5);
				llvoltage.setPadding(0, 5, 0, 5);
				lltechnology.setPadding(0, 5, 0, 5);
				llstatus.setPadding(0, 5, 0, 5);
				llplugged.setPadding(0, 5, 0, 5);

				lblhealth.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				lblcurrentbattery.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources()
						.getDimension(R.dimen.textlargesize));
				lbltemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources()
						.getDimension(R.dimen.textlargesize));
				lblvoltage.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				lbltechonlogy.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources()
						.getDimension(R.dimen.textlargesize));
				lblstatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				lblplugged.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));

				txthealth.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				txtcrntbattery.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources()
						.getDimension(R.dimen.textlargesize));
				txttemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources()
						.getDimension(R.dimen.textlargesize));
				txtvoltage.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				txttechonlogy.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources()
						.getDimension(R.dimen.textlargesize));
				txtstatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
				txtplugged.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(
						R.dimen.textlargesize));
			}

			// Health, status and plug codes are ints turned into string keys, as in "" + 2 giving
			// "2", for lookup in the ConstantData text tables.
			int health = ConstantData.btInfo_Data.getHealth();
			String healthstatus = ConstantData.bat_health_hashTable.get(""
					+ health);

			// temperature is reported in tenths of a degree
			float temperture = ConstantData.btInfo_Data.getTemperature() / 10f;
			// Appends the degree-Celsius sign, so a raw reading of 305 becomes 30.5 and then
			// "30.5℃".
			String strtempture = temperture + "\u2103";

			int voltage = ConstantData.btInfo_Data.getVoltage();
			String strvoltage = voltage + "mV";

			String technology = ConstantData.btInfo_Data.getTechnology();
			int level = ConstantData.btInfo_Data.getLevel();

			int status = ConstantData.btInfo_Data.getStatus();
			String strstatus = ConstantData.bat_status_hashTable.get("" + status);

			// Case is ignored, and only "CHARGING" or "FULL" show the charging icon; any other
			// status text shows the not-charging icon.
			if (strstatus.equalsIgnoreCase("CHARGING")
					|| strstatus.equalsIgnoreCase("FULL")) {
				imgstatus.setImageResource(R.drawable.status_charge_icon);
			} else {
				imgstatus.setImageResource(R.drawable.status_uncharge_icon);
			}

			int plugged = ConstantData.btInfo_Data.getPlugged();
			String strplugged = ConstantData.bat_plugged_hashTable.get(""
					+ plugged);

			// The placeholder stays only when neither a ConstantData capacity nor saved details
			// are available.
			txtcrntbattery.setText("Unknown mAH");
			if (ConstantData.batterymAH != null) {
				txtcrntbattery.setText((Integer
						.parseInt(ConstantData.batterymAH) * level / 100)
						+ "mAH");
			}
			// As on page 1, saved details take priority over the ConstantData capacity set above.
			if (!strbattery_details.equalsIgnoreCase("")) {
				pilAyrinti = gson.fromJson(strbattery_details,
						PilAyrinti.class);
				// With a saved capacity of 2000 and level 45, this gives 45*2000/100 = 900, shown
				// as "900mAH".
				txtcrntbattery.setText((level * Integer
						.parseInt(pilAyrinti.getBatterymAH()) / 100)
						+ "mAH");
			}
			// Health and plug texts are set from the table lookups as they are, so a code with no
			// entry in its table shows no text.
			txthealth.setText(healthstatus);
			txttemperature.setText(strtempture);
			txtvoltage.setText(strvoltage);
			txttechonlogy.setText(technology);
			txtstatus.setText(strstatus);
			txtplugged.setText(strplugged);

		}
		return view;
	}
}
