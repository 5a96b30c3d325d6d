/*
 * Shows the rules screen for one arithmetic game, lets the player start it in a chosen mode,
 * switch to another game from a sliding list, or open its Google Play Games leaderboard. onCreate
 * reads the selected game's view id from the launch intent into id. rules() then fills the title,
 * rules text, star thresholds, button labels and reqLeaderboardId, and style() colours the screen;
 * changeGame repeats both calls when another game is picked. startGame turns id and the pressed
 * button into a game activity plus a gameMode extra, and refuses games that CheckCost put in
 * locked. A leaderboard request runs checkSignIn → sign-in intent → onActivityResult →
 * onConnected, with leaderBoardDemanded carrying the request across. A banner ad is created only
 * when online and a database setting allows it, and it is paused, resumed and destroyed with the
 * activity.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;

public class DescriptionActivity extends Activity
{
	/**
	 * Views looked up once in onCreate and rewritten by rules() whenever the selected game
	 * changes; release() sets them to null before the activity finishes, so code that can run
	 * later (the timer in changeGame, showGames) has to cope with null.
	 */
	private TextView head,rules,star_1,star_2,star_3;
	private Button b1,b2;
	private AdView ad;
	private LinearLayout layout;
	private ScrollView change_sv;
	/**
	 * Leaderboard id of the game currently shown, copied from LeaderBoardID by rules();
	 * checkSignIn and onConnected pass it to onShowLeaderboardsRequested. It stays empty if
	 * rules() matched no case.
	 */
	private String reqLeaderboardId="";
	/**
	 * Set by checkSignIn when it must launch the interactive sign-in first; onConnected opens the
	 * leaderboard once the current player has loaded, so the request survives the trip through
	 * onActivityResult.
	 */
	boolean leaderBoardDemanded=false;
	/**
	 * True while an overlay is open, either the game list in change_sv or the Brain Twister
	 * difficulty panel. While it is set, b1 and b2 are unclickable and onBackPressed closes the
	 * overlay instead of leaving.
	 */
	private boolean gamesShown=false;
	
	/**
	 * Request code that marks the sign-in result in onActivityResult; the leaderboard screen is
	 * started with 5001, which that method does not handle.
	 */
	private static  final int  	RC_SIGN_IN=9001;
	
	
	/**
	 * Leaderboard ids for indexes 0 to 20, in the order filled in onCreate; rules() reads one
	 * entry per game, and both True-False ids share index 0.
	 */
	String [] LeaderBoardID;
	
	private GoogleSignInClient mGoogleSignInClient;
	private LeaderboardsClient mLeaderboardsClient;
	private PlayersClient mPlayersClient;
	private EventsClient mEventsClient;
	TextView impTv;
	/**
	 * View id of the selected game, either a p1..p21 card id or one of the *Rules ids; rules(),
	 * style(), startGame and startMulti all switch on it, and changeGame replaces it.
	 */
	private int id;
	
	/**
	 * Translated titles from Translator.translatePlayMenu, read by rules() at indexes 0 to 14;
	 * games p16 to p21 take their titles from string resources instead.
	 */
	private String []x;
	
	//SHARED PREFERENCES
	public static final String gameMode="TrickyMaths_Game_Mode";	
	/**
	 * Each of these keys is used twice by the getters and setters below, as the SharedPreferences
	 * file name and as the int entry inside it, so every file holds a single value. gameMode above
	 * is used only as an Intent extra key by startGame.
	 */
	public final static String highScore="TrickyMaths_High_Score";
	public final static String attemptHS="TrickyMaths_Attempted_High_Score";
	public final static String savedScore="TM_Saved_Score";
	
	//Shared preferences Ends
	int uid=1;
	/**
	 * The games CheckCost found locked; they are bought from their card in NewGameActivity.
	 */
	private final java.util.Set<Integer> locked = new java.util.HashSet<>();
@Override
protected void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	// The layout must be set before checkNightMode and every findViewById below, since they all
	// look views up in it.
	setContentView(R.layout.activity_description);
	checkNightMode();
	head=(TextView)findViewById(R.id.pHead);
	layout=(LinearLayout)findViewById(R.id.adLL);
	rules=(TextView)findViewById(R.id.rules);
	impTv=(TextView)findViewById(R.id.importantPoints);
	// Html.fromHtml turns the markup in important_points into styled text; impTv must be assigned
	// before rules() runs, because rules() toggles its visibility.
	impTv.setText(Html.fromHtml(getResources().getString(R.string.important_points)));
	star_1=(TextView)findViewById(R.id.star_1);
	star_2=(TextView)findViewById(R.id.star_2);
	star_3=(TextView)findViewById(R.id.star_3);
	b1=(Button)findViewById(R.id.button1);
	b2=(Button)findViewById(R.id.button2);
	
	
	
	// Filled before rules() is called below, because rules() copies one entry into
	// reqLeaderboardId; the size of 21 covers the highest index used, 20 for 2048.
	LeaderBoardID=new String[21];
	LeaderBoardID[0]=getResources().getString(R.string.leaderboard_truefalse_high_scores);//True false
	LeaderBoardID[1]=getResources().getString(R.string.leaderboard_brain_twister_high_scores);//Brain Twister
	LeaderBoardID[2]=getResources().getString(R.string.leaderboard_odd_one_out_high_scores);//Odd one out
	LeaderBoardID[3]=getResources().getString(R.string.leaderboard_make_the_order_high_scores);//Make the order
	LeaderBoardID[4]=getResources().getString(R.string.leaderboard_survival_high_scores);//Survival Mode
	LeaderBoardID[5]=getResources().getString(R.string.leaderboard_find_a_question_high_scores);//Find a Question
	LeaderBoardID[6]=getResources().getString(R.string.leaderboard_speedoracy_high_scores);//SpeedOracy
	LeaderBoardID[7]=getResources().getString(R.string.leaderboard_easy_mode_high_scores);//Easy Mode
	LeaderBoardID[8]=getResources().getString(R.string.leaderboard_normal_mode_high_scores);//Normal mode
	LeaderBoardID[9]=getResources().getString(R.string.leaderboard_expert_mode_high_scores);//Expert mode
	LeaderBoardID[10]=getResources().getString(R.string.leaderboard_series_high_scores);//Series-Arcade
	LeaderBoardID[11]=getResources().getString(R.string.leaderboard_more_or_less_high_scores);//More OR Less
	LeaderBoardID[12]=getResources().getString(R.string.leaderboard_match_maker_high_scores);//Match-Maker
	LeaderBoardID[13]=getResources().getString(R.string.leaderboard_memory_game__high_scores);//Memory-Make the order
	LeaderBoardID[14]=getResources().getString(R.string.leaderboard_percentages__high_scores);//Percentages
	LeaderBoardID[15]=getResources().getString(R.string.leaderboard_equal_or_not__high_scores);//Equal-or-not
	LeaderBoardID[16]=getResources().getString(R.string.leaderboard_missing_signs__high_scores);//Missing Signs
	LeaderBoardID[17]=getResources().getString(R.string.leaderboard_spot_the_number__high_scores);//Spot the number
	LeaderBoardID[18]=getResources().getString(R.string.leaderboard_addition_master__high_scores);//Addition Master
	LeaderBoardID[19]=getResources().getString(R.string.leaderboard_fill_in_the_blanks__high_scores);//Fill in the blanks
	LeaderBoardID[20]=getResources().getString(R.string.leaderboard_2048_high_score);//2048

	// Built with the default games sign-in options and used by both silent and interactive
	// sign-in; onResume builds it again if it is null.
	if (mGoogleSignInClient == null) 
    {
          mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
    }
	
	
	 // Makes the hardware volume keys change the media stream while this screen is in front.
	 setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Must run after layout is found, because loadAd adds the banner to it.
		loadAd();
		
	// Hidden by default; rules() shows it again only for the p1 True-False card, the only id for
	// which startMulti does anything.
	findViewById(R.id.multi_icon).setVisibility(View.GONE);
	
	change_sv=(ScrollView)findViewById(R.id.changeGame_SV);
	
	// Must be filled before rules(), which reads titles from it.
	x=Translator.translatePlayMenu(this,MenuFunctions.getLang(this));

	Intent in=getIntent();
	
	// The launching screen passes a view id; without the extra, the Brain Twister rules (btRules)
	// are shown.
	id=in.getIntExtra("com.example.trickymaths.Play",R.id.btRules);
	rules(id);
	style(id);
	((Button)findViewById(R.id.button_easy)).setText(getString(R.string.Easy));
	((Button)findViewById(R.id.button_normal)).setText(getString(R.string.Normal));
	((Button)findViewById(R.id.button_hard)).setText(getString(R.string.hard));

	// Fills locked, which startGame checks before launching, and marks the locked cards in the
	// game list.
	CheckCost();
	MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 1);
}

/**
 * Colours the top area and both action buttons for the chosen game. Each card id p1..p21 has its
 * own colour and button drawable; any other id, including every *Rules id, falls to the default
 * blue style. It sets no text, so it can run before or after rules().
 */
private void style(int id)
{
	LinearLayout ll=(LinearLayout)findViewById(R.id.desc_topll);
	// These locals look the buttons up again instead of using the fields, so styling does not
	// depend on the b1/b2 fields being set.
	Button b1=(Button)findViewById(R.id.button1);
	Button b2=(Button)findViewById(R.id.button2);
	switch(id)
	{
	case R.id.p4:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.arrange_brown));
		b1.setBackground(getResources().getDrawable(R.drawable.button_brown));
		b2.setBackground(getResources().getDrawable(R.drawable.button_brown));
	}
	break;
	
	case R.id.p2:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.brain_twister));
		b1.setBackground(getResources().getDrawable(R.drawable.button_bt));
		b2.setBackground(getResources().getDrawable(R.drawable.button_bt));
	}
	break;
	
	case R.id.p3:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.ooo_skyblue));
		b1.setBackground(getResources().getDrawable(R.drawable.button_skyblue));
		b2.setBackground(getResources().getDrawable(R.drawable.button_skyblue));
	}
	break;
	
	case R.id.p1:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.tF_Blue));
		b1.setBackground(getResources().getDrawable(R.drawable.button_tf));
		b2.setBackground(getResources().getDrawable(R.drawable.button_tf));
	}
	break;
	
	case R.id.p9:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.normal_mode));
		b1.setBackground(getResources().getDrawable(R.drawable.button_normal));
		b2.setBackground(getResources().getDrawable(R.drawable.button_normal));
	}
	break;
	
	case R.id.p10:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.hard_mode));
		b1.setBackground(getResources().getDrawable(R.drawable.button_hard));
		b2.setBackground(getResources().getDrawable(R.drawable.button_hard));
	}
	break;

	case R.id.p13:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.match_maker));
		b1.setBackground(getResources().getDrawable(R.drawable.button_match));
		b2.setBackground(getResources().getDrawable(R.drawable.button_match));
	}
	break;


	case R.id.p8:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.easy_mode));
		b1.setBackground(getResources().getDrawable(R.drawable.button_easy));
		b2.setBackground(getResources().getDrawable(R.drawable.button_easy));
	}
	break;


	case R.id.p5:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.survival));
		b1.setBackground(getResources().getDrawable(R.drawable.button_survival));
		b2.setBackground(getResources().getDrawable(R.drawable.button_survival));
	}
	break;


	case R.id.p6:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.question));
		b1.setBackground(getResources().getDrawable(R.drawable.button_question));
		b2.setBackground(getResources().getDrawable(R.drawable.button_question));
	}
	break;


	case R.id.p7:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.sor));
		b1.setBackground(getResources().getDrawable(R.drawable.button_sor));
		b2.setBackground(getResources().getDrawable(R.drawable.button_sor));
	}
	break;


	case R.id.p14:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.memory_purple));
		b1.setBackground(getResources().getDrawable(R.drawable.button_memory));
		b2.setBackground(getResources().getDrawable(R.drawable.button_memory));
	}
	break;


	case R.id.p11:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.series));
		b1.setBackground(getResources().getDrawable(R.drawable.button_series));
		b2.setBackground(getResources().getDrawable(R.drawable.button_series));
	}
	break;

	case R.id.p12:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.mol));
		b1.setBackground(getResources().getDrawable(R.drawable.button_mol));
		b2.setBackground(getResources().getDrawable(R.drawable.button_mol));		
	}
	break;

	case R.id.p15:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.percentages));
		b1.setBackground(getResources().getDrawable(R.drawable.button_percentages));
		b2.setBackground(getResources().getDrawable(R.drawable.button_percentages));
	}
	break;
	case R.id.p16:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.equal));
		b1.setBackground(getResources().getDrawable(R.drawable.button_equal));
		b2.setBackground(getResources().getDrawable(R.drawable.button_equal));
	}
	break;
	case R.id.p17:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.missing_signs));
		b1.setBackground(getResources().getDrawable(R.drawable.button_missing_signs));
		b2.setBackground(getResources().getDrawable(R.drawable.button_missing_signs));
	}
	break;
	case R.id.p18:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.spot_no));
		b1.setBackground(getResources().getDrawable(R.drawable.button_spot_no));
		b2.setBackground(getResources().getDrawable(R.drawable.button_spot_no));
	}
	break;
	// Addition Master and 2048 share one colour scheme.
	case R.id.p19:
	case R.id.p21:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.addition_master));
		b1.setBackground(getResources().getDrawable(R.drawable.button_addition_master));
		b2.setBackground(getResources().getDrawable(R.drawable.button_addition_master));
	}
	break;
	case R.id.p20:
	{
		ll.setBackgroundColor(getResources().getColor(R.color.fill_blanks));
		b1.setBackground(getResources().getDrawable(R.drawable.button_fillblanks));
		b2.setBackground(getResources().getDrawable(R.drawable.button_fillblanks));
	}
	break;
	default:
	{
		ll.setBackground(getResources().getDrawable(R.drawable.text));
		b1.setBackground(getResources().getDrawable(R.drawable.button_blue));
		b2.setBackground(getResources().getDrawable(R.drawable.button_blue));
	}
	}
	
}

/**
 * Fills the screen for a game id: a title from x or a string resource, the rules text, the scores
 * needed for one to three stars, the button labels and reqLeaderboardId. A card id (pN) and its
 * matching *Rules id share a case. An id that matches no case only clears the rules text, because
 * str stays empty.
 */
public void rules(int id)
{
	String str = "";

	switch(id)
	{
	
	// Brain Twister is also the fallback, since onCreate uses btRules when no id arrives. b2 is
	// shown with its own label; in startGame it opens the difficulty panel instead of starting the
	// game.
	case R.id.btRules:
	case R.id.p2:
		//Brain Twister
		
			impTv.setVisibility(View.VISIBLE);
			head.setText(x[1]);
			reqLeaderboardId=LeaderBoardID[1];
			str=getString(R.string.about_a_bt);
			// Each star line shows the star count and the score needed, e.g. Brain Twister needs
			// 100 for one star, 200 for two and 400 for three. These numbers are display text only
			// and are not compared with any score in this class.
			star_1.setText(" × 1 >= 100");
			star_2.setText(" × 2 >= 200");
			star_3.setText(" × 3 >= 400");
			
			
			b1.setText(getString(R.string.Start));
			b2.setText(getString(R.string.just_once));
			b2.setVisibility(View.VISIBLE);
			break;
	
		case R.id.oRules:
		case R.id.p3:
			//Odd one out
			
				impTv.setVisibility(View.VISIBLE);
				head.setText(x[3]);
				reqLeaderboardId=LeaderBoardID[2];
				str=getString(R.string.about_a_ooo);
				star_1.setText(" × 1 >= 25");
				star_2.setText(" × 2 >= 50");
				star_3.setText(" × 3 >= 100");
				
				b1.setText(getString(R.string.Start));
	
				b2.setVisibility(View.GONE);
				break;
		
		case R.id.aRules:
		case R.id.p4:
		//Make the Order
			
		impTv.setVisibility(View.VISIBLE);
		// Games with two difficulties label b1 Easy and b2 Hard; startGame sends gameMode 1 or 2
		// depending on which one was pressed.
		head.setText(x[2]);
		reqLeaderboardId=LeaderBoardID[3];
		str=getString(R.string.about_a_arrange);
		star_1.setText(" × 1 >= 50");
		star_2.setText(" × 2 >= 100");
		star_3.setText(" × 3 >= 200");
		
		
		b1.setText(getString(R.string.Easy));
		b2.setText(getString(R.string.hard));
		b2.setVisibility(View.VISIBLE);
		break;
		case R.id.surRules:
		case R.id.p5:
			//Survival Mode
				
			impTv.setVisibility(View.VISIBLE);
			head.setText(x[4]);
			reqLeaderboardId=LeaderBoardID[4];
			str=getString(R.string.about_a_survival);
			star_1.setText(" × 1 >= 25");
			star_2.setText(" × 2 >= 50");
			star_3.setText(" × 3 >= 100");
			
			b1.setText(getString(R.string.Easy));
			b2.setText(getString(R.string.hard));
			b2.setVisibility(View.VISIBLE);
			break;
		case R.id.qRules:
		case R.id.p6:
			//Question Arcade
				
			impTv.setVisibility(View.VISIBLE);
			head.setText(x[5]);
			reqLeaderboardId=LeaderBoardID[5];
			str=getString(R.string.about_a_question);
			star_1.setText(" × 1 >= 25");
			star_2.setText(" × 2 >= 50");
			star_3.setText(" × 3 >= 100");
			
			b1.setText(getString(R.string.Easy));
			b2.setText(getString(R.string.hard));
			b2.setVisibility(View.VISIBLE);
			break;
		// Reached from the rules list: same texts and leaderboard as p1, but impTv is hidden and
		// the multiplayer icon stays hidden.
		case R.id.tfRules:
			//True-False
				
			impTv.setVisibility(View.GONE);
			head.setText(x[0]);
			reqLeaderboardId=LeaderBoardID[0];
			str=getString(R.string.about_a_tf);
			star_1.setText(" × 1 >= 30");
			star_2.setText(" × 2 >= 100");
			star_3.setText(" × 3 >= 200");
			
			b1.setText(getString(R.string.Easy));
			b2.setText(getString(R.string.hard));
			b2.setVisibility(View.VISIBLE);
			break;
		// The only case that shows the multiplayer icon, matching the only id startMulti acts on.
		case R.id.p1:
			//True-False, with the multiplayer icon
				
			impTv.setVisibility(View.VISIBLE);
			head.setText(x[0]);
			reqLeaderboardId=LeaderBoardID[0];
			str=getString(R.string.about_a_tf);
			star_1.setText(" × 1 >= 30");
			star_2.setText(" × 2 >= 100");
			star_3.setText(" × 3 >= 200");
			
			b1.setText(getString(R.string.Easy));
			b2.setText(getString(R.string.hard));
			b2.setVisibility(View.VISIBLE);
			findViewById(R.id.multi_icon).setVisibility(View.VISIBLE);
			break;
		case R.id.srcyRules:
		case R.id.p7:
			//	SpeedOracy
				
			impTv.setVisibility(View.VISIBLE);
			head.setText(x[6]);
			reqLeaderboardId=LeaderBoardID[6];
			str=getString(R.string.about_a_srcy);
			star_1.setText(" × 1 >= 75");
			star_2.setText(" × 2 >= 150");
			star_3.setText(" × 3 >= 300");
			
			b1.setText(getString(R.string.Start));
		b2.setVisibility(View.GONE);
		break;
		
		// Single-start games hide b2 and leave only b1.
		case R.id.easyRules:
		case R.id.p8:
		//	EASY MODE
			
		impTv.setVisibility(View.GONE);
		head.setText(x[7]);
		reqLeaderboardId=LeaderBoardID[7];
		str=getString(R.string.about_a_easy);
		star_1.setText(" × 1 >= 20");
		star_2.setText(" × 2 >= 40");
		star_3.setText(" × 3 >= 70");
		
		
		b1.setText(getString(R.string.Start));
		
		b2.setVisibility(View.GONE);
		break;
		
		case R.id.normalRules:
		case R.id.p9:
			//	NORMAL MODE
				
			impTv.setVisibility(View.VISIBLE);
			head.setText(x[8]);
			reqLeaderboardId=LeaderBoardID[8];
			str=getString(R.string.about_a_normal);
			star_1.setText(" × 1 >= 30");
			star_2.setText(" × 2 >= 60");
			star_3.setText(" × 3 >= 90");
			
			b1.setText(getString(R.string.Start));
			
			b2.setVisibility(View.GONE);
			break;
			
		case R.id.expertRules:
		case R.id.p10:
			//	HARD MODE
				
			impTv.setVisibility(View.VISIBLE);
			head.setText(x[9]);
			reqLeaderboardId=LeaderBoardID[9];
			str=getString(R.string.about_a_expert);
			star_1.setText(" × 1 >= 40");
			star_2.setText(" × 2 >= 80");
			star_3.setText(" × 3 >= 120");
			
			
			b1.setText(getString(R.string.Start));
			b2.setVisibility(View.GONE);
			break;
		case R.id.seriesRules:
		case R.id.p11:
			//	SERIES
				
			impTv.setVisibility(View.VISIBLE);
			head.setText(x[10]);
			reqLeaderboardId=LeaderBoardID[10];
			str=getString(R.string.about_a_series);
			star_1.setText(" × 1 >= 25");
			star_2.setText(" × 2 >= 50");
			star_3.setText(" × 3 >= 100");
			
			b1.setText(getString(R.string.Start));
			b2.setVisibility(View.GONE);
			break;
		case R.id.molRules:
		case R.id.p12:
			// MORE OR Less
				
			impTv.setVisibility(View.VISIBLE);
			head.setText(x[11]);
			reqLeaderboardId=LeaderBoardID[11];
			str=getString(R.string.about_a_mol);
			star_1.setText(" × 1 >= 75");
			star_2.setText(" × 2 >= 150");
			star_3.setText(" × 3 >= 300");
			
			b1.setText(getString(R.string.Easy));
			b2.setText(getString(R.string.hard));
			b2.setVisibility(View.VISIBLE);
			break;
		case R.id.matchRules:
		case R.id.p13:
			// Match- Maker
				
			impTv.setVisibility(View.GONE);
			head.setText(x[12]);
			reqLeaderboardId=LeaderBoardID[12];
			str=getString(R.string.about_a_match);
			star_1.setText(" × 1 >= 150");
			star_2.setText(" × 2 >= 300");
			star_3.setText(" × 3 >= 600");
			
			b1.setText(getString(R.string.Start));
		b2.setVisibility(View.GONE);
		break;
		case R.id.memoryRules:
		case R.id.p14:
		//Memory Make the order
			
	impTv.setVisibility(View.GONE);
	head.setText(x[13]);
	reqLeaderboardId=LeaderBoardID[13];
	str=getString(R.string.about_memory_order);
	star_1.setText(" × 1 >= 50");
	star_2.setText(" × 2 >= 75");
	star_3.setText(" × 3 >= 100");
	
	
	b1.setText(getString(R.string.Start));
	b2.setVisibility(View.GONE);
	break;
	
	case R.id.percentRules:
	case R.id.p15:
		//Percentages
			
		impTv.setVisibility(View.VISIBLE);
		head.setText(x[14]);
		reqLeaderboardId=LeaderBoardID[14];
		str=getString(R.string.about_percent);
		star_1.setText(" × 1 >= 50");
		star_2.setText(" × 2 >= 75");
		star_3.setText(" × 3 >= 100");
		
		b1.setText(getString(R.string.Start));
		b2.setVisibility(View.GONE);
		break;
	// From here on, titles come from string resources instead of x, and these cases do not change
	// b2's text or visibility.
	case R.id.p16:
		//Equal or not
			
		impTv.setVisibility(View.VISIBLE);
		head.setText(getResources().getString(R.string.equal));
		reqLeaderboardId=LeaderBoardID[15];
		str=getString(R.string.about_equal);
		star_1.setText(" × 1 >= 50");
		star_2.setText(" × 2 >= 100");
		star_3.setText(" × 3 >= 200");
		
		b1.setText(getString(R.string.Start));
		break;
	case R.id.p17:
		//Missing Signs
			
		impTv.setVisibility(View.VISIBLE);
		head.setText(getResources().getString(R.string.missing_signs));
		reqLeaderboardId=LeaderBoardID[16];
		str=getString(R.string.about_missing_signs);
		star_1.setText(" × 1 >= 100");
		star_2.setText(" × 2 >= 200");
		star_3.setText(" × 3 >= 300");
		
		b1.setText(getString(R.string.Start));
		break;
	case R.id.p18:
		//Spot the number
			
		impTv.setVisibility(View.VISIBLE);
		head.setText(getResources().getString(R.string.spot_number));
		reqLeaderboardId=LeaderBoardID[17];
		str=getString(R.string.about_spot_number);
		star_1.setText(" × 1 >= 100");
		star_2.setText(" × 2 >= 200");
		star_3.setText(" × 3 >= 300");
		
		b1.setText(getString(R.string.Start));
		break;
	// The two buttons become the classic and survival variants, sent as gameMode 1 and 2 by
	// startGame.
	case R.id.p19:
		//Addition Master
			
		impTv.setVisibility(View.GONE);
		head.setText(getResources().getString(R.string.addition_master));
		reqLeaderboardId=LeaderBoardID[18];
		str=getString(R.string.about_addition_master);
		star_1.setText(" × 1 >= 100");
		star_2.setText(" × 2 >= 200");
		star_3.setText(" × 3 >= 300");
		
		b1.setText(getString(R.string.classic));
		b2.setText(getString(R.string.survival));
		b2.setVisibility(View.VISIBLE);
		break;
	case R.id.p20:
		//Fill in the Blanks
			
		impTv.setVisibility(View.VISIBLE);
		head.setText(getResources().getString(R.string.fill_blanks));
		reqLeaderboardId=LeaderBoardID[19];
		str=getString(R.string.about_fill_blanks);
		star_1.setText(" × 1 >= 50");
		star_2.setText(" × 2 >= 100");
		star_3.setText(" × 3 >= 200");
		
		b1.setText(getString(R.string.Start));
		break;
	// 2048 stars depend on the largest tile reached, not on a score.
	case R.id.p21:
		//2048
			
		impTv.setVisibility(View.GONE);
		head.setText(getResources().getString(R.string.g2048));
		reqLeaderboardId=LeaderBoardID[20];
		str=getString(R.string.about_2048);
		star_1.setText(" × 1 : Max Tile >= 256");
		star_2.setText(" × 2 : Max Tile >= 1024");
		star_3.setText(" × 3 : Max Tile >= 2048");
		
		b1.setText(getString(R.string.Start));
		break;
	}
	
	
	
	// Html.fromHtml is needed because the about_* strings carry markup; an empty str clears the
	// text.
	rules.setText(Html.fromHtml(str));
}

/**
 * Shows a banner only if the device is online and the value read with getVar(1, uid) equals 1;
 * otherwise ad stays null, which onPause, onResume and onDestroy check for. The database is closed
 * on both paths.
 */
private void loadAd() {
	TMDatabase db=new TMDatabase(getApplicationContext());
	 Var var=db.getVar(1,uid);
	 if(isNetworkAvailable()&&var.getVal()==1){
	  ad = new AdView(this);
	  ad.setAdSize(AdSize.BANNER);
	  ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	  // The listener callbacks are empty, so load success or failure has no visible effect on the
	  // screen.
	  ad.setAdListener(new AdListener() {
	   @Override
	   public void onAdLoaded() {
	   }

	   @Override
	   public void onAdOpened() {
	   }

	   @Override
	   public void onAdLeftApplication() {
	   }

	   @Override
	   public void onAdClosed() {
	   }

	@Override
	public void onAdFailedToLoad(int errorCode) {
	}

	
	  });
	 // The container becomes visible only on this path.
	 layout.setVisibility(View.VISIBLE);
	  layout.addView(ad);
	  AdRequest adRequest;
	  // When MenuFunctions.isAdsNPA is true, the request carries the AdMob extra npa=1, which asks
	  // for non-personalized ads.
	  if(MenuFunctions.isAdsNPA(this)){
	      Bundle extras = new Bundle();
	      extras.putString("npa", "1");

	      adRequest = new AdRequest.Builder()
	              .addNetworkExtrasBundle(AdMobAdapter.class, extras)
	              .build();

	  } else {
	      adRequest = new AdRequest.Builder()
	              .build();
	  }
	  ad.loadAd(adRequest);
	  }
	 db.closeDB();
	}

/**
 * getActiveNetworkInfo returns null when no network is active, so the null check comes first.
 * loadAd, onResume and checkSignIn use the result to skip network work.
 */
private boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager 
         = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
}


@Override
public boolean onCreateOptionsMenu(Menu menu)
{
MenuInflater mi=getMenuInflater();
 // Devices at Gingerbread or above get menu2, older ones menu3; both menus must contain share_menu
 // and rate_app, because their titles are set next without a null check.
 if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD)
{
	mi.inflate(R.menu.menu2,menu);
}
else
{
	mi.inflate(R.menu.menu3,menu);
}
menu.findItem(R.id.share_menu).setTitle(getString(R.string.shr));
menu.findItem(R.id.rate_app).setTitle(getString(R.string.rate_app));
return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item)
{
	// Handled items return true; any other item falls through to return false so the framework can
	// process it.
	switch(item.getItemId())
	{
	case R.id.share_menu:
	{
		MenuFunctions.share(this);
		return true;
	}
	case R.id.rate_app:
	{
		MenuFunctions.rateApp(this);
		return true;
	}
	case R.id.facebook:
	{
		MenuFunctions.fbPage(this);
		return true;
	}
	case R.id.userprofile:
	{
		showProfile();
		return true;
	}
	}
	
	return false;
}

@Override
public void onDestroy() {
    // ad is null when loadAd skipped the banner.
    if (ad != null) {
      ad.destroy();
    }
    super.onDestroy();
 }
@Override
protected void onPause(){
    if(ad!=null) ad.pause();
    super.onPause();
}
@Override
protected void onResume() {
    if(ad!=null) ad.resume();
    if (mGoogleSignInClient == null) 
    {
	      mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
    }
    // Silent sign-in runs on each resume only when online and the stored preference allows it; on
    // success it sets the Games clients that the leaderboard button needs.
    if(isNetworkAvailable()&&MenuFunctions.getSignInSilent(this))
    	signInSilently();
    super.onResume();
}

@Override
public void onBackPressed()
{
	// Back first closes an open overlay and makes the buttons clickable again; only with no
	// overlay open does it release the views and finish.
	if(gamesShown)
	{
		gamesShown=false;
		change_sv.setVisibility(View.GONE);
		findViewById(R.id.game_mode_RL).setVisibility(View.GONE);
		b1.setClickable(true);
		b2.setClickable(true);
	}
	else
	{
		// Nulls the view fields before finish(); a pending changeGame timer checks change_sv for
		// null because of this.
		release();
		finish();
	}
}

/**
 * Launches the game activity for id; v is the pressed button and selects the mode. A locked game
 * is refused with a toast before any activity starts.
 */
public void startGame(View v)
{
	if(locked.contains(id)) {
		Toast.makeText(this, R.string.play_locked, Toast.LENGTH_SHORT).show();
		return;
	}
	// After starting a game, each branch finishes this activity, so leaving the game does not
	// return here; the branch that only opens the Brain Twister panel is the exception.
	switch(id)
	{
		case R.id.btRules:
		case R.id.p2:
		//Brain Twister
			
			Intent in=new Intent(this,BrainTwisterActivity.class);
			
			// Brain Twister has a second step: button2 opens the difficulty panel and blocks
			// b1/b2. The panel's easy, normal and hard buttons come back through this method and
			// send gameMode 2, 3 and 4, while any other button starts with gameMode 1.
			if(v.getId()==R.id.button2)
				{
					findViewById(R.id.game_mode_RL).setVisibility(View.VISIBLE);
					gamesShown=true;
					b1.setClickable(false);
					b2.setClickable(false);
				
				}
			else if(v.getId()==R.id.button_easy)
			{
				in.putExtra(gameMode,2);
				startActivity(in);
				findViewById(R.id.game_mode_RL).setVisibility(View.GONE);
				gamesShown=false;
				b1.setClickable(true);
				b2.setClickable(true);
				finish();
			}
			else if(v.getId()==R.id.button_normal)
			{
				in.putExtra(gameMode,3);
				startActivity(in);
				findViewById(R.id.game_mode_RL).setVisibility(View.GONE);
				gamesShown=false;
				b1.setClickable(true);
				b2.setClickable(true);
				finish();
			}
			else if(v.getId()==R.id.button_hard)
			{
				in.putExtra(gameMode,4);
				startActivity(in);
				findViewById(R.id.game_mode_RL).setVisibility(View.GONE);
				gamesShown=false;
				b1.setClickable(true);
				b2.setClickable(true);
				finish();
			}
			else
			{	
			in.putExtra(gameMode,1);
			startActivity(in);
			finish();
			}
			break;	
	case R.id.oRules:
	case R.id.p3:
		//Odd one out
			
		Intent in2=new Intent(this,OddOneActivity.class);
		
		startActivity(in2);
		finish();
		break;
		
		
	case R.id.aRules:
	case R.id.p4:
		//Make the Order
		
		Intent in3=new Intent(this,ArrangeActivity.class);
		// For two-mode games, button2 means gameMode 2 and any other button gameMode 1; e.g.
		// pressing Hard for Make the Order starts ArrangeActivity with gameMode=2.
		if(v.getId()==R.id.button2)
			in3.putExtra(gameMode,2);
		else
			in3.putExtra(gameMode,1);
		
		startActivity(in3);
		finish();
	break;
	case R.id.surRules:
	case R.id.p5:
		//Survival Mode
		Intent in4=new Intent(this,SurvivalPlayActivity.class);
		
		if(v.getId()==R.id.button2)
			in4.putExtra(gameMode,2);
		else
			in4.putExtra(gameMode,1);
			
			startActivity(in4);
			finish();
			break;
			
	case R.id.qRules:
	case R.id.p6:
		//Question Arcade
		Intent in5=new Intent(this,QuestionArcadeActivity.class);
		
		if(v.getId()==R.id.button2)
			in5.putExtra(gameMode,2);
		else
			in5.putExtra(gameMode,1);
		
		startActivity(in5);
		finish();
		break;
	case R.id.tfRules:
	case R.id.p1:
		//True-False
		Intent in6=new Intent(this,TrueFalseArcadeActivity.class);
		
		if(v.getId()==R.id.button2)
			in6.putExtra(gameMode,2);
		else
			in6.putExtra(gameMode,1);
		
		startActivity(in6);
		finish();
		break;
		
		case R.id.srcyRules:
		case R.id.p7:
	//	SpeedOracy
			
		Intent in44=new Intent(this,SpeeduracyActivity.class);
		
		startActivity(in44);
		finish();
		break;
		case R.id.easyRules:
		case R.id.p8:
		//	EASY MODE
			
		Intent in555=new Intent(this,EasyPlayActivity.class);
		
			startActivity(in555);
			finish();
		break;
		
		case R.id.normalRules:
		case R.id.p9:
		//	NORMAL MODE
		
		Intent in4444=new Intent(this,PlayActivity.class);
		
		startActivity(in4444);
		finish();
		
		break;
	case R.id.expertRules:
	case R.id.p10:
		//	HARD MODE
			
		Intent in321=new Intent(this,HardPlayActivity.class);
		
			startActivity(in321);
			finish();
			break;
	case R.id.seriesRules:
	case R.id.p11:
		//	SERIES
			
		Intent in33=new Intent(this,SeriesArcadeActivity.class);
		
		startActivity(in33);
		finish();
		break;
	case R.id.molRules:
	case R.id.p12:
		// MORE OR Less
		Intent in333=new Intent(this,MoreOrLessActivity.class);
		if(v.getId()==R.id.button2)
			in333.putExtra(gameMode,2);
		else
			in333.putExtra(gameMode,1);
		
		startActivity(in333);
		finish();
		break;
	case R.id.matchRules:
	case R.id.p13:
		// Match-Maker
			
		Intent in3333=new Intent(this,MatchMakerActivity.class);
		startActivity(in3333);
		finish();
		break;
		
		
	case R.id.memoryRules:
	case R.id.p14:
		//Make the Memory Order
		
		Intent in133=new Intent(this,MemoryOrderActivity.class);
		
		startActivity(in133);
		finish();
	break;
	
	case R.id.percentRules:
	case R.id.p15:
		//Percentages
		
		Intent intent13=new Intent(this,PercentagesActivity.class);
		
		startActivity(intent13);
		finish();
	break;
	case R.id.p16:
		//Equal or not
		Intent eq=new Intent(this,EqualornotActivity.class);
		startActivity(eq);
		finish();
	break;
	
	case R.id.p17:
		//Missing Signs
		Intent ms=new Intent(this,SignArcadeActivity.class);
		startActivity(ms);
		finish();
	break;
	case R.id.p18:
		//Spot the number
		Intent sn=new Intent(this,SpotNumbersActivity.class);
		startActivity(sn);
		finish();
	break;
	case R.id.p19:
		//Addition Master
		Intent am=new Intent(this,AdditionMasterActivity.class);
		if(v.getId()==R.id.button2)
			am.putExtra(gameMode, 2);
		else
			am.putExtra(gameMode, 1);
		startActivity(am);
		finish();
	break;
	case R.id.p20:
		//fill in the blanks
		Intent fb=new Intent(this,FillBlanksActivity.class);
		startActivity(fb);
		finish();
	break;
	case R.id.p21:
		//2048
		Intent game2048=new Intent(this,Game2048Activity.class);
		startActivity(game2048);
		finish();
	break;
	}
	
}


/**
 * Drops the references to these views before the activity finishes; any later use of these fields
 * must allow for null.
 */
private void release()
{
	rules=null;
	head=null;
	star_1=null;
	star_2=null;
	star_3=null;
	layout=null;
	b1=null;
	b2=null;
	change_sv=null;
}

/**
 * Start the sign-in flow.
 */
private void startSignInIntent() {
    // The result comes back to onActivityResult under RC_SIGN_IN.
    startActivityForResult(mGoogleSignInClient.getSignInIntent(),RC_SIGN_IN);
}

/**
 * Try to sign in without displaying dialogs to the user.
 *
 * If the user has already signed in previously, it will not show dialog.
 */
private void signInSilently() {
    Log.d("TrickyMaths_TAG", "signInSilently()");

    // The listener is tied to this activity, so it is dropped once the activity stops. Success
    // connects the Games clients; failure clears them.
    mGoogleSignInClient.silentSignIn().addOnCompleteListener(
            this,
            new OnCompleteListener<GoogleSignInAccount>() 
            {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task)
                {
                    if (task.isSuccessful()) 
                    {
                        Log.d("TrickyMaths_TAG", "signInSilently(): success");
                        onConnected(task.getResult());
                    } 
                    else
                    {
                        Log.d("TrickyMaths_TAG", "signInSilently(): failure", task.getException());
                        onDisconnected();
                    }
                }
    });
}

/**
 * Sign out.
 */
private void signOut() {
    Log.d("TrickyMaths_TAG", "signOut()");

    // Skips the request when there is no cached account.
    if (!isSignedIn()) {
        Log.w("TrickyMaths_TAG", "signOut() called, but was not signed in!");
        return;
    }

    mGoogleSignInClient.signOut().addOnCompleteListener(this,new OnCompleteListener<Void>() {
        @Override
        public void onComplete(Task<Void> task) {
            boolean successful = task.isSuccessful();
            Log.d("TrickyMaths_TAG", "signOut(): " + (successful ? "success" : "failed"));
            // onDisconnected runs whether sign-out succeeded or failed.
            onDisconnected();
        }
    });
}

/**
 * Common handler for failed tasks. Failures are currently ignored.
 *
 * @param exception The exception that occurred.
 * @param details Details about the failed operation.
 */
private void handleException(Exception exception, String details) {
}

/**
 * Judges sign-in only by the cached last account; it does not mean onConnected has run in this
 * activity, so mLeaderboardsClient can still be null.
 */
private boolean isSignedIn() {
    return GoogleSignIn.getLastSignedInAccount(this) != null;
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Other request codes, such as the leaderboard's 5001, are ignored here.
    if (requestCode == RC_SIGN_IN) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);

        try {
            // The signed in account is stored in the task's result.
            GoogleSignInAccount signedInAccount = task.getResult(ApiException.class);

            // Takes the same path as a successful silent sign-in, which opens the leaderboard if
            // leaderBoardDemanded is set.
            onConnected(signedInAccount);
        } catch (ApiException apiException) {
            String message = apiException.getMessage();
            if (message == null || message.isEmpty()) {
                message = getString(R.string.signin_other_error);
            }

            // Any API error, including the user cancelling the dialog, clears the clients.
            onDisconnected();
        }
    }
}

public void onSignInButtonClicked() {

    // start a sign in activity.  By doing this, we get calls
    // to onActivityResult that we can use to check if
    // the sign in was successful.
    startSignInIntent();
}

public void onSignOutButtonClicked() {
    signOut();
}

/**
 * Creates the leaderboards, events and players clients for the account, then loads the current
 * player. The pending leaderboard opens only after that load succeeds; if the load fails, the
 * request stays pending in leaderBoardDemanded.
 */
private void onConnected(GoogleSignInAccount googleSignInAccount) {
    Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");

    mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
    mEventsClient = Games.getEventsClient(this, googleSignInAccount);
    mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);

    // Once the player is loaded, show a leaderboard that was requested before sign-in
    mPlayersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
                @Override
                public void onComplete(Task<Player> task) {
                    if (task.isSuccessful()) {
                        Player player = task.getResult();
                        String playerDisplayName = player.getDisplayName();
                    	
                        if(leaderBoardDemanded)
                        {
                        	// The flag is cleared before opening, so a later reconnect does not
                        	// open the leaderboard again.
                        	leaderBoardDemanded=false;
                        	onShowLeaderboardsRequested(reqLeaderboardId);
                        }
                    } else {
                        // Loading the current player failed.

                        Exception exception = task.getException();
                        handleException(exception, getString(R.string.players_exception));
                    }
                }
            });

    // Runs alongside the player load and only writes to the log.
    loadAndPrintEvents();
}

private void loadAndPrintEvents() {
    // load(true) forces fresh data instead of the cached copy; each event's name and value goes to
    // the log.
    mEventsClient.load(true)
            .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                @Override
                public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                    EventBuffer eventBuffer = eventBufferAnnotatedData.get();

                    int count = 0;

                    // A null buffer counts as zero events, so the loop does not run.
                    if (eventBuffer != null) {
                        count = eventBuffer.getCount();
                    }
                    Log.i("TrickyMaths_TAG","number of events: " + count);

                    for (int i = 0; i < count; i++) {
                        Event event = eventBuffer.get(i);
                        Log.i("TrickyMaths_TAG","event: " + event.getName() + " -> " + event.getValue());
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

private void onDisconnected() {
    Log.d("TrickyMaths_TAG", "onDisconnected()");

    // From now on onShowLeaderboardsRequested shows its toast until onConnected runs again.
    mLeaderboardsClient = null;
    mPlayersClient = null;
}

private void updateLeaderboards(int finalScore,String LeaderBoardId) {
	// Submits through the last signed-in account rather than the mLeaderboardsClient field; the
	// local variable of the same name hides the field.
	GoogleSignInAccount acc=GoogleSignIn.getLastSignedInAccount(this);
	LeaderboardsClient mLeaderboardsClient = Games.getLeaderboardsClient(this, acc);
	mLeaderboardsClient.submitScore(LeaderBoardId,finalScore);
}

public void checkSignIn()
{	
	// Offline, it shows a toast and stops. Signed out, it starts interactive sign-in and marks the
	// leaderboard as wanted, so onConnected opens it later. Signed in, it opens it directly.
	// Setting the flag after the call still works, because the sign-in result arrives later on the
	// main thread.
	if(isNetworkAvailable())
	{
		if(!isSignedIn())
		{
			onSignInButtonClicked();
			leaderBoardDemanded=true;
		}				
      	else
      		onShowLeaderboardsRequested(reqLeaderboardId);
	}
	else
		Toast.makeText(this,R.string.check_network_connection,Toast.LENGTH_SHORT).show();
}

public void onShowLeaderboardsRequested(String leaderBoardId) {
    // mLeaderboardsClient is set only by onConnected, so without a completed sign-in in this
    // activity a toast is shown instead.
    if (mLeaderboardsClient != null) {
        mLeaderboardsClient.getLeaderboardIntent(leaderBoardId)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        // Opens the Play Games leaderboard screen; onActivityResult does not act
                        // on its request code 5001.
                        startActivityForResult(intent, 5001);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        handleException(e, getString(R.string.leaderboards_exception));
                    }
                });
    }else
    	Toast.makeText(this, "Cannot connect to play services!!",Toast.LENGTH_SHORT).show();
}

public void showLeaderboard(View v){checkSignIn();}
public void startMulti(View v)
{
	// Only the p1 card starts multiplayer; for any other id the click does nothing.
	if(id==R.id.p1)
	{
		Intent i=new Intent(this,MultiTFActivity.class);
		startActivity(i);
	}
}
public void signOut(View v){onSignOutButtonClicked();}

public void showGames(View v)
{
	try{
	// Toggles the game list: opening slides change_sv in and blocks b1/b2, closing also hides the
	// difficulty panel. The NullPointerException catch covers calls made after release() set these
	// fields to null.
	if(gamesShown)
	{
		gamesShown=false;
		change_sv.setVisibility(View.GONE);
		findViewById(R.id.game_mode_RL).setVisibility(View.GONE);
		b1.setClickable(true);
		b2.setClickable(true);
	}
	else
	{
		gamesShown=true;
		change_sv.setVisibility(View.VISIBLE);
		change_sv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_2));
		b1.setClickable(false);
		b2.setClickable(false);
	}
	}
	catch(NullPointerException ex){}
}

private void checkNightMode()
{
	// Only switches to the dark background and white text; when night mode is off, the layout's
	// own colours stay.
	if(MenuFunctions.getNightMode(this))
	{
		findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
		((TextView)findViewById(R.id.star_1)).setTextColor(getResources().getColor(R.color.white));
		((TextView)findViewById(R.id.star_2)).setTextColor(getResources().getColor(R.color.white));
		((TextView)findViewById(R.id.star_3)).setTextColor(getResources().getColor(R.color.white));
		((TextView)findViewById(R.id.rules)).setTextColor(getResources().getColor(R.color.white));
		((TextView)findViewById(R.id.importantPoints)).setTextColor(getResources().getColor(R.color.white));
	}
}

@Override
public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
}

public void hideNavBar()
{
	try {
	    // On KitKat and above this sets immersive-sticky fullscreen flags; below that uiOptions
	    // stays 0, which clears any system UI flags.
	    int uiOptions = 0;
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	        uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
	                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
	                | View.SYSTEM_UI_FLAG_FULLSCREEN
	                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
	    }
	    getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}
	catch(Exception e){}
}
//CHANGE GAME
public void changeGame(View v)
{
		// Maps the tapped list image to its card id; a view not listed leaves id unchanged, and
		// the same game is drawn again.
		switch(v.getId())
		{
			case R.id.p1_image:
				id=R.id.p1;
				break;
			case R.id.p2_image:
				id=R.id.p2;
				break;
			case R.id.p3_image:
				id=R.id.p3;
				break;
			case R.id.p4_image:
				id=R.id.p4;
				break;
			case R.id.p5_image:
				id=R.id.p5;
				break;
			case R.id.p6_image:
				id=R.id.p6;
				break;
			case R.id.p7_image:
				id=R.id.p7;
				break;
			case R.id.p8_image:
				id=R.id.p8;
				break;
			case R.id.p9_image:
				id=R.id.p9;
				break;
			case R.id.p10_image:
				id=R.id.p10;
				break;
			case R.id.p11_image:
				id=R.id.p11;
				break;
			case R.id.p12_image:
				id=R.id.p12;
				break;
			case R.id.p13_image:
				id=R.id.p13;
				break;
			case R.id.p14_image:
				id=R.id.p14;
				break;
			case R.id.p15_image:
				id=R.id.p15;
				break;
			case R.id.p16_image:
				id=R.id.p16;
				break;
			case R.id.p17_image:
				id=R.id.p17;
				break;
			case R.id.p18_image:
				id=R.id.p18;
				break;
			case R.id.p19_image:
				id=R.id.p19;
				break;
			case R.id.p20_image:
				id=R.id.p20;
				break;
			case R.id.p21_image:
				id=R.id.p21;
				break;
		}
		// Hidden first because rules() shows it again only for p1.
		findViewById(R.id.multi_icon).setVisibility(View.GONE);
		rules(id);
		style(id);
		// The list slides out while the timer runs; CountDownTimer(400, 100) ticks every 100 ms
		// with no effect and calls onFinish after 400 ms, which hides the list and clears its
		// animation so the next opening starts clean.
		change_sv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_out_left));
		new CountDownTimer(400, 100)
		{       

		  public void onTick(long millisUntilFinished)
		  {
		  }
		  public void onFinish() 
		  {
		      // release() may have nulled change_sv if the user pressed back during those 400 ms.
		      if(change_sv==null) return;
		      change_sv.setVisibility(View.GONE);
		      change_sv.clearAnimation();
		  }
		}.start();
		// gamesShown and the button clicks are reset at once, not after the animation.
		gamesShown=false;
		b1.setClickable(true);
		b2.setClickable(true);
	
}

public int getHighScore()
{
	SharedPreferences input=getSharedPreferences(highScore,MODE_PRIVATE);
	// Returns 0 when nothing has been saved.
	return input.getInt(highScore,0);
}

public int getAttemptHS()
{
	SharedPreferences input=getSharedPreferences(attemptHS,MODE_PRIVATE);
	return input.getInt(attemptHS,0);
}

public void setHighScore(int score)
{
	SharedPreferences sp=getSharedPreferences(highScore,MODE_PRIVATE);
	SharedPreferences.Editor ed=sp.edit();
	
	ed.putInt(highScore,score);
	// apply() writes to disk in the background; reads through getHighScore already see the new
	// value.
	ed.apply();
}

public void setAttemptHS(int score)
{
	SharedPreferences sp=getSharedPreferences(attemptHS,MODE_PRIVATE);
	SharedPreferences.Editor ed=sp.edit();
	ed.putInt(attemptHS,score);
	ed.apply();
}

public void showHighScore()
{
}

public void showHS()
{

	

	
}

private void CheckCost(){
	// Each check reads the cost of database game number N (15 to 20) for uid and, when it is
	// non-zero, locks the matching pN card.
	TMDatabase db=new TMDatabase(getApplicationContext());
	// Games 15 to 20 with a non-zero cost get a locked icon and stop taking clicks. changeGame
	// therefore cannot switch to them from the game list, and startGame does not start them.
	if(db.getGameCost(15,uid).getCost()!=0){
	    ImageView iv = (ImageView)findViewById(R.id.p15_image);
	    iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_locked));
	    iv.setClickable(false);
	    locked.add(R.id.p15);
	    // Percentages also has a *Rules id, so both ids are added; the other lockable games are
	    // reached in startGame only through their card ids.
	    locked.add(R.id.percentRules);
	}
	if(db.getGameCost(16,uid).getCost()!=0){
	    ImageView iv = (ImageView)findViewById(R.id.p16_image);
	    iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_locked));
	    iv.setClickable(false);
	    locked.add(R.id.p16);
	}
	if(db.getGameCost(17,uid).getCost()!=0){
	    ImageView iv = (ImageView)findViewById(R.id.p17_image);
	    iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_locked));
	    iv.setClickable(false);
	    locked.add(R.id.p17);
	}
	if(db.getGameCost(18,uid).getCost()!=0){
	    ImageView iv = (ImageView)findViewById(R.id.p18_image);
	    iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_locked));
	    iv.setClickable(false);
	    locked.add(R.id.p18);
	}
	if(db.getGameCost(19,uid).getCost()!=0){
	    ImageView iv = (ImageView)findViewById(R.id.p19_image);
	    iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_locked));
	    iv.setClickable(false);
	    locked.add(R.id.p19);
	}
	if(db.getGameCost(20,uid).getCost()!=0){
	    ImageView iv = (ImageView)findViewById(R.id.p20_image);
	    iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_locked));
	    iv.setClickable(false);
	    locked.add(R.id.p20);
	}
	db.close();
}
public void showProfile(){
	
	// Opened from the userprofile menu item; this activity stays on the back stack underneath.
	Intent i=new Intent(this,UserProfileActivity.class);
	startActivity(i);
}
public int getSavedScore(){
    SharedPreferences spref = getSharedPreferences(savedScore, MODE_PRIVATE);
    // Returns 0 when no score has been saved.
    int scorereturn = spref.getInt(savedScore,0);
     return scorereturn;
}

}
