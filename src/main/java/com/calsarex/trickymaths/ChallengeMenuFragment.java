/*
 * Fragment form of the challenge menu: it inflates the challenge layout, shows each challenge's
 * levels done for user 1 and hands taps to the activity's challengeStarter. onAttach, or failing
 * that onCreateView, takes the application context and opens TMDatabase once per fragment
 * instance. onCreateView then sets the saved locale, inflates, fills the labels, translates the
 * titles and wires the buttons, in that order, since each step needs rootView or db already set.
 * Unlike the activity, it stores no next-level preferences.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.TMDatabase;

public class ChallengeMenuFragment extends Fragment {

     private TextView[] ltv;
     private int noOfChls = 10;
     private TMDatabase db;
     private int uid=1; 
     
     public final static String c1 = "TRICKYMATHS_C1_LEVEL";
     public final static String c2 = "TRICKYMATHS_C2_LEVEL";
     public final static String c3 = "TRICKYMATHS_C3_LEVEL";
     public final static String c4 = "TRICKYMATHS_C4_LEVEL";
     public final static String c5 = "TRICKYMATHS_C5_LEVEL";
     public final static String c6 = "TRICKYMATHS_C6_LEVEL";
     public final static String c7 = "TRICKYMATHS_C7_LEVEL";
     public final static String c8 = "TRICKYMATHS_C8_LEVEL";
     public final static String c9 = "TRICKYMATHS_C9_LEVEL";
     public final static String c10 = "TRICKYMATHS_C10_LEVEL"; 
	private Challenges[] chl;
	private Context context;
	/**
	 * Inflated layout; translate and joinTaps look their views up here, so it must be set first.
	 */
	private View rootView ;
    
    
    /** function to get challenge progress */
    private void getChProgress()
    {
    	for (int i=1; i <noOfChls+1; i++) {
    		int ch = db.getCHL(i, uid).getLevels_done();
    		// The label text is the levels_completed string resource plus ": n/10", so it follows
    		// the locale set in onCreateView.
    		ltv[i-1].setText(getString(R.string.levels_completed)+": " + ch+"/10");
    	}
    }	
    
    private void translate() {
		TextView[] tv = new TextView[10];
		tv[0] = (TextView) rootView.findViewById(R.id.twistedTV);
		tv[1] = (TextView) rootView.findViewById(R.id.quesTV);
		tv[2] = (TextView) rootView.findViewById(R.id.tfTV);
		tv[3] = (TextView) rootView.findViewById(R.id.accuracyTV);
		tv[4] = (TextView) rootView.findViewById(R.id.speedTV);
		tv[5] = (TextView) rootView.findViewById(R.id.streakTV);
		tv[6] = (TextView) rootView.findViewById(R.id.clear_boardTV);
		tv[7] = (TextView) rootView.findViewById(R.id.signTV);
		tv[8] = (TextView) rootView.findViewById(R.id.seriesTV);
		tv[9] = (TextView) rootView.findViewById(R.id.compareTV);
		String language = MenuFunctions.getLang(context);
		Translator.translateChlMenu(context, language, tv);	
		// This only drops the method's local references; the views themselves stay in rootView.
		for(int i=0;i<tv.length;i++){
			tv[i]= null;
		}
	}

	/**
	 * A tap on a challenge runs ChallengeMenuActivity's own challengeStarter, on an instance of
	 * that screen that reads this fragment's database and whose intents this fragment starts.
	 */
	private void joinTaps() {
		ChallengeMenuActivity menu = new ChallengeMenuActivity() {
			{
				// Instance initializer: copies the fragment's database so that getCLevel, reached
				// through challengeStarter, has one to read.
				db = ChallengeMenuFragment.this.db;
			}

			@Override
			public String getPackageName() {
				// Intent(Context, Class) takes the package name from the context it is given; this
				// instance has no base context, so the fragment's context supplies it.
				return ChallengeMenuFragment.this.context.getPackageName();
			}

			@Override
			public void startActivity(Intent intent) {
				// Sends the ChallengeStarterActivity intent through the fragment, which has a host
				// to start it from.
				ChallengeMenuFragment.this.startActivity(intent);
			}
		};
		// All ten buttons share one listener instance; challengeStarter tells them apart by view
		// id.
		for (int id : new int[] {R.id.challenge1, R.id.challenge2, R.id.challenge3, R.id.challenge4,
				R.id.challenge5, R.id.challenge6, R.id.challenge7, R.id.challenge8, R.id.challenge9,
				R.id.challenge10})
			rootView.findViewById(id).setOnClickListener(menu::challengeStarter);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The guard keeps the context and database from being replaced if the fragment is attached
		// again.
		if (context==null) {
		context = getActivity().getApplicationContext();
		db = new TMDatabase(context);
		}

	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
		// Applies the saved language before inflating, so layout and resource strings come out in
		// it; an empty result or any exception leaves the locale unchanged.
		String lang = MenuFunctions.checkLang(getActivity().getApplicationContext());
			if(!lang.equals("")) {
				MenuFunctions.setLocale(getActivity().getApplicationContext(), lang);
			}
		} catch (Exception e) {	}

    	rootView = inflater.inflate(R.layout.fragment_challenges, container, false);
		// Same setup as in onAttach, for the case where it has not run.
		if (context==null) {
		context = getActivity().getApplicationContext();
		db = new TMDatabase(context);
		}
		// get challenges
		chl=new Challenges[11];
		chl[8]= db.getCHL(8, uid);
		chl[1]= db.getCHL(1, uid);
		chl[5]= db.getCHL(5, uid);
		chl[6]= db.getCHL(6, uid);
		chl[10]= db.getCHL(10, uid);
		chl[9]= db.getCHL(9, uid);
		chl[4]= db.getCHL(4, uid);
		chl[7]= db.getCHL(7, uid);
		chl[2]= db.getCHL(2, uid);
		chl[3]= db.getCHL(3, uid);
		
		ltv = new TextView[noOfChls];
		ltv[0] =(TextView) rootView.findViewById(R.id.levels_1);
		ltv[1] =(TextView) rootView.findViewById(R.id.levels_2);
		ltv[2] =(TextView) rootView.findViewById(R.id.levels_3);
		ltv[3] =(TextView) rootView.findViewById(R.id.levels_4);
		ltv[4] =(TextView) rootView.findViewById(R.id.levels_5);
		ltv[5] =(TextView) rootView.findViewById(R.id.levels_6);
		ltv[6] =(TextView) rootView.findViewById(R.id.levels_7);
		ltv[7] =(TextView) rootView.findViewById(R.id.levels_8);
		ltv[8] =(TextView) rootView.findViewById(R.id.levels_9);
		ltv[9] =(TextView) rootView.findViewById(R.id.levels_10);
        
        getChProgress();      
        translate();
        joinTaps();
		// Drops the ltv entries and chl entries 1..10 once the labels are set; getChProgress
		// cannot run again until ltv is rebuilt.
		for(int i=0;i<ltv.length;i++){
			ltv[i]= null;
			chl[i+1]= null;
		}

        return rootView;
     }
   
}
