/*
 * Runs a timed two-player quiz on one screen: both players answer the same generated sequence of
 * fill-in-the-blank arithmetic equations, each at their own pace. A start dialog sets the
 * difficulty and calls start(), which fills the parallel arrays qStr, opt_id and opts with 400
 * questions through generateQ, shuffles each question's four choices in optionsAssinger, and
 * starts the round clock. checkOption1 and checkOption2 score each tap against opt_id, move index1
 * or index2 on after a short animation, and update the shared progress bar. When the clock runs
 * out, showResult plays a chain of short timers that reveals the tallies, counts up the scores and
 * names the winner. The timerEnded flag holds back the back button until that chain is done, and
 * an interstitial ad may be loaded on create and shown on exit.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;

import java.util.ArrayList;
import java.util.Random;

/**
 * All game state lives in fields because the animation and timer callbacks read and change it
 * after the handlers that started them have returned.
 */
public class MultiFillBlankActivity extends Activity {
	public static final String Challenge_ID = "com.example.trickymaths.Challenge";
	/**
	 * Difficulty from the start dialog: 0 for the easy button and 1 for the hard one. start() uses
	 * it to pick which generateQ modes later questions draw from.
	 */
	private int level = 1;
	/**
	 * Text of the question generateQ is building; it is copied into qStr at the end of each call.
	 */
	private String questionText = "";
	/**
	 * Right-hand side of the equation being generated, not the blank's value; the blank's value
	 * goes to genop[3] in generateQ and becomes the correct option.
	 */
	private int answer = 0;
	private int pendingAnswer1 = 0;
	private int pendingAnswer2 = 0;
	private Button options_p1[];
	private Button options_p2[];
	/**
	 * Round length in seconds, read from the launching intent with 120 as the default; start()
	 * turns it into milliseconds for the round clock.
	 */
	private int time = 120;
	private TextView ques_1;
	private TextView ques_2;
	private TextView res_1;
	private TextView res_2;
	private TextView qno_1;
	private TextView right_1;
	private TextView time_1;
	private TextView qno_2;
	private TextView right_2;
	private TextView time_2;
	private LinearLayout CL_1;
	private LinearLayout CL_2;
	private LinearLayout playerLayout1;
	private LinearLayout playerLayout2;
	private CountDownTimer myCountDownTimer;
	/**
	 * Each player's position in qStr, opts and opt_id. It also counts the questions that player
	 * has answered, which is the number the question label shows.
	 */
	private int index1 = 0;
	private int index2 = 0;
	/**
	 * Tallies of right and wrong taps per player, shown on the result cards by showResult.
	 */
	private int correct1 = 0;
	private int correct2 = 0;
	private int wrong1 = 0;
	private int wrong2 = 0;
	/**
	 * generateQ draws its mode from caseBase up to caseBase + caseCount - 1. start() changes both
	 * while it generates questions, so later questions come from harder modes.
	 */
	int caseBase = 0;
	int caseCount = 2;
	/**
	 * Points added for a correct answer; a wrong answer takes away half of it (integer division).
	 * start() sets it to 10.
	 */
	private int pointValue = 0;
	Random random;
	int noOfQuestion;
	private Animation slideLeftAnim;
	private Animation slideRightAnim;
	private Animation shakeAnim;
	/**
	 * onBackPressed does nothing while this is false. It is cleared during every 400 ms question
	 * transition and during the result sequence, and it starts true so back works before a game
	 * begins.
	 */
	private boolean timerEnded = true;
	private InterstitialAd interstitial;
	private SoundManager soundManager;
	/**
	 * qStr, opt_id and opts are parallel: entry i holds question i's text, the button position of
	 * its right answer, and its four option labels in display order.
	 */
	String[] qStr;
	/**
	 * Holds a button index, so checkOption compares it directly with the position of the tapped
	 * button.
	 */
	int[] opt_id; //0,1,2,3
	/**
	 * optionsAssinger appends to this list, so a list index matches a question number only when
	 * start() clears it and generates questions in order from 0.
	 */
	ArrayList<String[]> opts;
	private ProgressBar progressBar;
	private LinearLayout topRes1, topRes2;
	TMDatabase db;
	int uid = 1;
	/**
	 * The players' scores. A wrong answer's penalty is clamped, so neither score goes below 0.
	 */
	private int reward1, reward2;
	public static final String LEVEL_PREFS_KEY = "TRICKYMATHS_C10_LEVEL";

	/**
	 * Milliseconds left in the round. start() sets it to time*1000 and each tick of the round
	 * clock updates it; before the first game it is 0.
	 */
	private int timeLeft = 0;
	boolean isStarted = false;

	/**
	 * Applies the night background and the question text colours only when the night-mode setting
	 * is on; otherwise the layout's own colours stay. It looks views up by id, so it must run
	 * after setContentView, as onCreate does.
	 */
	private void checkNightMode(){	
		boolean nm = MenuFunctions.getNightMode(MultiFillBlankActivity.this);
		if(nm){
			findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
			((TextView)findViewById(R.id.question_p2)).setTextColor(getResources().getColor(R.color.grey));
			((TextView)findViewById(R.id.question_p1)).setTextColor(getResources().getColor(R.color.white));
		}
	}
	/*
	 *method - gerate false options
	 */
	int genop(int created){
		// Picks a wrong option within 5 of created, either 1 to 5 above it or 1 to 5 below it. A
		// lower value that would be negative is replaced by a draw above, so the result never
		// equals created and is never negative when created is not. For example, created = 3 with
		// a lower draw of 5 gives -2, so the loop redraws 3 + (1..5).
		int gop = 0;
		boolean isPos = random.nextBoolean();
		if(isPos){
			gop = random.nextInt(5) + created+ 1;
			while(gop == created)
				gop = random.nextInt(5) + created+ 1;
		}else{
			// On the lower side the retry switches to adding, so the loop ends on its first pass
			// whenever the first draw was negative.
			gop = created- (random.nextInt(5)+1);
			while(gop == created || gop < 0)
				gop = created+ (random.nextInt(5)+1);
		}
		return gop;
	}
	/*
	 *method - gerate false options
	 */
	int genop(int created, int created2){
		// Uses the same scheme with a spread of 1 to 8, and the result must also differ from
		// created2, the wrong option already chosen. For example, created = 10 and created2 = 7: a
		// lower draw of 3 gives 7, so the loop tries 10 + (1..8) until it avoids 7.
		int gop = 0;
		boolean isPos = random.nextBoolean();
		if(isPos){
			gop = random.nextInt(8) + created+ 1;
			// The upper range created+1..created+8 never contains created, so in practice only
			// created2 causes a redraw here.
			while((gop == created) || (gop == created2))
				gop = random.nextInt(8) + created+ 1;
		}else{
			gop = created- (random.nextInt(8)+1);
			while(gop == created || (gop == created2) || gop < 0)
				gop = created+ (random.nextInt(8)+1);
		}
		return gop;
	}

	/*
	 *method - gerate false options
	 */
	int genop(int created, int created2, int created3){
		// Draws the third wrong option, which must also differ from created3. Together with the
		// two-argument version, this gives generateQ four distinct values. Every redraw lands
		// above created, where eight candidates exist and at most two are ruled out.
		int gop = 0;
		boolean isPos = random.nextBoolean();
		if(isPos){
			gop = random.nextInt(8) + created+ 1;
			while((gop == created) || (gop == created2) || (gop == created3))
				gop = random.nextInt(8) + created+ 1;
		}else{
			gop = created- (random.nextInt(8)+1);
			while(gop == created || (gop == created2) || gop < 0 || (gop == created3))
				gop = created+ (random.nextInt(8)+1);
		}
		return gop;
	}

	/**
	 * Returns true only when an active network exists and reports itself connected. A null active
	 * network counts as offline.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/**
	 * Shuffles one question's four option labels into display order and records where the right
	 * answer went. Callers pass the right answer last (options[3]). Each reachable branch sets
	 * opId to the index of options[3] in ops, and across the nested draws each of the four
	 * positions receives it with probability 1/4. The result is appended to opts and stored in
	 * opt_id[index], so index must be the next question number.
	 */
	void optionsAssinger(int index, String[] options) {
		int opId;
		// The first draw picks which input is shown first, the second picks which of the remaining
		// three is shown second, and a coin flip orders the last two.
		int k = random.nextInt(4);
		String ops[] = new String[4];
		switch(k){
		case 0: //A B C D
			ops[0] = options[0];
			k = random.nextInt(3);
			switch(k){
			case 0: //ABCD
				// This 0 is replaced in both arms below, which place options[3] third or fourth.
				opId = 0;
				ops[1] = options[1];
				if(random.nextBoolean()){
					ops[2] = options[2];
					ops[3] = options[3];
					opId = 3;
				}else{
					ops[2] = options[3];
					ops[3] = options[2];
					opId = 2;
				}
				break;
			case 1: //ACBD
				ops[1] = options[2];
				if(random.nextBoolean()){
					ops[2] = options[1];
					ops[3] = options[3];
					opId = 3;
				}else{
					ops[2] = options[3];
					ops[3] = options[1];
					opId = 2;
				}
				break;

			// options[3] is placed second, so opId is 1 whichever order the coin gives the other
			// two.
			case 2: //ADCB
				opId = 1;
				ops[1] = options[3];
				if(random.nextBoolean()){
					ops[2] = options[2];
					ops[3] = options[1];
				}else{
					ops[2] = options[1];
					ops[3] = options[2];
				}
				break;
			default: //Never reached
				opId = -1;
				break;
			}
			break;

		case 1:
			ops[0] = options[1];
			k = random.nextInt(3);
			switch(k){
			case 0: //BACD
				// Replaced in both arms below, just like in the ABCD branch.
				opId = 1;
				ops[1] = options[0];
				if(random.nextBoolean()){
					ops[2] = options[2];
					ops[3] = options[3];
					opId = 3;
				}else{
					ops[2] = options[3];
					ops[3] = options[2];
					opId = 2;
				}
				break;
			case 1:  //BCAD
				ops[1] = options[2];
				if(random.nextBoolean()){
					ops[2] = options[0];
					ops[3] = options[3];
					opId = 3;
				}else{
					ops[2] = options[3];
					ops[3] = options[0];
					opId = 2;
				}
				break;

			case 2: //BDAC
				opId = 1;
				ops[1] = options[3];
				if(random.nextBoolean()){
					ops[2] = options[2];
					ops[3] = options[0];
				}else{
					ops[2] = options[0];
					ops[3] = options[2];
				}
				break;
			default: //Never reached
				opId = -1;
				break;
			}
			break;

		case 2:

			ops[0] = options[2];
			k = random.nextInt(3);
			switch(k){
			case 0: //CABD
				// opId keeps this 2 only when the else arm puts options[3] in the third slot; the
				// if arm moves it to the fourth.
				opId = 2;
				ops[1] = options[0];
				if(random.nextBoolean()){
					ops[2] = options[1];
					ops[3] = options[3];
					opId = 3;
				}else{
					ops[2] = options[3];
					ops[3] = options[1];
				}
				break;
			case 1:  //CBAD
				ops[1] = options[1];
				if(random.nextBoolean()){
					ops[2] = options[0];
					ops[3] = options[3];
					opId = 3;
				}else{
					ops[2] = options[3];
					ops[3] = options[0];
					opId = 2;
				}
				break;

			case 2: //CDAB
				opId = 1;
				ops[1] = options[3];
				if(random.nextBoolean()){
					ops[2] = options[0];
					ops[3] = options[1];
				}else{
					ops[2] = options[1];
					ops[3] = options[0];
				}
				break;
			default: //Never reached
				opId = -1;
				break;
			}
			break;

		case 3:
			ops[0] = options[3];
			k = random.nextInt(3);
			switch(k){
			// options[3] is shown first in every sub-branch of this case, so opId is 0 here and in
			// the two below.
			case 0: //DABC
				opId = 0;
				ops[1] = options[0];
				if(random.nextBoolean()){
					ops[2] = options[1];
					ops[3] = options[2];
				}else{
					ops[2] = options[2];
					ops[3] = options[1];
				}
				break;
			case 1:  //DBAC
				opId = 0;
				ops[1] = options[1];
				if(random.nextBoolean()){
					ops[2] = options[0];
					ops[3] = options[2];
				}else{
					ops[2] = options[2];
					ops[3] = options[0];
				}
				break;

			case 2: //DCAB
				opId = 0;
				ops[1] = options[2];
				if(random.nextBoolean()){
					ops[2] = options[0];
					ops[3] = options[1];
				}else{
					ops[2] = options[1];
					ops[3] = options[0];
				}
				break;
			default: //Never reached
				opId = 0;
				break;
			}
			break;
		default:
			opId = -1;
			break;
		}
		// opt_id is written at index while opts is appended, so the two agree only when calls come
		// in question order.
		opt_id[index] = opId;
		opts.add(ops);

	}


	/**
	 * Ends the round on screen. It hides the game views and then reveals both result cards in
	 * stages, using CountDownTimers purely as delays: right counts at once, wrong counts 400 ms
	 * later, and after another 300 ms the score labels and two count-up timers. It is reached from
	 * the round clock's onFinish, and from an answer given while timeLeft reads 0.
	 */
	private void showResult(){
		for(int i = 0; i < 2; i++){
			options_p1[i].setClickable(false);
			options_p2[i].setClickable(false);
		}
		// makeLayoutInvisible also hides the player layouts, so they are shown again here to hold
		// the result cards.
		makeLayoutInvisible();
		playerLayout1.setVisibility(View.VISIBLE);
		playerLayout2.setVisibility(View.VISIBLE);
		// Set back to true only when the winner or tie text appears in one of the count-up timers
		// below.
		timerEnded = false;
		findViewById(R.id.resultCard_p1).setVisibility(View.VISIBLE);
		findViewById(R.id.resultCard_p2).setVisibility(View.VISIBLE);
		TextView tv = (TextView) findViewById(R.id.right_p1);
		// The leading space matches the format used by the live score labels.
		tv.setText(" " + correct1);
		Animation zia = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.zoom_in);
		tv.startAnimation(zia);
		tv.setVisibility(View.VISIBLE); 

		 tv = (TextView) findViewById(R.id.right_p2);
		tv.setText(" " + correct2);
		 zia = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.zoom_in);
		tv.startAnimation(zia);
		tv.setVisibility(View.VISIBLE);
		// Serves only as a 400 ms pause before the wrong counts; its ticks do nothing.
		new CountDownTimer(400, 100) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				final TextView wr_4_p1 = (TextView) findViewById(R.id.wrong_p1);
				wr_4_p1.setText(" "+wrong1);
				Animation wa = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.shake);
				wr_4_p1.startAnimation(wa);
				wr_4_p1.setVisibility(View.VISIBLE);

				final TextView wr_4_p2 = (TextView) findViewById(R.id.wrong_p2);
				wr_4_p2.setText(" "+wrong2);
				wa = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.shake);
				wr_4_p2.startAnimation(wa);
				wr_4_p2.setVisibility(View.VISIBLE);

				// A second pause of 300 ms before the final scores start counting.
				new CountDownTimer(300, 1) {

					public void onTick(long millisUntilFinished) {

					}

					public void onFinish() {

						final TextView score_p1 = (TextView) findViewById(R.id.scoretv_p1);
						score_p1.setText(getString(R.string.your_score));
						score_p1.setVisibility(View.VISIBLE);

						final TextView score_p2 = (TextView) findViewById(R.id.scoretv_p2);
						score_p2.setText(getString(R.string.your_score));
						score_p2.setVisibility(View.VISIBLE);

						final TextView tvf_1 = (TextView) findViewById(R.id.finalscore_p1);
						tvf_1.setVisibility(View.VISIBLE);
						// Starts at "0" so the count-up below begins from zero even when the timer
						// finishes at once, as it does for a score of 0.
						tvf_1.setText("0");

						final TextView tvf_2 = (TextView) findViewById(R.id.finalscore_p2);
						tvf_2.setVisibility(View.VISIBLE);
						tvf_2.setText("0");

						// Counts the score up from 0. The timer lasts reward1 × 20 ms, and each
						// tick shows reward1 minus the remaining ms / 20, so one point appears
						// every 20 ms. For example, reward1 = 40 runs 800 ms and shows 15 when 500
						// ms remain.
						new CountDownTimer((reward1) * 20, 1) {
							public void onTick(long millisUntilFinished) {
								tvf_1.setText(" " +(reward1 - (millisUntilFinished/20)));
							}
							public void onFinish() {
								tvf_1.setText(" " +reward1);
								// The leader's count-up lasts longer, so when player 1 leads this
								// is the last timer to finish, and the verdict appears only once
								// that score is complete. A tie is handled in both timers, which
								// write the same text.
								if(reward1> reward2){
									timerEnded = true;
									final TextView tvf1 = (TextView) findViewById(R.id.finalresult_p1);
									tvf1.setVisibility(View.VISIBLE);
									tvf1.setText(getString(R.string.you_won));

									final TextView tvf2 = (TextView) findViewById(R.id.finalresult_p2);
									tvf2.setVisibility(View.VISIBLE);
									tvf2.setText(getString(R.string.you_lose));
								}else if(reward1 == reward2){
									timerEnded = true;
									final TextView tvf1 = (TextView) findViewById(R.id.finalresult_p2);
									tvf1.setVisibility(View.VISIBLE);
									tvf1.setText(getString(R.string.game_tied));

									final TextView tvf2 = (TextView) findViewById(R.id.finalresult_p1);
									tvf2.setVisibility(View.VISIBLE);
									tvf2.setText(getString(R.string.game_tied));
								}
							}
						}.start();
						// Mirror of player 1's count-up that reports a player 2 win. With the tie
						// branch in both, every outcome sets timerEnded back to true in one of the
						// two onFinish handlers.
						new CountDownTimer(reward2 * 20, 1) {
							public void onTick(long millisUntilFinished) {
								tvf_2.setText(" " +(reward2 - (millisUntilFinished/20)));
							}
							public void onFinish() {
								tvf_2.setText(" " +reward2);
								if(reward1 < reward2){
									timerEnded = true;
									final TextView tvf1 = (TextView) findViewById(R.id.finalresult_p2);
									tvf1.setVisibility(View.VISIBLE);
									tvf1.setText(getString(R.string.you_won));

									final TextView tvf2 = (TextView) findViewById(R.id.finalresult_p1);
									tvf2.setVisibility(View.VISIBLE);
									tvf2.setText(getString(R.string.you_lose));
								}
								else if(reward1 == reward2){
									timerEnded = true;
									final TextView tvf1 = (TextView) findViewById(R.id.finalresult_p2);
									tvf1.setVisibility(View.VISIBLE);
									tvf1.setText(getString(R.string.game_tied));

									final TextView tvf2 = (TextView) findViewById(R.id.finalresult_p1);
									tvf2.setVisibility(View.VISIBLE);
									tvf2.setText(getString(R.string.game_tied));
								}
							}
						}.start();
					}
				}.start();
			}
		}.start();
	}


	/**
	 * Handles a tap on one of player 1's four buttons by comparing the button's position with
	 * opt_id[index1]. Either way the buttons are disabled, the answer is written into the question
	 * by replaceDash_p1, and the score and progress bar change. The next question then slides in:
	 * 400 ms after a right answer, or 300 + 400 ms after a wrong one, which keeps the red and
	 * green marks visible longer.
	 */
	public void checkOption1(View v){

		boolean correct = false;
		switch(v.getId()){

		case  R.id.opt1_1: 
			if(opt_id[index1] == 0) correct = true;
			break;

		case  R.id.opt2_1: 
			if(opt_id[index1] == 1) correct = true;
			break;

		case R.id.opt3_1:
			if(opt_id[index1] == 2) correct = true;
			break;

		case R.id.opt4_1:
			if(opt_id[index1] == 3) correct = true;
			break;

		}

		// A right answer adds pointValue, 10 with start()'s setting.
		if(correct){
			correct1++;
			reward1 = reward1 + pointValue;
			right_1.setText(" "+ reward1);
			// Must run while index1 still points at the question just answered.
			replaceDash_p1(index1, ques_1);
			// index1 advances before the delayed callback runs, so onFinish below loads the next
			// question's text and options.
			index1++;
			// Disabling the buttons during the slide stops a second tap from scoring the same
			// question twice.
			for(int i = 0; i < 4; i++)
				options_p1[i].setClickable(false);
			final ImageView img = (ImageView) findViewById(R.id.resImage_p1);
			img.setVisibility(View.VISIBLE);
			img.setImageDrawable(getResources().getDrawable(R.drawable.right));
			Animation slidOut = AnimationUtils.loadAnimation(
					getApplicationContext(),R.anim.slide_out_left);
			View rl1 = findViewById(R.id.qRL_p1);
			rl1.startAnimation(slidOut);
			// Blocks back presses until the new question has slid in.
			timerEnded = false;
			new CountDownTimer(400, 1) {

				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					timerEnded = true;
					Animation slidIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_right);
					View rl1 = findViewById(R.id.qRL_p1);

					rl1.startAnimation(slidIn);
					ques_1.setText(qStr[index1]);
					// Shows index1, the count of answered questions, which continues from the "0"
					// that start() writes.
					qno_1.setText(getString(R.string.q_no) + ": " + (index1));
					// Options come from the same list for both players, so player 1 sees exactly
					// the choices generated for this question number.
					String[] ops = opts.get(index1);

					img.setVisibility(View.GONE);
					for(int i = 0; i < 4; i++){
						options_p1[i].setText(ops[i]);
						options_p1[i].setClickable(true);
					}
				}
			}.start();
			// If the round clock's last recorded remaining time is 0, the result sequence is
			// started from here as well.
			if(timeLeft == 0){
				showResult();
			}
			soundManager.playCorrect();

		}else{
			switch(v.getId()){

			case  R.id.opt1_1:
				options_p1[0].setTextColor(getResources().getColor(R.color.red));
				break;

			case  R.id.opt2_1:
				options_p1[1].setTextColor(getResources().getColor(R.color.red));
				break;

			case R.id.opt3_1:
				options_p1[2].setTextColor(getResources().getColor(R.color.red));
				break;

			case R.id.opt4_1:
				options_p1[3].setTextColor(getResources().getColor(R.color.red));
				break;
			}
			// opt_id holds a button index, so it picks the right button directly and shows it
			// green beside the red tapped one.
			options_p1[opt_id[index1]].setTextColor(getResources().getColor(R.color.green));
			for(int i = 0; i < 4; i++){
				options_p1[i].setClickable(false);
				
			}
			final ImageView img = (ImageView) findViewById(R.id.resImage_p1);
			img.setVisibility(View.VISIBLE);
			img.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
			// Fills the blank with the right answer while index1 still points at this question.
			replaceDash_p1(index1, ques_1);
			for(int i = 0; i < 4; i++)
				options_p1[i].setClickable(false);

			// Short delay before the next question; myCountDownTimer keeps the round clock so
			// onBackPressed can still cancel it.
			new CountDownTimer(300, 10) {

				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					// Unlike the right-answer path, index1 advances only after the 300 ms pause,
					// once the red and green marks have been shown.
					index1++;

					Animation slidOut = AnimationUtils.loadAnimation(
							getApplicationContext(),R.anim.slide_out_left);
					View rl1 = findViewById(R.id.qRL_p1);
					rl1.startAnimation(slidOut);
					// Back stays blocked from the start of the slide-out until the next question
					// is in place.
					timerEnded = false;
					new CountDownTimer(400, 1) {

						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							timerEnded = true;
							View rl = findViewById(R.id.qRL_p1);
							Animation slidIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_right);
							rl.startAnimation(slidIn);
							ques_1.setText(qStr[index1]);
							qno_1.setText(getString(R.string.q_no) + ": " + (index1));
							img.setVisibility(View.GONE);
							String[] ops = opts.get(index1);
							for(int i = 0; i < 4; i++){
								options_p1[i].setText(ops[i]);
								options_p1[i].setClickable(true);
								// Clears the red and green marks. The right-answer path does not
								// need this because this path always resets the colours before
								// making the buttons clickable again.
								options_p1[i].setTextColor(getResources().getColor(R.color.buttonTxt));
							}
						}
					}.start();
				}
			}.start();
			// The penalty is half a right answer and the score is clamped at 0. For example, with
			// pointValue 10 and reward1 = 3 the result would be -2, so it is stored as 0.
			wrong1++;
			reward1 = reward1 - pointValue/2;
			if(reward1 < 0) reward1 = 0;
			right_1.setText(" "+ reward1);
			Vibrator vib = (Vibrator)getSystemService(VIBRATOR_SERVICE); 
			// Vibrates for 75 ms only when the vibration setting is on.
			if(MenuFunctions.getVib(MultiFillBlankActivity.this)){
				vib.vibrate(75);
			}
			// Shakes only player 1's half of the screen, so the other player's side is unaffected.
			playerLayout1.startAnimation(shakeAnim);
			if(timeLeft == 0){
				showResult();
			}
		}

		// The bar shows player 1's share of all points: reward1 = 30 and reward2 = 10 give max 40
		// and progress 30, three quarters full. While both scores are 0 it sits at half (1 of 2),
		// matching initialize().
		if(reward1+reward2 > 0){
			progressBar.setMax(reward1+reward2);
			if(reward1 > 0)
			progressBar.setProgress(reward1);
			else{
				progressBar.setProgress(0);
			}
		}else{
			progressBar.setMax(2);
			progressBar.setProgress(1);
		}

	}

	/**
	 * Player 2's version of checkOption1, using index2, reward2, the _2 views and replaceDash_p2.
	 * Both players share qStr, opts and opt_id, so each meets the same questions in the same
	 * order, and both update the one progress bar.
	 */
	public void checkOption2(View v){

		boolean correct = false;
		switch(v.getId()){

		case  R.id.opt1_2: 
			if(opt_id[index2] == 0) correct = true;
			break;

		case  R.id.opt2_2: 
			if(opt_id[index2] == 1) correct = true;
			break;

		case R.id.opt3_2:
			if(opt_id[index2] == 2) correct = true;
			break;

		case R.id.opt4_2:
			if(opt_id[index2] == 3) correct = true;
			break;
		}

		if(correct){
			correct2++;
			reward2 = reward2 + pointValue;
			right_2.setText(" "+ reward2);
			// Must run while index2 still points at the question just answered.
			replaceDash_p2(index2, ques_2);
			// Advancing now makes the delayed callback load the following question for player 2.
			index2++;
			for(int i = 0; i < 4; i++)
				options_p2[i].setClickable(false);
			final ImageView img = (ImageView) findViewById(R.id.resImage_p2);
			img.setVisibility(View.VISIBLE);
			img.setImageDrawable(getResources().getDrawable(R.drawable.right));
			Animation slidOut = AnimationUtils.loadAnimation(
					getApplicationContext(),R.anim.slide_out_left);
			View rl_2 = findViewById(R.id.qRL_p2);
			rl_2.startAnimation(slidOut);

			// Blocks back presses during player 2's transition as well. The flag is shared, so a
			// transition on either side blocks exit.
			timerEnded = false;
			new CountDownTimer(400, 1) {

				public void onTick(long millisUntilFinished) {

				}

				public void onFinish() {
					timerEnded = true;
					View rl2 = findViewById(R.id.qRL_p2);
					Animation slidIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_right);
					rl2.startAnimation(slidIn);
					ques_2.setText(qStr[index2]);
					qno_2.setText(getString(R.string.q_no) + ": " + (index2));
					String[] ops = opts.get(index2);
					img.setVisibility(View.GONE);
					for(int i = 0; i < 4; i++){
						options_p2[i].setText(ops[i]);
						options_p2[i].setClickable(true);
					}
				}
			}.start();
			
			// Starts the result sequence if the round clock last recorded 0 ms left.
			if(timeLeft == 0){
				showResult();
			}
			soundManager.playCorrect();
		}else{

			switch(v.getId()){

			case  R.id.opt1_2:
				options_p2[0].setTextColor(getResources().getColor(R.color.red));
				break;

			case  R.id.opt2_2:
				options_p2[1].setTextColor(getResources().getColor(R.color.red));
				break;

			case R.id.opt3_2:
				options_p2[2].setTextColor(getResources().getColor(R.color.red));
				break;

			case R.id.opt4_2:
				options_p2[3].setTextColor(getResources().getColor(R.color.red));
				break;
			}
			// Marks the right option green beside the red tapped one on player 2's buttons.
			options_p2[opt_id[index2]].setTextColor(getResources().getColor(R.color.green));
			for(int i = 0; i < 4; i++)
				options_p2[i].setClickable(false);

			final ImageView img = (ImageView) findViewById(R.id.resImage_p2);
			img.setVisibility(View.VISIBLE);
			img.setImageDrawable(getResources().getDrawable(R.drawable.wrong));

			// Fills player 2's blank before index2 moves on.
			replaceDash_p2(index2, ques_2);
			for(int i = 0; i < 4; i++)
				options_p2[i].setClickable(false);

			new CountDownTimer(300, 10) {

				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() { 
					// index2 moves on only after the 300 ms pause, as in player 1's wrong-answer
					// path.
					index2++;

					Animation slidOut = AnimationUtils.loadAnimation(
							getApplicationContext(),R.anim.slide_out_left);
					View rl2 = findViewById(R.id.qRL_p2);
					rl2.startAnimation(slidOut);
					timerEnded = false;
					new CountDownTimer(400, 1) {

						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() { 
							timerEnded = true;
							View rl = findViewById(R.id.qRL_p2);
							Animation slidIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_right);
							rl.startAnimation(slidIn);
							ques_2.setText(qStr[index2]);
							qno_2.setText(getString(R.string.q_no) + ": " + (index2));
							img.setVisibility(View.GONE);

							String[] ops = opts.get(index2);
							for(int i = 0; i < 4; i++){
								options_p2[i].setText(ops[i]);
								options_p2[i].setClickable(true);
								// Resets the red and green marks before player 2 can tap again.
								options_p2[i].setTextColor(getResources().getColor(R.color.buttonTxt));
							}
						} 
					}.start();
				}
			}.start();
			wrong2++;
			// Same half-point penalty and clamp at 0 as for player 1.
			reward2 = reward2 - pointValue/2;
			if(reward2 < 0) reward2 = 0;
			right_2.setText(" "+ reward2);
			Vibrator vib = (Vibrator)getSystemService(VIBRATOR_SERVICE); 
			if(MenuFunctions.getVib(MultiFillBlankActivity.this)){
				vib.vibrate(75);
			}
			playerLayout2.startAnimation(shakeAnim);
			if(timeLeft == 0){
				showResult();
			}
		}

		// Same calculation as in checkOption1, so the bar always shows player 1's share whichever
		// player just answered.
		if(reward1+reward2 > 0){
			progressBar.setMax(reward1+reward2);
			if(reward1 > 0)
			progressBar.setProgress(reward1);
			else{
				progressBar.setProgress(0);
			}
		}else{
			progressBar.setMax(2);
			progressBar.setProgress(1);
		}
	}

	
	 /**
	  * Counts exits in a stored counter and considers an ad only once the counter is above 2.
	  * Counters 0, 1 and 2 are each raised by one, so starting from 0 the fourth exit is the first
	  * with a chance. After that, each exit shows a loaded ad on a coin flip, and only a shown ad
	  * resets the counter to 0.
	  */
	 public void displayInterstitial() {
		 int l = MenuFunctions.getGame_AD_COUNTER(MultiFillBlankActivity.this);
		 if(l > 2){
			 // interstitialLoaded is true only after loadInterstitial has created the ad object,
			 // so interstitial is not touched while null. isLoaded() then checks that the ad has
			 // actually arrived.
			 if (interstitialLoaded) {
				 Random r = new Random();
			 if(interstitial.isLoaded()){
				 boolean o = r.nextBoolean();
				 if(o){
					 interstitial.show();
					 MenuFunctions.setGame_AD_COUNTER(MultiFillBlankActivity.this,0);
				 }
				 }
			 }
		 }else{
			 // Below the threshold the counter only grows; the ad is not considered.
			 l++;
			 MenuFunctions.setGame_AD_COUNTER(MultiFillBlankActivity.this, l);
		 }
    }
	
	
	/**
	 * Builds question ind. It picks a mode in [caseBase, caseBase + caseCount), draws small random
	 * operands, and writes an equation with one operand replaced by "__" and the result after "=".
	 * The hidden operand goes to genop[3]; three wrong options are then drawn around it, and all
	 * four are shuffled into opts and opt_id. Modes 0 to 61 each have a case, and any higher mode
	 * goes to default.
	 */
	public void generateQ(int ind){
		int var0;
		int var1;
		int var2;
		int var3;
		int var4;
		int var5;
		int j;
		int genop[] = new int[4];
		// For example, caseBase 4 and caseCount 10 give modes 4 to 13.
		int mode = random.nextInt(caseCount);
		mode = caseBase + mode;
		switch (mode) {
		// Modes 0 to 3 are one-step equations: a sum, difference, product or quotient of a 3–17
		// operand and a 3–12 operand.
		case 0: 
			var0 = random.nextInt(15)+3;
			var1 = random.nextInt(10)+3;
			answer = var0 + var1;
			if(random.nextBoolean()){
				questionText = "__ + " + var1 + " = " + answer;
				genop[3] = var0;
			}else{
				questionText = var0 + " + __ = " + answer;
				genop[3] = var1;
			}
			break;

		case 1:
			var0 = random.nextInt(15)+3;
			var1 = random.nextInt(10)+3;
			// The larger operand goes first, so the shown result is never negative. For example,
			// var0 = 5 and var1 = 9 give "9 - __ = 4" (expects 5) or "__ - 5 = 4" (expects 9).
			if(var0 < var1){
				answer = var1-var0;
				if(random.nextBoolean()){
					questionText = var1 + " - __ = " + answer;
					genop[3] = var0;
				}
				else{
					questionText = "__ - " + var0 + " = " + answer;
					genop[3] = var1;
				}
			}else{
				answer = var0-var1;
				if(random.nextBoolean()){
					questionText = "__ - " + var1 + " = " + answer;
					genop[3] = var0;
				}
				else{
					questionText = var0 + " - __ = " + answer;
					genop[3] = var1;
				}
			}
			break;

		case 2: 
			var0 = random.nextInt(15)+3;
			var1 = random.nextInt(10)+3;	
			answer = var0*var1;
			if(random.nextBoolean()){
				questionText = "__ × " + var1 + " = " + answer;
				genop[3] = var0;
			}else{
				questionText = var0 + " × __ = " + answer;
				genop[3] = var1;
			}
			break;

		case 3:
			var0 = random.nextInt(15)+3;
			var1 = random.nextInt(10)+3;
			answer = var0*var1;
			// The dividend is built as a product, so the division is exact. For example, var0 = 6
			// and var1 = 4 give v = 24 and "__ ÷ 4 = 6" (expects 24) or "24 ÷ __ = 6" (expects 4).
			int v = answer;
			answer = answer/var1;
			if(random.nextBoolean()){
				questionText = "__ ÷ " + var1 + " = " + answer;
				genop[3] = v;
			}else{
				questionText = v + " ÷ __ = " + answer;
				genop[3] = var1;
			}	
			break;

		// Modes 4 and up mix several terms, and the blank can fall on any operand the text shows.
		case 4: 
			var0 = random.nextInt(15)+3;
			var1 = random.nextInt(10)+3;
			var2 = random.nextInt(10)+3;
			answer = var0 +var1+var2;
			j = random.nextInt(3);
			if(j == 0){
				questionText = "__ + " + var1 + " + " + var2 + " = "+ answer;
				genop[3] = var0;
			}else if(j == 1){
				questionText = var0 + " + __ + " + var2 + " = "+ answer;
				genop[3] = var1;
			}else{
				questionText = var0 + " + " + var1 + " + __ = "+ answer;
				genop[3] = var2;
			}
			break;

		case 5: 
			var0 = random.nextInt(15)+3;
			var1 = random.nextInt(10)+3;
			var2 = random.nextInt(10)+3;
			var3 = var0+var1;
			// When the sum would not exceed var2, the equation is rewritten as var2 minus the
			// other two, so the result is not negative.
			if(var3 > var2){
				answer = var0 +var1-var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = "__ + " + var1 + " - " + var2 + " = "+ answer;
					genop[3] = var0;
				}else if(j == 1){
					questionText = var0 + " + __ - " + var2 + " = "+ answer;
					genop[3] = var1;
				}else{
					questionText = var0 + " + " + var1 + " - __ = "+ answer;
					genop[3] = var2;
				}
			}
			else{
				answer = var2-var1-var0;
				j = random.nextInt(3);
				if(j == 0){
					questionText = "__ - " + var1 + " - " + var0 + " = "+ answer;
					genop[3] = var2;
				}else if(j == 1){
					questionText = var2 + " - __ - " + var0 + " = "+ answer;
					genop[3] = var1;
				}else{
					questionText = var2 + " - " + var1 + " - __ = "+ answer;
					genop[3] = var0;
				}
			}
			break;

		// Square modes: var1 is var0², and in the subtraction form whichever side is larger goes
		// first.
		case 6: 
			var0 = random.nextInt(15)+3;
			var1 = var0*var0;
			var2 = random.nextInt(20)+3;
			if(random.nextBoolean()){
				answer = var1 +var2;
				if(random.nextBoolean()){
					questionText = "__² + " + var2 + " = "+ answer;
					genop[3] = var0;
				}else {
					questionText = var0 + "² + __ = "+ answer;
					genop[3] = var2;
				}
			}
			else{
				if(var1 > var2){
					answer = var1-var2;
					if(random.nextBoolean()){
						questionText = "__² - " + var2 + " = "+ answer;
						genop[3] = var0;
					}else {
						questionText = var0 + "² - __ = "+ answer;
						genop[3] = var2;
					}
				}else{
					answer = var2-var1;
					if(random.nextBoolean()){
						questionText = "__ - " + var0 + "² = "+ answer;
						genop[3] = var2;
					}else {
						questionText = var2 + " - __² = "+ answer;
						genop[3] = var0;
					}
				}
			}
			break;

		// Square-root modes put var1 = var0² under the root, so the root is a whole number. The
		// blank can be the radicand itself: var0 = 5 and var2 = 4 give "√__ + 4 = 9", which
		// expects 25.
		case 7: 
			var0 = random.nextInt(15)+3;
			var1 = var0*var0;
			var2 = random.nextInt(20)+3;
			if(random.nextBoolean()){
				answer = var0+var2;
				if(random.nextBoolean()){
					questionText = "√__ + "+ var2 + " = "+ answer;
					genop[3] = var1;
				}else {
					questionText = "√" +var1+ " + __ = "+ answer;
					genop[3] = var2;
				}
			}
			else{
				if(var0 > var2){
					answer = var0-var2;
					if(random.nextBoolean()){
						questionText = "√__ - "+ var2 + " = "+ answer;
						genop[3] = var1;
					}else {
						questionText = "√" +var1+ " - __ = "+ answer;
						genop[3] = var2;
					}
				}else{
					answer = var2-var0;
					if(random.nextBoolean()){
						questionText = "__ - √"+var1+" = "+ answer;
						genop[3] = var2;
					}else {
						questionText = var2 + " - √__ = "+ answer;
						genop[3] = var1;
					}
				}
			}
			break;

		case 8: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(8)+3;
			var2 = random.nextInt(5)+3;
			answer = var0*var1*var2;
			int k =  random.nextInt(3);
			if(k == 0){
				questionText = "__ × "+var1+" × "+var2+ " = "+answer;
				genop[3] = var0;
			}else if(k == 1){
				questionText = var0+" × __ × "+var2+ " = "+answer;
				genop[3] = var1;
			}else{
				questionText = var0+" × "+var1+" × __ = "+answer;
				genop[3] = var2;
			}
			break;

		// var3 is var0 × var1, so var3 ÷ var1 is exactly var0 before it is multiplied by var2.
		case 9: 
			var0 = random.nextInt(11)+3;
			var1 = random.nextInt(11)+3;
			var2 = random.nextInt(11)+3;
			var3 = var0*var1;
			answer = (var3/var1)*var2;
			k =  random.nextInt(3);
			if(k == 0){
				questionText = "__ ÷ "+var1+" × "+var2+ " = "+answer;
				genop[3] = var3;
			}else if(k == 1){
				questionText = var3+" ÷ __ × "+var2+ " = "+answer;
				genop[3] = var1;
			}else{
				questionText = var3+" ÷ "+var1+" × __ = "+answer;
				genop[3] = var2;
			}
			break;

		// var3 is the product of all three operands, so both divisions are exact and answer equals
		// var0.
		case 10: 
			var0 = random.nextInt(11)+3;
			var1 = random.nextInt(7)+3;
			var2 = random.nextInt(5)+3;
			var3 = var0*var1*var2;
			answer = (var3/var1)/var2;
			k =  random.nextInt(3);
			if(k == 0){
				questionText = "(__ ÷ "+var1+") ÷ "+var2+ " = "+answer;
				genop[3] = var3;
			}else if(k == 1){
				questionText = "("+var3+ " ÷ __) ÷ "+var2+ " = "+answer;
				genop[3] = var1;
			}else{
				questionText = "("+ var3 +" ÷ "+var1+") ÷ __ = "+answer;
				genop[3] = var2;
			}
			break;

		// Modes 11 and 12 build the same equation forms as modes 5 and 6.
		case 11: 
			var0 = random.nextInt(15)+3;
			var1 = random.nextInt(10)+3;
			var2 = random.nextInt(10)+3;
			var3 = var0+var1;
			if(var3 > var2){
				answer = var0 +var1-var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = "__ + " + var1 + " - " + var2 + " = "+ answer;
					genop[3] = var0;
				}else if(j == 1){
					questionText = var0 + " + __ - " + var2 + " = "+ answer;
					genop[3] = var1;
				}else{
					questionText = var0 + " + " + var1 + " - __ = "+ answer;
					genop[3] = var2;
				}
			}
			else{
				answer = var2-var1-var0;
				j = random.nextInt(3);
				if(j == 0){
					questionText = "__ - " + var1 + " - " + var0 + " = "+ answer;
					genop[3] = var2;
				}else if(j == 1){
					questionText = var2 + " - __ - " + var0 + " = "+ answer;
					genop[3] = var1;
				}else{
					questionText = var2 + " - " + var1 + " - __ = "+ answer;
					genop[3] = var0;
				}
			}
			break;

		case 12: 
			var0 = random.nextInt(15)+3;
			var1 = var0*var0;
			var2 = random.nextInt(20)+3;
			if(random.nextBoolean()){
				answer = var1 +var2;
				if(random.nextBoolean()){
					questionText = "__² + " + var2 + " = "+ answer;
					genop[3] = var0;
				}else {
					questionText = var0 + "² + __ = "+ answer;
					genop[3] = var2;
				}
			}
			else{
				if(var1 > var2){
					answer = var1-var2;
					if(random.nextBoolean()){
						questionText = "__² - " + var2 + " = "+ answer;
						genop[3] = var0;
					}else {
						questionText = var0 + "² - __ = "+ answer;
						genop[3] = var2;
					}
				}else{
					answer = var2-var1;
					if(random.nextBoolean()){
						questionText = var2 + " - __² = "+ answer;
						genop[3] = var0;
					}else {
						questionText = "__ - " + var0 + "² = "+ answer;
						genop[3] = var2;
					}
				}
			}
			break;

		// Both branches compute the same answer; only the written order of the product changes.
		case 13: 
			var0 = random.nextInt(10)+3;
			var1 = var0*var0;
			var2 = random.nextInt(7)+3;
			if(random.nextBoolean()){
				answer = var1 * var2;
				if(random.nextBoolean()){
					questionText = "__² × " + var2 + " = "+ answer;
					genop[3] = var0;
				}else {
					questionText = var0 + "² × __ = "+ answer;
					genop[3] = var2;
				}
			}
			else{
				answer = var1 * var2;
				if(random.nextBoolean()){
					questionText = var2 + " × __² = "+ answer;
					genop[3] = var0;
				}else {
					questionText = "__ × " + var0 + "² = "+ answer;
					genop[3] = var2;
				}
			} 
			break;

		case 14:
			var0 = random.nextInt(10)+3;
			var1 = var0*var0;
			var2 = random.nextInt(7)+3;
			if(random.nextBoolean()){
				answer = var0*var2;
				if(random.nextBoolean()){
					questionText = "√__ × " + var2 + " = "+ answer;
					genop[3] = var1;
				}else {
					questionText = "√" + var1 + " × __" + " = "+ answer;
					genop[3] = var2;
				}
			}
			else{
				answer = var0*var2;
				if(random.nextBoolean()){
					questionText = "__ × √" + var1 + " = "+ answer;
					genop[3] = var2;
				}else {
					questionText = var2 + " × √__ = "+ answer;
					genop[3] = var1;
				}
			} 
			break;

		// var2 = var0 × var1, so the bracket is exactly var0 and the answer is var0².
		case 15: 
			var0 = random.nextInt(9)+3;
			var1 = random.nextInt(7)+3;
			var2 = var0 * var1;
			answer = var0 * var0;
			if(random.nextBoolean()){
				questionText = "(__÷" +var1+ ")² = "+ answer;
				genop[3] = var2;
			}else{
				questionText = "("+var2+"÷__)² = "+ answer;
				genop[3] = var1;
			}
			break;

		// var2 = var0² × var1, so var2 ÷ var1 is a perfect square whose root is var0.
		case 16: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(7)+3; 
			var2 = var0*var0*var1;
			answer = var0;
			if(random.nextBoolean()){
				questionText = "√(__÷" +var1 + ") = "+ answer;
				genop[3] = var2;
			}else {
				questionText = "√("+var2+"÷__) = "+ answer;
				genop[3] = var1;
			}
			break;

		case 17: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(7)+3; 
			answer = var0*var0 + var1*var1;
			if(random.nextBoolean()){
				questionText = "__² + " +var1+ "² = "+ answer;
				genop[3] = var0;
			}else {
				questionText = var0+"² + __² = "+ answer;
				genop[3] = var1;
			}
			break;

		case 18: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(7)+3; 
			var2 = var0*var0;
			var3 = var1*var1;
			answer = var0 + var1;
			if(random.nextBoolean()){
				questionText = "√__ + √"+var3+" = "+ answer;
				genop[3] = var2;
			}else {
				questionText ="√"+var2+" + √__ = "+ answer;
				genop[3] = var3;
			}
			break;

		case 19: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(7)+3;
			var2 = var0*var0;
			var3 = var1*var1;
			if(var2 > var3){
				answer = var2-var3;
				if(random.nextBoolean()){
					questionText = "__² - "+var1+"² = "+ answer;
					genop[3] = var0;
				}else {
					questionText = var0+"² - __² = "+ answer;
					genop[3] = var1;
				}
			}else{
				answer = var3-var2;
				if(random.nextBoolean()){
					questionText = "__² - "+var0+"² = "+ answer;
					genop[3] = var1;
				}else {
					questionText = var1+"² - __² = "+ answer;
					genop[3] = var0;
				}
			}

			break;

		case 20:
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(7)+3;
			var2 = var0*var0;
			var3 = var1*var1; 
			if(var0 > var1){
				answer = var0 - var1 ;
				if(random.nextBoolean()){
					questionText = "√__ - √"+var3+" = "+ answer;
					genop[3] = var2;
				}else {
					questionText = "√"+var2+" - √__ = "+ answer;
					genop[3] = var3;
				}
			}else{
				answer = var1 - var0 ;
				if(random.nextBoolean()){
					questionText = "√__ - √"+var2+" = "+ answer;
					genop[3] = var3;
				}else {
					questionText = "√"+var3+" - √__ = "+ answer;
					genop[3] = var2;
				}
			}
			break;

		case 21: 
			var0 = random.nextInt(5)+3;
			var1 = random.nextInt(7)+3; 
			answer = var0*var0*var1*var1;
			if(random.nextBoolean()){
				questionText = "__² × "+var1+"² = "+ answer;
				genop[3] = var0;
			}else {
				questionText = var0+"² × __² = "+ answer;
				genop[3] = var1;
			}
			break;

		case 22: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(7)+3; 
			var2 = var0*var0;
			var3 = var1*var1;
			answer = var0 * var1;
			if(random.nextBoolean()){
				questionText = "√__ × √"+var3+ " = "+ answer;
				genop[3] = var2;
			}else {
				questionText =  "√"+var2+" × √__ = "+ answer;
				genop[3] = var3;
			}
			break;

		// var3 = (var0 × var1)² and var4 = var0², so √var3 ÷ √var4 is exactly var1. For example,
		// var0 = 3 and var1 = 4 give √144 ÷ √9 = 4.
		case 23: 
			var0 = random.nextInt(5)+3;
			var1 = random.nextInt(6)+3;
			var2 = var1*var0;
			var3 = var2*var2;
			var4 = var0*var0;
			answer = var1;
			if(random.nextBoolean()){
				questionText  =  "√__ ÷ √"+var4+" = "+ answer;
				genop[3] = var3;
			}else {
				questionText  = "√"+var3+" ÷ √__ = "+ answer;
				genop[3] = var4;
			}
			break;

		// var2 = var1 × var0, so var2² ÷ var0² is exactly var1².
		case 24: 
			var0 = random.nextInt(5)+3;
			var1 = random.nextInt(6)+3;
			var2 = var1 * var0;
			answer = var1*var1;
			if(random.nextBoolean()){
				questionText = "__² ÷ "+var0+"² = "+ answer;
				genop[3] = var2;
			}else {
				questionText = var2+"² ÷ __² = "+ answer;
				genop[3] = var0;
			}
			break;

		// Modes 25 and 26 are the same four-term sum with larger operands, and the blank can be in
		// any of the four positions.
		case 25: 
			var0 = random.nextInt(20)+10;
			var1 = random.nextInt(20)+8;
			var2 = random.nextInt(20)+5;
			var3 = random.nextInt(20)+5;
			answer = var0+var1+var2+var3;
			j = random.nextInt(4);
			if(j == 0){
				questionText = "__ + " +var1+" + " +var2+" + " +var3+" = "+answer;
				genop[3] = var0;
			}else  if(j == 1){
				questionText = var0+ " + __ + " + var2+" + " +var3+" = "+answer;
				genop[3] = var1;
			}else  if(j == 2){
				questionText = var0+ " + " +var1+" + __ + " +var3+" = "+answer;
				genop[3] = var2;
			}else{
				questionText = var0+ " + " +var1+" + " +var2+" + __ = "+answer;
				genop[3] = var3;
			}
			break;

		case 26: 
			var0 = random.nextInt(20)+10;
			var1 = random.nextInt(20)+8;
			var2 = random.nextInt(20)+5;
			var3 = random.nextInt(20)+5;
			answer = var0+var1+var2+var3;
			j = random.nextInt(4);
			if(j == 0){
				questionText = "__ + " +var1+" + " +var2+" + " +var3+" = "+answer;
				genop[3] = var0;
			}else  if(j == 1){
				questionText = var0+ " + __ + " + var2+" + " +var3+" = "+answer;
				genop[3] = var1;
			}else  if(j == 2){
				questionText = var0+ " + " +var1+" + __ + " +var3+" = "+answer;
				genop[3] = var2;
			}else{
				questionText = var0+ " + " +var1+" + " +var2+" + __ = "+answer;
				genop[3] = var3;
			}
			break;

		case 27: 
			var0 = random.nextInt(20)+10;
			var1 = random.nextInt(20)+8;
			var2 = random.nextInt(20)+5;
			var3 = random.nextInt(20)+15;
			var4 = var0+var1+var2;
			// When the three-term sum is not above var3, the equation is flipped to var3 minus the
			// other three, which keeps the result from going negative.
			if(var4 > var3){
				answer = var4 - var3;
				j = random.nextInt(4);
				if(j == 0){
					questionText = "__ + " +var1+" + " +var2+" - " +var3+" = "+answer;
					genop[3] = var0;
				}else  if(j == 1){
					questionText = var0+ " + __ + " + var2+" - " +var3+" = "+answer;
					genop[3] = var1;
				}else  if(j == 2){
					questionText = var0+ " + " +var1+" + __ - " +var3+" = "+answer;
					genop[3] = var2;
				}else{
					questionText =var0+ " + " +var1+" + " +var2+" - __ = "+ answer;
					genop[3] = var3;
				}
			}
			else{
				answer = var3-var0-var1-var2;
				questionText = var3+" - " +var1+" - "+var2+" - " +var0+" = "+answer;
				j = random.nextInt(4);
				if(j == 0){
					questionText = var3+" - " +var1+" - "+var2+" - __ = "+answer;
					genop[3] = var0;
				}else  if(j == 1){
					questionText = var3+" - __ - " + var2+" - " +var0+" = "+answer;
					genop[3] = var1;
				}else  if(j == 2){
					questionText = var3+" - " +var1+" - __ - " +var0+" = "+answer;
					genop[3] = var2;
				}else{
					questionText = "__ - " +var1+" - "+var2+" - " +var0+" = "+answer;
					genop[3] = var3;
				}
			}
			break;

		case 28: 
			var0 = random.nextInt(20)+10;
			var1 = random.nextInt(20)+8;
			var2 = random.nextInt(20)+5;
			var3 = random.nextInt(20)+5;
			var4 = var0+var1;
			var5 = var2+var3;
			// Compares the two pairs so the subtraction form can start from the larger side. The
			// else branch writes var2 + var3 first and subtracts var0 and var1.
			if(var4 > var5){
				answer = var4  - var2 - var3;
				if(random.nextBoolean()){
					j = random.nextInt(4);
					if(j == 0){
						questionText = "__ + " +var1+" - " +var2+" - " +var3+" = "+answer;
						genop[3] = var0;
					}else  if(j == 1){
						questionText = var0+ " + __ - " + var2+" - " +var3+" = "+answer;
						genop[3] = var1;
					}else  if(j == 2){
						questionText = var0+ " + " +var1+" - __ - " +var3+" = "+answer;
						genop[3] = var2;
					}else{
						questionText =var0+ " + " +var1+" - " +var2+" - __ = "+ answer;
						genop[3] = var3;
					}
				}
				else{
					j = random.nextInt(4);
					if(j == 0){
						questionText = "__ - " +var2+" + " +var1+" - " +var3+" = "+answer;
						genop[3] = var0;
					}else  if(j == 1){
						questionText = var0+ " - " + var2+" + __ - " +var3+" = "+answer;
						genop[3] = var1;
					}else  if(j == 2){
						questionText = var0+ " - __ + " +var1+" - " +var3+" = "+answer;
						genop[3] = var2;
					}else{
						questionText =var0+ " - " +var2+" + " +var1+" - __ = "+ answer;
						genop[3] = var3;
					}
				}			
			}
			else{
				answer = (var5 - var0 - var1);
				j = random.nextInt(4);
				if(j == 0){
					questionText = var2+" + " +var3+" - __ - "+var1+" = " + answer;
					genop[3] = var0;
				}else  if(j == 1){
					questionText = var2+ " + " + var3+" - "+var0+" - __ = "+answer;
					genop[3] = var1;
				}else  if(j == 2){
					questionText = "__ + " +var3+" - " +var0+" - "+var1+" = "+answer;
					genop[3] = var2;
				}else{
					questionText = var2+" + __ - " +var0+" - "+var1+" = "+answer;
					genop[3] = var3;
				}
			}
			break;

		// Cube modes use "³" and "³√"; cube roots are always shown over a value built as var0³, so
		// they come out whole.
		case 29: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(30)+10; 
			answer = var0*var0*var0+var1; 
			if(random.nextBoolean()){
				questionText =  "__³ + " +var1+ " = "+ answer;
				genop[3] = var0;
			}else {
				questionText = var0+"³ + __ = "+ answer;
				genop[3] = var1;
			}
			break;

		case 30: 
			var0 = random.nextInt(10)+3;
			var1 = var0*var0*var0;
			var2 = random.nextInt(30)+10; 
			answer = var0 + var2;
			if(random.nextBoolean()){
				questionText = "³√__ + " +var2+ " = "+ answer;
				genop[3] = var1;
			}else {
				questionText = "³√"+var1+" + __ = "+ answer;
				genop[3] = var2;
			}
			break;

		case 31: 
			var0 = random.nextInt(10)+3;
			var1 = var0*var0*var0;
			var2 = random.nextInt(20)+5; 	
			if(var1 > var2){
				answer = var1 - var2;
				questionText = var0+"³ - " +var2+ " = "+ answer;
				if(random.nextBoolean()){
					questionText = "__³ - " +var2+ " = "+ answer;
					genop[3] = var0;
				}else {
					questionText = var0+"³ - __ = "+ answer;
					genop[3] = var2;
				}
			}
			else{
				answer = var2 - var1;
				questionText = var2+" - " +var0+"³ = "+ answer;
				if(random.nextBoolean()){
					questionText = var2+" - " +"__³ = "+ answer;
					genop[3] = var0;
				}else {
					questionText = "__ - " + var0+"³ = "+ answer;
					genop[3] = var2;
				}
			}
			break;

		case 32: 
			var0 = random.nextInt(10)+3;
			var1 = var0*var0*var0;
			var2 = random.nextInt(30)+10;
			if(var0 > var2){
				answer =  var0 - var2;
				if(random.nextBoolean()){
					questionText = "³√__ - " +var2+ " = "+ answer;
					genop[3] = var1;
				}else {
					questionText = "³√"+var1+" - __ = "+ answer;
					genop[3] = var2;
				}
			}
			else{
				answer = var2 - var0;
				if(random.nextBoolean()){
					questionText = var2+ " - ³√__ = "+ answer;
					genop[3] = var1;
				}else {
					questionText = "__ - " + "³√"+var1+" = "+ answer;
					genop[3] = var2;
				}
			}
			break;

		// var4 = var2 × var3, so dividing by var3 is exact. Java evaluates left to right, so the
		// products come first. For example, var0 = 10, var1 = 5, var2 = 6 and var3 = 7 give 10 × 5
		// × 42 ÷ 7 = 300 in both orders.
		case 33: 
			var0 = random.nextInt(10)+10;
			var1 = random.nextInt(10)+5;
			var2 = random.nextInt(10)+5;
			var3 = random.nextInt(10)+5;
			var4 = var2*var3;
			if(random.nextBoolean()){
				answer = var0*var1*var4/var3;
				j = random.nextInt(4);
				if(j == 0){
					questionText = "__ × " +var1+" × "+var4+" ÷ "+var3+" = "+answer;
					genop[3] = var0;
				}else if(j == 1){
					questionText = var0+ " × __ × " +var4+" ÷ "+var3+" = "+answer;
					genop[3] = var1;
				}else if(j == 2){
					questionText = var0+ " × " +var1+" × __ ÷ "+var3+" = "+answer;
					genop[3] = var4;
				}else{
					questionText = var0+ " × " +var1+" × "+var4+" ÷ __ = "+answer;
					genop[3] = var3;
				}
			}else{
				answer = var0*var4/var3*var1;
				j = random.nextInt(4);
				if(j == 0){
					questionText = "__ × " +var4+ " ÷ "+var3+" × "+var1+" = "+answer;
					genop[3] = var0;
				}else if(j == 1){
					questionText = var0+ " × " +var4+ " ÷ "+var3+" × __ = "+answer;
					genop[3] = var1;
				}else if(j == 2){
					questionText = var0+ " × __ ÷ "+var3+" × "+var1+" = "+answer;
					genop[3] = var4;
				}else{
					questionText = var0+ " × "  +var4 +" ÷ "+"__ × "+var1+" = "+answer;
					genop[3] = var3;
				}
			}
			break;

		// var4 = var0 × var2 and var5 = var1 × var3, so the quotient is exactly var0 × var1.
		case 34: 
			var0 = random.nextInt(7)+4;
			var1 = random.nextInt(5)+3; 
			var2 = random.nextInt(7)+3;
			var3 = random.nextInt(5)+4;	
			var4 = var0*var2;
			var5 = var1*var3;
			answer = (var4 * var5)/(var2*var3);
			j = random.nextInt(4);
			if(j == 0){
				questionText = "("+var4+" × __) ÷ ("+var2+" × "+var3+") = "+answer;  
				genop[3] = var5;
			}else if(j == 1){
				questionText = "("+var4+" × "+var5+") ÷ (__ × "+var3+") = "+answer;	
				genop[3] = var2;
			}else if(j == 2){
				questionText = "(__ × "+var5+") ÷ ("+var2+" × "+var3+") = "+answer;
				genop[3] = var4;
			}else{
				questionText = "("+var4+" × "+var5+") ÷ ("+var2+" × __) = "+answer;
				genop[3] = var3;
			}
			break;

		// var4 ÷ var1 is var0 and var5 ÷ var3 is var2, so the answer is var0 × var2.
		case 35:
			var0 = random.nextInt(7)+4;
			var1 = random.nextInt(5)+3; 
			var2 = random.nextInt(7)+3;
			var3 = random.nextInt(5)+4;	
			var4 = var0*var1;
			var5 = var2*var3;
			answer = (var4/var1)*(var5/var3);
			j = random.nextInt(4);
			if(j == 0){
				questionText = "("+var4+" ÷ "+var1+") × (__ ÷ "+var3+") = "+answer;  
				genop[3] = var5;
			}else if(j == 1){
				questionText = "("+var4+" ÷ __) × ("+var5+" ÷ "+var3+") = "+answer;	
				genop[3] = var1;
			}else if(j == 2){
				questionText = "(__ ÷ "+var1+") × ("+var5+" ÷ "+var3+") = "+answer;
				genop[3] = var4;
			}else{
				questionText = "("+var4+" ÷ "+var1+") × ("+var5+" ÷ __) = "+answer;
				genop[3] = var3;
			}
			break;

		case 36: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(10)+3; 
			answer = var0*var0*var0*var1; 
			if(random.nextBoolean()){
				if(random.nextBoolean()){
					questionText = "__³ × " +var1+ " = "+ answer;
					genop[3] = var0;
				}else{
					questionText = var0+"³ × __ = "+answer;
					genop[3] = var1;
				}
			}else{
				if(random.nextBoolean()){
					questionText = var1+" × __³ = "+answer;
					genop[3] = var0;
				}else{
					questionText = "__ × "+var0+"³ = "+answer;
					genop[3] = var1;
				}
			}
			break;

		case 37: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(16)+5;
			var2 = var0*var0*var0;
			answer = var0*var1;
			if(random.nextBoolean()){
				if(random.nextBoolean()){
					questionText = var1+ " × ³√__ = "+ answer;
					genop[3] = var2;
				}else {
					questionText = "__ × "+"³√"+ var2+" = "+ answer;
					genop[3] = var1;
				}
			}else{
				if(random.nextBoolean()){
					questionText = "³√__ × "+var1 + " = "+answer;
					genop[3] = var2;
				}else{
					questionText = "³√"+var2+" × __ = "+answer;
					genop[3] = var1;
				}
			}
			break;

		case 38: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(16)+5;
			var2 = var0*var1;
			answer = var0*var0*var0;
			if(random.nextBoolean()){
				questionText = "(__ ÷ "+var1+")³ = "+ answer;
				genop[3] = var2;
			}else {
				questionText = "("+var2+" ÷ __)³ = "+ answer;
				genop[3] = var1;
			}
			break;

		case 39: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			answer = var0*var0*var0 + var1*var1;
			if(random.nextBoolean()){
				if(random.nextBoolean()){
					questionText = var0+"³ + __² = "+ answer;
					genop[3] = var1;
				}else {
					questionText = "__³ + " +var1+ "² = "+ answer;
					genop[3] = var0;
				}
			}
			else{
				if(random.nextBoolean()){
					questionText = "__² + " + var0+"³ = "+ answer;
					genop[3] = var1;
				}else {
					questionText = var1+"² + __³ = "+ answer;
					genop[3] = var0;
				}
			}
			break;

		case 40: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = var0*var0*var0;
			var3 = var1*var1;
			if(var2 > var3){
				answer = var2 - var3;
				if(random.nextBoolean()){
					questionText = var0+"³" + " - __² = "+ answer;  
					genop[3] = var1;
				}else {
					questionText = "__³" + " - " +var1 +"² = "+ answer;  
					genop[3] = var0;
				}
			}
			else{
				answer = var3 - var2;
				if(random.nextBoolean()){
					questionText = "__² - " + var0+"³ = "+ answer;  
					genop[3] = var1;
				}else {
					questionText = var1+"²" + " - __³" + " = "+ answer;  
					genop[3] = var0;
				}
			}
			break;

		// Mixes a square with a square root. var3 = var1² sits under the root, so its root is
		// var1.
		case 41:
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = var0*var0;
			var3 = var1*var1;	
			if(random.nextBoolean()){
				answer = var2 + var1;					
				if(random.nextBoolean()){
					questionText =  var0+"² + " + "√__ = "+ answer;
					genop[3] = var3;
				}else {
					questionText = "__² + " + "√"+var3 +" = "+ answer;
					genop[3] = var0;
				}
			}else{
				answer = var3 + var0;					
				if(random.nextBoolean()){
					questionText = "√__ + " + var1 + "² = "+ answer;
					genop[3] = var2;
				}else {
					questionText = "√"+var2 + " + __² = "+ answer;
					genop[3] = var1;
				}
			}
			break;

		case 42: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = var0*var0;
			var3 = var1*var1;	
			// Compares var0² with var1, the value √var3 stands for, so the larger of the two
			// actual terms goes first.
			if(var2 > var1){
				answer = var2-var1;
				if(random.nextBoolean()){
					questionText = "__² - "+"√"+var3+" = "+answer;
					genop[3] = var0;
				}else{
					questionText = var0+"² - "+"√__ = "+answer;
					genop[3] = var3;
				}
			}else{
				answer = var1-var2;
				if(random.nextBoolean()){
					questionText = "√"+var3+" - __² = "+answer;
					genop[3] = var0;
				}else{
					questionText = "√__ - "+var0+"² = "+answer;
					genop[3] = var3;
				}
			}
			break;

		case 43: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = var0*var0*var0;
			var3 = var1*var1*var1;	
			if(random.nextBoolean()){
				answer = var2 + var1;
				if(random.nextBoolean()){
					questionText = "__³ + "+"³√"+var3+" = "+ answer;
					genop[3] = var0;
				}else{
					questionText = var0+"³ + "+ "³√__ = "+ answer;
					genop[3] = var3;
				}
			}else{
				answer = var1 + var2;
				if(random.nextBoolean()){
					questionText = "³√"+var3+" + __³ = "+ answer;
					genop[3] = var0;
				}
				else{
					questionText = "³√__ + "+var0+"³ = "+ answer;
					genop[3] = var3;
				}
			}
			break;

		case 44: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = var0*var0*var0;
			var3 = var1*var1;	
			if(random.nextBoolean()){
				answer = var2 + var3;
				if(random.nextBoolean()){
					questionText =  "__³ + "+var1+"² = "+ answer;
					genop[3] = var0;
				}else{
					questionText =  var0+"³ + "+"__² = "+ answer;
					genop[3] = var1;
				}
			}else{
				answer = var2 + var3;
				if(random.nextBoolean()){
					questionText =  var1+"² + "+"__³ = "+ answer;
					genop[3] = var0;
				}else{
					questionText =  "__² + "+var0+"³ = "+ answer;
					genop[3] = var1;
				}
			}
			break;

		case 45:
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = var0*var0*var0;
			var3 = var1*var1;	
			if(random.nextBoolean()){
				answer = var2 + var1;
				if(random.nextBoolean()){
					questionText = "__³ + "+"√"+var3+" = "+ answer;
					genop[3] = var0;
				}else{
					questionText = var0+"³ + "+ "√__ = "+ answer;
					genop[3] = var3;
				}
			}else{
				answer = var1 + var2;
				if(random.nextBoolean()){
					questionText =  "√"+var3+" + __³ = "+ answer;
					genop[3] = var0;
				}else{
					questionText = "√__ + "+ var0 +"³ = "+ answer;
					genop[3] = var3;
				}
			}
			break;

		case 46: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = var0*var0*var0;
			var3 = var1*var1;	
			// Compares var0³ with var1, the value of √var3, for the same reason.
			if(var2 > var1){
				answer = var2-var1;
				if(random.nextBoolean()){
					questionText = "__³ - "+"√"+var3+" = "+answer;
					genop[3] = var0;
				}else{
					questionText = var0+"³ - "+"√__ = "+answer;
					genop[3] = var3;
				}
			}else{
				answer = var1-var2;
				if(random.nextBoolean()){
					questionText = "√"+var3+" - __³ = "+answer;
					genop[3] = var0;
				}else{
					questionText = "√__ - "+var0+"³ = "+answer;
					genop[3] = var3;
				}
			}
			break;

		case 47: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = var0*var0*var0;
			var3 = var1*var1;	
			if(random.nextBoolean()){
				answer = var0 + var3;
				if(random.nextBoolean()){
					questionText = "³√__ + "+var1+"² = "+answer;
					genop[3] = var2;
				}else{
					questionText = "³√"+var2+" + "+"__² = "+answer;
					genop[3] = var1;
				}
			}else{
				answer = var3 + var0;
				if(random.nextBoolean()){
					questionText = var1+"² + "+"³√__ = "+answer;
					genop[3] = var2;
				}else{
					questionText = "__² + "+"³√"+var2+" = "+answer;
					genop[3] = var1;
				}
			}

			break;

		case 48: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = var0*var0*var0;
			var3 = var1*var1;	
			// Compares var0, the cube root shown, with var3, the square shown.
			if(var0 > var3){
				answer = var0-var3;
				if(random.nextBoolean()){
					questionText = "³√__ - "+var1+"² = "+answer;
					genop[3] = var2;
				}else{
					questionText = "³√"+var2+" - "+"__² = "+answer;
					genop[3] = var1;
				}
			}else{
				answer = var3-var0;
				if(random.nextBoolean()){
					questionText = var1+"² - "+"³√__ = "+answer;
					genop[3] = var2;
				}else{
					questionText = "__² - "+"³√"+var2+" = "+answer;
					genop[3] = var1;
				}
			}
			break;

		case 49: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = var0*var0*var0;
			var3 = var1*var1;	
			if(random.nextBoolean()){
				answer = var0 + var1;
				if(random.nextBoolean()){
					questionText = "³√__ + "+"√"+var3+" = "+answer;
					genop[3] = var2;
				}else{
					questionText = "³√"+var2+" + "+"√__ = "+answer;
					genop[3] = var3;
				}
			}else{
				answer = var1 + var0;
				if(random.nextBoolean()){
					questionText = "√"+var3+" + "+"³√__ = "+answer;
					genop[3] = var2;
				}else{
					questionText = "√__ + "+"³√"+var2+" = "+answer;
					genop[3] = var3;
				}
			}
			break;

		case 50: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = var0*var0*var0;
			var3 = var1*var1;	
			if(var0 > var1){
				answer = var0-var1;
				if(random.nextBoolean()){
					questionText = "³√__ - "+"√"+var3+" = "+answer;
					genop[3] = var2;
				}else{
					questionText = "³√"+var2+" - "+"√__ = "+answer;
					genop[3] = var3;
				}
			}else{
				answer = var1-var0;
				if(random.nextBoolean()){
					questionText =  "√"+var3+" - "+"³√__ = "+answer;
					genop[3] = var2;
				}else{
					questionText = "√__ - "+"³√"+var2+" = "+answer;
					genop[3] = var3;
				}
			}
			break;

		// Modes 51 to 61 and default combine three terms (cubes, squares, roots and a plain number
		// from 20 to 47), with the blank in one of three positions.
		case 51: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = random.nextInt(28)+20;
			answer = var0*var0*var0 + var1*var1 + var2;
			if(random.nextBoolean()){	
				j = random.nextInt(3);
				if(j == 0){
					questionText = "__³ + " + var1+ "² + " +var2+" = "+ answer;
					genop[3] = var0;
				}else if(j == 1){
					questionText =  var0 + "³ + __² + " +var2+" = "+ answer;
					genop[3] = var1;
				}else{
					questionText = var0 + "³ + " + var1+ "² + __ = "+ answer;
					genop[3] = var2;
				}
			}else{	
				j = random.nextInt(3);
				if(j == 0){
					questionText = var1+ "² + " + var2+" + __³ = "+ answer;
					genop[3] = var0;
				}else if(j == 1){
					questionText = "__² + " +var2+" + " + var0 + "³ = "+ answer;
					genop[3] = var1;
				}else{
					questionText = var1+ "² + __ + " + var0 + "³ = "+ answer;
					genop[3] = var2;
				}
			}
			break;

		case 52: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = random.nextInt(28)+20;
			var3 = var0*var0*var0;
			var4 = var1*var1;
			if(var3 > var4){
				answer = var3-var4+var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = "__³ - " + var1+ "² + " +var2+" = "+ answer;
					genop[3] = var0;
				}else if(j == 1){
					questionText =  var0 + "³ - __² + " +var2+" = "+ answer;
					genop[3] = var1;
				}else{
					questionText = var0 + "³ - " + var1+ "² + __ = "+ answer;
					genop[3] = var2;
				}
			}else{
				answer = var4+var2-var3;
				j = random.nextInt(3);
				if(j == 0){
					questionText = var2 + " + " +var1+ "² - __³ = "+ answer;
					genop[3] = var0;
				}else if(j == 1){
					questionText =  var2 + " + __² - " +var0+ "³ = "+ answer;
					genop[3] = var1;
				}else{
					questionText = "__ + " + var1+ "² - " +var0+"³ = "+ answer;
					genop[3] = var2;
				}
			}
			break;

		case 53: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = random.nextInt(28)+20;
			var3 = var0*var0;
			var4 = var1*var1;
			if(random.nextBoolean()){
				answer = var3 + var1+var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = "__² + " + var2+ " + √"+ var4 +" = "+ answer;
					genop[3] = var0;
				}else if(j == 1){
					questionText =  var0 + "² + " +var2+" + √__ = "+ answer;
					genop[3] = var4;
				}else{
					questionText = var0 + "² + __ + √" + var4+ " = "+ answer;
					genop[3] = var2;
				}
			}else{
				answer = var4 + var0+var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = "√__ + " + var1+ "² + " + var2 + " = "+ answer;
					genop[3] = var3;
				}else if(j == 1){
					questionText =  "√"+var3 + " + __² + " +var2+" = "+ answer;
					genop[3] = var1;
				}else{
					questionText = "√" + var3+" + "+var1+ "² + __ = "+ answer;
					genop[3] = var2;
				}
			}
			break;

		case 54: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = random.nextInt(28)+20;
			var3 = var0*var0;
			var4 = var1*var1;
			// Compares var0² with var1, the value √var4 stands for, to decide which side carries
			// the minus sign.
			if(var3 > var1){
				answer = var3+var2-var1;
				j = random.nextInt(3);
				if(j == 0){
					questionText = var2 +" + "+ var0 + "² - √__ = "+ answer;
					genop[3] = var4;
				}else if(j == 1){
					questionText =  var2+" + " +"__² - √"+var4 +" = "+ answer;
					genop[3] = var0;
				}else{
					questionText = "__ + " + var0 + "² - √" + var4+ " = "+ answer;
					genop[3] = var2;
				}
			}else{
				answer = var1-var3+var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = "√__ - " + var0 + "² + "+var2+" = "+ answer;
					genop[3] = var4;
				}else if(j == 1){
					questionText =   "√"+var4+" - __² + " +var2+" = "+ answer;
					genop[3] = var0;
				}else{
					questionText = "√" + var4+" - "+var0+ "² + __ = "+ answer;
					genop[3] = var2;
				}

			}
			break;

		case 55: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = random.nextInt(28)+20;
			var3 = var0*var0*var0;
			var4 = var1*var1*var1;
			if(random.nextBoolean()){
				answer = var3 + var1+var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = var0 +"³ + "+"³√__ + " + var2+ " = "+ answer;
					genop[3] = var4;
				}else if(j == 1){
					questionText =  "__³ + "+"³√"+var4+" + " + var2+" = "+ answer;
					genop[3] = var0;
				}else{
					questionText = var0 + "³ + " + "³√"+var4+" + __ = "+ answer;
					genop[3] = var2;
				}
			}else{
				answer = var3+var1+var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = var2 + " + " +"³√__ + " +var0+"³ = "+ answer;
					genop[3] = var4;
				}else if(j == 1){
					questionText =   var2 + " + " +"³√"+var4+" + __³ = "+ answer;
					genop[3] = var0;
				}else{
					questionText = "__ + " + "³√"+var4+" + "+var0+ "³ = "+ answer;
					genop[3] = var2;
				}
			}
			break;

		case 56: 
			var0 = random.nextInt(10)+3; 
			var1 = random.nextInt(28)+3; 
			var2 = random.nextInt(28)+20;
			var3 = var0*var0*var0;
			var4 = var1*var1;
			if(random.nextBoolean()){
				answer = var3+var4+var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = var0 + "³ + "+"__² + " + var2+ " = "+ answer;
					genop[3] = var1;
				}else if(j == 1){
					questionText =  "__³ + "+var1+"² + " + var2+" = "+ answer;
					genop[3] = var0;
				}else{
					questionText = var0 + "³ + "  +var1+ "² + __ = "+ answer;
					genop[3] = var2;
				}
			}else{
				answer = var3+var2+var4;
				j = random.nextInt(3);
				if(j == 0){
					questionText = "__² + " +var2+" + "+var0+"³ = "+ answer;
					genop[3] = var1;
				}else if(j == 1){
					questionText =   var1+ "² + "+ var2+" + __³ = "+ answer;
					genop[3] = var0;
				}else{
					questionText = var1+ "² + __ + "+var0+ "³ = "+ answer;
					genop[3] = var2;
				}
			}
			break;

		case 57: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = random.nextInt(28)+20;
			var3 = var0*var0*var0;
			var4 = var1*var1;
			if(random.nextBoolean()){
				answer = var3 + var2+var1;
				j = random.nextInt(3);
				if(j == 0){
					questionText = var2 + " + "+var0+"³" + " + √__ = "+ answer;
					genop[3] = var4;
				}else if(j == 1){
					questionText =  var2 + " + "+"__³" + " + √" +var4+" = "+ answer;
					genop[3] = var0;
				}else{
					questionText = "__" +" + "+var0+ "³" + " + √" + var4+" = "+ answer;
					genop[3] = var2;
				}
			}else{
				answer = var1+var3+var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = "√__ + " + var0+ "³ + " + var2+" = "+ answer;
					genop[3] = var4;
				}else if(j == 1){
					questionText =   "√" + var4 +" + __³ + " + var2+" = "+ answer;
					genop[3] = var0;
				}else{
					questionText = "√" + var4 +" + " + var0+"³" + " + __ = "+ answer;
					genop[3] = var2;
				}

			}
			break;

		case 58: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = random.nextInt(28)+20;
			var3 = var0*var0*var0;
			var4 = var1*var1; 
			if(var3 > var1){
				answer = var3-var1+var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = var0 + "³ - " + "√__ + " + var2+ " = "+ answer;
					genop[3] = var4;
				}else if(j == 1){
					questionText =  "__³ - "+"√"+var4+" + " + var2+" = "+ answer;
					genop[3] = var0;
				}else{
					questionText = var0 + "³ - "  +"√"+var4+ " + __ = "+ answer;
					genop[3] = var2;
				}

			}else{
				answer = var1+var2-var3;
				j = random.nextInt(3);
				if(j == 0){
					questionText = var2 + " + " +"√__ - "+var0+"³ = "+ answer;
					genop[3] = var4;
				}else if(j == 1){
					questionText =   var2 + " + "+"√"+var4+" - __³ = "+ answer;
					genop[3] = var0;
				}else{
					questionText = "__ + " + "√"+var4+" - " + var0 +"³ = "+ answer;
					genop[3] = var2;
				}
			}
			break;

		case 59: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = random.nextInt(28)+20;
			var3 = var0*var0*var0;
			var4 = var1*var1; 
			if(random.nextBoolean()){
				answer = var0+var2+var4;
				j = random.nextInt(3);
				if(j == 0){
					questionText = "³√__ + " + var2+ " + "+var1+"² = "+ answer;
					genop[3] = var3;
				}else if(j == 1){
					questionText =  "³√"+var3+" + "+var2+" + __² = "+ answer;
					genop[3] = var1;
				}else{
					questionText = "³√"+var3+" + "  +"__ + "+var1+"² = "+ answer;
					genop[3] = var2;
				}
			}else{
				answer = var4+var0+var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = var1 + "² + " +"³√__ + "+var2+" = "+ answer;
					genop[3] = var3;
				}else if(j == 1){
					questionText =   "__² + "+"³√"+var3+" + "+var2+" = "+ answer;
					genop[3] = var1;
				}else{
					questionText = var1 + "² + " + "³√" +var3+" + __ = "+ answer;
					genop[3] = var2;
				}
			}
			break;

		case 60: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = random.nextInt(28)+20;
			var3 = var0*var0*var0;
			var4 = var1*var1; 
			if(var0 > var4){
				answer = var0-var4+var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = "³√__" + " - "+var1+"² + " + var2+ " = "+ answer;
					genop[3] = var3;
				}else if(j == 1){
					questionText =  "³√"+var3+" - "+"__" +"² + " + var2+" = "+ answer;
					genop[3] = var1;
				}else{
					questionText = "³√"+var3+" - "  +var1+ "² + __ = "+ answer;
					genop[3] = var2;
				}
			}else{
				answer = var4-var0+var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = var1 + "² - " +"³√__ + " +var2+" = "+ answer;
					genop[3] = var3;
				}else if(j == 1){
					questionText =   "__² - "+"³√"+var3+ " + "+var2+" = "+ answer;
					genop[3] = var1;
				}else{
					questionText = var1 + "²" + " - " + "³√" +var3+" + __ = "+ answer;
					genop[3] = var2;
				}
			}
			break;

		case 61: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = random.nextInt(28)+20;
			var3 = var0*var0*var0;
			var4 = var1*var1; 
			if(random.nextBoolean()){
				answer = var0+var2+var1;
				j = random.nextInt(3);
				if(j == 0){
					questionText = var2 + " + " +"³√__ + " + "√"+var4+" = "+ answer;
					genop[3] = var3;
				}else if(j == 1){
					questionText =   var2 + " + "+"³√"+var3+" + "+"√__ = "+ answer;
					genop[3] = var4;
				}else{
					questionText =  "__ + "+"³√"+var3+" + "+"√" +var4+ " = "+ answer;
					genop[3] = var2;
				}
			}else{
				answer = var1+var2+var0;
				j = random.nextInt(3);
				if(j == 0){
					questionText = var2 + " + " +"√"+var4+" + "+"³√__ = "+ answer;
					genop[3] = var3;
				}else if(j == 1){
					questionText =   var2 + " + "+"√__ + "+"³√"+var3+" = "+ answer;
					genop[3] = var4;
				}else{
					questionText =  "__ + "+"√"+var4+" + "+"³√" +var3+" = "+ answer;
					genop[3] = var2;
				}
			}
			break;


		// Handles any mode above 61 with a cube root, a square root and a plain number.
		default: 
			var0 = random.nextInt(10)+3;
			var1 = random.nextInt(28)+3; 
			var2 = random.nextInt(28)+20;
			var3 = var0*var0*var0;
			var4 = var1*var1; 
			if(var0 > var1){
				answer = var0-var1+var2;
				j = random.nextInt(3);
				if(j == 0){
					questionText = "³√__ - "+"√" +var4+ " + " + var2+ " = "+ answer;
					genop[3] = var3;
				}else if(j == 1){
					questionText =  "³√"+var3+" - "+"√__" +" + " + var2+" = "+ answer;
					genop[3] = var4;
				}else{
					questionText = "³√"+var3+" - "  +"√"+var4+ " + __ = "+ answer;
					genop[3] = var2;
				}
			}else{
				answer = var1+var2-var0;
				j = random.nextInt(3);
				if(j == 0){
					questionText = var2 + " + " +"√"+var4+" - "+"³√__ = "+ answer;
					genop[3] = var3;
				}else if(j == 1){
					questionText =   var2 + " + "+"√__ - "+"³√" +var3+ " = "+ answer;
					genop[3] = var4;
				}else{
					questionText =  "__ + "+"√"+var4+" - "+"³√" +var3+ " = "+ answer;
					genop[3] = var2;
				}
			}
			break;
		}

		// genop[0] differs from the right answer, genop[1] from both of those, and genop[2] from
		// all three, so the four choices are distinct and the wrong ones are not negative.
		genop[0] = genop(genop[3]);
		genop[1] = genop(genop[3], genop[0]);
		genop[2] = genop(genop[3], genop[0], genop[1]);
		// The right answer is passed last, which is the slot optionsAssinger tracks into opt_id.
		optionsAssinger(ind, new String[]{""+genop[0], ""+genop[1], ""+genop[2], ""+genop[3]});
		qStr[ind] = questionText;
	}

	/**
	 * Hides the status and navigation bars in sticky immersive mode on KitKat and later, so a
	 * swipe shows them only briefly; older versions get flags 0. It is called from onCreate,
	 * onResume and onWindowFocusChanged, so the bars are hidden again after the start dialog or
	 * another window takes focus. Any exception is swallowed.
	 */
	public void hideNavBar()
	{
		try{
		final int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0;
				getWindow().getDecorView().setSystemUiVisibility(flags);
		}catch(Exception e){

		}
	}

	/**
	 * Resets scores and tallies to 0 and sets the progress bar to half. It uses progressBar, so
	 * onCreate calls it only after the views are looked up. Indices and questions are reset by
	 * start() instead.
	 */
	public void initialize(){
		questionText = "";
		answer = 0;
		pendingAnswer1 = 0;
		pendingAnswer2 = 0;
		correct1 = 0;
		wrong1 = 0;
		correct2 = 0;
		wrong2 = 0;
		reward1 = 0;
		reward2 = 0;
		progressBar.setMax(2);
		progressBar.setProgress(1);
	}

	/**
	 * Becomes true once loadInterstitial has created the ad object and asked it to load, not once
	 * the ad has arrived.
	 */
	boolean interstitialLoaded = false;
	/**
	 * Requests an interstitial only when a network is connected and the Var returned by
	 * db.getVar(1, uid) has value 1; otherwise interstitial stays null and interstitialLoaded
	 * false.
	 */
	public void loadInterstitial() {
		db = new TMDatabase(MultiFillBlankActivity.this);
		Var temp = db.getVar(1, uid);
		if (isNetworkAvailable() && temp.getVal() == 1) {
			// Create the interstitial.
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			// Create ad request.
			AdRequest adRequest;
			// When the NPA setting is on, the request carries AdMob's npa = 1 extra, which asks
			// for non-personalized ads.
			if(MenuFunctions.isAdsNPA(MultiFillBlankActivity.this)){
				Bundle extras = new Bundle();
				extras.putString("npa", "1"); 
				adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			}else{
				adRequest = new AdRequest.Builder().build();
			}
			// Begin loading your interstitial.
			interstitial.loadAd(adRequest);
			isStarted = true;
			interstitial.setAdListener(new AdListener() {
			    @Override
			    public void onAdClosed() {

			    }
			});
			interstitialLoaded = true;
		}
	}
	
	/**
	 * Returns the screen to a blank state. It hides the game and result views, makes the counted
	 * labels invisible so their entrance animations can play again, and clears running animations
	 * on the player layouts and buttons. Both start() and showResult() call it first and then show
	 * only what they need.
	 */
	public void makeLayoutInvisible() {
		topRes1.setVisibility(View.GONE);
		topRes2.setVisibility(View.GONE);
		CL_1.setVisibility(View.GONE);
		CL_2.setVisibility(View.GONE);
		res_1.setVisibility(View.INVISIBLE);
		res_2.setVisibility(View.INVISIBLE);
		playerLayout1.setVisibility(View.GONE);
		playerLayout2.setVisibility(View.GONE);
		playerLayout1.clearAnimation();
		playerLayout2.clearAnimation();
		options_p1[0].clearAnimation();
		options_p1[1].clearAnimation();
		options_p1[2].clearAnimation();
		options_p1[3].clearAnimation();
		options_p2[0].clearAnimation();
		options_p2[1].clearAnimation();
		options_p2[2].clearAnimation();
		options_p2[3].clearAnimation();
		findViewById(R.id.ll21_2).setVisibility(View.GONE);
		findViewById(R.id.ll21_1).setVisibility(View.GONE);
		findViewById(R.id.resultCard_p1).setVisibility(View.GONE);
		findViewById(R.id.resultCard_p2).setVisibility(View.GONE);
		findViewById(R.id.right_p1).setVisibility(View.INVISIBLE);
		findViewById(R.id.wrong_p1).setVisibility(View.INVISIBLE);
		findViewById(R.id.scoretv_p1).setVisibility(View.INVISIBLE);
		findViewById(R.id.finalscore_p1).setVisibility(View.INVISIBLE);
		findViewById(R.id.finalresult_p1).setVisibility(View.INVISIBLE);

		findViewById(R.id.right_p2).setVisibility(View.INVISIBLE);
		findViewById(R.id.wrong_p2).setVisibility(View.INVISIBLE);
		findViewById(R.id.scoretv_p2).setVisibility(View.INVISIBLE);
		findViewById(R.id.finalscore_p2).setVisibility(View.INVISIBLE);
		findViewById(R.id.finalresult_p2).setVisibility(View.INVISIBLE);
		
		findViewById(R.id.resImage_p1).setVisibility(View.GONE);
		findViewById(R.id.resImage_p2).setVisibility(View.GONE);
	}

	/**
	 * Leaves the game only when timerEnded is true; during a question transition or the result
	 * sequence the press is ignored. The round clock is cancelled first so its onFinish cannot
	 * start showResult, then the sound manager is released, the activity finishes and an ad may be
	 * shown.
	 */
	@Override
	public void onBackPressed(){
		if(timerEnded){
			if(myCountDownTimer != null)
				myCountDownTimer.cancel();
			soundManager.destroy();
			finish();
			displayInterstitial();
		}
	}

	/**
	 * Cancels the round clock so it stops ticking once the activity is gone; it is null if no game
	 * was started.
	 */
	@Override
	public void onDestroy(){
		if(myCountDownTimer != null)
			myCountDownTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Sets up the views, question storage and animations, then shows the difficulty dialog. The
	 * game itself starts only when a dialog button calls start().
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideNavBar();
		// Must come before every findViewById below.
		setContentView(R.layout.activity_multi_fill_blank);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Intent intent = getIntent();
		time = intent.getIntExtra("TM_MULTI_TIME_PREFS", 120);
		// Each game generates this many questions, and qStr and opt_id are sized to match.
		noOfQuestion = 400;
		qStr = new String[noOfQuestion];
		opt_id = new int[noOfQuestion];
		opts = new ArrayList<String[]>();
		soundManager = new SoundManager(this);
		topRes1  = (LinearLayout)findViewById(R.id.llcresult1);
		topRes2  = (LinearLayout)findViewById(R.id.llcresult2);
		playerLayout1  = (LinearLayout)findViewById(R.id.player1);
		playerLayout2  = (LinearLayout)findViewById(R.id.player2);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		qno_1 = (TextView) findViewById(R.id.qNo_1);
		right_1 = (TextView) findViewById(R.id.correct_1);
		time_1 = (TextView) findViewById(R.id.time_1);
		qno_2 = (TextView) findViewById(R.id.qNo_2);
		right_2 = (TextView) findViewById(R.id.correct_2);
		time_2 = (TextView) findViewById(R.id.time_2);
		CL_1  = (LinearLayout)findViewById(R.id.challengeLayout_p1);
		CL_2  = (LinearLayout)findViewById(R.id.challengeLayout_p2);
		options_p1 = new Button[4];
		options_p1[0] = (Button)findViewById(R.id.opt1_1);
		options_p1[1] = (Button)findViewById(R.id.opt2_1);
		options_p1[2] = (Button)findViewById(R.id.opt3_1);
		options_p1[3] = (Button)findViewById(R.id.opt4_1);
		options_p2= new Button[4];
		options_p2[0] = (Button)findViewById(R.id.opt1_2);
		options_p2[1] = (Button)findViewById(R.id.opt2_2);
		options_p2[2] = (Button)findViewById(R.id.opt3_2);
		options_p2[3] = (Button)findViewById(R.id.opt4_2);
		ques_1 = (TextView)findViewById(R.id.question_p1);
		ques_2 = (TextView)findViewById(R.id.question_p2);
		res_1 = (TextView)findViewById(R.id.result_p1);
		res_2 = (TextView)findViewById(R.id.result_p2);

		// generateQ, genop and optionsAssinger all draw from this one Random, so it must exist
		// before start() runs.
		random = new Random();
		shakeAnim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.shake);
		slideRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
		slideLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_left);

		// initialize() needs progressBar, which is looked up above.
		initialize();
		showStartBox();
		loadInterstitial();
		checkNightMode();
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

	public void rateApp(View v){
		MenuFunctions.rateApp(MultiFillBlankActivity.this);
	}


	/**
	 * Writes the correct option of question i into the blank shown in replaceTv. It must be called
	 * with the index of the question just answered, before the player's index advances. A "__"
	 * blank takes the whole option; otherwise the underscores of the shown question are counted:
	 * one is replaced by the whole option, two (two signs) by its first and last characters.
	 */
	public void replaceDash_p1(int i, TextView replaceTv){
		// op is the right answer's label, found through the shuffled options and the recorded
		// position.
		String op = opts.get(i)[opt_id[i]];
		// Every text generateQ writes contains "__", so this replacement alone fills the blank:
		// "__ + 5 = 12" with op "7" becomes "7 + 5 = 12", and the count below is 0.
		String txt = replaceTv.getText().toString().replace("__", op);
		int temp = 0;	
		for(int j = 0; j < txt.length(); j++){
			if(txt.charAt(j) == '_')
				temp++;
		}

		if(temp == 1){
			txt = txt.replace("_",""+op);
		}else if(temp == 2){
			// With two leftover underscores, the first gets op's first character and the second
			// its last. For example, op "47" turns "_ and _" into "4 and 7".
			txt = txt.replaceFirst("_",""+op.charAt(0)).replace("_",""+op.charAt(op.length()-1));
		}
		replaceTv.setText(txt);		
	}


	/**
	 * Same as replaceDash_p1 but used on player 2's question view. It too must be given the index
	 * before index2 advances.
	 */
	public void replaceDash_p2(int i, TextView replaceTv){
		String op = opts.get(i)[opt_id[i]];
		String txt = replaceTv.getText().toString().replace("__", op);
		int temp = 0;	
		for(int j = 0; j < txt.length(); j++){
			if(txt.charAt(j) == '_')
				temp++;
		}

		if(temp == 1){
			txt = txt.replace("_",""+op);
		}else if(temp == 2){
			txt = txt.replaceFirst("_",""+op.charAt(0)).replace("_",""+op.charAt(op.length()-1));
		}
		replaceTv.setText(txt);		
	}

	/**
	 * Starts a game. It resets state, shows the game views, generates all noOfQuestion questions,
	 * shows question 0 to both players and starts the round clock. Each generateQ(i) call uses the
	 * mode range set in the previous iteration, so question 0 always comes from modes 0 to 3
	 * (caseBase 0, caseCount 4) whatever the level.
	 */
	public void start(){
		makeLayoutInvisible();
		initialize();
		findViewById(R.id.ll21_2).setVisibility(View.VISIBLE);
		findViewById(R.id.ll21_1).setVisibility(View.VISIBLE);
		topRes1.setVisibility(View.VISIBLE);
		topRes2.setVisibility(View.VISIBLE);
		CL_1.setVisibility(View.VISIBLE);
		CL_2.setVisibility(View.VISIBLE);
		playerLayout1.setVisibility(View.VISIBLE);
		playerLayout2.setVisibility(View.VISIBLE);
		qno_1.setText(getString(R.string.q_no) + ": 0");
		right_1.setText(" 0");
		qno_2.setText(getString(R.string.q_no) + ": 0");
		right_2.setText(" 0");
		// The option buttons slide in from opposite sides, with the two halves mirrored.
		options_p1[0].startAnimation(slideLeftAnim);
		options_p1[1].startAnimation(slideLeftAnim);
		options_p1[2].startAnimation(slideRightAnim);
		options_p1[3].startAnimation(slideRightAnim);
		options_p2[3].startAnimation(slideLeftAnim);
		options_p2[2].startAnimation(slideLeftAnim);
		options_p2[0].startAnimation(slideRightAnim);
		options_p2[1].startAnimation(slideRightAnim);
		caseBase = 0;
		caseCount = 4;	
		reward1 = 0;
		reward2 = 0;
		// Fixes the point value for this game: +10 for a right answer and -5 for a wrong one.
		pointValue = 10;	
		for(int i = 0; i < 2; i ++){
			options_p1[i].setClickable(true);
			options_p2[i].setClickable(true);
		}
		// options of a previous game must not stay in front of the new ones
		opts.clear();
		// Level 1 (hard): questions 1–5 use modes 4–13, questions 6–20 use 13–22, 21–25 use 22–31,
		// 26–35 use 31–40, and question 36 onward uses 41–61. Level 0 (easy): questions 1–10 stay
		// on modes 0–3, and the rest use 4–7.
		for(int i = 0; i < noOfQuestion; i++){
			generateQ(i);
			if(level == 1){
				if(i<5){
					caseBase = 4;
					caseCount = 10;
				}else if(i<15){
					caseBase = 13;
					caseCount = 10;
				}else if(i<20){
					caseBase = 13;
					caseCount = 10;
				}else if(i<25){
					caseBase = 22;
					caseCount = 10;
				}else if(i<35){
					caseBase = 31;
					caseCount = 10;
				}else{
					caseBase = 41;
					caseCount = 21;
				}
			}else{
				if(i<10){
					caseBase = 0;
					caseCount = 4;
				}else{
					caseBase = 4;
					caseCount = 4;
				}
			}
		}
		// Both players start on the same question. opts.get(0) is question 0 because opts was
		// cleared and refilled in order.
		ques_1.setText(qStr[0]);
		ques_2.setText(qStr[0]);
		String[] ops = opts.get(0);
		for(int i = 0; i < 4; i++){
			options_p1[i].setText(ops[i]);
			options_p2[i].setText(ops[i]);
		}
		// Indices are reset here rather than in initialize(), so each game starts both players at
		// question 0.
		index1 = 0;
		index2 = 0;
		ques_1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
		ques_2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
		// The round clock ticks every 1 ms. Its label shows whole seconds rounded up: 119 500 ms
		// left shows 120 and 400 ms shows 1. onFinish writes 0 before calling showResult.
		timeLeft =  time*1000;
		myCountDownTimer = new CountDownTimer(timeLeft, 1) {
			public void onTick(long millisUntilFinished) {
				timeLeft = (int)millisUntilFinished;
				time_1.setText(""+((timeLeft/1000) + 1));
				time_2.setText(""+((timeLeft/1000) + 1));
			}
			public void onFinish() {
				time_1.setText("0");
				time_2.setText("0");
				showResult();
			}
		}.start();

	}

	/**
	 * Button handler that replays at the level chosen earlier. start() resets all state and
	 * assigns a new round clock to myCountDownTimer.
	 */
	public void startAgain(View view){
		start();
	}

	/**
	 * Shows a dialog that cannot be dismissed without a choice. The Easy button sets level 0 and
	 * the Hard button level 1 before calling start(), so no game begins until one is pressed.
	 */
	private void showStartBox() {
		LayoutInflater factory = LayoutInflater.from(MultiFillBlankActivity.this);
		final View startPrompt = factory.inflate(R.layout.tf_prompt, null);
		AlertDialog.Builder dialogBuilder  = new AlertDialog.Builder(MultiFillBlankActivity.this);
		dialogBuilder.setView(startPrompt);
		dialogBuilder
		.setCancelable(false)
		.setPositiveButton(getString(R.string.Easy),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				level = 0;
				start();
			}
		})
		.setNeutralButton(getString(R.string.hard),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				level = 1;
				start();
			}
		});
		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
	}
}
