package com.calsarex.trickymaths;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

/**
 * Training screen. multiply(int) sets up the multiplication training screen
 * for a chosen exercise: it shows the grid rows, fills in a fixed multiplier and a
 * random first number, and configures the navigation buttons.
 */
public class TrainingActivity extends Activity {

    /**
     * multiply sets this to 1 in every handled case, at the same time as it shows only the
     * disabled previous button.
     */
    private int current = 0;

    /**
     * Inside each case of multiply a local Random also named r shadows this field, so the r used
     * there never refers to this int.
     */
    private int r = 0;

    /**
     * Sets up the training screen for the exercise number in selected. Only 1, 3, 4, 5, 8, 9 and
     * 10 are handled. Any other value changes just the three containers below and leaves the grid,
     * the operands and the buttons as they were.
     */
    public void multiply(int selected) {
        // These three visibility changes run before the switch for every value of selected, so
        // even an unhandled value shows sumll_1 and hides sumll_2.
        findViewById(R.id.tut_2_RL).setVisibility(View.VISIBLE);
        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
        findViewById(R.id.sumll_2).setVisibility(View.GONE);

        switch (selected) {
            // Multiplier 5 with a first number from 100 to 9099. There are five cells per row
            // because the largest product is 9099 × 5 = 45495, five digits.
            case 1: {
                current = 1;
                // Only cells 1 to 5 of each row are set here. Cell 6 is not touched, so one made
                // visible by an earlier call stays visible.
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv5).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                // The fixed multiplier is written first, then the field is disabled and made
                // unfocusable, so num1 is the only operand the user can change.
                et1.setText("5");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                // Declared final so the anonymous focus listener below can capture it. Within this
                // block it shadows the int field r.
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                // nextInt(9000) yields 0 to 8999, so num1 starts between 100 and 9099. That is
                // never more than four digits, which fits the LengthFilter(4) set next.
                et2.setText(r.nextInt(9000) + 100 + "");
                // Caps typed input at four characters, the same width as the largest generated
                // value.
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                // Runs on both gaining and losing focus because hasFocus is ignored. Whenever num1
                // is empty at that moment it gets a fresh random value from the same range, so the
                // field is not left blank after focus moves.
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Only an empty field is refilled. The filter limits length alone, so a
                        // typed value such as 7 or 0 is kept as it is.
                        if ((et2.getText().toString()).equals("")) {
                            et2.setText(r.nextInt(9000) + 100 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                // previous is hidden and its disabled twin shown, while next is shown and its
                // disabled twin hidden. Together with current = 1, this puts the buttons in their
                // first-step state.
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // Multiplier 50 with the same 100 to 9099 range. There are six cells per row because
            // the largest product is 9099 × 50 = 454950.
            case 3: {
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv6).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                et1.setText("50");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                et2.setText(r.nextInt(9000) + 100 + "");
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if ((et2.getText().toString()).equals("")) {
                            et2.setText(r.nextInt(9000) + 100 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // Multiplier 25 with the same 100 to 9099 range. There are six cells per row because
            // the largest product is 9099 × 25 = 227475.
            case 5: {
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv6).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                et1.setText("25");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                et2.setText(r.nextInt(9000) + 100 + "");
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if ((et2.getText().toString()).equals("")) {
                            et2.setText(r.nextInt(9000) + 100 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // Multiplier 20 with the same range. The largest product, 9099 × 20 = 181980, fills
            // the six cells per row.
            case 4: {
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv6).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                et1.setText("20");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                et2.setText(r.nextInt(9000) + 100 + "");
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if ((et2.getText().toString()).equals("")) {
                            et2.setText(r.nextInt(9000) + 100 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // Multiplier 11. Unlike the other cases, the first number always has four digits:
            // nextInt(9000) + 1000 gives 1000 to 9999, and the largest product, 9999 × 11 =
            // 109989, fills six cells.
            case 9: {
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv6).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                et1.setText("11");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                // The lower bound is 1000 here, not 100, so the value always has four digits and
                // matches the four-digit prompt set at tut_tv_1 below.
                et2.setText(r.nextInt(9000) + 1000 + "");
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if ((et2.getText().toString()).equals("")) {
                            // The refill uses the same 1000 to 9999 range as the initial value;
                            // keep the two in step.
                            et2.setText(r.nextInt(9000) + 1000 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.enter_4_digit_no));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // Multiplier 9 with a first number from 10 to 909, and only four cells per row, since
            // 909 × 9 = 8181 is the largest product.
            case 8: {
                current = 1;
                // Cells 5 and 6 are not hidden in this case, so any left visible by an earlier
                // call stay on screen.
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
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                et1.setText("9");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                // nextInt(900) + 10 gives 10 to 909, at most three digits, which matches the
                // LengthFilter(3) set next.
                et2.setText(r.nextInt(900) + 10 + "");
                // A three-character cap, matching the widest value the 10 to 909 range can
                // produce.
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if ((et2.getText().toString()).equals("")) {
                            et2.setText(r.nextInt(900) + 10 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // Multiplier 99 with the same 10 to 909 range. There are five cells per row because
            // the largest product is 909 × 99 = 89991.
            case 10: {
                current = 1;
                // As in case 8, only the cells listed here are set; cell 6 keeps whatever
                // visibility it already had.
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv5).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                et1.setText("99");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                et2.setText(r.nextInt(900) + 10 + "");
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if ((et2.getText().toString()).equals("")) {
                            et2.setText(r.nextInt(900) + 10 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // An unhandled value leaves current, both operands and the navigation buttons
            // unchanged.
            default:
                break;
        }
    }

}
