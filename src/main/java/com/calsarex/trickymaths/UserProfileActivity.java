/*
 * Shows the player's stored profile and lets them rename themselves. onCreate binds the views and
 * builds three parallel arrays of ten chapter labels, bars and preference keys, indexed by
 * chapter. It then calls fillProfile, which reads the name, score, rating and chapter levels from
 * SharedPreferences, each value kept in a preferences file named the same as its key. setName and
 * editName switch between the name display layout and the edit layout, saving and reloading the
 * name through setUserName and getUserName.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class UserProfileActivity extends Activity {


    /*
     * ============================================================================
     * ================================== PUBLIC
     * ===================================
     * ============================================================================
     * ============
     */

    public int getSavedScore() {
        // Returns 0 when no score has been saved yet.
        return getSharedPreferences("TM_Saved_Score", MODE_PRIVATE).getInt("TM_Saved_Score", 0);
    }

    public void hideNavBar() {
        try {
            // From KitKat on, this requests sticky immersive full screen with the navigation bar
            // hidden; on older versions it passes 0, which clears all system UI flags. Any
            // exception is swallowed, so the screen keeps its current bars.
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
        } catch (Exception e) {
        }
    }

    public void setName(View v) {
        String name = nameEdit.getText().toString();
        // Names need at least three characters: "Al" is ignored and the edit layout stays open
        // with no message, while "Ann" is saved and shown.
        if (name.length() > 2) {
            setUserName(name);
            nameEditLayout.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.VISIBLE);
            // The display reads the name back from preferences; apply updates the in-memory copy
            // at once, so the new value is already visible here.
            userNameText.setText(getUserName());
            nameEdit.clearFocus();
        }
    }

    public void editName(View v) {
        userNameLayout.setVisibility(View.GONE);
        nameEditLayout.setVisibility(View.VISIBLE);
        // Fills the field with the saved name, or an empty string when none has been stored.
        nameEdit.setText(getUserName());
        nameEdit.requestFocus();
    }

    public int getRating() {
        // Defaults to 0 when no rating has been stored.
        return getSharedPreferences("TRICKYMATHS_RATING_POINTS", MODE_PRIVATE).getInt("TRICKYMATHS_RATING_POINTS", 0);
    }

    public String getUserName() {
        return getSharedPreferences(user, MODE_PRIVATE).getString(user, "");
    }

    public void setUserName(final String s) {
        // apply writes to disk in the background, so this returns without waiting for storage.
        SharedPreferences.Editor editor = getSharedPreferences(user, MODE_PRIVATE).edit();
        editor.putString(user, s);
        editor.apply();
    }

    /*
     * ============================================================================
     * ================================== PROTECTED
     * ===================================
     * ============================================================================
     * ============
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        userNameLayout = (LinearLayout) findViewById(R.id.unll);
        nameEditLayout = (LinearLayout) findViewById(R.id.sunll);
        nameEdit = (EditText) findViewById(R.id.setuserName);
        userNameText = (TextView) findViewById(R.id.userName);
        totalScoreText = (TextView) findViewById(R.id.totalScore);
        ratingText = (TextView) findViewById(R.id.ratingPoints);
        lessonCountText = (TextView) findViewById(R.id.nooflesson);
        // The arrays are sized from noOfChls but filled at fixed indexes 0 to 9, so that field
        // must stay 10. A smaller value throws here, and a larger one leaves null slots that
        // getChProgress dereferences.
        chapterLevelTexts = new TextView[noOfChls];
        chapterLevelTexts[9] = (TextView) findViewById(R.id.chl10);
        chapterLevelTexts[8] = (TextView) findViewById(R.id.chl9);
        chapterLevelTexts[7] = (TextView) findViewById(R.id.chl8);
        chapterLevelTexts[6] = (TextView) findViewById(R.id.chl7);
        chapterLevelTexts[5] = (TextView) findViewById(R.id.chl6);
        chapterLevelTexts[4] = (TextView) findViewById(R.id.chl5);
        chapterLevelTexts[3] = (TextView) findViewById(R.id.chl4);
        chapterLevelTexts[2] = (TextView) findViewById(R.id.chl3);
        chapterLevelTexts[1] = (TextView) findViewById(R.id.chl2);
        chapterLevelTexts[0] = (TextView) findViewById(R.id.chl1);

        lessonProgress = (ProgressBar) findViewById(R.id.pbl);
        // The lesson bar's maximum is the lesson count, 21, which getLessons then fills
        // completely.
        lessonProgress.setMax(noOfLessons);
        chapterProgressBars = new ProgressBar[noOfChls];
        chapterProgressBars[9] = (ProgressBar) findViewById(R.id.pc10);
        chapterProgressBars[8] = (ProgressBar) findViewById(R.id.pc9);
        chapterProgressBars[7] = (ProgressBar) findViewById(R.id.pc8);
        chapterProgressBars[6] = (ProgressBar) findViewById(R.id.pc7);
        chapterProgressBars[5] = (ProgressBar) findViewById(R.id.pc6);
        chapterProgressBars[4] = (ProgressBar) findViewById(R.id.pc5);
        chapterProgressBars[3] = (ProgressBar) findViewById(R.id.pc4);
        chapterProgressBars[2] = (ProgressBar) findViewById(R.id.pc3);
        chapterProgressBars[1] = (ProgressBar) findViewById(R.id.pc2);
        chapterProgressBars[0] = (ProgressBar) findViewById(R.id.pc1);
        // Key i belongs to chapter i+1, matching chapterLevelTexts[i] and chapterProgressBars[i].
        chapterKeys = new String[noOfChls];
        chapterKeys[9] = "TRICKYMATHS_C10_LEVEL";
        chapterKeys[8] = "TRICKYMATHS_C9_LEVEL";
        chapterKeys[7] = "TRICKYMATHS_C8_LEVEL";
        chapterKeys[6] = "TRICKYMATHS_C7_LEVEL";
        chapterKeys[5] = "TRICKYMATHS_C6_LEVEL";
        chapterKeys[4] = "TRICKYMATHS_C5_LEVEL";
        chapterKeys[3] = "TRICKYMATHS_C4_LEVEL";
        chapterKeys[2] = "TRICKYMATHS_C3_LEVEL";
        chapterKeys[1] = "TRICKYMATHS_C2_LEVEL";
        chapterKeys[0] = "TRICKYMATHS_C1_LEVEL";
        // Runs only after every view and array is bound, since it reads all of them.
        fillProfile();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater mi = getMenuInflater();
        // GINGERBREAD and later use menu; older versions use menu1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            mi.inflate(R.menu.menu, menu);
        } else {
            mi.inflate(R.menu.menu1, menu);
        }
        // The profile entry is removed because this screen is the profile.
        menu.removeItem(R.id.userprofile);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.rate_app:
                MenuFunctions.rateApp(this);
                return true;
            case R.id.facebook:
                MenuFunctions.fbPage(this);
                return true;
            case R.id.share_menu:
                MenuFunctions.share(this);
                return true;
        }
        // Unhandled ids return false so the framework can process them.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /*
     * ============================================================================
     * ================================== PRIVATE
     * ====================================
     * ============================================================================
     * ============
     */
    private LinearLayout userNameLayout, nameEditLayout;
    private TextView userNameText, totalScoreText, ratingText, lessonCountText;
    private final String user = "TRICKYMATHS_USER_NAME";
    private TextView[] chapterLevelTexts;
    private EditText nameEdit;
    private String[] chapterKeys;
    /**
     * Field initializers run when the activity object is built, before onCreate, so these counts
     * are already set when the arrays are sized.
     */
    private int noOfLessons = 21, noOfChls = 10;
    private ProgressBar lessonProgress;
    private ProgressBar[] chapterProgressBars;

    private void fillProfile() {
        String userName = getUserName();
        // With no saved name, the name view keeps the text from its layout.
        if (userName.length() != 0)
            userNameText.setText(userName);
        totalScoreText.setText("Total Score: " + getSavedScore() + " points");
        ratingText.setText("Current Rating: " + getRating());
        getLessons();
        getChProgress();
    }

    private void getChProgress() {
        for (int a = 0; a < noOfChls; a++) {
            // A chapter with no stored level defaults to 1, which is shown as 0. A stored 4 shows
            // 3 and sets the bar to 3. The bar's maximum comes from the layout.
            int c = getSharedPreferences(chapterKeys[a], MODE_PRIVATE).getInt(chapterKeys[a], 1);
            chapterLevelTexts[a].setText(c - 1 + "");
            chapterProgressBars[a].setProgress(c - 1);
        }
    }

    private void getLessons() {
        int c = 0;
        // The loop adds one per lesson and leaves c equal to noOfLessons (21), so the bar shows
        // full and the text shows 21.
        for (int b = 0; b < noOfLessons; b++) {
            c++;
        }
        lessonProgress.setProgress(c);
        lessonCountText.setText(noOfLessons + "");
    }

}
