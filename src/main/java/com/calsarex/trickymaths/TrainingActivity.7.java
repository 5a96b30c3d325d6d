package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

/**
 * Tutorial screen that walks through subtraction shortcuts in a grid of cells named tvR_C. Row 1
 * holds num1, row 2 holds num2 with "-" in its last used column, row 3 holds the result and row 4
 * holds borrow marks. Column 1 holds the last digit, column 2 the second last and column 3 the
 * third last.
 */
public class TrainingActivity extends Activity {
    // num1 = number in the top row, from which num2 is being subtracted
    // num2 = number in the bottom row, which is subtracted from num1. Problem => num1 - num2 = ?
    private int current = 0; // current tutorial step
    private int x = 0; // last digit of num2
    private int y = 0; // 2nd last digit of num2
    private int z = 0; // 3rd last digit of num2
    private int p = 0; // last digit of num1
    private int q = 0; // 2nd last digit of num1
    private int r = 0; // 3rd last digit of num1
    private int c1 = 0; // borrow taken by the last digit from the 2nd last
    private int c2 = 0; // borrow taken by the 2nd last digit from the 3rd last

    // Advances the subtraction tutorial by one step.
    // index 0: 100 - two-digit number, index 1: 1000 - three-digit number, index 2: num1 - num2
    public void subNext(int index) {
        TextView tutTv1 = (TextView) findViewById(R.id.tut_tv_1);
        TextView tutTv2 = (TextView) findViewById(R.id.tut_tv_2);

        Random rand = new Random();

        TextView tv1_1, tv1_2, tv1_3, tv1_4,
                tv2_1, tv2_2, tv2_3, tv2_4,
                tv3_1, tv3_2, tv3_3, tv3_4,
                tv4_1, tv4_2, tv4_3, tv4_4;

        if (index == 0) {
            tv1_1 = (TextView) findViewById(R.id.row1_tv1);
            tv1_2 = (TextView) findViewById(R.id.row1_tv2);
            tv1_3 = (TextView) findViewById(R.id.row1_tv3);
            tv2_1 = (TextView) findViewById(R.id.row2_tv1);
            tv2_2 = (TextView) findViewById(R.id.row2_tv2);
            tv2_3 = (TextView) findViewById(R.id.row2_tv3);
            tv3_1 = (TextView) findViewById(R.id.row3_tv1);
            tv3_2 = (TextView) findViewById(R.id.row3_tv2);
            tv3_3 = (TextView) findViewById(R.id.row3_tv3);

            // Steps are keyed on current. Each case draws one step and increments current, so the
            // next call shows the next step; a value with no case leaves the screen unchanged.
            switch (current) {
                case 1:
                    // Hides the soft keyboard before the grid appears. After clearFocus the window
                    // may have no focused view, and then nothing is hidden. Any exception is
                    // ignored so the step still runs.
                    try {
                        ((EditText) findViewById(R.id.num2)).clearFocus();
                        View view = this.getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    } catch (Exception ee) {
                    }

                    // Swaps the input panel for the worked grid.
                    findViewById(R.id.sumll_1).setVisibility(View.GONE);
                    findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);

                    // 100 is rewritten as 9 in tens and 10 in units, matching "100 => 9 10". Step
                    // 4 puts 1, 0, 0 back.
                    tv1_1.setText("10");
                    tv1_2.setText("9");

                    tutTv1.setText(getString(R.string.sub_first_digit_from_9_and_last_from_10));
                    tutTv2.setText("100 => 9 10");

                    tv1_1.setTextColor(getResources().getColor(R.color.blue));
                    tv1_2.setTextColor(getResources().getColor(R.color.blue));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));

                    // An empty field gets a random 10..99 written back into it, so the number
                    // shown and the number parsed are the same.
                    EditText tmp2 = (EditText) findViewById(R.id.num2);
                    String num2 = tmp2.getText().toString();
                    if (num2.length() == 0) {
                        tmp2.setText(rand.nextInt(90) + 10 + "");
                        num2 = tmp2.getText().toString();
                    } else {
                        // A single digit is padded to two so charAt(1) exists. With longer input
                        // only the first two characters are read.
                        if (num2.length() == 1) {
                            num2 = "0" + num2;
                        }
                    }

                    // Each character is parsed as its own one-digit string.
                    y = Integer.parseInt("" + num2.charAt(0));
                    x = Integer.parseInt("" + num2.charAt(1));

                    tv2_1.setText("" + x);
                    tv2_2.setText("" + y);
                    tv2_3.setText("-");
                    // Blanks the result row; later steps fill it one column at a time.
                    tv3_1.setText(" ");
                    tv3_2.setText(" ");
                    tv3_3.setText(" ");
                    // Clears the "1" a previous final step may have left in this cell.
                    tv1_3.setText("");

                    // From here the user can step back.
                    current++;
                    findViewById(R.id.previous).setVisibility(View.VISIBLE);
                    findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                    break;

                case 2:
                    tutTv1.setText(getString(R.string.sub_first_digit_from_9));

                    // 9 - y is always 0..9, so this column never borrows.
                    tutTv2.setText("9 - " + y + " = " + (9 - y));
                    tv3_2.setText((9 - y) + "");
                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_2.setTextColor(getResources().getColor(R.color.blue));
                    tv2_2.setTextColor(getResources().getColor(R.color.blue));
                    tv3_2.setTextColor(getResources().getColor(R.color.blue));
                    current++;
                    break;

                case 3:
                    tutTv1.setText(getString(R.string.sub_last_digit_from_10));

                    // 10 - x is 1..10. It is 10 only when x is 0, and step 4 carries that.
                    tutTv2.setText("10 - " + x + " = " + (10 - x));
                    tv3_1.setText("" + (10 - x));
                    tv1_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_2.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_1.setTextColor(getResources().getColor(R.color.blue));
                    tv2_1.setTextColor(getResources().getColor(R.color.blue));
                    tv3_1.setTextColor(getResources().getColor(R.color.blue));
                    current++;
                    break;

                case 4:
                    tutTv1.setText(getString(R.string.final_answer));
                    tutTv2.setText("");
                    tv1_3.setText("1");
                    tv1_2.setText("0");
                    tv1_1.setText("0");
                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));

                    // Units shows "10" only when x is 0, so its 1 is carried into tens. E.g. 100 -
                    // 50: 4, 10 becomes 5, 0 = 50.
                    if (tv3_1.getText().toString().equals("10")) {
                        tv3_2.setText("" + (Integer.parseInt(tv3_2.getText().toString()) + 1));
                        tv3_1.setText("0");
                    }
                    // Hides the zero padded in front of a single-digit entry, e.g. "7" shows as 7,
                    // not 07.
                    if (tv2_2.getText().toString().equals("0")) {
                        tv2_2.setText("");
                    }

                    // Final step: next is swapped for its disabled copy.
                    findViewById(R.id.next).setVisibility(View.GONE);
                    findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                    current++;
                    break;
            }

        } else if (index == 1) {
            tv1_1 = (TextView) findViewById(R.id.row1_tv1);
            tv1_2 = (TextView) findViewById(R.id.row1_tv2);
            tv1_3 = (TextView) findViewById(R.id.row1_tv3);
            tv1_4 = (TextView) findViewById(R.id.row1_tv4);
            tv2_1 = (TextView) findViewById(R.id.row2_tv1);
            tv2_2 = (TextView) findViewById(R.id.row2_tv2);
            tv2_3 = (TextView) findViewById(R.id.row2_tv3);
            tv2_4 = (TextView) findViewById(R.id.row2_tv4);
            tv3_1 = (TextView) findViewById(R.id.row3_tv1);
            tv3_2 = (TextView) findViewById(R.id.row3_tv2);
            tv3_3 = (TextView) findViewById(R.id.row3_tv3);
            tv3_4 = (TextView) findViewById(R.id.row3_tv4);

            switch (current) {
                case 1:
                    try {
                        ((EditText) findViewById(R.id.num2)).clearFocus();
                        View view = this.getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    } catch (Exception ee) {
                    }

                    findViewById(R.id.sumll_1).setVisibility(View.GONE);
                    findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);

                    // 1000 is rewritten as 9, 9, 10 across hundreds, tens and units.
                    tv1_1.setText("10");
                    tv1_2.setText("9");
                    tv1_3.setText("9");
                    tv1_4.setText(" ");

                    tutTv1.setText(getString(R.string.sub_each_digit_from_9_last_from_10));
                    tutTv2.setText("1000 => 9 9 10");

                    tv1_1.setTextColor(getResources().getColor(R.color.blue));
                    tv1_2.setTextColor(getResources().getColor(R.color.blue));
                    tv1_3.setTextColor(getResources().getColor(R.color.blue));

                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_3.setTextColor(getResources().getColor(R.color.black_100));

                    EditText tmp2 = (EditText) findViewById(R.id.num2);
                    String num2 = tmp2.getText().toString();
                    if (num2.length() == 0) {
                        // An empty field gets a random 100..999 written back into it.
                        tmp2.setText(rand.nextInt(900) + 100 + "");
                        num2 = tmp2.getText().toString();
                    } else {
                        // Input is padded to three digits so charAt(2) exists.
                        if (num2.length() == 1) {
                            num2 = "00" + num2;
                        } else if (num2.length() == 2) {
                            num2 = "0" + num2;
                        }
                    }

                    z = Integer.parseInt("" + num2.charAt(0));
                    y = Integer.parseInt("" + num2.charAt(1));
                    x = Integer.parseInt("" + num2.charAt(2));

                    tv2_1.setText("" + x);
                    tv2_2.setText("" + y);
                    tv2_3.setText("" + z);
                    tv2_4.setText("-");

                    tv3_1.setText(" ");
                    tv3_2.setText(" ");
                    tv3_3.setText(" ");
                    tv3_4.setText(" ");

                    current++;
                    findViewById(R.id.previous).setVisibility(View.VISIBLE);
                    findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                    break;

                case 2:
                    tutTv1.setText(getString(R.string.sub_first_digit_from_9));
                    // 9 - z and 9 - y are always 0..9, so neither column borrows.
                    tutTv2.setText("9 - " + z + " = " + (9 - z));

                    tv3_3.setText((9 - z) + "");
                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_2.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_3.setTextColor(getResources().getColor(R.color.blue));
                    tv2_3.setTextColor(getResources().getColor(R.color.blue));
                    tv3_3.setTextColor(getResources().getColor(R.color.blue));
                    current++;
                    break;

                case 3:
                    tutTv1.setText(getString(R.string.sub_second_digit_from_9));
                    tutTv2.setText("9 - " + y + " = " + (9 - y));

                    tv3_2.setText((9 - y) + "");
                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_3.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_2.setTextColor(getResources().getColor(R.color.blue));
                    tv2_2.setTextColor(getResources().getColor(R.color.blue));
                    tv3_2.setTextColor(getResources().getColor(R.color.blue));
                    current++;
                    break;

                case 4:
                    tutTv1.setText(getString(R.string.sub_last_digit_from_10));
                    tutTv2.setText("10 - " + x + " = " + (10 - x));

                    tv3_1.setText("" + (10 - x));
                    tv1_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_3.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_2.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_1.setTextColor(getResources().getColor(R.color.blue));
                    tv2_1.setTextColor(getResources().getColor(R.color.blue));
                    tv3_1.setTextColor(getResources().getColor(R.color.blue));
                    current++;
                    break;

                case 5:
                    tutTv1.setText(getString(R.string.final_answer));
                    tutTv2.setText("");

                    // Restores 1000 in row 1, with the leading 1 in column 4 where step 1 left a
                    // blank.
                    tv1_4.setText("1");
                    tv1_3.setText("0");
                    tv1_2.setText("0");
                    tv1_1.setText("0");
                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));

                    // Units shows "10" only when x is 0. Its 1 is carried into tens, and into
                    // hundreds if tens reaches 10. E.g. 1000 - 300: 6, 9, 10 becomes 7, 0, 0 =
                    // 700.
                    if (tv3_1.getText().toString().equals("10")) {
                        String col3 = tv3_3.getText().toString();
                        String col2 = tv3_2.getText().toString();

                        int hundreds = Integer.parseInt(col3);
                        int tens = Integer.parseInt(col2);

                        tens = tens + 1;
                        if (tens == 10) {
                            hundreds = hundreds + 1;
                            tens = 0;
                        }

                        tv3_3.setText("" + hundreds);
                        tv3_2.setText("" + tens);
                        tv3_1.setText("0");
                    }
                    // Tens must be tested before the hundreds zero is cleared; clearing tv2_3
                    // first would make this test fail and leave a leading tens zero. E.g. "005"
                    // shows as 5 and "050" shows as 50.
                    if (tv2_2.getText().toString().equals("0") && tv2_3.getText().toString().equals("0")) {
                        tv2_2.setText("");
                    }
                    // Hides a padded zero in the hundreds column.
                    if (tv2_3.getText().toString().equals("0")) {
                        tv2_3.setText("");
                    }
                    current++;
                    findViewById(R.id.next).setVisibility(View.GONE);
                    findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                    break;
            }

        } else if (index == 2) {
            tv1_1 = (TextView) findViewById(R.id.row1_tv1);
            tv1_2 = (TextView) findViewById(R.id.row1_tv2);
            tv1_3 = (TextView) findViewById(R.id.row1_tv3);
            tv1_4 = (TextView) findViewById(R.id.row1_tv4);
            tv2_1 = (TextView) findViewById(R.id.row2_tv1);
            tv2_2 = (TextView) findViewById(R.id.row2_tv2);
            tv2_3 = (TextView) findViewById(R.id.row2_tv3);
            tv2_4 = (TextView) findViewById(R.id.row2_tv4);
            tv3_1 = (TextView) findViewById(R.id.row3_tv1);
            tv3_2 = (TextView) findViewById(R.id.row3_tv2);
            tv3_3 = (TextView) findViewById(R.id.row3_tv3);
            tv3_4 = (TextView) findViewById(R.id.row3_tv4);
            tv4_1 = (TextView) findViewById(R.id.row4_tv1);
            tv4_2 = (TextView) findViewById(R.id.row4_tv2);
            tv4_3 = (TextView) findViewById(R.id.row4_tv3);
            tv4_4 = (TextView) findViewById(R.id.row4_tv4);

            switch (current) {
                case 1:
                    try {
                        ((EditText) findViewById(R.id.num2)).clearFocus();
                        ((EditText) findViewById(R.id.num1)).clearFocus();
                        View view1 = this.getCurrentFocus();
                        if (view1 != null) {
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }
                    } catch (Exception ee) {
                    }

                    findViewById(R.id.sumll_1).setVisibility(View.GONE);
                    findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);

                    EditText tmp2 = (EditText) findViewById(R.id.num2);
                    String num2 = tmp2.getText().toString();
                    if (num2.length() == 0) {
                        tmp2.setText(rand.nextInt(900) + 100 + "");
                        num2 = tmp2.getText().toString();
                    } else {
                        if (num2.length() == 1) {
                            num2 = "00" + num2;
                        } else if (num2.length() == 2) {
                            num2 = "0" + num2;
                        }
                    }

                    // z, y and x are the hundreds, tens and units of num2 after padding.
                    z = Integer.parseInt("" + num2.charAt(0));
                    y = Integer.parseInt("" + num2.charAt(1));
                    x = Integer.parseInt("" + num2.charAt(2));

                    EditText tmp1 = (EditText) findViewById(R.id.num1);
                    String num1 = tmp1.getText().toString();
                    if (num1.length() == 0) {
                        // num1 is drawn independently of num2, so a random pair can have num1 <
                        // num2.
                        tmp1.setText(rand.nextInt(900) + 100 + "");
                        num1 = tmp1.getText().toString();
                    } else {
                        if (num1.length() == 1) {
                            num1 = "00" + num1;
                        } else if (num1.length() == 2) {
                            num1 = "0" + num1;
                        }
                    }

                    // r, q and p are the hundreds, tens and units of num1 after padding.
                    r = Integer.parseInt("" + num1.charAt(0));
                    q = Integer.parseInt("" + num1.charAt(1));
                    p = Integer.parseInt("" + num1.charAt(2));

                    // set digits of num1 = tv1_1, tv1_2 etc
                    // set digits of num2 = tv2_1, tv2_2 etc
                    tv1_1.setText(p + "");
                    tv1_2.setText(q + "");
                    tv1_3.setText(r + "");
                    tv1_4.setText(" ");

                    tv2_1.setText(x + "");
                    tv2_2.setText(y + "");
                    tv2_3.setText(z + "");
                    tv2_4.setText("-");

                    tv3_1.setText(" ");
                    tv3_2.setText(" ");
                    tv3_3.setText(" ");
                    tv3_4.setText(" ");

                    tv4_1.setText(" ");
                    tv4_2.setText(" ");
                    tv4_3.setText(" ");
                    tv4_4.setText(" ");

                    current++;
                    findViewById(R.id.previous).setVisibility(View.VISIBLE);
                    findViewById(R.id.previousDisabled).setVisibility(View.GONE);

                    // The hundreds column is worked in the same call as the setup, so the first
                    // visible step already shows r - z.
                    tutTv1.setText(getString(R.string.sub_first_digit));
                    // The hundreds difference is shown as computed, negative when r < z, and is
                    // lowered by c2 in step 4.
                    tutTv2.setText(r + " - " + z + " = " + (r - z));

                    tv3_3.setText((r - z) + "");
                    tv1_3.setTextColor(getResources().getColor(R.color.blue));
                    tv2_3.setTextColor(getResources().getColor(R.color.blue));
                    tv3_3.setTextColor(getResources().getColor(R.color.blue));

                    tv1_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_2.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));
                    break;

                case 2:
                    // The tens digit of num1 borrows 10 from hundreds only when it is smaller than
                    // y.
                    if (q >= y) {
                        tutTv1.setText(getString(R.string.sub_second_digit));
                        tutTv2.setText(q + " - " + y + " = " + (q - y));
                        c2 = 0;
                        tv3_2.setText((q - y) + "");

                    } else {
                        tutTv1.setText(getString(R.string.sub_second_digit_and_write_carry_below_first));
                        tutTv2.setText((q + 10) + " - " + y + " = " + (q + 10 - y));

                        c2 = -1;
                        // With q < y, q + 10 - y is 1..9, so % 10 leaves it unchanged.
                        tv3_2.setText(((q + 10 - y) % 10) + "");
                        // The tens borrow is marked under the hundreds column (row 4, column 3),
                        // and step 4 subtracts it there.
                        tv4_3.setText("-1");
                    }

                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_2.setTextColor(getResources().getColor(R.color.blue));
                    tv2_2.setTextColor(getResources().getColor(R.color.blue));
                    tv3_2.setTextColor(getResources().getColor(R.color.blue));

                    tv1_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_3.setTextColor(getResources().getColor(R.color.black_100));

                    current++;
                    break;

                case 3:
                    // Same borrow rule for units, with the mark written under the tens column.
                    if (p >= x) {
                        tutTv1.setText(getString(R.string.sub_third_digit));
                        tutTv2.setText(p + " - " + x + " = " + (p - x));
                        c1 = 0;
                        tv3_1.setText((p - x) + "");

                    } else {
                        tutTv1.setText(getString(R.string.sub_third_digit_and_write_carry_below_second));
                        tutTv2.setText((p + 10) + " - " + x + " = " + (p + 10 - x));
                        c1 = -1;
                        tv3_1.setText(((p + 10 - x) % 10) + "");
                        tv4_2.setText("-1");
                    }

                    tv1_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_2.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_1.setTextColor(getResources().getColor(R.color.blue));
                    tv2_1.setTextColor(getResources().getColor(R.color.blue));
                    tv3_1.setTextColor(getResources().getColor(R.color.blue));

                    tv1_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_3.setTextColor(getResources().getColor(R.color.black_100));

                    current++;
                    break;

                case 4:
                    // c1 and c2 are set by steps 2 and 3 of this same pass. When both are 0, no
                    // column borrowed and row 3 already holds the answer.
                    if (c1 == 0 && c2 == 0) {
                        tutTv1.setText(getString(R.string.final_answer));
                        tutTv2.setText(" ");
                    } else {
                        tutTv1.setText(getString(R.string.final_answer));
                        tutTv2.setText(getString(R.string.reduce_carry));

                        String col3 = tv3_3.getText().toString();
                        String col2 = tv3_2.getText().toString();

                        int hundreds = Integer.parseInt(col3);
                        int tens = Integer.parseInt(col2);

                        // The tens borrow always lowers hundreds. E.g. 523 - 247 gives columns 3,
                        // 8, 6 with c2 = c1 = -1, which become 2, 7, 6 = 276.
                        hundreds = hundreds + c2;

                        // tens is 0 here only when c2 is 0 and c1 is -1, because a borrowed tens
                        // digit is always 1..9. The units borrow then passes through to hundreds.
                        // E.g. 302 - 105: columns 2, 0, 7 become 1, 9, 7 = 197.
                        if (tens == 0) {
                            hundreds = hundreds + c1;
                            tens = 9;
                        } else {
                            tens = tens + c1;
                        }

                        tv3_3.setText("" + hundreds);
                        tv3_2.setText("" + tens);

                        // The borrow marks are cleared once step 4 has applied them.
                        tv4_3.setText("");
                        tv4_2.setText("");
                    }

                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    // The whole result row takes scolor27 to mark the final answer.
                    tv3_1.setTextColor(getResources().getColor(R.color.scolor27));

                    tv1_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_2.setTextColor(getResources().getColor(R.color.scolor27));

                    tv1_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_3.setTextColor(getResources().getColor(R.color.scolor27));

                    current++;
                    findViewById(R.id.next).setVisibility(View.GONE);
                    findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

}
