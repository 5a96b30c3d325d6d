/*
 * Shows one control per stored preference. onCreate translates the labels, loads every control
 * from MenuFunctions and fills the language spinner. Each tap handler then writes its own
 * preference back through MenuFunctions at once, so nothing waits for the screen to close. The
 * nick name is the exception: it is written only when the save button is tapped. Two boxes, sound
 * and ads, show the inverse of what is stored, and the handlers invert again on the way back.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

/**
 * The settings MenuFunctions keeps, one control each. Each preference is written as it is changed
 * and read by the screens that use it: a game's sound and vibration, the night-mode colours, the
 * hub's old layout, the language set before a screen is inflated.
 */
public class SettingsActivity extends Activity implements AdapterView.OnItemSelectedListener {

	/**
	 * The languages checkLang knows, each code at the index of its name.
	 */
	private static final String[] langCodes = {Constants.lang_english_code, Constants.lang_hindi_code,
			Constants.lang_german_code, Constants.lang_italian_code, Constants.lang_spanish_code,
			Constants.lang_korean_code, Constants.lang_viat_code};
	/**
	 * langNames must keep the same length and order as langCodes, because the spinner position
	 * indexes langCodes in onItemSelected and indexOf on langCodes picks the spinner position in
	 * onCreate.
	 */
	private static final String[] langNames = {Constants.lang_english, Constants.lang_hindi,
			Constants.lang_german, Constants.lang_italian, Constants.lang_spanish,
			Constants.lang_korean, Constants.lang_viat};

	/**
	 * Kept as a field so saveNickName reads whatever text is in the box at the moment of the tap.
	 */
	private EditText nickName;

	/**
	 * Each label's inflated text is passed as the key to Translator.getSettingStrings with the
	 * stored language, and the result replaces it.
	 */
	private void translate() {
		String lang = MenuFunctions.getLang(this);
		// Every id here must be a TextView or a subclass such as CheckBox, or the cast below
		// fails.
		int[] labels = {R.id.settings_night_mode, R.id.settings_sound, R.id.settings_vibration,
				R.id.settings_notifications, R.id.settings_quotes, R.id.settings_old_layout,
				R.id.settings_language_label, R.id.settings_ads, R.id.settings_sign_in,
				R.id.settings_nick_label, R.id.settings_save, R.id.settings_report,
				R.id.settings_rate, R.id.settings_share};
		for (int id : labels) {
			TextView label = (TextView) findViewById(id);
			label.setText(Translator.getSettingStrings(this, lang, label.getText().toString()));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// The volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Runs right after setContentView, so each key is still the text the layout inflated.
		translate();

		// getSound true and isAdsNPA true mean off, so those two boxes show the opposite.
		((CheckBox) findViewById(R.id.settings_night_mode)).setChecked(MenuFunctions.getNightMode(this));
		((CheckBox) findViewById(R.id.settings_sound)).setChecked(!MenuFunctions.getSound(this));
		((CheckBox) findViewById(R.id.settings_vibration)).setChecked(MenuFunctions.getVib(this));
		((CheckBox) findViewById(R.id.settings_notifications)).setChecked(MenuFunctions.getNotification(this) == 1);
		((CheckBox) findViewById(R.id.settings_quotes)).setChecked(MenuFunctions.getQuotes(this));
		((CheckBox) findViewById(R.id.settings_old_layout)).setChecked(MenuFunctions.getLayout(this));
		((CheckBox) findViewById(R.id.settings_ads)).setChecked(!MenuFunctions.isAdsNPA(this));
		((CheckBox) findViewById(R.id.settings_sign_in)).setChecked(MenuFunctions.getSignInSilent(this));

		nickName = (EditText) findViewById(R.id.settings_nick_name);
		// The box starts with the stored nick name; edits are kept only if saveNickName runs.
		nickName.setText(MenuFunctions.getNickName(this));

		Spinner language = (Spinner) findViewById(R.id.settings_language);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, langNames);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		language.setAdapter(adapter);
		// Selects the spinner position whose code matches the stored language code.
		language.setSelection(Arrays.asList(langCodes).indexOf(MenuFunctions.getLangCode(this)));
		language.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The code at the same index as the chosen name is stored first, and then applied with
		// setLocale.
		MenuFunctions.setLangCode(this, langCodes[position]);
		MenuFunctions.setLocale(this, langCodes[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	// Night mode, vibration and quotes are stored as toggles, so a tap flips them with the box.
	public void nightMode(View v) {
		MenuFunctions.setNightMode(this);
	}

	public void sound(View v) {
		// A checked box stores false, so getSound false then means sound on.
		MenuFunctions.setSound(this, !((CheckBox) v).isChecked());
	}

	public void vibration(View v) {
		MenuFunctions.setVib(this);
	}

	public void notifications(View v) {
		// Stored as 1 or 0, matching the == 1 test used to load the box.
		MenuFunctions.setNotifications(this, ((CheckBox) v).isChecked() ? 1 : 0);
	}

	public void quotes(View v) {
		MenuFunctions.setQuotes(this);
	}

	public void oldLayout(View v) {
		// Stored as the box state itself, unlike the toggled preferences above.
		MenuFunctions.setLayout(this, ((CheckBox) v).isChecked());
	}

	public void personalisedAds(View v) {
		// A checked box means personalised ads, so it stores false for isAdsNPA.
		MenuFunctions.setAdsNPA(this, !((CheckBox) v).isChecked());
	}

	public void signInSilent(View v) {
		// Stores the box state as the silent sign-in flag.
		MenuFunctions.setTry_Sign_IN_SILENT(this, ((CheckBox) v).isChecked());
	}

	public void saveNickName(View v) {
		// Saves the text exactly as typed, an empty box included.
		MenuFunctions.setNickName(this, nickName.getText().toString());
	}

	public void reportProblem(View v) {
		MenuFunctions.reprotProblem(this);
	}

	public void rate(View v) {
		MenuFunctions.rateApp(this);
	}

	public void share(View v) {
		MenuFunctions.share(this);
	}
}
