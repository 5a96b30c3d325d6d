/*
 * Shows a line chart of the player's daily history, which onCreate reads once into dailyActivity
 * as records 1..id for user uid. A spinner whose positions match the opts array picks what to
 * plot. Position 0 draws three question-count series through setUpChart, and positions 1 to 21
 * draw one game's daily best scores through setGameChart. Both chart builders rebuild dates and
 * set the same date formatter, so each point's x value is the index of a day record. An
 * interstitial ad request is sent once in onCreate, and displayInterstitial may show the ad when
 * the back key closes the screen.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calsarex.trickymaths.chart.charts.LineChart;
import com.calsarex.trickymaths.chart.components.AxisBase;
import com.calsarex.trickymaths.chart.components.XAxis;
import com.calsarex.trickymaths.chart.data.Entry;
import com.calsarex.trickymaths.chart.data.LineData;
import com.calsarex.trickymaths.chart.data.LineDataSet;
import com.calsarex.trickymaths.chart.formatter.IAxisValueFormatter;
import com.calsarex.trickymaths.chart.interfaces.datasets.ILineDataSet;
import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Random;

public class ChartActivity extends Activity {

    LineChart chart;
    /**
     * Spinner labels; index k here is the spinner position k that onItemSelected passes to
     * setGameChart, so this order must stay in step with the case numbers there.
     */
    String[] opts;
    /**
     * Per-day totals, game counts and practice counts built by setUpChart; each Entry uses the day
     * index as its x value.
     */
    ArrayList<Entry> no_of_questions;
    ArrayList<Entry> game_questions;
    ArrayList<Entry> practice_questions;
    /**
     * Rebuilt by each setGameChart call, with one entry per day for the chosen game.
     */
    ArrayList<Entry> game_data;
    /**
     * Date label per day index, read by the x-axis formatter and rebuilt by both chart builders
     * before the formatter is set.
     */
    String[] dates;
    Spinner chartOptions;
    /**
     * Day records for user uid, where slot i holds the record with id i+1; its length equals id.
     */
    private DailyActivity dailyActivity[];
    private TMDatabase db;
    private InterstitialAd interstitial;
    /**
     * User id passed to every database read in this class.
     */
    int uid=1;

    /**
     * Number of day records, read from MenuFunctions.getDA_ID; it bounds every loop and the
     * formatter's index check, and zero leaves every series empty.
     */
    int id=0;
    /**
     * isStarted and interstitialLoaded are both set as soon as the ad request is sent, not when
     * the ad has finished loading, which is why displayInterstitial also checks isLoaded().
     */
    boolean isStarted =false, interstitialLoaded =false;

    /**
     * Swaps the root layout background for the night drawable when the night-mode setting is on;
     * otherwise the layout keeps its own background.
     */
    private void checkNightMode() {
        if(MenuFunctions.getNightMode(this))
        {
         findViewById(R.id.main_ll).setBackground(this.getResources().getDrawable(R.drawable.night_mode_bg));
        }
    }

    /**
     * True only when an active network exists and reports connected; a null active network counts
     * as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Plots the daily best score of the game at spinner position 1 to 21, one point per day
     * record, coloured and named for that game. A position outside those cases leaves the series
     * empty, with an empty name and the fallback colour. Any exception is caught, and the chart
     * keeps whatever data it had before.
     */
    private void setGameChart(int position) {
        try{

        // Reset on every call so that switching games does not append to the previous series.
        game_data = new ArrayList<>();
        String name = "";
        // Fallback colour, kept only when no case below matches.
        int color = getResources().getColor(R.color.black_100);
        switch (position)
        {
            case 1: {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getEasy_score()));
                color = getResources().getColor(R.color.easy_mode_stroke);
                name = getString(R.string.easy);
                break;
            }

            case 2:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getNormal_score()));
                name = getString(R.string.normal);
                color = getResources().getColor(R.color.normal_mode_stroke);
                break;
            }

            case 3:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getExpert_score()));
                name = getString(R.string.expert);
                color = getResources().getColor(R.color.hard_mode_stroke);
                break;
            }

            case 4:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getBt_score()));
                name = getString(R.string.bt);
                color = getResources().getColor(R.color.brain_twister_stroke);
                break;
            }

            case 5: {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getTf_score()));
                name = getString(R.string.true_false);
                color = getResources().getColor(R.color.tF_Blue);
                break;
            }

            case 6: {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getSurvival_score()));
                name = getString(R.string.survival);
                color = getResources().getColor(R.color.survival_stroke);
                break;
            }

            case 7: {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getQuestion_score()));
                name = getString(R.string.find_question);
                color = getResources().getColor(R.color.question_stroke);
                break;
            }

            case 8: {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getSeries_score()));
                name = getString(R.string.series);
                color = getResources().getColor(R.color.series_stroke);
                break;
            }
            case 9:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getSor_score()));
                name = getString(R.string.s_o_r);
                color = getResources().getColor(R.color.sor_stroke1);
                break;
            }

            case 10:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getOoo_score()));
                name = getString(R.string.ooo);
                color = getResources().getColor(R.color.ooo_skyblue_stroke);
                break;
            }

            case 11:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getArrange_score()));
                name = getString(R.string.arrange);
                color = getResources().getColor(R.color.arrange_brown_stroke);
                break;
            }

            case 12:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getMol_score()));
                name = getString(R.string.more_or_less);
                color = getResources().getColor(R.color.mol_stroke);
                break;
            }

            case 13:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getMatch_score()));
                name = getString(R.string.match_maker);
                color = getResources().getColor(R.color.match_maker);
                break;
            }

            case 14:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getMemory_score()));
                name = getString(R.string.memory_game);
                color = getResources().getColor(R.color.memory_purple_stroke);
                break;
            }

            case 15:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getPercentages_score()));
                name = getString(R.string.percent);
                color = getResources().getColor(R.color.percentages);
                break;
            }

            case 16:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getEqual_score()));
                name = getString(R.string.equal);
                color = getResources().getColor(R.color.equal);
                break;
            }

            case 17:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getSigns_score()));
                name = getString(R.string.missing_signs);
                color = getResources().getColor(R.color.missing_signs);
                break;
            }

            case 18:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getSpot_score()));
                name = getString(R.string.spot_number);
                color = getResources().getColor(R.color.spot_no);
                break;
            }

            case 19:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getAddition_master_score()));
                name = getString(R.string.addition_master);
                color = getResources().getColor(R.color.addition_master_stroke);
                break;
            }
            case 20:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getBlanks_score()));
                name = getString(R.string.fill_blanks);
                color = getResources().getColor(R.color.fill_blanks_stroke);
                break;
            }
            case 21:
            {
                for (int i = 0; i < id; i++)
                    game_data.add(new Entry(i, dailyActivity[i].getScore_2048()));
                name = getString(R.string.g2048);
                color = getResources().getColor(R.color.g2048_stroke);
                break;
            }
        }

        // The legend reads as the game name, a colon, then the best-scores label.
        String legend = name + " : " + getString(R.string.Best_scores);
        LineDataSet questionDataSet = new LineDataSet(game_data, legend);
        // The filled area under the line takes the same game colour that is set just below.
        questionDataSet.setDrawFilled(true);
        questionDataSet.setLineWidth(3.0f);

        questionDataSet.setColor(color);
        questionDataSet.setFillColor(color);
        questionDataSet.setCircleColor(color);

        ArrayList<String> xAxis = new ArrayList<>();

        for (int i = 0; i < id; i++)
            xAxis.add(dailyActivity[i].getDate());

        XAxis xAxis1 = chart.getXAxis();

        xAxis1.setLabelRotationAngle(-45.0f);
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setDrawGridLines(true);

        // One label per day, but more than ten days is cut to five labels so the rotated dates do
        // not crowd; for example, 7 days give 7 labels and 15 days give 5.
        xAxis1.setLabelCount(id);
        // Granularity 1 keeps labels on whole day indexes when the user zooms in.
        xAxis1.setGranularity(1.0f);
        if(id>10)
            xAxis1.setLabelCount(5);
        // Rebuilt at the current day count so that the formatter's bounds check and this array
        // agree.
        dates = new String[id];
        for (int i = 0; i < id; i++)
            dates[i] = dailyActivity[i].getDate();

        // Maps an x value back to its date. A label shows only for an index inside 0..id-1 whose
        // record id is index+1; for x = 3.0 the record in slot 3 must have id 4 to print dates[3],
        // and otherwise the label is blank.
        xAxis1.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int pos = (int) value;
                return pos>=0 && pos< id && dailyActivity[pos].getId() - 1 == pos?dates[pos]:"";
            }
        });

        chart.getDescription().setEnabled(false);
        // Touch, drag, scaling and pinch zoom let the user move through long histories.
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();

        lineDataSets.add(questionDataSet);

        LineData lineData = new LineData(lineDataSets);
        chart.setData(lineData);
        // Animates the series rising along the y axis over 5000 ms each time a game is picked.
        chart.animateY(5000);
        }catch (Exception e)
        {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
        }

    }

    /**
     * Plots three series per day: total questions in red with a thicker line, game questions in
     * green and practice questions in blue. The axis setup and the date formatter are the same as
     * in setGameChart, so the labels read the same in both views. Exceptions are caught the same
     * way.
     */
    private void setUpChart() {
        try{
        no_of_questions = new ArrayList<>();

        for (int i = 0; i < id; i++)
            no_of_questions.add(new Entry(i, dailyActivity[i].getNo_of_questions()));

        game_questions = new ArrayList<>();

        for (int i = 0; i < id; i++)
            game_questions.add(new Entry(i, dailyActivity[i].getGame_questions()));

        practice_questions = new ArrayList<>();

        for (int i = 0; i < id; i++)
            practice_questions.add(new Entry(i, dailyActivity[i].getPractice_questions()));

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        LineDataSet questionDataSet = new LineDataSet(no_of_questions, getString(R.string.Questions_solved));
        questionDataSet.setDrawFilled(true);
        questionDataSet.setLineWidth(4.0f);

        questionDataSet.setColor(Color.RED);
        questionDataSet.setFillColor(Color.RED);
        questionDataSet.setCircleColor(Color.RED);
        questionDataSet.setCircleRadius(4f);
        lineDataSets.add(questionDataSet);

        LineDataSet game_question_set = new LineDataSet(game_questions, getString(R.string.Game_Questions));
        game_question_set.setDrawFilled(true);
        game_question_set.setLineWidth(2.0f);

        game_question_set.setColor(Color.GREEN);
        game_question_set.setFillColor(Color.GREEN);
        game_question_set.setCircleColor(Color.GREEN);
        game_question_set.setCircleRadius(4f);
        lineDataSets.add(game_question_set);

        LineDataSet practice_question_set = new LineDataSet(practice_questions, getString(R.string.Practice_Questions));
        practice_question_set.setDrawFilled(true);
        practice_question_set.setLineWidth(2.0f);

        practice_question_set.setColor(Color.BLUE);
        practice_question_set.setFillColor(Color.BLUE);
        practice_question_set.setCircleColor(Color.BLUE);
        practice_question_set.setCircleRadius(4f);
        lineDataSets.add(practice_question_set);


        ArrayList<String> xAxis = new ArrayList<>();

        for (int i = 0; i < id; i++)
            xAxis.add(dailyActivity[i].getDate());

        XAxis xAxis1 = chart.getXAxis();

        xAxis1.setLabelRotationAngle(-45.0f);
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setDrawGridLines(true);

        xAxis1.setLabelCount(id);
        xAxis1.setGranularity(1.0f);
        if(id>10)
            xAxis1.setLabelCount(5);
        dates = new String[id];
        for (int i = 0; i < id; i++)
            dates[i] = dailyActivity[i].getDate();

        xAxis1.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int pos = (int) value;
                return pos>=0 && pos< id && dailyActivity[pos].getId() - 1 == pos?dates[pos]:"";
            }
        });

        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        dataSets.add(questionDataSet);
        dataSets.add(game_question_set);
        dataSets.add(practice_question_set);

        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        // Animates along the x axis over 5000 ms, unlike the y-axis animation used for a single
        // game.
        chart.animateX(5000);
        }catch (Exception e)
        {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
        }
    }

    /**
     * Counts back-key exits in a stored counter. While the counter is 2 or less, it is increased
     * and saved. Once it exceeds 2, a loaded ad is shown on a coin flip and the counter resets to
     * 0. Starting from 0, the fourth exit is the first that can show an ad, and the counter stays
     * above 2 until an ad is actually shown.
     */
    public void displayInterstitial() {

        int game_AD_COUNTER = MenuFunctions.getGame_AD_COUNTER(ChartActivity.this);
        // interstitialLoaded is false whenever loadInterstitial skipped the request, and in that
        // case interstitial is still null.
        if(game_AD_COUNTER>2){if(interstitialLoaded){
            Random rand = new Random();
            // A random half chance, so an ad appears on about half of the eligible exits.
            boolean ad_show = rand.nextBoolean();

            if (interstitial.isLoaded() && ad_show) {
                interstitial.show();
                MenuFunctions.setGame_AD_COUNTER(ChartActivity.this,0);
            } }
        } else
        {
            game_AD_COUNTER++;
            MenuFunctions.setGame_AD_COUNTER(ChartActivity.this,game_AD_COUNTER);
        }
    }
    /**
     * Applies immersive sticky full-screen flags on API 19 and above; on older versions it writes
     * 0, which clears the UI flags. Exceptions are ignored, so a failure here never stops the
     * screen.
     */
    public void hideNavBar()
    {
        try {
            int uiOptions = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }catch (Exception e){}
    }

    /**
     * Requests an interstitial only when the network is up and stored variable 1 for this user has
     * value 1. Otherwise interstitial stays null and interstitialLoaded stays false, which keeps
     * displayInterstitial from showing anything.
     */
    public void loadInterstitial()
    {
        db = new TMDatabase(ChartActivity.this);
        Var variable = db.getVar(1, uid);
        if (isNetworkAvailable() && variable.getVal() == 1) {
            // Create the interstitial.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // Create ad request.
            AdRequest adRequest;
            // When the non-personalized-ads setting is on, the request carries the npa=1 network
            // extra for the AdMob adapter, which asks for non-personalized ads.
            if (MenuFunctions.isAdsNPA(this)) {
                Bundle extras = new Bundle();
                extras.putString("npa","1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }
            else{
                adRequest = new AdRequest.Builder().build();
            }

            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
            isStarted = true;
            // Closing the ad needs no action here, because onBackPressed calls finish straight
            // after showing it.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                }
            });
            interstitialLoaded =true;
        }
    }

    @Override
    public void onBackPressed() {
        // The ad check runs before finish, so an ad that is shown appears as the screen closes.
        displayInterstitial();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the spinner, loads every day record and then selects the spinner entry passed in
        // the intent, which triggers the listener and draws the first chart. Any failure in that
        // part is shared as a stack trace through MenuFunctions.share, and the ad and night-mode
        // steps after it run either way.
        super.onCreate(savedInstanceState);
        // The flags are applied before the layout is set, so the screen opens full screen.
        hideNavBar();
        setContentView(R.layout.activity_chart);
        try{
        // 22 entries: the question summary at 0 and one label per game at 1 to 21, matching the
        // cases in setGameChart.
        opts = new String[22];
        opts[0] = getString(R.string.no_of_ques);
        opts[1] = getString(R.string.easy);
        opts[2] = getString(R.string.normal);
        opts[3] = getString(R.string.expert);
        opts[4] = getString(R.string.bt);
        opts[5] = getString(R.string.true_false);
        opts[6] = getString(R.string.survival);
        opts[7] = getString(R.string.find_question);
        opts[8] = getString(R.string.series);
        opts[9] = getString(R.string.s_o_r);
        opts[10] = getString(R.string.ooo);
        opts[11] = getString(R.string.arrange);
        opts[12] = getString(R.string.more_or_less);
        opts[13] = getString(R.string.match);
        opts[14] = getString(R.string.memory_game);
        opts[15] = getString(R.string.percent);
        opts[16] = getString(R.string.equal);
        opts[17] = getString(R.string.missing_signs);
        opts[18] = getString(R.string.spot_number);
        opts[19] = getString(R.string.addition_master);
        opts[20] = getString(R.string.fill_blanks);
        opts[21]=getString(R.string.g2048);



        chartOptions = (Spinner) findViewById(R.id.chartOptions);
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, opts);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        chartOptions.setAdapter(mAdapter);

        chart = (LineChart) findViewById(R.id.chart);

        db = new TMDatabase(getApplicationContext());
        id = MenuFunctions.getDA_ID(ChartActivity.this);
        // Record ids start at 1, so slot i reads record i+1; the formatter's id check relies on
        // this.
        dailyActivity = new DailyActivity[id];
        for (int i = 0; i < id; i++)
            dailyActivity[i] = db.getDailyActivity(i + 1,uid);

        chartOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the question summary; every other position goes straight to
                // setGameChart as its case number.
                if (position == 0)
                    setUpChart();
                else
                    setGameChart(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the chart falls back to the question summary.
                setUpChart();

            }
        });

        // The caller may pass the game to open; when the extra is missing, the value is 0, which
        // is the summary chart.
        int gameId = getIntent().getIntExtra("TM_GAME_ID_CHARTS",0);
        // The value 210 is turned into 21, the last spinner position.
        if(gameId==210)
            gameId=21;
        // Setting the selection fires onItemSelected, which draws the chart for that position.
        chartOptions.setSelection(gameId);
        }catch (Exception e)
        {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            MenuFunctions.share(ChartActivity.this,errors.toString());
        }
        // Runs after the try block, so the ad request and the night-mode check still happen when
        // chart setup fails.
        loadInterstitial();
        checkNightMode();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies the full-screen flags each time window focus changes, and onResume does the
        // same on return to the screen.
        super.onWindowFocusChanged(hasFocus);
        hideNavBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideNavBar();
    }

}
