/*
 * Lets the player pick a round length for each of five multiplayer modes and starts the mode whose
 * button is tapped. onCreate seeds the time array with 120-second defaults and overwrites them
 * from a comma-separated string read through MenuFunctions. It then binds one spinner per mode to
 * a shared list of seven durations. Each spinner change updates its slot and saves the whole array
 * back as a string. play reads the same array to pass the chosen duration to the mode it starts.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class MultiMenuActivity extends Activity {

	Context context;

	/**
	 * Seconds per mode; index 0 to 4 follows the spinner order in onCreate and the extras sent by
	 * play, so all three must stay aligned.
	 */
	int time[];
	int timePrefs[];
	int NoOfGames;
	/**
	 * Duration labels in spinner order; a spinner position indexes this array both when parsing a
	 * choice and in getPosition.
	 */
	String[] timeOpts;
	Spinner[] timeSpiner;

	private void checkNightMode() {
		// The dark styling is applied only when night mode is on; otherwise the layout's own
		// backgrounds and colours stay.
		if (MenuFunctions.getNightMode(this)) {

			findViewById(R.id.main_ll).setBackground(
					getResources().getDrawable(R.drawable.night_mode_bg));

			findViewById(R.id.multiTF).setBackground(
					getResources().getDrawable(R.drawable.p_menu_buttons));
			findViewById(R.id.multiClassic).setBackground(
					getResources().getDrawable(R.drawable.p_menu_buttons));
			findViewById(R.id.multiQuestion).setBackground(
					getResources().getDrawable(R.drawable.p_menu_buttons));
			findViewById(R.id.multiSigns).setBackground(
					getResources().getDrawable(R.drawable.p_menu_buttons));
			findViewById(R.id.multiFillBlanks).setBackground(
					getResources().getDrawable(R.drawable.p_menu_buttons));
			findViewById(R.id.multiSurvival).setBackground(
					getResources().getDrawable(R.drawable.p_menu_buttons));

			((TextView) findViewById(R.id.trueFalseMulti))
					.setTextColor(getResources().getColor(R.color.white));
			((TextView) findViewById(R.id.easyMulti)).setTextColor(getResources().getColor(R.color.white));
			((TextView) findViewById(R.id.questionMulti)).setTextColor(getResources().getColor(R.color.white));
			((TextView) findViewById(R.id.signMulti)).setTextColor(getResources().getColor(R.color.white));
			((TextView) findViewById(R.id.FillBlanksMulti)).setTextColor(getResources().getColor(R.color.white));
			((TextView) findViewById(R.id.SurvivalMulti))
					.setTextColor(getResources().getColor(R.color.white));

			((TextView) findViewById(R.id.survival_time))
					.setTextColor(getResources().getColor(R.color.grey));
			((TextView) findViewById(R.id.survival_time_2))
					.setTextColor(getResources().getColor(R.color.grey));

			((TextView) findViewById(R.id.fill_blanks_time))
					.setTextColor(getResources().getColor(R.color.grey));
			((TextView) findViewById(R.id.fill_blanks_time_3))
					.setTextColor(getResources().getColor(R.color.grey));

			((TextView) findViewById(R.id.sign_time))
					.setTextColor(getResources().getColor(R.color.grey));
			((TextView) findViewById(R.id.sign_time_3))
					.setTextColor(getResources().getColor(R.color.grey));

			((TextView) findViewById(R.id.question_time))
					.setTextColor(getResources().getColor(R.color.grey));
			((TextView) findViewById(R.id.question_time_3))
					.setTextColor(getResources().getColor(R.color.grey));

			((TextView) findViewById(R.id.easy_time))
					.setTextColor(getResources().getColor(R.color.grey));
			((TextView) findViewById(R.id.easy_time_3))
					.setTextColor(getResources().getColor(R.color.grey));

			((TextView) findViewById(R.id.tf_time))
					.setTextColor(getResources().getColor(R.color.grey));
			((TextView) findViewById(R.id.tf_time_3))
					.setTextColor(getResources().getColor(R.color.grey));


		}

	}

	/**
	 * Maps the stored seconds for mode i to its index in timeOpts, e.g. 180 gives 4.
	 */
	private int getPosition(int i) {
		if (time[i] == 30)
			return 0;
		else if (time[i] == 60)
			return 1;
		else if (time[i] == 90)
			return 2;
		else if (time[i] == 120)
			return 3;
		else if (time[i] == 180)
			return 4;
		else if (time[i] == 240)
			return 5;
		else if (time[i] == 300)
			return 6;
		// Any value not in the list falls back to index 3, which is the 120-second default.
		return 3;
	}

	/**
	 * Joins the array without a trailing comma, e.g. "30,120,120,120,300", the format strtoIntA
	 * reads back.
	 */
	private String intAtoStr() {
		String s = "";

		for (int i = 0; i < NoOfGames; i++) {
			if (i == 0)
				s = s + time[i];
			else
				s = s + "," + time[i];
		}
		return s;

	}

	/**
	 * Each comma completes one number, which is written to the next slot in order; the text after
	 * the last comma has no comma behind it and is handled after the loop.
	 */
	private void strtoIntA(String string) {
		int index = 0;
		char ch;
		String num = "";
		for (int i = 0; i < string.length(); i++) {
			ch = string.charAt(i);
			if (ch == ',') {
				time[index] = Integer.parseInt(num);
				index++;
				num = "";
			} else
				num = num + ch;
		}

		// The final number always goes to the last slot, and only if positive. For
		// "60,90,120,180,240", four commas fill slots 0 to 3 and "240" fills slot 4. An empty
		// string leaves every default in place.
		if (!num.equals("")) {
			if (Integer.parseInt(num) > 0)
				time[NoOfGames - 1] = Integer.parseInt(num);
		}

	}

	/**
	 * Immersive sticky flags are used only from KitKat on; older versions get 0, which clears the
	 * flags. Any exception from the call is ignored.
	 */
	public void hideNavBar() {
		try {
			getWindow().getDecorView().setSystemUiVisibility(
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applied again in onResume and onWindowFocusChanged so the bars are hidden again whenever
		// the window returns to the front.
		hideNavBar();
		setContentView(R.layout.activity_multi_menu);
		// Volume keys on this screen control the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Kept for the spinner listeners to save choices with.
		context = getApplicationContext();

		// Defaults are set before loading, so any slot the stored string does not fill keeps 120.
		NoOfGames = 5;
		time = new int[NoOfGames];
		for (int i = 0; i < NoOfGames; i++) {
			time[i] = 120;
		}
		timeOpts = new String[7];
		timeOpts[0] = "30";
		timeOpts[1] = "60";
		timeOpts[2] = "90";
		timeOpts[3] = "120";
		timeOpts[4] = "180";
		timeOpts[5] = "240";
		timeOpts[6] = "300";

		String s = MenuFunctions.getMultiTime(this);
		strtoIntA(s);

		// The order of these spinners defines what each index of time means.
		timeSpiner = new Spinner[NoOfGames];
		timeSpiner[0] = (Spinner) findViewById(R.id.multiTFOptions);
		timeSpiner[1] = (Spinner) findViewById(R.id.multiEasyOptions);
		timeSpiner[2] = (Spinner) findViewById(R.id.multiQusetionOptions);
		timeSpiner[3] = (Spinner) findViewById(R.id.multiSignOptions);
		timeSpiner[4] = (Spinner) findViewById(R.id.multiFillBlanksOptions);

		// A single adapter is shared by all five spinners, since they offer the same options.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, timeOpts);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		for (int i = 0; i < NoOfGames; i++) {
			timeSpiner[i].setAdapter(dataAdapter);
			// The saved selection is set before the listener is attached. When the spinner later
			// reports this initial selection, the listener writes back the same value.
			timeSpiner[i].setSelection(getPosition(i));
			// Final copy of the loop index so each listener updates its own slot.
			final int gid = i;
			timeSpiner[i]
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {

							// Position 4, for example, gives 180. The whole array is then saved,
							// so the stored string always holds all five values.
							time[gid] = Integer.parseInt(timeOpts[position]);
							MenuFunctions.setMultiTime(context, intAtoStr());
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});

		}

		// Run after the spinners are set up, once every styled view has been found.
		checkNightMode();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;

	}

	@Override
	protected void onResume() {
		super.onResume();
		hideNavBar();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		hideNavBar();
	}

	/**
	 * Starts the mode matching the tapped button id and passes that mode's seconds under the extra
	 * key TM_MULTI_TIME_PREFS.
	 */
	public void play(View v) {
		switch (v.getId()) {
		case R.id.multiTF:
			Intent intentMultiTF = new Intent(this, MultiTFActivity.class);
			intentMultiTF.putExtra("TM_MULTI_TIME_PREFS", time[0]);
			startActivity(intentMultiTF);
			break;
		case R.id.multiClassic:
			Intent intentMultiClassic = new Intent(this,
					MultiEasyActivity.class);
			intentMultiClassic.putExtra("TM_MULTI_TIME_PREFS", time[1]);
			startActivity(intentMultiClassic);
			break;
		case R.id.multiQuestion:
			Intent intentMultiQuestion = new Intent(this,
					MultiQuestionActivity.class);
			intentMultiQuestion.putExtra("TM_MULTI_TIME_PREFS", time[2]);
			startActivity(intentMultiQuestion);
			break;
		case R.id.multiSigns:
			Intent intentMultiSigns = new Intent(this, MultiSignActivity.class);
			intentMultiSigns.putExtra("TM_MULTI_TIME_PREFS", time[3]);
			startActivity(intentMultiSigns);
			break;
		case R.id.multiFillBlanks:
			Intent intentMultiFillBlanks = new Intent(this, MultiFillBlankActivity.class);
			intentMultiFillBlanks.putExtra("TM_MULTI_TIME_PREFS", time[4]);
			startActivity(intentMultiFillBlanks);
			break;
		// Survival has no spinner and is started without a time extra.
		case R.id.multiSurvival:
			Intent intentMultiSurvival = new Intent(this,
					multiSurvivalActivity.class);
			startActivity(intentMultiSurvival);
			break;
		default:
			break;
		}

	}
}
