package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

public class TrainingActivity extends Activity {

    String tutStr;
    private int current = 0;
    private int r = 0;

    /**
     * These are the extra keys for the explanation text and the level id sent to
     * TrainingSessionActivity.
     */
    public static String Training = "T_M_TRAINING";
    public static String TrainingLevel = "T_M_TRAINING_Level";

    // Shows the subtraction layout for the given level and fills in the two operands.
    public void subtract(int level) {
        findViewById(R.id.tut_2_RL).setVisibility(View.VISIBLE);
        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
        findViewById(R.id.sumll_2).setVisibility(View.GONE);

        // Any level other than 0, 1 or 2 only switches the containers above and leaves the rows
        // and operands unchanged.
        switch (level) {
            case 0:
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);

                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);

                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                EditText num1_2 = (EditText) findViewById(R.id.num1);
                num1_2.setText("100");
                num1_2.setEnabled(false);
                num1_2.setFocusable(false);
                TextView sign_2 = (TextView) findViewById(R.id.sign);
                sign_2.setText("-");
                EditText num2_2 = (EditText) findViewById(R.id.num2);
                // nextInt(90) + 10 gives 10..99, which always fits the two-digit LengthFilter set
                // just below. The minuend of 100 is fixed and disabled, so only this operand can
                // be edited.
                num2_2.setText("" + ((new Random().nextInt(90)) + 10));
                num2_2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                // Each arrow has an enabled and a disabled view, and exactly one of each pair is
                // shown. The opening step offers no way back.
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                break;
            case 1:
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);

                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);

                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                EditText num1_3 = (EditText) findViewById(R.id.num1);
                num1_3.setText("1000");
                num1_3.setEnabled(false);
                num1_3.setFocusable(false);
                TextView sign_3 = (TextView) findViewById(R.id.sign);
                sign_3.setText("-");
                EditText num2_3 = (EditText) findViewById(R.id.num2);
                // nextInt(900) + 100 gives 100..999, matching the three-digit filter, against a
                // fixed, disabled 1000.
                num2_3.setText("" + ((new Random().nextInt(900)) + 100));
                num2_3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                break;
            case 2:
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);

                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);

                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);

                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);

                // A single Random is shared by the initial values and by every listener created
                // below.
                final Random random = new Random();

                final EditText et = (EditText) findViewById(R.id.num1);
                et.setText("" + (random.nextInt(900) + 100));
                TextView signView2 = (TextView) findViewById(R.id.sign);
                signView2.setText("-");
                final EditText et2 = (EditText) findViewById(R.id.num2);
                // The subtrahend is drawn as nextInt(first - 12) + 12, so it lies in 12..first-1
                // and always starts below the first operand; with first = 100 it falls in 12..99.
                et2.setText("" + (random.nextInt(Integer.parseInt(et.getText().toString()) - 12) + 12));

                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

                // Keeps the first operand three digits long and the second one below it.
                et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (et.getText().toString().equals("")) {
                            et.setText("" + (random.nextInt(900) + 100));
                        }
                        int et_1 = Integer.parseInt(et.getText().toString());

                        if (et2.getText().toString().equals("")) {
                            // The refill uses the first operand before the scaling below, giving a
                            // value in 10..et_1-3. For 450 that is 10..447.
                            et2.setText("" + ((random.nextInt(et_1 - 12)) + 10));
                        }
                        int et2_1 = Integer.parseInt(et2.getText().toString());

                        // A first operand cut to two digits is scaled up once by ten, so 45
                        // becomes 450. The field and et_1 both change so that the comparison below
                        // uses the scaled value.
                        if (et_1 < 100) {
                            et.setText("" + (et_1 * 10));
                            et_1 *= 10;
                        }

                        if (et_1 < et2_1) {
                            // The replacement lies in 10..et_1-6, so for 450 it falls in 10..444
                            // and ends up below the first operand.
                            et2.setText("" + (random.nextInt(et_1 - 15) + 10));
                        }

                    }
                });

                // This listener repeats the first one, so leaving either field restores the same
                // rules.
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (et.getText().toString().equals("")) {
                            et.setText("" + (random.nextInt(900) + 100));
                        }
                        int et_1 = Integer.parseInt(et.getText().toString());

                        if (et2.getText().toString().equals("")) {
                            et2.setText("" + ((random.nextInt(et_1 - 12)) + 10));
                        }
                        int et2_1 = Integer.parseInt(et2.getText().toString());

                        if (et_1 < 100) {
                            et.setText("" + (et_1 * 10));
                            et_1 *= 10;
                        }

                        if (et_1 < et2_1) {
                            et2.setText("" + (random.nextInt(et_1 - 15) + 10));
                        }
                    }
                });

                // Drops the last typed digit when the second operand grows past the first.
                et2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Calling setText here fires this watcher again, so digits keep being
                        // dropped until the value is no longer above the first operand or the
                        // field is empty. With 250 on top, typing 3, 0, 0 gives "300", which is
                        // cut back to "30".
                        String X = et2.getText().toString();
                        // This reads the first operand on every edit of the second, so the first
                        // field must hold digits whenever the second one changes.
                        int xValue = Integer.parseInt(et.getText().toString());
                        // An emptied field is left alone so that parseInt never sees an empty
                        // string.
                        if (!et2.getText().toString().equals("")) {
                            if (xValue < Integer.parseInt(et2.getText().toString())) {
                                String tempX = X.substring(0, X.length() - 1);
                                et2.setText(tempX);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                break;

        }
    }

    // Maps any of a level's buttons to that level's main id and opens the session screen.
    public void trainingSession(View view) {
        int id = view.getId();

        // Each level has four buttons (plain, _100, _locked and _passed), and all of them start
        // the same session. An id outside these groups is passed on unchanged.
        if (id == R.id.t_level1 || id == R.id.t_level1_100 || id == R.id.t_level1_locked || id == R.id.t_level1_passed) {
            id = R.id.t_level1;
        } else if (id == R.id.t_level2 || id == R.id.t_level2_100 || id == R.id.t_level2_locked || id == R.id.t_level2_passed) {
            id = R.id.t_level2;
        } else if (id == R.id.t_level3 || id == R.id.t_level3_100 || id == R.id.t_level3_locked || id == R.id.t_level3_passed) {
            id = R.id.t_level3;
        } else if (id == R.id.t_level4 || id == R.id.t_level4_100 || id == R.id.t_level4_locked || id == R.id.t_level4_passed) {
            id = R.id.t_level4;
        } else if (id == R.id.t_level5 || id == R.id.t_level5_100 || id == R.id.t_level5_locked || id == R.id.t_level5_passed) {
            id = R.id.t_level5;
        } else if (id == R.id.t_level6 || id == R.id.t_level6_100 || id == R.id.t_level6_locked || id == R.id.t_level6_passed) {
            id = R.id.t_level6;
        } else if (id == R.id.t_level7 || id == R.id.t_level7_100 || id == R.id.t_level7_locked || id == R.id.t_level7_passed) {
            id = R.id.t_level7;
        } else if (id == R.id.t_level8 || id == R.id.t_level8_100 || id == R.id.t_level8_locked || id == R.id.t_level8_passed) {
            id = R.id.t_level8;
        } else if (id == R.id.t_level9 || id == R.id.t_level9_100 || id == R.id.t_level9_locked || id == R.id.t_level9_passed) {
            id = R.id.t_level9;
        } else if (id == R.id.t_level10 || id == R.id.t_level10_100 || id == R.id.t_level10_locked || id == R.id.t_level10_passed) {
            id = R.id.t_level10;
        }

        Intent intent = new Intent(TrainingActivity.this, TrainingSessionActivity.class);
        intent.putExtra(Training, tutStr);
        intent.putExtra(TrainingLevel, id);
        startActivity(intent);
    }

}
