package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

/**
 * This activity walks the user through multiplication tricks one step at a time on a grid of cells
 * named rowN_tvM. Row 1 holds the number, row 2 the multiplier, row 3 the first result, row 4 a
 * second operand or the carries, and row 5 the answer. Cell tv1 is always the units column, so
 * numbers are written starting from their last digit.
 */
public class TrainingActivity extends Activity {

    // Current step on-screen for each lesson (1-based).
    private int current = 0;

    // Digit carries and working values shared across steps.
    private int x = 0, y = 0, z = 0;
    /**
     * Carries of the ×11 lesson, each 0 or 1: c3 from d + c, c2 from c + b, and c1 from b + a.
     * Step 6 folds a passed-on carry into c2 and c3.
     */
    private int c1 = 0, c2 = 0, c3 = 0;
    /**
     * num1 holds the intermediate result that later steps divide, multiply or subtract from. num2
     * keeps the original number in the ×9 and ×99 lessons.
     */
    private int num1 = 0, num2 = 0;
    /**
     * In the ×11 lesson, d is the leftmost digit and a the units digit. In the ×5, ×50, ×20 and
     * ×25 lessons, a is the thousands digit of the padded input.
     */
    private int a = 0, b = 0, c = 0, d = 0;

    /**
     * Advances the selected multiplication tutorial by one step.
     */
    public void mulNext(int number) {
        // These two captions show the instruction for the current step and its worked arithmetic.
        TextView tut_tv_1 = (TextView) findViewById(R.id.tut_tv_1);
        TextView tut_tv_2 = (TextView) findViewById(R.id.tut_tv_2);
        // number selects the lesson. Only 1, 3, 4, 5, 8, 9 and 10 are handled, and any other value
        // does nothing. Each lesson looks up its own cells because the grid widths differ: four
        // columns for ×9, five for ×5 and ×99, and six for ×50, ×20, ×25 and ×11.
        switch (number) {
            case 1: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row1_tv5 = (TextView) findViewById(R.id.row1_tv5);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row2_tv5 = (TextView) findViewById(R.id.row2_tv5);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row3_tv5 = (TextView) findViewById(R.id.row3_tv5);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row4_tv5 = (TextView) findViewById(R.id.row4_tv5);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                TextView row5_tv5 = (TextView) findViewById(R.id.row5_tv5);

                // Steps must run in the order 1, 2, 3. Each later step reads num1, which only step
                // 1 sets, so a step cannot be shown on its own.
                switch (current) {
                    case 1: {
                        // Clearing focus first lets getCurrentFocus return whichever view took
                        // focus next, and the keyboard is hidden against that view's window. Both
                        // try blocks make the hide best-effort: any failure is dropped and the
                        // step still runs.
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        // This hides the input panel and shows the worked grid before the number
                        // is read.
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);
                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        String numbere = num1_et.getText().toString();
                        // The input is left-padded with zeros to at least four characters, so
                        // charAt(0) to charAt(3) can read the thousands, hundreds, tens and units
                        // digits. An empty field gets a random number of 10 to 99, and two zeros
                        // bring it to four characters.
                        if (numbere.length() == 0) {
                            numbere = "" + (new Random().nextInt(90) + 10);
                            num1_et.setText(numbere);
                            // The value is read back from the field after it is set, so the grid
                            // uses the same text the field shows.
                            numbere = "00" + num1_et.getText().toString();
                        } else if (numbere.length() == 1) {
                            numbere = "000" + numbere;
                        } else if (numbere.length() == 2) {
                            numbere = "00" + numbere;
                        } else if (numbere.length() == 3) {
                            numbere = "0" + numbere;
                        }
                        // a is the thousands digit, z the hundreds, y the tens and x the units.
                        // Example 47: the padded text is "0047", so a = 0, z = 0, y = 4, x = 7.
                        a = Integer.parseInt("" + numbere.charAt(0));
                        z = Integer.parseInt("" + numbere.charAt(1));
                        y = Integer.parseInt("" + numbere.charAt(2));
                        x = Integer.parseInt("" + numbere.charAt(3));
                        row1_tv1.setText("" + x);
                        // Padding zeros show as blank cells. A digit is hidden only when it and
                        // every digit to its left are zero, so 1005 keeps both inner zeros. The
                        // units digit is always shown, even when it is 0.
                        if (y == 0 && z == 0 && a == 0) {
                            row1_tv2.setText("");
                        } else {
                            row1_tv2.setText("" + y);
                        }
                        if (z == 0 && a == 0)
                            row1_tv3.setText("");
                        else
                            row1_tv3.setText("" + z);
                        if (a == 0)
                            row1_tv4.setText("");
                        else
                            row1_tv4.setText("" + a);
                        row2_tv1.setText("5");
                        row2_tv4.setText("\u00d7");
                        // Rows 3 to 5 are reset to a space, so no digit from an earlier run stays
                        // in a cell that this run leaves unused.
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row3_tv5.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row4_tv5.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        row5_tv5.setText(" ");
                        // num1 is parsed from the whole padded string, so leading zeros drop out.
                        // Integer.parseInt accepts only decimal digits, and a
                        // NumberFormatException is not caught here.
                        num1 = Integer.parseInt(numbere);
                        // ×5 is taught as ×10 followed by ÷2. Example 47: num1 = 470, then 470 ÷ 2
                        // = 235 = 47 × 5. Inputs up to 9999 give at most 99990, five digits, which
                        // fits the five cells of this grid.
                        num1 = num1 * 10;
                        String num3 = "" + num1;
                        // Digits go in right to left, with the last character in tv1, so the
                        // product lines up by place value under row 1. Example "470": tv1 = 0, tv2
                        // = 7, tv3 = 4. Any input from 1 to 9999 gives 2 to 5 digits here.
                        if (num3.length() == 2) {
                            row3_tv1.setText("" + num3.charAt(1));
                            row3_tv2.setText("" + num3.charAt(0));
                        } else if (num3.length() == 3) {
                            row3_tv1.setText("" + num3.charAt(2));
                            row3_tv2.setText("" + num3.charAt(1));
                            row3_tv3.setText("" + num3.charAt(0));
                        } else if (num3.length() == 4) {
                            row3_tv1.setText("" + num3.charAt(3));
                            row3_tv2.setText("" + num3.charAt(2));
                            row3_tv3.setText("" + num3.charAt(1));
                            row3_tv4.setText("" + num3.charAt(0));
                        } else if (num3.length() == 5) {
                            row3_tv1.setText("" + num3.charAt(4));
                            row3_tv2.setText("" + num3.charAt(3));
                            row3_tv3.setText("" + num3.charAt(2));
                            row3_tv4.setText("" + num3.charAt(1));
                            row3_tv5.setText("" + num3.charAt(0));
                        }
                        tut_tv_1.setText(getString(R.string.mul_no_by_10));
                        // num1 / 10 is exact and gives back the input as a plain number, so
                        // padding zeros do not appear in the caption.
                        tut_tv_2.setText((num1 / 10) + " \u00d7 10 = " + num1);
                        // Rows 1 and 2 go back to black and row 3, the new result of this step,
                        // turns blue. Every step below marks its active row the same way.
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv5.setTextColor(getResources().getColor(R.color.blue));

                        // After step 1 there is a step to return to, so the previous button
                        // replaces its disabled form.
                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 shows the divisor under the highlighted ×10 result.
                    case 2: {
                        tut_tv_1.setText(getString(R.string.divide_by_2));
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // The ÷ sign goes in the operator cell and the 2 in the units column, the
                        // same layout the multiplier uses in row 2.
                        row4_tv4.setText("\u00f7");
                        row4_tv1.setText("2");
                        current++;
                        break;
                    }
                    // Step 3 draws the final answer in row 5 in the answer colour.
                    case 3: {
                        tut_tv_1.setText(getString(R.string.final_answer));
                        // num1 is a multiple of 10 and therefore even, so num1 / 2 is exact and
                        // equals the input × 5.
                        tut_tv_2.setText(num1 + " \u00f7 2 = " + (num1 / 2));
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                        // The quotient is at most 99990 / 2 = 49995, five digits. It is drawn
                        // right to left, like row 3.
                        String numbere = "" + (num1 / 2);
                        if (numbere.length() == 1) {
                            row5_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row5_tv1.setText("" + numbere.charAt(1));
                            row5_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row5_tv1.setText("" + numbere.charAt(2));
                            row5_tv2.setText("" + numbere.charAt(1));
                            row5_tv3.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 4) {
                            row5_tv1.setText("" + numbere.charAt(3));
                            row5_tv2.setText("" + numbere.charAt(2));
                            row5_tv3.setText("" + numbere.charAt(1));
                            row5_tv4.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 5) {
                            row5_tv1.setText("" + numbere.charAt(4));
                            row5_tv2.setText("" + numbere.charAt(3));
                            row5_tv3.setText("" + numbere.charAt(2));
                            row5_tv4.setText("" + numbere.charAt(1));
                            row5_tv5.setText("" + numbere.charAt(0));
                        }
                        // The last step hides next in favour of its disabled form and shows the
                        // spacer line. current still advances, so further calls match no inner
                        // case.
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }
            // ×50 lesson, on a six-column grid because n × 100 can reach six digits.
            case 3: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row1_tv5 = (TextView) findViewById(R.id.row1_tv5);
                TextView row1_tv6 = (TextView) findViewById(R.id.row1_tv6);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row2_tv5 = (TextView) findViewById(R.id.row2_tv5);
                TextView row2_tv6 = (TextView) findViewById(R.id.row2_tv6);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row3_tv5 = (TextView) findViewById(R.id.row3_tv5);
                TextView row3_tv6 = (TextView) findViewById(R.id.row3_tv6);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row4_tv5 = (TextView) findViewById(R.id.row4_tv5);
                TextView row4_tv6 = (TextView) findViewById(R.id.row4_tv6);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                TextView row5_tv5 = (TextView) findViewById(R.id.row5_tv5);
                TextView row5_tv6 = (TextView) findViewById(R.id.row5_tv6);

                // The steps follow the ×5 lesson: ×100, then ÷2, then the answer.
                switch (current) {
                    case 1: {
                        // Best-effort keyboard hide, the same as in the ×5 lesson.
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);
                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        String numbere = num1_et.getText().toString();
                        // Same padding to four characters as in the ×5 lesson. A random fill of 10
                        // to 99 gets two leading zeros.
                        if (numbere.length() == 0) {
                            numbere = "" + (new Random().nextInt(90) + 10);
                            num1_et.setText(numbere);
                            numbere = "00" + num1_et.getText().toString();
                        } else if (numbere.length() == 1) {
                            numbere = "000" + numbere;
                        } else if (numbere.length() == 2) {
                            numbere = "00" + numbere;
                        } else if (numbere.length() == 3) {
                            numbere = "0" + numbere;
                        }
                        // a is the thousands digit, z the hundreds, y the tens and x the units of
                        // the padded input.
                        a = Integer.parseInt("" + numbere.charAt(0));
                        z = Integer.parseInt("" + numbere.charAt(1));
                        y = Integer.parseInt("" + numbere.charAt(2));
                        x = Integer.parseInt("" + numbere.charAt(3));
                        row1_tv1.setText("" + x);
                        if (y == 0 && z == 0 && a == 0) {
                            row1_tv2.setText("");
                        } else {
                            row1_tv2.setText("" + y);
                        }
                        if (z == 0 && a == 0)
                            row1_tv3.setText("");
                        else
                            row1_tv3.setText("" + z);
                        if (a == 0)
                            row1_tv4.setText("");
                        else
                            row1_tv4.setText("" + a);

                        // The multiplier 50 is drawn digit by digit: 0 in the units cell and 5 in
                        // the tens cell.
                        row2_tv1.setText("0");
                        row2_tv2.setText("5");
                        row2_tv4.setText("\u00d7");
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row3_tv5.setText(" ");
                        row3_tv6.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row4_tv5.setText(" ");
                        row4_tv6.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        row5_tv5.setText(" ");
                        row5_tv6.setText(" ");
                        num1 = Integer.parseInt(numbere);
                        // ×50 is taught as ×100 followed by ÷2. Example 47: 4700 ÷ 2 = 2350 = 47 ×
                        // 50. Inputs up to 9999 give at most 999900, six digits.
                        num1 = num1 * 100;
                        String num3 = "" + num1;
                        // Any input from 1 to 9999 gives 3 to 6 digits here. They are drawn right
                        // to left, with the last character in tv1.
                        if (num3.length() == 2) {
                            row3_tv1.setText("" + num3.charAt(1));
                            row3_tv2.setText("" + num3.charAt(0));
                        } else if (num3.length() == 3) {
                            row3_tv1.setText("" + num3.charAt(2));
                            row3_tv2.setText("" + num3.charAt(1));
                            row3_tv3.setText("" + num3.charAt(0));
                        } else if (num3.length() == 4) {
                            row3_tv1.setText("" + num3.charAt(3));
                            row3_tv2.setText("" + num3.charAt(2));
                            row3_tv3.setText("" + num3.charAt(1));
                            row3_tv4.setText("" + num3.charAt(0));
                        } else if (num3.length() == 5) {
                            row3_tv1.setText("" + num3.charAt(4));
                            row3_tv2.setText("" + num3.charAt(3));
                            row3_tv3.setText("" + num3.charAt(2));
                            row3_tv4.setText("" + num3.charAt(1));
                            row3_tv5.setText("" + num3.charAt(0));
                        } else if (num3.length() == 6) {
                            row3_tv1.setText("" + num3.charAt(5));
                            row3_tv2.setText("" + num3.charAt(4));
                            row3_tv3.setText("" + num3.charAt(3));
                            row3_tv4.setText("" + num3.charAt(2));
                            row3_tv5.setText("" + num3.charAt(1));
                            row3_tv6.setText("" + num3.charAt(0));
                        }
                        tut_tv_1.setText(getString(R.string.mul_no_by_100));
                        // num1 / 100 is exact and gives back the input without padding zeros.
                        tut_tv_2.setText((num1 / 100) + " \u00d7 100 = " + num1);
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv5.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv6.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 shows ÷2 under the ×100 result.
                    case 2: {
                        tut_tv_1.setText(getString(R.string.divide_by_2));
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // The ÷ sign goes in the operator cell and the 2 in the units cell.
                        row4_tv4.setText("\u00f7");
                        row4_tv1.setText("2");
                        current++;
                        break;
                    }
                    case 3: {
                        tut_tv_1.setText(getString(R.string.final_answer));
                        // num1 is a multiple of 100, so halving it is exact and gives the input ×
                        // 50.
                        tut_tv_2.setText(num1 + " \u00f7 2 = " + (num1 / 2));
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv6.setTextColor(getResources().getColor(R.color.scolor27));

                        // The quotient is at most 999900 / 2 = 499950, six digits, which fills row
                        // 5.
                        String numbere = "" + (num1 / 2);
                        if (numbere.length() == 1) {
                            row5_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row5_tv1.setText("" + numbere.charAt(1));
                            row5_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row5_tv1.setText("" + numbere.charAt(2));
                            row5_tv2.setText("" + numbere.charAt(1));
                            row5_tv3.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 4) {
                            row5_tv1.setText("" + numbere.charAt(3));
                            row5_tv2.setText("" + numbere.charAt(2));
                            row5_tv3.setText("" + numbere.charAt(1));
                            row5_tv4.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 5) {
                            row5_tv1.setText("" + numbere.charAt(4));
                            row5_tv2.setText("" + numbere.charAt(3));
                            row5_tv3.setText("" + numbere.charAt(2));
                            row5_tv4.setText("" + numbere.charAt(1));
                            row5_tv5.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 6) {
                            row5_tv1.setText("" + numbere.charAt(5));
                            row5_tv2.setText("" + numbere.charAt(4));
                            row5_tv3.setText("" + numbere.charAt(3));
                            row5_tv4.setText("" + numbere.charAt(2));
                            row5_tv5.setText("" + numbere.charAt(1));
                            row5_tv6.setText("" + numbere.charAt(0));
                        }
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }
            // ×20 lesson, taught as doubling followed by ×10, on a six-column grid.
            case 4: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row1_tv5 = (TextView) findViewById(R.id.row1_tv5);
                TextView row1_tv6 = (TextView) findViewById(R.id.row1_tv6);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row2_tv5 = (TextView) findViewById(R.id.row2_tv5);
                TextView row2_tv6 = (TextView) findViewById(R.id.row2_tv6);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row3_tv5 = (TextView) findViewById(R.id.row3_tv5);
                TextView row3_tv6 = (TextView) findViewById(R.id.row3_tv6);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row4_tv5 = (TextView) findViewById(R.id.row4_tv5);
                TextView row4_tv6 = (TextView) findViewById(R.id.row4_tv6);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                TextView row5_tv5 = (TextView) findViewById(R.id.row5_tv5);
                TextView row5_tv6 = (TextView) findViewById(R.id.row5_tv6);

                switch (current) {
                    case 1: {
                        // Best-effort keyboard hide, the same as in the ×5 lesson.
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);
                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        String numbere = num1_et.getText().toString();
                        // Same padding to four characters as in the ×5 lesson.
                        if (numbere.length() == 0) {
                            numbere = "" + (new Random().nextInt(90) + 10);
                            num1_et.setText(numbere);
                            numbere = "00" + num1_et.getText().toString();
                        } else if (numbere.length() == 1) {
                            numbere = "000" + numbere;
                        } else if (numbere.length() == 2) {
                            numbere = "00" + numbere;
                        } else if (numbere.length() == 3) {
                            numbere = "0" + numbere;
                        }
                        a = Integer.parseInt("" + numbere.charAt(0));
                        z = Integer.parseInt("" + numbere.charAt(1));
                        y = Integer.parseInt("" + numbere.charAt(2));
                        x = Integer.parseInt("" + numbere.charAt(3));
                        row1_tv1.setText("" + x);
                        if (y == 0 && z == 0 && a == 0) {
                            row1_tv2.setText("");
                        } else {
                            row1_tv2.setText("" + y);
                        }
                        if (z == 0 && a == 0)
                            row1_tv3.setText("");
                        else
                            row1_tv3.setText("" + z);
                        if (a == 0)
                            row1_tv4.setText("");
                        else
                            row1_tv4.setText("" + a);
                        // The multiplier 20: 0 in the units cell, 2 in the tens cell.
                        row2_tv1.setText("0");
                        row2_tv2.setText("2");
                        row2_tv4.setText("\u00d7");
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row3_tv5.setText(" ");
                        row3_tv6.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row4_tv5.setText(" ");
                        row4_tv6.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        row5_tv5.setText(" ");
                        row5_tv6.setText(" ");
                        num1 = Integer.parseInt(numbere);
                        // Unlike the ×5, ×50 and ×25 lessons, the first operation here is ×2.
                        // Example 47: num1 = 94, then step 3 gives 940 = 47 × 20.
                        num1 = num1 * 2;
                        String num3 = "" + num1;
                        // n × 2 is at most 19998, five digits.
                        if (num3.length() == 2) {
                            row3_tv1.setText("" + num3.charAt(1));
                            row3_tv2.setText("" + num3.charAt(0));
                        } else if (num3.length() == 3) {
                            row3_tv1.setText("" + num3.charAt(2));
                            row3_tv2.setText("" + num3.charAt(1));
                            row3_tv3.setText("" + num3.charAt(0));
                        } else if (num3.length() == 4) {
                            row3_tv1.setText("" + num3.charAt(3));
                            row3_tv2.setText("" + num3.charAt(2));
                            row3_tv3.setText("" + num3.charAt(1));
                            row3_tv4.setText("" + num3.charAt(0));
                        } else if (num3.length() == 5) {
                            row3_tv1.setText("" + num3.charAt(4));
                            row3_tv2.setText("" + num3.charAt(3));
                            row3_tv3.setText("" + num3.charAt(2));
                            row3_tv4.setText("" + num3.charAt(1));
                            row3_tv5.setText("" + num3.charAt(0));
                        } else if (num3.length() == 6) {
                            row3_tv1.setText("" + num3.charAt(5));
                            row3_tv2.setText("" + num3.charAt(4));
                            row3_tv3.setText("" + num3.charAt(3));
                            row3_tv4.setText("" + num3.charAt(2));
                            row3_tv5.setText("" + num3.charAt(1));
                            row3_tv6.setText("" + num3.charAt(0));
                        }
                        tut_tv_1.setText(getString(R.string.double_no));
                        // num1 / 2 is exact because num1 was just doubled, so the caption shows
                        // the original input.
                        tut_tv_2.setText((num1 / 2) + " \u00d7 2 = " + num1);
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv5.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv6.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 shows ×10 under the doubled value.
                    case 2: {
                        tut_tv_1.setText(R.string.mul_by_10);
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // 10 is written as 0 in the units cell and 1 in the tens cell, beside the
                        // × sign.
                        row4_tv4.setText("\u00d7");
                        row4_tv1.setText("0");
                        row4_tv2.setText("1");
                        current++;
                        break;
                    }
                    case 3: {
                        tut_tv_1.setText(getString(R.string.final_answer));
                        // The answer is num1 × 10, at most 199980.
                        tut_tv_2.setText(num1 + " \u00d7 10 = " + (num1 * 10));
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv6.setTextColor(getResources().getColor(R.color.scolor27));

                        // At most 199980, six digits, drawn right to left like the other rows.
                        String numbere = "" + (num1 * 10);
                        if (numbere.length() == 1) {
                            row5_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row5_tv1.setText("" + numbere.charAt(1));
                            row5_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row5_tv1.setText("" + numbere.charAt(2));
                            row5_tv2.setText("" + numbere.charAt(1));
                            row5_tv3.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 4) {
                            row5_tv1.setText("" + numbere.charAt(3));
                            row5_tv2.setText("" + numbere.charAt(2));
                            row5_tv3.setText("" + numbere.charAt(1));
                            row5_tv4.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 5) {
                            row5_tv1.setText("" + numbere.charAt(4));
                            row5_tv2.setText("" + numbere.charAt(3));
                            row5_tv3.setText("" + numbere.charAt(2));
                            row5_tv4.setText("" + numbere.charAt(1));
                            row5_tv5.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 6) {
                            row5_tv1.setText("" + numbere.charAt(5));
                            row5_tv2.setText("" + numbere.charAt(4));
                            row5_tv3.setText("" + numbere.charAt(3));
                            row5_tv4.setText("" + numbere.charAt(2));
                            row5_tv5.setText("" + numbere.charAt(1));
                            row5_tv6.setText("" + numbere.charAt(0));
                        }
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }
            // ×25 lesson, taught as ×100 followed by ÷4, on a six-column grid.
            case 5: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row1_tv5 = (TextView) findViewById(R.id.row1_tv5);
                TextView row1_tv6 = (TextView) findViewById(R.id.row1_tv6);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row2_tv5 = (TextView) findViewById(R.id.row2_tv5);
                TextView row2_tv6 = (TextView) findViewById(R.id.row2_tv6);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row3_tv5 = (TextView) findViewById(R.id.row3_tv5);
                TextView row3_tv6 = (TextView) findViewById(R.id.row3_tv6);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row4_tv5 = (TextView) findViewById(R.id.row4_tv5);
                TextView row4_tv6 = (TextView) findViewById(R.id.row4_tv6);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                TextView row5_tv5 = (TextView) findViewById(R.id.row5_tv5);
                TextView row5_tv6 = (TextView) findViewById(R.id.row5_tv6);
                switch (current) {
                    case 1: {
                        // Best-effort keyboard hide, the same as in the ×5 lesson.
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);
                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        String numbere = num1_et.getText().toString();
                        // Same padding to four characters as in the ×5 lesson.
                        if (numbere.length() == 0) {
                            numbere = "" + (new Random().nextInt(90) + 10);
                            num1_et.setText(numbere);
                            numbere = "00" + num1_et.getText().toString();
                        } else if (numbere.length() == 1) {
                            numbere = "000" + numbere;
                        } else if (numbere.length() == 2) {
                            numbere = "00" + numbere;
                        } else if (numbere.length() == 3) {
                            numbere = "0" + numbere;
                        }
                        a = Integer.parseInt("" + numbere.charAt(0));
                        z = Integer.parseInt("" + numbere.charAt(1));
                        y = Integer.parseInt("" + numbere.charAt(2));
                        x = Integer.parseInt("" + numbere.charAt(3));
                        row1_tv1.setText("" + x);
                        if (y == 0 && z == 0 && a == 0) {
                            row1_tv2.setText("");
                        } else {
                            row1_tv2.setText("" + y);
                        }
                        if (z == 0 && a == 0)
                            row1_tv3.setText("");
                        else
                            row1_tv3.setText("" + z);
                        if (a == 0)
                            row1_tv4.setText("");
                        else
                            row1_tv4.setText("" + a);

                        // The multiplier 25: 5 in the units cell, 2 in the tens cell.
                        row2_tv1.setText("5");
                        row2_tv2.setText("2");
                        row2_tv4.setText("\u00d7");
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row3_tv5.setText(" ");
                        row3_tv6.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row4_tv5.setText(" ");
                        row4_tv6.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        row5_tv5.setText(" ");
                        row5_tv6.setText(" ");
                        num1 = Integer.parseInt(numbere);
                        // Example 47: num1 = 4700, and step 3 gives 4700 ÷ 4 = 1175 = 47 × 25.
                        // Inputs up to 9999 give at most 999900.
                        num1 = num1 * 100;
                        String num3 = "" + num1;
                        if (num3.length() == 2) {
                            row3_tv1.setText("" + num3.charAt(1));
                            row3_tv2.setText("" + num3.charAt(0));
                        } else if (num3.length() == 3) {
                            row3_tv1.setText("" + num3.charAt(2));
                            row3_tv2.setText("" + num3.charAt(1));
                            row3_tv3.setText("" + num3.charAt(0));
                        } else if (num3.length() == 4) {
                            row3_tv1.setText("" + num3.charAt(3));
                            row3_tv2.setText("" + num3.charAt(2));
                            row3_tv3.setText("" + num3.charAt(1));
                            row3_tv4.setText("" + num3.charAt(0));
                        } else if (num3.length() == 5) {
                            row3_tv1.setText("" + num3.charAt(4));
                            row3_tv2.setText("" + num3.charAt(3));
                            row3_tv3.setText("" + num3.charAt(2));
                            row3_tv4.setText("" + num3.charAt(1));
                            row3_tv5.setText("" + num3.charAt(0));
                        } else if (num3.length() == 6) {
                            row3_tv1.setText("" + num3.charAt(5));
                            row3_tv2.setText("" + num3.charAt(4));
                            row3_tv3.setText("" + num3.charAt(3));
                            row3_tv4.setText("" + num3.charAt(2));
                            row3_tv5.setText("" + num3.charAt(1));
                            row3_tv6.setText("" + num3.charAt(0));
                        }
                        tut_tv_1.setText(getString(R.string.mul_no_by_100));
                        // num1 / 100 is exact and gives back the input.
                        tut_tv_2.setText((num1 / 100) + " \u00d7 100 = " + num1);
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv5.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv6.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 shows ÷4 under the ×100 result.
                    case 2: {
                        tut_tv_1.setText(getString(R.string.div_by_4));
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // The divisor 4 takes the units cell.
                        row4_tv4.setText("\u00f7");
                        row4_tv1.setText("4");
                        current++;
                        break;
                    }
                    case 3: {
                        tut_tv_1.setText(getString(R.string.final_answer));
                        // Every multiple of 100 is divisible by 4, so num1 / 4 loses nothing and
                        // equals the input × 25.
                        tut_tv_2.setText(num1 + " \u00f7 4 = " + (num1 / 4));
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv6.setTextColor(getResources().getColor(R.color.scolor27));

                        // The quotient is at most 999900 / 4 = 249975, six digits.
                        String numbere = "" + (num1 / 4);
                        if (numbere.length() == 1) {
                            row5_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row5_tv1.setText("" + numbere.charAt(1));
                            row5_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row5_tv1.setText("" + numbere.charAt(2));
                            row5_tv2.setText("" + numbere.charAt(1));
                            row5_tv3.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 4) {
                            row5_tv1.setText("" + numbere.charAt(3));
                            row5_tv2.setText("" + numbere.charAt(2));
                            row5_tv3.setText("" + numbere.charAt(1));
                            row5_tv4.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 5) {
                            row5_tv1.setText("" + numbere.charAt(4));
                            row5_tv2.setText("" + numbere.charAt(3));
                            row5_tv3.setText("" + numbere.charAt(2));
                            row5_tv4.setText("" + numbere.charAt(1));
                            row5_tv5.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 6) {
                            row5_tv1.setText("" + numbere.charAt(5));
                            row5_tv2.setText("" + numbere.charAt(4));
                            row5_tv3.setText("" + numbere.charAt(3));
                            row5_tv4.setText("" + numbere.charAt(2));
                            row5_tv5.setText("" + numbere.charAt(1));
                            row5_tv6.setText("" + numbere.charAt(0));
                        }
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }
            // ×9 lesson on a four-column grid, taught as ×10 minus the number.
            case 8: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                switch (current) {
                    case 1: {
                        // Best-effort keyboard hide, the same as in the ×5 lesson.
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);

                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        String numbere = num1_et.getText().toString();
                        // This lesson works with up to three digits. Input is left-padded to three
                        // characters, so a random fill of 10 to 99 gets one leading zero.
                        if (numbere.length() == 0) {
                            numbere = "" + (new Random().nextInt(90) + 10);
                            num1_et.setText(numbere);
                            numbere = "0" + num1_et.getText().toString();
                        } else if (numbere.length() == 1) {
                            numbere = "00" + numbere;
                        } else if (numbere.length() == 2) {
                            numbere = "0" + numbere;
                        }
                        // z is the hundreds digit, y the tens and x the units. a keeps whatever an
                        // earlier lesson left in it.
                        z = Integer.parseInt("" + numbere.charAt(0));
                        y = Integer.parseInt("" + numbere.charAt(1));
                        x = Integer.parseInt("" + numbere.charAt(2));
                        row1_tv1.setText("" + x);
                        // Same blanking rule as the four-digit lessons: a zero is hidden only when
                        // every digit to its left is zero too.
                        if (y == 0 && z == 0) {
                            row1_tv2.setText("");
                        } else {
                            row1_tv2.setText("" + y);
                        }
                        if (z == 0)
                            row1_tv3.setText("");
                        else
                            row1_tv3.setText("" + z);
                        // Only three digits are shown, so the fourth cell of row 1 is cleared.
                        row1_tv4.setText("");
                        // The one-digit multiplier 9 fills the units cell, and the × sign sits in
                        // tv3.
                        row2_tv1.setText("9");
                        row2_tv3.setText("\u00d7");
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        num1 = Integer.parseInt(numbere);
                        // ×9 is taught as n × 10 − n. Example 47: 470 − 47 = 423 = 47 × 9.
                        num1 = num1 * 10;
                        // num2 keeps n itself for the subtraction in steps 2 and 3.
                        num2 = Integer.parseInt(numbere);
                        String num3 = "" + num1;
                        // n up to 999 gives at most 9990, four digits, which fits the four cells.
                        if (num3.length() == 2) {
                            row3_tv1.setText("" + num3.charAt(1));
                            row3_tv2.setText("" + num3.charAt(0));
                        } else if (num3.length() == 3) {
                            row3_tv1.setText("" + num3.charAt(2));
                            row3_tv2.setText("" + num3.charAt(1));
                            row3_tv3.setText("" + num3.charAt(0));
                        } else if (num3.length() == 4) {
                            row3_tv1.setText("" + num3.charAt(3));
                            row3_tv2.setText("" + num3.charAt(2));
                            row3_tv3.setText("" + num3.charAt(1));
                            row3_tv4.setText("" + num3.charAt(0));
                        }
                        tut_tv_1.setText(getString(R.string.mul_no_by_10));
                        tut_tv_2.setText((num1 / 10) + " \u00d7 10 = " + num1);
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 shows n under the ×10 result as the amount to subtract.
                    case 2: {
                        tut_tv_1.setText(getString(R.string.sub_no_from_it));
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        // The minus sign takes the fourth cell, and num2 fills tv1 to tv3 right to
                        // left.
                        row4_tv4.setText("-");
                        // num2 has 1 to 3 digits because the padded input is three characters.
                        String numbere = "" + num2;
                        if (numbere.length() == 1) {
                            row4_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row4_tv1.setText("" + numbere.charAt(1));
                            row4_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row4_tv1.setText("" + numbere.charAt(2));
                            row4_tv2.setText("" + numbere.charAt(1));
                            row4_tv3.setText("" + numbere.charAt(0));
                        }
                        current++;
                        break;
                    }
                    case 3: {
                        tut_tv_1.setText(getString(R.string.final_answer));
                        // The result is at most 999 × 9 = 8991, four digits, which fills row 5
                        // exactly.
                        tut_tv_2.setText(num1 + " - " + num2 + " = " + (num1 - num2));
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                        String numbere = "" + (num1 - num2);
                        if (numbere.length() == 1) {
                            row5_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row5_tv1.setText("" + numbere.charAt(1));
                            row5_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row5_tv1.setText("" + numbere.charAt(2));
                            row5_tv2.setText("" + numbere.charAt(1));
                            row5_tv3.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 4) {
                            row5_tv1.setText("" + numbere.charAt(3));
                            row5_tv2.setText("" + numbere.charAt(2));
                            row5_tv3.setText("" + numbere.charAt(1));
                            row5_tv4.setText("" + numbere.charAt(0));
                        }
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }
            case 9: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row1_tv5 = (TextView) findViewById(R.id.row1_tv5);
                TextView row1_tv6 = (TextView) findViewById(R.id.row1_tv6);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row2_tv5 = (TextView) findViewById(R.id.row2_tv5);
                TextView row2_tv6 = (TextView) findViewById(R.id.row2_tv6);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row3_tv5 = (TextView) findViewById(R.id.row3_tv5);
                TextView row3_tv6 = (TextView) findViewById(R.id.row3_tv6);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row4_tv5 = (TextView) findViewById(R.id.row4_tv5);
                TextView row4_tv6 = (TextView) findViewById(R.id.row4_tv6);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                TextView row5_tv5 = (TextView) findViewById(R.id.row5_tv5);
                TextView row5_tv6 = (TextView) findViewById(R.id.row5_tv6);
                switch (current) {
                    case 1: {
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);
                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        // Unlike the other lessons, this one pads on the right, so short input is
                        // scaled instead of zero-filled: 7 is worked as 7000 and 12 as 1200. The
                        // grid takes its digits from the first four characters only.
                        String num_1 = num1_et.getText().toString();
                        if (num_1.length() == 0) {
                            // The random fill is 1000 to 9999, already four digits, so it needs no
                            // padding. It is written into the field and read back, so the grid and
                            // the field show the same number.
                            num_1 = "" + (new Random().nextInt(9000) + 1000);
                            num1_et.setText(num_1);
                            num_1 = num1_et.getText().toString();
                        } else if (num_1.length() == 1) {
                            num_1 = num_1 + "000";
                        } else if (num_1.length() == 2) {
                            num_1 = num_1 + "00";
                        } else if (num_1.length() == 3) {
                            num_1 = num_1 + "0";
                        }
                        // d is the leftmost digit and a the units digit. Example 4567: d = 4, c =
                        // 5, b = 6, a = 7.
                        d = Integer.parseInt("" + num_1.charAt(0));
                        c = Integer.parseInt("" + num_1.charAt(1));
                        b = Integer.parseInt("" + num_1.charAt(2));
                        a = Integer.parseInt("" + num_1.charAt(3));
                        // Row 1 fills from the units cell, so a goes in tv1 and d in tv4. row1_tv5
                        // is cleared because no input digit reaches it.
                        row1_tv1.setText("" + a);
                        row1_tv2.setText("" + b);
                        row1_tv3.setText("" + c);
                        row1_tv4.setText("" + d);
                        row1_tv5.setText("");
                        // The multiplier 11 takes the two rightmost cells of row 2, and the × sign
                        // goes in tv4.
                        row2_tv1.setText("1");
                        row2_tv2.setText("1");
                        row2_tv3.setText("");
                        row2_tv4.setText("\u00d7");
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row3_tv5.setText(" ");
                        row3_tv6.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row4_tv5.setText(" ");
                        row4_tv6.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        row5_tv5.setText(" ");
                        row5_tv6.setText(" ");
                        num1 = Integer.parseInt(num_1);
                        // Before carries, the leading digit of n × 11 is d itself, placed in the
                        // ten-thousands cell tv5. For 4567 that cell shows 4.
                        row3_tv5.setText("" + d);
                        tut_tv_1.setText(getString(R.string.write_first_digit));
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                        // The full reset above has to come first. It turns every cell black, and
                        // only after that are d and its copy in row 3 highlighted.
                        row3_tv5.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv4.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 adds the two leftmost digits into the thousands cell of row 3.
                    case 2: {
                        // A sum of 10 to 18 keeps its units digit and puts a 1 in row 4 above the
                        // ten-thousands column. c3 remembers that carry for step 6. Example 4567:
                        // 4 + 5 = 9, so there is no carry and c3 = 0.
                        if (d + c > 9) {
                            tut_tv_1.setText(getString(R.string.add_first_2_digits_and_write_carry));
                            tut_tv_2.setText(d + " + " + c + " = " + (d + c));
                            row3_tv4.setText("" + ((d + c) % 10));
                            row4_tv5.setText("1");
                            c3 = 1;
                        } else {
                            tut_tv_1.setText(getString(R.string.add_first_2_digits));
                            tut_tv_2.setText(d + " + " + c + " = " + (d + c));
                            row3_tv4.setText("" + (d + c));
                            row4_tv5.setText("");
                            c3 = 0;
                        }
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                        // This highlights the new sum, the two digits that were added and the
                        // carry cell above the next column.
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv5.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        break;
                    }
                    case 3: {
                        // The hundreds cell gets c + b, and any carry goes above the thousands
                        // column in row4_tv4. Example 4567: 5 + 6 = 11, so the cell shows 1 and c2
                        // = 1.
                        if (c + b > 9) {
                            tut_tv_1.setText(getString(R.string.add_next_2_digits_and_write_carry));
                            tut_tv_2.setText(c + " + " + b + " = " + (c + b));
                            row3_tv3.setText("" + ((c + b) % 10));
                            row4_tv4.setText("1");
                            c2 = 1;
                        } else {
                            tut_tv_1.setText(getString(R.string.add_next_2_digits));
                            tut_tv_2.setText(c + " + " + b + " = " + (c + b));
                            row3_tv3.setText("" + (c + b));
                            row4_tv4.setText("");
                            c2 = 0;
                        }
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                        // The reset comes before these highlights so that only this step's cells
                        // are blue.
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        break;
                    }
                    case 4: {
                        // The tens cell gets b + a, and any carry goes above the hundreds column
                        // in row4_tv3. The caption lists b first to match the digit order on
                        // screen. Example 4567: 6 + 7 = 13, so the cell shows 3 and c1 = 1.
                        if (a + b > 9) {
                            tut_tv_1.setText(getString(R.string.add_next_2_digits_and_write_carry));
                            tut_tv_2.setText(b + " + " + a + " = " + (a + b));
                            row3_tv2.setText("" + ((a + b) % 10));
                            row4_tv3.setText("1");
                            c1 = 1;
                        } else {
                            tut_tv_1.setText(getString(R.string.add_next_2_digits));
                            tut_tv_2.setText(b + " + " + a + " = " + (a + b));
                            row3_tv2.setText("" + (a + b));
                            row4_tv3.setText("");
                            c1 = 0;
                        }
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                        // This highlights the tens sum, its two digits and the carry above the
                        // hundreds column.
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        break;
                    }
                    case 5: {
                        tut_tv_1.setText(getString(R.string.write_last_digit));
                        tut_tv_2.setText("");
                        // The units digit of n × 11 is always the units digit of n. For 4567, row
                        // 3 now reads 4 9 1 3 7 before carries, and step 6 turns it into 50237.
                        row3_tv1.setText("" + a);
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                        // Only the units digit and its copy in row 3 stay highlighted for this
                        // step.
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv1.setTextColor(getResources().getColor(R.color.blue));
                        current++;
                        break;
                    }
                    case 6: {
                        // With every carry 0, row 3 already spells the full product, so it is
                        // coloured as the answer and row 5 stays blank. Example 1234: row 3 reads
                        // 1 3 5 7 4, which is 13574 = 1234 × 11.
                        if (c1 == 0 && c2 == 0 && c3 == 0) {
                            tut_tv_1.setText(getString(R.string.final_answer));
                            tut_tv_2.setText("");
                            row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                            row3_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                            row3_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                            row3_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                            row3_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                            row3_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                            row3_tv6.setTextColor(getResources().getColor(R.color.scolor27));
                        } else {
                            tut_tv_1.setText(getString(R.string.final_answer));
                            tut_tv_2.setText(getString(R.string.add_carry_digits));
                            // The spacer line is shown only in this branch, where row 5 carries
                            // the answer.
                            findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                            // Carries sit in tv3 to tv5 of row 4, so its units cell is free. It
                            // takes the plus sign, so the grid reads row 3 + row 4 = row 5.
                            row4_tv1.setText("+");
                            // The units column never receives a carry, so a is already final.
                            row5_tv1.setText("" + a);
                            // The tens digit is row3_tv2 unchanged. The carry c1 from b + a
                            // belongs to the hundreds column, not this one.
                            row5_tv2.setText("" + ((b + a) % 10));

                            // These tests read back the text that steps 2 to 4 drew in row 3, so
                            // those steps must have run and row 3 must be unchanged since then. A
                            // 9 plus an incoming carry makes 10, so the cell shows 0 and the carry
                            // moves one column left. A 9 in this cell means c + b was exactly 9,
                            // so c2 was 0 and becomes c1, never more than 1. Example 1367: row 3
                            // reads 1 4 9 3 7 and c1 = 1, so this cell becomes 0, c2 becomes 1,
                            // and the result is 15037.
                            if ((row3_tv3.getText().toString()).equals("9") && c1 != 0) {
                                row5_tv3.setText("0");
                                c2 = c2 + c1;
                            } else {
                                // This branch runs when the digit is not 9 or no carry comes in,
                                // so the sum is at most 9 and fits one cell. (c + b) % 10 is the
                                // digit that step 3 wrote in row3_tv3.
                                row5_tv3.setText("" + (((c + b) % 10) + c1));
                            }

                            // The thousands column follows the same rule. A 9 in row3_tv4 means d
                            // + c was exactly 9, so c3 was 0, and the new c3 is just the incoming
                            // c2, at most 1.
                            if ((row3_tv4.getText().toString()).equals("9") && c2 != 0) {
                                row5_tv4.setText("0");
                                c3 = c2 + c3;
                            } else {
                                // (c + d) % 10 is the digit that step 2 wrote in row3_tv4. Adding
                                // c2 stays below 10 for the same reason as in the column before.
                                row5_tv4.setText("" + (((c + d) % 10) + c2));
                            }

                            // The leading column overflows only when d is 9 and a carry arrives.
                            // It then shows 0 and puts a 1 in row5_tv6, the sixth digit. Example
                            // 9999: row 3 reads 9 8 8 8 9 with every carry 1, and the result is
                            // 109989.
                            if ((row3_tv5.getText().toString()).equals("9") && c3 != 0) {
                                row5_tv5.setText("0");
                                row5_tv6.setText("1");
                            } else {
                                // d + c3 is at most 9 here, because d = 9 with c3 = 1 took the
                                // branch above.
                                row5_tv5.setText("" + (d + c3));
                            }

                            row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                            row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                            row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                            row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                            row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                            row5_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                            row5_tv6.setTextColor(getResources().getColor(R.color.scolor27));
                        }
                        // As in the other lessons, the last step disables next but still advances
                        // current, so later calls match no case and change nothing.
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }
            // ×99 lesson on a five-column grid, taught as ×100 minus the number.
            case 10: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row1_tv5 = (TextView) findViewById(R.id.row1_tv5);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row2_tv5 = (TextView) findViewById(R.id.row2_tv5);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row3_tv5 = (TextView) findViewById(R.id.row3_tv5);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row4_tv5 = (TextView) findViewById(R.id.row4_tv5);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                TextView row5_tv5 = (TextView) findViewById(R.id.row5_tv5);
                switch (current) {
                    case 1: {
                        // Best-effort keyboard hide, the same as in the ×5 lesson.
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);

                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        // Padded to three characters, as in the ×9 lesson. A random fill of 10 to
                        // 99 gets one leading zero.
                        String numbere = num1_et.getText().toString();
                        if (numbere.length() == 0) {
                            numbere = "" + (new Random().nextInt(90) + 10);
                            num1_et.setText(numbere);
                            numbere = "0" + num1_et.getText().toString();
                        } else if (numbere.length() == 1) {
                            numbere = "00" + numbere;
                        } else if (numbere.length() == 2) {
                            numbere = "0" + numbere;
                        }
                        // z is the hundreds digit, y the tens and x the units.
                        z = Integer.parseInt("" + numbere.charAt(0));
                        y = Integer.parseInt("" + numbere.charAt(1));
                        x = Integer.parseInt("" + numbere.charAt(2));
                        row1_tv1.setText("" + x);
                        if (y == 0 && z == 0) {
                            row1_tv2.setText("");
                        } else {
                            row1_tv2.setText("" + y);
                        }
                        if (z == 0)
                            row1_tv3.setText("");
                        else
                            row1_tv3.setText("" + z);
                        // Only three input digits are used, so the two leftmost cells of row 1 are
                        // cleared.
                        row1_tv4.setText("");
                        row1_tv5.setText("");
                        // The multiplier 99 takes the two rightmost cells, and the × sign goes in
                        // tv4, one cell further left than in the ×9 lesson.
                        row2_tv1.setText("9");
                        row2_tv2.setText("9");
                        row2_tv3.setText("");
                        row2_tv4.setText("\u00d7");
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row3_tv5.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row4_tv5.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        row5_tv5.setText(" ");
                        num1 = Integer.parseInt(numbere);
                        // ×99 is taught as n × 100 − n. Example 47: 4700 − 47 = 4653 = 47 × 99.
                        // num2 keeps n for the subtraction.
                        num1 = num1 * 100;
                        num2 = Integer.parseInt(numbere);
                        String num3 = "" + num1;
                        // Any input from 1 to 999 gives 3 to 5 digits here.
                        if (num3.length() == 3) {
                            row3_tv1.setText("" + num3.charAt(2));
                            row3_tv2.setText("" + num3.charAt(1));
                            row3_tv3.setText("" + num3.charAt(0));
                        } else if (num3.length() == 4) {
                            row3_tv1.setText("" + num3.charAt(3));
                            row3_tv2.setText("" + num3.charAt(2));
                            row3_tv3.setText("" + num3.charAt(1));
                            row3_tv4.setText("" + num3.charAt(0));
                        } else if (num3.length() == 5) {
                            row3_tv1.setText("" + num3.charAt(4));
                            row3_tv2.setText("" + num3.charAt(3));
                            row3_tv3.setText("" + num3.charAt(2));
                            row3_tv4.setText("" + num3.charAt(1));
                            row3_tv5.setText("" + num3.charAt(0));
                        }
                        tut_tv_1.setText(getString(R.string.mul_no_by_100));
                        tut_tv_2.setText((num1 / 100) + " \u00d7 100 = " + num1);
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv5.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 shows n under the ×100 result as the amount to subtract.
                    case 2: {
                        tut_tv_1.setText(getString(R.string.sub_no_from_it));
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // In this five-wide grid the minus sign goes in tv5, and num2 uses at most
                        // tv1 to tv3.
                        row4_tv5.setText("-");
                        String numbere = "" + num2;
                        if (numbere.length() == 1) {
                            row4_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row4_tv1.setText("" + numbere.charAt(1));
                            row4_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row4_tv1.setText("" + numbere.charAt(2));
                            row4_tv2.setText("" + numbere.charAt(1));
                            row4_tv3.setText("" + numbere.charAt(0));
                        }
                        current++;
                        break;

                    }
                    case 3: {
                        tut_tv_1.setText(getString(R.string.final_answer));
                        // The result is at most 999 × 99 = 98901, five digits.
                        tut_tv_2.setText(num1 + " - " + num2 + " = " + (num1 - num2));
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                        // The difference is drawn right to left, at most five digits.
                        String numbere = "" + (num1 - num2);
                        if (numbere.length() == 1) {
                            row5_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row5_tv1.setText("" + numbere.charAt(1));
                            row5_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row5_tv1.setText("" + numbere.charAt(2));
                            row5_tv2.setText("" + numbere.charAt(1));
                            row5_tv3.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 4) {
                            row5_tv1.setText("" + numbere.charAt(3));
                            row5_tv2.setText("" + numbere.charAt(2));
                            row5_tv3.setText("" + numbere.charAt(1));
                            row5_tv4.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 5) {
                            row5_tv1.setText("" + numbere.charAt(4));
                            row5_tv2.setText("" + numbere.charAt(3));
                            row5_tv3.setText("" + numbere.charAt(2));
                            row5_tv4.setText("" + numbere.charAt(1));
                            row5_tv5.setText("" + numbere.charAt(0));
                        }
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }

        }
    }
}
