/*
 * Runs one ten-question level of a subtraction, multiplication-trick or times-table training and
 * records the result. onCreate turns the intent's level button id and training name into level and
 * t_id. generateQuestion then sets expectedAnswer and the question text. Each call to enter checks
 * the typed answer against expectedAnswer, counts it in x and y, and asks again until ten answers
 * are in. endSession then scores the level, writes the training row back through TMDatabase and
 * closes the activity. pick ties the size of every drawn number to the level, so every kind of
 * question grows harder in the same way.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMTraining;

import java.util.Arrays;
import java.util.Random;

/**
 * One level of a training, started by TrainingActivity with the training's name and the level's
 * button id. It asks ten questions of that training, scores the level 0 to 100, keeps the best
 * score in the training row and, from 50 up, opens the next level. Then it returns.
 */
public class TrainingSessionActivity extends Activity {
	private static final int QUESTIONS = 10;
	private static final int[] LEVEL_IDS = {R.id.t_level1, R.id.t_level2, R.id.t_level3, R.id.t_level4,
			R.id.t_level5, R.id.t_level6, R.id.t_level7, R.id.t_level8, R.id.t_level9, R.id.t_level10};
	/**
	 * The trick trainings in id order: index i is training 31 + i. The tables are "Table of n",
	 * training n.
	 */
	private static final String[] TRICKS = {Values.subList0, Values.subList1, Values.subList2,
			Values.mulList1, Values.mulList9, Values.mulList8, Values.mulListby50, Values.mulListby25,
			Values.mulListby20};
	/**
	 * The multiplication tricks, training 34 + k: the multiplier and the range of the first number.
	 */
	private static final int[] MULTIPLIER = {5, 11, 9, 50, 25, 20};
	/**
	 * Each range here is at least 900 wide, so pick's bound (width × level / 10) is at least 90
	 * even at level 1.
	 */
	private static final int[] LOW = {100, 1000, 10, 100, 100, 100};
	private static final int[] HIGH = {9099, 9999, 909, 9099, 9099, 9099};
	private TextView ques, answer, result;
	private SoundManager soundManager;
	private TMDatabase db;
	private Random r = new Random();
	/**
	 * Progress is always read and written for user 1.
	 */
	private int uid = 1;
	/**
	 * x counts answered questions and y the right ones in this session; level stays 1 if the
	 * intent's button id is not in LEVEL_IDS.
	 */
	private int t_id, level = 1, expectedAnswer = 0, x = 0, y = 0;

	public void buttonClick(View v) {
		// Hiding the verdict here means the last result shows only until typing starts again.
		EnterValue.enterValue(v.getId(), answer, 0);
		result.setVisibility(View.INVISIBLE);
	}

	public void enter(View v) {
		String uans = answer.getText().toString();
		// An empty answer is ignored: nothing is counted and the same question stays.
		if (uans.length() != 0) {
			answer.setText("");
			result.setVisibility(View.VISIBLE);
			if (EnterValue.checkAns(expectedAnswer, uans) == 1) {
				y = y + 1;
				result.setTextColor(getResources().getColor(R.color.scolor27));
				result.setText(getString(R.string.right));
				soundManager.playCorrect();
			} else {
				result.setTextColor(getResources().getColor(R.color.red));
				result.setText(getString(R.string.Wrong));
			}
			// x counts every answer, right or wrong, so the tenth answer ends the session whatever
			// the score.
			x = x + 1;
			if (x < QUESTIONS)
				generateQuestion();
			else
				endSession();
		}
	}

	/**
	 * The numbers of each trick are those its tutorial (TrainingActivity.multiply and subtract)
	 * starts with; a table asks its products up to × 30. Level n draws from the first n tenths
	 * of that range, so level 1 of a table asks × 1 to × 3 and level 10 × 1 to × 30.
	 */
	public void generateQuestion() {
		int a, b;
		boolean minus = false;
		switch (t_id) {
			case Values.sub0_id:
				a = 100;
				b = pick(10, 99);
				minus = true;
				break;
			case Values.sub1_id:
				a = 1000;
				b = pick(100, 999);
				minus = true;
				break;
			case Values.sub2_id:
				a = pick(100, 999);
				// b lies between 12 and a - 1, so the difference is at least 1; unlike a, b is not
				// narrowed by level.
				b = r.nextInt(a - 12) + 12;
				minus = true;
				break;
			default:
				// Ids at or above the first multiplication trick index the trick arrays with k
				// from 0 to 5; any lower id is a table whose number is t_id itself.
				if (t_id >= Values.mulby5_id) {
					int k = t_id - Values.mulby5_id;
					a = pick(LOW[k], HIGH[k]);
					b = MULTIPLIER[k];
				} else {
					a = t_id;
					b = pick(1, 30);
				}
				break;
		}
		expectedAnswer = minus ? a - b : a * b;
		ques.setText(a + (minus ? " - " : " \u00d7 ") + b);
	}

	private int pick(int low, int high) {
		// Draws from low up to low plus the level's share of the range: pick(10, 99) at level 3
		// has the bound 90 × 3 / 10 = 27, giving 10 to 36. Integer division rounds the bound down.
		return low + r.nextInt((high - low + 1) * level / 10);
	}

	private void endSession() {
		// x is 10 here, so each right answer is worth 10 points: 7 right gives 70.
		int score = (y * 100) / x;
		TMTraining tr = db.getTraining(t_id, uid);
		// Only a better score overwrites the stored one, so a level keeps its best.
		if (score > getLevel(tr, level))
			setLevel(tr, level, score);
		// A stored -1 marks a locked level; 50 or more unlocks the next level at 0, while an
		// already open next level keeps its score.
		if (score >= 50 && level < 10 && getLevel(tr, level + 1) == -1)
			setLevel(tr, level + 1, 0);
		// The row is written back once, after both changes.
		db.updateTraining(tr);
		Toast.makeText(this, getString(R.string.Score) + ": " + score, Toast.LENGTH_LONG).show();
		finish();
	}

	private static int getLevel(TMTraining tr, int n) {
		switch (n) {
			case 1: return tr.getLevel1();
			case 2: return tr.getLevel2();
			case 3: return tr.getLevel3();
			case 4: return tr.getLevel4();
			case 5: return tr.getLevel5();
			case 6: return tr.getLevel6();
			case 7: return tr.getLevel7();
			case 8: return tr.getLevel8();
			case 9: return tr.getLevel9();
			// The default covers level 10, which onCreate's lookup never exceeds.
			default: return tr.getLevel10();
		}
	}

	private static void setLevel(TMTraining tr, int n, int value) {
		switch (n) {
			case 1: tr.setLevel1(value); break;
			case 2: tr.setLevel2(value); break;
			case 3: tr.setLevel3(value); break;
			case 4: tr.setLevel4(value); break;
			case 5: tr.setLevel5(value); break;
			case 6: tr.setLevel6(value); break;
			case 7: tr.setLevel7(value); break;
			case 8: tr.setLevel8(value); break;
			case 9: tr.setLevel9(value); break;
			default: tr.setLevel10(value); break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_session);
		soundManager = new SoundManager(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		db = new TMDatabase(getApplicationContext());

		Intent i = getIntent();
		String training = i.getStringExtra(TrainingActivity.Training);
		int levelId = i.getIntExtra(TrainingActivity.TrainingLevel, R.id.t_level1);
		// Levels are numbered from the pressed button's position in LEVEL_IDS, starting at 1.
		for (int n = 0; n < LEVEL_IDS.length; n++)
			if (LEVEL_IDS[n] == levelId)
				level = n + 1;
		// "Table of " is nine characters, so the rest of the name is the table's number and
		// becomes t_id directly; trick names map through their TRICKS index instead.
		if (training.startsWith("Table of "))
			t_id = Integer.parseInt(training.substring(9));
		else
			t_id = Values.sub0_id + Arrays.asList(TRICKS).indexOf(training);

		ques = (TextView) findViewById(R.id.question);
		answer = (TextView) findViewById(R.id.answer);
		result = (TextView) findViewById(R.id.result);
		((TextView) findViewById(R.id.pHead)).setText(training + " - " + getString(R.string.level) + " " + level);
		generateQuestion();
	}

	@Override
	public void onDestroy() {
		// Ends the SoundManager made in onCreate before the activity goes.
		soundManager.destroy();
		super.onDestroy();
	}
}
