package com.dalrira.bsaver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The advanced customized mode: a brightness in percent and a screen timeout picked through
 * Stand_By_Time. OK applies them with ConstantData.customize_mode and returns flag 1, cancel
 * returns flag 0, both with RESULT_OK and the starting intent.
 */
public class DetayliBak extends Activity {

	private Intent intdata;
	private int brightness = 50;
	// An index into ConstantData.values and ConstantData.timevalues, "1 min" at first.
	private int index = 5;
	private TextView txtbrightness;
	private Button btntimeout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_customized_mode);
		intdata = getIntent();
		txtbrightness = (TextView) findViewById(R.id.txtbrightness);
		btntimeout = (Button) findViewById(R.id.btntimeout);

		SeekBar seekbrightness = (SeekBar) findViewById(R.id.seekbrightness);
		seekbrightness.setProgress(brightness);
		seekbrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				brightness = progress;
				showChoice();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		btntimeout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(DetayliBak.this, Stand_By_Time.class), 0);
			}
		});

		findViewById(R.id.btncustomok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConstantData.customize_mode(DetayliBak.this, brightness, index);
				intdata.setFlags(1);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});

		findViewById(R.id.btncustomcancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intdata.setFlags(0);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});
		showChoice();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Stand_By_Time returns the tapped row's position as the intent flags.
		if (resultCode == RESULT_OK) {
			index = data.getFlags();
			showChoice();
		}
	}

	private void showChoice() {
		txtbrightness.setText(getString(R.string.brightness_percent, brightness));
		btntimeout.setText(getString(R.string.screen_timeout, ConstantData.values[index]));
	}
}
