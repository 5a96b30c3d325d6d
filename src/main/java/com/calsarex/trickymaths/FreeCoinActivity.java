/*
 * Pays coins into user 1's row of the database. Each one-time task has a free_coins row whose
 * is_done flag is set when it pays, and the daily reward is gated by a stored date string compared
 * with today's. onCreate makes sure the four task rows exist. onResume and every button run
 * refresh(), which first pays for rating and sharing if MenuFunctions reports them, then enables
 * only the buttons still worth coins. Every payment goes through addCoins, which reads the user
 * row, adds to it and writes it back.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calsarex.trickymaths.database.FreeCoins;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;

/**
 * Free coins: one-time tasks, each paid once and then marked done in the free_coins table, and a
 * daily collect paid once a day. Rating and sharing count wherever MenuFunctions did them, so they
 * are paid as soon as MenuFunctions has them marked.
 */
public class FreeCoinActivity extends Activity {

	private TMDatabase db;
	/**
	 * Every read and write here uses this one user id.
	 */
	private int uid = 1;

	// The tasks, each at the index of its button.
	private final int[] tasks = {Values.likeFB_id, Values.rateUS_id, Values.wa_id, Values.twitter_id};
	/**
	 * Parallel to tasks: buttons[i] stays enabled while tasks[i] is undone.
	 */
	private final int[] buttons = {R.id.fc_facebook, R.id.fc_rate, R.id.fc_share, R.id.fc_twitter};

	private void addCoins(int coins) {
		Users user = db.getUser(uid);
		user.setCoins(user.getCoins() + coins);
		db.updateUsers(user);
	}

	/**
	 * Marks the row done before paying, and pays nothing if it is already done, so a task earns
	 * its coins once however often this runs.
	 */
	private void reward(int fc_id, int coins) {
		FreeCoins task = db.getFC(fc_id, uid);
		if (task.getIs_done() == 0) {
			task.setIs_done(1);
			db.updateFC(task);
			addCoins(coins);
		}
	}

	private void refresh() {
		// Rating and sharing pay here rather than in their handlers, so they pay whenever the
		// flags are set, including on return to the activity through onResume.
		if (MenuFunctions.getrated(this))
			reward(Values.rateUS_id, Values.rateUS_coins);
		if (MenuFunctions.getShared(this))
			reward(Values.wa_id, Values.wa_coins);
		((TextView) findViewById(R.id.coinTV)).setText(getString(R.string.coins) + ": " + db.getUser(uid).getCoins());
		for (int i = 0; i < tasks.length; i++)
			findViewById(buttons[i]).setEnabled(db.getFC(tasks[i], uid).getIs_done() == 0);
		// The daily button is disabled while the last collected date string equals today's.
		findViewById(R.id.fc_daily).setEnabled(!MenuFunctions.getCurrentDate().equals(MenuFunctions.getLastCollected(this)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_coin);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		db = new TMDatabase(this);
		// fc_id is the key, so rows already there stay as they are.
		db.insertFreeCoinOption(new FreeCoins(Values.likeFB_id, "Facebook", 0, uid));
		db.insertFreeCoinOption(new FreeCoins(Values.rateUS_id, "Rate", 0, uid));
		db.insertFreeCoinOption(new FreeCoins(Values.wa_id, "Share", 0, uid));
		db.insertFreeCoinOption(new FreeCoins(Values.twitter_id, "Twitter", 0, uid));
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	public void likeFB(View v) {
		MenuFunctions.fbPage(this);
		// Paid right after the page is asked for; reward's done flag keeps a second tap from
		// paying again.
		reward(Values.likeFB_id, Values.likeFB_coins);
		refresh();
	}

	public void twitter(View v) {
		MenuFunctions.twitterPage(this);
		reward(Values.twitter_id, Values.twitter_coins);
		refresh();
	}

	public void rate(View v) {
		MenuFunctions.rateAPP(this);
		refresh();
	}

	public void share(View v) {
		MenuFunctions.share(this);
		refresh();
	}

	public void collect(View v) {
		String today = MenuFunctions.getCurrentDate();
		// Checked again here, so more than one tap before refresh disables the button still pays
		// once per date.
		if (!today.equals(MenuFunctions.getLastCollected(this))) {
			MenuFunctions.setLastCollected(this, today);
			addCoins(Values.daily_coins);
		}
		refresh();
	}

	@Override
	protected void onDestroy() {
		// Closes the database opened in onCreate.
		db.close();
		super.onDestroy();
	}
}
