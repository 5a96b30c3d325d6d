/*
 * Builds the training menu: eight collapsible categories, each a header TextView over a
 * LinearLayout that onCreate fills with generated row TextViews. setUPDB must run before the row
 * loops, because the multiplication-table, subtraction and multiply rows read a per-row cost from
 * TMTraining records loaded from TMDatabase for user uid. A row with zero cost shows an arrow and
 * opens TrainingActivity, passing the row's label as an extra. A row with a cost shows a lock and
 * opens either the unlock prompt or the buy-coins prompt; confirming the unlock writes the
 * database and relaunches this activity. The shared flags promptShown and buyPromptShown decide
 * what a tap or a back press closes first.
 */
package com.calsarex.trickymaths;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMTraining;
import com.calsarex.trickymaths.database.Users;

public class TrainingMenuActivity extends AppCompatActivity {

    /**
     * Panel that offers more coins; showBuyPrompt fills buyTV1 with the user's coins and buyTV2
     * with the row's cost before sliding it in.
     */
    LinearLayout buy_prompt;
    TextView buyTV1, buyTV2;
    private Context context;
    /**
     * Container layouts; each one receives the rows generated for its category in onCreate.
     */
    private LinearLayout multiTableLL, addLL, subLL, mulLL, divLL, sqLL, rootLL, perLL;
    /**
     * Category headers; tapping one toggles all rows under it and swaps its expand/collapse icon.
     */
    private TextView multiTV, addTV, subTV, mulTV, divTV, sqTV, rootTV, perTV;
    /**
     * Per-category labels, sent as the TrainingActivity extra and, for gated rows, inserted into
     * the unlock prompt text. Subtraction and multiply rows display separate string resources
     * while still sending these English keys.
     */
    private String[] multiTableList, addList, subList, mulList, divList, sqList, rootList, perList;
    /**
     * Generated rows, indexed in step with the label arrays and, for gated categories, with the
     * tr_* arrays.
     */
    private TextView[] multiTableTV, addtv, subtv, multv, divtv, sqtv, roottv, pertv;
    /**
     * Expanded state per category. The multiplication-table, subtraction and multiply loops set
     * their flags to true because those rows are created visible; the other categories start
     * collapsed with their rows GONE.
     */
    private boolean multiBool = false, addBool = false, subBool = false, mulBool = false, divBool = false,
            sqBool = false, rootBool = false, perBool = false;
    /**
     * Row counts per category. They size the label, row and record arrays, so each must match the
     * hard-coded assignments. For example, multiTable = 29 covers tables 2 through 30 (index i
     * shows table i + 2), and mul = 6 needs six mulList, mulListText and tr_mul entries.
     */
    private int multiTable = 29, add = 3, sub = 3, mul = 6, div = 11, sq = 4, root = 2, per = 19;
    /**
     * Training id of the last tapped gated row; the prompt's OK handler reloads this record to
     * charge for it.
     */
    private int id;
    /**
     * True while the unlock prompt should be treated as open; row taps and the back press close
     * the prompt instead of acting.
     */
    private boolean promptShown = false;
    /**
     * User id passed to every database read and write here; it stays 1 in this class.
     */
    private int uid = 1;
    /**
     * Horizontal padding in pixels applied to every generated row.
     */
    private int pad = 6;
    /**
     * Records loaded by setUPDB; element i holds the cost and id for row i of the matching
     * category.
     */
    private TMTraining[] tr_mt, tr_mul, tr_sub;
    private TMDatabase db;
    /**
     * True while the buy-coins panel is open, so that the back press hides it before finishing the
     * activity.
     */
    boolean buyPromptShown = false;

    //NIGHT MODE CHECK
    private void checkNightMode() {
        // Only replaces the background when night mode is on; otherwise the layout's own
        // background stays. It calls findViewById, so it works only after setContentView.
        if (MenuFunctions.getNightMode(this)) {
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
        }
    }

    /**
     * Fills in the numbers, for example coins 40 and cost 100 show "40" and "100", then slides the
     * panel in and records that it is open.
     */
    private void showBuyPrompt(int coins, int cost) {
        buyTV1.setText(coins + "");
        buyTV2.setText(cost + "");
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        findViewById(R.id.buy_prompt_ll).startAnimation(anim);
        findViewById(R.id.buy_prompt_ll).setVisibility(View.VISIBLE);
        buyPromptShown = true;
    }


    /**
     * Click handler for the buy panel's "no" choice; it clears both prompt flags right away so
     * that taps and back presses act normally again.
     */
    public void buyPromptNo(View view) {
        promptShown = false;
        buyPromptShown = false;
        final Animation animExit = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
        findViewById(R.id.buy_prompt_ll).startAnimation(animExit);
        // The panel is set to GONE only after 400 ms, so the slide-out animation can play; onTick
        // does nothing and the 100 ms interval has no effect.
        CountDownTimer mCountDown = new CountDownTimer(400, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                findViewById(R.id.buy_prompt_ll).setVisibility(View.GONE);
                buyPromptShown = false;
            }
        }.start();
    }

    /**
     * Empty click handler: any view wired to it in the layout takes the tap with no effect.
     */
    public void doNothing(View view) {
    }

    public void freeCoins(View view) {
        // Opens the free-coins screen, then hides the buy panel at once without animation.
        startActivity(new Intent(TrainingMenuActivity.this, FreeCoinActivity.class));
        try {
            findViewById(R.id.buy_prompt_ll).setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }

    //shop
    public void shop(View view) {
        // Opens the shop, then hides the buy panel at once without animation.
        startActivity(new Intent(TrainingMenuActivity.this, ShopActivity.class));
        try {
            findViewById(R.id.buy_prompt_ll).setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }

    /**
     * On KitKat and later this sets immersive-sticky fullscreen flags that hide the status and
     * navigation bars; on older versions it clears all flags by passing 0.
     */
    public void hideNavBar() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
        } catch (Exception ex) {
        }
    }

    /**
     * Passes straight to the superclass; results from started activities are not used here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes one layer per press, in priority order: the unlock prompt first, then the buy panel,
     * and only when neither is flagged it finishes the activity. Each close waits 400 ms before
     * setting the panel to GONE, so the slide-out animation can play.
     */
    @Override
    public void onBackPressed() {
        if (promptShown) {
            promptShown = false;
            final Animation animExit = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
            findViewById(R.id.prompt_ll).startAnimation(animExit);
            CountDownTimer mCountDown = new CountDownTimer(400, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    findViewById(R.id.prompt_ll).setVisibility(View.GONE);
                    promptShown = false;
                }
            }.start();
        } else {
            if (buyPromptShown) {
                buyPromptShown = false;
                final Animation animExit = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                findViewById(R.id.buy_prompt_ll).startAnimation(animExit);
                CountDownTimer mCountDown = new CountDownTimer(400, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        findViewById(R.id.buy_prompt_ll).setVisibility(View.GONE);
                        promptShown = false;
                    }
                }.start();
            } else {
                finish();
            }
        }
    }

    /**
     * Setup order matters: the database and the tr_* records come first, because the row loops
     * below read costs from them while building the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_training);
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //DB code
        db = new TMDatabase(this);
        // Loads tr_mt, tr_sub and tr_mul, which the multiplication-table, subtraction and multiply
        // loops dereference by index.
        setUPDB();

        // buyTV1 and buyTV2 are the two number fields that showBuyPrompt writes.
        buy_prompt = (LinearLayout) findViewById(R.id.buy_prompt_ll);
        buyTV1 = (TextView) findViewById(R.id.buy_promptTV_2);
        buyTV2 = (TextView) findViewById(R.id.buy_promptTV_3);

        multiTableLL = (LinearLayout) findViewById(R.id.multiTablesLL);
        addLL = (LinearLayout) findViewById(R.id.addLL);
        subLL = (LinearLayout) findViewById(R.id.subtractLL);
        mulLL = (LinearLayout) findViewById(R.id.multiplyLL);
        divLL = (LinearLayout) findViewById(R.id.divisionLL);
        sqLL = (LinearLayout) findViewById(R.id.squareLL);
        rootLL = (LinearLayout) findViewById(R.id.rootsLL);
        perLL = (LinearLayout) findViewById(R.id.percentLL);

        // Makes each category container focusable.
        multiTableLL.setFocusable(true);
        addLL.setFocusable(true);
        subLL.setFocusable(true);
        mulLL.setFocusable(true);
        divLL.setFocusable(true);
        perLL.setFocusable(true);
        sqLL.setFocusable(true);
        rootLL.setFocusable(true);

        multiTV = (TextView) findViewById(R.id.tableTV);
        addTV = (TextView) findViewById(R.id.addTV);
        subTV = (TextView) findViewById(R.id.subTV);
        mulTV = (TextView) findViewById(R.id.multiplyTV);
        divTV = (TextView) findViewById(R.id.divisionTV);
        sqTV = (TextView) findViewById(R.id.squareTV);
        rootTV = (TextView) findViewById(R.id.rootsTV);
        perTV = (TextView) findViewById(R.id.percentTV);
        // Runs after setContentView, because it looks up main_ll.
        checkNightMode();

        // All generated rows share this one params object: full width, height wrapping the
        // content, and margins of 5 px left and right and 3 px top and bottom.
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        childParams.setMargins(5, 3, 5, 3);//left,top,right,bottom

        // The "later" button starts the slide-out but sets GONE in the same step, so the panel
        // disappears at once, with no timer as onBackPressed uses.
        Button promptNoButton = (Button) findViewById(R.id.prompt_later);
        promptNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation animExit = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
                findViewById(R.id.prompt_ll).startAnimation(animExit);
                findViewById(R.id.prompt_ll).setVisibility(View.GONE);
                promptShown = false;
            }
        });

        // Charges for the row whose id was stored on tap: it subtracts the cost from the user's
        // coins and sets the training's cost to 0, then saves both. For example, 150 coins and a
        // cost of 100 leave 50 coins and a cost of 0.
        Button promptYesButton = (Button) findViewById(R.id.prompt_ok);
        promptYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TMTraining temp;
                temp = db.getTraining(id, uid);
                Users user = db.getUser(uid);
                user.setCoins(user.getCoins() - temp.getCost());
                db.updateUsers(user);
                temp.setCost(0);
                db.updateTraining(temp);

                findViewById(R.id.prompt_ll).startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, R.anim.slide_out_left));
                findViewById(R.id.prompt_ll).setVisibility(View.GONE);
                promptShown = false;

                // Relaunches this activity and finishes the current one, so onCreate runs again,
                // rereads the costs and draws the unlocked row with an arrow instead of a lock.
                Intent intent = new Intent(context, TrainingMenuActivity.class);
                startActivity(intent);
                TrainingMenuActivity.this.finish();
            }
        });

        // Each entry first gets an English default, then the switch replaces it with a string
        // resource. Cases 0 to 28 cover every index when multiTable is 29, so the default shows
        // only if the count grows without a new case; for example, i = 5 ends up with multiTable7.
        multiTableList = new String[multiTable];
        for (int i = 0; i < multiTable; i++) {
            multiTableList[i] = "Table of " + (i + 2);
            switch (i) {
                case 0: {
                    multiTableList[i] = getString(R.string.multiTable2);
                    break;
                }
                case 1: {
                    multiTableList[i] = getString(R.string.multiTable3);
                    break;
                }
                case 2: {
                    multiTableList[i] = getString(R.string.multiTable4);
                    break;
                }
                case 3: {
                    multiTableList[i] = getString(R.string.multiTable5);
                    break;
                }
                case 4: {
                    multiTableList[i] = getString(R.string.multiTable6);
                    break;
                }
                case 5: {
                    multiTableList[i] = getString(R.string.multiTable7);
                    break;
                }
                case 6: {
                    multiTableList[i] = getString(R.string.multiTable8);
                    break;
                }
                case 7: {
                    multiTableList[i] = getString(R.string.multiTable9);
                    break;
                }
                case 8: {
                    multiTableList[i] = getString(R.string.multiTable10);
                    break;
                }
                case 9: {
                    multiTableList[i] = getString(R.string.multiTable11);
                    break;
                }
                case 10: {
                    multiTableList[i] = getString(R.string.multiTable12);
                    break;
                }
                case 11: {
                    multiTableList[i] = getString(R.string.multiTable13);
                    break;
                }
                case 12: {
                    multiTableList[i] = getString(R.string.multiTable14);
                    break;
                }
                case 13: {
                    multiTableList[i] = getString(R.string.multiTable15);
                    break;
                }
                case 14: {
                    multiTableList[i] = getString(R.string.multiTable16);
                    break;
                }
                case 15: {
                    multiTableList[i] = getString(R.string.multiTable17);
                    break;
                }
                case 16: {
                    multiTableList[i] = getString(R.string.multiTable18);
                    break;
                }
                case 17: {
                    multiTableList[i] = getString(R.string.multiTable19);
                    break;
                }
                case 18: {
                    multiTableList[i] = getString(R.string.multiTable20);
                    break;
                }
                case 19: {
                    multiTableList[i] = getString(R.string.multiTable21);
                    break;
                }
                case 20: {
                    multiTableList[i] = getString(R.string.multiTable22);
                    break;
                }
                case 21: {
                    multiTableList[i] = getString(R.string.multiTable23);
                    break;
                }
                case 22: {
                    multiTableList[i] = getString(R.string.multiTable24);
                    break;
                }
                case 23: {
                    multiTableList[i] = getString(R.string.multiTable25);
                    break;
                }
                case 24: {
                    multiTableList[i] = getString(R.string.multiTable26);
                    break;
                }
                case 25: {
                    multiTableList[i] = getString(R.string.multiTable27);
                    break;
                }
                case 26: {
                    multiTableList[i] = getString(R.string.multiTable28);
                    break;
                }
                case 27: {
                    multiTableList[i] = getString(R.string.multiTable29);
                    break;
                }
                case 28: {
                    multiTableList[i] = getString(R.string.multiTable30);
                    break;
                }
            }
        }

        // Builds one row per table and adds it to the container, already visible.
        multiTableTV = new TextView[multiTable];
        for (int i = 0; i < multiTable; i++) {
            multiTableTV[i] = new TextView(context);
            multiTableTV[i].setText(multiTableList[i]);
            multiTableTV[i].setTextColor(getResources().getColor(R.color.black_100));
            multiTableTV[i].setTextSize(21);
            multiTableTV[i].setGravity(Gravity.CENTER_VERTICAL);
            multiTableTV[i].setLayoutParams(childParams);
            multiTableTV[i].setPadding(pad, 0, pad, 0);
            // The first row gets no top divider; every later row gets bottom_line in the top slot,
            // which separates it from the row above. The right slot shows an arrow when the cost
            // is 0 and a lock otherwise.
            if (i == 0) {
                if (tr_mt[i].getCost() == 0)
                    multiTableTV[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_next_item, 0);
                else
                    multiTableTV[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lock, 0);
            } else {
                if (tr_mt[i].getCost() == 0)
                    multiTableTV[i].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
                else
                    multiTableTV[i].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bottom_line, R.drawable.lock, 0);
            }
            multiTableLL.addView(multiTableTV[i]);
            multiTableTV[i].setVisibility(View.VISIBLE);
            // Matches the visible rows, so the first header tap collapses them.
            multiBool = true;

            // A final copy of the loop index, so the listener reads the row it was created for.
            final int position = i;
            multiTableTV[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the unlock prompt is flagged open, a row tap only closes it.
                    if (!promptShown) {
                        int cost = tr_mt[position].getCost();
                        // Stored for the prompt's OK handler, which reloads and charges this
                        // record.
                        id = tr_mt[position].getT_id();
                        Users user = db.getUser(uid);
                        if (cost == 0) {
                            Intent intent = new Intent(context, TrainingActivity.class);
                            // TrainingActivity receives the label under this key; for tables it is
                            // the string resource text set above.
                            intent.putExtra("com.example.trickymaths.MESSAGE", multiTableList[position]);
                            startActivity(intent);
                        } else {
                            // Inclusive check: 100 coins for a cost of 100 opens the unlock
                            // prompt, while 99 coins opens the buy panel showing 99 and 100.
                            if (user.getCoins() >= cost) {
                                ((TextView) findViewById(R.id.promptTV_2)).setText(" " + cost);
                                ((TextView) findViewById(R.id.promptTV_1)).setText(getString(R.string.unlock_1) + " \"" + multiTableList[position] + "\" " + getString(R.string.unlock_2));
                                final Animation animEnter = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
                                findViewById(R.id.prompt_ll).startAnimation(animEnter);
                                findViewById(R.id.prompt_ll).setVisibility(View.VISIBLE);
                            } else
                                showBuyPrompt(user.getCoins(), cost);
                        }
                    } else {
                        final Animation animExit = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
                        findViewById(R.id.prompt_ll).startAnimation(animExit);
                        findViewById(R.id.prompt_ll).setVisibility(View.GONE);
                        promptShown = false;
                    }
                }
            });

        }

        // Addition rows are not priced: every row shows an arrow and opens training directly. They
        // start GONE with addBool false.
        addList = new String[add];
        addList[0] = "Addition of 2-digit numbers";
        addList[1] = "Addition of 3-digit numbers";
        addList[2] = "Addition of numbers close to 100";

        addtv = new TextView[add];
        for (int i = 0; i < add; i++) {
            addtv[i] = new TextView(context);
            addtv[i].setText(addList[i]);
            addtv[i].setTextSize(21);
            addtv[i].setTextColor(getResources().getColor(R.color.black_100));
            addtv[i].setGravity(Gravity.CENTER_VERTICAL);
            addtv[i].setLayoutParams(childParams);
            addtv[i].setPadding(pad, 0, pad, 0);
            if (i == 0) {
                addtv[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_next_item, 0);
            } else
                addtv[i].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
            // Added hidden; the addTV header reveals them.
            addLL.addView(addtv[i]);
            addtv[i].setVisibility(View.GONE);

            final int position = i;
            addtv[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens training for this row, passing the English label as the extra.
                    Intent intent = new Intent(context, TrainingActivity.class);
                    intent.putExtra("com.example.trickymaths.MESSAGE", addList[position]);
                    startActivity(intent);
                }
            });
        }

        // Keys sent to TrainingActivity and used in the unlock prompt; the rows display
        // subListText instead.
        subList = new String[sub];
        subList[0] = "Subtract from 100";
        subList[1] = "Subtract from 1000";
        subList[2] = "Subtract from 3-digit number";

        // Display text per row, taken from string resources and kept at the same index as its key
        // in subList.
        String[] subListText;
        subListText = new String[sub];
        subListText[0] = getString(R.string.subList0);
        subListText[1] = getString(R.string.subList1);
        subListText[2] = getString(R.string.subList2);

        subtv = new TextView[sub];
        for (int i = 0; i < sub; i++) {
            subtv[i] = new TextView(context);
            subtv[i].setText(subListText[i]);
            subtv[i].setTextSize(21);
            subtv[i].setTextColor(getResources().getColor(R.color.black_100));
            subtv[i].setGravity(Gravity.CENTER_VERTICAL);
            subtv[i].setLayoutParams(childParams);
            subtv[i].setPadding(pad, 0, pad, 0);
            // Same divider and lock-or-arrow choice as the table rows, using the cost in
            // tr_sub[i].
            if (i == 0) {
                if (tr_sub[i].getCost() == 0)
                    subtv[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_next_item, 0);
                else
                    subtv[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lock, 0);
            } else {
                if (tr_sub[i].getCost() == 0)
                    subtv[i].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
                else
                    subtv[i].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bottom_line, R.drawable.lock, 0);
            }
            subLL.addView(subtv[i]);
            // Subtraction rows start visible, and subBool set to true matches that.
            subtv[i].setVisibility(View.VISIBLE);
            subBool = true;

            final int position = i;
            subtv[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same gating as the table rows: close an open prompt, open training when the
                    // cost is 0, otherwise show the unlock prompt or the buy panel.
                    if (!promptShown) {
                        int cost = tr_sub[position].getCost();
                        id = tr_sub[position].getT_id();
                        Users user = db.getUser(uid);
                        if (cost == 0) {
                            Intent intent = new Intent(context, TrainingActivity.class);
                            // Sends the English key from subList, not the displayed resource text.
                            intent.putExtra("com.example.trickymaths.MESSAGE", subList[position]);
                            startActivity(intent);
                        } else {
                            if (user.getCoins() >= cost) {
                                ((TextView) findViewById(R.id.promptTV_2)).setText(" " + cost);
                                ((TextView) findViewById(R.id.promptTV_1)).setText(getString(R.string.unlock_1) + " \"" + subList[position] + "\" " + getString(R.string.unlock_2));
                                final Animation animEnter = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
                                findViewById(R.id.prompt_ll).startAnimation(animEnter);
                                findViewById(R.id.prompt_ll).setVisibility(View.VISIBLE);
                            } else
                                showBuyPrompt(user.getCoins(), cost);
                        }
                    } else {
                        final Animation animExit = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
                        findViewById(R.id.prompt_ll).startAnimation(animExit);
                        findViewById(R.id.prompt_ll).setVisibility(View.GONE);
                        promptShown = false;
                    }
                }
            });
        }

        // Keys sent to TrainingActivity; mulListText at the same index holds the displayed text.
        mulList = new String[mul];
        mulList[0] = "Multiply by 5";
        mulList[1] = "Multiply by 11";
        mulList[2] = "Multiply by 9";
        mulList[3] = "Multiply by 50";
        mulList[4] = "Multiply by 25";
        mulList[5] = "Multiply by 20";

        // Display strings for the multiply rows, matched to mulList by index.
        String[] mulListText;
        mulListText = new String[mul];
        mulListText[0] = getString(R.string.mulList1);
        mulListText[1] = getString(R.string.mulList9);
        mulListText[2] = getString(R.string.mulList8);
        mulListText[3] = getString(R.string.mulListby50);
        mulListText[4] = getString(R.string.mulListby25);
        mulListText[5] = getString(R.string.mulListby20);

        multv = new TextView[mul];
        for (int i = 0; i < mul; i++) {
            multv[i] = new TextView(context);
            multv[i].setText(mulListText[i]);
            multv[i].setTextSize(21);
            multv[i].setTextColor(getResources().getColor(R.color.black_100));
            multv[i].setGravity(Gravity.CENTER_VERTICAL);
            multv[i].setLayoutParams(childParams);
            multv[i].setPadding(pad, 0, pad, 0);
            // Lock or arrow from tr_mul[i].getCost(), with the first row again lacking the top
            // divider.
            if (i == 0) {
                if (tr_mul[i].getCost() == 0)
                    multv[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_next_item, 0);
                else
                    multv[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lock, 0);
            } else {
                if (tr_mul[i].getCost() == 0)
                    multv[i].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
                else
                    multv[i].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bottom_line, R.drawable.lock, 0);
            }
            mulLL.addView(multv[i]);
            multv[i].setVisibility(View.VISIBLE);
            // Multiply rows start visible, so mulBool begins expanded.
            mulBool = true;

            final int position = i;
            multv[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same cost-based gating as the other priced categories, with costs and ids
                    // from tr_mul.
                    if (!promptShown) {
                        int cost = tr_mul[position].getCost();
                        id = tr_mul[position].getT_id();
                        Users user = db.getUser(uid);
                        if (cost == 0) {
                            Intent intent = new Intent(context, TrainingActivity.class);
                            // Passes the English key from mulList for this row.
                            intent.putExtra("com.example.trickymaths.MESSAGE", mulList[position]);
                            startActivity(intent);
                        } else {
                            if (user.getCoins() >= cost) {
                                ((TextView) findViewById(R.id.promptTV_2)).setText(" " + cost);
                                ((TextView) findViewById(R.id.promptTV_1)).setText(getString(R.string.unlock_1) + " \"" + mulList[position] + "\" " + getString(R.string.unlock_2));
                                final Animation animEnter = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
                                findViewById(R.id.prompt_ll).startAnimation(animEnter);
                                findViewById(R.id.prompt_ll).setVisibility(View.VISIBLE);
                            } else
                                showBuyPrompt(user.getCoins(), cost);
                        }
                    } else {
                        final Animation animExit = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
                        findViewById(R.id.prompt_ll).startAnimation(animExit);
                        findViewById(R.id.prompt_ll).setVisibility(View.GONE);
                        promptShown = false;
                    }
                }
            });
        }

        // Division rows are not priced; they open training directly and start collapsed.
        divList = new String[div];
        divList[0] = "Divide By 5";
        divList[1] = "Divide By 10";
        divList[2] = "Divide By 20";
        divList[3] = "Divide By 25";
        divList[4] = "Divide By 50";
        divList[5] = "Divide By 2";
        divList[6] = "Divide By 4";
        divList[7] = "Divide By 0.5";
        divList[8] = "Divide By 0.25";
        divList[9] = "Divide By 0.2";
        divList[10] = "Divide By 0.1";

        divtv = new TextView[div];
        for (int i = 0; i < div; i++) {
            divtv[i] = new TextView(context);
            divtv[i].setText(divList[i]);
            divtv[i].setTextSize(21);
            divtv[i].setTextColor(getResources().getColor(R.color.black_100));
            divtv[i].setGravity(Gravity.CENTER_VERTICAL);
            divtv[i].setLayoutParams(childParams);
            divtv[i].setPadding(pad, 0, pad, 0);
            if (i == 0) {
                divtv[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_next_item, 0);
            } else
                divtv[i].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
            // Added hidden, to be shown by a tap on the divTV header.
            divLL.addView(divtv[i]);
            divtv[i].setVisibility(View.GONE);

            final int position = i;
            divtv[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrainingActivity.class);
                    intent.putExtra("com.example.trickymaths.MESSAGE", divList[position]);
                    startActivity(intent);
                }
            });
        }

        // Square rows are not priced and start collapsed.
        sqList = new String[sq];
        sqList[0] = "Square of number ending with 5";
        sqList[1] = "Square of number close to 100";
        sqList[2] = "Square of number close to 50";
        sqList[3] = "Square of 2-digit number";

        sqtv = new TextView[sq];
        for (int i = 0; i < sq; i++) {
            sqtv[i] = new TextView(context);
            sqtv[i].setText(sqList[i]);
            sqtv[i].setTextSize(21);
            sqtv[i].setTextColor(getResources().getColor(R.color.black_100));
            sqtv[i].setGravity(Gravity.CENTER_VERTICAL);
            sqtv[i].setLayoutParams(childParams);
            sqtv[i].setPadding(pad, 0, pad, 0);
            if (i == 0) {
                sqtv[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_next_item, 0);
            } else
                sqtv[i].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
            sqLL.addView(sqtv[i]);
            sqtv[i].setVisibility(View.GONE);

            final int position = i;
            sqtv[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrainingActivity.class);
                    intent.putExtra("com.example.trickymaths.MESSAGE", sqList[position]);
                    startActivity(intent);
                }
            });
        }

        // Root rows are not priced and start collapsed.
        rootList = new String[root];
        rootList[0] = "Square root of perfect squares";
        rootList[1] = "Cube root of perfect cubes";

        roottv = new TextView[root];
        for (int i = 0; i < root; i++) {
            roottv[i] = new TextView(context);
            roottv[i].setText(rootList[i]);
            roottv[i].setTextSize(21);
            roottv[i].setTextColor(getResources().getColor(R.color.black_100));
            roottv[i].setGravity(Gravity.CENTER_VERTICAL);
            roottv[i].setLayoutParams(childParams);
            roottv[i].setPadding(pad, 0, pad, 0);
            if (i == 0) {
                roottv[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_next_item, 0);
            } else
                roottv[i].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
            rootLL.addView(roottv[i]);
            roottv[i].setVisibility(View.GONE);

            final int position = i;
            roottv[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrainingActivity.class);
                    intent.putExtra("com.example.trickymaths.MESSAGE", rootList[position]);
                    startActivity(intent);
                }
            });
        }

        // Percentage labels, shown as-is and also sent as the training extra; these rows are not
        // priced and start collapsed.
        perList = new String[per];
        perList[0] = "10%";
        perList[1] = "20%";
        perList[2] = "25%";
        perList[3] = "50%";
        perList[4] = "1%";
        perList[5] = "2%";
        perList[6] = "2.5%";
        perList[7] = "5%";
        perList[8] = "15%";
        perList[9] = "40%";
        perList[10] = "90%";
        perList[11] = "150%";
        perList[12] = "200%";
        perList[13] = "250%";
        perList[14] = "75%";
        perList[15] = "0.1%";
        perList[16] = "0.5%";
        perList[17] = "0.2%";
        perList[18] = "0.25%";

        pertv = new TextView[per];
        for (int i = 0; i < per; i++) {
            pertv[i] = new TextView(context);
            pertv[i].setText(perList[i]);
            pertv[i].setTextSize(21);
            pertv[i].setTextColor(getResources().getColor(R.color.black_100));
            pertv[i].setGravity(Gravity.CENTER_VERTICAL);
            pertv[i].setLayoutParams(childParams);
            pertv[i].setPadding(pad, 0, pad, 0);
            if (i == 0) {
                pertv[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_next_item, 0);
            } else
                pertv[i].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
            // Added hidden; the perTV header toggles them.
            perLL.addView(pertv[i]);
            pertv[i].setVisibility(View.GONE);

            final int position = i;
            pertv[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrainingActivity.class);
                    intent.putExtra("com.example.trickymaths.MESSAGE", perList[position]);
                    startActivity(intent);
                }
            });
        }

        // Toggle: when expanded, it hides every row and shows the expand icon; otherwise it shows
        // every row and shows the collapse icon. Tables start expanded, so the first tap collapses
        // them.
        multiTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiBool) {
                    for (int i = 0; i < multiTable; i++)
                        multiTableTV[i].setVisibility(View.GONE);
                    multiTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand, 0, 0, 0);
                    multiBool = false;
                } else {
                    for (int i = 0; i < multiTable; i++)
                        multiTableTV[i].setVisibility(View.VISIBLE);
                    multiTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse, 0, 0, 0);
                    multiBool = true;
                }
            }
        });

        // Same toggle for addition; addBool starts false, so the first tap expands the rows.
        addTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addBool) {
                    for (int i = 0; i < add; i++)
                        addtv[i].setVisibility(View.GONE);
                    addTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand, 0, 0, 0);
                    addBool = false;
                } else {
                    for (int i = 0; i < add; i++)
                        addtv[i].setVisibility(View.VISIBLE);
                    addTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse, 0, 0, 0);
                    addBool = true;
                }
            }
        });

        // Same toggle for subtraction, which starts expanded.
        subTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subBool) {
                    for (int i = 0; i < sub; i++)
                        subtv[i].setVisibility(View.GONE);
                    subTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand, 0, 0, 0);
                    subBool = false;
                } else {
                    for (int i = 0; i < sub; i++)
                        subtv[i].setVisibility(View.VISIBLE);
                    subTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse, 0, 0, 0);
                    subBool = true;
                }
            }
        });

        // Same toggle for multiply, which starts expanded.
        mulTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mulBool) {
                    for (int i = 0; i < mul; i++)
                        multv[i].setVisibility(View.GONE);
                    mulTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand, 0, 0, 0);
                    mulBool = false;
                } else {
                    for (int i = 0; i < mul; i++)
                        multv[i].setVisibility(View.VISIBLE);
                    mulTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse, 0, 0, 0);
                    mulBool = true;
                }
            }
        });

        // Same toggle for division, which starts collapsed.
        divTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (divBool) {
                    for (int i = 0; i < div; i++)
                        divtv[i].setVisibility(View.GONE);
                    divTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand, 0, 0, 0);
                    divBool = false;
                } else {
                    for (int i = 0; i < div; i++)
                        divtv[i].setVisibility(View.VISIBLE);
                    divTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse, 0, 0, 0);
                    divBool = true;
                }
            }
        });

        // Same toggle for squares, which starts collapsed.
        sqTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sqBool) {
                    for (int i = 0; i < sq; i++)
                        sqtv[i].setVisibility(View.GONE);
                    sqTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand, 0, 0, 0);
                    sqBool = false;
                } else {
                    for (int i = 0; i < sq; i++)
                        sqtv[i].setVisibility(View.VISIBLE);
                    sqTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse, 0, 0, 0);
                    sqBool = true;
                }
            }
        });

        // Same toggle for roots, which starts collapsed.
        rootTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rootBool) {
                    for (int i = 0; i < root; i++)
                        roottv[i].setVisibility(View.GONE);
                    rootTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand, 0, 0, 0);
                    rootBool = false;
                } else {
                    for (int i = 0; i < root; i++)
                        roottv[i].setVisibility(View.VISIBLE);
                    rootTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse, 0, 0, 0);
                    rootBool = true;
                }
            }
        });

        // Same toggle for percentages, which starts collapsed.
        perTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (perBool) {
                    for (int i = 0; i < per; i++)
                        pertv[i].setVisibility(View.GONE);
                    perTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand, 0, 0, 0);
                    perBool = false;
                } else {
                    for (int i = 0; i < per; i++)
                        pertv[i].setVisibility(View.VISIBLE);
                    perTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse, 0, 0, 0);
                    perBool = true;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the share, Facebook page and rate items from menu1; returning true shows the menu.
        getMenuInflater().inflate(R.menu.menu1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item delegates to MenuFunctions and returns true; any other id returns
        // false, which leaves the item to default processing.
        switch (item.getItemId()) {
            case R.id.share_menu: {
                MenuFunctions.share(this);
                return true;
            }
            case R.id.facebook: {
                MenuFunctions.fbPage(this);
                return true;
            }
            case R.id.rate_app: {
                MenuFunctions.rateApp(this);
                return true;
            }
        }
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

    /**
     * Loads one training record per priced row for user uid. Table row i uses training id i + 2
     * (ids 2 to 30), subtraction uses ids 31 to 33 and multiply uses ids 34 to 39. The array sizes
     * come from the count fields, so changing a count also means adding or removing lines here.
     */
    public void setUPDB() {
        tr_mt = new TMTraining[multiTable];
        tr_mt[0] = db.getTraining(2, uid);
        tr_mt[1] = db.getTraining(3, uid);
        tr_mt[2] = db.getTraining(4, uid);
        tr_mt[3] = db.getTraining(5, uid);
        tr_mt[4] = db.getTraining(6, uid);
        tr_mt[5] = db.getTraining(7, uid);
        tr_mt[6] = db.getTraining(8, uid);
        tr_mt[7] = db.getTraining(9, uid);
        tr_mt[8] = db.getTraining(10, uid);
        tr_mt[9] = db.getTraining(11, uid);
        tr_mt[10] = db.getTraining(12, uid);
        tr_mt[11] = db.getTraining(13, uid);
        tr_mt[12] = db.getTraining(14, uid);
        tr_mt[13] = db.getTraining(15, uid);
        tr_mt[14] = db.getTraining(16, uid);
        tr_mt[15] = db.getTraining(17, uid);
        tr_mt[16] = db.getTraining(18, uid);
        tr_mt[17] = db.getTraining(19, uid);
        tr_mt[18] = db.getTraining(20, uid);
        tr_mt[19] = db.getTraining(21, uid);
        tr_mt[20] = db.getTraining(22, uid);
        tr_mt[21] = db.getTraining(23, uid);
        tr_mt[22] = db.getTraining(24, uid);
        tr_mt[23] = db.getTraining(25, uid);
        tr_mt[24] = db.getTraining(26, uid);
        tr_mt[25] = db.getTraining(27, uid);
        tr_mt[26] = db.getTraining(28, uid);
        tr_mt[27] = db.getTraining(29, uid);
        tr_mt[28] = db.getTraining(30, uid);

        tr_sub = new TMTraining[sub];
        tr_sub[0] = db.getTraining(31, uid);
        tr_sub[1] = db.getTraining(32, uid);
        tr_sub[2] = db.getTraining(33, uid);

        tr_mul = new TMTraining[mul];
        tr_mul[0] = db.getTraining(34, uid);
        tr_mul[1] = db.getTraining(35, uid);
        tr_mul[2] = db.getTraining(36, uid);
        tr_mul[3] = db.getTraining(37, uid);
        tr_mul[4] = db.getTraining(38, uid);
        tr_mul[5] = db.getTraining(39, uid);
    }
}
