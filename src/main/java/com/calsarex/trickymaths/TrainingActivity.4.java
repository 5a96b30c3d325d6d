package com.calsarex.trickymaths;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

/**
 * Tutorial screen that walks through number tricks one step at a time. It works on a grid of cells
 * with rows 1 to 5 and columns numbered from the right, and the step reached is kept in current.
 */
public class TrainingActivity extends Activity {

    /**
     * The tutorial step now on screen. mulPrevious acts only from step 2 upward and steps down by
     * one, so it never takes current below 1.
     */
    private int current = 0;
    /**
     * Carry flags for trick 9's digit-pair sums: 1 when the pair adds to more than 9, otherwise 0.
     * Each flag is rewritten every time its step is rebuilt.
     */
    private int carryAB = 0;
    private int carryBC = 0;
    private int carryCD = 0;
    /**
     * After a step-3 rebuild, num1 holds the entry scaled by that trick (×10, ×100 or ×2), except
     * in trick 9, where it holds the entry as typed. num2 keeps the unscaled entry for tricks 8
     * and 10.
     */
    private int num1 = 0;
    private int num2 = 0;
    /**
     * Read by trick 9 to rebuild its sums. This method never assigns them, so they keep whatever
     * was stored before it runs.
     */
    private int digitA = 0, digitB = 0, digitC = 0, digitD = 0;

    // Moves the tutorial of the given trick back by one step.
    public void mulPrevious(int trick) {
        // Shared by every trick: tv1 carries the instruction for the step being shown, and tv2
        // carries its worked equation or an empty string.
        final TextView tv1 = (TextView) findViewById(R.id.tut_tv_1);
        final TextView tv2 = (TextView) findViewById(R.id.tut_tv_2);

        // Only tricks 1, 3, 4, 5, 8, 9 and 10 have a case. Any other trick number leaves the
        // screen and current as they are.
        switch (trick) {
            case 1: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row1Tv5 = (TextView) findViewById(R.id.row1_tv5);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row2Tv5 = (TextView) findViewById(R.id.row2_tv5);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row3Tv5 = (TextView) findViewById(R.id.row3_tv5);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row4Tv5 = (TextView) findViewById(R.id.row4_tv5);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                final TextView row5Tv5 = (TextView) findViewById(R.id.row5_tv5);
                // Each case n rebuilds the screen of step n − 1 and then decrements current. A
                // current value with no case here leaves both the screen and current unchanged.
                switch (this.current) {
                    // Back to step 1, the number entry. The input panel returns, the grid panel
                    // hides, and previous is swapped for its disabled copy because there is no
                    // earlier step.
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        String temp = ((EditText) findViewById(R.id.num1)).getText().toString();
                        // Rows 3 to 5 are blanked with a space before row 3 is refilled. This
                        // stops a shorter result from leaving digits of an earlier, longer one in
                        // its upper columns.
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row3Tv5.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row4Tv5.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");
                        row5Tv5.setText(" ");

                        // The field must hold an integer at this point. Integer.parseInt throws
                        // NumberFormatException on empty or non-numeric text, and this trick has
                        // no empty-field fallback like the ones in tricks 8 and 10.
                        num1 = Integer.parseInt(temp);
                        // num1 is overwritten with the scaled value, not the typed number. The
                        // typed number is recovered for tv2 below as num1 / 10.
                        num1 *= 10;

                        String data = "" + num1;
                        // Only results 2 to 5 characters long are drawn. Any other length matches
                        // no branch, and row 3 keeps the spaces written above. An input of 0 gives
                        // "0", which is one character, so row 3 stays blank.
                        if (data.length() == 2) {
                            // Cells are numbered from the right, so column 1 takes the last
                            // character and holds the units digit. For an input of 37, num1 is 370
                            // and data is "370", so column 1 gets '0', column 2 gets '7' and
                            // column 3 gets '3'.
                            row3Tv1.setText("" + data.charAt(1));
                            row3Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row3Tv1.setText("" + data.charAt(2));
                            row3Tv2.setText("" + data.charAt(1));
                            row3Tv3.setText("" + data.charAt(0));
                        } else if (data.length() == 4) {
                            row3Tv1.setText("" + data.charAt(3));
                            row3Tv2.setText("" + data.charAt(2));
                            row3Tv3.setText("" + data.charAt(1));
                            row3Tv4.setText("" + data.charAt(0));
                        } else if (data.length() == 5) {
                            row3Tv1.setText("" + data.charAt(4));
                            row3Tv2.setText("" + data.charAt(3));
                            row3Tv3.setText("" + data.charAt(2));
                            row3Tv4.setText("" + data.charAt(1));
                            row3Tv5.setText("" + data.charAt(0));
                        }
                        tv1.setText(getString(R.string.mul_no_by_10));
                        // Dividing by 10 gives back the entry exactly, because num1 was just
                        // multiplied by 10. For 37 the line reads "37 × 10 = 370".
                        tv2.setText(num1 / 10 + " \u00d7 10 = " + num1);
                        // Rows 1 and 2 go back to the default colour and the refilled row 3 is
                        // highlighted in blue. This undoes any highlight the later step put on
                        // them.
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv5.setTextColor(getResources().getColor(R.color.blue));
                        this.current--;
                        break;
                    }
                    // Step 4 is the highest step this trick handles here. Going back from it
                    // re-enables next, because a later step exists again.
                    case 4:
                        tv1.setText(getString(R.string.divide_by_2));
                        tv2.setText("");
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // Row 4 is set up as "÷" with 2 in column 1, under the ten-times value in
                        // row 3. Row 5 is emptied because it belongs to the step being undone.
                        row4Tv4.setText("\u00f7");
                        row4Tv1.setText("2");
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        row5Tv5.setText("");
                        this.current--;
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        break;
                }
            }
            break;
            case 3: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row1Tv5 = (TextView) findViewById(R.id.row1_tv5);
                final TextView row1Tv6 = (TextView) findViewById(R.id.row1_tv6);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row2Tv5 = (TextView) findViewById(R.id.row2_tv5);
                final TextView row2Tv6 = (TextView) findViewById(R.id.row2_tv6);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row3Tv5 = (TextView) findViewById(R.id.row3_tv5);
                final TextView row3Tv6 = (TextView) findViewById(R.id.row3_tv6);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row4Tv5 = (TextView) findViewById(R.id.row4_tv5);
                final TextView row4Tv6 = (TextView) findViewById(R.id.row4_tv6);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                final TextView row5Tv5 = (TextView) findViewById(R.id.row5_tv5);
                final TextView row5Tv6 = (TextView) findViewById(R.id.row5_tv6);
                switch (this.current) {
                    // This is the same return to the entry screen as in trick 1.
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        String temp = ((EditText) findViewById(R.id.num1)).getText().toString();
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row3Tv5.setText(" ");
                        row3Tv6.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row4Tv5.setText(" ");
                        row4Tv6.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");
                        row5Tv5.setText(" ");
                        row5Tv6.setText(" ");

                        num1 = Integer.parseInt(temp);
                        // This trick scales by 100, so results run one column wider than in trick
                        // 1 and a sixth column is used. For example, 375 gives 37500.
                        num1 *= 100;

                        String data = "" + num1;
                        // Lengths up to 6 are drawn here. Longer results, and int products that
                        // wrap on overflow, fall through and leave row 3 as spaces.
                        if (data.length() == 2) {
                            row3Tv1.setText("" + data.charAt(1));
                            row3Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row3Tv1.setText("" + data.charAt(2));
                            row3Tv2.setText("" + data.charAt(1));
                            row3Tv3.setText("" + data.charAt(0));
                        } else if (data.length() == 4) {
                            row3Tv1.setText("" + data.charAt(3));
                            row3Tv2.setText("" + data.charAt(2));
                            row3Tv3.setText("" + data.charAt(1));
                            row3Tv4.setText("" + data.charAt(0));
                        } else if (data.length() == 5) {
                            row3Tv1.setText("" + data.charAt(4));
                            row3Tv2.setText("" + data.charAt(3));
                            row3Tv3.setText("" + data.charAt(2));
                            row3Tv4.setText("" + data.charAt(1));
                            row3Tv5.setText("" + data.charAt(0));
                        } else if (data.length() == 6) {
                            row3Tv1.setText("" + data.charAt(5));
                            row3Tv2.setText("" + data.charAt(4));
                            row3Tv3.setText("" + data.charAt(3));
                            row3Tv4.setText("" + data.charAt(2));
                            row3Tv5.setText("" + data.charAt(1));
                            row3Tv6.setText("" + data.charAt(0));
                        }
                        tv1.setText(getString(R.string.mul_no_by_100));
                        tv2.setText(num1 / 100 + " \u00d7 100 = " + num1);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv5.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv6.setTextColor(getResources().getColor(R.color.blue));
                        this.current--;
                        break;
                    }
                    case 4:
                        // The text is built from divide_by plus the divisor, so the same string
                        // serves for ÷2 here and for ÷4 in trick 5.
                        tv1.setText(getString(R.string.divide_by) + " 2");
                        tv2.setText("");
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setText("\u00f7");
                        row4Tv1.setText("2");
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        row5Tv5.setText("");
                        row5Tv6.setText("");
                        this.current--;
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        break;
                }
            }
            break;
            case 4: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row1Tv5 = (TextView) findViewById(R.id.row1_tv5);
                final TextView row1Tv6 = (TextView) findViewById(R.id.row1_tv6);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row2Tv5 = (TextView) findViewById(R.id.row2_tv5);
                final TextView row2Tv6 = (TextView) findViewById(R.id.row2_tv6);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row3Tv5 = (TextView) findViewById(R.id.row3_tv5);
                final TextView row3Tv6 = (TextView) findViewById(R.id.row3_tv6);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row4Tv5 = (TextView) findViewById(R.id.row4_tv5);
                final TextView row4Tv6 = (TextView) findViewById(R.id.row4_tv6);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                final TextView row5Tv5 = (TextView) findViewById(R.id.row5_tv5);
                final TextView row5Tv6 = (TextView) findViewById(R.id.row5_tv6);
                switch (this.current) {
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        String temp = ((EditText) findViewById(R.id.num1)).getText().toString();
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row3Tv5.setText(" ");
                        row3Tv6.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row4Tv5.setText(" ");
                        row4Tv6.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");
                        row5Tv5.setText(" ");
                        row5Tv6.setText(" ");

                        num1 = Integer.parseInt(temp);
                        // This trick doubles the entry in step 3. num1 / 2 in tv2 is exact because
                        // num1 is even, so 48 gives "48 × 2 = 96".
                        num1 *= 2;

                        String data = "" + num1;
                        if (data.length() == 2) {
                            row3Tv1.setText("" + data.charAt(1));
                            row3Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row3Tv1.setText("" + data.charAt(2));
                            row3Tv2.setText("" + data.charAt(1));
                            row3Tv3.setText("" + data.charAt(0));
                        } else if (data.length() == 4) {
                            row3Tv1.setText("" + data.charAt(3));
                            row3Tv2.setText("" + data.charAt(2));
                            row3Tv3.setText("" + data.charAt(1));
                            row3Tv4.setText("" + data.charAt(0));
                        } else if (data.length() == 5) {
                            row3Tv1.setText("" + data.charAt(4));
                            row3Tv2.setText("" + data.charAt(3));
                            row3Tv3.setText("" + data.charAt(2));
                            row3Tv4.setText("" + data.charAt(1));
                            row3Tv5.setText("" + data.charAt(0));
                        } else if (data.length() == 6) {
                            row3Tv1.setText("" + data.charAt(5));
                            row3Tv2.setText("" + data.charAt(4));
                            row3Tv3.setText("" + data.charAt(3));
                            row3Tv4.setText("" + data.charAt(2));
                            row3Tv5.setText("" + data.charAt(1));
                            row3Tv6.setText("" + data.charAt(0));
                        }
                        tv1.setText(getString(R.string.double_no));
                        tv2.setText(num1 / 2 + " \u00d7 2 = " + num1);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv5.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv6.setTextColor(getResources().getColor(R.color.blue));
                        this.current--;
                        break;
                    }
                    case 4:
                        tv1.setText(getString(R.string.mul_by_10));
                        tv2.setText("");
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // Row 4 shows "×" with the digits of 10 written right to left: column 1
                        // gets '0' and column 2 gets '1'.
                        row4Tv4.setText("\u00d7");
                        row4Tv1.setText("0");
                        row4Tv2.setText("1");
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        row5Tv5.setText("");
                        row5Tv6.setText("");
                        this.current--;
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        break;
                }
            }
            break;
            case 5: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row1Tv5 = (TextView) findViewById(R.id.row1_tv5);
                final TextView row1Tv6 = (TextView) findViewById(R.id.row1_tv6);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row2Tv5 = (TextView) findViewById(R.id.row2_tv5);
                final TextView row2Tv6 = (TextView) findViewById(R.id.row2_tv6);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row3Tv5 = (TextView) findViewById(R.id.row3_tv5);
                final TextView row3Tv6 = (TextView) findViewById(R.id.row3_tv6);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row4Tv5 = (TextView) findViewById(R.id.row4_tv5);
                final TextView row4Tv6 = (TextView) findViewById(R.id.row4_tv6);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                final TextView row5Tv5 = (TextView) findViewById(R.id.row5_tv5);
                final TextView row5Tv6 = (TextView) findViewById(R.id.row5_tv6);
                switch (this.current) {
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        String temp = ((EditText) findViewById(R.id.num1)).getText().toString();
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row3Tv5.setText(" ");
                        row3Tv6.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row4Tv5.setText(" ");
                        row4Tv6.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");
                        row5Tv5.setText(" ");
                        row5Tv6.setText(" ");

                        num1 = Integer.parseInt(temp);
                        // This is the same ×100 step as in trick 3. What differs is step 4, which
                        // sets up division by 4 instead of 2.
                        num1 *= 100;

                        String data = "" + num1;
                        if (data.length() == 2) {
                            row3Tv1.setText("" + data.charAt(1));
                            row3Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row3Tv1.setText("" + data.charAt(2));
                            row3Tv2.setText("" + data.charAt(1));
                            row3Tv3.setText("" + data.charAt(0));
                        } else if (data.length() == 4) {
                            row3Tv1.setText("" + data.charAt(3));
                            row3Tv2.setText("" + data.charAt(2));
                            row3Tv3.setText("" + data.charAt(1));
                            row3Tv4.setText("" + data.charAt(0));
                        } else if (data.length() == 5) {
                            row3Tv1.setText("" + data.charAt(4));
                            row3Tv2.setText("" + data.charAt(3));
                            row3Tv3.setText("" + data.charAt(2));
                            row3Tv4.setText("" + data.charAt(1));
                            row3Tv5.setText("" + data.charAt(0));
                        } else if (data.length() == 6) {
                            row3Tv1.setText("" + data.charAt(5));
                            row3Tv2.setText("" + data.charAt(4));
                            row3Tv3.setText("" + data.charAt(3));
                            row3Tv4.setText("" + data.charAt(2));
                            row3Tv5.setText("" + data.charAt(1));
                            row3Tv6.setText("" + data.charAt(0));
                        }
                        tv1.setText(getString(R.string.mul_no_by_100));
                        tv2.setText(num1 / 100 + " \u00d7 100 = " + num1);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv5.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv6.setTextColor(getResources().getColor(R.color.blue));
                        this.current--;
                        break;
                    }
                    case 4:
                        // 4 goes in column 1 of row 4, under the "÷" sign in column 4.
                        tv1.setText(getString(R.string.divide_by) + " 4");
                        tv2.setText("");
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setText("\u00f7");
                        row4Tv1.setText("4");
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        row5Tv5.setText("");
                        row5Tv6.setText("");
                        this.current--;
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        break;
                }
            }
            break;
            case 8: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                switch (this.current) {
                    // This is the same return to the entry screen as in trick 1.
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        EditText num1ET = (EditText) findViewById(R.id.num1);
                        String temp = num1ET.getText().toString();
                        // An empty field is filled with a random two-digit number instead of
                        // failing in parseInt. nextInt(90) returns 0 to 89, so the value is 10 to
                        // 99. It is written back into the field so that the entry screen and later
                        // reads show the same number.
                        if (temp.length() == 0) {
                            Random r = new Random();
                            num1ET.setText("" + (r.nextInt(90) + 10));
                            temp = num1ET.getText().toString();
                        } else if (temp.length() == 1) {
                            // The leading zero goes into temp only. parseInt ignores it, so "7"
                            // becomes "07" and still parses to 7, and num1 and num2 are the same
                            // as for the bare digit.
                            temp = "0" + temp;
                        }
                        // Row 2 gets 9 in column 1 and "-" in column 3. These cells lie outside
                        // the rows blanked below, so they survive the clearing.
                        row2Tv1.setText("9");
                        row2Tv3.setText("-");
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");

                        // num1 is overwritten by the ×10 value, so num2 keeps the entry as typed
                        // for step 4 to write back as the number to subtract. For 47, num1 is 470
                        // and num2 is 47.
                        num1 = Integer.parseInt(temp);
                        num1 *= 10;
                        num2 = Integer.parseInt(temp);

                        String data = "" + num1;
                        // Only lengths 2 to 4 are drawn, matching the four columns this trick
                        // uses. Entries of 10 to 99 give three characters after ×10.
                        if (data.length() == 2) {
                            row3Tv1.setText("" + data.charAt(1));
                            row3Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row3Tv1.setText("" + data.charAt(2));
                            row3Tv2.setText("" + data.charAt(1));
                            row3Tv3.setText("" + data.charAt(0));
                        } else if (data.length() == 4) {
                            row3Tv1.setText("" + data.charAt(3));
                            row3Tv2.setText("" + data.charAt(2));
                            row3Tv3.setText("" + data.charAt(1));
                            row3Tv4.setText("" + data.charAt(0));
                        }
                        tv1.setText(getString(R.string.mul_no_by_10));
                        tv2.setText(num1 / 10 + " \u00d7 10 = " + num1);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        this.current--;
                        break;
                    }
                    case 4: {
                        tv1.setText(getString(R.string.subtract_from_it));
                        tv2.setText("");
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        // The minus sign sits in column 4, to the left of a number of up to three
                        // digits.
                        row4Tv4.setText("-");
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        // Step 4 is rebuilt from num2 as it was stored by the latest pass through
                        // step 3. It does not read the field again.
                        String data = "" + num2;
                        // num2 is written right-aligned into row 4 with its units in column 1, so
                        // 47 gives '7' in column 1 and '4' in column 2. Lengths above 3 are not
                        // drawn.
                        if (data.length() == 1) {
                            row4Tv1.setText("" + data.charAt(0));
                        } else if (data.length() == 2) {
                            row4Tv1.setText("" + data.charAt(1));
                            row4Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row4Tv1.setText("" + data.charAt(2));
                            row4Tv2.setText("" + data.charAt(1));
                            row4Tv3.setText("" + data.charAt(0));
                        }
                        this.current--;
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        break;
                    }
                }
            }
            break;
            case 9: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row1Tv5 = (TextView) findViewById(R.id.row1_tv5);
                final TextView row1Tv6 = (TextView) findViewById(R.id.row1_tv6);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row2Tv5 = (TextView) findViewById(R.id.row2_tv5);
                final TextView row2Tv6 = (TextView) findViewById(R.id.row2_tv6);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row3Tv5 = (TextView) findViewById(R.id.row3_tv5);
                final TextView row3Tv6 = (TextView) findViewById(R.id.row3_tv6);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row4Tv5 = (TextView) findViewById(R.id.row4_tv5);
                final TextView row4Tv6 = (TextView) findViewById(R.id.row4_tv6);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                final TextView row5Tv5 = (TextView) findViewById(R.id.row5_tv5);
                final TextView row5Tv6 = (TextView) findViewById(R.id.row5_tv6);
                switch (this.current) {
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        // Going back to step 2 in this trick also restores the grid panel and
                        // re-enables previous, because step 2 can still go back to step 1.
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);
                        String temp = ((EditText) findViewById(R.id.num1)).getText().toString();
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row3Tv5.setText(" ");
                        row3Tv6.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row4Tv5.setText(" ");
                        row4Tv6.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");
                        row5Tv5.setText(" ");
                        row5Tv6.setText(" ");
                        // In this trick num1 holds the entry unscaled. Only digitD is placed, in
                        // column 5, since the pair sums come in later steps.
                        num1 = Integer.parseInt(temp);
                        row3Tv5.setText("" + digitD);
                        tv1.setText(getString(R.string.write_fist_digit));
                        tv2.setText("");
                        // Every cell in columns 1 to 5 is first reset to the default colour, and
                        // only then are the cells for this step set blue. Swapping the order would
                        // turn the highlight back to black.
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv4.setTextColor(getResources().getColor(R.color.blue));
                        // This empties the cells filled by the step being undone: the pair sum in
                        // row 3 column 4 and its carry in row 4 column 5.
                        row3Tv4.setText("");
                        row4Tv5.setText("");
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    case 4:
                        // A pair sum above 9 keeps only its units digit in row 3 and puts the
                        // carry 1 in row 4, one column to the left. For digitD 7 and digitC 5, tv2
                        // shows "7 + 5 = 12", row 3 column 4 gets 2, row 4 column 5 gets 1, and
                        // carryCD becomes 1.
                        if (digitD + digitC > 9) {
                            tv1.setText(getString(R.string.add_first_2_digits_and_write_carry));
                            tv2.setText(digitD + " + " + digitC + " = " + (digitD + digitC));
                            // Row 3 holds the bare pair sum, with no carry added from the column
                            // to its right. Carries are kept apart in row 4.
                            row3Tv4.setText("" + (digitD + digitC) % 10);
                            row4Tv5.setText("1");
                            carryCD = 1;
                        } else {
                            tv1.setText(getString(R.string.add_first_2_digits));
                            tv2.setText(digitD + " + " + digitC + " = " + (digitD + digitC));
                            row3Tv4.setText("" + (digitD + digitC));
                            row4Tv5.setText("");
                            carryCD = 0;
                        }
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv5.setTextColor(getResources().getColor(R.color.blue));
                        // This clears the sum and carry written by the following step, which adds
                        // digitC and digitB: row 3 column 3 and row 4 column 4.
                        row3Tv3.setText("");
                        row4Tv4.setText("");
                        this.current--;
                        break;
                    case 5:
                        // The same rule applies one column further right: the sum goes in column
                        // 3, the carry in column 4, and the flag in carryBC.
                        if (digitC + digitB > 9) {
                            tv1.setText(getString(R.string.add_next_2_digits_and_write_carry));
                            tv2.setText(digitC + " + " + digitB + " = " + (digitC + digitB));
                            row3Tv3.setText("" + (digitC + digitB) % 10);
                            row4Tv4.setText("1");
                            carryBC = 1;
                        } else {
                            tv1.setText(getString(R.string.add_next_2_digits));
                            tv2.setText(digitC + " + " + digitB + " = " + (digitC + digitB));
                            row3Tv3.setText("" + (digitC + digitB));
                            row4Tv4.setText("");
                            carryBC = 0;
                        }
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.blue));
                        // This clears the next step's cells, the digitA plus digitB sum in row 3
                        // column 2 and its carry in row 4 column 3.
                        row3Tv2.setText("");
                        row4Tv3.setText("");
                        this.current--;
                        break;
                    case 6:
                        // The sum of digitA and digitB goes in column 2, with its carry in column
                        // 3. tv2 lists digitB first, but the total is the same.
                        if (digitA + digitB > 9) {
                            tv1.setText(getString(R.string.add_next_2_digits_and_write_carry));
                            tv2.setText(digitB + " + " + digitA + " = " + (digitA + digitB));
                            row3Tv2.setText("" + (digitA + digitB) % 10);
                            row4Tv3.setText("1");
                            carryAB = 1;
                        } else {
                            tv1.setText(getString(R.string.add_next_2_digits));
                            tv2.setText(digitB + " + " + digitA + " = " + (digitA + digitB));
                            row3Tv2.setText("" + (digitA + digitB));
                            row4Tv3.setText("");
                            carryAB = 0;
                        }
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        // Column 1 of row 3 is left empty for digitA, which the next step writes.
                        row3Tv1.setText("");
                        this.current--;
                        break;
                    case 7:
                        // Rebuilds step 6. digitA is written in column 1 of row 3, and the cells
                        // of the step being undone are emptied: row 5 and row 4 column 1.
                        tv1.setText(getString(R.string.write_last_digit));
                        tv2.setText("");
                        row3Tv1.setText("" + digitA);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        row5Tv5.setText("");
                        row5Tv6.setText("");
                        row4Tv1.setText("");
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        // Step 7 is the highest step this trick handles here, so going back from
                        // it re-enables next.
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        this.current--;
                        break;
                }
            }
            break;
            case 10: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row1Tv5 = (TextView) findViewById(R.id.row1_tv5);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row2Tv5 = (TextView) findViewById(R.id.row2_tv5);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row3Tv5 = (TextView) findViewById(R.id.row3_tv5);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row4Tv5 = (TextView) findViewById(R.id.row4_tv5);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                final TextView row5Tv5 = (TextView) findViewById(R.id.row5_tv5);
                switch (this.current) {
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        EditText num1ET = (EditText) findViewById(R.id.num1);
                        String temp = num1ET.getText().toString();
                        if (temp.length() == 0) {
                            Random r = new Random();
                            num1ET.setText("" + (r.nextInt(90) + 10));
                            temp = num1ET.getText().toString();
                        } else if (temp.length() == 1) {
                            temp = "0" + temp;
                        }
                        // This uses the same layout as trick 8, shifted one column left. The minus
                        // sign goes in column 4 of row 2, since the ×100 value is one digit
                        // longer.
                        row2Tv1.setText("9");
                        row2Tv4.setText("-");
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row3Tv5.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row4Tv5.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");
                        row5Tv5.setText(" ");

                        num1 = Integer.parseInt(temp);
                        // For 47, num1 is 4700 and num2 stays 47. Every two-digit entry gives four
                        // characters here.
                        num1 *= 100;
                        num2 = Integer.parseInt(temp);

                        String data = "" + num1;
                        // Lengths 3 to 5 are drawn. A one-digit entry such as 7 gives 700, which
                        // is three characters.
                        if (data.length() == 3) {
                            row3Tv1.setText("" + data.charAt(2));
                            row3Tv2.setText("" + data.charAt(1));
                            row3Tv3.setText("" + data.charAt(0));
                        } else if (data.length() == 4) {
                            row3Tv1.setText("" + data.charAt(3));
                            row3Tv2.setText("" + data.charAt(2));
                            row3Tv3.setText("" + data.charAt(1));
                            row3Tv4.setText("" + data.charAt(0));
                        } else if (data.length() == 5) {
                            row3Tv1.setText("" + data.charAt(4));
                            row3Tv2.setText("" + data.charAt(3));
                            row3Tv3.setText("" + data.charAt(2));
                            row3Tv4.setText("" + data.charAt(1));
                            row3Tv5.setText("" + data.charAt(0));
                        }
                        tv1.setText(getString(R.string.mul_no_by_100));
                        tv2.setText(num1 / 100 + " \u00d7 100 = " + num1);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv5.setTextColor(getResources().getColor(R.color.blue));
                        this.current--;
                        break;
                    }
                    // Like trick 8's step 4, this is rebuilt from the stored num2, not from the
                    // field.
                    case 4: {
                        tv1.setText(getString(R.string.subtract_from_it));
                        tv2.setText("");
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // The minus sign sits in column 5 here, one column left of trick 8's, to
                        // clear the wider row-3 value.
                        row4Tv5.setText("-");
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        row5Tv5.setText("");
                        String data = "" + num2;
                        if (data.length() == 1) {
                            row4Tv1.setText("" + data.charAt(0));
                        } else if (data.length() == 2) {
                            row4Tv1.setText("" + data.charAt(1));
                            row4Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row4Tv1.setText("" + data.charAt(2));
                            row4Tv2.setText("" + data.charAt(1));
                            row4Tv3.setText("" + data.charAt(0));
                        }
                        this.current--;
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        break;
                    }
                }
            }
            break;
        }
    }

}
