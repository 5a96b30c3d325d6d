/*
 * Shows the rules of one of ten challenges at a chosen level and then launches that challenge.
 * onCreate reads the challenge's layout id from the launching intent and looks up the level stored
 * for it in SharedPreferences. It fills the spinner with that level down to 1 and renders the text
 * through showChallengeInfo, which dispatches on the id to a per-challenge method that switches on
 * the level field. Picking a spinner entry overwrites level and renders again. startChallenge maps
 * the same id to a game activity and passes id and level as extras, so these two fields are the
 * state every step shares.
 */
package com.calsarex.trickymaths;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity class to show information of challenge
 */
public class ShowCInfoActivity extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * Header, sub-header and rules views; the show methods rewrite the first three together on
     * each render, so changing level replaces all of the visible rule text at once.
     */
    TextView headerText,subHeaderText, infoText, userInfoText;
    /**
     * Lists the selectable levels as decimal strings, highest first; its selection is the only
     * thing that changes the level field after onCreate.
     */
    Spinner spin;
    /**
     * Layout id of a challenge button, one of R.id.challenge1 to R.id.challenge10, taken from the
     * intent; every switch in this class keys on it, so any other value produces no rule text and
     * no launch.
     */
    int id;
    /**
     * Scroll container of the rules; showChallengeInfo makes it visible before writing text into
     * it.
     */
    ScrollView svInfo;

    /**
     * The initial 1 is replaced in onCreate by getCLevel and then by each spinner selection;
     * startChallenge sends whatever value it holds when the button is clicked.
     */
    int level =1;
    //final variables for SharedPreferences
    public final static String c1="TRICKYMATHS_C1_LEVEL";
    /**
     * Each constant is used both as the preferences file name and as the integer key inside that
     * file, so getCLevel reads key cN from file cN; changing one would point the lookup at a file
     * with no such key, which yields the default 1.
     */
    public final static String c2="TRICKYMATHS_C2_LEVEL";
    public final static String c3="TRICKYMATHS_C3_LEVEL";
    public final static String c4="TRICKYMATHS_C4_LEVEL";
    public final static String c5="TRICKYMATHS_C5_LEVEL";
    public final static String c6="TRICKYMATHS_C6_LEVEL";
    public final static String c7="TRICKYMATHS_C7_LEVEL";
    public final static String c8="TRICKYMATHS_C8_LEVEL";
    public final static String c9="TRICKYMATHS_C9_LEVEL";
    public final static String c10="TRICKYMATHS_C10_LEVEL";

    /**
     * Intent extra key for the challenge layout id: onCreate reads it and startChallenge writes it
     * for the launched game.
     */
    public final static String Challenge_ID = "com.example.trickymaths.Challenge";
    /**
     * Intent extra key under which startChallenge passes the selected level to the game activity.
     */
    public final static String Challenge_Level = "com.example.trickymaths.Challenge_LEVEL";

    /** Hides the navigation and status bars on API 19 and above */
    @SuppressLint("NewApi")
    public void hideNavBar() {

        // Any exception thrown while reaching the window or decor view is caught and ignored,
        // leaving the system bars as they were.
        try {
            int flags;

            // Immersive sticky mode lets a swipe show the bars briefly before they hide again, and
            // the LAYOUT flags lay the content out as if the bars were absent, so it does not
            // shift when they reappear.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;


            } else {
                // Below API 19 the value zero is applied, which clears any system UI flags set
                // earlier rather than hiding anything.
                flags = 0;

            }
            getWindow().getDecorView().setSystemUiVisibility(flags);

        } catch (Exception e) {
        }
        return;
    }




    /**
     * Order matters here: the layout is set before the views are looked up, level is read before
     * addLevelToSpinner because the spinner list is built from it, and the rule text is rendered
     * last, after id and level are both known.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which search this layout and would return
        // null without it.
        setContentView(R.layout.activity_show_cinfo);

        // Let the hardware volume buttons control the media volume
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        svInfo = findViewById(R.id.cInfoS);
        headerText = findViewById(R.id.cHead);
        subHeaderText = findViewById(R.id.cSHead);
        infoText = findViewById(R.id.cInfo);
        userInfoText = findViewById(R.id.cUserInfo);
        spin=findViewById(R.id.levelSpinner);

        Intent intent = getIntent();
        // When the extra is missing the id falls back to R.id.challenge1, so a bare launch shows
        // the first challenge.
        id = intent.getIntExtra(Challenge_ID,R.id.challenge1);
        // Example: if challenge 3's preferences hold 4, level becomes 4 and the spinner then lists
        // 4, 3, 2, 1.
        level=getCLevel();

        addLevelToSpinner();
        addListenerToSpin();
        // Renders right away for the stored level instead of relying on the spinner's selection
        // callback to draw the first text.
        showChallengeInfo();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /** Callback method to handle onResume event */
    @Override
    protected void onResume() {
        super.onResume();


    }




    /**
     * Click handler for the start button. It maps the id to its game activity, for example
     * challenge5 to ChallengeActivity2, and each branch forwards id and the current level. It then
     * finishes this screen, so backing out of the game does not return here. An id outside
     * challenge1 to challenge10 matches no case and the click does nothing.
     */
    public void startChallenge(View v)
    {
        switch (id)
        {
            // Each branch below repeats this pattern and differs only in the target activity
            // class.
            case R.id.challenge1: {
                Intent intent = new Intent(this,AccuracyActivity.class);
                intent.putExtra(Challenge_ID,id);
                // level is the spinner choice at click time, which can be lower than the stored
                // level, so a player can replay an earlier level.
                intent.putExtra(Challenge_Level,level);
                startActivity(intent);
                // finish() runs after startActivity so the game opens first and this rules screen
                // is removed from the back stack.
                finish();
                break;
            }
            case R.id.challenge2:
            {
                Intent intent = new Intent(this,SpeedActivity.class);
                intent.putExtra(Challenge_ID,id);
                intent.putExtra(Challenge_Level,level);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.challenge3:
            {
                Intent intent = new Intent(this,SignActivity.class);
                intent.putExtra(Challenge_ID,id);
                intent.putExtra(Challenge_Level,level);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.challenge4:
            {
                Intent intent = new Intent(this,StreakActivity.class);
                intent.putExtra(Challenge_ID,id);
                intent.putExtra(Challenge_Level,level);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.challenge5:
            {
                Intent intent = new Intent(this,ChallengeActivity2.class);
                intent.putExtra(Challenge_ID,id);
                intent.putExtra(Challenge_Level,level);
                startActivity(intent);
                finish();
                break;
            }case R.id.challenge6:
            {
                Intent intent = new Intent(this,ComparisonActivity.class);
                intent.putExtra(Challenge_ID,id);
                intent.putExtra(Challenge_Level,level);
                startActivity(intent);
                finish();
                break;
            }case R.id.challenge7:
            {
                Intent intent = new Intent(this,SeriesActivity.class);
                intent.putExtra(Challenge_ID,id);
                intent.putExtra(Challenge_Level,level);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.challenge8:
            {
                Intent intent = new Intent(this,FocusActivity.class);
                intent.putExtra(Challenge_ID,id);
                intent.putExtra(Challenge_Level,level);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.challenge9:
            {
                Intent intent = new Intent(this,QuestionActivity.class);
                intent.putExtra(Challenge_ID,id);
                intent.putExtra(Challenge_Level,level);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.challenge10: {
                Intent intent = new Intent(this,TrueFalseActivity.class);
                intent.putExtra(Challenge_ID,id);
                intent.putExtra(Challenge_Level,level);
                startActivity(intent);
                finish();
                break;
            }
        }
    }

    /** Callback method to handle onCreateOptionsMenu() */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        //change name dynamically of menu
        menu.findItem(R.id.share_menu).setTitle(getString(R.string.shr));
        // Titles are set from string resources after inflation, replacing whatever titles the menu
        // resource declares.
        menu.findItem(R.id.rate_app).setTitle(getString(R.string.rate_app));
        // Returning true makes the inflated menu appear.
        return true;
    }

    /** Callback method to perform functions according to menu item selected*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch(item.getItemId())
        {
            // Each handled item returns true to mark the click consumed; rate, share and page
            // actions are delegated to MenuFunctions with this activity as their context.
            case R.id.userprofile:
                showProfile();
                return true;
            case R.id.rate_app:
                MenuFunctions.rateApp(this);
                return true;
            case R.id.share_menu:
                MenuFunctions.share(this);
                return true;
            case R.id.facebook:
                MenuFunctions.fbPage(this);
                return true;

        }
        // Unhandled items return false so the default handling can still process them.
        return false;
    }

    /**
     * Starts the profile screen without finishing this one, so back returns here with id and level
     * unchanged.
     */
    public void showProfile()
    {
        Intent intent = new Intent(this,UserProfileActivity.class);
        startActivity(intent);
    }

    /**
     * Renders the text for the current id and level. It is called once from onCreate and again
     * after every spinner selection. The scroll view is made visible before the dispatch, whether
     * or not a case matches.
     */
    public void  showChallengeInfo()
    {
        svInfo.setVisibility(View.VISIBLE);

        // An id that matches no case leaves the three text views unchanged.
        switch (id)
        {
            case R.id.challenge1:
            {
                showC1Info();
                break;
            }
            case R.id.challenge2:
            {
                showC2Info();
                break;
            }
            case R.id.challenge3:
            {
                showC3Info();
                break;
            }
            case R.id.challenge4:
            {
                showC4Info();
                break;
            }
            case R.id.challenge5:
            {
                showC5Info();
                break;
            }case R.id.challenge6:
            {
                showC6Info();
                break;
            }case R.id.challenge7:
            {
                showC7Info();
                break;
            }
            case R.id.challenge8:
            {
                showC8Info();
                break;
            }
            case R.id.challenge9:
            {
                showC9Info();
                break;
            }
            case R.id.challenge10:
            {
                showC10Info();
                break;
            }

        }
    }

    /**
     * Registers this activity as the spinner's listener, so selections arrive in onItemSelected
     * and onNothingSelected below.
     */
    private void addListenerToSpin() {
        spin.setOnItemSelectedListener(this);

    }

    /**
     * The long id parameter shadows the id field inside this method, but showChallengeInfo reads
     * the field, so the challenge shown never changes here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

        // Items are the decimal strings built in addLevelToSpinner, so parsing gives the number
        // back. Choosing "2" while the stored level is 5 sets level to 2, shows level 2's rules,
        // and makes startChallenge launch level 2.
        level= Integer.parseInt(String.valueOf(spin.getSelectedItem()));
        showChallengeInfo();

    }

    /**
     * Nothing is reset, so level keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }

    /**
     * Builds the choices from the level field in descending order, so the adapter's first
     * position, which a newly filled spinner selects, is the stored level.
     */
    public void addLevelToSpinner()
    {
        //Creating a ArrayAdapter using the String list and a spinner layout
        List<String> list = new ArrayList<>();
        // For level 3 the loop adds "3", "2", "1"; a level of 0 or below would add nothing and
        // leave the spinner empty.
        for (int i=level; i>0;i--)
        {
            // Concatenating with an empty string turns the int into its decimal text, which
            // onItemSelected parses back.
            list.add(""+i);
        }

        // Uses the platform's simple spinner row layouts, which show each string in one text view.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,list );
        //Specifying the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Applying the array adapter to the spinner
        spin.setAdapter(adapter);
    }

    /**
     * Converts the layout id into a challenge number from 1 to 10. The default branch returns 1
     * both for challenge1 and for any id not listed.
     */
    public int getID()
    {
        int Id;
        switch (id)
        {
            case R.id.challenge2: {
                Id = 2;
                break;
            }
            case R.id.challenge3:
            {
                Id = 3;
                break;
            }
            case R.id.challenge4:
            {
                Id = 4;
                break;
            }
            case R.id.challenge5:
            {
                Id = 5;
                break;
            }case R.id.challenge6:
            {
                Id = 6;
                break;
            }case R.id.challenge7:
            {
                Id = 7;
                break;
            }
            case R.id.challenge8:
            {
                Id = 8;
                break;
            }
            case R.id.challenge9:
            {
                Id = 9;
                break;
            }
            case R.id.challenge10:
            {
                Id = 10;
                break;
            }
            default:
                Id=1;

        }
        // Id is assigned on every path because of the default branch, so it is always initialized
        // here.
        return  Id;
    }

    /**
     * Picks the preferences file for the current id and returns the level stored there. The local
     * level shadows the field, and onCreate assigns the returned value to the field.
     */
    public int getCLevel()
    {
        SharedPreferences sp;
        int level;

        switch (id)
        {
            // unknown ids read the level of challenge 1
            case R.id.challenge1:
            // The default label shares challenge1's block, so an unrecognised id reads challenge
            // 1's level; a default placed before other cases still runs only when none of them
            // matches.
            default: {
                sp = getSharedPreferences(c1, MODE_PRIVATE);
                // getInt returns 1 when the key was never written, so a challenge with no saved
                // progress offers only level 1 in the spinner.
                level = sp.getInt(c1, 1);
                break;
            }
            // The remaining cases follow the same pattern with their own constant as file name and
            // key; for example, challenge7 reads key c7 from file c7.
            case R.id.challenge2: {
                sp = getSharedPreferences(c2, MODE_PRIVATE);
                level = sp.getInt(c2, 1);
                break;
            }
            case R.id.challenge3:
            {
                sp = getSharedPreferences(c3, MODE_PRIVATE);
                level = sp.getInt(c3, 1);
                break;
            }
            case R.id.challenge4:
            {
                sp = getSharedPreferences(c4, MODE_PRIVATE);
                level = sp.getInt(c4, 1);
                break;
            }
            case R.id.challenge5:
            {
                sp= getSharedPreferences(c5, MODE_PRIVATE);
                level = sp.getInt(c5, 1);
                break;
            }case R.id.challenge6:
            {
                sp= getSharedPreferences(c6, MODE_PRIVATE);
                level = sp.getInt(c6, 1);
                break;
            }case R.id.challenge7:
            {
                sp= getSharedPreferences(c7, MODE_PRIVATE);
                level = sp.getInt(c7, 1);
                break;
            }
            case R.id.challenge8:
            {
                sp= getSharedPreferences(c8, MODE_PRIVATE);
                level = sp.getInt(c8, 1);
                break;
            }
            case R.id.challenge9:
            {
                sp= getSharedPreferences(c9, MODE_PRIVATE);
                level = sp.getInt(c9, 1);
                break;
            }
            case R.id.challenge10:
            {
                sp = getSharedPreferences(c10, MODE_PRIVATE);
                level = sp.getInt(c10, 1);
                break;
            }


        }
        // The default branch guarantees level is assigned on every path before this return.
        return  level;
    }

    /**
     * Renders the Accuracy rules for the level field. Every case writes the header, the sub-header
     * and the rules text, and the sub-header repeats the case number over 10, so a case label and
     * its "Level n/10" text must be edited together. A level outside 1 to 10 matches no case and
     * leaves the previous text.
     */
    public void showC1Info()
    {
        switch (level)
        {
            // Baseline: 20 correct sums, at most 3 wrong answers, a time bonus under 45 seconds,
            // addition and subtraction only, 50 points and +1 rating.
            case 1:
            {

                headerText.setText("Accuracy Challenge");
                subHeaderText.setText("Level 1/10");
                // Html.fromHtml turns <br/> into line breaks and character entities such as
                // &#8226; and &times; into the characters they name, giving styled text for the
                // TextView.
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;Don't answer more than 3 wrong answers.<br/>"+
                "&#8226;There is no time limit.<br/>"+
                "&#8226;If you answer in less than 45 secs, you get time bonus.<br/>"+
                "&#8226;Wrong answer = -2 secs from bonus time.<br/>"+
                "&#8226;Question Type: +, -<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 50 points<br />"+
                "&#8226;Rating: +1"
                ));
                // The break keeps level 1 from falling into level 2's case and having its text
                // overwritten.
                break;
            }
            // Same limits as level 1 with multiplication and division instead; the reward rises
            // from 50 to 60 points while the rating stays +1.
            case 2: {
                headerText.setText("Accuracy Challenge");
                subHeaderText.setText("Level 2/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;Don't answer more than 3 wrong answers.<br/>"+
                "&#8226;There is no time limit.<br/>"+
                "&#8226;If you answer in less than 45 secs, you get time bonus.<br/>"+
                "&#8226;Wrong answer = -2 secs from bonus time.<br/>"+
                "&#8226;Question Type: &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 60 points<br />"+
                "&#8226;Rating: +1"
                ));

                break;
            }
            // Combines all four basic operators at difficulty 1; the reward rises to 80 and the
            // rating to +2.
            case 3: {
                headerText.setText("Accuracy Challenge");
                subHeaderText.setText("Level 3/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;Don't answer more than 3 wrong answers.<br/>"+
                "&#8226;There is no time limit.<br/>"+
                "&#8226;If you answer in less than 45 secs, you get time bonus.<br/>"+
                "&#8226;Wrong answer = -2 secs from bonus time.<br/>"+
                "&#8226;Question Type: +, -, &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 80 points<br />"+
                "&#8226;Rating: +2"
                ));

                break;
            }
            // First tightening: wrong answers allowed drop from 3 to 2 and the bonus window widens
            // from 45 to 60 seconds at difficulty 1 and 2; the reward is 100 points.
            case 4: {
                headerText.setText("Accuracy Challenge");
                subHeaderText.setText("Level 4/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;Don't answer more than 2 wrong answers.<br/>"+
                "&#8226;There is no time limit.<br/>"+
                "&#8226;If you answer in less than 60 secs, you get time bonus.<br/>"+
                "&#8226;Wrong answer = -2 secs from bonus time.<br/>"+
                "&#8226;Question Type: x&#178;, &#8730;x, +, -<br/>"+
                "&#8226;Difficulty Level: 1, 2<br/><br/>"+
                "&#8226;Reward: 100 points<br />"+
                "&#8226;Rating: +2"
                ));

                break;
            }
            // Same limits as level 4 with a different operator mix; the reward is 120 and the
            // rating +4.
            case 5: {
                headerText.setText("Accuracy Challenge");
                subHeaderText.setText("Level 5/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;Don't answer more than 2 wrong answers.<br/>"+
                "&#8226;There is no time limit.<br/>"+
                "&#8226;If you answer in less than 60 secs, you get time bonus.<br/>"+
                "&#8226;Wrong answer = -2 secs from bonus time.<br/>"+
                "&#8226;Question Type: x&#178;, &#8730;x, &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 1, 2<br/><br/>"+
                "&#8226;Reward: 120 points<br />"+
                "&#8226;Rating: +4"
                ));

                break;
            }
            // The target grows from 20 to 30 sums with only 1 wrong answer allowed and a 90 second
            // bonus window at difficulty 2 and 3; reward 140, rating +5.
            case 6: {
                headerText.setText("Accuracy Challenge");
                subHeaderText.setText("Level 6/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;Don't answer more than 1 wrong answers.<br/>"+
                "&#8226;There is no time limit.<br/>"+
                "&#8226;If you answer in less than 90 secs, you get time bonus.<br/>"+
                "&#8226;Wrong answer = -2 secs from bonus time.<br/>"+
                "&#8226;Question Type: x&#178;, &#8730;x, +, -, &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 2, 3<br/><br/>"+
                "&#8226;Reward: 140 points<br />"+
                "&#8226;Rating: +5"
                ));

                break;
            }
            // Keeps level 6's limits at difficulty 3 with a new operator set; reward 160, rating
            // +6.
            case 7: {
                headerText.setText("Accuracy Challenge");
                subHeaderText.setText("Level 7/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;Don't answer more than 1 wrong answers.<br/>"+
                "&#8226;There is no time limit.<br/>"+
                "&#8226;If you answer in less than 90 secs, you get time bonus.<br/>"+
                "&#8226;Wrong answer = -2 secs from bonus time.<br/>"+
                "&#8226;Question Type: x&#179;, &#179;&#8730;x, +, -<br/>"+
                "&#8226;Difficulty Level: 3<br/><br/>"+
                "&#8226;Reward: 160 points<br />"+
                "&#8226;Rating: +6"
                ));

                break;
            }
            // From this level on no wrong answer is allowed; reward 180, rating +7.
            case 8: {
                headerText.setText("Accuracy Challenge");
                subHeaderText.setText("Level 8/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;Don't answer any wrong answer.<br/>"+
                "&#8226;There is no time limit.<br/>"+
                "&#8226;If you answer in less than 90 secs, you get time bonus.<br/>"+
                "&#8226;Wrong answer = -2 secs from bonus time.<br/>"+
                "&#8226;Question Type: x&#179;, &#179;&#8730;x, &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 3<br/><br/>"+
                "&#8226;Reward: 180 points<br />"+
                "&#8226;Rating: +7"
                ));

                break;
            }
            // Difficulty rises to 4 with the longer operator list; reward 200, rating +8.
            case 9: {
                headerText.setText("Accuracy Challenge");
                subHeaderText.setText("Level 9/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;Don't answer any wrong answer.<br/>"+
                "&#8226;There is no time limit.<br/>"+
                "&#8226;If you answer in less than 90 secs, you get time bonus.<br/>"+
                "&#8226;Wrong answer = -2 secs from bonus time.<br/>"+
                "&#8226;Question Type: x&#179;, &#179;&#8730;x, x&#178;, &#8730;x, +, -<br/>"+
                "&#8226;Difficulty Level: 4<br/><br/>"+
                "&#8226;Reward: 200 points<br />"+
                "&#8226;Rating: +8"
                ));

                break;
            }
            // Final level: the bonus window is 100 seconds at difficulty 5 with the longest
            // operator list of this challenge; reward 250, rating +10.
            case 10: {
                headerText.setText("Accuracy Challenge");
                subHeaderText.setText("Level 10/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;Don't answer any wrong answer.<br/>"+
                "&#8226;There is no time limit.<br/>"+
                "&#8226;If you answer in less than 100 secs, you get time bonus.<br/>"+
                "&#8226;Wrong answer = -2 secs from bonus time.<br/>"+
                "&#8226;Question Type: x&#179;, &#179;&#8730;x, x&#178;, &#8730;x, +, -, &divide;, &times;<br/>"+
                "&#8226;Difficulty Level: 5<br/><br/>"+
                "&#8226;Reward: 250 points<br />"+
                "&#8226;Rating: +10"
                ));

                break;
            }



        }
    }


    /**
     * Renders the Speed rules. Instead of a cap on wrong answers, each level states a fixed time
     * limit and what a wrong answer costs. A level outside 1 to 10 leaves the views unchanged.
     */
    public void showC2Info()
    {
        switch (level)
        {
            // 20 sums in 45 seconds with no penalty for wrong answers; reward 50, rating +1.
            case 1:
            {

                headerText.setText("Speed Challenge");
                subHeaderText.setText("Level 1/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 45 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: +, -<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 50 points<br />"+
                "&#8226;Rating: +1"
                ));

                break;
            }
            // Multiplication and division under the same limits; reward 60, rating +2.
            case 2: {
                headerText.setText("Speed Challenge");
                subHeaderText.setText("Level 2/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 45 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 60 points<br />"+
                "&#8226;Rating: +2"
                ));

                break;
            }
            // All four operators under the same limits; reward 80, rating +3.
            case 3: {
                headerText.setText("Speed Challenge");
                subHeaderText.setText("Level 3/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 45 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: +, -, &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 80 points<br />"+
                "&#8226;Rating: +3"
                ));

                break;
            }
            // Time grows from 45 to 60 seconds at difficulty 2, back to addition and subtraction;
            // reward 100, rating +4.
            case 4: {
                headerText.setText("Speed Challenge");
                subHeaderText.setText("Level 4/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: +, -<br/>"+
                "&#8226;Difficulty Level: 2<br/><br/>"+
                "&#8226;Reward: 100 points<br />"+
                "&#8226;Rating: +4"
                ));

                break;
            }
            // All four operators at difficulty 2 within 60 seconds; reward 120, rating +6.
            case 5: {
                headerText.setText("Speed Challenge");
                subHeaderText.setText("Level 5/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: +, -, &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 2<br/><br/>"+
                "&#8226;Reward: 120 points<br />"+
                "&#8226;Rating: +6"
                ));

                break;
            }
            // 30 sums in 90 seconds, and a wrong answer now costs 2 seconds; question type is
            // mixed at difficulty 2 and 3; reward 140, rating +7.
            case 6: {
                headerText.setText("Speed Challenge");
                subHeaderText.setText("Level 6/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 90 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Question Type: mixed<br/>"+
                "&#8226;Difficulty Level: 2, 3<br/><br/>"+
                "&#8226;Reward: 140 points<br />"+
                "&#8226;Rating: +7"
                ));

                break;
            }
            // Difficulty 3 only, limits unchanged; reward 160, rating +8.
            case 7: {
                headerText.setText("Speed Challenge");
                subHeaderText.setText("Level 7/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 90 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Question Type: mixed<br/>"+
                "&#8226;Difficulty Level: 3<br/><br/>"+
                "&#8226;Reward: 160 points<br />"+
                "&#8226;Rating: +8"
                ));

                break;
            }
            // Same as level 7 except for reward 180 and rating +10.
            case 8: {
                headerText.setText("Speed Challenge");
                subHeaderText.setText("Level 8/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 90 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Question Type: mixed<br/>"+
                "&#8226;Difficulty Level: 3<br/><br/>"+
                "&#8226;Reward: 180 points<br />"+
                "&#8226;Rating: +10"
                ));

                break;
            }
            // The penalty rises from 2 to 3 seconds at difficulty 4; reward 200, rating +15.
            case 9: {
                headerText.setText("Speed Challenge");
                subHeaderText.setText("Level 9/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 90 seconds.<br/>"+
                "&#8226;Wrong answer = -3 secs.<br/>"+
                "&#8226;Question Type: mixed<br/>"+
                "&#8226;Difficulty Level: 4<br/><br/>"+
                "&#8226;Reward: 200 points<br />"+
                "&#8226;Rating: +15"
                ));

                break;
            }
            // 40 sums in 100 seconds at difficulty 5; reward 250, rating +20.
            case 10: {
                headerText.setText("Speed Challenge");
                subHeaderText.setText("Level 10/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 40 correct sums.<br/>"+
                "&#8226;You have 100 seconds.<br/>"+
                "&#8226;Wrong answer = -3 secs.<br/>"+
                "&#8226;Question Type: mixed<br/>"+
                "&#8226;Difficulty Level: 5<br/><br/>"+
                "&#8226;Reward: 250 points<br />"+
                "&#8226;Rating: +20"
                ));

                break;
            }



        }
    }


    /**
     * Renders the Sign rules, where each level asks the player to identify the missing sign; no
     * level here shows a Question Type line. A level outside 1 to 10 leaves the text unchanged.
     */
    public void showC3Info()
    {
        switch (level)
        {
            // 20 sums in 60 seconds with no penalty at difficulty 1; reward 60, rating +2.
            case 1:
            {
                //Answer 20 correct sums in 60 seconds wrongs No penalty level1
                headerText.setText("Sign Challenge");
                subHeaderText.setText("Level 1/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Identify the missing sign.<br />"+
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 60 points<br />"+
                "&#8226;Rating: +2"
                ));

                break;
            }
            // Only the reward changes, from 60 to 80 points; the rating stays +2.
            case 2: {
                headerText.setText("Sign Challenge");
                subHeaderText.setText("Level 2/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Identify the missing sign.<br />"+
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 80 points<br />"+
                "&#8226;Rating: +2"
                ));
                break;
            }
            // Time grows from 60 to 75 seconds; reward 100, rating +4.
            case 3: {
                headerText.setText("Sign Challenge");
                subHeaderText.setText("Level 3/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Identify the missing sign.<br />"+
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 75 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 100 points<br />"+
                "&#8226;Rating: +4"
                ));

                break;
            }
            // 25 sums in 100 seconds at difficulty 1 and 2; reward 120, rating +5.
            case 4: {
                headerText.setText("Sign Challenge");
                subHeaderText.setText("Level 4/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Identify the missing sign.<br />"+
                "&#8226;Answer 25 correct sums.<br/>"+
                "&#8226;You have 100 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Difficulty Level: 1, 2<br/><br/>"+
                "&#8226;Reward: 120 points<br />"+
                "&#8226;Rating: +5"
                ));
                break;
            }
            // Adds difficulty 3 under the same limits; reward 150, rating +6.
            case 5: {
                headerText.setText("Sign Challenge");
                subHeaderText.setText("Level 5/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Identify the missing sign.<br />"+
                "&#8226;Answer 25 correct sums.<br/>"+
                "&#8226;You have 100 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Difficulty Level: 1, 2, 3<br/><br/>"+
                "&#8226;Reward: 150 points<br />"+
                "&#8226;Rating: +6"
                ));
                break;
            }
            // 30 sums in 120 seconds, and each wrong answer costs 2 seconds at difficulty 2 and 3;
            // reward 175, rating +7.
            case 6: {
                headerText.setText("Sign Challenge");
                subHeaderText.setText("Level 6/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Identify the missing sign.<br />"+
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 2, 3<br/><br/>"+
                "&#8226;Reward: 175 points<br />"+
                "&#8226;Rating: +7"
                ));
                break;
            }
            // Difficulty 3 only; reward 200, rating +10.
            case 7: {
                headerText.setText("Sign Challenge");
                subHeaderText.setText("Level 7/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Identify the missing sign.<br />"+
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 3<br/><br/>"+
                "&#8226;Reward: 200 points<br />"+
                "&#8226;Rating: +10"
                ));
                break;
            }
            // Difficulty 4; reward 250, rating +12.
            case 8: {
                headerText.setText("Sign Challenge");
                subHeaderText.setText("Level 8/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Identify the missing sign.<br />"+
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 4<br/><br/>"+
                "&#8226;Reward: 250 points<br />"+
                "&#8226;Rating: +12"
                ));
                break;
            }
            // Same as level 8 except for reward 300 and rating +15.
            case 9: {
                headerText.setText("Sign Challenge");
                subHeaderText.setText("Level 9/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Identify the missing sign.<br />"+
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 4<br/><br/>"+
                "&#8226;Reward: 300 points<br />"+
                "&#8226;Rating: +15"
                ));
                break;
            }
            // 40 sums in the same 120 seconds at difficulty 5; reward 350, rating +20.
            case 10: {
                headerText.setText("Sign Challenge");
                subHeaderText.setText("Level 10/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Identify the missing sign.<br />"+
                "&#8226;Answer 40 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 5<br/><br/>"+
                "&#8226;Reward: 350 points<br />"+
                "&#8226;Rating: +20"
                ));
                break;
            }




        }
    }


    /**
     * Renders the Streak rules. The target counts correct sums, and most levels say they must come
     * in a row. A level outside 1 to 10 leaves the text unchanged.
     */
    public void showC4Info()
    {
        switch (level)
        {
            // 20 in a row within 60 seconds using addition and subtraction; reward 70, rating +2.
            case 1:
            {
                // Complete the streak level1
                headerText.setText("Streak Challenge");
                subHeaderText.setText("Level 1/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums in a row.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: +, -<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 70 points<br />"+
                "&#8226;Rating: +2"
                ));

                break;
            }
            // Multiplication and division under the same limits; reward 90, rating stays +2.
            case 2: {
                headerText.setText("Streak Challenge");
                subHeaderText.setText("Level 2/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums in a row.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 90 points<br />"+
                "&#8226;Rating: +2"
                ));

                break;
            }
            // All four operators; reward 100, rating still +2.
            case 3: {
                headerText.setText("Streak Challenge");
                subHeaderText.setText("Level 3/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums in a row.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: +, -, &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 100 points<br />"+
                "&#8226;Rating: +2"
                ));

                break;
            }
            // 25 in a row within 75 seconds at difficulty 1 and 2; reward 125, rating +4.
            case 4: {
                headerText.setText("Streak Challenge");
                subHeaderText.setText("Level 4/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 25 correct sums in a row.<br/>"+
                "&#8226;You have 75 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: x&#178;, &#8730;x, +, -<br/>"+
                "&#8226;Difficulty Level: 1, 2<br/><br/>"+
                "&#8226;Reward: 125 points<br />"+
                "&#8226;Rating: +4"
                ));

                break;
            }
            // States 20 in a row within 75 seconds with a different operator mix; reward 150,
            // rating +5.
            case 5: {
                headerText.setText("Streak Challenge");
                subHeaderText.setText("Level 5/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums in a row.<br/>"+
                "&#8226;You have 75 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: x&#178;, &#8730;x, &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 1, 2<br/><br/>"+
                "&#8226;Reward: 150 points<br />"+
                "&#8226;Rating: +5"
                ));

                break;
            }
            // 25 in a row within 100 seconds, with a 2 second penalty for each wrong answer;
            // reward 175, rating +6.
            case 6: {
                headerText.setText("Streak Challenge");
                subHeaderText.setText("Level 6/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 25 correct sums in a row.<br/>"+
                "&#8226;You have 100 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Question Type: x&#178;, &#8730;x, +, -, &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 2, 3<br/><br/>"+
                "&#8226;Reward: 175 points<br />"+
                "&#8226;Rating: +6"
                ));

                break;
            }
            // Difficulty 3 with a new operator set; reward 200, rating +8.
            case 7: {
                headerText.setText("Streak Challenge");
                subHeaderText.setText("Level 7/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 25 correct sums in a row.<br/>"+
                "&#8226;You have 100 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Question Type: x&#179;, &#179;&#8730;x, +, -<br/>"+
                "&#8226;Difficulty Level: 3<br/><br/>"+
                "&#8226;Reward: 200 points<br />"+
                "&#8226;Rating: +8"
                ));


                break;
            }
            // 30 sums in 120 seconds at difficulty 3; reward 250, rating +9.
            case 8: {
                headerText.setText("Streak Challenge");
                subHeaderText.setText("Level 8/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Question Type: x&#179;, &#179;&#8730;x, &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 3<br/><br/>"+
                "&#8226;Reward: 250 points<br />"+
                "&#8226;Rating: +9"
                ));

                break;
            }
            // Difficulty 4 with the longer operator list; reward 300, rating +10.
            case 9: {
                headerText.setText("Streak Challenge");
                subHeaderText.setText("Level 9/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Question Type: x&#179;, &#179;&#8730;x, x&#178;, &#8730;x, +, -<br/>"+
                "&#8226;Difficulty Level: 4<br/><br/>"+
                "&#8226;Reward: 300 points<br />"+
                "&#8226;Rating: +10"
                ));

                break;
            }
            // 30 in a row within 100 seconds at difficulty 5; reward 400, rating +15.
            case 10: {
                headerText.setText("Streak Challenge");
                subHeaderText.setText("Level 10/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums in a row.<br/>"+
                "&#8226;You have 100 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Question Type: x&#179;, &#179;&#8730;x, x&#178;, &#8730;x, +, -, &divide;, &times;<br/>"+
                "&#8226;Difficulty Level: 5<br/><br/>"+
                "&#8226;Reward: 400 points<br />"+
                "&#8226;Rating: +15"
                ));

                break;
            }



        }
    }

    /**
     * Fills the texts for the Clear Board challenge, which startChallenge launches as
     * ChallengeActivity2. It handles levels 1 to 10 only. The board counts, bonus points and mistake
     * rules in these strings are only displayed here.
     */
    public void showC5Info()
    {
        // The level selects one of ten texts; as it rises, the number of boards to clear, the
        // bonus board's position and the points per cleared equation grow.
        switch (level)
        {
            // Clear 2 boards in 60 seconds with one mistake allowed each time; the third board
            // pays 5 points per equation; reward 75, rating +3.
            case 1:
            {
                // Complete the board level 1
                headerText.setText("Clear Board Challenge");
                subHeaderText.setText("Level 1/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer all sums on board.<br/>"+
                "&#8226;Scroll options left or right to find answers.<br/>"+
                "&#8226;Clear atleast 2 Boards in 60 seconds.<br/>"+
                "&#8226;Each time only one mistake is allowed.<br/>"+
                "&#8226;3rd Board is Bonus Board. 5 Points for each cleared equation.<br/>"+
                "&#8226;Difficulty Level: 1<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/><br/>"+
                "&#8226;Reward: 75 points<br />"+
                "&#8226;Rating: +3"
                ));

                break;
            }
            // Only the reward and rating change, to 100 and +4.
            case 2: {
                headerText.setText("Clear Board Challenge");
                subHeaderText.setText("Level 2/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer all sums on board.<br/>"+
                "&#8226;Scroll options left or right to find answers.<br/>"+
                "&#8226;Clear atleast 2 Boards in 60 seconds.<br/>"+
                "&#8226;Each time only one mistake is allowed.<br/>"+
                "&#8226;3rd Board is Bonus Board. 5 Points for each cleared equation.<br/>"+
                "&#8226;Difficulty Level: 1<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/><br/>"+
                "&#8226;Reward: 100 points<br />"+
                "&#8226;Rating: +4"
                ));
                break;
            }
            // Difficulty widens to 1 and 2; reward 125, rating +5.
            case 3: {
                headerText.setText("Clear Board Challenge");
                subHeaderText.setText("Level 3/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer all sums on board.<br/>"+
                "&#8226;Scroll options left or right to find answers.<br/>"+
                "&#8226;Clear atleast 2 Boards in 60 seconds.<br/>"+
                "&#8226;Each time only one mistake is allowed.<br/>"+
                "&#8226;3rd Board is Bonus Board. 5 Points for each cleared equation.<br/>"+
                "&#8226;Difficulty Level: 1, 2<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/><br/>"+
                "&#8226;Reward: 125 points<br />"+
                "&#8226;Rating: +5"
                ));
                break;
            }
            // Time grows to 75 seconds with difficulty 1 to 3; reward 150, rating +7.
            case 4: {
                headerText.setText("Clear Board Challenge");
                subHeaderText.setText("Level 4/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer all sums on board.<br/>"+
                "&#8226;Scroll options left or right to find answers.<br/>"+
                "&#8226;Clear atleast 2 Boards in 75 seconds.<br/>"+
                "&#8226;Each time only one mistake is allowed.<br/>"+
                "&#8226;3rd Board is Bonus Board. 5 Points for each cleared equation.<br/>"+
                "&#8226;Difficulty Level: 1, 2, 3<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/><br/>"+
                "&#8226;Reward: 150 points<br />"+
                "&#8226;Rating: +7"
                ));
                break;
            }
            // No mistake is allowed: a wrong answer ends the game, and the bonus board pays 10
            // points per equation; reward 175, rating +8.
            case 5: {
                headerText.setText("Clear Board Challenge");
                subHeaderText.setText("Level 5/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer all sums on board.<br/>"+
                "&#8226;Scroll options left or right to find answers.<br/>"+
                "&#8226;Clear atleast 2 Boards in 75 seconds.<br/>"+
                "&#8226;No mistake is allowed.<br/>"+
                "&#8226;3rd Board is Bonus Board. 10 Points for each cleared equation.<br/>"+
                "&#8226;Difficulty Level: 1, 2, 3, 4<br/>"+
                "&#8226;Wrong answer = Game Over!!.<br/><br/>"+
                "&#8226;Reward: 175 points<br />"+
                "&#8226;Rating: +8"
                ));
                break;
            }
            // Three boards in 90 seconds with one mistake allowed again; the fourth board is the
            // bonus at 10 points; reward 200, rating +12.
            case 6: {
                headerText.setText("Clear Board Challenge");
                subHeaderText.setText("Level 6/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer all sums on board.<br/>"+
                "&#8226;Scroll options left or right to find answers.<br/>"+
                "&#8226;Clear atleast 3 Boards in 90 seconds.<br/>"+
                "&#8226;Each time only one mistake is allowed.<br/>"+
                "&#8226;4th Board is Bonus Board. 10 Points for each cleared equation.<br/>"+
                "&#8226;Difficulty Level: 1, 2, 3, 4<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/><br/>"+
                "&#8226;Reward: 200 points<br />"+
                "&#8226;Rating: +12"
                ));
                break;
            }
            // Difficulty spans 1 to 5 under level 6's limits; reward 250, rating +20.
            case 7: {
                headerText.setText("Clear Board Challenge");
                subHeaderText.setText("Level 7/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer all sums on board.<br/>"+
                "&#8226;Scroll options left or right to find answers.<br/>"+
                "&#8226;Clear atleast 3 Boards in 90 seconds.<br/>"+
                "&#8226;Each time only one mistake is allowed.<br/>"+
                "&#8226;4th Board is Bonus Board. 10 Points for each cleared equation.<br/>"+
                "&#8226;Difficulty Level: 1, 2, 3, 4, 5<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/><br/>"+
                "&#8226;Reward: 250 points<br />"+
                "&#8226;Rating: +20"
                ));
                break;
            }
            // Four boards in 100 seconds with no mistake; the fifth board is the bonus at 15
            // points, difficulty 1 to 3; reward 300, rating +25.
            case 8: {
                headerText.setText("Clear Board Challenge");
                subHeaderText.setText("Level 8/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer all sums on board.<br/>"+
                "&#8226;Scroll options left or right to find answers.<br/>"+
                "&#8226;Clear atleast 4 Boards in 100 seconds.<br/>"+
                "&#8226;No mistake is allowed.<br/>"+
                "&#8226;5th Board is Bonus Board. 15 Points for each cleared equation.<br/>"+
                "&#8226;Difficulty Level: 1, 2, 3<br/>"+
                "&#8226;Wrong answer = Game Over!!.<br/><br/>"+
                "&#8226;Reward: 300 points<br />"+
                "&#8226;Rating: +25"
                ));
                break;
            }
            // Adds a Question Type line and difficulty up to 4; reward 400, rating +30.
            case 9: {
                headerText.setText("Clear Board Challenge");
                subHeaderText.setText("Level 9/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer all sums on board.<br/>"+
                "&#8226;Scroll options left or right to find answers.<br/>"+
                "&#8226;Clear atleast 4 Boards in 100 seconds.<br/>"+
                "&#8226;No mistake is allowed.<br/>"+
                "&#8226;5th Board is Bonus Board. 15 Points for each cleared equation.<br/>"+
                "&#8226;Question Type: +,-,&times;, &divide;, x&#178;, &#8730;x, x&#179;<br/>"+
                "&#8226;Difficulty Level: 1, 2, 3, 4<br/>"+
                "&#8226;Wrong answer = Game Over!!.<br/><br/>"+
                "&#8226;Reward: 400 points<br />"+
                "&#8226;Rating: +30"
                ));
                break;
            }
            // The bonus rises to 20 points per equation at difficulty 3 to 5; reward 500 and
            // rating +50, the largest in this challenge.
            case 10: {
                headerText.setText("Clear Board Challenge");
                subHeaderText.setText("Level 10/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer all sums on board.<br/>"+
                "&#8226;Scroll options left or right to find answers.<br/>"+
                "&#8226;Clear atleast 4 Boards in 100 seconds.<br/>"+
                "&#8226;5th Board is Bonus Board. 20 Points for each cleared equation.<br/>"+
                "&#8226;No mistake is allowed.<br/>"+
                "&#8226;Question Type: +,-,&times;, &divide;, x&#178;, &#8730;x, x&#179;, &#179;&#8730;x<br/>"+
                "&#8226;Difficulty Level: 3, 4, 5<br/>"+
                "&#8226;Wrong answer = Game Over!!.<br/><br/>"+
                "&#8226;Reward: 500 points<br />"+
                "&#8226;Rating: +50"
                ));
                break;
            }



        }
    }

    /**
     * Renders the Comparison rules. These texts have no Question Type line, and at level 10 the
     * difficulty reaches 7, higher than any other challenge in this class. A level outside 1 to 10
     * leaves the text unchanged.
     */
    public void showC6Info()
    {
        switch (level)
        {
            // 20 sums in 60 seconds with no penalty at difficulty 1; reward 60, rating +2.
            case 1:
            {
                // Compare Level 1
                headerText.setText("Comparison Challenge");
                subHeaderText.setText("Level 1/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 60 points<br />"+
                "&#8226;Rating: +2"
                ));

                break;
            }
            // Difficulty 1 and 2; reward 75, rating +3.
            case 2: {
                headerText.setText("Comparison Challenge");
                subHeaderText.setText("Level 2/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Difficulty Level: 1, 2<br/><br/>"+
                "&#8226;Reward: 75 points<br />"+
                "&#8226;Rating: +3"
                ));

                break;
            }
            // Difficulty 2 only; reward 90, rating +4.
            case 3: {
                headerText.setText("Comparison Challenge");
                subHeaderText.setText("Level 3/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Difficulty Level: 2<br/><br/>"+
                "&#8226;Reward: 90 points<br />"+
                "&#8226;Rating: +4"
                ));

                break;
            }
            // 25 sums in 100 seconds, a wrong answer costing 1 second, at difficulty 3; reward
            // 110, rating +5.
            case 4: {
                headerText.setText("Comparison Challenge");
                subHeaderText.setText("Level 4/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 25 correct sums.<br/>"+
                "&#8226;You have 100 seconds.<br/>"+
                "&#8226;Wrong answer = -1 sec<br/>"+
                "&#8226;Difficulty Level: 3<br/><br/>"+
                "&#8226;Reward: 110 points<br />"+
                "&#8226;Rating: +5"
                ));

                break;
            }

            // Same as level 4 except for reward 125 and rating +6.
            case 5: {
                headerText.setText("Comparison Challenge");
                subHeaderText.setText("Level 5/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 25 correct sums.<br/>"+
                "&#8226;You have 100 seconds.<br/>"+
                "&#8226;Wrong answer = -1 sec<br/>"+
                "&#8226;Difficulty Level: 3<br/><br/>"+
                "&#8226;Reward: 125 points<br />"+
                "&#8226;Rating: +6"
                ));

                break;
            }
            // The penalty rises to 2 seconds at difficulty 4; reward 150, rating +7.
            case 6: {
                headerText.setText("Comparison Challenge");
                subHeaderText.setText("Level 6/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 25 correct sums.<br/>"+
                "&#8226;You have 100 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 4<br/><br/>"+
                "&#8226;Reward: 150 points<br />"+
                "&#8226;Rating: +7"
                ));

                break;
            }
            // 30 sums in 120 seconds at difficulty 5; reward 175, rating +8.
            case 7: {
                headerText.setText("Comparison Challenge");
                subHeaderText.setText("Level 7/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 5<br/><br/>"+
                "&#8226;Reward: 175 points<br />"+
                "&#8226;Rating: +8"
                ));

                break;
            }
            // Same as level 7 except for reward 200 and rating +10.
            case 8: {
                headerText.setText("Comparison Challenge");
                subHeaderText.setText("Level 8/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 5<br/><br/>"+
                "&#8226;Reward: 200 points<br />"+
                "&#8226;Rating: +10"
                ));

                break;
            }
            // The penalty rises to 3 seconds at difficulty 6; reward 250, rating +15.
            case 9: {
                headerText.setText("Comparison Challenge");
                subHeaderText.setText("Level 9/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -3 secs.<br/>"+
                "&#8226;Difficulty Level: 6<br/><br/>"+
                "&#8226;Reward: 250 points<br />"+
                "&#8226;Rating: +15"
                ));

                break;
            }
            // 40 sums at difficulty 7 in the same 120 seconds; reward 300, rating +20.
            case 10: {
                headerText.setText("Comparison Challenge");
                subHeaderText.setText("Level 10/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 40 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -3 secs.<br/>"+
                "&#8226;Difficulty Level: 7<br/><br/>"+
                "&#8226;Reward: 300 points<br />"+
                "&#8226;Rating: +20"
                ));

                break;
            }



        }
    }

    /**
     * Renders the Series rules, each asking the player to find X. Its targets start at 10 sums,
     * the lowest starting target among the sum-counting challenges here. A level outside 1 to 10
     * leaves the text unchanged.
     */
    public void showC7Info()
    {
        switch (level)
        {
            // 10 sums in 60 seconds with no penalty at difficulty 1; reward 70, rating +2.
            case 1:
            {
                // Series Level 1
                headerText.setText("Series Challenge");
                subHeaderText.setText("Level 1/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find X.<br/>"+
                "&#8226;Answer 10 correct sums.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 70 points<br />"+
                "&#8226;Rating: +2"
                ));

                break;
            }
            // Limits unchanged; reward 90, rating +3.
            case 2: {
                headerText.setText("Series Challenge");
                subHeaderText.setText("Level 2/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find X.<br/>"+
                "&#8226;Answer 10 correct sums.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 90 points<br />"+
                "&#8226;Rating: +3"
                ));

                break;
            }
            // 15 sums in 75 seconds; reward 120, rating +6.
            case 3: {
                headerText.setText("Series Challenge");
                subHeaderText.setText("Level 3/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find X.<br/>"+
                "&#8226;Answer 15 correct sums.<br/>"+
                "&#8226;You have 75 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 120 points<br />"+
                "&#8226;Rating: +6"
                ));

                break;
            }
            // The target returns to 10 in 75 seconds, now with a 1 second penalty, at difficulty
            // 2; reward 135, rating +8.
            case 4: {
                headerText.setText("Series Challenge");
                subHeaderText.setText("Level 4/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find X.<br/>"+
                "&#8226;Answer 10 correct sums.<br/>"+
                "&#8226;You have 75 seconds.<br/>"+
                "&#8226;Wrong answer = -1 sec<br/>"+
                "&#8226;Difficulty Level: 2<br/><br/>"+
                "&#8226;Reward: 135 points<br />"+
                "&#8226;Rating: +8"
                ));

                break;
            }
            // Same as level 4 except for reward 150 and rating +10.
            case 5: {
                headerText.setText("Series Challenge");
                subHeaderText.setText("Level 5/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find X.<br/>"+
                "&#8226;Answer 10 correct sums.<br/>"+
                "&#8226;You have 75 seconds.<br/>"+
                "&#8226;Wrong answer = -1 sec<br/>"+
                "&#8226;Difficulty Level: 2<br/><br/>"+
                "&#8226;Reward: 150 points<br />"+
                "&#8226;Rating: +10"
                ));

                break;
            }
            // 15 sums in 90 seconds with a 2 second penalty at difficulty 3; reward 175, rating
            // +12.
            case 6: {
                headerText.setText("Series Challenge");
                subHeaderText.setText("Level 6/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find X.<br/>"+
                "&#8226;Answer 15 correct sums.<br/>"+
                "&#8226;You have 90 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 3<br/><br/>"+
                "&#8226;Reward: 175 points<br />"+
                "&#8226;Rating: +12"
                ));

                break;
            }
            // 20 sums in 120 seconds; reward 200, rating +14.
            case 7: {
                headerText.setText("Series Challenge");
                subHeaderText.setText("Level 7/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find X.<br/>"+
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 3<br/><br/>"+
                "&#8226;Reward: 200 points<br />"+
                "&#8226;Rating: +14"
                ));

                break;
            }
            // Difficulty 4; reward 250, rating +16.
            case 8: {
                headerText.setText("Series Challenge");
                subHeaderText.setText("Level 8/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find X.<br/>"+
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 4<br/><br/>"+
                "&#8226;Reward: 250 points<br />"+
                "&#8226;Rating: +16"
                ));

                break;
            }
            // The penalty rises to 3 seconds; reward 300, rating +18.
            case 9: {
                headerText.setText("Series Challenge");
                subHeaderText.setText("Level 9/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find X.<br/>"+
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -3 secs.<br/>"+
                "&#8226;Difficulty Level: 4<br/><br/>"+
                "&#8226;Reward: 300 points<br />"+
                "&#8226;Rating: +18"
                ));

                break;
            }
            // 30 sums at difficulty 2 to 4; reward 500, rating +25.
            case 10: {
                headerText.setText("Series Challenge");
                subHeaderText.setText("Level 10/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find X.<br/>"+
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -3 secs.<br/>"+
                "&#8226;Difficulty Level: 2, 3, 4<br/><br/>"+
                "&#8226;Reward: 500 points<br />"+
                "&#8226;Rating: +25"
                ));

                break;
            }



        }
    }

    /**
     * Renders the Twisted Brain rules. Instead of a timer or difficulty, each level states how
     * many questions must be right out of a total. Levels 1 to 8 also state points for extra
     * correct answers. A level outside 1 to 10 leaves the text unchanged.
     */
    public void showC8Info()
    {
        switch (level)
        {
            // At least 1 of 3 correct, with 20 points per extra correct answer; reward 60, rating
            // +5.
            case 1:
            {
                headerText.setText("Twisted Brain Challenge");
                subHeaderText.setText("Level 1/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 1 out of 3 questions correctly.<br/>"+
                "&#8226;Just follow the instructions.<br/>"+
                "&#8226;And don't loose your focus.<br/>"+
                "&#8226;Extra corrrect answers = 20 points.<br/><br/>"+
                "&#8226;Reward: 60 points<br />"+
                "&#8226;Rating: +5"
                ));

                break;
            }
            // 2 of 4 correct, extra answers still worth 20 points; reward 80, rating +7.
            case 2: {
                headerText.setText("Twisted Brain Challenge");
                subHeaderText.setText("Level 2/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 2 out of 4 questions correctly.<br/>"+
                "&#8226;Just follow the instructions.<br/>"+
                "&#8226;And don't loose your focus.<br/>"+
                "&#8226;Extra corrrect answers = 20 points.<br/><br/>"+
                "&#8226;Reward: 80 points<br />"+
                "&#8226;Rating: +7"
                ));
                break;
            }
            // 3 of 4 correct, with 30 points per extra; reward 100, rating +10.
            case 3: {
                headerText.setText("Twisted Brain Challenge");
                subHeaderText.setText("Level 3/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 3 out of 4 questions correctly.<br/>"+
                "&#8226;Just follow the instructions.<br/>"+
                "&#8226;And don't loose your focus.<br/>"+
                "&#8226;Extra corrrect answers = 30 points.<br/><br/>"+
                "&#8226;Reward: 100 points<br />"+
                "&#8226;Rating: +10"
                ));
                break;
            }
            // Same requirement as level 3; reward 125, rating +12.
            case 4: {
                headerText.setText("Twisted Brain Challenge");
                subHeaderText.setText("Level 4/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 3 out of 4 questions correctly.<br/>"+
                "&#8226;Just follow the instructions.<br/>"+
                "&#8226;And don't loose your focus.<br/>"+
                "&#8226;Extra corrrect answers = 30 points.<br/><br/>"+
                "&#8226;Reward: 125 points<br />"+
                "&#8226;Rating: +12"
                ));
                break;
            }
            // 4 of 5 correct, with 40 points per extra; reward 150, rating +15.
            case 5: {
                headerText.setText("Twisted Brain Challenge");
                subHeaderText.setText("Level 5/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 4 out of 5 questions correctly.<br/>"+
                "&#8226;Just follow the instructions.<br/>"+
                "&#8226;And don't loose your focus.<br/>"+
                "&#8226;Extra corrrect answers = 40 points.<br/><br/>"+
                "&#8226;Reward: 150 points<br />"+
                "&#8226;Rating: +15"
                ));
                break;
            }
            // Same as level 5 except for reward 175 and rating +18.
            case 6: {
                headerText.setText("Twisted Brain Challenge");
                subHeaderText.setText("Level 6/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 4 out of 5 questions correctly.<br/>"+
                "&#8226;Just follow the instructions.<br/>"+
                "&#8226;And don't loose your focus.<br/>"+
                "&#8226;Extra corrrect answers = 40 points.<br/><br/>"+
                "&#8226;Reward: 175 points<br />"+
                "&#8226;Rating: +18"
                ));
                break;
            }
            // 5 of 6 correct, with 50 points per extra; reward 200, rating +20.
            case 7: {
                headerText.setText("Twisted Brain Challenge");
                subHeaderText.setText("Level 7/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 5 out of 6 questions correctly.<br/>"+
                "&#8226;Just follow the instructions.<br/>"+
                "&#8226;And don't loose your focus.<br/>"+
                "&#8226;Extra corrrect answers = 50 points.<br/><br/>"+
                "&#8226;Reward: 200 points<br />"+
                "&#8226;Rating: +20"
                ));
                break;
            }
            // Extra answers rise to 60 points; reward 250, rating +25.
            case 8: {
                headerText.setText("Twisted Brain Challenge");
                subHeaderText.setText("Level 8/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 5 out of 6 questions correctly.<br/>"+
                "&#8226;Just follow the instructions.<br/>"+
                "&#8226;And don't loose your focus.<br/>"+
                "&#8226;Extra corrrect answers = 60 points.<br/><br/>"+
                "&#8226;Reward: 250 points<br />"+
                "&#8226;Rating: +25"
                ));
                break;
            }
            // All 6 of 6 must be right, leaving no room for extra answers, so that line is absent;
            // reward 400, rating +30.
            case 9: {
                headerText.setText("Twisted Brain Challenge");
                subHeaderText.setText("Level 9/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 6 out of 6 questions correctly.<br/>"+
                "&#8226;Just follow the instructions.<br/>"+
                "&#8226;And don't loose your focus.<br/><br />"+
                "&#8226;Reward: 400 points<br />"+
                "&#8226;Rating: +30"
                ));
                break;
            }

            // All 7 of 7 must be right; reward 500, rating +50.
            case 10: {
                headerText.setText("Twisted Brain Challenge");
                subHeaderText.setText("Level 10/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 7 out of 7 questions correctly.<br/>"+
                "&#8226;Just follow the instructions.<br/>"+
                "&#8226;And don't loose your focus.<br/><br />"+
                "&#8226;Reward: 500 points<br />"+
                "&#8226;Rating: +50"
                ));
                break;
            }



        }
    }

    /**
     * Renders the Question rules, whose target is a number of correct questions to find. A level
     * outside 1 to 10 leaves the text unchanged.
     */
    public void showC9Info()
    {
        switch (level)
        {
            // 20 in 60 seconds using addition and subtraction, no penalty; reward 75, rating +2.
            case 1:
            {
                // Question Level 1
                headerText.setText("Question Challenge");
                subHeaderText.setText("Level 1/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find 20 correct questions.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: +, -<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 75 points<br />"+
                "&#8226;Rating: +2"
                ));

                break;
            }
            // Multiplication and division; reward 100, rating +4.
            case 2: {
                headerText.setText("Question Challenge");
                subHeaderText.setText("Level 2/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find 20 correct questions.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 100 points<br />"+
                "&#8226;Rating: +4"
                ));

                break;
            }
            // 25 in 75 seconds with all four operators; reward 120, rating +6.
            case 3: {
                headerText.setText("Question Challenge");
                subHeaderText.setText("Level 3/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find 25 correct questions.<br/>"+
                "&#8226;You have 75 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: +, -, &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 120 points<br />"+
                "&#8226;Rating: +6"
                ));

                break;
            }
            // Back to 20 in 60 seconds with addition and subtraction, now at difficulty 2; reward
            // 140, rating +8.
            case 4: {
                headerText.setText("Question Challenge");
                subHeaderText.setText("Level 4/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find 20 correct questions.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: +, -<br/>"+
                "&#8226;Difficulty Level: 2<br/><br/>"+
                "&#8226;Reward: 140 points<br />"+
                "&#8226;Rating: +8"
                ));

                break;
            }
            // Multiplication and division at difficulty 2 and 3; reward 160, rating +10.
            case 5: {
                headerText.setText("Question Challenge");
                subHeaderText.setText("Level 5/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find 20 correct questions.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 2, 3<br/><br/>"+
                "&#8226;Reward: 160 points<br />"+
                "&#8226;Rating: +10"
                ));

                break;
            }
            // 30 in 100 seconds with a 2 second penalty; from this level on the text has no
            // Question Type line; reward 200, rating +12.
            case 6: {
                headerText.setText("Question Challenge");
                subHeaderText.setText("Level 6/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find 30 correct questions.<br/>"+
                "&#8226;You have 100 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 2, 3<br/><br/>"+
                "&#8226;Reward: 200 points<br />"+
                "&#8226;Rating: +12"
                ));

                break;
            }
            // Same as level 6 except for reward 230 and rating +14.
            case 7: {
                headerText.setText("Question Challenge");
                subHeaderText.setText("Level 7/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find 30 correct questions.<br/>"+
                "&#8226;You have 100 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 2, 3<br/><br/>"+
                "&#8226;Reward: 230 points<br />"+
                "&#8226;Rating: +14"
                ));

                break;
            }
            // Difficulty 3 and 4; reward 260, rating +18.
            case 8: {
                headerText.setText("Question Challenge");
                subHeaderText.setText("Level 8/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find 30 correct questions.<br/>"+
                "&#8226;You have 100 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Difficulty Level: 3, 4<br/><br/>"+
                "&#8226;Reward: 260 points<br />"+
                "&#8226;Rating: +18"
                ));

                break;
            }
            // The penalty rises to 3 seconds at difficulty 4; reward 300, rating +20.
            case 9: {
                headerText.setText("Question Challenge");
                subHeaderText.setText("Level 9/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find 30 correct questions.<br/>"+
                "&#8226;You have 100 seconds.<br/>"+
                "&#8226;Wrong answer = -3 secs.<br/>"+
                "&#8226;Difficulty Level: 4<br/><br/>"+
                "&#8226;Reward: 300 points<br />"+
                "&#8226;Rating: +20"
                ));

                break;
            }
            // 40 in 120 seconds at difficulty 5; reward 500, rating +25.
            case 10: {
                headerText.setText("Question Challenge");
                subHeaderText.setText("Level 10/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Find 40 correct questions.<br/>"+
                "&#8226;You have 120 seconds.<br/>"+
                "&#8226;Wrong answer = -3 secs.<br/>"+
                "&#8226;Difficulty Level: 5<br/><br/>"+
                "&#8226;Reward: 500 points<br />"+
                "&#8226;Rating: +25"
                ));

                break;
            }



        }
    }

    /**
     * Renders the True-False rules. Levels 9 and 10 ask for 50 sums, the highest target in this
     * class. A level outside 1 to 10 leaves the text unchanged.
     */
    public void showC10Info()
    {
        switch (level)
        {
            // 20 sums in 45 seconds using addition and subtraction, no penalty; reward 60, rating
            // +2.
            case 1:
            {
                // True False Level 1
                headerText.setText("True-False Challenge");
                subHeaderText.setText("Level 1/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 45 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: +, -<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 60 points<br />"+
                "&#8226;Rating: +2"
                ));

                break;
            }
            // Multiplication and division; reward 70, rating +3.
            case 2: {
                headerText.setText("True-False Challenge");
                subHeaderText.setText("Level 2/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 20 correct sums.<br/>"+
                "&#8226;You have 45 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 70 points<br />"+
                "&#8226;Rating: +3"
                ));

                break;
            }
            // 30 in 60 seconds with all four operators; reward 90, rating +5.
            case 3: {
                headerText.setText("True-False Challenge");
                subHeaderText.setText("Level 3/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: +, -, &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 1<br/><br/>"+
                "&#8226;Reward: 90 points<br />"+
                "&#8226;Rating: +5"
                ));

                break;
            }
            // Addition and subtraction at difficulty 2; reward 110, rating +7.
            case 4: {
                headerText.setText("True-False Challenge");
                subHeaderText.setText("Level 4/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: +, -<br/>"+
                "&#8226;Difficulty Level: 2<br/><br/>"+
                "&#8226;Reward: 110 points<br />"+
                "&#8226;Rating: +7"
                ));

                break;
            }
            // All four operators at difficulty 2; reward 130, rating +9.
            case 5: {
                headerText.setText("True-False Challenge");
                subHeaderText.setText("Level 5/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 30 correct sums.<br/>"+
                "&#8226;You have 60 seconds.<br/>"+
                "&#8226;Wrong answer = No Penalty.<br/>"+
                "&#8226;Question Type: +, -, &times;, &divide;<br/>"+
                "&#8226;Difficulty Level: 2<br/><br/>"+
                "&#8226;Reward: 130 points<br />"+
                "&#8226;Rating: +9"
                ));

                break;
            }
            // 40 in 75 seconds with mixed questions and a 2 second penalty; reward 150, rating
            // +12.
            case 6: {
                headerText.setText("True-False Challenge");
                subHeaderText.setText("Level 6/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 40 correct sums.<br/>"+
                "&#8226;You have 75 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Question Type: mixed<br/>"+
                "&#8226;Difficulty Level: 2, 3<br/><br/>"+
                "&#8226;Reward: 150 points<br />"+
                "&#8226;Rating: +12"
                ));

                break;
            }
            // Difficulty 3; reward 170, rating +15.
            case 7: {
                headerText.setText("True-False Challenge");
                subHeaderText.setText("Level 7/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 40 correct sums.<br/>"+
                "&#8226;You have 75 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Question Type: mixed<br/>"+
                "&#8226;Difficulty Level: 3<br/><br/>"+
                "&#8226;Reward: 170 points<br />"+
                "&#8226;Rating: +15"
                ));

                break;
            }
            // Same as level 7 except for reward 200 and rating +18.
            case 8: {
                headerText.setText("True-False Challenge");
                subHeaderText.setText("Level 8/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 40 correct sums.<br/>"+
                "&#8226;You have 75 seconds.<br/>"+
                "&#8226;Wrong answer = -2 secs.<br/>"+
                "&#8226;Question Type: mixed<br/>"+
                "&#8226;Difficulty Level: 3<br/><br/>"+
                "&#8226;Reward: 200 points<br />"+
                "&#8226;Rating: +18"
                ));

                break;
            }
            // 50 in 90 seconds with a 3 second penalty at difficulty 4; reward 225, rating +25.
            case 9: {
                headerText.setText("True-False Challenge");
                subHeaderText.setText("Level 9/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 50 correct sums.<br/>"+
                "&#8226;You have 90 seconds.<br/>"+
                "&#8226;Wrong answer = -3 secs.<br/>"+
                "&#8226;Question Type: mixed<br/>"+
                "&#8226;Difficulty Level: 4<br/><br/>"+
                "&#8226;Reward: 225 points<br />"+
                "&#8226;Rating: +25"
                ));

                break;
            }
            // Difficulty 5 under level 9's limits; reward 250, rating +30.
            case 10: {
                headerText.setText("True-False Challenge");
                subHeaderText.setText("Level 10/10");
                infoText.setText(Html.fromHtml(
                "&#8226;Answer 50 correct sums.<br/>"+
                "&#8226;You have 90 seconds.<br/>"+
                "&#8226;Wrong answer = -3 secs.<br/>"+
                "&#8226;Question Type: mixed<br/>"+
                "&#8226;Difficulty Level: 5<br/><br/>"+
                "&#8226;Reward: 250 points<br />"+
                "&#8226;Rating: +30"
                ));

                break;
            }



        }
    }

}
