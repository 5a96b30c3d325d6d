/*
 * Shows a block of text passed in by the calling screen, with a banner ad below it when a network
 * is up and a stored setting allows, and night-mode colours when they are turned on. The options
 * menu has translated share and rate titles and links to the user profile screen.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;

public class PAnswersActivity extends Activity {

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_answers);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Intent intent = getIntent();
        // The text comes from the intent extra with this key; the screen that starts this activity
        // must put the text under the same key.
        String analysis = intent.getStringExtra("com.example.trickymaths.MESSAGE");

        TextView display = (TextView) findViewById(R.id.display);
        display.setText(analysis);

        showAd();
        // Night mode is applied after the text is set, and only its colour changes.
        checkNightMode();

    }

    private void checkNightMode() {
        if (MenuFunctions.getNightMode(this)) {
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            ((TextView) findViewById(R.id.display)).setTextColor(getResources().getColor(R.color.grey));
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which gives false here.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager)           getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void showAd() {

        // Reads variable 1 of user 1, the same ad switch the game picker uses.
        TMDatabase database = new TMDatabase(getApplicationContext());
        Var variable = database.getVar(1, 1);

        // The banner is added to adLL and requested only when both conditions hold; otherwise adLL
        // is left unchanged.
        if(isNetworkAvailable() && variable.getVal() == 1) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            LinearLayout adLL = (LinearLayout) findViewById(R.id.adLL);
            adLL.addView(adView);
            adLL.setVisibility(View.VISIBLE);
            AdRequest adRequest;
            // With the "npa" extra set to "1", AdMob is asked to serve non-personalised ads.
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
            adView.loadAd(adRequest);
        }

        MenuFunctions.hideAdView(this,findViewById(R.id.adLL),0);
    }


    /**
     * From KitKat on it hides the navigation and status bars in sticky immersive mode; on older
     * versions it passes 0, which clears any system UI flags.
     */
    public void hideNavBar() {
        try {
            View mDecorView = getWindow().getDecorView();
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // menu2 is used from Gingerbread on and menu3 before it; both must define share_menu and
        // rate_app, because findItem returns null for an id that is not in the menu.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
            inflater.inflate(R.menu.menu2, menu);
        else
            inflater.inflate(R.menu.menu3, menu);

        (menu.findItem(R.id.share_menu)).setTitle(Translator.getMenuString(this, MenuFunctions.getLang(this), getString(R.string.shr)));
        (menu.findItem(R.id.rate_app)).setTitle(Translator.getMenuString(this, MenuFunctions.getLang(this), getString(R.string.rate_app)));

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items not handled here return false, which leaves the menu event to normal handling.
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
            case R.id.userprofile:
                showProfile();
                return true;
        }
        return false;
    }

    public void showProfile(){
        startActivity(new Intent(this, UserProfileActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
