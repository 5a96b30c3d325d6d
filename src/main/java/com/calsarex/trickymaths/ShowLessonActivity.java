/*
 * Shows one lesson's text, picked by the string extra of the starting intent, or the formula book
 * page in a web view, and lets the user pinch to resize the text and share it as a screenshot or
 * as plain text. onCreate applies the saved text size, resolves the extra through showLesson, then
 * loads a banner and maybe an interstitial, both gated by a network check and database value (1,
 * 1). A shared ad counter in MenuFunctions goes up on every onCreate and is reset when an
 * interstitial is shown; loadInterstial sets isStarted, which makes onBackPressed go through
 * displayInterstitial. A share blocked by missing storage permission is remembered in task and
 * resumed from onRequestPermissionsResult.
 */
package com.calsarex.trickymaths;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;
import java.util.ArrayList;
import java.util.Random;

public class ShowLessonActivity extends Activity {
    /**
     * Holds the text last loaded by showLesson.
     */
    private String displayText = "";
    private String heading = "";
    private TextView tv;
    private ScrollView sv, svw;
    private WebView wv;
    private InterstitialAd interstitial;
    private ScaleGestureDetector scaleGestureDetector;
    private String URL = "https://play.google.com/store/apps/details?id=com.example.trickymaths";
    /**
     * share permission
     */
    int task;
    /**
     * Set true only when loadInterstial starts an interstitial load; onBackPressed then routes
     * through displayInterstitial, which clears it.
     */
    boolean isStarted = false;
    /**
     * Multiplier from MenuFunctions.getSizeFactor, applied to original_size when the activity
     * opens.
     */
    float factor = 1.0f;
    /**
     * Text size of the layout in pixels, read before any scaling.
     */
    float original_size;
    private AdView ad;
    RelativeLayout relativeLayout;
    /**
     * Hex colour strings; checkNightMode swaps red and dark_blue for lighter values when night
     * mode is on.
     */
    String red, dark_green, green, pink, purple, brown, dark_blue, blue, black;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_lesson);
        scaleGestureDetector = new ScaleGestureDetector(this, new
                simpleOnScaleGestureListener());
        // Each lesson opened adds one to the shared counter; interstitials load and show only once
        // it exceeds 3, e.g. after a reset to 0 the fourth lesson opened brings it to 4.
        MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this) + 1);
        relativeLayout =  findViewById(R.id.lessonsLL);
        dark_blue = "#0048E8";
        blue = "#4B00EB";
        green = "#3edc00";
        dark_green = "#00C853";
        red = "#D92929";
        pink = "#DC00C2";
        purple = "#8E24AA";
        brown = "#D84315";
        black = "#000000";
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MenuFunctions.getSound(ShowLessonActivity.this);
        tv = findViewById(R.id.display);
        wv = findViewById(R.id.displayWeb);
        // getTextSize returns pixels, so the size is set back in COMPLEX_UNIT_PX; e.g. 40px with
        // factor 1.5 gives 60px.
        original_size = tv.getTextSize();
        /**
         * for applying text zoom feature
         */
        factor = MenuFunctions.getSizeFactor(this);


        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, original_size * factor);
        sv = findViewById(R.id.sv);
        svw = findViewById(R.id.svw);
        Intent intent = getIntent();
        String intent_extra = intent.getStringExtra("com.example.trickymaths.MESSAGE");
        // Needs tv and both scroll views found first, since showLesson either sets the text or
        // hides sv and shows the web view.
        showLesson(intent_extra);
        /**
         * for applying text zoom feature
         */
        scaleGestureDetector = new ScaleGestureDetector(this, new
                    simpleOnScaleGestureListener());
        TMDatabase database = new TMDatabase(getApplicationContext());
        // Value 1 of var (1, 1) enables ads; any other value leaves the banner unloaded, and
        // loadInterstial checks the same value again.
        Var v = database.getVar(1, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Load the adView.
            if (isNetworkAvailable() && v.getVal() == 1) {
                //insert add here
                ad = new AdView(this);
                ad.setAdSize(AdSize.BANNER);
                ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                LinearLayout adLL = findViewById(R.id.adLL);
                adLL.addView(ad);
                // The ad container is made visible only after the banner is added to it.
                adLL.setVisibility(View.VISIBLE);
                /*
                 * Loads NPA ad request or normal one depending on user settings
                 */
                AdRequest adRequest;
                // With the user's non-personalised setting on, the request carries "npa" = "1" as
                // AdMob adapter extras, which asks for non-personalised ads.
                if (MenuFunctions.isAdsNPA(this)) {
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
        }
        // Closed once the value has been checked; loadInterstial opens its own database.
        database.closeDB();

        // Runs after the counter increment above, so it sees this lesson's count.
        loadInterstial();
        checkNightMode();
        MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 2);
    }

    private void checkNightMode() {
        // Swaps the backgrounds, share button and lesson text colours for the night theme; with
        // night mode off the layout's own look stays.
        if (MenuFunctions.getNightMode(ShowLessonActivity.this)) {
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            findViewById(R.id.bg_TV).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            TextView display=(TextView)findViewById(R.id.display);
            Button b1=(Button)findViewById(R.id.shareButton);
            b1.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
            b1.setTextColor(getResources().getColor(R.color.black_100));
            display.setTextColor(getResources().getColor(R.color.white));
            red="#FF6D69";
            dark_blue="#3195d8";
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Every touch goes to the pinch detector, and returning true consumes the event.
        scaleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * simpleOnScaleGestureListener for text zoom
     */
    public class simpleOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each callback multiplies the current size by the step's factor, so steps compound:
            // 40px, then 1.1 twice, gives 48.4px. The new size is not saved, so the next opening
            // starts again from the stored factor.
            float current_size = tv.getTextSize();
            Log.d("TextSizeStart", String.valueOf(current_size));
            float scaleFactor = detector.getScaleFactor();
            Log.d("Factor", String.valueOf(scaleFactor));
            current_size = current_size * scaleFactor;
            Log.d("TextSize", String.valueOf(current_size));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, current_size);
            Log.d("TextSizeEnd", String.valueOf(tv.getTextSize()));
            return true;
        }
    }



    /*
     * To check network availability
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network or it is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu3, menu);
        // Titles are set from string resources, so they follow the device language.
        menu.findItem(R.id.share_menu).setTitle(getString(R.string.shr));
        menu.findItem(R.id.rate_app).setTitle(getString(R.string.rate_app));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.rate_app:
                MenuFunctions.rateApp(ShowLessonActivity.this);
                return true;
            case R.id.userprofile:
                /**
                 * start profile activity
                 */
                showProfile();
                return true;
            case R.id.facebook:
                MenuFunctions.fbPage(ShowLessonActivity.this);
                return true;
            case R.id.share_menu:
                share();
                return true;
            default:
                // Unhandled items return false so default handling can take them.
                return false;
        }
    }

    /**
     * override back button for interstitial ad
     */
    @Override
    public void onBackPressed() {
        // True only when an interstitial load was started in this activity; otherwise back behaves
        // normally.
        if (isStarted) {
            displayInterstitial();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * to display interstitial ad
     */
    public void displayInterstitial() {
        /**
         * if interstitial is not diabled
         */
        if (MenuFunctions.getGame_AD_COUNTER(ShowLessonActivity.this) > 3) {
            // When loaded, the ad is shown and the counter reset, but the activity is not
            // finished, so the user stays on the lesson; the next back press, with isStarted now
            // false, closes it.
            if (interstitial.isLoaded()) {
                interstitial.show();
                /**
                 * restart ad counter
                 */
                MenuFunctions.setGame_AD_COUNTER(this, 0);
            } else {
                // Not loaded yet: the activity closes and the counter is left above 3, so the next
                // lesson tries again.
                finish();
            }
        } else {
            finish();
        }
        // Cleared so that any later back press takes the plain path.
        isStarted = false;
    }

    /**
     * load interstitial ad
     */
    public void loadInterstial() {
        TMDatabase database = new TMDatabase(getApplicationContext());
        Var v = database.getVar(1, 1);
        // Same gate as the banner: a network connection and database value 1.
        if (isNetworkAvailable() && v.getVal() == 1) {
            if (MenuFunctions.getGame_AD_COUNTER(ShowLessonActivity.this) > 3) {
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                AdRequest adRequest;

                /*
                 * Loads NPA ad request or normal one depending on user settings
                 */
                if (MenuFunctions.isAdsNPA(this)) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");

                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else {
                    adRequest = new AdRequest.Builder()
                            .build();
                }
                interstitial.loadAd(adRequest);
                // Set only when a load has actually started, so onBackPressed never reaches
                // displayInterstitial without one.
                isStarted = true;
            }
        }
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * Show/hide formula book
     */
    private void showFormulaBook() {
        sv.setVisibility(View.GONE);
        svw.setVisibility(View.VISIBLE);
        // The text scroll view is hidden and the bundled asset page loaded into the web view
        // instead.
        wv.loadUrl("file:///android_asset/formula_book.html");
    }

    /**
     * share a screenshot of the lesson to other apps
     */
    public void share() {
        // When permissions are missing this returns false after requesting them, and
        // onRequestPermissionsResult calls share again because task is 102.
        if (checkForReadWritePermissions(102)) {
            /**
             * elements which have to be hidden during screen shot creation
             */
            Random r = new Random();
            // A number from 0 to 998, passed to shareScore with the layout and text.
            int rDate = r.nextInt(999);
            ArrayList<View> hideElements = new ArrayList<>();
            // The ad bar, bg_TV and share button are hidden so the screenshot of relativeLayout
            // shows only the lesson, then shown again after.
            hideElements.add(findViewById(R.id.adLL));
            hideElements.add(findViewById(R.id.bg_TV));
            hideElements.add(findViewById(R.id.shareButton));
            MenuFunctions.hideExtra(hideElements);
            MenuFunctions.shareScore(ShowLessonActivity.this, relativeLayout,
                    rDate, "", tv.getText().toString());
            MenuFunctions.showExtra(hideElements);
        }
    }

    /**
     * share a screenshot of the lesson to other apps
     */
    public void share(View view) {
        share();
    }

    public void shareOnG(View view) {
        String text = tv.getText().toString();
        // Takes the first (length / 10) * 4 characters, about 40% rounded down: 95 characters give
        // 9 * 4 = 36; text under 10 characters gives none.
        String textBody = "Learnt this from Tricky Maths android app......\n\n"
                + text.substring(0, ((text.length() / 10) * 4))
                + "...............\n\n"
                + "Download app to learn more... https://play.google.com/store/apps/details?id=com.example.trickymaths";
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.trickymaths");
        i.putExtra(Intent.EXTRA_SUBJECT, "Tricky Maths");
        // Replaces the link stored under the same key above, so the shared text is textBody.
        i.putExtra(Intent.EXTRA_TEXT, textBody);
        startActivity(Intent.createChooser(i, "Share"));
    }

    @Override
    public void onDestroy() {
        // ad is null when no banner was created in onCreate.
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }

    /**
     * hide navigation bar
     */
    public void hideNavBar() {
        try {
            // The immersive flags apply only from KitKat on; older versions get 0, and any
            // exception is ignored.
            getWindow().getDecorView().setSystemUiVisibility(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) : 0);
        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * CHECK IF APP HAS PERMISSION TO READ AND WRITE EXTERNAL STORAGE OR NOT
     *
     * @return boolean- true if permissions granted and false if not granted
     */
    public boolean checkForReadWritePermissions(int task1) {
        // Requests whichever of the two storage permissions are missing, under code 4004, and
        // stores task1 for the result; true only when both are already granted.
        boolean flagRead = checkReadPermission();
        boolean flagWrite = checkWritePermission();
        if (!flagRead && !flagWrite) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 4004);
            task = task1;
            return false;
        } else if (!flagWrite) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 4004);
            task = task1;
            return false;
        } else if (!flagRead) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 4004);
            task = task1;
            return false;
        }
        return true;
    }

    /**
     * CHECKS IF APP IS GRANTED PERMISSION TO READ EXTERNAL STORAGE
     *
     * @return boolean- true if permission granted and false if not granted
     */
    public boolean checkReadPermission() {
        // Below Android M such permissions are granted at install, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {

                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    /**
     * CHECKS IF APP IS GRANTED PERMISSION TO WRITE/MODIFY EXTERNAL STORAGE
     *
     * @return boolean- true if permission granted and false if not granted
     */
    public boolean checkWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {

                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults is empty when the request was cancelled
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && task == 102) {
            share(relativeLayout);
            // Reset so a later permission result does not share again.
            task = -1;
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    protected void onPause() {
        if (ad != null) {
            // The banner is paused and resumed along with the activity so it stops working while
            // the screen is hidden.
            ad.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    protected void onResume() {
        if (ad != null) {
            ad.resume();
        }
        super.onResume();
    }

    /**
     * lesson_name is a lesson file name ("L (n).txt") or, from LearnActivity, a lesson title; a
     * title is turned into its file name. The title of the formula book shows its page instead.
     */
    private void showLesson(String lesson_name) {
        // The formula book title opens the web page rather than a lesson file.
        if (getString(R.string.FB).equals(lesson_name)) {
            showFormulaBook();
            return;
        }
        // The titles in the order of the lesson files: titles[n] is the title of "L (n).txt".
        int[] titles = {R.string.p11, R.string.p12, R.string.p13, R.string.p21, R.string.p22,
                R.string.p23, R.string.p24, R.string.p31, R.string.p32, R.string.p33, R.string.p34,
                R.string.p64, R.string.p14, R.string.p41, R.string.p42, R.string.p43, R.string.p51,
                R.string.p52, R.string.p53, R.string.p61, R.string.p62, R.string.p71, R.string.p72,
                R.string.p73, R.string.p81, R.string.p82, R.string.p83, R.string.p91, R.string.p92,
                R.string.p93, R.string.p101, R.string.p102, R.string.p103, R.string.p111,
                R.string.p112, R.string.p113, R.string.p114, R.string.p121, R.string.p122,
                R.string.p131, R.string.p132, R.string.p141, R.string.p142, R.string.p143,
                R.string.p151, R.string.p152, R.string.p161, R.string.p162, R.string.p163,
                R.string.p164, R.string.p165, R.string.p171, R.string.p172, R.string.p173,
                R.string.p174, R.string.p63, R.string.p181, R.string.p191, R.string.p192,
                R.string.p201, R.string.p202, R.string.p203, R.string.p211, R.string.p212,
                R.string.p221, R.string.p222, R.string.p231, R.string.p232, R.string.p233,
                R.string.p234, R.string.p235};
        // Falls back to the name unchanged, so a value that is already a file name passes through.
        String file = lesson_name;
        for (int n = 0; n < titles.length; n++) {
            // The loop does not stop at a match, so if two titles had the same text the last index
            // would win; e.g. a match at index 3 gives "L (3).txt".
            if (getString(titles[n]).equals(lesson_name)) {
                file = "L (" + n + ").txt";
            }
        }
        // The chosen file name is handed to Lessons.getLesson, and its result is shown.
        displayText = Lessons.getLesson(file);
        tv.setText(displayText);
    }

    public void showProfile() {
        // Opens the profile screen on top of this one; this activity stays on the back stack.
        Intent intent = new Intent(this, UserProfileActivity.class);
        startActivity(intent);
    }

}
