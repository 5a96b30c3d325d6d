package com.calsarex.trickymaths;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.LeaderboardsClient;
import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;
import com.calsarex.trickymaths.database.Var;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable menu of game cards. Card order in setUpGameCards, the colors array in setUpList and
 * the pager indices in startGame all describe the same sequence, so changing one of them means
 * changing all three.
 */
public class NewGameActivity extends AppCompatActivity {

    public static final String Challenge_ID = "com.calsarex.trickymaths.Challenge";
    public static final String Challenge_REQ_LEVEL = "com.calsarex.trickymaths.Challenge_REQ_LEVEL";
    public static final String Play_ID = "com.calsarex.trickymaths.Play";
    public static final String Inter_AD_Show_Date="com.calsarex.trickymaths.Interstitial_AD_Date";

    private int game_id;
    private boolean isStarted=false,adShown=false;
    private Challenges[] challengeList;
    String LeaderBoardID="";
    boolean leaderBoardDemanded=false;
    private TMDatabase database;
    private int uid=1;
    Users user;

    private boolean promptShown=false,interstitialLoaded=false;

    private AdView adView;
    private InterstitialAd interstitial;

    boolean scoresDemanded = false;
    int counter = 0;
    boolean[] scoreLoaded;
    boolean isDescShown = false;

    ViewPager viewPager;
    GameCardAdapter adapter;
    List<GameCard> gameCards;
    ArgbEvaluator argbEvaluator;

    int currentSelected = 0;

    private GoogleSignInClient mGoogleSignInClient;
    private LeaderboardsClient mLeaderboardsClient;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_2);

        // The description panel starts hidden, which matches isDescShown starting false.
        // onBackPressed relies on the two agreeing.
        findViewById(R.id.gameDescription).setVisibility(View.GONE);

        // Must run after setContentView, because it looks up views in the inflated layout.
        checkNightMode();

        argbEvaluator = new ArgbEvaluator();

        // One flag per slot, all false until a score arrives.
        scoreLoaded = new boolean[22];
        for(int i = 0; i< scoreLoaded.length; i++)
            scoreLoaded[i] = false;

        scoresDemanded = false;

        String lan = MenuFunctions.checkLang(this);
        if(!lan.equals(""))
            MenuFunctions.setLocale(this, lan);

        final Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (mGoogleSignInClient == null) {
            GoogleSignInOptions signInOptions =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
            mGoogleSignInClient = GoogleSignIn.getClient(this, signInOptions);
        }

        // Volume keys on this screen adjust the media stream rather than the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MenuFunctions.getSound(this);

        // Opened here and closed only in goBack, which is the shared exit path of this screen.
        database = new TMDatabase(this);
        user = database.getUser(uid);

        setUpList();

        // Var 1 of this user gates both ad blocks below. Ads load only when its value is 1 and a
        // network is connected.
        Var variable = database.getVar(1, uid);
        //AdMob
        if(isNetworkAvailable() && variable.getVal() == 1) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            LinearLayout adLL = (LinearLayout)findViewById(R.id.adLL);
            adLL.addView(adView);
            adLL.setVisibility(View.VISIBLE);
            AdRequest adRequest;
            // The "npa" extra set to "1" asks AdMob for non-personalized ads.
            if(MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }else{
                adRequest = new AdRequest.Builder()
                        .build();
            }
            adView.loadAd(adRequest);
        }

        if(isNetworkAvailable() && variable.getVal() == 1) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.inter_ad_id));
            AdRequest ad;
            if(MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                ad = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }else{
                ad = new AdRequest.Builder().build();
            }
            interstitial.loadAd(ad);
            isStarted = true;
            // Closing the interstitial is what leaves the screen. displayInterstitial does not
            // call goBack itself when it shows the ad.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    goBack();
                }
            });
            // Set as soon as loading is requested, not when it completes, so displayInterstitial
            // still checks isLoaded before showing.
            interstitialLoaded = true;
        }

        MenuFunctions.hideAdView(this,findViewById(R.id.adLL),1);

    }

    /**
     * Single exit point that closes the database before finishing. Any path that leaves this
     * screen goes through here.
     */
    private void goBack() {
        database.close();
        finish();
    }

    private void checkNightMode() {

        if (MenuFunctions.getNightMode(this)) {

            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));

            // Exceptions while styling the buttons are swallowed. Buttons after the one that
            // failed keep their default background.
            try {
                findViewById(R.id.challenges).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p1).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p2).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p3).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p4).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p5).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p6).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p7).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p8).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p9).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p10).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p11).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p12).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p13).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p14).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p15).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p16).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p17).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p18).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p19).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p20).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
                findViewById(R.id.p21).setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));


            }catch (Exception e){

            }
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, hence the null check.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Reuses the existing list when there is one, so each rebuild in onResume gets freshly built
     * cards. Every card receives the same current-date string.
     */
    private void setUpGameCards(){

        if(gameCards != null)
            gameCards.clear();
        else
            gameCards = new ArrayList<>();

        final String day = MenuFunctions.getCurrentDate();
        // Position in this list is the pager index used by startGame and the index into the colors
        // array in setUpList.
        gameCards.add(new GameCard(this, day, database,5));
        gameCards.add(new GameCard(this, day, database,4));
        gameCards.add(new GameCard(this, day, database,210));
        gameCards.add(new GameCard(this, day, database,11));
        gameCards.add(new GameCard(this, day, database,14));
        gameCards.add(new GameCard(this, day, database,13));
        gameCards.add(new GameCard(this, day, database,19));
        gameCards.add(new GameCard(this, day, database,17));
        gameCards.add(new GameCard(this, day, database,6));
        gameCards.add(new GameCard(this, day, database,7));
        gameCards.add(new GameCard(this, day, database,12));
        gameCards.add(new GameCard(this, day, database,9));
        gameCards.add(new GameCard(this, day, database,1));
        gameCards.add(new GameCard(this, day, database,2));
        gameCards.add(new GameCard(this, day, database,3));
        gameCards.add(new GameCard(this, day, database,10));
        gameCards.add(new GameCard(this, day, database,8));
        gameCards.add(new GameCard(this, day, database,15));
        gameCards.add(new GameCard(this, day, database,16));
        gameCards.add(new GameCard(this, day, database,18));
        gameCards.add(new GameCard(this, day, database,20));
    }

    private void setUpList(){

        setUpGameCards();

        // Parallel to gameCards. The trailing number on each entry is the argument given to the
        // card at the same position.
        final int[] colors = {
                getResources().getColor(R.color.tF_Blue_bg), //5
                getResources().getColor(R.color.brain_twister_bg), //4
                getResources().getColor(R.color.g2048_bg), //210
                getResources().getColor(R.color.arrange_brown_bg), //11
                getResources().getColor(R.color.memory_purple_bg), //14
                getResources().getColor(R.color.match_maker_bg), //13
                getResources().getColor(R.color.addition_master_bg), //19
                getResources().getColor(R.color.missing_signs_bg), //17
                getResources().getColor(R.color.survival_bg), //6
                getResources().getColor(R.color.question_bg), //7
                getResources().getColor(R.color.mol_bg), //12
                getResources().getColor(R.color.sor_bg), //9
                getResources().getColor(R.color.easy_mode_bg), //1
                getResources().getColor(R.color.normal_mode_bg), //2
                getResources().getColor(R.color.hard_mode_bg), //3
                getResources().getColor(R.color.ooo_skyblue_bg), //10
                getResources().getColor(R.color.series_bg), //8
                getResources().getColor(R.color.percentages_bg), //15
                getResources().getColor(R.color.equal_bg), //16
                getResources().getColor(R.color.spot_no_bg), //18
                getResources().getColor(R.color.fill_blanks_bg) //20
        };

        final RelativeLayout gameDescriptionLayout = (RelativeLayout)findViewById(R.id.gameDescription);

        adapter = new GameCardAdapter(gameCards, this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        // Raw pixels, not dp, so the visible edge of neighbouring cards varies with screen
        // density.
        viewPager.setPadding(30,0,30,0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Stored so onResume can restore the page after rebuilding the adapter. During a
                // drag this is the left-hand page, not necessarily the one that settles.
                currentSelected = position;

                // Blends the current page's colour toward the next page's by scroll progress. For
                // example, position 2 with positionOffset 0.5 gives the midpoint of colors[2] and
                // colors[3]. The bounds check keeps position + 1 inside both the adapter and the
                // array, and the last page gets the last colour.
                if( position < adapter.getCount()-1 && position < colors.length - 1 ) {
                    gameDescriptionLayout.setBackgroundColor(
                            (Integer) argbEvaluator.evaluate(
                                    positionOffset,
                                    colors[position],
                                    colors[position + 1]
                            )
                    );
                }
                else
                    gameDescriptionLayout.setBackgroundColor(colors[colors.length - 1]);

            }

            @Override
            public void onPageSelected(int position) {}

        });
    }

    public void crowdyDownload(View view) {
        PackageManager manager = getPackageManager();
        // Null when that package is not installed, in which case the download path is taken.
        Intent intent = manager.getLaunchIntentForPackage("com.calsarex.CrowdySpaceRacer");
        if(intent != null){
            startActivity(intent);
        }else{
            MenuFunctions.downloadcrowdyAPP(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the cards and adapter on every resume, including the first one after onCreate,
        // then returns to the remembered page. Any exception here is swallowed.
        try {
            setUpGameCards();

            adapter = new GameCardAdapter(gameCards, this);

            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentSelected);

        }catch (Exception e){}

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.facebook:
                MenuFunctions.fbPage(this);
                return true;
            case R.id.share_menu:
                MenuFunctions.share(this);
                return true;
            case R.id.rate_app:
                MenuFunctions.rateApp(this);
                return true;
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void hideNavBar() {
        try{
            View mDecorView = getWindow().getDecorView();
            // The immersive flags are used from KitKat on. Older versions get 0, which clears all
            // system UI flags.
            mDecorView.setSystemUiVisibility(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
        }catch (Exception e){

        }
    }

    public void challenges(View view){
        startActivity(new Intent(this, ChallengeMenuActivity.class));
    }

    public void shop(View view) {
        startActivity(new Intent(this, ShopActivity.class));
    }

    public void freeCoins(View view){
        startActivity(new Intent(this, FreeCoinActivity.class));
    }

    public void deductCost(int cost){

        // The new balance is written to the database immediately.
        user.setCoins(user.getCoins() - cost);
        database.updateUsers(user);

    }

    @Override
    public void onBackPressed() {
        // While the description panel is open, back closes it instead of leaving the screen.
        if(isDescShown) {
            hideDesc(findViewById(R.id.gameDescription));
            return;
        }
        displayInterstitial();
    }

    public void displayInterstitial() {

        try {

            if(interstitialLoaded) {

                // The interstitial is shown only once the game ad counter reaches 3, and showing
                // it resets the counter to 0. Below 3, or if the ad has not finished loading, the
                // screen closes directly.
                if(MenuFunctions.getGame_AD_COUNTER(this) >= 3) {

                    if (interstitial.isLoaded()) {
                        interstitial.show();
                        adShown = true;
                        MenuFunctions.setGame_AD_COUNTER(this,0);
                    } else {
                        goBack();
                    }

                }else{
                    goBack();
                }

                isStarted = false;
            }
            else{
                goBack();
            }
        }
        catch(Exception e){
            // Any failure falls back to goBack, so a back press always leaves the screen.
            goBack();
        }
    }

    public void buyPromptNo(View v){
        findViewById(R.id.buy_prompt_ll).setVisibility(View.GONE);
    }

    public void setInetrLastShown(String date){
        // The file name and the key are the same constant. getInterLastShown reads back this same
        // pair.
        SharedPreferences.Editor shared = getSharedPreferences(Inter_AD_Show_Date, Context.MODE_PRIVATE).edit();
        shared.putString(Inter_AD_Show_Date, date);
        shared.apply();
    }

    public String getInterLastShown(){
        SharedPreferences shared = getSharedPreferences(Inter_AD_Show_Date, MODE_PRIVATE);
        String date = (shared.getString(Inter_AD_Show_Date, ""));
        return date;
    }

    public void showDesc(View view) {
        isDescShown = true;
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Always hides the description panel, whatever view is passed in.
     */
    public void hideDesc(View view) {
        isDescShown = false;
        findViewById(R.id.gameDescription).setVisibility(View.GONE);
    }

    public void doNothing(View v){}

    public void startGame(View v){

        // Maps each p button to a pager index, which is a position in gameCards and not the number
        // given to the card. For example, p3 opens index 15, the card built with 10. Unknown ids
        // fall back to the first card.
        switch (v.getId()){

            case R.id.p1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.p2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.p3:
                viewPager.setCurrentItem(15);
                break;
            case R.id.p4:
                viewPager.setCurrentItem(3);
                break;
            case R.id.p5:
                viewPager.setCurrentItem(8);
                break;
            case R.id.p6:
                viewPager.setCurrentItem(9);
                break;
            case R.id.p7:
                viewPager.setCurrentItem(11);
                break;
            case R.id.p8:
                viewPager.setCurrentItem(12);
                break;
            case R.id.p9:
                viewPager.setCurrentItem(13);
                break;
            case R.id.p10:
                viewPager.setCurrentItem(14);
                break;
            case R.id.p11:
                viewPager.setCurrentItem(16);
                break;
            case R.id.p12:
                viewPager.setCurrentItem(10);
                break;
            case R.id.p13:
                viewPager.setCurrentItem(5);
                break;
            case R.id.p14:
                viewPager.setCurrentItem(4);
                break;
            case R.id.p15:
                viewPager.setCurrentItem(17);
                break;
            case R.id.p16:
                viewPager.setCurrentItem(18);
                break;
            case R.id.p17:
                viewPager.setCurrentItem(7);
                break;
            case R.id.p18:
                viewPager.setCurrentItem(19);
                break;
            case R.id.p19:
                viewPager.setCurrentItem(6);
                break;
            case R.id.p20:
                viewPager.setCurrentItem(20);
                break;
            case R.id.p21:
                viewPager.setCurrentItem(2);
                break;
            default:
                viewPager.setCurrentItem(0);
        }

        showDesc(findViewById(R.id.gameDescription));

    }

}
