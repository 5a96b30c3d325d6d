/*
 * Runs the learning menu screen. On creation it relabels and enables the 23 lesson buttons,
 * translates the four other buttons, and builds a search text for each button. A text watcher then
 * shows only the buttons whose search text contains what the user typed. One stored setting read
 * from TMDatabase, together with network state, decides whether an interstitial ad is requested.
 * Later, opening a lesson menu may show that ad on a coin flip. The click handlers, which take a
 * View, start other activities and pass the clicked view's id under Extra_Message.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;

import java.util.Random;

public class LearnMenuActivity extends Activity {
    /**
     * Heading_Name and Extra_Message hold the same string, so an extra put under one key is read
     * back under the other.
     */
    public static final String Heading_Name = "com.example.trickymaths.MESSAGE";
    public static final String Extra_Message = "com.example.trickymaths.MESSAGE";
    public static final String savedScore = "TM_Saved_Score";
    private EditText search;
    /**
     * Holds the clicked view's id as a decimal string, set by both showLessonMenu methods just
     * before it is sent as an extra.
     */
    private String lesson;
    /**
     * Created only in onCreate, when the ad conditions hold. showAd checks isStarted before
     * anything touches this field.
     */
    private InterstitialAd interstitial;

    /**
     * Becomes true only after loadAd has been called, so showAd never reaches displayInterstitial
     * when no ad was requested.
     */
    private boolean isStarted = false;
    /**
     * Counts the lesson buttons. The search loop adds 3 for addSub, mulDiv and tables, giving the
     * 26 entries that searchStrings and btns both hold.
     */
    private int noOfLessons =23;
    /**
     * Returns true only when an active network exists and reports connected. With no active
     * network the info is null, and the method returns false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Gets the current language from MenuFunctions and hands the four non-lesson buttons to
     * Translator. It runs in onCreate and again on every onResume, so the labels are reapplied
     * each time the screen returns.
     */
    private void translate(){
        String lang = MenuFunctions.getLang(this);

        Button[] btns = new Button[4];
        btns[0] = (Button) findViewById(R.id.tables);
        btns[1] = (Button) findViewById(R.id.formula_book);
        btns[2] = (Button) findViewById(R.id.addSub);
        btns[3] = (Button) findViewById(R.id.mulDiv);
        Translator.translateLearnMenu(this,lang,btns);
    }

    /**
     * Makes every lesson button clickable, sets its text colour and gives it its title. Titles are
     * paired by index, so strs[0] goes to lesson1 and strs[22] goes to lesson23.
     */
    private void unlockLessons() {

        String[] strs = new String[23];
        Button[] btns = new Button[23];

        strs[22]="L23: Divisibility Rules";
        strs[21]="L22: Cubes and Cube Roots of 2-digit numbers";
        strs[20]="L21: Cube of numbers near 100";
        strs[19]="L20: Multiplication of numbers with even difference";
        strs[18]="L19: Square root of perfect squares";
        strs[17]="L18: Square of 3-digit number";
        strs[16]="L17: Square of number ending with 9, 8, 7, 6";
        strs[15]="L16: Square of number ending with 1, 2, 3, 4";
        strs[14]="L15: Square of any 2-digit number";
        strs[13]="L14: Square of no. near base and working bases";
        strs[12]="L13: Square of no. ending in 0 and 5";
        strs[11]="L12: Multiplication Of 2 no.s where last digits sums to base";
        strs[10]="L11: Multiplication Of three Numbers near base";
        strs[9]="L10: Multiplication Of Numbers near working bases";
        strs[8]="L9: Multiplication Of Numbers near higher bases";
        strs[7]="L8: Multiplication Of Numbers near 100";
        strs[6]="L7: Multiplication By 9999..s";
        strs[5]="L6: Multiplication By 1X (12 to 19), 11X, etc.";
        strs[4]="L5: Multiplication By 11, XX, 111, etc";
        strs[3]="L4: Vedic Multiplication";
        strs[2]="L3: Multiplication By 5, 10, 25, etc";
        strs[1]="L2: Check Your Answers";
        strs[0]="L1: Basic Concepts";
        btns[0]=(Button) findViewById(R.id.lesson1);
        btns[1]=(Button) findViewById(R.id.lesson2);
        btns[2]=(Button) findViewById(R.id.lesson3);
        btns[3]=(Button) findViewById(R.id.lesson4);
        btns[4]=(Button) findViewById(R.id.lesson5);
        btns[5]=(Button) findViewById(R.id.lesson6);
        btns[6]=(Button) findViewById(R.id.lesson7);
        btns[7]=(Button) findViewById(R.id.lesson8);
        btns[8]=(Button) findViewById(R.id.lesson9);
        btns[9]=(Button) findViewById(R.id.lesson10);
        btns[10]=(Button) findViewById(R.id.lesson11);
        btns[11]=(Button) findViewById(R.id.lesson12);
        btns[12]=(Button) findViewById(R.id.lesson13);
        btns[13]=(Button) findViewById(R.id.lesson14);
        btns[14]=(Button) findViewById(R.id.lesson15);
        btns[15]=(Button) findViewById(R.id.lesson16);
        btns[16]=(Button) findViewById(R.id.lesson17);
        btns[17]=(Button) findViewById(R.id.lesson18);
        btns[18]=(Button) findViewById(R.id.lesson19);
        btns[19]=(Button) findViewById(R.id.lesson20);
        btns[20]=(Button) findViewById(R.id.lesson21);
        btns[21]=(Button) findViewById(R.id.lesson22);
        btns[22]=(Button) findViewById(R.id.lesson23);



        // k advances with the for-each loop, which walks btns from 0 to 22. Both arrays have
        // length 23, so strs[k] stays in range.
        int k=0;
        for (Button b : btns) {
            b.setClickable(true);
            b.setTextColor(this.getResources().getColor(R.color.buttonTxt));
            b.setText(strs[k]);
            k++;
        }
    }

    /**
     * Shows the ad only if it has finished loading. Otherwise it does nothing and does not retry.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    //hide navigation bar
    public void hideNavBar() {
        // Any exception is swallowed, so a failure here leaves the window's system UI unchanged.
        try {
            // Below KitKat the value stays 0, which clears any system UI flags set before.
            int uiOptions = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // immersive sticky, fullscreen, hidden navigation, stable layout
                uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; no result is handled on this screen.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_menu);
        // Makes the volume keys adjust the media stream while this activity is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both calls use findViewById, so they must come after setContentView.
        unlockLessons();
        translate();

        // Entry i is the searchable text for btns[i]. It joins the lesson title, extra keywords
        // and the full texts returned by Lessons.getLesson for the named files. The last three
        // entries are keyword lists for the practice and tables buttons, and the order must match
        // btns exactly.
        final String[] searchStrings={
                "L1: Basic Concepts "+Lessons.getLesson("L (12).txt")+" "+Lessons.getLesson("L (0).txt")+" "+Lessons.getLesson("L (1).txt")+" "+Lessons.getLesson("L (2).txt"),
                "L2: Check Your Answers "+Lessons.getLesson("L (3).txt")+" "+Lessons.getLesson("L (4).txt")+" "+Lessons.getLesson("L (5).txt")+" "+Lessons.getLesson("L (6).txt"),
                "L3: Multiplication By 5, 10, 25, etc "+"multiply by 5, multiply by 10, multiply by 25, multiply by 100 "+"multiply by 200 "+"multiply by 125 "+"multiply by 50 "+"multiply by 250 "+"multiply by 500 "+Lessons.getLesson("L (7).txt")+" "+Lessons.getLesson("L (8).txt")+" "+Lessons.getLesson("L (9).txt")+" "+Lessons.getLesson("L (10).txt"),
                "L4: Vedic Multiplication "+Lessons.getLesson("L (13).txt")+" "+Lessons.getLesson("L (14).txt")+" "+Lessons.getLesson("L (15).txt")+" ",

                "L5: Multiplication By 11, XX, 111, etc "+"multiply by 11 "+"multiply by 111 "+"multiply by 22 "+"multiply by 33"+Lessons.getLesson("L (16).txt")+" "+Lessons.getLesson("L (17).txt")+" "+Lessons.getLesson("L (18).txt")+" ",
                "L6: Multiplication By 1X (12 to 19), 11X, etc. "+"multiply by 12 multiply by 13 multiply by 14 multiply by 15 multiply by 16 multiply by 17 multiply by 18 multiply by 19 multiply by 112 multiply by 113 multiply by 114 multiply by 115 multiply by 116 multiply by 117 multiply by 118 multiply by 119 two number between 10 and 20 "+Lessons.getLesson("L (55).txt")+" "+Lessons.getLesson("L (11).txt")+Lessons.getLesson("L (19).txt")+" "+Lessons.getLesson("L (20).txt")+" ",
                "L7: Multiplication By 9999..s multiply by 9 "+"multiply by 99 "+"multiply by 999 "+"multiply by 9999 "+"multiply by 99999 "+Lessons.getLesson("L (21).txt")+" "+Lessons.getLesson("L (22).txt")+" "+Lessons.getLesson("L (23).txt")+" ",
                "L8: Multiplication Of Numbers near 100 "+Lessons.getLesson("L (24).txt")+" "+Lessons.getLesson("L (25).txt")+" "+Lessons.getLesson("L (26).txt")+" ",
                "L9: Multiplication Of Numbers near higher bases "+Lessons.getLesson("L (27).txt")+" "+Lessons.getLesson("L (28).txt")+" "+Lessons.getLesson("L (29).txt")+" ",
                "L10: Multiplication Of Numbers near working bases "+Lessons.getLesson("L (30).txt")+" "+Lessons.getLesson("L (31).txt")+" "+Lessons.getLesson("L (32).txt")+" ",
                "L11: Multiplication Of three Numbers near base "+Lessons.getLesson("L (33).txt")+" "+Lessons.getLesson("L (34).txt")+" "+Lessons.getLesson("L (35).txt")+" "+Lessons.getLesson("L (36).txt")+" ",
                "L12: Multiplication Of 2 no.s where last digits sums to base "+Lessons.getLesson("L (38).txt")+" "+Lessons.getLesson("L (37).txt")+" ",
                "L13: Square of no. ending in 0 and 5 "+Lessons.getLesson("L (40).txt")+" "+Lessons.getLesson("L (39).txt")+" ",
                "L14: Square of no. near base and working bases "+Lessons.getLesson("L (41).txt")+" "+Lessons.getLesson("L (42).txt")+" "+Lessons.getLesson("L (43).txt")+" ",
                "L15: Square of any 2-digit number "+Lessons.getLesson("L (44).txt")+" "+Lessons.getLesson("L (45).txt")+" ",
                "L16: Square of number ending with 1, 2, 3, 4 "+Lessons.getLesson("L (46).txt")+" "+Lessons.getLesson("L (47).txt")+" "+Lessons.getLesson("L (48).txt")+" "+Lessons.getLesson("L (49).txt")+" "+Lessons.getLesson("L (50).txt")+" ",
                "L17: Square of number ending with 9, 8, 7, 6 "+Lessons.getLesson("L (51).txt")+" "+Lessons.getLesson("L (52).txt")+" "+Lessons.getLesson("L (53).txt")+" "+Lessons.getLesson("L (54).txt")+" ",
                "L18: Square of 3-digit number "+Lessons.getLesson("L (56).txt")+" ",
                "L19: Square Roots "+Lessons.getLesson("L (57).txt")+" "+Lessons.getLesson("L (58).txt")+" ",
                "L20: Multiplication of numbers with even difference "+Lessons.getLesson("L (59).txt")+" "+Lessons.getLesson("L (60).txt")+" "+Lessons.getLesson("L (61).txt")+" ",
                "L21: Cube of numbers near 100"+Lessons.getLesson("L (62).txt")+" "+Lessons.getLesson("L (63).txt")+" ",
                "L22: Cubes and Cube Roots of 2-digit numbers "+Lessons.getLesson("L (64).txt")+" "+Lessons.getLesson("L (65).txt")+" ",
                "L23: Divisibility Rules "+Lessons.getLesson("L (66).txt")+" "+Lessons.getLesson("L (67).txt")+" "+Lessons.getLesson("L (68).txt")+" "+Lessons.getLesson("L (69).txt")+" "+Lessons.getLesson("L (70).txt")+" ",
                "Addition and subtraction add subtract practice ",
                "Multiply divide multiplication division practice ",
                "Multiply multiplication Tables "};

        // Lists the buttons in the same order as searchStrings: lesson1 to lesson23, then addSub,
        // mulDiv and tables, 26 in all.
        final Button[] btns={(Button) findViewById(R.id.lesson1),
                (Button) findViewById(R.id.lesson2),
                (Button) findViewById(R.id.lesson3),
                (Button) findViewById(R.id.lesson4),
                (Button) findViewById(R.id.lesson5),
                (Button) findViewById(R.id.lesson6),
                (Button) findViewById(R.id.lesson7),
                (Button) findViewById(R.id.lesson8),
                (Button) findViewById(R.id.lesson9),
                (Button) findViewById(R.id.lesson10),
                (Button) findViewById(R.id.lesson11),
                (Button) findViewById(R.id.lesson12),
                (Button) findViewById(R.id.lesson13),
                (Button) findViewById(R.id.lesson14),
                (Button) findViewById(R.id.lesson15),
                (Button) findViewById(R.id.lesson16),
                (Button) findViewById(R.id.lesson17),
                (Button) findViewById(R.id.lesson18),
                (Button) findViewById(R.id.lesson19),
                (Button) findViewById(R.id.lesson20),
                (Button) findViewById(R.id.lesson21),
                (Button) findViewById(R.id.lesson22),
                (Button) findViewById(R.id.lesson23),
                (Button) findViewById(R.id.addSub),
                (Button) findViewById(R.id.mulDiv),
                (Button) findViewById(R.id.tables)
        };

        search=(EditText) findViewById(R.id.search);
        // The hint is set in English here and does not pass through Translator.
        search.setHint("Search Lessons...");
        // On touch the field becomes focusable. Returning false lets the EditText's own touch
        // handling run, placing the cursor and opening the keyboard.
        search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                return false;
            }
        });
        // Only afterTextChanged does any work; the other two callbacks are empty.
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole current text of the field, so each change filters against the
                // full query.
                String strToSearch=search.getText().toString();

                // l runs from 0 to 25, covering every entry of searchStrings and btns.
                for (int l=0; l<noOfLessons+3; l++){
                    // The match is a case-insensitive substring test. For example, typing "CUBE"
                    // becomes "cube", which matches the L21 and L22 titles. Any other button stays
                    // visible only if its search text contains "cube". An empty query is contained
                    // in every string, so clearing the field shows all 26 buttons.
                    if(searchStrings[l].toLowerCase().contains(strToSearch.toLowerCase()) || strToSearch==""){
                        btns[l].setVisibility(View.VISIBLE);
                    }else{
                        // GONE removes the button from the layout, so the remaining visible
                        // buttons close up.
                        btns[l].setVisibility(View.GONE);
                    }
                }


            }

        });


        // The database is opened only to read one setting and is closed again after the ad block.
        TMDatabase db = new TMDatabase(getApplicationContext());
        // Only a value of exactly 1 enables ad setup below. Any other value leaves interstitial
        // null and isStarted false.
        Var showAds = db.getVar(1, 1);

        //google ads
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD) {
            // Both conditions are checked once, at creation. If the network comes up later, no ad
            // is requested for this activity instance.
            if (isNetworkAvailable() && showAds.getVal() == 1) {
                interstitial = new InterstitialAd(this);
                String ad_unit_id = "ca-app-pub-0000000000000000/0000000000";
                interstitial.setAdUnitId(ad_unit_id);
                AdRequest adRequest;
                // When MenuFunctions.isAdsNPA returns true, the request carries an extras bundle
                // for AdMobAdapter with "npa" set to "1". Otherwise a plain request is built.
                if(MenuFunctions.isAdsNPA(this)){
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                }else {
                    adRequest = new AdRequest.Builder().build();
                }
                // Loading runs in the background, so isLoaded may still be false when showAd runs
                // soon after. In that case nothing is shown.
                interstitial.loadAd(adRequest);
                isStarted = true;
            }
        }
        // Closed after the only read; nothing later in this class uses db.
        db.closeDB();


    }//end:onCreate

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // GINGERBREAD and later inflate menu2, older versions menu3. Both menus must contain
        // share_menu and rate_app, because findItem's result is used without a null check.
        MenuInflater inflater = getMenuInflater();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            inflater.inflate(R.menu.menu2, menu);
        } else {
            inflater.inflate(R.menu.menu3, menu);
        }
        // The language is looked up again for each title, so the menu follows the current setting
        // when it is created.
        menu.findItem(R.id.share_menu).setTitle(Translator.getMenuString(this,MenuFunctions.getLang(this),"Share"));
        menu.findItem(R.id.rate_app).setTitle(Translator.getMenuString(this,MenuFunctions.getLang(this),"Rate this app"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unknown item ids return false, which lets the system continue its default menu handling.
        switch (item.getItemId()) {
            case R.id.userprofile:
                showProfile();
                return true;
            case R.id.share_menu:
                MenuFunctions.share(this);
                return true;
            case R.id.facebook:
                MenuFunctions.fbPage(this);
                return true;
            case R.id.rate_app:
                MenuFunctions.rateApp(this);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onResume() {
        // Reapplies translations on every resume, before the superclass resume runs.
        translate();
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only delegates; hideNavBar is not called from here.
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Needs a connected network now, a true from r.nextBoolean() and isStarted. With a loaded ad
     * and a live network, each call therefore shows the ad about half the time.
     */
    public void showAd() {
        Random r = new Random();
        //show ads after some random times.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            if (isNetworkAvailable() && r.nextBoolean() && isStarted) {
                displayInterstitial();
            }
        }
    }

    /**
     * Opens the formula book with no extras.
     */
    public void showBook(View view) {
        startActivity(new Intent(this, FormulaBookActivity.class));
    }

    /**
     * The receiving activity gets the clicked button's view id as a String, for example
     * "2131230890", and must map it back itself. The ad check runs after the lesson activity has
     * been started.
     */
    public void showLessonMenu(View view) {
        lesson = view.getId() + "";
        Intent intent = new Intent(this, LessonMenuActivity.class);
        intent.putExtra(Extra_Message, lesson);
        startActivity(intent);
        showAd();
    }

    /**
     * Same flow as showLessonMenu, but the target is LessonMenu2Activity.
     */
    public void showLessonMenu2(View view) {
        lesson = view.getId() + "";
        Intent intent = new Intent(this, LessonMenu2Activity.class);
        intent.putExtra(Extra_Message, lesson);
        startActivity(intent);
        showAd();
    }

    /**
     * Called from the options menu's userprofile item and takes no View.
     */
    public void showProfile() {
        startActivity(new Intent(this, UserProfileActivity.class));
    }

    /**
     * Opens the multiplication table screen with no extras.
     */
    public void showTables(View view) {
        startActivity(new Intent(this, MTableActivity.class));
    }

    /**
     * Here the view id is put as an int, unlike the String used by the lesson menu methods.
     * PracticeActivity must therefore read an int extra under the same key.
     */
    public void startPractice(View view) {
        int practiceType = view.getId();
        Intent practiceIntent = new Intent(this, PracticeActivity.class);
        practiceIntent.putExtra(Extra_Message, practiceType);
        startActivity(practiceIntent);
    }
}
