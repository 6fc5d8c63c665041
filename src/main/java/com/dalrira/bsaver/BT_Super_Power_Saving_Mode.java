package com.dalrira.bsaver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Applies ConstantData.super_Powersaving on OK and returns flag 1, or returns flag 0 on cancel.
 * Both use RESULT_OK with the starting intent, whose "Mode" extra names this screen.
 */
public class BT_Super_Power_Saving_Mode extends Activity {

	private Intent intdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_super_power_saving_mode);
		intdata = getIntent();

		findViewById(R.id.btnsupermodeok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConstantData.super_Powersaving(BT_Super_Power_Saving_Mode.this);
				intdata.setFlags(1);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});

		findViewById(R.id.btnsupermodecancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intdata.setFlags(0);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});
	}
}
