/*
 * Fills menu widgets and builds label arrays from string resources, so the texts follow whatever
 * locale the resources resolve to. Each translate method writes fixed resource strings into fixed
 * array slots, and the get methods hand their string argument back unchanged.
 */
package com.calsarex.trickymaths;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public class Translator {

	/**
	 * Expects at least four buttons, in the order tables, FB, add/subtract, mul/div; a shorter
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	public static void translateLearnMenu(Context c, String lang, Button[] btns) {
		btns[0].setText(c.getResources().getString(R.string.tables));
		btns[1].setText(c.getResources().getString(R.string.FB));
		btns[2].setText(c.getResources().getString(R.string.addSubtract));
		btns[3].setText(c.getResources().getString(R.string.mulDiv));

	}

	/**
	 * Needs ten views at indexes 0 to 9, in the challenge order written below; fewer throws at the
	 * first missing index.
	 */
	public static void translateChlMenu(Context c, String lang, TextView[] btns) {
		btns[0].setText(c.getResources().getString(R.string.twisted_brain));
		btns[1].setText(c.getResources().getString(R.string.find_question));
		btns[2].setText(c.getResources().getString(R.string.true_false));
		btns[3].setText(c.getResources().getString(R.string.accuracy));
		btns[4].setText(c.getResources().getString(R.string.speed));
		btns[5].setText(c.getResources().getString(R.string.streak));
		btns[6].setText(c.getResources().getString(R.string.clear_board));
		btns[7].setText(c.getResources().getString(R.string.sign));
		btns[8].setText(c.getResources().getString(R.string.series));
		btns[9].setText(c.getResources().getString(R.string.Compare_me));

	}

	/**
	 * Index 0 gets the play label and index 1 the learn label.
	 */
	public static void translateMain(Context c, String lang, TextView[] btns) {
		btns[0].setText(c.getResources().getString(R.string.MainPlay));
		btns[1].setText(c.getResources().getString(R.string.MainLearn));

	}

	public static String[] translatePlayMenu(Context c, String lang) {
		// The array has 21 slots but only 0 to 14 are assigned, so indexes 15 to 20 come back null
		// and callers must not read them as labels.
		String[] s = new String[21];

		s[0] = c.getResources().getString(R.string.true_false);
		s[1] = c.getResources().getString(R.string.bt);
		s[2] = c.getResources().getString(R.string.arrange);
		s[3] = c.getResources().getString(R.string.ooo);
		s[4] = c.getResources().getString(R.string.survival);
		s[5] = c.getResources().getString(R.string.find_question);
		s[6] = c.getResources().getString(R.string.s_o_r);

		// Slots 7 to 9 hold the three difficulty names, between the two groups of game-mode names.
		s[7] = c.getResources().getString(R.string.easy);
		s[8] = c.getResources().getString(R.string.normal);
		s[9] = c.getResources().getString(R.string.expert);

		s[10] = c.getResources().getString(R.string.series);
		s[11] = c.getResources().getString(R.string.more_or_less);
		s[12] = c.getResources().getString(R.string.match_maker);
		s[13] = c.getResources().getString(R.string.memory_game);
		s[14] = c.getResources().getString(R.string.percent);

		return s;
	}
	/*
	 * The following functions (getXyzString) are placeholders: they return the
	 * given string unchanged, keeping the calling code uniform.
	 */

	public static String getAboutGameStrings(Context c, String lang, String strings) {
		return strings;
	}

	public static String getChlStrings(Context c, String lang, String strings) {
		return strings;
	}

	public static String getGameStrings(Context c, String lang, String strings) {
		return strings;
	}

	public static String getSettingStrings(Context c, String lang, String strings) {
		return strings;
	}

	public static String getTableStrings(Context c, String lang, String strings) {
		return strings;

	}

	public static String getPlayMenu(Context c, String lang, String strings) {
		return strings;
	}

	public static String getMenuString(Context c, String lang, String strings) {
		return strings;
	}
}
