/*
 * Runs a timed drill of twenty mental-arithmetic questions. onCreate picks a question family id
 * from the launching intent: a lesson id, squares, cubes, or a multiplication table parsed from a
 * "$…#…" message. generateQuestion then fills questionText and expectedAnswer for that id, drawing
 * from number ranges that widen as questionIndex grows, and the keypad handlers type digits into
 * the answer view until enter grades it. Each graded answer updates the counters and a history
 * string that viewAnswers hands to PAnswersActivity. The twentieth answer shows a summary, stops
 * the Handler-driven timer, adds right answers to today's DailyActivity row and increments
 * achievements when signed in.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;

import java.util.Random;

public class PracticeActivity extends Activity {
	/**
	 * Intent extra key with three uses: reading the practice id in onCreate, forwarding that id to
	 * PracticeTrueFalseActivity, and carrying the history text to PAnswersActivity.
	 */
	public final static String History_Message="com.example.trickymaths.MESSAGE";
	/**
	 * Request code that onActivityResult matches to recognise the result of the interactive
	 * sign-in started by startSignInIntent.
	 */
	private static final int RC_SIGN_IN = 9001;
	private TextView ques,answer,result,correct,wrong,timer;
	private LinearLayout layout;
	private AdView ad;
	private InterstitialAd interstitial;
	private SoundManager soundManager;
	/**
	 * timeTaken holds the "m:ss" text last written by the timer runnable and reused in the
	 * summary; his accumulates one history block per graded answer.
	 */
	private String timeTaken,his="",lang="";
	private String questionText;
	private MediaPlayer w_sound;
	/**
	 * Set true only after the interstitial is created in onCreate; onBackPressed requires it
	 * before showing the interstitial, and displayInterstitial clears it.
	 */
	private boolean isStarted=false;;
	/**
	 * startTime is the uptime at which timing began; timeInMills is the time elapsed since then;
	 * timeSwap adds earlier elapsed time; finalTime is their sum as shown on screen.
	 */
	private long startTime = 0L;
	private long timeInMills = 0L;
	private long finalTime = 0L;
	private long timeSwap = 0L;
	private Handler myHandler = new Handler();
	/**
	 * uans is the text the user submitted; rw is the label appended to the history line, empty for
	 * a right answer and the WRONG string otherwise.
	 */
	private String uans,rw="";
	/**
	 * Shared between generateQuestion, which sets them, and enter, which grades against
	 * expectedAnswer; questionIndex counts generated questions and selects the difficulty band
	 * within each question family.
	 */
	private int firstOperand=0,secondOperand=0,operation=0,expectedAnswer=0,questionIndex=0;
	/**
	 * x counts graded answers, y those scored 1 by checkAns, z the rest; r keeps the last checkAns
	 * result and acc the summary percentage.
	 */
	private int x=0,y=0,z=0,r=0,acc=0;
	/**
	 * Question family selector passed to generateQuestion: either a lesson view id, one of the ids
	 * in the switch, or squares, cubes or tables.
	 */
	private int id;
	private GoogleSignInClient mGoogleSignInClient;
	private PlayersClient mPlayersClient;
	private EventsClient mEventsClient;
	private AchievementsClient mAchievementsClient;
	String practice_msg="";
	/**
	 * Ids for the three modes chosen from the "Table_Practice_message" extra; they are used as
	 * switch labels in generateQuestion.
	 */
	final int squares =105, cubes =101, tables =102;
	/**
	 * Defaults for table practice (the table of 2, up to 10), replaced in onCreate by values
	 * parsed from the message.
	 */
	int tableOf =2, tableUpto =10;
	/**
	 * Timer loop started in onCreate; it reschedules itself, so it runs until removeCallbacks is
	 * called in enter or onDestroy.
	 */
	Runnable updateTimerMethod = new Runnable() {
		public void run() {
			// Uses uptime rather than wall-clock time, so changes to the device clock do not move
			// the timer.
			timeInMills = SystemClock.uptimeMillis() - startTime;
			finalTime = timeSwap + timeInMills;
			// Example: finalTime 75300 ms gives 75 seconds, so 1 minute and 15 seconds, shown as
			// "1:15"; %02d pads single-digit seconds, as in "2:05".
			int seconds = (int) (finalTime / 1000);
			int minutes = seconds / 60;
			seconds = seconds % 60;
			long milliseconds=finalTime%1000;
			timeTaken = ""+minutes + ":" + String.format("%02d", seconds);
			timer.setText(timeTaken);
			// Refreshes roughly ten times a second, enough for a display that only changes once
			// per second.
			myHandler.postDelayed(this, 100);
		}		
	};

	/**
	 * Requests sticky immersive full screen on KitKat and later; on older releases the flags stay
	 * 0, which clears any system UI flags instead. Any exception is swallowed.
	 */
	public void hideNavBar(){
			try{
				int newUiOptions = 0;
				// The immersive and layout flags used here only exist from KitKat onward.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					newUiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				}
				getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
			}catch(Exception e){

			}
	}

	/**
	 * Swaps in night-mode backgrounds and white text for the keypad and the question and answer
	 * views when MenuFunctions reports night mode; otherwise the layout's own styling stays.
	 */
	private void checkNightMode(){
		if(MenuFunctions.getNightMode(this)) {
			findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
			findViewById(R.id.one).setBackground(getResources().getDrawable(R.drawable.night_practice));
			findViewById(R.id.two).setBackground(getResources().getDrawable(R.drawable.night_practice));
			findViewById(R.id.three).setBackground(getResources().getDrawable(R.drawable.night_practice));
			findViewById(R.id.four).setBackground(getResources().getDrawable(R.drawable.night_practice));
			findViewById(R.id.five).setBackground(getResources().getDrawable(R.drawable.night_practice));
			findViewById(R.id.six).setBackground(getResources().getDrawable(R.drawable.night_practice));
			findViewById(R.id.seven).setBackground(getResources().getDrawable(R.drawable.night_practice));
			findViewById(R.id.eight).setBackground(getResources().getDrawable(R.drawable.night_practice));
			findViewById(R.id.nine).setBackground(getResources().getDrawable(R.drawable.night_practice));
			findViewById(R.id.zero).setBackground(getResources().getDrawable(R.drawable.night_practice));
			findViewById(R.id.clear).setBackground(getResources().getDrawable(R.drawable.night_practice));
			findViewById(R.id.viewPAnswers).setBackground(getResources().getDrawable(R.drawable.night_practice));
			((Button)findViewById(R.id.viewPAnswers)).setTextColor(getResources().getColor(R.color.grey));
			((ImageButton)findViewById(R.id.clear)).setImageDrawable(getResources().getDrawable(R.drawable.ic_action_backspace));
			((TextView)findViewById(R.id.question)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.answer)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.one)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.two)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.three)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.four)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.five)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.six)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.seven)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.eight)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.nine)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.zero)).setTextColor(getResources().getColor(R.color.white));
		}
	}

    /**
     * Removes the last typed character; an empty answer stays empty, so repeated presses cannot
     * fail.
     */
    public void backspace(View v) {
        TextView tvans=(TextView)findViewById(R.id.answer);
        String ans=tvans.getText().toString();
        if(ans.length()>1)
            ans=ans.substring(0, ans.length()-1);
        else if(ans.length()==1)
            ans="";
        tvans.setText(ans);
    }
	
	/**
	 * Passes the pressed key's view id, the answer view and expectedAnswer to
	 * EnterValue.enterValue, then hides the previous verdict so it does not linger over a new
	 * answer being typed.
	 */
	public void buttonClick(View v){
		EnterValue.enterValue(v.getId(), answer,expectedAnswer);
		if(result!=null){
			result.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Attempts a silent sign-in when the stored silent-sign-in preference is false, then, if
	 * online and still without an account, starts the interactive sign-in. Offline, it shows only
	 * a toast.
	 */
	public void checkSignIn(View v) {
		try {
			// This uses the opposite test from onResume, which signs in silently when the
			// preference is true.
			if (!MenuFunctions.getSignInSilent(this)) {
				signInSilently();
			}
		} catch (Exception e) {
		}
		if (isNetworkAvailable()) {
			if (!isSignedIn()) {
				onSignInButtonClicked();
			}
		} else {
			Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
		}
	}

		/**
		 * Counts calls in a counter kept by MenuFunctions and shows the interstitial only once the
		 * count exceeds 3 and an ad has loaded. Example: a stored 3 becomes 4, which passes the
		 * test. If no ad is loaded the count keeps rising, so the next call tries again; a shown
		 * ad resets it to 0.
		 */
		public void displayInterstitial(){
			int j=MenuFunctions.getGame_AD_COUNTER(this);
			j+=1;
			MenuFunctions.setGame_AD_COUNTER(this, j);
			if(MenuFunctions.getGame_AD_COUNTER(this)>3){
				if (interstitial.isLoaded()) {
					interstitial.show();
					MenuFunctions.setGame_AD_COUNTER(this, 0);
				}
			}
		// Cleared whether or not an ad was shown.
		isStarted=false;
		}
	
	/**
	 * Grades the typed answer, advances to the next question, or after the twentieth answer shows
	 * the summary and records the results.
	 */
	public void enter (View v){
		try{		
			
		uans=answer.getText().toString();
		// An empty answer is ignored: nothing is graded, counted or advanced.
		if(uans.length()!=0){

			// Only a result of 1 counts as right; any other value takes the wrong branch.
			r=EnterValue.checkAns(expectedAnswer, uans);
			// Cleared before the next question is generated, so keypad input starts fresh.
			answer.setText("");
			if(r==1){
				result.setVisibility(View.VISIBLE);
				result.setTextColor(getResources().getColor(R.color.scolor27));
				result.setText(getString(R.string.right));
				y=y+1;
				correct.setText(" "+y);
				rw="";
			soundManager.playCorrect();
			}else{
				result.setVisibility(View.VISIBLE);
				result.setTextColor(getResources().getColor(R.color.red));
				result.setText(getString(R.string.Wrong));
				// Moves questionIndex back 3 so the next question comes from an easier band.
				// Example: after ten questions the index is 10; a wrong answer makes it 7, so
				// lessonpractice1 draws from its 3–9 band. A negative index still selects the
				// first band, because every first-band test is a "<" comparison.
				questionIndex=questionIndex-3;
				z=z+1;
				wrong.setText(" "+z);
				rw=getString(R.string.WRONG);
                // w_sound is null after release() or if MediaPlayer.create failed, hence the
                // check.
                if(w_sound!=null)
                w_sound.start();
                // Vibrates for 150 ms only when the vibration preference is on.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if(MenuFunctions.getVib(this))
                vibrator.vibrate(150);
			}

			// x rises for every graded answer, right or wrong, so a session always ends after
			// exactly twenty submissions.
			x=x+1;
			// Each entry is the question number, the question text, the submitted answer and the
			// wrong label on one line, then the right answer on the next line, followed by a blank
			// line; viewAnswers sends the whole text on.
			his=his+x+") "+questionText+" = "+uans+"\t\t\t"+rw+"\n"+getString(R.string.right_answer)+" = "+expectedAnswer+"\n\n";
			// With fewer than twenty answers a new question is generated; the twentieth leads to
			// the summary instead.
			if(x<20){					
					nextQuestion();
			}
			else
			{								
				ques.setTextSize(20);
				// Integer percentage: 17 right of 20 gives 1700/20 = 85; x is at least 20 here, so
				// the division cannot be by zero.
				acc=(y*100)/x;
		ques.setText(getString(R.string.Result)+": \n"+getString(R.string.no_of_ques)+" = "+x+"\n"+getString(R.string.Right_Answers)+" = "+y+"\n"+getString(R.string.Wrong_Answers)+" = "+z+"\n"+getString(R.string.accuracy)+" = "+acc+" %\n\n"+getString(R.string.Time_Taken)+" = "+timeTaken);	
				answer.setTextSize(20);
				result.setVisibility(View.GONE);
				answer.setVisibility(View.GONE);
				// Hides the keypad and shows the panel that holds the view-answers button.
				LinearLayout ll=(LinearLayout)findViewById(R.id.buttonPanel);
				ll.setVisibility(View.GONE);
				ll=(LinearLayout)findViewById(R.id.pva);
				ll.setVisibility(View.VISIBLE);
				// Stopping the runnable freezes the timer text, so the summary's timeTaken matches
				// the last value shown.
				timeSwap += timeInMills;
				myHandler.removeCallbacks(updateTimerMethod);

				// Loads today's DailyActivity row through the id kept by MenuFunctions and adds
				// only the right answers to both the practice count and the overall question
				// count.
				int da_ID = MenuFunctions.getDA_ID(this);
				TMDatabase db = new TMDatabase(this.getApplicationContext());
				DailyActivity da = db.getDailyActivity(da_ID,1);
				da.setPractice_questions(da.getPractice_questions()+y);
				da.setNo_of_questions(da.getNo_of_questions() + y);
				db.updateDailyActivity(da);

				// Increments all six question-count achievements by the right answers, but only
				// when an account exists and onConnected has created the achievements client.
				if(isSignedIn()){
					if (mAchievementsClient != null) {
						mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), y);
						mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), y);
						mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), y);
						mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), y);
						mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), y);
						mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), y);
					}
				}
			}			
		}
		}catch(NullPointerException e){
		}
		
		
	}
	
	/**
	 * Sets questionText and expectedAnswer for the family chosen by id. Each case builds its
	 * numbers from a fresh Random, which shadows the int field r, and picks ranges by
	 * questionIndex band. After the switch it writes the text to the given view (not the field of
	 * the same name) and advances questionIndex. An id that matches no case leaves the previous
	 * question and answer in place.
	 */
	public void generateQuestion(TextView ques,int id){
		Random r=new Random();
		switch(id){
		// Either subtraction from a round number or addition of two random numbers, with larger
		// numbers in later bands.
		case R.id.lessonpractice1:       
			if (questionIndex < 3)
			{
				boolean b = r.nextBoolean();
				if (b)
				{
					// First band subtraction: 10 or 100 minus 0–9, for example 100 - 7 = 93.
					firstOperand=r.nextInt(2);
					secondOperand=r.nextInt(10);
					operation=r.nextInt(2);
					if (firstOperand == 0)
						firstOperand = 10;
					else
						firstOperand = 100;
					questionText=firstOperand+" - "+secondOperand;
					expectedAnswer=firstOperand-secondOperand;
				} 
				else
				{
					// Both addends fall in 10–39.
					firstOperand = r.nextInt(30) + 10;
					secondOperand = r.nextInt(30) + 10;
					questionText=firstOperand+" + "+secondOperand;
					expectedAnswer=firstOperand+secondOperand;
				}				
			}
			else if (questionIndex > 2 && questionIndex < 10)
			{
				boolean b = r.nextBoolean();
				if (b)
				{
					// Second band: 100 or 1000 minus 0–99.
					firstOperand=r.nextInt(2);
					secondOperand=r.nextInt(100);
					operation=r.nextInt(2);
					if (firstOperand == 0)
						firstOperand = 100;
					else
						firstOperand = 1000;
					questionText=firstOperand+" - "+secondOperand;
					expectedAnswer=firstOperand-secondOperand;
				} 
				else
				{
					// Addends in 40–109 and 40–119.
					firstOperand = r.nextInt(70) + 40;
					secondOperand = r.nextInt(80) + 40;
					questionText=firstOperand+" + "+secondOperand;
					expectedAnswer=firstOperand+secondOperand;
				}
			}
			else
			{
				boolean b = r.nextBoolean();
				if (b)
				{
					// A multiple (1–10) of 100, 1000, 10000 or 100000, minus a number below that
					// power of ten, so the result stays positive; for example 4000 - 357 = 3643.
					firstOperand=r.nextInt(2);
					secondOperand=r.nextInt(10);
					int i = r.nextInt(4);
					int multiplyNumber = r.nextInt(10) + 1;
					operation=multiplyNumber;
					if (i == 0) {
						firstOperand = multiplyNumber * 100;
						secondOperand = r.nextInt(99);
					} else if (i == 1) {
						firstOperand = multiplyNumber * 1000;
						secondOperand = r.nextInt(999);
					} else if (i == 2) {
						firstOperand = multiplyNumber * 10000;
						secondOperand = r.nextInt(9999);
					} else {
						firstOperand = multiplyNumber * 100000;
						secondOperand = r.nextInt(99999);
					}
					questionText=firstOperand+" - "+secondOperand;
					expectedAnswer=firstOperand-secondOperand;
				} else
				{
					// Addends in 100–899 and 100–599.
					firstOperand = r.nextInt(800) + 100;
					secondOperand = r.nextInt(500) + 100;
					questionText=firstOperand+" + "+secondOperand;
					expectedAnswer=firstOperand+secondOperand;
				}
			}
			break;
		// Products of two numbers near 50, 200 or 500; the offsets grow from 1–6 to 1–11 to 1–20
		// across the bands. Operation 0 puts both numbers above the base, 1 both below, and 2 the
		// first below and the second above.
		case R.id.lessonpractice10:
			if (questionIndex < 9)
			{
				firstOperand=r.nextInt(6)+1;
				secondOperand=r.nextInt(6)+1;
				operation=r.nextInt(3);
				int n = r.nextInt(3);
				int multiple;
				if (n == 0)
					multiple = 50;
				else if (n == 1)
					multiple = 200;
				else
					multiple = 500;
				// Example: base 200, offsets 3 and 5, operation 2 gives 197 and 205, shown as "205
				// × 197" with answer 40385.
				if (operation==0)
				{
					firstOperand = multiple + firstOperand;
					secondOperand = multiple + secondOperand;
				}
				else if (operation==1)
				{
					firstOperand = multiple - firstOperand;
					secondOperand = multiple - secondOperand;
				}
				else
				{
					firstOperand = multiple - firstOperand;
					secondOperand = multiple + secondOperand;
				}				
			}
			else if (questionIndex > 8 && questionIndex < 15)
			{
				firstOperand=r.nextInt(11)+1;
				secondOperand=r.nextInt(11)+1;
				operation=r.nextInt(3);
				int n = r.nextInt(3);
				int multiple;
				if (n == 0)
					multiple = 50;
				else if (n == 1)
					multiple = 200;
				else
					multiple = 500;
				if (operation==0)
				{
					firstOperand = multiple + firstOperand;
					secondOperand = multiple + secondOperand;
				}
				else if (operation==1)
				{
					firstOperand = multiple - firstOperand;
					secondOperand = multiple - secondOperand;
				}
				else
				{
					firstOperand = multiple - firstOperand;
					secondOperand = multiple + secondOperand;
				}				
			}
			else
			{
				firstOperand=r.nextInt(20)+1;
				secondOperand=r.nextInt(20)+1;
				operation=r.nextInt(3);
				int n = r.nextInt(3);
				int multiple;
				if (n == 0)
					multiple = 50;
				else if (n == 1)
					multiple = 200;
				else
					multiple = 500;
				if (operation==0)
				{
					firstOperand = multiple + firstOperand;
					secondOperand = multiple + secondOperand;
				}
				else if (operation==1)
				{
					firstOperand = multiple - firstOperand;
					secondOperand = multiple - secondOperand;
				}
				else
				{
					firstOperand = multiple - firstOperand;
					secondOperand = multiple + secondOperand;
				}				
			}
			// The text shows secondOperand first; since multiplication commutes, the answer is
			// unaffected.
			questionText=secondOperand+" \u00D7 "+firstOperand;
			expectedAnswer=firstOperand*secondOperand;
			break;
		// Products of three numbers near 100, with bases of 1000 added in the later band;
		// operations 0–3 use 100 and 4–7 use 1000, in the same above/below patterns.
		case R.id.lessonpractice11:
			int thirdOperand;
			if (questionIndex < 11)
			{
				firstOperand=r.nextInt(10)+1;
				secondOperand=r.nextInt(10)+1;
				thirdOperand=r.nextInt(10)+1;
				operation=r.nextInt(4);
				// Example: offsets 3, 4 and 5 with operation 2 give 103, 96 and 95, shown as "96 ×
				// 103 × 95" with answer 939360; the largest product, 1020³, stays within int.
				if (operation == 0)
				{
					firstOperand=100+firstOperand;
					secondOperand=100+secondOperand;
					thirdOperand=thirdOperand+100;
				}
				else if (operation == 1)
				{
					firstOperand=100-firstOperand;
					secondOperand=100-secondOperand;
					thirdOperand=100-thirdOperand;
				}
				else if (operation == 2)
				{
					firstOperand=firstOperand+100;
					secondOperand=100-secondOperand;
					thirdOperand=100-thirdOperand;
				}
				else
				{
					firstOperand=100-firstOperand;
					secondOperand=secondOperand+100;
					thirdOperand=thirdOperand+100;
				}
			}
			else
			{
				firstOperand=r.nextInt(20)+1;
				secondOperand=r.nextInt(20)+1;
				thirdOperand=r.nextInt(20)+1;
				operation=r.nextInt(8);
				if (operation == 0)
				{
					firstOperand=100+firstOperand;
					secondOperand=100+secondOperand;
					thirdOperand=thirdOperand+100;
				}
				else if (operation == 1)
				{
					firstOperand=100-firstOperand;
					secondOperand=100-secondOperand;
					thirdOperand=100-thirdOperand;
				}
				else if (operation == 2)
				{
					firstOperand=firstOperand+100;
					secondOperand=100-secondOperand;
					thirdOperand=100-thirdOperand;
				}
				else if (operation == 3)
				{
					firstOperand=100-firstOperand;
					secondOperand=secondOperand+100;
					thirdOperand=thirdOperand+100;
				}
				else if (operation == 4)
				{
					firstOperand=firstOperand+1000;
					secondOperand=secondOperand+1000;
					thirdOperand=thirdOperand+1000;
				}
				else if (operation == 5)
				{
					firstOperand=1000-firstOperand;
					secondOperand=1000-secondOperand;
					thirdOperand=1000-thirdOperand;
				}
				else if (operation == 6)
				{
					firstOperand=firstOperand+1000;
					secondOperand=1000-secondOperand;
					thirdOperand=1000-thirdOperand;
				}
				else
				{
					firstOperand=1000-firstOperand;
					secondOperand=secondOperand+1000;
					thirdOperand=thirdOperand+1000;
				}
			}
			questionText=secondOperand+" \u00D7 "+firstOperand+" \u00D7 "+thirdOperand;
			expectedAnswer=firstOperand*secondOperand*thirdOperand;
			break;
		// Pairs that share their leading digits and whose last digit (later, last two digits) sum
		// to 10 (later 100).
		case R.id.lessonpractice12:
			if (questionIndex < 5)
			{
				// Example: front 4 and back2 3 give 43 × 47 = 2021.
				int back2=r.nextInt(9)+1;
				int front=r.nextInt(9)+1;
				int last2=10-back2;
				firstOperand = (front) * 10 + back2;
				secondOperand = (front) * 10 + last2;
			}
			else if (questionIndex > 4 && questionIndex < 10)
			{
				int back2=r.nextInt(9)+1;
				int front=r.nextInt(25)+1;
				int last2=10-back2;
				firstOperand = (front) * 10 + back2;
				secondOperand = (front) * 10 + last2;
			}
			else
			{
				if (questionIndex > 9 && questionIndex < 16)
				{
					// Example: front 12 and back2 30 give 1230 × 1270 = 1562100.
					int front = r.nextInt(20) + 1;
					int back2 = r.nextInt(30) + 1;
					int last2 = 100 - back2;
					firstOperand = (front) * 100 + back2;
					secondOperand = (front) * 100 + last2;
				}
				else
				{
					int front = r.nextInt(30) + 1;
					int back2 = r.nextInt(40) + 1;
					int last2 = 100 - back2;
					firstOperand = (front) * 100 + back2;
					secondOperand = (front) * 100 + last2;
				}
			}
			questionText=firstOperand+" \u00D7 "+secondOperand;
			expectedAnswer=firstOperand*secondOperand;
			break;
		// Squares of round numbers (1–9 times 10, 100 or 1000), then of numbers ending in 5, then
		// a mix of both.
		case R.id.lessonpractice13:
			if (questionIndex < 3)
			{
				int n=r.nextInt(9)+1;
				int i=r.nextInt(3);
				if (i==0)
					operation=10;
				else if (i==1)
					operation=100;
				else
					operation=1000;
				// The largest case, 9000², is 81000000, within int range.
				n=n*operation;
				expectedAnswer=n*n;
				questionText=n+"\u00B2";
			}
			else
			{
				if (questionIndex > 2 && questionIndex < 6)
				{
					int i = r.nextInt(20);
					// i from 0 to 19 gives 15, 25, …, 205; for example i = 6 gives 75² = 5625.
					int n = (i + 1) * 10 + 5;
					expectedAnswer = n * n;
					questionText = n + "\u00B2";
				}
				else
				{
					operation=r.nextInt(2);
					if (operation==0)
					{
						int i = r.nextInt(3);
						if (i==0)
							operation=10;
						else if (i==1)
							operation=100;
						else
							operation=1000;
						// Caps n so that (n × operation)² fits in an int: √Integer.MAX_VALUE
						// truncates to 46340, so with operation 1000 the bound is min(50, 46) and
						// the largest square is 46000² = 2116000000.
						int n=r.nextInt(Math.min(50,(int)Math.sqrt(Integer.MAX_VALUE)/operation))+1;
						n=n*operation;
						expectedAnswer=n*n;
						questionText=n+"\u00B2";
					}
					else
					{
						int i = r.nextInt(50);
						// The range extends to 505².
						int n = (i + 1) * 10 + 5;
						expectedAnswer = n * n;
						questionText = n + "\u00B2";
					}
				}
			}
			break;
		case R.id.lessonpractice14:
		{
			// square of a number close to 50, 100 or 200
			int n;
			// Offsets from the base: 1–9 at first, 6–19 next, 10–23 last.
			if (questionIndex < 6)
				n=r.nextInt(9)+1;
			else if (questionIndex > 5 && questionIndex < 16)
				n=r.nextInt(14)+6;
			else
				n=r.nextInt(14)+10;
			int i=r.nextInt(3);
			secondOperand=r.nextInt(2);
			if (i==0)
				operation=50;
			else if (i==1)
				operation=100;
			else
				operation=200;
			// secondOperand 0 puts the number below the base, 1 above; for example base 100 with
			// offset 7 below gives 93² = 8649.
			if (secondOperand==0)
				firstOperand=operation-n;
			else
				firstOperand=operation+n;
			expectedAnswer=firstOperand*firstOperand;
			questionText=firstOperand+"\u00B2";
			break;
		}
		case 211:
			// cube of a number close to 10 or 100
			if (questionIndex < 7)
			{
				// The offset 0–8 gives cubes of 2 through 18.
				int i=10;
				firstOperand=r.nextInt(9);
				operation=i;
				secondOperand=r.nextInt(2);
				if (secondOperand==0)
					firstOperand=i-firstOperand;
				else
					firstOperand=i+firstOperand;
				expectedAnswer=firstOperand*firstOperand*firstOperand;
				questionText=firstOperand+"\u00B3";
			}
			else if (questionIndex > 6 && questionIndex < 16)
			{
				int i=100;
				// Offsets 1–9, later 7–20, from 100; the largest cube, 120³ = 1728000, fits in an
				// int.
				firstOperand=r.nextInt(9)+1;
				operation=i;
				secondOperand=r.nextInt(2);
				if (secondOperand==0)
					firstOperand=i-firstOperand;
				else
					firstOperand=i+firstOperand;
				expectedAnswer=firstOperand*firstOperand*firstOperand;
				questionText=firstOperand+"\u00B3";
			}
			else
			{
				int i=100;
				firstOperand=r.nextInt(14)+7;
				operation=i;
				secondOperand=r.nextInt(2);
				if (secondOperand==0)
					firstOperand=i-firstOperand;
				else
					firstOperand=i+firstOperand;
				expectedAnswer=firstOperand*firstOperand*firstOperand;
				questionText=firstOperand+"\u00B3";
			}
			break;
		// Squares of 10–21, then 10–39, then 10–99.
		case R.id.lessonpractice15:
			if (questionIndex < 3)
			{
				int i=r.nextInt(12);
				firstOperand=10+i;
				expectedAnswer=firstOperand*firstOperand;
				questionText=firstOperand+"\u00B2";
			}
			else if (questionIndex > 2 && questionIndex < 6)
			{
				int i=r.nextInt(30);
				firstOperand=10+i;
				expectedAnswer=firstOperand*firstOperand;
				questionText=firstOperand+"\u00B2";
			}
			else
			{
				int i=r.nextInt(90);
				firstOperand=10+i;
				expectedAnswer=firstOperand*firstOperand;
				questionText=firstOperand+"\u00B2";
			}
			break;
		// Squares of numbers whose last digit is 1–2, later 1–4; the tens part is 1–9 at first and
		// 5–24 in the last band, for example 32² = 1024.
		case R.id.lessonpractice16:
			if (questionIndex < 3)
			{
				int n=r.nextInt(2)+1;
				int m=r.nextInt(9)+1;
				firstOperand=m*10+n;
			}
			else
			{
				if (questionIndex > 2 && questionIndex < 13)
				{
					int n = r.nextInt(4) + 1;
					int m = r.nextInt(9) + 1;
					firstOperand = m * 10 + n;
				}
				else
				{
					int n = r.nextInt(4) + 1;
					int m = r.nextInt(20) + 5;
					firstOperand = m * 10 + n;
				}
			}
			expectedAnswer=firstOperand*firstOperand;
			questionText=firstOperand+"\u00B2";
			break;
		// Squares of numbers ending in 8–9, later 6–9, since 10 - n is used; for example m 4 and n
		// 1 give 49² = 2401.
		case R.id.lessonpractice17:
			if (questionIndex < 3)
			{
				int n=r.nextInt(2)+1;
				int m=r.nextInt(9)+1;
				firstOperand=m*10+(10-n);
			}
			else
			{
				if (questionIndex > 2 && questionIndex < 13)
				{
					int n = r.nextInt(4) + 1;
					int m = r.nextInt(9) + 1;
					firstOperand = m * 10 + (10 - n);
				}
				else
				{
					int n = r.nextInt(4) + 1;
					int m = r.nextInt(20) + 5;
					firstOperand = m * 10 + (10 - n);
				}
			}
			expectedAnswer=firstOperand*firstOperand;
			questionText=firstOperand+"\u00B2";
			break;
		// Addition or subtraction in three size bands; subtraction always puts the larger number
		// first, so answers are never negative.
		case R.id.addSub:
			if (questionIndex < 3)
			{
				firstOperand = r.nextInt(10) + 2;
				secondOperand = r.nextInt(10) + 2;
			}
			else if (questionIndex > 2 && questionIndex < 10)
			{
				firstOperand = r.nextInt(50) + 10;
				secondOperand = r.nextInt(50) + 11;
			}
			else
			{
				firstOperand = r.nextInt(990) + 50;
				secondOperand = r.nextInt(990) + 50;
			}
			operation = r.nextInt(2);
			if (operation == 0)
			{
				expectedAnswer = firstOperand + secondOperand;
				questionText = firstOperand + " + " + secondOperand;
			}
			else
			{
				// Equal operands get 0–29 added to the first; a draw of 0 leaves them equal and
				// the answer 0.
				if (firstOperand==secondOperand)
					firstOperand+=r.nextInt(30);
				// Example: operands 34 and 52 produce "52 - 34" = 18.
				if (firstOperand>secondOperand) {
					expectedAnswer = firstOperand - secondOperand;
					questionText = firstOperand + " - " + secondOperand;
				}
				else
				{
					expectedAnswer = secondOperand - firstOperand;
					questionText = secondOperand + " - " + firstOperand;
				}

			}
			break;
		// Multiplication or exact division; the smallest divisor is 1 in the first band and larger
		// later, so the divisor is never zero.
		case R.id.mulDiv:
			if (questionIndex < 3)
			{
				firstOperand = r.nextInt(10) + 2;
				secondOperand = r.nextInt(10) + 1;
			}
			else if (questionIndex > 2 && questionIndex < 15)
			{
				firstOperand = r.nextInt(20) + 2;
				secondOperand = r.nextInt(20) + 2;
			}
			else
			{
				firstOperand = r.nextInt(50) + 10;
				secondOperand = r.nextInt(50) + 11;
			}
			operation = r.nextInt(2);
			if (operation == 0)
			{
				expectedAnswer = firstOperand * secondOperand;
				questionText = firstOperand + " \u00D7 " + secondOperand;
			}
			else
			{
				// Makes the quotient whole: 14 ÷ 4 leaves a remainder, so the dividend becomes 56
				// and the question "56 ÷ 4" has answer 14; 12 ÷ 3 is kept as it is.
				if (firstOperand%secondOperand != 0)
					firstOperand=firstOperand*secondOperand;
				expectedAnswer = firstOperand / secondOperand;
				questionText = firstOperand + " \u00F7 " + secondOperand;
			}
			break;
		// Asks randomly for a cube or a cube root, with the base rising from 10–30 to 25–49 to
		// 50–99.
		case 221:
			// cube root or cube
			if (questionIndex < 5)
			{
				firstOperand = r.nextInt(21) + 10;
			}
			else if (questionIndex > 4 && questionIndex < 11)
			{
				firstOperand = 25 + r.nextInt(25);
			}
			else
			{
				int n = r.nextInt(50);
				firstOperand = 50 + n;
				// Redraws until the base is not a multiple of 10, so 60, 70, 80 and 90 never
				// appear in the last band.
				while (firstOperand % 10 == 0) {
					n = r.nextInt(50);
					firstOperand = 50 + n;
				}
			}
			if (r.nextBoolean())
			{
				// Example: base 37 shows "³√50653" and expects 37; the largest case, 99³ = 970299,
				// fits easily.
				questionText = "\u00B3\u221A"+(firstOperand * firstOperand * firstOperand);
				expectedAnswer = firstOperand;
			}
			else {
				questionText = firstOperand + "\u00B3";
				expectedAnswer = firstOperand * firstOperand * firstOperand;
			}
			break;
		// Square roots of perfect squares, with roots chosen in the same bands as the cube case.
		case 191:
			// square root
			if (questionIndex < 5)
			{
				firstOperand = r.nextInt(21) + 10;
			}
			else if (questionIndex > 4 && questionIndex < 11)
			{
				firstOperand = 25 + r.nextInt(25);
			}
			else
			{
				int n = r.nextInt(50);
				firstOperand = 50 + n;
				while (firstOperand % 10 == 0) {
					n = r.nextInt(50);
					firstOperand = 50 + n;
				}
			}
			expectedAnswer = firstOperand;
			// Example: root 64 shows "√4096" and expects 64.
			questionText = "\u221A" + (firstOperand * firstOperand);
			break;
		// Products of a base and that base plus an even gap of 2–10.
		case 201:
			// product of two numbers differing by a small even amount
			if (questionIndex < 8)
			{
				firstOperand = r.nextInt(21) + 20;
				secondOperand = r.nextInt(5);
			}
			else if (questionIndex > 7 && questionIndex<16)
			{
				firstOperand = r.nextInt(50) + 40;
				secondOperand = r.nextInt(5);
			}
			else
			{
				firstOperand = r.nextInt(100) + 90;
				secondOperand = r.nextInt(5);
			}
			// Adds a gap of 2 × (secondOperand + 1); example: base 30 with secondOperand 2 gives a
			// gap of 6, so "30 × 36" = 1080.
			firstOperand=(secondOperand+1)*2+firstOperand;
			expectedAnswer = (firstOperand-(secondOperand+1)*2)*firstOperand;
			questionText = (firstOperand-(secondOperand+1)*2) + " \u00D7 " + firstOperand;
			break;		
		// Multiplication by 9, 99 or 999, with the other factor growing from 1–9 to as much as
		// 10098.
		case R.id.lessonpractice7:
			if (questionIndex < 2)
			{
				firstOperand=9;
				secondOperand=r.nextInt(9)+1;
			}
			else
			{
				if (questionIndex > 1 && questionIndex < 5)
				{
					firstOperand = 99;
					secondOperand = r.nextInt(100)+9;
				}
				else
				{
					if (questionIndex > 4 && questionIndex < 10)
					{
						int n = r.nextInt(3);
						if (n == 0)
						{
							firstOperand = 9;
							secondOperand = r.nextInt(100) + 9;
						}
						else
							if (n==1)
							{
								firstOperand = 99;
								secondOperand = r.nextInt(1000) + 9;
							}
							else
							{
								firstOperand = 999;
								secondOperand = r.nextInt(1000) + 9;
							}

					}
					else
					{
						int n = r.nextInt(3);
						if (n == 0)
						{
							firstOperand = 9;
							secondOperand = r.nextInt(1000) + 99;
						}
						else
						if (n==1)
						{
							firstOperand = 99;
							secondOperand = r.nextInt(10000)+99;
						}
						else
						{
							firstOperand = 999;
							secondOperand = r.nextInt(10000)+99;
						}
					}
				}
			}			
			// Example: secondOperand 57 and firstOperand 99 show "57 × 99" = 5643.
			questionText = (secondOperand)+" \u00D7 "+ (firstOperand);
			expectedAnswer = (firstOperand)*(secondOperand);
			break;
		// Two numbers near 100 with offsets 1–10, later 1–19; operation 0 puts both above, 1 both
		// below, 2 the first below and the second above.
		case R.id.lessonpractice8:
			if (questionIndex < 11)
			{
				firstOperand=r.nextInt(10)+1;
				secondOperand=r.nextInt(10)+1;
				operation=r.nextInt(3);
				if (operation==0)
				{
					firstOperand=firstOperand+100;
					secondOperand=secondOperand+100;
				}
				else if (operation==1)
				{
					firstOperand=100-firstOperand;
					secondOperand=100-secondOperand;
				}
				else
				{
					firstOperand=100-firstOperand;
					secondOperand=secondOperand+100;
				}
			}
			else
			{
				firstOperand=r.nextInt(19)+1;
				secondOperand=r.nextInt(19)+1;
				operation=r.nextInt(3);
				if (operation==0)
				{
					firstOperand=firstOperand+100;
					secondOperand=secondOperand+100;
				}
				else if (operation==1)
				{
					firstOperand=100-firstOperand;
					secondOperand=100-secondOperand;
				}				
				else
				{
					firstOperand=100-firstOperand;
					secondOperand=secondOperand+100;
				}
			}
			questionText = secondOperand + " \u00D7 " + firstOperand;
			expectedAnswer = firstOperand * secondOperand;
			break;
		// Like the near-100 case but with bases of 1000, and in the later band also 10000; 10019²
		// is about 100 million, inside int range.
		case R.id.lessonpractice9:
			if (questionIndex < 9)
				{
				firstOperand=r.nextInt(10)+1;
				secondOperand=r.nextInt(10)+1;
				operation=r.nextInt(3);
				if (operation==0)
				{
					firstOperand=firstOperand+1000;
					secondOperand=secondOperand+1000;
				}
				else if (operation==1)
				{
					firstOperand=1000-firstOperand;
					secondOperand=1000-secondOperand;
				}
				else
				{
					firstOperand=1000-firstOperand;
					secondOperand=secondOperand+1000;
				}
			}				
			else
			{
				firstOperand=r.nextInt(19)+1;
				secondOperand=r.nextInt(19)+1;
				operation=r.nextInt(6);
				if (operation==0)
				{
					firstOperand=firstOperand+1000;
					secondOperand=secondOperand+1000;
				}
				else if (operation==1)
				{
					firstOperand=1000-firstOperand;
					secondOperand=1000-secondOperand;
				}
				else if (operation==2)
				{
					firstOperand=firstOperand+10000;
					secondOperand=secondOperand+10000;
				}
				else if (operation==3)
				{
					firstOperand=10000-firstOperand;
					secondOperand=10000-secondOperand;
				}
				else if (operation==4)
				{
					firstOperand=1000-firstOperand;
					secondOperand=secondOperand+1000;
				}
				else
				{
					firstOperand=10000-firstOperand;
					secondOperand=secondOperand+10000;
				}
			}
			questionText = secondOperand + " \u00D7 " + firstOperand;
			expectedAnswer = firstOperand * secondOperand;
			break;		
		// Multiplication by factors taken from fixed lists (5 or 10; then 4, 20, 25, 50, 100, 200;
		// then 40 to 1000), with the other factor 0–9, 0–499 or 0–999.
		case R.id.lessonpractice3:
			if (questionIndex < 3)
			{
				firstOperand=r.nextInt(2);
				secondOperand=r.nextInt(10);
				operation=r.nextInt(2);
				if (firstOperand==0)
					firstOperand=5;
				else
					firstOperand=10;
			}
			else
			{
				if (questionIndex > 2 && questionIndex < 10)
				{
					firstOperand = r.nextInt(6);
					secondOperand = r.nextInt(500);
					// Maps the draw 0–5 to a factor; for example 468 × 25 = 11700.
					if (firstOperand == 0)
						firstOperand = 20;
					else if (firstOperand == 1)
						firstOperand = 25;
					else if (firstOperand == 2)
						firstOperand = 50;
					else if (firstOperand == 3)
						firstOperand = 200;
					else if (firstOperand == 4)
						firstOperand = 4;
					else
						firstOperand = 100;
				}
				else
				{
					firstOperand = r.nextInt(8);
					secondOperand = r.nextInt(1000);
					if (firstOperand == 0)
						firstOperand = 200;
					else if (firstOperand == 1)
						firstOperand = 250;
					else if (firstOperand == 2)
						firstOperand = 500;
					else if (firstOperand == 3)
						firstOperand = 50;
					else if (firstOperand == 4)
						firstOperand = 40;
					else if (firstOperand == 5)
						firstOperand = 400;
					else if (firstOperand == 6)
						firstOperand = 300;
					else
						firstOperand = 1000;
				}
			}
			questionText = secondOperand + " \u00D7 " + firstOperand;
			expectedAnswer = firstOperand * secondOperand;
			break;
		// General products: 10–34 by 10–24, then two-digit by two-digit, then three-digit by
		// two-digit, then three-digit by three-digit.
		case R.id.lessonpractice4:
			if (questionIndex < 5)
			{
				firstOperand = r.nextInt(25) + 10;
				secondOperand = r.nextInt(15) + 10;
			}
			else
			{
				if (questionIndex > 4 && questionIndex < 12)
				{
					firstOperand = r.nextInt(91) + 9;
					secondOperand = r.nextInt(91) + 9;
				}
				else
				{
					if (questionIndex > 11 && questionIndex < 17)
					{
						firstOperand = r.nextInt(991) + 9;
						secondOperand = r.nextInt(91) + 9;
					}
					else
					{
						firstOperand = r.nextInt(991) + 9;
						secondOperand = r.nextInt(991) + 9;
					}
				}
			}
			questionText = secondOperand + " \u00D7 " + firstOperand;
			expectedAnswer = firstOperand * secondOperand;
			break;
		// Multiplication by 11, then 111, then multiples of 11 from 22 to 99, then a mix that adds
		// 1111, 11111 and multiples of 111; for example 43 × 11 = 473.
		case R.id.lessonpractice5:
			if (questionIndex < 5)
			{
				firstOperand=11;
				secondOperand=r.nextInt(100)+9;
			}
			else
			{
				if (questionIndex > 4 && questionIndex < 8)
				{
					firstOperand = 111;
					secondOperand = r.nextInt(400)+9;
				}
				else
				{
					if (questionIndex > 7 && questionIndex < 13)
					{
						firstOperand = (r.nextInt(8)+2)*11;
						secondOperand = r.nextInt(100) + 9;
					}
					else
					{
						secondOperand = r.nextInt(1000)+9;
						// The largest product here, 11111 × 1008 = 11199888, fits in an int.
						int n = r.nextInt(6);
						if (n == 0)
							firstOperand = 11;
						else if (n == 1)
							firstOperand = 111;
						else if (n == 2)
							firstOperand = 1111;
						else if (n == 3)
							firstOperand = 11111;
						else if (n == 4)
							firstOperand = (r.nextInt(8)+2)*111;
						else if (n == 5)
							firstOperand = (r.nextInt(8)+2)*11;
						else
							firstOperand = 111;
					}
				}
			}
			questionText= secondOperand + " \u00D7 " + firstOperand;
			expectedAnswer=firstOperand*secondOperand;
			break;
		// Products of numbers in the teens, later scaled by 10 or 100, or of 112–119 and 1112–1119
		// with another factor.
		case R.id.lessonpractice6:
			if (questionIndex < 5)
			{
				if (r.nextBoolean())
				{
					firstOperand = r.nextInt(8) + 12;
					secondOperand = r.nextInt(25) + 9;
				}
				else
				{
					firstOperand = r.nextInt(10) + 10;
					secondOperand = r.nextInt(19) + 10;
				}
			}
			else
			{
				if (questionIndex > 4 && questionIndex < 8)
				{
					if (r.nextBoolean())
					{
						firstOperand = r.nextInt(8) + 12;
						secondOperand = r.nextInt(100)+9;
					}
					else
					{
						firstOperand = r.nextInt(10) + 10;
						secondOperand = r.nextInt(19) + 10;
						// Scales one factor or both by 10; for example 14 and 23 scaled together
						// give "230 × 140" = 32200.
						if (r.nextBoolean())
						{
							if (r.nextBoolean())
								firstOperand *= 10;
							else
								secondOperand *= 10;
						}
						else
						{
							firstOperand *= 10;
							secondOperand *= 10;
						}						
					}
				}
				else
				{
					if (questionIndex > 7 && questionIndex < 13)
					{
						if (r.nextBoolean())
						{
							firstOperand = r.nextInt(8) + 12;
							secondOperand = r.nextInt(200) + 20;
						}
						else
						{
							firstOperand = r.nextInt(10) + 10;
							secondOperand = r.nextInt(19) + 10;
							if (r.nextBoolean())
							{
								if (r.nextBoolean())
									firstOperand *= 100;
								else
									secondOperand *= 100;
							} else
							{
								firstOperand *= 100;
								secondOperand *= 100;
							}
						}
					}
					else
					{
							// Picks one of three shapes: a teen times 9–1008, 9–108 times 112–119,
							// or 1112–1119 times 9–108.
							int n = r.nextInt(3);
							if (n == 0) {
								secondOperand = r.nextInt(1000) + 9;
								firstOperand = r.nextInt(8) + 12;
							} else if (n == 1) {
								firstOperand = r.nextInt(100) + 9;
								secondOperand = r.nextInt(8) + 112;
							}
							else {
								secondOperand = r.nextInt(100) + 9;
								firstOperand = r.nextInt(8) + 1112;
							}
						}
					}
			}
			questionText = secondOperand + " \u00D7 " + firstOperand;
			expectedAnswer = firstOperand * secondOperand;
			break;
		// Squares of 100–199, then 200–699, then 500–999; the largest is 998001.
		case 181:
		{
			// squares of three-digit numbers
			int n;
			if (questionIndex < 3)
				n=r.nextInt(100)+100;
			else if (questionIndex > 2 && questionIndex < 13)
				n=r.nextInt(500)+200;
			else
				n=500+r.nextInt(500);
			expectedAnswer=n*n;
			questionText=n+"\u00B2";
			break;
		}
		// One factor is the chosen table and the other 1 to tableUpto, in random order; for
		// example the table of 7 up to 12 can give "9 × 7" = 63.
		case tables:
					if(r.nextBoolean())
							{
						firstOperand=tableOf;
						secondOperand=r.nextInt(tableUpto)+1;
						}
					else
					 	   {
						   secondOperand=tableOf;
						   firstOperand=r.nextInt(tableUpto)+1;
					 }
					expectedAnswer=firstOperand*secondOperand;
					questionText=firstOperand+" \u00D7 "+secondOperand;
					break;
		// Squares of 1–100, with no bands.
		case squares:
					firstOperand=r.nextInt(100)+1;
					expectedAnswer=firstOperand*firstOperand;
					questionText=firstOperand+"\u00B2";
						break;
		// Cubes of 1–100; 100³ = 1000000 fits easily.
		case cubes:
					firstOperand=r.nextInt(100)+1;
					expectedAnswer=firstOperand*firstOperand*firstOperand;
					questionText=firstOperand+"\u00B3";
				break;

        }
		// Writes to the view passed in, which nextQuestion and onCreate both supply as the ques
		// field.
		ques.setText(questionText);
		// Advanced after every question; enter lowers it by 3 after a wrong answer, and together
		// these set the next band.
		questionIndex++;
	}
	
	/**
	 * Generates the next question into the field ques for the current id.
	 */
	public void nextQuestion(){
		generateQuestion(ques,id);
	}
	
	/**
	 * Shows the interstitial only on a coin flip, while online, and once onCreate has set
	 * isStarted; it then drops view references, frees sounds and closes the activity.
	 */
	public void onBackPressed(){
		Random r=new Random();
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) && (isNetworkAvailable()) && r.nextBoolean() && isStarted ){
			displayInterstitial();			
		}
		// After this, a late keypad tap in enter meets null views and ends in its
		// NullPointerException catch.
		release();
		soundManager.destroy();
		finish();
	}
	
	/**
	 * Drops references to the views and the wrong-answer player.
	 */
	private void release(){
		ques=null;
		answer=null;
		correct=null;
		wrong=null;
        w_sound=null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call later in onCreate.
		setContentView(R.layout.activity_practice);
		soundManager = new SoundManager(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Builds the games sign-in client once; onResume repeats the check.
		if (mGoogleSignInClient == null) {
			GoogleSignInOptions signInOptions =
					new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
			mGoogleSignInClient = GoogleSignIn.getClient(this, signInOptions);
		}

		// Loads the wrong-answer clip when MenuFunctions.getSound returns false and a silent clip
		// otherwise, so enter can call start in either case.
		if(!MenuFunctions.getSound(this))
        w_sound=MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        else
        w_sound=MediaPlayer.create(getApplicationContext(), R.raw.silent);
		Intent i=getIntent();
		// A missing extra is treated like an empty one, which selects lesson mode.
		practice_msg=i.getStringExtra("Table_Practice_message");
		if(practice_msg==null)
			practice_msg="";
		if(practice_msg.equals("")) {
			// Lesson mode reads the practice id, defaulting to lessonpractice1.
			id = i.getIntExtra(History_Message,R.id.lessonpractice1);
			// Id 231 is handed to PracticeTrueFalseActivity under the same key, and this activity
			// finishes.
			if(id==231){
				Intent in=new Intent(this, PracticeTrueFalseActivity.class);
				in.putExtra(History_Message,id);
				startActivity(in);
				soundManager.destroy();
				finish();
			}
		}else if(practice_msg.equals("S"))
            id=squares;
        else if(practice_msg.equals("C"))
            id=cubes;
        else
             {
            // Any other message selects table practice.
            id=tables;
            // message format: digits after '$' give the table, digits after '#' give the upper limit
            String tbOf="",tbUpto="";
            // Example: for "$7#12", '$' clears tbOf, '7' builds "7", '#' sets tableOf to 7 and
            // clears tbUpto, and "12" then sets tableUpto to 12. Digits must follow '#', because
            // Integer.parseInt throws NumberFormatException on an empty string.
            for(int j=0;j<practice_msg.length();j++)
            {
            	char c=practice_msg.charAt(j);
            		if(c=='$')
            		{
            			tbOf="";
            		}
            		else if(c=='#')
            		{
            			tableOf=Integer.parseInt(tbOf);
            			tbUpto="";
            		}
            		else
            		{
            		tbOf+=c;
            		tbUpto+=c;
            		
            		}
            }
            tableUpto=Integer.parseInt(tbUpto);
            // A zero in either value falls back to the defaults: the table of 2, up to 10.
            if(tableOf==0)
            	tableOf=2;
            if(tableUpto==0)
            	tableUpto=10;
        }
        
		ques=(TextView)findViewById(R.id.question);
		answer=(TextView)findViewById(R.id.answer);
		result =(TextView)findViewById(R.id.result);
		correct =(TextView)findViewById(R.id.correct);
		wrong =(TextView)findViewById(R.id.wrong);
		timer =(TextView)findViewById(R.id.timer);
		lang=MenuFunctions.getLang(this);	

		((Button)findViewById(R.id.viewPAnswers)).setText(getString(R.string.va));
		
		correct.setText(" "+0);
		wrong.setText(" "+0);
		// The first question appears before the timer starts, so timing starts when the question
		// is shown.
		generateQuestion(ques,id);
		startTime = SystemClock.uptimeMillis();
		myHandler.postDelayed(updateTimerMethod, 0);
		
		TMDatabase db=new TMDatabase(this.getApplicationContext());
		// The value of Var row (1,1) gates both ad blocks below, together with the API level and
		// network checks.
		Var v=db.getVar(1,1);
		
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) && (isNetworkAvailable()) && v.getVal()==1) {
			ad = new AdView(this);
			ad.setAdSize(AdSize.BANNER);
			ad.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			layout = (LinearLayout) findViewById(R.id.adLL);
			// All listener callbacks are empty, so ad events cause no change in the activity.
			ad.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
				}

				@Override
				public void onAdOpened() {
				}

				@Override
				public void onAdLoaded() {
				}

				@Override
				public void onAdLeftApplication() {
				}

				@Override
				public void onAdFailedToLoad(int error) {
				}
			});
			layout.setVisibility(View.VISIBLE);
			layout.addView(ad);
			AdRequest adRequest;
			// The "npa" extra of "1" asks AdMob for non-personalized ads when the stored
			// preference is set.
			if(MenuFunctions.isAdsNPA(this)){
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				adRequest = new AdRequest.Builder()
						.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			}else{
				adRequest = new AdRequest.Builder().build();
			}
			ad.loadAd(adRequest);
		}	
		// The interstitial uses the same gate as the banner; isStarted becomes true only here.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) && (isNetworkAvailable()) && v.getVal()==1) {
			interstitial=new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			AdRequest adRequest;
			if(MenuFunctions.isAdsNPA(this)){
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				adRequest = new AdRequest.Builder()
						.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			}else{
				adRequest = new AdRequest.Builder().build();
			}
			interstitial.loadAd(adRequest);			
			isStarted=true;
		}
		// The database is only read here, so it is closed before the UI work that follows.
		db.closeDB();
		
    	// Must run after setContentView, since it restyles views from the layout.
    	checkNightMode();
		MenuFunctions.hideAdView(this,findViewById(R.id.adLL),1);
	}

	/**
	 * Reports whether an active network exists and is connected; a null network info means
	 * offline.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager c = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = c.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}

	/**
	 * Returns true without adding any items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public void onDestroy(){
        // Stops the self-posting timer so it no longer runs after the activity is destroyed.
        myHandler.removeCallbacks(updateTimerMethod);
        if(ad!=null)
            ad.destroy();
        super.onDestroy();
	}
	
	@Override
	protected void onPause() {        
        // The banner exists only if onCreate passed its gate, hence the null checks here and in
        // onResume and onDestroy.
        if(ad!=null)
            ad.pause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		if(ad!=null)
    		ad.resume();
		// Rebuilds the sign-in client if it is missing, then signs in silently when the stored
		// preference asks for it.
		if (mGoogleSignInClient == null) {
			GoogleSignInOptions signInOptions =
					new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
			mGoogleSignInClient = GoogleSignIn.getClient(this, signInOptions);
		}
		if(MenuFunctions.getSignInSilent(this)) {
			signInSilently();
		}
		super.onResume();
	}

	private void handleException(Exception e, String details) {
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
   }

    /**
     * Counts any cached Google account as signed in; it does not check which scopes were granted.
     */
    private boolean isSignedIn() {
		return GoogleSignIn.getLastSignedInAccount(this) != null;
	}

	/**
	 * Success hands the account to onConnected, which creates the games clients; failure goes to
	 * onDisconnected.
	 */
	private void signInSilently() {
    	Log.d("TrickyMaths_TAG", "signInSilently()");
    	
    	mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
    			new OnCompleteListener<GoogleSignInAccount>() {
    				@Override
    				public void onComplete(Task<GoogleSignInAccount> task) {    					
    					if (task.isSuccessful()) {
    						Log.d("TrickyMaths_TAG", "signInSilently(): success");
    						onConnected(task.getResult());
    					} else {
    						Log.d("TrickyMaths_TAG", "signInSilently(): failure", task.getException());
    						onDisconnected();
    					}					
    				}
    			});
    }

    /**
     * Returns early when no account is cached; otherwise onDisconnected runs whether sign-out
     * succeeds or fails.
     */
    private void signOut() {
    	Log.d("TrickyMaths_TAG", "signOut()");
    	
    	if (!isSignedIn()) {
    		Log.w("TrickyMaths_TAG", "signOut() called, but was not signed in!");
    		return;
    	}

    	mGoogleSignInClient.signOut().addOnCompleteListener(this,
    			new OnCompleteListener<Void>() {
    				@Override
    				public void onComplete(Task<Void> task) {
    					boolean successful = task.isSuccessful();
    					Log.d("TrickyMaths_TAG", "signOut(): " + (successful ? "success" : "failed"));

    					onDisconnected();
    				}
    			});
    }

    /**
     * The result comes back to onActivityResult under RC_SIGN_IN.
     */
    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(intent);

            try {
                // getResult throws ApiException when sign-in failed or was cancelled, so the catch
                // block handles every failed sign-in.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }

                onDisconnected();
            }
        }
	}

    /**
     * Creates the events, players and achievements clients for the account; the achievements
     * client is what enables the increments in enter. It then fetches the current player and loads
     * the events.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
    	Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");
    	
    	mEventsClient = Games.getEventsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
        mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);

    	mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(Task<Player> task) {
                        String displayName;
                        Player player;
                        if (task.isSuccessful()) {
                            player = task.getResult();
                            displayName = player.getDisplayName();
                        } else {
                            // Player lookup failures go to handleException together with the
                            // players_exception message.
                            Exception e = task.getException();
                            handleException(e, getString(R.string.players_exception));
                        }
                    }
                });

        loadAndPrintEvents();
    }

    /**
     * Clears only the players client; the events and achievements clients keep their last values.
     */
    private void onDisconnected() {
    	Log.d("TrickyMaths_TAG", "onDisconnected()");
    	mPlayersClient = null;
    }

	/**
	 * Click-handler form of sign-out, wired to a view.
	 */
	public void signOut(View v){
    	onSignOutButtonClicked();
    }
		
    public void onSignOutButtonClicked() {
        signOut();
    }

    public void onSignInButtonClicked() {
    	startSignInIntent();
    }

    private void loadAndPrintEvents() {
        // Passing true to load forces a fresh load rather than using cached data; on success it
        // logs the event count and each event's name and value, and on failure it calls
        // handleException.
        mEventsClient.load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                        EventBuffer eventBuffer = eventBufferAnnotatedData.get();
                        int count = 0;
                        // A null buffer leaves count at 0, so the loop below never reads from it.
                        if (eventBuffer != null) {
                            count = eventBuffer.getCount();
                        }
                        Log.i("TrickyMaths_TAG", "number of events: " + count);

                        for (int ii = 0; ii < count; ii++) {
                            Event event = eventBuffer.get(ii);
                            Log.i("TrickyMaths_TAG",
                                    "event: " + event.getName() + " -> " +
                                            event.getValue());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        handleException(e, getString(R.string.achievements_exception));
                    }
                });
    }

    /**
     * Opens PAnswersActivity with the accumulated history text under History_Message; before any
     * answer is graded, that text is empty.
     */
    public void viewAnswers(View v){
    	Intent i=new Intent(this,PAnswersActivity.class);
    	i.putExtra(History_Message,his);
		startActivity(i);
	}
}
