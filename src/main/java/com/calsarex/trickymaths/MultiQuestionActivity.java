/*
 * Runs a two-player, same-screen timed quiz: each question shows a number, and a player scores by
 * tapping the one of four arithmetic expressions whose value equals it. start builds all 400
 * questions up front. generateQ makes the correct expression, generateOptQ adds three wrong ones,
 * and optionsAssinger shuffles them and records the correct slot in opt_id. Both players read the
 * same qStr, opts and opt_id but move through them with their own index in checkOption1 and
 * checkOption2, which also update scores and the shared progress bar. A round CountDownTimer calls
 * showResult to count up both scores and name a winner, while timerEnded gates the back button
 * during transitions.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

public class MultiQuestionActivity extends Activity {

public static final String Challenge_ID= "com.example.trickymaths.Challenge";
public static final String c = "TRICKYMATHS_C10_LEVEL";
private Random random;
private Animation shakeAnimation;
private Animation slideRightAnimation;
private Animation slideLeftAnimation;
private LinearLayout challengeLayout1;
private LinearLayout challengeLayout2;
private LinearLayout player1Layout;
private LinearLayout player2Layout;
private LinearLayout topRes1;
private LinearLayout topRes2;
private TextView qno_1;
private TextView qno_2;
private TextView right_1;
private TextView right_2;
private TextView time_1;
private TextView time_2;
/**
 * Player 1's four answer buttons in slot order 0 to 3. Button k shows element k of the current
 * opts array, so an opt_id value indexes straight into this array.
 */
private Button[] options_p1;
private Button[] options_p2;
private TextView ques_1;
private TextView ques_2;
private TextView res_1;
private TextView res_2;
private ProgressBar progressBar;
private SoundManager soundManager;
//variables
int[] opt_id;//Opt Id
/**
 * One shuffled array of four option strings per question, appended in generation order. Index i
 * lines up with qStr[i] and opt_id[i] only because start clears it and then calls generateQ for i
 * = 0, 1, 2 and so on in sequence.
 */
ArrayList<String[]> opts;
TMDatabase db; 
/**
 * Overwritten by every generateQ call, so after start's loop it holds the expression of the last
 * generated question; replaceDash_p1 and replaceDash_p2 count underscores in it.
 */
private String expression = "";      //Expression
private int answer = 0;             //Answer of the last generated expression
private int answer1=0;
private int answer2=0;
/**
 * Measured in seconds. onCreate replaces it from the launching intent, and start multiplies it by
 * 1000 for the round timer.
 */
private int time=120;               //Time of a Round
/**
 * Milliseconds left in the round as last reported by the round timer's onTick. checkOption1 and
 * checkOption2 compare it with zero to end the round from a tap.
 */
private int remainingTimeMs=0;
/**
 * Each player's position in the shared question list. They advance independently, so one player
 * can be several questions ahead of the other while both see the same sequence.
 */
private int questionIndex1=0;
private int questionIndex2=0;
/**
 * Each entry is the decimal text of that question's correct value, e.g. "12" for the expression "8
 * + 4". It is what the question view shows.
 */
private String[] qStr;              //Question stored in this array
private int correctCount1=0;            //Total Score or no of correct Q.
private int correctCount2=0;
private int wrongCount1=0;              //Total WrongCount
private int wrongCount2=0;
int noOfQuestion;           //set to 400 in onCreate

/**
 * Running scores: pointsPerCorrect is added for a right answer and half of it is taken off for a
 * wrong one, never going below zero. They also set the progress-bar split and the length of the
 * final count-up in showResult.
 */
private int reward1;
private int reward2;

/**
 * Window of expression types. Each expression's type is difficultyMin plus a random value in [0,
 * difficultyRange), so min 4 with range 4 yields types 4 to 7. start changes the window between
 * questions.
 */
private int difficultyMin=0;
private int difficultyRange=2;

/**
 * Set to 10 by start. A wrong answer costs pointsPerCorrect / 2, which is 5 under that setting.
 */
private int pointsPerCorrect=0;

/**
 * The round clock, kept in a field so onBackPressed and onDestroy can cancel it and stop its
 * onFinish from calling showResult after the screen has gone.
 */
private CountDownTimer myCountDownTimer;
/**
 * A value of 1 selects the hard difficulty ramp in start, and any other value selects the easy
 * one. The start dialog sets it before calling start.
 */
private int level = 1;
/**
 * While false, onBackPressed does nothing. It is cleared when a question transition or showResult
 * begins, and set again when a transition ends or a result verdict is written.
 */
private boolean timerEnded = true;

//-----Ad------
private InterstitialAd interstitial;
int uid = 1;
boolean isStarted = false;
/**
 * Set as soon as loadAd has been requested, not when an ad arrives, which is why
 * displayInterstitial also asks interstitial.isLoaded() before showing.
 */
boolean interstitialLoaded = false;
	 
	/**
	 * Looks up views, so it must run after setContentView. With night mode off, the layout keeps
	 * the colours from its own resources.
	 */
	private void checkNightMode() {
		
		if(MenuFunctions.getNightMode(this)== true) {
			findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
			((TextView)findViewById(R.id.question_p2)).setTextColor(getResources().getColor(R.color.grey));
			((TextView)findViewById(R.id.question_p1)).setTextColor(getResources().getColor(R.color.white));
		}
		
	}
	
	/**
	 * The device counts as online only when an active network exists and reports itself connected;
	 * a null active network means offline.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	// Shuffles the four options; opt[3] is the correct one and k records where it ends up.
	private void optionsAssinger(int i,String[] opt) {
		// Picks which input goes to slot 0, then which of the remaining three goes to slot 1, then
		// the order of the last two. That gives 4 × 3 × 2 = 24 equally likely arrangements, so the
		// correct answer lands on each button a quarter of the time.
		int j=random.nextInt(4);
		String[] arr=new String[4];
		// Every one of the 24 paths below sets k to the slot that received opt[3]. For example,
		// drawing 2 and then 2 puts opt[2] first and opt[3] in slot 1, so k becomes 1.
		int k=-1;
	 	switch(j){
	 	case 0:
	 		arr[0]=opt[0];
	 		j=random.nextInt(3);
	 		switch(j) {
	 		case 0:
	 			arr[1]=opt[1];
	 			j=random.nextInt(2);
	 			if(j==1){
	 				arr[2]=opt[2];
	 				arr[3]=opt[3];
	 				k=3;
	 			}
	 			else{
	 				arr[3]=opt[2];
	 				arr[2]=opt[3];
	 				k=2;
	 			}
	 			break;
	 		case 1:
	 			arr[1]=opt[2];
	 			j=random.nextInt(2);
	 			if(j==1){
	 				arr[2]=opt[1];
	 				arr[3]=opt[3];
	 				k=3;
	 			}
	 			else{
	 				arr[3]=opt[1];
	 				arr[2]=opt[3];
	 				k=2;
	 			}
	 			break;
	 		case 2:
	 			arr[1]=opt[3];
	 			j=random.nextInt(2);
	 			if(j==1){
	 				arr[2]=opt[2];
	 				arr[3]=opt[1];
	 				k=1;
	 			}
	 			else{
	 				arr[3]=opt[2];
	 				arr[2]=opt[1];
	 				k=1;
	 			}
	 			break;
	 		}
	 		break;
	 	case 1:
	 		arr[0]=opt[1];
	 		j=random.nextInt(3);
	 		switch(j) {
	 		case 0:
	 			arr[1]=opt[0];
	 			j=random.nextInt(2);
	 			if(j==1){
	 				arr[2]=opt[2];
	 				arr[3]=opt[3];
	 				k=3;
	 			}
	 			else{
	 				arr[3]=opt[2];
	 				arr[2]=opt[3];
	 				k=2;
	 			}
	 			break;
	 		case 1:
	 			arr[1]=opt[2];
	 			j=random.nextInt(2);
	 			if(j==1){
	 				arr[2]=opt[0];
	 				arr[3]=opt[3];
	 				k=3;
	 			}
	 			else{
	 				arr[3]=opt[0];
	 				arr[2]=opt[3];
	 				k=2;
	 			}
	 			break;
	 		case 2:
	 			arr[1]=opt[3];
	 			j=random.nextInt(2);
	 			if(j==1){
	 				arr[2]=opt[2];
	 				arr[3]=opt[0];
	 				k=1;
	 			}
	 			else{
	 				arr[3]=opt[2];
	 				arr[2]=opt[0];
	 				k=1;
	 			}
	 			break;
	 		}
	 		break;
	 	case 2:
	 		arr[0]=opt[2];
	 		j=random.nextInt(3);
	 		switch(j) {
	 		case 0:
	 			arr[1]=opt[0];
	 			j=random.nextInt(2);
	 			if(j==1){
	 				arr[2]=opt[1];
	 				arr[3]=opt[3];
	 				k=3;
	 			}
	 			else{
	 				arr[3]=opt[1];
	 				arr[2]=opt[3];
	 				k=2;
	 			}
	 			break;
	 		case 1:
	 			arr[1]=opt[1];
	 			j=random.nextInt(2);
	 			if(j==1){
	 				arr[2]=opt[0];
	 				arr[3]=opt[3];
	 				k=3;
	 			}
	 			else{
	 				arr[3]=opt[0];
	 				arr[2]=opt[3];
	 				k=2;
	 			}
	 			break;
	 		case 2:
	 			arr[1]=opt[3];
	 			j=random.nextInt(2);
	 			if(j==1){
	 				arr[2]=opt[0];
	 				arr[3]=opt[1];
	 				k=1;
	 			}
	 			else{
	 				arr[3]=opt[0];
	 				arr[2]=opt[1];
	 				k=1;
	 			}
	 			break;
	 		}
	 		break;
	 	case 3:
	 		arr[0]=opt[3];
	 		// Putting opt[3] first fixes k at 0, so the inner branches only need to order the
	 		// three wrong options.
	 		k=0;
	 		j=random.nextInt(3);
	 		switch(j) {
	 		case 0:
	 			arr[1]=opt[0];
	 			j=random.nextInt(2);
	 			if(j==1) {
	 				arr[2]=opt[1];
	 				arr[3]=opt[2];
	 			}
	 			else {
	 				arr[3]=opt[1];
	 				arr[2]=opt[2];
	 			}
	 			break;
	 		case 1:
	 			arr[1]=opt[1];
	 			j=random.nextInt(2);
	 			if(j==1) {
	 				arr[2]=opt[0];
	 				arr[3]=opt[2];
	 			}
	 			else{
	 				arr[3]=opt[0];
	 				arr[2]=opt[2]; 
	 			}
	 			break;
	 		case 2:
	 			arr[1]=opt[2];
	 			j=random.nextInt(2);
	 			if(j==1){
	 				arr[2]=opt[0];
	 				arr[3]=opt[1];
	 			}
	 			else {
	 				arr[3]=opt[0];
	 				arr[2]=opt[1];
	 			}
	 			break;
	 		}
	 	  }
	 		
	 		// Stored by question number while opts is appended to; the two stay aligned only while
	 		// calls arrive in index order starting from an empty list.
	 		opt_id[i]=k;
	 		opts.add(arr);

	}
	
//----------------------------------------------------------- Clear Screen -------------------------------------------------//

	public void makeLayoutInvisible(){
			// Hides the whole play area. start reveals the game views afterwards and showResult
			// reveals the result views, so each starts from this blank state.
			this.topRes1.setVisibility(View.GONE);
			this.topRes2.setVisibility(View.GONE);
			this.challengeLayout1.setVisibility(View.GONE);
			this.challengeLayout2.setVisibility(View.GONE);
			this.res_1.setVisibility(View.INVISIBLE);
			this.res_2.setVisibility(View.INVISIBLE);
			this.player1Layout.setVisibility(View.GONE);
			this.player2Layout.setVisibility(View.GONE);
			
			// Stops any slide or shake animation still running on the player panels and all eight
			// option buttons, so the animations started next begin from rest.
			this.player1Layout.clearAnimation();
			this.player2Layout.clearAnimation();
			this.options_p1[0].clearAnimation();
			this.options_p1[1].clearAnimation();
			this.options_p1[2].clearAnimation();
			this.options_p1[3].clearAnimation();
			this.options_p2[0].clearAnimation();
			this.options_p2[1].clearAnimation();
			this.options_p2[2].clearAnimation();
			this.options_p2[3].clearAnimation();
			
			// Also hides both result cards and every field on them, so showResult can reveal them
			// one stage at a time.
			this.findViewById(R.id.ll21_2).setVisibility(View.GONE);
			this.findViewById(R.id.ll21_1).setVisibility(View.GONE);
			this.findViewById(R.id.resultCard_p1).setVisibility(View.GONE);
			this.findViewById(R.id.resultCard_p2).setVisibility(View.GONE);
			this.findViewById(R.id.right_p1).setVisibility(View.INVISIBLE);
			this.findViewById(R.id.wrong_p1).setVisibility(View.INVISIBLE);
			this.findViewById(R.id.scoretv_p1).setVisibility(View.INVISIBLE);
			this.findViewById(R.id.finalscore_p1).setVisibility(View.INVISIBLE);
			this.findViewById(R.id.finalresult_p1).setVisibility(View.INVISIBLE);
			this.findViewById(R.id.right_p2).setVisibility(View.INVISIBLE);
			this.findViewById(R.id.wrong_p2).setVisibility(View.INVISIBLE);
			this.findViewById(R.id.scoretv_p2).setVisibility(View.INVISIBLE);
			this.findViewById(R.id.finalscore_p2).setVisibility(View.INVISIBLE);
			this.findViewById(R.id.finalresult_p2).setVisibility(View.INVISIBLE);
			this.findViewById(R.id.resImage_p1).setVisibility(View.GONE);
			this.findViewById(R.id.resImage_p2).setVisibility(View.GONE);
    }
	
//-------------------------------------------------------- checkOption1: player 1 answers ----------------------------------------//
	    
    public void checkOption1(View v){
    	// b becomes true only when the tapped button's slot equals the correct slot recorded for
    	// player 1's current question.
    	boolean b=false;
    	// Captured before any increment, so the score change and replaceDash_p1 refer to the
    	// question that was tapped.
    	int curr1=this.questionIndex1;
    	switch(v.getId()){
    	case R.id.opt1_1:
    		if(opt_id[curr1]==0){
    			b=true;
    		}
    		break;
    	case R.id.opt2_1:
    		if(opt_id[curr1]==1){
    			b=true;
    		}
    		break;
    	case R.id.opt3_1:
    		if(opt_id[curr1]==2){
    			b=true;
    		}
    		break;
    	case R.id.opt4_1:
    		if(opt_id[curr1]==3){
    			b=true;
    		}
    		break;	
    	}
    	// In the correct path, the score is updated first and the index advanced at once. The card
    	// then slides out, and the next question is loaded after 400 ms.
    	if(b){
    		this.correctCount1++;

    		
    		// For example, a score of 20 becomes 30 when pointsPerCorrect is 10.
    		reward1+=this.pointsPerCorrect;
    			this.right_1.setText(" "+this.reward1);
    		
    		replaceDash_p1(curr1,this.ques_1);
    		
    		// Advanced before the timer fires, so the delayed onFinish below reads questionIndex1
    		// already pointing at the next question.
    		this.questionIndex1++;

    		// The buttons stay unclickable for the 400 ms transition, so a second tap cannot be
    		// scored against a question that is sliding out.
    		for(int i=0;i<4;i++){
				options_p1[i].setClickable(false);
			}
    		final ImageView img=(ImageView)this.findViewById(R.id.resImage_p1);
    		img.setVisibility(View.VISIBLE);
    		img.setImageDrawable(getResources().getDrawable(R.drawable.right));
    		this.findViewById(R.id.qRL_p1).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_out_left));
    		
    		// Back presses are ignored until this transition finishes and sets the flag again.
    		timerEnded = false;
    		// A one-shot delay matching the slide-out; ticks are ignored and only onFinish does
    		// work.
    		new CountDownTimer(400,1){
    			public void onTick(long l){}
    			public void onFinish(){
    				timerEnded = true;
    				findViewById(R.id.qRL_p1).startAnimation((AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right)));
    				ques_1.setText(qStr[questionIndex1]);
    			
    			// The label shows how many questions player 1 has passed: "0" at the start and 1
    			// after the first answer.
    			qno_1.setText(getString(R.string.q_no)+": "+questionIndex1);
    			
    			// Options come from the list player 2 also uses, so both players see the same
    			// button order for a given question.
    			String[] temparr=opts.get(questionIndex1);
    			img.setVisibility(View.GONE);
    			for(int i=0;i<4;i++){
    				options_p1[i].setText(temparr[i]);
    				options_p1[i].setClickable(true);
    			}
    			}
    		}.start();	
    		// Ends the round from the tap when the round clock has already reported zero.
    		if(this.remainingTimeMs==0){
    			this.showResult();
    		}
    		soundManager.playCorrect(); 
    	}
    	else{
    		
    		// Marks the tapped button red, and the correct one green below. Both colours return to
    		// buttonTxt when the next question loads.
    		switch(v.getId()){
    		case R.id.opt1_1:
    			options_p1[0].setTextColor(this.getResources().getColor(R.color.red));
    			break;
    		case R.id.opt2_1:
    			options_p1[1].setTextColor(this.getResources().getColor(R.color.red));
    			break;
    		case R.id.opt3_1:
    			options_p1[2].setTextColor(this.getResources().getColor(R.color.red));
    			break;
    		case R.id.opt4_1:
    			options_p1[3].setTextColor(this.getResources().getColor(R.color.red));
    			break;	
    		}
    		
    		// opt_id holds a slot from 0 to 3, which indexes options_p1 directly.
    		int correctAnswerid=opt_id[this.questionIndex1];
    		options_p1[correctAnswerid].setTextColor(this.getResources().getColor(R.color.green));
    		
    		for(int i=0;i<4;i++){
				options_p1[i].setClickable(false);
			}
    		
    		final ImageView img=(ImageView)this.findViewById(R.id.resImage_p1);
    		img.setVisibility(View.VISIBLE);
    		img.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
    		
    		replaceDash_p1(this.questionIndex1,this.ques_1);

    		
    		for(int i=0;i<4;i++){
				options_p1[i].setClickable(false);
			}
    		// Short delay before the next question; myCountDownTimer keeps the round timer so
    		// onBackPressed can still cancel it.
    		new CountDownTimer(300, 10) {
				public void onTick(long millisUntilFinished) {}

				@Override
				public void onFinish() {
					// Unlike the correct path, the index moves only after the 300 ms pause, so the
					// red and green highlights stay on the question still on screen.
					questionIndex1++;
					findViewById(R.id.qRL_p1).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_out_left));
					// The second stage repeats the correct path's 400 ms slide, and it also
					// restores the text colours changed above.
					timerEnded = false;
					new CountDownTimer(400,1){
						@Override
						public void onTick(long millisUntilFinished) {}
						public void onFinish(){
							timerEnded = true;
							findViewById(R.id.qRL_p1).startAnimation((AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right)));
						
							ques_1.setText(qStr[questionIndex1]);
						
						qno_1.setText(getString(R.string.q_no)+": "+questionIndex1);
						img.setVisibility(View.GONE);
					
						String[] temparr=opts.get(questionIndex1);
					
						for(int i=0;i<4;i++){
							options_p1[i].setText(temparr[i]);
							options_p1[i].setClickable(true);
							options_p1[i].setTextColor(getResources().getColor(R.color.buttonTxt));
						}
						}
					}.start();
				}
				}.start();
   
    		this.wrongCount1++;
    		// The penalty is half a correct answer, rounded down by int division. With 10 points
    		// per answer, 30 becomes 25, and 3 becomes 0 after the floor on the next line.
    		reward1-=this.pointsPerCorrect/2;
    		if(reward1<0){reward1=0;}
    			this.right_1.setText(" "+reward1);
    		
    		Vibrator vib=(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);	
    		// Vibrates for 75 ms only when MenuFunctions.getVib returns true.
    		if(com.calsarex.trickymaths.MenuFunctions.getVib(this)){
    			vib.vibrate(75);
    		}
    		player1Layout.startAnimation(shakeAnimation);
    		if(this.remainingTimeMs==0){
    			this.showResult();
    		}
    	}
    	//----------------------------------------------------Progress bar---------------------------------------------------------------------
    	if(reward1+reward2>0){
    	// The bar fill shows player 1's share of all points. For example, reward1 = 30 and reward2
    	// = 10 give max 40 and progress 30, so three quarters of the bar is filled.
    	this.progressBar.setMax(this.reward1+this.reward2);
    	// If reward1 is zero and reward2 is positive, the bar is left empty.
    	if(this.reward1>0){
    		
    		this.progressBar.setProgress(this.reward1);
    	}
    	else{
    		this.progressBar.setProgress(0);
    	}
    	}
    	else{
    		// With no points on either side, the bar sits at half, 1 of 2.
    		this.progressBar.setMax(2);
        	this.progressBar.setProgress(1);
    	}
    }
    
//-------------------------------------------------------- checkOption2: player 2 answers ----------------------------------------//

	public void checkOption2(View v){
    	// Mirrors checkOption1 for player 2's buttons, views and counters. questionIndex2 walks
    	// the same qStr, opts and opt_id as player 1.
    	boolean b=false;
    	int curr2=this.questionIndex2;
    	switch(v.getId()){
    	case R.id.opt1_2:
    		if(opt_id[curr2]==0){
    			b=true;
    		}
    		break;
    	case R.id.opt2_2:
    		if(opt_id[curr2]==1){
    			b=true;
    		}
    		break;
    	case R.id.opt3_2:
    		if(opt_id[curr2]==2){
    			b=true;
    		}
    		break;
    	case R.id.opt4_2:
    		if(opt_id[curr2]==3){
    			b=true;
    		}
    		break;	
    	}
	
    	if(b){
    		this.correctCount2++;

    		reward2+=this.pointsPerCorrect;
    			this.right_2.setText(" "+reward2);
    	
    		replaceDash_p2(curr2,this.ques_2);
    		
    		// Advanced before the delayed load, so onFinish reads the next question's index.
    		this.questionIndex2++;
    		
    		for(int i=0;i<4;i++){
				options_p2[i].setClickable(false);
			}
    		final ImageView img=(ImageView)this.findViewById(R.id.resImage_p2);
    		img.setVisibility(View.VISIBLE);
    		img.setImageDrawable(getResources().getDrawable(R.drawable.right));
    		this.findViewById(R.id.qRL_p2).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_out_left));

    		// timerEnded is one flag shared by both players' transitions and by showResult.
    		timerEnded = false;
    		new CountDownTimer(400,1){
    			public void onTick(long l){}
    			public void onFinish(){
    				timerEnded = true;
    				findViewById(R.id.qRL_p2).startAnimation((AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right)));
    				ques_2.setText(qStr[questionIndex2]);
    			
    			// The label shows how many questions player 2 has passed.
    			qno_2.setText(getString(R.string.q_no)+": "+questionIndex2);
    			img.setVisibility(View.GONE);
    			
    			String[] temparr=opts.get(questionIndex2);
    			
    			for(int i=0;i<4;i++){
    				options_p2[i].setText(temparr[i]);
    				options_p2[i].setClickable(true);
    			}
    			}
    		}.start();	
    		
    		if(this.remainingTimeMs==0){
    			this.showResult();
    		}   
    		soundManager.playCorrect(); 
    	}
    	else{
    		switch(v.getId()){
    		case R.id.opt1_2:
    			options_p2[0].setTextColor(this.getResources().getColor(R.color.red));
    			break;
    		case R.id.opt2_2:
    			options_p2[1].setTextColor(this.getResources().getColor(R.color.red));
    			break;
    		case R.id.opt3_2:
    			options_p2[2].setTextColor(this.getResources().getColor(R.color.red));
    			break;
    		case R.id.opt4_2:
    			options_p2[3].setTextColor(this.getResources().getColor(R.color.red));
    			break;	
    		}
    		// A slot from 0 to 3 that indexes options_p2 directly.
    		int correctAnswerid=opt_id[this.questionIndex2];
    		options_p2[correctAnswerid].setTextColor(this.getResources().getColor(R.color.green));
    		
    		for(int i=0;i<4;i++){
				options_p2[i].setClickable(false);
			}
    		
    		final ImageView img=(ImageView)this.findViewById(R.id.resImage_p2);
    		img.setVisibility(View.VISIBLE);
    		img.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
    		
    		replaceDash_p2(this.questionIndex2,this.ques_2);
    		
    		for(int i=0;i<4;i++){
				options_p2[i].setClickable(false);
			}
    		
    		
    		new CountDownTimer(300, 10) {
				public void onTick(long millisUntilFinished) {}

				@Override
				public void onFinish() {
				// As in checkOption1, the index moves only after the pause so the highlights stay
				// on the answered question.
				questionIndex2++;
				findViewById(R.id.qRL_p2).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_out_left));
				timerEnded = false;
				new CountDownTimer(400,1){
					@Override
					public void onTick(long millisUntilFinished) {}
					public void onFinish(){
						timerEnded = true;
						findViewById(R.id.qRL_p2).startAnimation((AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right)));
						ques_2.setText(qStr[questionIndex2]);
						qno_2.setText(getString(R.string.q_no)+": "+questionIndex2);
						img.setVisibility(View.GONE);
						String[] temparr=opts.get(questionIndex2);
						for(int i=0;i<4;i++){
							options_p2[i].setText(temparr[i]);
							options_p2[i].setClickable(true);
							options_p2[i].setTextColor(getResources().getColor(R.color.buttonTxt));
						}
					}
				}.start();
			}
			}.start();
    		
    		this.wrongCount2++;
    		// The same penalty rule as player 1: half of pointsPerCorrect, floored at zero.
    		reward2-=this.pointsPerCorrect/2;
    		if(reward2<0){reward2=0;}
    			this.right_2.setText(" "+reward2);
    		
    		Vibrator vib=(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);	
    		if(MenuFunctions.getVib(this)){
    			vib.vibrate(75);
    		}
    		
    		player2Layout.startAnimation(shakeAnimation);
    		
    		if(this.remainingTimeMs==0){
    			this.showResult();
    		}
    	}
    	
    	//----------------------------------------------------Progress bar---------------------------------------------------------------------
    	if(reward1+reward2>0){
    	// The bar is computed from reward1 here too, so both handlers keep it showing player 1's
    	// share.
    	this.progressBar.setMax(this.reward1+this.reward2);
    	if(this.reward1>0){
    		
    		this.progressBar.setProgress(this.reward1);
    	}
    	else{
    		this.progressBar.setProgress(0);
    	}
    	}
    	else{
    		this.progressBar.setMax(2);
        	this.progressBar.setProgress(1);

    	}
    }
	
	/**
	 * Uses a counter stored through MenuFunctions. While the counter is 0, 1 or 2, each call only
	 * increments it. From 3 on, each call has a coin-flip chance to show a ready ad and reset the
	 * counter to 0. For example, a counter of 2 becomes 3 with no ad, and the next call may show
	 * one.
	 */
	public void displayInterstitial() {
		
		
			int c = MenuFunctions.getGame_AD_COUNTER(MultiQuestionActivity.this);
			if(c > 2) {
				// interstitialLoaded stays false when loadInterstitial skipped creating the ad, so
				// interstitial is not touched in that case.
				if(interstitialLoaded) {
					Random r = new Random();
			  	  if (interstitial.isLoaded()) {
			  		  if(r.nextBoolean()){
			  			interstitial.show();
			  		 	// The counter is reset only when an ad is actually shown. A lost coin flip
			  		 	// leaves it at 3 or more, so the next call tries again.
			  		 	MenuFunctions.setGame_AD_COUNTER(MultiQuestionActivity.this,0);
			  		  }
			  	  }
				}
		  
			}
			else {
				c ++;
				MenuFunctions.setGame_AD_COUNTER(MultiQuestionActivity.this,c);
		}
	}
	
	
		// Fills opt[0..2] with three expressions whose value differs from the correct answer ca.
		public void generateOptQ(int i,int ca,String[] opt){
			// Each of the three passes draws its own random type from the current difficulty
			// window, so a wrong option can use a different operation from the correct one.
			String str="";
			for(int j=0;j<3;j++){
				int val=0;
				int val1=0;
				int val2=0;
				int val3=0;
				int val4=0;
				int val5=0;
				// The same draw as in generateQ. For example, min 13 with range 10 gives types 13
				// to 22, and any type above 51 lands in the default branch.
				int f=difficultyMin+random.nextInt(difficultyRange);
			// The cases match generateQ's. Each sets str to the displayed text and val to its
			// value, orders subtractions so val is never negative, and builds every dividend as a
			// product so divisions come out exact.
			switch(f) {
			case 0://a+b
				val1=random.nextInt(10)+1;
				val2=random.nextInt(10);
			
					str =val1+" + "+val2;
			
					val=val1+val2;
			
					break;
			case 1://(b - a)
				
				val1=random.nextInt(10)+1;
				val2=random.nextInt(10);
				if(val1<val2) {
					val=val2 - val1;
					str=val2+" - "+val1;
					}
					else {
						val=val1-val2;
						str=val1+" - "+val2;
					}
					break;
				
			case 2://a*b
				val1=random.nextInt(10)+1;
				val2=random.nextInt(5)+1;
			
					str =val1+" \u00D7 "+val2;
			
					val=val1*val2;
			
					break;
			case 3://a/b
				
				val1=random.nextInt(7)+1;
				val2=random.nextInt(5)+1;
				// The dividend is a product, so the result is whole. For example, 6 and 4 give "24
				// ÷ 4" with value 6.
				val4=val1*val2;
				str =val4+" \u00F7 "+val2;
				val=val4/val2;
		
					break;
			case 4://a+b
				val1=random.nextInt(50)+15;
				val2=random.nextInt(50)+15;
			
					str =val1+" + "+val2;
			
					val=val1+val2;
			
					break;
			case 5://(b - a)
				
				val1=random.nextInt(40)+15;
				val2=random.nextInt(40)+15;
				if(val1<val2) {
					val=val2 - val1;
					str=val2+" - "+val1;
					}
					else {
						val=val1-val2;
						str=val1+" - "+val2;
					}
					break;
				
			case 6://a*b
				val1=random.nextInt(15)+5;
				val2=random.nextInt(10)+5;
			
					str =val1+" \u00D7 "+val2;
			
					val=val1*val2;
			
					break;
			case 7://a/b
				
				val1=random.nextInt(15)+5;
				val2=random.nextInt(10)+5;
				val4=val1*val2;
				str =val4+" \u00F7 "+val2;
				val=val4/val2;
		
					break;
			case 8://a^2
				val2=random.nextInt(10)+1;
				val=val2*val2;
				str =val2+"\u00B2";
			
					
					break;
			case 9://sqrt (a*a)
				val2=random.nextInt(30)+1;
				val=val2;
					str ="\u221A"+val2*val2;
			
					break;
			case 10://a^2
				val4=random.nextInt(30)+1;
				val5=val4*val4;
				str =val4+"\u00B2";
				val=val5;
					
					break;
			case 11://sqrt (a*a)
				val2=random.nextInt(10)+1;
				val=val2;
					str ="\u221A"+val2*val2;
			
					break;
			case 12://(a + b + c)
				
				val1=random.nextInt(15)+1;
				val2=random.nextInt(10)+1;
				val3=random.nextInt(10)+1;
				
				str =val1+" + "+val2+" + "+val3;
				val4 = val1+val2;
				val = val4+val3;
		
					break;
			case 13://(a + b - c)
				
				val1=random.nextInt(15)+1;
				val2=random.nextInt(10)+1;
				val3=random.nextInt(10)+1;
				val4=val1+val2;
				if(val4>val3) {
					int fg=random.nextInt(2);
					if(fg==1) {
						str =val1+" + "+val2+" - "+val3;
					}
					else {
						str =val1+" - "+val3+" + "+val2;
					}
					val = val4-val3;
				}
				else {
					str =val3+" - "+val2+" - "+val1;
					val4 = val3-val2;
					val = val4-val1;
				}
		
					break;
			case 14://(a*a +/- b)
				
				val1=random.nextInt(15)+1;
				val2=val1*val1;
				val3=random.nextInt(20)+1;
				// fg is declared here and assigned again in cases 40 and 44 to 46. All cases share
				// one switch block scope, and each of those cases assigns fg before reading it.
				int fg=random.nextInt(2);
				if(fg==1) {
					str =val1+"\u00B2 +"+val3;
					val = val2+val3;
				}
				else {
					if(val2>val3) {
					str =val1+"\u00B2 -"+val3;
					val = val2-val3;
					}
					else {
						str =val3+" - "+val1+"\u00B2";
						val = val3-val2;
					}
				}
				break;
			case 15://(sqrt(a*a) +/- b)
				
				val1=random.nextInt(15)+1;
				val2=val1*val1;
				val3=random.nextInt(20)+1;
				
				int fh=random.nextInt(2);
				if(fh==1) {
					str ="\u221A"+val2+" + "+val3;
					val = val1+val3;
				}
				else {
					if(val1>val3) {
						str ="\u221A"+val2+" - "+val3;
						val = val1-val3;
					}
					else {
						str =val3+" - \u221A"+val2;
						val = val3-val1;
					}
				}
				break;
			case 16://a*b*c
				val1=random.nextInt(10)+1;
				val2=random.nextInt(8)+1;
				val3=random.nextInt(5)+1;
				int f3=random.nextInt(2);
				if(f3==1){
					str =val1+" \u00D7 "+val2+" \u00D7 "+val3;
				}
				else {
					str =val3+" \u00D7 "+val2+" \u00D7 "+val1;
				}
					val=val1*val2*val3;
			
					break;
			case 17://(a*b)/b*c
				
				val1=random.nextInt(11)+1;
				val2=random.nextInt(11)+1;
				val3=random.nextInt(11)+1;
				val4=val1*val2;
				
				int f2=random.nextInt(2);
				if(f2==1) {
					str =val4+" \u00F7 "+val2+" \u00D7 "+val3;
					val=val4/val2*val3;
				}
				else {
					str =val3+" \u00D7 "+val4+" \u00F7 "+val2;
					val=val3*val4/val2;
				}
					break;
			case 18://((a*b*c)/b)/c
				
					val1=random.nextInt(11)+2;
					val2=random.nextInt(7)+1;
					val3=random.nextInt(5)+1;
					val5 = val1*val2*val3;
			
					str ="("+val5+" \u00F7 "+val2+") \u00F7 "+val3;
					val = val5/val2/val3;
					break;
			case 19://a*a*b
				
				val1=random.nextInt(10)+2;
				val2=val1*val1;
				val3=random.nextInt(7)+1;
				int f8=random.nextInt(2);
				if(f8==1){
					str =val1+"\u00B2 \u00D7 "+val3;
				}
				else {
					str =val3+" \u00D7 "+val1+"\u00B2";
				}
				val=val2*val3;
					break;
			case 20://sqrt(a*a)*b
				
				val1=random.nextInt(10)+2;
				val2=val1*val1;
				val3=random.nextInt(7)+1;
				int f9=random.nextInt(2);
				if(f9==1){
					str ="\u221A"+val2+" \u00D7 "+val3;
				}
				else {
					str =val3+" \u00D7 \u221A"+val2;
				}
				val=val1*val3;
					break;
			case 21://(a*b/b)^2
				
				val1=random.nextInt(10)+2;
				val2=random.nextInt(7)+1;
				val4=val1*val2;
			
					str ="("+val4+" \u00F7 "+val2+")\u00B2";
					val = val1*val1;
					break;
			case 22://sqrt((a*a*b)/b)
				
				val1=random.nextInt(10)+2;
				val2=random.nextInt(7)+1;
				val4=val1*val1*val2;
			
					str ="\u221A("+val4+" \u00F7 "+val2+")";
					val = val1;
					break;
			case 23://(a^2+b^2)
				
				val1=random.nextInt(10)+2;
				val2=random.nextInt(7)+1;
			
					val3 = val1*val1;
					val4 = val2*val2;
					str =val1+"\u00B2 + "+val2+"\u00B2";
					val = val3+val4;
					break;
			case 24://sqrt(a*a)+sqrt(b*b)
				
				val1=random.nextInt(10)+2;
				val2=random.nextInt(7)+1;
			
					str ="\u221A"+val1*val1+" + "+"\u221A"+val2*val2;
					val = val1+val2;
					break;
			case 25://(a*a-b*b)
				
				val1=random.nextInt(10)+2;
				val2=random.nextInt(7)+1;
			
					val3=val1*val1;
					val4=val2*val2;
					if(val3>val4) {
						str =val1+"\u00B2 - "+val2+"\u00B2";
						val = val3-val4;
					}
					else {
						str =val2+"\u00B2 - "+val1+"\u00B2";
						val = val4-val3;
					}
					break;
			case 26://(sqrt(a*a)-sqrt(b*b))
				
				val1=random.nextInt(10)+2;
				val2=random.nextInt(7)+1;
			
					val3=val1*val1;
					val4=val2*val2;
					if(val1>val2) {
						str ="\u221A"+val3+" - \u221A"+val4;
						val = val1-val2;
					}
					else {
						str ="\u221A"+val4+" - \u221A"+val3;
						val = val2-val1;
					}
					break;
			case 27://a^2*b^2
				
				val1=random.nextInt(5)+2;
				val2=random.nextInt(7)+1;
				str =val1+"\u00B2 \u00D7 "+val2+"\u00B2";
				val=val1*val1*val2*val2;
					break;
			case 28://sqrt(a^2)*sqrt(b^2)
				
				val1=random.nextInt(10)+2;
				val2=random.nextInt(7)+1;
				
				str ="\u221A"+val1*val1+" \u00D7 "+"\u221A"+val2*val2;
				val = val1*val2;
					break;
			case 29://sqrt(a*a*b*b)/sqrt(a*a)
				
				val1=random.nextInt(5)+1;
				val2=random.nextInt(6)+1;
			
					val4 = val2*val1;
					str = "\u221A"+val4*val4+" \u00F7 "+"\u221A"+val1*val1;
					val = val2;
					break;
			case 30://(a*b)^2/b^2
				
				val1=random.nextInt(5)+1;
				val2=random.nextInt(6)+1;
			
					str =val2*val1+"\u00B2 \u00F7 "+val1+"\u00B2";
					val = val2*val2;
					break;
			case 31://a*a*a or cubeRoot(a*a*a)
					
				val1=random.nextInt(10)+1;
				val2=val1*val1*val1;
				int f5=random.nextInt(2);
				if(f5==1){
					str =val1+"\u00B3";
					val=val2;
				}
				else {
					val=val1;
					str ="\u00B3\u221A"+val2;
				}
				break;
			case 32://(a*a*a + b)
				
				val1=random.nextInt(10)+2;
				val4 = val1*val1*val1;
				val2=random.nextInt(30)+10;
				
					str =val1+"\u00B3 + "+val2;
					val = val4+val2;
					break;
			case 33://cubeRoot(a*a*a) + b
					
				val1=random.nextInt(10)+2;
				
				val2=random.nextInt(30)+10;
				
					str ="\u00B3\u221A"+val1*val1*val1+" + "+val2;
					val = val1+val2;
					break;
			case 34://(a*a*a - b)
				
				val1=random.nextInt(10)+2;
				val4 = val1*val1*val1;
				val2=random.nextInt(20)+5;
				
					if(val4>val2) {
				str =val1+"\u00B3 - "+val2;
				val = val4-val2;
					}
					else {
						str =val2+" - "+val1+"\u00B3";
						val = val2-val4;
					}
					break;
			case 35://cubeRoot(a*a*a) - b
					
				val1=random.nextInt(10)+2;
				val4 = val1*val1*val1;
				val2=random.nextInt(30)+10;
			
					if(val1>val2) {
				str ="\u00B3\u221A"+val4+" - "+val2;
				val = val1-val2;
					}
					else {
						str =val2+" -\u00B3\u221A"+val4;
						val = val2-val1;
					}
				break;
				case 36://a*b*(c*d/d)
					
					val1=random.nextInt(10)+10;
					val2=random.nextInt(10)+5;
					val3=random.nextInt(10)+5;
					val4=random.nextInt(10)+5;
					val5 = val3*val4;
					int f7=random.nextInt(2);
					if(f7==1) {
						str =val1+" \u00D7 "+val2+" \u00D7 "+val5+" \u00F7 "+val4;
						val=val1*val2*val5/val4;
					}
					else {
						str =val1+" \u00D7 "+val5+" \u00F7 "+val4+" \u00D7 "+val2;
						val=val1*val5/val4*val2;
					}
						break;
				case 37://(a*a*a *b)
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(10)+2;
					val4 = val1*val1*val1;
					int f4=random.nextInt(2);
					if(f4==1){
						str =val1+"\u00B3 \u00D7 "+val2;
					}
					else {
						str =val2+" \u00D7 "+val1+"\u00B3";
					}
					val=val4*val2;
						break;
				case 38://(b *cubeRoot(a*a*a))
						
					val1=random.nextInt(10)+2;
					val2=random.nextInt(16)+5;
					val3 = val1*val1*val1;
					int f6=random.nextInt(2);
					if(f6==1) {
						str =val2+" \u00D7\u00B3\u221A"+val3;
					}
					else {
						str="\u00B3\u221A"+val3+" \u00D7 "+val2;
					}
						val=val1*val2;
						break;
				case 39://(a*b/b)^3
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(16)+5;
					val3=val1*val2;
			
						str ="("+val3+" \u00F7 "+val2+")\u00B3";
						val = val1*val1*val1;
						break;
				case 40://(a*a*a + b*b)
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(28)+3;
					val4 = val1*val1*val1;
					val5 = val2*val2;
					fg=random.nextInt(2);
					if(fg==1) {
						str =val1+"\u00B3 + "+val2+"\u00B2";
					}
					else {
						str =val2+"\u00B2 + "+val1+"\u00B3";
					}
						val=val4+val5;
						break;
				case 41://(a*a*a - b*b)
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(28)+3;
					val4 = val1*val1*val1;
					val5 = val2*val2;
					
					if(val4>val5) {
						str =val1+"\u00B3 - "+val2+"\u00B2";
						val = val4-val5;
					}
					else {
						str =val2+"\u00B2 - "+val1+"\u00B3";
						val = val5-val4;
					}
					break;
				case 42://(a*a + sqrt(b*b))
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(28)+3;
					int f10=random.nextInt(2);
					// val6 and val7 are declared in this case and assigned again in case 43, which
					// relies on the same shared switch scope.
					int val6 = val1*val1;
					int val7 = val2*val2;
					if(f10==1) {
						str =val1+"\u00B2 + \u221A"+val7;
						val = val6+val2;
					}
					else {
						str ="\u221A"+val6+" + "+val2+"\u00B2";
						val = val1+val7;
					}
					break;
				case 43://(a*a - sqrt(b*b))
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(28)+3;
					
					val6 = val1*val1;
					val7 = val2*val2;
					
					if(val6>val2) {
						str =val1+"\u00B2 - \u221A"+val7;
						val = val6-val2;
					}
					else {
						str ="\u221A"+val7+" - "+val1+"\u00B2";
						val = val2-val6;
					}
					break;
				case 44://(a*a*a + cubeRoot(b*b*b))
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(28)+3;
					val4 = val1*val1*val1;
					val5 = val2*val2*val2;
					fg=random.nextInt(2);
					if(fg==1) {
						str =val1+"\u00B3 + \u00B3\u221A"+val5;
						val = val2+val4;
					}
					else {
						str ="\u00B3\u221A"+val5+" + "+val1+"\u00B3";
						val = val2+val4;
					}
					break;
				case 45://(a*a*a + b*b)
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(28)+3;
					val4 = val1*val1*val1;
					val5 = val2*val2;
					fg=random.nextInt(2);
					if(fg==1) {
						str =val1+"\u00B3 + "+val2+"\u00B2";
						val = val4+val5;
					}
					else {
						str =val2+"\u00B2 + "+val1+"\u00B3";
						val = val4+val5;
					}
						
						break;
				case 46://(a*a*a + sqrt(b*b))
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(28)+3;
					val4 = val1*val1*val1;
					val5 = val2*val2;
					fg=random.nextInt(2);
					if(fg==1) {
						str =val1+"\u00B3 + \u221A"+val5;
						val = val4+val2;
					}
					else {
						str ="\u221A"+val5+" + "+val1+"\u00B3";
						val = val2+val4;
					}
					break;
				case 47://(a*a*a - sqrt(b*b))
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(28)+3;
					val4 = val1*val1*val1;
					val5 = val2*val2;
					if(val4>val2) {
						str =val1+"\u00B3 - \u221A"+val5;
						val = val4-val2;
					}
					else {
						str ="\u221A"+val5+" - "+val1+"\u00B3";
						val = val2-val4;
					}
					break;
				case 48://(cubeRoot(a*a*a) + b*b)
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(28)+3;
					val4 = val1*val1*val1;
					val5 = val2*val2;
					
					
					if(random.nextBoolean()==true) {
						str ="\u00B3\u221A"+val4+" + "+val2+"\u00B2";
						val = val1+val5;
					}
					else {
						str =val2+"\u00B2 + \u00B3\u221A"+val4;
						val = val1+val5;
					}
					break;
				case 49://(cubeRoot(a*a*a) - b*b)
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(28)+3;
					val4 = val1*val1*val1;
					val5 = val2*val2;
					
					if(val1>val5) {
						str ="\u00B3\u221A"+val4+" - "+val2+"\u00B2";
						val = val1-val5;
					}
					else {
						str =val2+"\u00B2 - \u00B3\u221A"+val4;
						val = val5-val1;
					}
					break;
				case 50://cubeRoot(a*a*a) + sqrt(b*b)
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(28)+3;
					val4 = val1*val1*val1;
					val5 = val2*val2;
					
					if(random.nextBoolean()==true) {
						str ="\u00B3\u221A"+val4+" + \u221A"+val5;
						val = val1+val2;
					}
					else {
						str ="\u221A"+val5+" + \u00B3\u221A"+val4;
						val = val2+val1;
					}
					break;
				case 51://(cubeRoot(a*a*a) - sqrt(b*b))
					
					val1=random.nextInt(10)+2;
					val2=random.nextInt(28)+3;
					val4 = val1*val1*val1;
					val5 = val2*val2;
					if(val1>val2) {
						str ="\u00B3\u221A"+val4+" - \u221A"+val5;
						val = val1-val2;
					}
					else {
						str ="\u221A"+val5+" - \u00B3\u221A"+val4;
						val = val2-val1;
					}
					break;
				// Catches every type above 51. The hard window 41 + [0, 21) covers types 41 to 61,
				// so 10 of its 21 types end up in this three-term form.
				default:
					val1=random.nextInt(10)+2;
					val2=random.nextInt(28)+3;
					val3=random.nextInt(28)+20;
					val4 = val1*val1*val1;
					val5 = val2*val2;
					if(val1>val2) {
						str ="\u00B3\u221A"+val4+" - \u221A"+val5+" + "+val3;
						val = val1-val2+val3;
					}
					else {
						str =val3+" + \u221A"+val5+" - \u00B3\u221A"+val4;
						val = val3+val2-val1;
					}
				}
				
				// A candidate equal to the correct value is discarded, and the same slot is
				// retried by stepping j back. The check compares only with ca.
				if(ca==val) {
					j--;
				}
				else {
					opt[j]=str;
				}
				
			}
		// generateQ filled opt[3] with the correct expression before this call, and
		// optionsAssinger treats slot 3 as the correct one.
		optionsAssinger(i,opt);
		}

		
		
	
	 
/**
 * Builds question i. It draws one expression type from the current difficulty window, computes the
 * expression's text and integer value, passes the text as opt[3] to generateOptQ for wrong options
 * and shuffling, and stores the value as the question text. The caller moves the window between
 * calls, so the window in force here is the one set after question i - 1.
 */
public void generateQ(int i) {
	String[] opt=new String[4];
	String str="";
	int val=0;
	int val1=0;
	int val2=0;
	int val3=0;
	int val4=0;
	int val5=0;
	// For example, difficultyMin = 0 and difficultyRange = 4 give a type from 0 to 3.
	int f=difficultyMin+random.nextInt(difficultyRange);
	
	switch(f) {
	case 0://a+b
		val1=random.nextInt(10)+1;
		val2=random.nextInt(10);
	
			str =val1+" + "+val2;
	
			val=val1+val2;
	
			break;
	case 1://(b - a)
		
		val1=random.nextInt(10)+1;
		val2=random.nextInt(10);
		if(val1<val2) {
			val=val2 - val1;
			str=val2+" - "+val1;
			}
			else {
				val=val1-val2;
				str=val1+" - "+val2;
			}
			break;
		
	case 2://a*b
		val1=random.nextInt(10)+1;
		val2=random.nextInt(5)+1;
	
			str =val1+" \u00D7 "+val2;
	
			val=val1*val2;
	
			break;
	case 3://a/b
		
		// The dividend is val1 × val2, so the division is exact. For example, 6 and 4 give "24 ÷
		// 4" with value 6.
		val1=random.nextInt(7)+1;
		val2=random.nextInt(5)+1;
		val4=val1*val2;
		str =val4+" \u00F7 "+val2;
		val=val4/val2;
	
			break;
	case 4://a+b
		val1=random.nextInt(50)+15;
		val2=random.nextInt(50)+15;
	
			str =val1+" + "+val2;
	
			val=val1+val2;
	
			break;
	case 5://(b - a)
		
		val1=random.nextInt(40)+15;
		val2=random.nextInt(40)+15;
		if(val1<val2) {
			val=val2 - val1;
			str=val2+" - "+val1;
			}
			else {
				val=val1-val2;
				str=val1+" - "+val2;
			}
			break;
		
	case 6://a*b
		val1=random.nextInt(15)+5;
		val2=random.nextInt(10)+5;
	
			str =val1+" \u00D7 "+val2;
	
			val=val1*val2;
	
			break;
	case 7://a/b
		
		val1=random.nextInt(15)+5;
		val2=random.nextInt(10)+5;
		val4=val1*val2;
		str =val4+" \u00F7 "+val2;
		val=val4/val2;
	
			break;
	case 8://a^2
		val2=random.nextInt(10)+1;
		val=val2*val2;
		str =val2+"\u00B2";
	
			
			break;
	case 9://sqrt (a*a)
		val2=random.nextInt(30)+1;
		val=val2;
			str ="\u221A"+val2*val2;
	
			break;
	case 10://a^2
		val4=random.nextInt(30)+1;
		val5=val4*val4;
		str =val4+"\u00B2";
		val=val5;
			
			break;
	case 11://sqrt (a*a)
		val2=random.nextInt(10)+1;
		val=val2;
			str ="\u221A"+val2*val2;
	
			break;
	case 12://(a + b + c)
		
		val1=random.nextInt(15)+1;
		val2=random.nextInt(10)+1;
		val3=random.nextInt(10)+1;
		
		str =val1+" + "+val2+" + "+val3;
		val4 = val1+val2;
		val = val4+val3;

			break;
	case 13://(a + b - c)
		
		val1=random.nextInt(15)+1;
		val2=random.nextInt(10)+1;
		val3=random.nextInt(10)+1;
		val4=val1+val2;
		// For example, 7, 5 and 9: the sum 12 exceeds 9, so the text is "7 + 5 - 9" or "7 - 9 +
		// 5", value 3. With 2, 3 and 9, the sum 5 does not exceed 9, so the text is "9 - 3 - 2",
		// value 4.
		if(val4>val3) {
			int fg=random.nextInt(2);
			if(fg==1) {
				str =val1+" + "+val2+" - "+val3;
			}
			else {
				str =val1+" - "+val3+" + "+val2;
			}
			val = val4-val3;
		}
		else {
			str =val3+" - "+val2+" - "+val1;
			val4 = val3-val2;
			val = val4-val1;
		}

			break;
	case 14://(a*a +/- b)
		
		val1=random.nextInt(15)+1;
		val2=val1*val1;
		val3=random.nextInt(20)+1;
		int fg=random.nextInt(2);
		if(fg==1) {
			str =val1+"\u00B2 +"+val3;
			val = val2+val3;
		}
		else {
			// The operands swap when the square is not larger. For example, 2 squared and 10
			// become "10 - 2²" with value 6.
			if(val2>val3) {
			str =val1+"\u00B2 -"+val3;
			val = val2-val3;
			}
			else {
				str =val3+" - "+val1+"\u00B2";
				val = val3-val2;
			}
		}
		break;
	case 15://(sqrt(a*a) +/- b)
		
		val1=random.nextInt(15)+1;
		val2=val1*val1;
		val3=random.nextInt(20)+1;
		
		int fh=random.nextInt(2);
		if(fh==1) {
			str ="\u221A"+val2+" + "+val3;
			val = val1+val3;
		}
		else {
			// The root is val1 itself. When it is not larger than val3, the text becomes val3
			// minus the root, keeping the result at zero or more.
			if(val1>val3) {
				str ="\u221A"+val2+" - "+val3;
				val = val1-val3;
			}
			else {
				str =val3+" - \u221A"+val2;
				val = val3-val1;
			}
		}
		break;
	case 16://a*b*c
		val1=random.nextInt(10)+1;
		val2=random.nextInt(8)+1;
		val3=random.nextInt(5)+1;
		int f3=random.nextInt(2);
		if(f3==1){
			str =val1+" \u00D7 "+val2+" \u00D7 "+val3;
		}
		else {
			str =val3+" \u00D7 "+val2+" \u00D7 "+val1;
		}
			val=val1*val2*val3;
	
			break;
	case 17://(a*b)/b*c
		
		val1=random.nextInt(11)+1;
		val2=random.nextInt(11)+1;
		val3=random.nextInt(11)+1;
		// val4 is a multiple of val2, so both orders divide exactly. For example, 3, 5 and 2 give
		// "15 ÷ 5 × 2" or "2 × 15 ÷ 5", both 6, since 2 × 15 = 30 and 30 / 5 = 6.
		val4=val1*val2;
		
		int f2=random.nextInt(2);
		if(f2==1) {
			str =val4+" \u00F7 "+val2+" \u00D7 "+val3;
			val=val4/val2*val3;
		}
		else {
			str =val3+" \u00D7 "+val4+" \u00F7 "+val2;
			val=val3*val4/val2;
		}
			break;
	case 18://((a*b*c)/b)/c
		
			val1=random.nextInt(11)+2;
			val2=random.nextInt(7)+1;
			val3=random.nextInt(5)+1;
			// For example, 5, 4 and 3 give val5 = 60 and "(60 ÷ 4) ÷ 3", which evaluates to 15 and
			// then 5, i.e. val1.
			val5 = val1*val2*val3;
	
			str ="("+val5+" \u00F7 "+val2+") \u00F7 "+val3;
			val = val5/val2/val3;
			break;
	case 19://a*a*b
		
		val1=random.nextInt(10)+2;
		val2=val1*val1;
		val3=random.nextInt(7)+1;
		int f8=random.nextInt(2);
		if(f8==1){
			str =val1+"\u00B2 \u00D7 "+val3;
		}
		else {
			str =val3+" \u00D7 "+val1+"\u00B2";
		}
		val=val2*val3;
			break;
	case 20://sqrt(a*a)*b
		
		val1=random.nextInt(10)+2;
		val2=val1*val1;
		val3=random.nextInt(7)+1;
		int f9=random.nextInt(2);
		if(f9==1){
			str ="\u221A"+val2+" \u00D7 "+val3;
		}
		else {
			str =val3+" \u00D7 \u221A"+val2;
		}
		val=val1*val3;
			break;
	case 21://(a*b/b)^2
		
		val1=random.nextInt(10)+2;
		val2=random.nextInt(7)+1;
		// For example, 3 and 4 give "(12 ÷ 4)²" with value 9.
		val4=val1*val2;
	
			str ="("+val4+" \u00F7 "+val2+")\u00B2";
			val = val1*val1;
			break;
	case 22://sqrt((a*a*b)/b)
		
		val1=random.nextInt(10)+2;
		val2=random.nextInt(7)+1;
		// For example, 3 and 2 give val4 = 18, shown as the root of 18 ÷ 2, with value 3.
		val4=val1*val1*val2;
	
			str ="\u221A("+val4+" \u00F7 "+val2+")";
			val = val1;
			break;
	case 23://(a^2+b^2)
		
		val1=random.nextInt(10)+2;
		val2=random.nextInt(7)+1;
	
			val3 = val1*val1;
			val4 = val2*val2;
			str =val1+"\u00B2 + "+val2+"\u00B2";
			val = val3+val4;
			break;
	case 24://sqrt(a*a)+sqrt(b*b)
		
		val1=random.nextInt(10)+2;
		val2=random.nextInt(7)+1;
	
			str ="\u221A"+val1*val1+" + "+"\u221A"+val2*val2;
			val = val1+val2;
			break;
	case 25://(a*a-b*b)
		
		val1=random.nextInt(10)+2;
		val2=random.nextInt(7)+1;
	
			val3=val1*val1;
			val4=val2*val2;
			if(val3>val4) {
				str =val1+"\u00B2 - "+val2+"\u00B2";
				val = val3-val4;
			}
			else {
				str =val2+"\u00B2 - "+val1+"\u00B2";
				val = val4-val3;
			}
			break;
	case 26://(sqrt(a*a)-sqrt(b*b))
		
		val1=random.nextInt(10)+2;
		val2=random.nextInt(7)+1;
	
			val3=val1*val1;
			val4=val2*val2;
			if(val1>val2) {
				str ="\u221A"+val3+" - \u221A"+val4;
				val = val1-val2;
			}
			else {
				str ="\u221A"+val4+" - \u221A"+val3;
				val = val2-val1;
			}
			break;
	case 27://a^2*b^2
		
		val1=random.nextInt(5)+2;
		val2=random.nextInt(7)+1;
		str =val1+"\u00B2 \u00D7 "+val2+"\u00B2";
		val=val1*val1*val2*val2;
			break;
	case 28://sqrt(a^2)*sqrt(b^2)
		
		val1=random.nextInt(10)+2;
		val2=random.nextInt(7)+1;
		
		str ="\u221A"+val1*val1+" \u00D7 "+"\u221A"+val2*val2;
		val = val1*val2;
			break;
	case 29://sqrt(a*a*b*b)/sqrt(a*a)
		
		val1=random.nextInt(5)+1;
		val2=random.nextInt(6)+1;
	
			// For example, val1 = 2 and val2 = 3 give val4 = 6, so the text is the root of 36
			// divided by the root of 4, value 3.
			val4 = val2*val1;
			str = "\u221A"+val4*val4+" \u00F7 "+"\u221A"+val1*val1;
			val = val2;
			break;
	case 30://(a*b)^2/b^2
		
		val1=random.nextInt(5)+1;
		val2=random.nextInt(6)+1;
	
			// For example, val1 = 2 and val2 = 3 give "6² ÷ 2²" with value 9, which is val2
			// squared.
			str =val2*val1+"\u00B2 \u00F7 "+val1+"\u00B2";
			val = val2*val2;
			break;
	case 31://a*a*a or cubeRoot(a*a*a)
			
		val1=random.nextInt(10)+1;
		val2=val1*val1*val1;
		// A coin flip chooses between the cube of val1 and the cube-root form of val1 cubed. For
		// example, 4 gives 64 in the first form and 4 in the second.
		int f5=random.nextInt(2);
		if(f5==1){
			str =val1+"\u00B3";
			val=val2;
		}
		else {
			val=val1;
			str ="\u00B3\u221A"+val2;
		}
		break;
	case 32://(a*a*a + b)
		
		val1=random.nextInt(10)+2;
		val2=random.nextInt(30)+10;
		
			str =val1+"\u00B3 + "+val2;
			val = val1*val1*val1+val2;
			break;
	case 33://cubeRoot(a*a*a) + b
			
		val1=random.nextInt(10)+2;
		
		val2=random.nextInt(30)+10;
		
			str ="\u00B3\u221A"+val1*val1*val1+" + "+val2;
			val = val1+val2;
			break;
	case 34://(a*a*a - b)
		
		val1=random.nextInt(10)+2;
		val4 = val1*val1*val1;
		val2=random.nextInt(20)+5;
		
			if(val4>val2) {
		str =val1+"\u00B3 - "+val2;
		val = val4-val2;
			}
			else {
				str =val2+" - "+val1+"\u00B3";
				val = val2-val4;
			}
			break;
	case 35://cubeRoot(a*a*a) - b
			
		val1=random.nextInt(10)+2;
		val4 = val1*val1*val1;
		val2=random.nextInt(30)+10;
	
			// val1 is at most 11 and val2 at least 10, so this branch is taken only for 11 and 10.
			if(val1>val2) {
		str ="\u00B3\u221A"+val4+" - "+val2;
		val = val1-val2;
			}
			else {
				str =val2+" -\u00B3\u221A"+val4;
				val = val2-val1;
			}
		break;
		case 36://a*b*(c*d/d)
			
			val1=random.nextInt(10)+10;
			val2=random.nextInt(10)+5;
			val3=random.nextInt(10)+5;
			val4=random.nextInt(10)+5;
			// val5 is val3 × val4, so the division by val4 is exact. For example, 10, 5, 6 and 7
			// give "10 × 5 × 42 ÷ 7" = 300.
			val5 = val3*val4;
			int f7=random.nextInt(2);
			if(f7==1) {
			str =val1+" \u00D7 "+val2+" \u00D7 "+val5+" \u00F7 "+val4;
			val=val1*val2*val5/val4;
			}
			else {
				str =val1+" \u00D7 "+val5+" \u00F7 "+val4+" \u00D7 "+val2;
				val=val1*val5/val4*val2;
			}
				break;
		case 37://(a*a*a *b)
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(10)+2;
			val4 = val1*val1*val1;
			int f4=random.nextInt(2);
			if(f4==1){
				str =val1+"\u00B3 \u00D7 "+val2;
			}
			else {
				str =val2+" \u00D7 "+val1+"\u00B3";
			}
			val=val4*val2;
				break;
		case 38://(b *cubeRoot(a*a*a))
				
			val1=random.nextInt(10)+2;
			val2=random.nextInt(16)+5;
			val3 = val1*val1*val1;
			int f6=random.nextInt(2);
			if(f6==1) {
				str =val2+" \u00D7\u00B3\u221A"+val3;
			}
			else {
				str="\u00B3\u221A"+val3+" \u00D7 "+val2;
			}
				val=val1*val2;
				break;
		case 39://(a*b/b)^3
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(16)+5;
			val3=val1*val2;
	
				str ="("+val3+" \u00F7 "+val2+")\u00B3";
				val = val1*val1*val1;
				break;
		case 40://(a*a*a + b*b)
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(28)+3;
			val4 = val1*val1*val1;
			val5 = val2*val2;
			fg=random.nextInt(2);
			if(fg==1) {
				str =val1+"\u00B3 + "+val2+"\u00B2";
			}
			else {
				str =val2+"\u00B2 + "+val1+"\u00B3";
			}
				val=val4+val5;
				break;
		case 41://(a*a*a - b*b)
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(28)+3;
			val4 = val1*val1*val1;
			val5 = val2*val2;
			
			if(val4>val5) {
				str =val1+"\u00B3 - "+val2+"\u00B2";
				val = val4-val5;
			}
			else {
				str =val2+"\u00B2 - "+val1+"\u00B3";
				val = val5-val4;
			}
			break;
		case 42://(a*a + sqrt(b*b))
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(28)+3;
			int f10=random.nextInt(2);
			int val6 = val1*val1;
			int val7 = val2*val2;
			if(f10==1) {
				str =val1+"\u00B2 + \u221A"+val7;
				val = val6+val2;
			}
			else {
				str ="\u221A"+val6+" + "+val2+"\u00B2";
				val = val7+val1;
			}
			break;
		case 43://(a*a - sqrt(b*b))
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(28)+3;
			
			val6 = val1*val1;
			val7 = val2*val2;
			
			// Compares the square with the root's value val2, not with val7, so "√val7 - val1²" is
			// used when val2 is the larger.
			if(val6>val2) {
				str =val1+"\u00B2 - \u221A"+val7;
				val = val6-val2;
			}
			else {
				str ="\u221A"+val7+" - "+val1+"\u00B2";
				val = val2-val6;
			}
			break;
		case 44://(a*a*a + cubeRoot(b*b*b))
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(28)+3;
			val4 = val1*val1*val1;
			val5 = val2*val2*val2;
			fg=random.nextInt(2);
			if(fg==1) {
				str =val1+"\u00B3 + \u00B3\u221A"+val5;
				val = val2+val4;
			}
			else {
				str ="\u00B3\u221A"+val5+" + "+val1+"\u00B3";
				val = val2+val4;
			}
			break;
		case 45://(a*a*a + b*b)
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(28)+3;
			val4 = val1*val1*val1;
			val5 = val2*val2;
			fg=random.nextInt(2);
			if(fg==1) {
				str =val1+"\u00B3 + "+val2+"\u00B2";
				val = val4+val5;
			}
			else {
				str =val2+"\u00B2 + "+val1+"\u00B3";
				val = val4+val5;
			}
				
				break;
		case 46://(a*a*a + sqrt(b*b))
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(28)+3;
			val4 = val1*val1*val1;
			val5 = val2*val2;
			fg=random.nextInt(2);
			if(fg==1) {
				str =val1+"\u00B3 + \u221A"+val5;
				val = val4+val2;
			}
			else {
				str ="\u221A"+val5+" + "+val1+"\u00B3";
				val = val2+val4;
			}
			break;
		case 47://(a*a*a - sqrt(b*b))
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(28)+3;
			val4 = val1*val1*val1;
			val5 = val2*val2;
			if(val4>val2) {
				str =val1+"\u00B3 - \u221A"+val5;
				val = val4-val2;
			}
			else {
				str ="\u221A"+val5+" - "+val1+"\u00B3";
				val = val2-val4;
			}
			break;
		case 48://(cubeRoot(a*a*a) + b*b)
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(28)+3;
			val4 = val1*val1*val1;
			val5 = val2*val2;
			
			
			if(random.nextBoolean()==true) {
				str ="\u00B3\u221A"+val4+" + "+val2+"\u00B2";
				val = val1+val5;
			}
			else {
				str =val2+"\u00B2 + \u00B3\u221A"+val4;
				val = val1+val5;
			}
			break;
		case 49://(cubeRoot(a*a*a) - b*b)
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(28)+3;
			val4 = val1*val1*val1;
			val5 = val2*val2;
			
			// val1 is at most 11 and val5 at least 9, so this branch is taken only when val2 is 3
			// and val1 is 10 or 11. For example, 10 gives the cube root of 1000 minus 3², value 1.
			if(val1>val5) {
				str ="\u00B3\u221A"+val4+" - "+val2+"\u00B2";
				val = val1-val5;
			}
			else {
				str =val2+"\u00B2 - \u00B3\u221A"+val4;
				val = val5-val1;
			}
			break;
		case 50://cubeRoot(a*a*a) + sqrt(b*b)
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(28)+3;
			val4 = val1*val1*val1;
			val5 = val2*val2;
			
			if(random.nextBoolean()==true) {
				str ="\u00B3\u221A"+val4+" + \u221A"+val5;
				val = val1+val2;
			}
			else {
				str ="\u221A"+val5+" + \u00B3\u221A"+val4;
				val = val2+val1;
			}
			break;
		case 51://(cubeRoot(a*a*a) - sqrt(b*b))
			
			val1=random.nextInt(10)+2;
			val2=random.nextInt(28)+3;
			val4 = val1*val1*val1;
			val5 = val2*val2;
			if(val1>val2) {
				str ="\u00B3\u221A"+val4+" - \u221A"+val5;
				val = val1-val2;
			}
			else {
				str ="\u221A"+val5+" - \u00B3\u221A"+val4;
				val = val2-val1;
			}
			break;
		default:
			// The three-term fallback: cube root of val1³, root of val2², plus val3. val3 is at
			// least 20, which keeps the else branch positive.
			val1=random.nextInt(10)+2;
			val2=random.nextInt(28)+3;
			val3=random.nextInt(28)+20;
			val4 = val1*val1*val1;
			val5 = val2*val2;
			if(val1>val2) {
				str ="\u00B3\u221A"+val4+" - \u221A"+val5+" + "+val3;
				val = val1-val2+val3;
			}
			else {
				str =val3+" + \u221A"+val5+" - \u00B3\u221A"+val4;
				val = val3+val2-val1;
			}
		}
		// Also kept in fields; expression is what replaceDash_p1 and replaceDash_p2 later inspect.
		expression=str;
		answer=val;
		// The correct expression goes in slot 3, the slot optionsAssinger tracks into opt_id.
		opt[3]=expression;
		generateOptQ(i,answer,opt);
		// The question text is the bare number, e.g. "12", so the player looks for the expression
		// worth 12.
		qStr[i]=""+answer;
	
}

 /**
  * Resets the tallies and scores and puts the bar at its neutral half. progressBar must already be
  * bound, which is why onCreate calls this after its findViewById calls.
  */
 public void initialize(){
	 expression = "";      
	 answer = 0;             
	 answer1=0;              
	 answer2=0;              
	 correctCount1=0;            
	 wrongCount1=0;  
	 correctCount2=0;
	 wrongCount2=0;
	 this.reward1=0;
	 this.reward2=0;
        
	 this.progressBar.setMax(2);
	 this.progressBar.setProgress(1);
	
	}
 public void rateApp(View v) { 
	 MenuFunctions.rateApp(this);
 }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideNavBar();
		this.setContentView(R.layout.activity_multi_question);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		Intent intent = getIntent();
		// Round length in seconds from the launching intent, 120 when the extra is absent.
		time=intent.getIntExtra("TM_MULTI_TIME_PREFS", 120);
		 noOfQuestion=400;  
		// Both arrays are sized 400 to match noOfQuestion; changing one of the three needs the
		// others to change with it.
		qStr=new String[400];
		opt_id=new int[400];
		opts=new ArrayList<String[]>();
		 soundManager = new SoundManager(this);
		 
		 this.topRes1 = (LinearLayout)findViewById(R.id.llcresult1);
		 this.topRes2 = (LinearLayout)findViewById(R.id.llcresult2);
		 this.player1Layout=(LinearLayout)findViewById(R.id.player1);
		 this.player2Layout=(LinearLayout)findViewById(R.id.player2);
		 this.progressBar= (ProgressBar)findViewById(R.id.progressBar);
		 
		 this.qno_1=(TextView)findViewById(R.id.qNo_1);
		 this.right_1=(TextView)findViewById(R.id.correct_1);
		 this.time_1=(TextView)findViewById(R.id.time_1);

		 this.qno_2=(TextView)findViewById(R.id.qNo_2);
		 this.right_2=(TextView)findViewById(R.id.correct_2);
		 this.time_2=(TextView)findViewById(R.id.time_2);
		 
		 this.challengeLayout1=(LinearLayout)findViewById(R.id.challengeLayout_p1);
		 this.challengeLayout2=(LinearLayout)findViewById(R.id.challengeLayout_p2);
		 
		 this.options_p1=new Button[4];
		 this.options_p1[0]=(Button)findViewById(R.id.opt1_1);
		 this.options_p1[1]=(Button)findViewById(R.id.opt2_1);
		 this.options_p1[2]=(Button)findViewById(R.id.opt3_1);
		 this.options_p1[3]=(Button)findViewById(R.id.opt4_1);
		 this.options_p2=new Button[4];
		 this.options_p2[0]=(Button)findViewById(R.id.opt1_2);
		 this.options_p2[1]=(Button)findViewById(R.id.opt2_2);
		 this.options_p2[2]=(Button)findViewById(R.id.opt3_2);
		 this.options_p2[3]=(Button)findViewById(R.id.opt4_2);
		 
		 this.ques_1=(TextView)findViewById(R.id.question_p1);
		 this.ques_2=(TextView)findViewById(R.id.question_p2);
		 this.res_1=(TextView)findViewById(R.id.result_p1);
		 this.res_2=(TextView)findViewById(R.id.result_p2);
		 
		 
		 // Created before showStartBox, because start, which runs from the dialog, uses it at once
		 // to generate questions.
		 this.random=new Random();
		 shakeAnimation=AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.shake);
		 
		 this.slideRightAnimation=AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_in_right);
		 this.slideLeftAnimation=AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_in_left);
		 
		 // initialize uses progressBar, which is bound above. showStartBox leaves question
		 // generation to the level dialog, and checkNightMode runs last on the inflated views.
		 this.initialize();
		 this.showStartBox();
		 this.loadInterstitial();
		 this.checkNightMode();
		
	}
	
	/**
	 * Creates and requests an interstitial only when the device is online and the Var read with
	 * key 1 and uid has value 1. Otherwise interstitial stays null and interstitialLoaded stays
	 * false.
	 */
	public void loadInterstitial(){
		db = new TMDatabase(this);
		Var v = db.getVar(1, uid);
		 if(isNetworkAvailable()) {
			if(v.getVal()==1){
			  interstitial = new InterstitialAd(this);
			  interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			  AdRequest adRequest;
				// When MenuFunctions.isAdsNPA is true, the request carries the "npa" extra set to
				// "1" through AdMobAdapter, the AdMob flag for non-personalized ads.
				if(MenuFunctions.isAdsNPA(this)) {
					Bundle extras = new Bundle();
					extras.putString("npa", "1");

					adRequest = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				}
				else {
					adRequest = new AdRequest.Builder()
							.build();
				}
		    interstitial.loadAd( adRequest);
		    isStarted = true;
		    interstitial.setAdListener(new AdListener() {
		    	
		        // onAdClosed is empty, so closing the ad triggers nothing in this screen.
		        @Override
		        public void onAdClosed() {
		        }
		    }); 
		    interstitialLoaded = true;
			}
		  }
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-applies immersive mode each time the screen returns to the front.
		this.hideNavBar();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    // The system bars can reappear when focus moves, for example to the start dialog, so the
	    // flags are re-applied on every focus change.
	    this.hideNavBar();
	}
	public void hideNavBar(){
		try {
			View decorView = this.getWindow().getDecorView();
					
			// On KitKat and later, sticky immersive fullscreen hides both the status and
			// navigation bars. Older versions get the flags cleared to 0, and any exception here
			// is swallowed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				int uiOptions =View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				decorView.setSystemUiVisibility(uiOptions);
		     }
		    else {
		    	int uiOptions = 0;
		    	decorView.setSystemUiVisibility(uiOptions);
		    }
		}
		catch(Exception e){}

		
	}

    @Override 
    public void onBackPressed() { 
	     // Ignored during question transitions and while showResult is still counting up, since
	     // those phases clear timerEnded.
	     if(timerEnded ) {
			 // Cancels the round timer.
			 if(this.myCountDownTimer !=null)
			 	this.myCountDownTimer.cancel();
			 // The round timer is cancelled and the sound manager released before finish is
			 // requested; the ad is offered afterwards.
			 soundManager.destroy();
			 this.finish();
			 displayInterstitial();
		 }
    	
    }

	@Override
	public void onDestroy() {
		// Cancelling here stops a running round timer from calling showResult on a destroyed
		// screen.
		if(this.myCountDownTimer !=null)
			this.myCountDownTimer.cancel();
		super.onDestroy();
	}
    
    //------------------------------------------------------------------------------------------------------------//
    
    public void replaceDash_p1(int index,TextView textView) {
    
		// The correct option text for question index, found through opt_id.
		String str = opts.get(index)[opt_id[index]];
		String ques = textView.getText().toString();
    	
		// The underscore count comes from the field expression, the one generateQ built last, not
		// from the text view or from str.
		int total = 0;
		for(int j=0;j<this.expression.length();j++) {
			if(this.expression.charAt(j)=='_') {
				total ++;
			}
		}
		// With exactly one underscore, every underscore in the shown text is replaced by the whole
		// option text.
		if(total == 1) {
			ques=ques.replace("_", str);
		}
		else if(total == 2) {
			// With two, the first underscore gets the option's first character and the rest get
			// its last character. For example, option "47" turns "_ + _" into "4 + 7". With any
			// other count, the text is written back unchanged.
			ques = ques.replaceFirst("_", "" +str.charAt(0));
			ques = ques.replace("_", "" + str.charAt(str.length()-1));
		}
		textView.setText(ques);
    }


/**
 * Same steps as replaceDash_p1, applied to player 2's view.
 */
public void replaceDash_p2(int index,TextView textView) {
    
		String str = opts.get(index)[opt_id[index]];
		String ques = textView.getText().toString();
    	
		int total = 0;
		for(int j=0;j<this.expression.length();j++) {
			if(this.expression.charAt(j)=='_') {
				total ++;
			}
		}
		if(total == 1) {
			ques=ques.replace("_", str);
		}
		else if(total == 2) {
			ques = ques.replaceFirst("_", "" +str.charAt(0));
			ques = ques.replace("_", "" +str.charAt(str.length()-1));
		}
		textView.setText(ques);
    }
    //----------------------------------Show Result--------------------------------------------------------//
    
    private void showResult() {
    	// Disables slots 0 and 1 of each player's buttons, and makeLayoutInvisible then hides the
    	// challenge layouts that hold all the buttons.
    	for(int i=0;i<2;i++){
    		options_p1[i].setClickable(false);
    		options_p2[i].setClickable(false);
    	}
 	   // Hides the play area, then brings back only the player panels, which hold the result
 	   // cards.
 	   this.makeLayoutInvisible();
 	   this.player1Layout.setVisibility(View.VISIBLE);
 	   this.player2Layout.setVisibility(View.VISIBLE);
 	   
 	   // Blocks back presses until one of the final count-ups below writes a verdict.
 	   this.timerEnded = false;
 	   
 	   this.findViewById(R.id.resultCard_p1).setVisibility(View.VISIBLE);
 	   this.findViewById(R.id.resultCard_p2).setVisibility(View.VISIBLE);

 	   final TextView rightP1View=(TextView)this.findViewById(R.id.right_p1);
     // Correct counts appear first. The wrong counts follow after 400 ms, and the score count-up
     // starts after a further 300 ms.
     rightP1View.setText(" "+this.correctCount1);
     rightP1View.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
     rightP1View.setVisibility(View.VISIBLE);
     
    final TextView rightp2View=(TextView)this.findViewById(R.id.right_p2);
    rightp2View.setText(" "+this.correctCount2);
    rightp2View.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
    rightp2View.setVisibility(View.VISIBLE);
   
    new CountDownTimer(400,100){
    	public void onTick(long t){}
    	public void onFinish(){
   
    //-----------------------------------wrong---------------------------------------------------------------------  
    final TextView wrongp1View=(TextView)findViewById(R.id.wrong_p1);
    wrongp1View.setText(" "+wrongCount1);
    wrongp1View.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
    wrongp1View.setVisibility(View.VISIBLE);
    
    final TextView wrongp2View=(TextView)findViewById(R.id.wrong_p2);
    wrongp2View.setText(" "+wrongCount2);
    wrongp2View.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
    wrongp2View.setVisibility(View.VISIBLE);
    
    new CountDownTimer(300,1){
    	public void onTick(long t){}
    	public void onFinish(){
     //--------------------------------Final Score--------------------------------------------------------------------------- 
    final TextView scoreP1View=(TextView)findViewById(R.id.scoretv_p1);
    
    scoreP1View.setText(getString(R.string.your_score));
    
    scoreP1View.setVisibility(View.VISIBLE);
    final TextView scoreP2View=(TextView)findViewById(R.id.scoretv_p2);

    scoreP2View.setText(getString(R.string.your_score));
    
    scoreP2View.setVisibility(View.VISIBLE);
  
    final TextView finalp1View=(TextView)findViewById(R.id.finalscore_p1);
    finalp1View.setVisibility(View.VISIBLE);
    finalp1View.setText("0");
    final TextView finalp2View=(TextView)findViewById(R.id.finalscore_p2);
    finalp2View.setVisibility(View.VISIBLE);
    
    finalp2View.setText("0");
    
    // Counts player 1's score up from 0. The timer lasts reward1 × 20 ms, and each tick shows
    // reward1 minus the remaining milliseconds / 20. For example, a score of 50 runs 1000 ms and
    // shows 20 with 600 ms left. A score of zero gives a zero-length timer that finishes straight
    // away.
    new CountDownTimer(reward1*20,1){
    	public void onTick(long t){
    		finalp1View.setText(" "+(reward1-t/20));
    		
    	}
    	public void onFinish(){
    		finalp1View.setText(" "+reward1);
    		// This handler covers only player 1 winning and the tie, and player 2's handler covers
    		// the rest. The higher score counts longer, so the winner's own timer announces the
    		// result. For example, with 40 against 20, player 2's 400 ms timer writes nothing and
    		// player 1's 800 ms timer writes the win and the loss.
    		if(reward1>reward2) {
    			timerEnded = true;
    			TextView finalResultView1 = (TextView)findViewById(R.id.finalresult_p1);
    			finalResultView1.setVisibility(View.VISIBLE);
    			finalResultView1.setText(getString(R.string.you_won));
    			TextView finalResultView2 = (TextView)findViewById(R.id.finalresult_p2);
    			finalResultView2.setVisibility(View.VISIBLE);
    			finalResultView2.setText(getString(R.string.you_lose));
    		}
    		else if(reward1 == reward2) {
    			timerEnded = true;
    			TextView finalResultView1 = (TextView)findViewById(R.id.finalresult_p2);
    			finalResultView1.setVisibility(View.VISIBLE);
    			finalResultView1.setText(getString(R.string.game_tied));
    			TextView finalResultView2 = (TextView)findViewById(R.id.finalresult_p1);
    			finalResultView2.setVisibility(View.VISIBLE);
    			finalResultView2.setText(getString(R.string.game_tied));
    		}
    		
    		
    	}
    }.start();
    
    // Player 2's count-up, with the same reward × 20 ms timing as player 1's.
    new CountDownTimer(reward2*20,1){
    	public void onTick(long t){
    		finalp2View.setText(" "+(reward2-t/20));
    	}
    	public void onFinish(){
    		finalp2View.setText(" "+reward2);
    		// Covers player 2 winning. A tie is written by both handlers with the same text, so
    		// the later one just repeats it.
    		if(reward1<reward2) {
    			timerEnded = true;
    			TextView finalResultView1 = (TextView)findViewById(R.id.finalresult_p2);
    			finalResultView1.setVisibility(View.VISIBLE);
    			finalResultView1.setText(getString(R.string.you_won));
    			TextView finalResultView2 = (TextView)findViewById(R.id.finalresult_p1);
    			finalResultView2.setVisibility(View.VISIBLE);
    			finalResultView2.setText(getString(R.string.you_lose));
    		}
    		
    		else if(reward1 == reward2) {
    			timerEnded = true;
    			TextView finalResultView1 = (TextView)findViewById(R.id.finalresult_p2);
    			finalResultView1.setVisibility(View.VISIBLE);
    			finalResultView1.setText(getString(R.string.game_tied));
    			TextView finalResultView2 = (TextView)findViewById(R.id.finalresult_p1);
    			finalResultView2.setVisibility(View.VISIBLE);
    			finalResultView2.setText(getString(R.string.game_tied));
    		}
    	}
    }.start();
    	}
    }.start();
}
    }.start();
 }
    //------------------------------------------------------------------------------------------------------------//
    
    /**
	 * Shows a dialog that lets the players pick the difficulty before the round starts.
	 */
	private void showStartBox(){
	// The dialog cannot be dismissed without a choice. Easy sets level 0 and hard sets level 1,
	// and both then call start.
	LayoutInflater li = LayoutInflater.from(this);
	Context c=this;
	View promptsView = li.inflate(R.layout.tf_prompt,null);	     
	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);
	alertDialogBuilder.setView(promptsView);
	alertDialogBuilder.setCancelable(false)
	 .setPositiveButton(c.getString(R.string.Easy),
			  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						level = 0;
						start();
						
					}
				  })
		.setNeutralButton(c.getString(R.string.hard),
			  new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog,int id) {
					level = 1;
					start();	
					}
					});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}
	
	public void start() {
		 // Clears leftover views and animations, then resets the scores, before the game views are
		 // shown again.
		 this.makeLayoutInvisible();
			this.initialize();
			 this.findViewById(R.id.ll21_2).setVisibility(View.VISIBLE);
			 this.findViewById(R.id.ll21_1).setVisibility(View.VISIBLE);
			 this.topRes1.setVisibility(View.VISIBLE);
			 this.topRes2.setVisibility(View.VISIBLE);
		     this.challengeLayout1.setVisibility(View.VISIBLE);
			 this.challengeLayout2.setVisibility(View.VISIBLE);
			 this.player1Layout.setVisibility(View.VISIBLE);
			 this.player2Layout.setVisibility(View.VISIBLE);
			 
			 this.qno_1.setText(getString(R.string.q_no)+": 0");
			 this.right_1.setText(" 0");
			 this.qno_2.setText(getString(R.string.q_no)+": 0");
			 this.right_2.setText(" 0");

			 // The same two Animation objects are started on several buttons at once, so those
			 // buttons slide in together.
			 this.options_p1[0].startAnimation(slideLeftAnimation);
			 this.options_p1[1].startAnimation(slideLeftAnimation);
			 this.options_p1[2].startAnimation(slideRightAnimation);
			 this.options_p1[3].startAnimation(slideRightAnimation);

			 this.options_p2[3].startAnimation(slideLeftAnimation);
			 this.options_p2[2].startAnimation(slideLeftAnimation);
			 this.options_p2[0].startAnimation(slideRightAnimation);
			 this.options_p2[1].startAnimation(slideRightAnimation);
            
             // The window for question 0 on both levels, types 0 to 3. Later windows are set
             // inside the loop below.
             difficultyMin=0;difficultyRange=4;
             reward1=0;
         	 reward2 = 0;
         	 pointsPerCorrect = 10;

			/*-----------start common setting-------------*/
			
			for(int j=0;j<2;j++){
				// Re-enables slots 0 and 1 of both players, the same slots showResult disables.
				this.options_p1[j].setClickable(true);
				this.options_p2[j].setClickable(true);
			}
			// options are appended per question, so drop those of an earlier round
			opts.clear();
	        // Generates the whole question list before the round starts; the window set after
	        // generateQ(i) applies to question i + 1. On hard, questions 1 to 5 use types 4 to 13,
	        // questions 6 to 20 use 13 to 22, questions 21 to 25 use 22 to 31, questions 26 to 35
	        // use 31 to 40, and later ones use 41 to 61. On easy, questions 1 to 10 use 0 to 3,
	        // and later ones use 4 to 7.
	        for(int i=0;i<this.noOfQuestion;i++){   
	        	this.generateQ(i);
	        	if(level ==1) {
	        		 if(i<5) {difficultyMin=4;difficultyRange=10;}
			         else if(i<15) {difficultyMin=13;difficultyRange=10;}
			         else if(i<20) {difficultyMin=13;difficultyRange=10;}
			         else if(i<25) {difficultyMin=22;difficultyRange=10;}
			         else if(i<35) {difficultyMin=31;difficultyRange=10;}
			         else {difficultyMin=41;difficultyRange=21;}
	        	}
	        	else {
	        		if(i<10) {
	        		difficultyMin=0;difficultyRange=4;}
	        		else {difficultyMin=4;difficultyRange=4;}
	        	}
	        }
	        // Both players start on question 0 with the same option order on their buttons.
	        this.ques_1.setText(qStr[0]);
	        this.ques_2.setText(qStr[0]);
	        String[] temparr=opts.get(0);
			for(int i=0;i<4;i++){
				options_p1[i].setText(temparr[i]);
				options_p2[i].setText(temparr[i]);
			}
	        // Set after the loop, so the first tap of either player checks question 0.
	        questionIndex1=0;questionIndex2=0;
			 this.ques_1.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_in));
			 this.ques_2.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_in));
			 		
	       //-----------Round timer--------------------- 
	       this.remainingTimeMs=this.time*1000;
	       this.myCountDownTimer=new CountDownTimer(remainingTimeMs,1){
	    	   public void onTick(long millisUntilFinished){
	    		   remainingTimeMs=(int) millisUntilFinished;
	    			   // Shows whole seconds rounded up. For example, 119500 ms left shows 120,
	    			   // and 500 ms shows 1.
	    			   time_1.setText(""+(remainingTimeMs/1000+1));
	    			   time_2.setText(""+(remainingTimeMs/1000+1));

	    	   }
	    	   // At the end, both clocks read 0 and showResult takes over the screen.
	    	   public void onFinish(){
	    		   time_1.setText("0");
	    		   time_2.setText("0");
	    		   showResult();
	    	   }
	       }.start();
	}
	
	
	/**
	 * Reruns start, which regenerates every question, resets both players' scores and indexes, and
	 * starts a fresh round timer.
	 */
	public void startAgain(View v) {
		 this.start();
	}
}
