package com.calsarex.trickymaths;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Step-by-step subtraction tutorial that lays the calculation out in rows of digit cells. Row2
 * shows the entered digits, row3 the result, and in mode 2 row4 the borrow marks.
 */
public class TrainingActivity extends Activity {

    /**
     * Index of the tutorial step on screen. Each branch of subPrevious redraws step current-1 and
     * then decrements. A value with no matching case leaves both the screen and current unchanged.
     */
    private int current = 0;

    /**
     * Digits of the entered number. Mode 0 uses x and y; the other modes use x, y and z.
     */
    private int x = 0;
    private int y = 0;
    private int z = 0;

    /**
     * Digits of the number that x, y and z are subtracted from in mode 2, matched as p with x, q
     * with y, r with z.
     */
    private int p = 0;
    private int q = 0;
    private int r = 0;

    /**
     * Borrow state of the p/x and q/y columns in mode 2: 0 for none, -1 when 10 was borrowed.
     */
    private int carryAB = 0;
    private int carryBC = 0;



    /**
     * Steps the tutorial back by one. currentStep picks the method: 0 subtracts a two-digit number
     * from 100, 1 a three-digit number from 1000, and 2 subtracts x y z from p q r with borrows.
     * Any other value does nothing.
     */
    public void subPrevious(int currentStep){
        TextView command = findViewById(R.id.tut_tv_1);
        TextView value = findViewById(R.id.tut_tv_2);

        switch (currentStep){
            case 0:

                TextView r1_1 = findViewById(R.id.row1_tv1);
                TextView r1_2 = findViewById(R.id.row1_tv2);
                TextView r1_3 = findViewById(R.id.row1_tv3);

                TextView r2_1 = findViewById(R.id.row2_tv1);
                TextView r2_2 = findViewById(R.id.row2_tv2);
                TextView r2_3 = findViewById(R.id.row2_tv3);

                TextView r3_1 = findViewById(R.id.row3_tv1);
                TextView r3_2 = findViewById(R.id.row3_tv2);
                TextView r3_3 = findViewById(R.id.row3_tv3);

                switch (current) {

                    // Back to the first step: the input panel returns and Previous is swapped for
                    // its disabled twin, since there is no earlier step.
                    case 2: // home -> input
                        command.setText(getString(R.string.Enter_Number));
                        value.setText("");


                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        current--;

                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);


                        break;
                    // Redraws the intro step. Row1 is reset to the 10 and 9 that stand for 100,
                    // row2 shows x and y, and row3 is blanked so no later result remains.
                    case 3:
                        //region case 3

                        //region update row1
                        r1_1.setText("10");
                        r1_2.setText("9");
                        //endregion

                        //region change command and value text
                        command.setText(getString(R.string.sub_first_digit_from_9_and_last_from_10));
                        value.setText("100 => 9 10");
                        //endregion

                        //region colour
                        r1_1.setTextColor(getResources().getColor((R.color.blue)));
                        r1_2.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion


                        //region update row2
                        r2_1.setText(x+"");
                        r2_2.setText(y+"");
                        r2_3.setText("-");
                        //endregion


                        //region update row3
                        r3_1.setText(" ");
                        r3_2.setText(" ");
                        r3_3.setText(" ");
                        //endregion

                        //region decolour
                        r2_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_2.setTextColor(getResources().getColor((R.color.black_100)));
                        //endregion
                        current--;
                        //endregion

                        break;

                    case 4:
                        //region case 4

                        //region change command and value text
                        command.setText(getString(R.string.sub_first_digit_from_9));
                        // With y=2 this shows 9 - 2 = 7. r3_1 is cleared because the 10 - x result
                        // belongs to the next step.
                        value.setText("9 - "+y+" = "+(9-y));
                        //endregion

                        //region update r3
                        r3_1.setText("");
                        r3_2.setText(""+(9-y));
                        //endregion


                        //region color adjust
                        r1_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_1.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_2.setTextColor(getResources().getColor((R.color.blue)));
                        r2_2.setTextColor(getResources().getColor((R.color.blue)));
                        r3_2.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion

                        current--;
                        //endregion


                        break;

                    case 5:
                        //region case 5

                        //region change command and value text
                        command.setText(getString(R.string.sub_last_digit_from_10));
                        // Redraws the final step. With x=3 and y=2 the two result cells read 7 and
                        // 7.
                        value.setText("10 - "+x+" = "+(10-x));
                        //endregion

                        //region update r1
                        r1_3.setText(" ");
                        r1_2.setText("9");
                        r1_1.setText("10");
                        //endregion

                        //region update row3_1
                        r3_1.setText(""+(10-x));
                        //endregion


                        //region color adjust
                        r1_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_2.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_1.setTextColor(getResources().getColor((R.color.blue)));
                        r2_1.setTextColor(getResources().getColor((R.color.blue)));
                        r3_1.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion


                        //region set2
                        if (r2_2.getText().toString().equals(""))
                            r2_2.setText("0");

                        //endregion

                        current--;
                        //endregion

                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);

                        break;

                }

                break;
            case 1:
                // The TextViews declared under case 0 are in scope for the whole outer switch
                // block but are unassigned here. Every later case must assign them again before
                // use, and redeclaring them would not compile.
                r1_1 = findViewById(R.id.row1_tv1);
                r1_2 = findViewById(R.id.row1_tv2);
                r1_3 = findViewById(R.id.row1_tv3);
                TextView r1_4 = findViewById(R.id.row1_tv4);

                r2_1 = findViewById(R.id.row2_tv1);
                r2_2 = findViewById(R.id.row2_tv2);
                r2_3 = findViewById(R.id.row2_tv3);
                TextView r2_4 = findViewById(R.id.row2_tv4);

                r3_1 = findViewById(R.id.row3_tv1);
                r3_2 = findViewById(R.id.row3_tv2);
                r3_3 = findViewById(R.id.row3_tv3);
                TextView r3_4 = findViewById(R.id.row3_tv4);

                switch (current) {

                    case 2: // home -> input
                        command.setText(getString(R.string.Enter_Number));
                        value.setText("");


                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        current--;

                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);


                        break;
                    case 3:

                        //region case 3

                        //region change command and value text
                        command.setText(getString(R.string.sub_each_digit_from_9_last_from_10));
                        // Intro for 1000, which is replaced by three digits. Row3 is blanked so no
                        // later result remains.
                        value.setText("100 => 9 9 10");
                        //endregion

                        //region colour
                        r1_1.setTextColor(getResources().getColor((R.color.blue)));
                        r1_2.setTextColor(getResources().getColor((R.color.blue)));
                        r1_3.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion

                        //region update row2
                        r2_1.setText(x+"");
                        r2_2.setText(y+"");
                        r2_3.setText(z+"");
                        r2_4.setText("-");
                        //endregion


                        //region update row3
                        r3_1.setText(" ");
                        r3_2.setText(" ");
                        r3_3.setText(" ");
                        r3_4.setText(" ");
                        //endregion

                        //region decolour
                        r2_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_3.setTextColor(getResources().getColor((R.color.black_100)));
                        //endregion
                        current--;
                        //endregion

                        break;

                    case 4:
                        //region case 4

                        //region change command and value text
                        command.setText(getString(R.string.sub_first_digit_from_9));
                        // With z=4 this shows 9 - 4 = 5. The other two result cells are cleared so
                        // only this column's result remains.
                        value.setText("9 - "+z+" = "+(9-z));
                        //endregion

                        //region update row3s
                        r3_1.setText("");
                        r3_2.setText("");
                        r3_3.setText(""+(9-z));
                        //endregion


                        //region color adjust
                        r1_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_1.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_2.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_3.setTextColor(getResources().getColor((R.color.blue)));
                        r2_3.setTextColor(getResources().getColor((R.color.blue)));
                        r3_3.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion

                        current--;
                        //endregion

                        break;

                    case 5:
                        //region case 5

                        //region change command and value text
                        command.setText(getString(R.string.sub_second_digit_from_9));
                        // With y=3 this shows 9 - 3 = 6, and r3_1 is cleared again.
                        value.setText("9 - "+y+" = "+(9-y));
                        //endregion

                        //region update row3
                        r3_1.setText("");
                        r3_2.setText(""+(9-y));
                        //endregion


                        //region color adjust
                        r1_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_1.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_2.setTextColor(getResources().getColor((R.color.blue)));
                        r2_2.setTextColor(getResources().getColor((R.color.blue)));
                        r3_2.setTextColor(getResources().getColor((R.color.blue)));

                        r1_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_3.setTextColor(getResources().getColor((R.color.black_100)));
                        //endregion

                        current--;
                        //endregion


                        break;

                    case 6:
                        //region case 6

                        //region change command and value text
                        command.setText(getString(R.string.sub_last_digit_from_10));
                        value.setText("10 - "+x+" = "+(10-x));
                        //endregion

                        //region update r1
                        r1_4.setText(" ");
                        r1_3.setText("9");
                        r1_2.setText("9");
                        r1_1.setText("10");
                        //endregion


                        //region if row3_1 is 0 then take the borrow back from the upper digits
                        if(r3_1.getText().toString().equals("0")){
                            // Runs only when the r3_1 cell reads exactly "0". Both r3_3 and r3_2
                            // must then hold integers, or parseInt throws. Despite the names, r32
                            // holds the r3_3 cell and r33 the r3_2 cell.
                            int r32 = Integer.parseInt(r3_3.getText().toString());
                            int r33 = Integer.parseInt(r3_2.getText().toString());
                            // Borrows one from the two upper result cells. If r3_2 is 0 it becomes
                            // 9 and r3_3 drops by one, so "5","0" becomes "4","9". Otherwise only
                            // r3_2 drops, so "5","3" becomes "5","2".
                            if(r33 == 0){
                                r32--;
                                r33 = 9;
                            }else
                                r33 -= 1;

                            r3_3.setText(""+r32);
                            r3_2.setText(""+r33);
                        }
                        //endregion

                        //region update row3_1
                        r3_1.setText(""+(10-x));
                        //endregion


                        //region color adjust
                        r1_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_3.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_2.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_1.setTextColor(getResources().getColor((R.color.blue)));
                        r2_1.setTextColor(getResources().getColor((R.color.blue)));
                        r3_1.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion

                        //region set2

                        if (r2_3.getText().toString().equals(""))
                            r2_3.setText("0");


                        if (r2_2.getText().toString().equals(""))
                            r2_2.setText("0");

                        //endregion

                        current--;
                        //endregion

                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        // When coming back from beyond the last step, Next is shown again and its
                        // disabled twin hidden.
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);

                        break;

                }


                break;
            case 2:
                r1_1 = findViewById(R.id.row1_tv1);
                r1_2 = findViewById(R.id.row1_tv2);
                r1_3 = findViewById(R.id.row1_tv3);
                r1_4 = findViewById(R.id.row1_tv4);

                r2_1 = findViewById(R.id.row2_tv1);
                r2_2 = findViewById(R.id.row2_tv2);
                r2_3 = findViewById(R.id.row2_tv3);
                r2_4 = findViewById(R.id.row2_tv4);

                r3_1 = findViewById(R.id.row3_tv1);
                r3_2 = findViewById(R.id.row3_tv2);
                r3_3 = findViewById(R.id.row3_tv3);
                r3_4 = findViewById(R.id.row3_tv4);

                TextView r4_1 = findViewById(R.id.row4_tv1);
                TextView r4_2 = findViewById(R.id.row4_tv2);
                TextView r4_3 = findViewById(R.id.row4_tv3);
                TextView r4_4 = findViewById(R.id.row4_tv4);

                switch (current) {

                    case 2: // home -> input
                        command.setText(getString(R.string.Enter_Number));
                        value.setText("");


                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        current--;

                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);


                        break;
                    case 3:

                        //region case 3

                        //region change command and value text
                        command.setText(getString(R.string.sub_first_digit));
                        // With r=7 and z=3 this shows 7 - 3 = 4, and r3_3 gets 4.
                        value.setText(r+" - "+z+" = "+(r-z));
                        //endregion

                        //region update row3_3
                        r3_3.setText(""+(r-z));
                        //endregion

                        //region colour
                        r1_3.setTextColor(getResources().getColor((R.color.blue)));
                        r2_3.setTextColor(getResources().getColor((R.color.blue)));
                        r3_3.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion

                        //region decolour
                        r1_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_1.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_2.setTextColor(getResources().getColor((R.color.black_100)));
                        //endregion

                        //region clear carry and row 3_2
                        r4_3.setText("");
                        r3_2.setText("");
                        //endregion

                        current--;
                        //endregion

                        break;
                    case 4:

                        //region case 4

                        if(q >= y){
                            command.setText(getString(R.string.sub_second_digit));
                            value.setText(q+" - "+y+" = "+(q-y));
                            carryBC = 0;
                            r3_2.setText(""+(q-y));
                        }else{
                            command.setText(getString(R.string.sub_second_digit_and_write_carry_below_first));
                            value.setText((q+10)+" - "+y+" = "+(q+10-y));
                            carryBC = -1;
                            // For single digits with q < y, q+10-y lies in 1..9, so the % 10
                            // leaves it unchanged.
                            r3_2.setText(""+(q+10-y)%10);
                            r4_3.setText("-1");
                        }

                        //region clear carry and row3_1
                        r4_2.setText("");
                        r3_1.setText("");
                        //endregion


                        //region color adjust
                        r1_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_1.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_2.setTextColor(getResources().getColor((R.color.blue)));
                        r2_2.setTextColor(getResources().getColor((R.color.blue)));
                        r3_2.setTextColor(getResources().getColor((R.color.blue)));

                        r1_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_3.setTextColor(getResources().getColor((R.color.black_100)));
                        //endregion

                        current--;
                        //endregion

                        break;
                    case 5:

                        //region case 5

                        if(p >= x){
                            command.setText(getString(R.string.sub_third_digit));
                            value.setText(p+" - "+x+" = "+(p-x));
                            carryAB = 0;
                            r3_1.setText(""+(p-x));
                        }else{
                            command.setText(getString(R.string.sub_third_digit_and_write_carry_below_second));
                            value.setText((p+10)+" - "+x+" = "+(p+10-x));
                            carryAB = -1;
                            r3_1.setText(""+(p+10-x)%10);
                            r4_2.setText("-1");
                        }

                        if(q >= y){
                            carryBC = 0;
                            r3_2.setText(""+(q-y));
                        }else{
                            carryBC = -1;
                            r3_2.setText(""+(q+10-y)%10);
                            r4_3.setText("-1");
                        }

                        //region update row3_3
                        r3_3.setText(""+(r-z));
                        //endregion


                        //region color adjust
                        r1_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_2.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_1.setTextColor(getResources().getColor((R.color.blue)));
                        r2_1.setTextColor(getResources().getColor((R.color.blue)));
                        r3_1.setTextColor(getResources().getColor((R.color.blue)));

                        r1_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_3.setTextColor(getResources().getColor((R.color.black_100)));
                        //endregion

                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        // When coming back from beyond the last step, Next is shown again and its
                        // disabled twin hidden.
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);

                        current--;
                        //endregion

                        break;

                }
                break;

        }



    }
}
