/*
 * Holds the content of one puzzle at a time for a level-based maths and logic puzzle game. A
 * caller builds the object with a `Context` and calls `setPuzzles` with a level number. It then
 * reads the fields that call filled in: question text, hint, expected answer, worked solution,
 * optional drawables, a mode flag, an optional list of question pieces and a `time` value. Each
 * call first resets every optional field and then lets a single `switch` case overwrite the ones
 * that level uses, so nothing leaks from the previously loaded level. The `Context` is only
 * touched to load drawables, so it must be non-null before any picture level is requested.
 */
package com.calsarex.trickymaths;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

/**
 * One instance can be reused for any number of levels, because every `setPuzzles` call overwrites
 * `question`, `hint` and `answer` and resets everything else first.
 */
public class PuzzleMaster {
    /**
     * Upper bound used to clamp the requested level; the switch has its own case for each level
     * from 1 to this value.
     */
    public static final int NoOfLevels = 100;
    /**
     * Only dereferenced through `getResources()` in the cases that load drawables, so a null
     * context fails with a `NullPointerException` only on those levels.
     */
    Context context;
    /**
     * `hint` and `answer` are assigned by every case; `question` is the empty string for many
     * picture levels, where the puzzle itself is in `q_image`. The `default` case uses a single
     * space instead.
     */
    String question, hint, answer;
    /**
     * Stays "" after `setPuzzles` for levels whose case never assigns it, such as 4, 21, 25 or 47,
     * because the reset step clears it first.
     */
    public String solution = "";
    /**
     * The initializer value 1000 only holds until the first `setPuzzles` call, which resets it to
     * 700. A few cases then override it, e.g. 600, 500, 1500 or 800.
     */
    int time = 1000;
    /**
     * Each case that loads an image sets `q_image` together with `q_image_white`. `sol_image` is
     * set only by the counting levels, by 99, 100 and by the `default` case.
     */
    Drawable q_image, q_image_white, hint_image, sol_image;
    /**
     * Reset to 1 on every call; each case that sets it to 2 also fills `question_2`.
     */
    int puzzle_mode;
    /**
     * Null unless the level sets `puzzle_mode` to 2, in which case it holds the pieces of the
     * question in the order they are meant to be read, e.g. `{"2", "+5", "-1", "÷2"}` for level 7.
     */
    String[] question_2;

    /**
     * Stores the context only; `question`, `hint` and `answer` remain null until `setPuzzles` is
     * called.
     */
    public PuzzleMaster(Context c){
        context = c;
    }

    /**
     * Returns the characters of `input` sorted by their UTF-16 code values, so capitals sort
     * before lowercase letters and repeated letters stay. For example, "DETERMINATION" becomes
     * "ADEEIIMNNORTT", the same string level 94 stores as its answer. An empty string returns ""
     * and a null argument throws at `toCharArray`.
     */
    private String alphabetical(String input){
        char[] chars = input.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    /**
     * Loads one level into the fields: a local copy of the level is clamped, shared fields are
     * reset, then exactly one `switch` branch assigns the level's content. Callers must read the
     * fields only after this returns, since they are overwritten on the next call.
     */
    public void setPuzzles(int level_){
        int level = level_;
        // Without this reset, values from the previous level would survive. For example, loading
        // level 4 and then level 5 would keep level 4's `question_2` and `puzzle_mode` of 2, and
        // keep the previous images. `question`, `hint` and `answer` are not reset here because
        // every case assigns them.
        solution = ""; puzzle_mode = 1; question_2 = null; q_image = null; q_image_white = null; hint_image = null; sol_image = null; time = 700;

        // levels beyond the last one show the last puzzle
        if(level > NoOfLevels){
            // E.g. a request for level 250 loads level 100. Levels of 0 or below are not clamped
            // and reach the `default` branch instead.
            level = NoOfLevels;
        }

        // Case labels run from 1 to 100 and each ends in `break`, so exactly one branch runs per
        // call.
        switch (level){
            case 1:
                // The answer follows normal precedence: 5×5 and 5÷5 are done first, giving 5+25-1
                // = 29.
                question = "5+5×5-5÷5=?";
                hint = "5+5×5-5÷5\n=5+5×5-1\n=5+25-1\n=29";
                answer = "29";
                solution = "5+5×5-5÷5\n= 5+25-1\n=29 ";
                break;
            case 2:
                question = "Find x";
                hint = "x+5=12";
                answer = "7";
                solution = "x = 12 - 5 = 7";
                // Loads the image pair for this level from the app's resources; this is the first
                // point where a null `context` would throw.
                q_image = context.getResources().getDrawable(R.drawable.puzzle_2);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_2_white);
                break;
            case 3:
                question = "";
                hint = "horizontal lines × verticle lines=?";
                answer = "12";
                solution = "3 × 4 = 12";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_3);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_3_white);
                break;
            case 4:
                // Mode 2 levels pair `puzzle_mode` with `question_2`. Here the pieces evaluate to
                // 5, 7, 9, 4 and 8, so the smallest is "12÷3" and the answer is "4".
                puzzle_mode = 2;
                question = "Smallest?";
                hint = "Smallest?\n5, 7, 9, 4, 8";
                answer = "4";
                question_2 = new String[]{"2+3", "7", "3×3", "12÷3", "24-16"};
                break;
            case 5:
                question = "2, 4, 8, 16, 32, ?";
                hint = "16 × 2 = 32";
                answer = "64";
                solution = "32 × 2 = 64";
                break;
            case 6:
                // Sets the same value the reset step already gave, so this level behaves like any
                // other mode 1 level.
                puzzle_mode = 1;
                question = "BAT = 257\nNOTE = 6173\n2356 = ?";
                hint = "B = 2\nN = 6";
                answer = "BEAN";
                solution = "B = 2\nE = 3\nA = 5\nN = 6\n2356 = BEAN";
                break;
            case 7:
                puzzle_mode = 2;
                question = "Follow instructions";
                hint = "2+5=? -1=? ÷2 =?";
                answer = "3";
                solution = "2+5=7 -1=6 ÷2 =3";
                // The steps apply left to right: 2 +5 = 7, -1 = 6, ÷2 = 3, which matches `answer`.
                question_2 = new String[]{"2", "+5", "-1", "÷2"};
                break;
            case 8:
                question = "254 = 62\n357 = 83\n625 = ?";
                hint = "254:\n6=2×5-4\n2=2";
                answer = "76";
                solution = "625 => (6×2-5) | 6 => 76";
                break;
            case 9:
                question = "(10+1)-(5×2)÷5 = ?";
                solution = "(10+1)-(5×2)÷5\n= 11-10÷5\n= 11-2\n = 9";
                hint = "Solve in order:\n () ÷ × + -";
                answer = "9";
                break;
            case 10:
                question = "";
                hint = "2+2=4";
                answer = "16";
                solution = "10+6=16";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_10);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_10_white);
                break;
            case 11:
                question = "7x=28\nx+y=9\ny+z=6\nx+z=?";
                hint = "y=9-4\nz=6-y";
                answer = "5";
                solution = "7x = 28 => x = 4\nx+y = 9 => y = 9-4 => y = 5\ny+z = 6 => z = 6-5  = 1\nx+z = 4+1 = 5";
                break;
            case 12:
                puzzle_mode = 2;
                question = "Largest?";
                hint = "Solve and compare";
                // The pieces evaluate to 6, 9, 4, 5, 2 and 4, as listed in `solution`, so the
                // largest is "(2+7)" and the answer is "9".
                question_2 = new String[]{"6","(2+7)","2+2","5","11-9","12÷3"};
                solution = "6, 9, 4, 5, 2, 4";
                answer = "9";
                break;
            case 13:
                question = "";
                hint = "1×2, 3×4,....";
                answer = "56";
                solution = "7×8 = 56";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_13);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_13_white);
                break;
            case 14:
                question = "A, C, E, G, ?";
                hint = "A=1, C=3, E=5,....";
                answer = "I";
                solution = "A=1, C=3, E=5, G-7, I=9,....";
                break;
            case 15:
                question = "";
                hint = "(5×6×4)÷10=?";
                answer = "32";
                solution = "(4×8×10)÷10 = 32";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_15);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_15_white);
                break;
            case 16:
                question = "";
                hint = "4×7-1=?";
                answer = "51";
                solution = "6×9-3 = 51";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_16);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_16_white);
                break;
            case 17:
                question = "1, 9, 25, 49, ?, 121";
                hint = "1×1, 3×3, 5×5,...";
                answer = "81";
                solution = "9×9 = 81";
                break;
            case 18:
                question = "_ _ A B A _ _ B A _ A B";
                solution = "A B A B A B A B A B A B";
                hint = "Repeating Pattern:\nAB...";
                answer = "ABBAB";
                break;
            case 19:
                question = "CUP = DVQ\nCAKE = ?";
                hint = "C+1=D\nU+1=V\nP+1=Q";
                answer = "DBLF";
                solution = "C+1=D\nA+1=B\nK+1=L\nE+1=F";
                break;
            case 20:
                // Overrides the 700 set by the reset step for this level only; the next call
                // restores 700.
                time = 600;
                puzzle_mode = 2;
                question = "Middle Character?";
                hint = "Middle character:\nA, D, 2, 7, E, Z, G";
                answer = "7";
                // Seven pieces, so the middle one is the fourth, "7".
                question_2 = new String[]{"A", "D", "2", "7", "E", "Z", "G"};
                break;
            case 21:
                question = "Sky is blue = 715\nSea is deep = 526\nSea appears blue = 614\nSky = ?";
                hint = "is = 5\nSea = 6";
                answer = "7";
                // No `solution` is assigned, so it keeps the "" from the reset step. The answer
                // comes from the two other sentences: "is" takes 5 and "blue" takes 1, which
                // leaves 7 for "Sky".
                break;
            case 22:
                time = 600;
                puzzle_mode = 2;
                question = "COUNT: 2";
                // `hint` is exactly the `question_2` pieces joined without separators:
                // "23"+"2002122"+"220"+"21252"+"782"+"415". That string contains the digit 2
                // eleven times, which gives the answer "11".
                hint = "23200212222021252782415";
                answer = "11";
                question_2 = new String[]{"23", "2002122", "220", "21252", "782", "415"};
                break;
            case 23:
                question = "2A3 = 5\n9B6 = 3\n5A7B10 = ?";
                solution = "5A7B10 => 5+7-10 = 2";
                hint = "A = +\nB = -";
                answer = "2";
                break;
            case 24:
                question = "";
                hint = "5×5×5=125";
                answer = "343";
                solution = "7×7×7=343";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_24);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_24_white);
                break;
            case 25:
                question = "";
                hint = "FIND: AB, MN\nAnd compare";
                answer = "V";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_25);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_25_white);
                break;
            case 26:
                question = "";
                hint = "Count all Triangles";
                answer = "5";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_26);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_26_white);
                // Counting levels like this one carry a solution image in `sol_image` instead of a
                // `solution` text, so `solution` stays "".
                sol_image = context.getResources().getDrawable(R.drawable.puzzle_26_solution);
                break;
            case 27:
                question = "BAT = CAT\nEAT = FAT\n___ = SAT";
                hint = "B+1 => C";
                answer = "RAT";
                solution = "S-1 => R";
                break;
            case 28:
                question = "2, 5, 9, ?, 20, 27";
                hint = "+3, +4,...";
                answer = "14";
                solution = "2+3=5, 5+4=9, 9+5=14...";
                break;
            case 29:
                question = "AC, FH, KM, PR, ?";
                hint = "A+5=F\nC+5=H";
                answer = "UW";
                solution = "P+5=U\nR+5=W";
                break;
            case 30:
                question = "_ S T T _ T T _ T T S _";
                solution = "_ S T T _ T T _ T T S _\nT S T T S T T S T T S T";
                hint = "Repeating Pattern:\nTST...";
                answer = "TSST";
                break;
            case 31:
                question = "2485 = 6539\n4792 = 3850\n7965 = ?";
                hint = "2485:\n(5+1)|(4+1)|(2+1)|(8+1) = 6539";
                answer = "6087";
                solution = "7965:\n(5+1)|(9+1)|(7+1)|(6+1) = 6087";
                break;
            case 32:
                time = 500;
                puzzle_mode = 2;
                question = "Middle Character?";
                hint = "Middle character:\nA, B, F, 2+7, C, J, 10, 11, X";
                answer = "C";
                solution = "A, B, F, 9, C, J, 10, 11, X";
                // Joined in order, these pieces read "A, B F, 2+7, C, J, 10, 11, X,". That is nine
                // items with 2+7 counted as one, so the fifth item, "C", is the middle one.
                question_2 = new String[]{"A, B", "F,", "2+7,", "C, J, 10,", "11,", "X,"};
                break;
            case 33:
                time = 500;
                puzzle_mode = 2;
                question = "KEEP TRACK";
                hint = "2+1-3+2+2+2-3";
                answer = "3";
                // The running total goes 2, 3, 0, 2, 4, 6, 3, ending at the answer "3".
                question_2 = new String[]{"2", "+1", "-3", "+2", "+2", "+2", "-3"};
                break;
            case 34:
                question = "27>9 = 3\n8<2 = 16\n72>6<3 = ?";
                solution = "72>6<3 \n= 72÷6×3\n= 12×3\n= 36";
                hint = "> = ÷\n< = ×";
                answer = "36";
                break;
            case 35:
                question = "";
                hint = "D-B=2";
                answer = "21";
                solution = "Z-E = 26-5 = 21";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_35);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_35_white);
                break;
            case 36:
                question = "";
                hint = "Count all rectangle and squares (small,medium, big)";
                answer = "15";
                q_image= context.getResources().getDrawable(R.drawable.puzzle_36);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_36_white);
                sol_image = context.getResources().getDrawable(R.drawable.puzzle_36_solution);
                break;
            case 37:
                time = 1500;
                puzzle_mode = 2;
                question = "Follow instructions";
                // `question_2` below holds the same 22 steps as this hint, and `solution` traces
                // them from 9 ÷ 3 = 3 down to 56 ÷ 4 = 14.
                hint = "9 ÷3=?  +23=?  +8=?  -17=? -13=?  +5=?  ×2=?  +49=?  -4=?  -24=?  ÷3=?  +2=?  +21=?  +8=? +19=?  -10=?  +35 =?  -4=?  -15=?  -13=?  ÷4=?";
                answer = "14";
                solution = "9 ÷3=3  +23=26  +8=34  -17=17 -13=4  +5=9  ×2=18  +49=67  -4=63  -24=39  ÷3=13  +2=15  +21=36  +8=44 +19=63  -10=53  +35 =88  -4=84  -15=69  -13=56  ÷4=14";
                // The longest step list, paired with the largest `time` value (1500) in the
                // switch.
                question_2 = new String[]{"9", "÷3", "+23", "+8", "-17", "-13", "+5", "×2", "+49", "-4", "-24", "÷3", "+2", "+21", "+8", "+19", "-10", "+35", "-4", "-15", "-13", "÷4"};
                break;
            case 38:
                // Each letter is written as its alphabet position, A=1 to Z=26, run together. So
                // "145311" splits as 14, 5, 3, 11, which gives N, E, C, K.
                question = "243 = XC\n6155 = FOE\n145311 = ?";
                hint = "A=1,..,C=3,.....,X=24,...,Z=26";
                answer = "NECK";
                solution = "N=14, E=5, 3=C, 11=k";
                break;
            case 39:
                question = "X+Y = 14\nX-Y = 8\nX×Y = ?";
                hint = "X = 8+Y\nX+Y = 14 => 8+Y+Y = 14";
                answer = "33";
                // Worked values: 2Y + 8 = 14 gives Y = 3, then X = 11 and X×Y = 33.
                solution = "X = 8+Y\nX+Y = 14 \n=> 8+Y+Y = 14 => Y = 3\n\nX = 8+Y => X = 11\n\nX×Y = 11×3 = 33";
                break;
            case 40:
                question = "";
                hint = "(13+19)÷8 = 4";
                answer = "20";
                solution = "(128+32)÷8 \n= 160÷8 \n= 20";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_40);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_40_white);
                break;
            case 41:
                question = "0, 6, 24, 60, 120, 210, ?";
                hint = "210 = 6×6×6-6";
                answer = "336";
                solution = "7×7×7-7 = 336";
                break;
            case 42:
                question = "T, R, P, N, L, ?";
                hint = "T-2=R";
                answer = "J";
                solution = "L-2=J";
                break;
            case 43:
                question = "D4, F6, H8, J10, ?";
                hint = "D+2=F\n4+2=6";
                answer = "L12";
                solution = "J+2=L\n10+2=12";
                break;
            case 44:
                question = "CC_BB_AA_C_CBBB_AA_C";
                solution = "CC_BB_AA_C_CBBB_AA_C\nCCCBBBAAACCCBBBAAACC\n";
                hint = "Repeating Pattern:\nCCCBBBAAA...";
                answer = "CBACAC";
                break;
            case 45:
                question = "NORTH = MNQSG\nAMERICA = ?";
                hint = "N-1=M\nA-1=Z";
                answer = "ZLDQHBZ";
                solution = "A-1=Z \t M-1=L \t E-1=D\nR-1=Q \t I-1=H \t C-1=B \t A-1=Z";
                break;
            case 46:
                time = 500;
                puzzle_mode = 2;
                question = "KEEP TRACK";
                hint = "4+1-2+2-3+1+2+3-1+2+3-2";
                answer = "10";
                // The pieces total 4+1-2+2-3+1+2+3-1+2+3-2 = 10, matching `answer`.
                question_2 = new String[]{"4", "+1-2", "+2-3", "+1+2+3", "-1+2", "+3-2"};
                break;
            case 47:
                question = "Work very hard = 426\nHard work pays = 824\npays = ?";
                hint = "Compare for commons";
                answer = "8";
                break;
            case 48:
                question = "2×8 = 10\n4÷1 = 3\n7+6-3 = 14\n8×6-2÷1+4 = ?";
                hint = "- = ÷\n+ = ×\n× = +\n÷ = -";
                answer = "7";
                // With the symbols remapped, standard precedence gives 8 + 6÷2 - 1×4 = 8 + 3 - 4 =
                // 7.
                solution = "8×6-2÷1+4 => \n8+6÷2-1×4\n= 8+3-4\n= 7";
                break;
            case 49:
                question = "";
                hint = "Two Series\n27, 30, 33, 36,....\n25, 23, 21,,....";
                answer = "19";
                solution = "21-2 = 19\nNext character of second series";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_49);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_49_white);
                break;
            case 50:
                question = "LE_VR__C_RLECV_";
                solution = "LE_VR__C_RLECV_\nLECVRLECVRLECVR";
                hint = "Repeating Pattern:\nLECVR...";
                answer = "CLEVER";
                break;
            case 51:
                question = "";
                hint = "Count all triangles";
                answer = "5";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_51);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_51_white);
                sol_image = context.getResources().getDrawable(R.drawable.puzzle_51_solution);
                break;
            case 52:
                question = "";
                hint = "(7×8)-(2×5) = ?";
                answer = "46";
                solution = "(7×10)-(4×6) = 70-24 = 46";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_52);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_52_white);
                break;
            case 53:
                question = "ABC, BDG, CFK, DHO, ?";
                solution = "D+1=E\nH+2=J\nO+4=S";
                hint = "A+1=B\nB+2=D\nC+4=G";
                answer = "EJS";
                break;
            case 54:
                question = "120, 99, 80, 63, 48, ?";
                hint = "-21, -19, -17,.....";
                answer = "35";
                solution = "120, -21=99, -19=80, -17=63, -15=48, -13=35.....";
                break;
            case 55:
                question = "STUDY = AFWVU\nTABLE = ?";
                hint = "S+2=V\nT+2=V\nReverse Order";
                answer = "GNDCV";
                solution = "TABLE => \nE+2 | L+2 | B+2 | A+2 | T+2 \n= GNDCV";
                break;
            case 56:
                question = "6<2 = 4\n6>2 = 8\n6-3 = 18\n6<2-6>12 = ?";
                solution = "6<2-6>12 =>\n6-2×6+12\n= 6-12+12\n= 6";
                hint = "< = -\n> = +\n- = ×";
                answer = "6";
                break;
            case 57:
                question = "";
                hint = "(3×4)² = 144";
                answer = "5625";
                solution = "(15×5)² = 75² = 5625";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_57);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_57_white);
                break;
            case 58:
                question = "";
                hint = "(557-482)×4 = ?";
                answer = "212";
                solution = "(801-748)×4 = 53×4 = 212";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_58);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_58_white);
                break;
            case 59:
                question = "";
                hint = "Count straight lines";
                answer = "12";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_59);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_59_white);
                sol_image = context.getResources().getDrawable(R.drawable.puzzle_59_solution);
                break;
            case 60:
                question = "";
                hint = "(56+15)-(22+8)=?";
                answer = "25";
                solution = "(34+11)-(14+6)= 45-20 = 25";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_60);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_60_white);
                break;
            case 61:
                question = "2, 3, 5, 7, 11, 13, ?";
                hint = "Prime Numbers";
                answer = "17";
                solution = "Next prime number";
                break;
            case 62:
                question = "Z, Y, X, U, T, S, P, O, N, ?";
                hint = "(Z, Y, X)-3=(U, T, S)";
                answer = "K";
                solution = "N-3 = K";
                break;
            case 63:
                question = "G4, J9, M20, P43, ?";
                hint = "G+3=J\n4×2+1=9\n9×2+2=20";
                answer = "S90";
                solution = "P+3=S\n43×2+4=90";
                break;
            case 64:
                question = "POPULAR = QPQVMBS\n________ = MFBEFS";
                hint = "P+1=Q";
                answer = "LEADER";
                solution = "L+1=M  \t  E+1=F  \t  A+1=B \nD+1=E  \t  E+1=F  \t  R+1=S";
                break;
            case 65:
                question = "A+Z = 27\nM+C = 16\nF+A+X = ?";
                hint = "A = 1\nZ = 26";
                answer = "31";
                solution = "F+A+X = 6+1+24 = 31";
                break;
            case 66:
                question = "Study good books = 894162\nBooks are friends = 622475\nFriends are for life = ?";
                hint = "Study = 19+20+21+4+25 = 89";
                answer = "75243932";
                // The answer is the four word sums run together as text: 75, 24, 39 and 32 become
                // "75243932".
                solution = "Friends = 6+18+9+5+14+4+19 = 75\nare = 1+18+5 = 24\nfor = 6+15+18 = 39\nlife = 12+9+6+5 = 32";
                break;
            case 67:
                question = "";
                hint = "5×3+6×8=?";
                answer = "82";
                solution = "6×7+8×5 = 42+40 = 82";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_67);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_67_white);
                break;
            case 68:
                question = "";
                hint = "Count all Triangles";
                answer = "17";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_68);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_68_white);
                sol_image = context.getResources().getDrawable(R.drawable.puzzle_68_solution);
                break;
            case 69:
                question = "6E18N = 14R5F\n20K7H = 8G11T\nP5J17 = ?";
                hint = "6E18N => N18E6 \n  => (N=14)|(18=R)|(E=5)|(6=F) \n  => 14R5F";
                answer = "Q10E16";
                solution = "P5J17 => 17J5P \n  => (17=Q)|(J=10)|(5=E)|(P=16) \n  => Q10E16";
                break;
            case 70:
                question = "40320, 5760, 960, ?, 48, 16, 8";
                hint = "÷7, ÷6, ....";
                answer = "192";
                solution = "960÷5 = 192";
                break;
            case 71:
                question = "C, Z, F, X, I, V, L, T, O, ?";
                hint = "Two Series\nC, F, I, L,....\nZ, X, V, T,....";
                answer = "R";
                solution = "T-2 = R\nNext in second series";
                break;
            case 72:
                question = "3F, 6G, 11I, 18L, ?";
                hint = "3+3=6\n6+5=11\n\nF+1=G\nG+2=I";
                answer = "27P";
                solution = "18+9=27\nL+4=P";
                break;
            case 73:
                question = "23B_6_FG_5D_8_HI";
                solution = "23B_ 6_FG _5D_ 8_HI\n23BC 67FG 45DE 89HI\n3=C\t7=G\t4=D\t5=E\t9=I";
                hint = "23B_, 6_FG, _5D_, 8_HI\n\n67FG:\n6=F, 7=G";
                answer = "C74E9";
                break;
            case 74:
                question = "QUICK = PRTVHJBDJL\n_______ = KMDFZBQSMO";
                solution = "KM DF ZB QS MO\nKLM DEF ZAB QRS MNO\nL \t E \t A \t R \t N";
                hint = "Q=>PQR=>PR";
                answer = "LEARN";
                break;
            case 75:
                question = "HI = 17\nEXAM = 43\nTOPPER = ?";
                hint = "HI = 8+9 = 17";
                answer = "90";
                solution = "TOPPER = 20+15+16+16+5+18 = 90";
                break;
            case 76:
                question = "";
                hint = "6×8+3=51";
                answer = "120";
                solution = "20×5+20=120";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_76);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_76_white);
                break;
            case 77:
                question = "";
                hint = "A+2=C\n2+4=6";
                answer = "K8";
                solution = "I+2=K\n3+5=8";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_77);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_77_white);
                break;
            case 78:
                question = "";
                hint = "Count all Triangles";
                answer = "16";
                q_image= context.getResources().getDrawable(R.drawable.puzzle_78);
                q_image_white= context.getResources().getDrawable(R.drawable.puzzle_78_white);
                sol_image = context.getResources().getDrawable(R.drawable.puzzle_78_solution);
                break;
            case 79:
                question = "";
                hint = "(16-6)²+(5-2)²=?";
                answer = "25";
                solution = "(17-13)²+(51-48)² \n= 4² + 3²\n= 16 + 9\n= 25";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_79);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_79_white);
                break;
            case 80:
                question = "";
                hint = "O=6+9";
                answer = "R";
                solution = "E+M = 5+13 = 18 = R";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_80);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_80_white);
                break;
            case 81:
                question = "";
                hint = "(1³-1)=?";
                answer = "63";
                solution = "(4³-1) = 63";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_81);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_81_white);
                break;
            case 82:
                question = "1, 2, 6, 7, 21, 22, ?";
                hint = "+1, ×3, +1, ....";
                answer = "66";
                solution = "1, 2, 6, 7, 21, 22, ?\n22×3= 66";
                break;
            case 83:
                question = "2, 15, 4, 12, 6, 7, ?";
                solution = "2, 15, 4, 12, 6, 7, ?\n6+2= 8";
                hint = "Two Series:\n2, 4, 6,....\n15, 12, 7,....";
                answer = "8";
                break;
            case 84:
                question = "2Z5, 7Y7, 14X9, 23W11, ?";
                hint = "2 +5=7 +7=14 ...\nZ -1=Y -1=X ...\n5 +2=7 +2=9 ...\n";
                answer = "34V13";
                solution = "23+11=34\nW-1=V\n11+2=13";
                break;
            case 85:
                question = "MOBILE = NQEMQK\nPHONE = ?";
                hint = "+1, +2, +3,....";
                answer = "QJRRJ";
                solution = "P+1=Q \t H+2=J \tO+3=R\nN+4=R \t E+5=J";
                break;
            case 86:
                question = "";
                hint = "2+3=5\n5+5=10\n10+7=17\n.....";
                answer = "26";
                solution = "17+9 = 26";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_86);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_86_white);
                break;
            case 87:
                question = "9, 27, 31, 155, 161, 1127, ?";
                solution = "9, 27, 31, 155, 161, 1127, +8= 1135";
                hint = "×3, +4, ×5, +6, ....";
                answer = "1135";
                break;
            case 88:
                question = "625, 5, 125, 25, 25, ?, 5";
                hint = "Two Series:\n625, 125, 25,....\n5, 25,....";
                answer = "125";
                solution = "25×5 = 125";
                break;
            case 89:
                question = "BLUE = 212215\nBOOK = 2151511\nREADER = ?";
                hint = "A=1, B=2, C=3,....";
                answer = "18514518";
                solution = "R=18 \t E=5 \t A=1\nD=4 \t E=5 \t R=18";
                break;
            case 90:
                puzzle_mode = 2;
                time = 800;
                question = "Largest?";
                hint = "Solve and compare\n22², 748÷4, 15×9×4, 74×88÷8, 88×5+9×5";
                question_2 = new String[]{"22²", "748÷4", "15×9×4", "74×88÷8", "88×5+9×5"};
                // Built by Java arithmetic, not literal text. Each product or quotient is an int
                // computed before concatenation, giving "484, 187, 540, 814, 485". `748/4` and
                // `(74*88)/8` are integer divisions that happen to be exact, 187 and 6512/8 = 814.
                // A divisor that did not divide evenly would be truncated silently. The largest
                // value, 814, is the stored answer.
                solution = 22*22+", "+748/4+", "+15*9*4+", "+(74*88)/8+", "+(88*5+9*5)+"";
                answer = "814";
                break;
            case 91:
                question = "";
                hint = "F+P=22";
                answer = "P";
                solution = "27-K = 27-11 = 16 = P";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_91);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_91_white);
                break;
            case 92:
                question = "";
                hint = "4 ×1=4 ×2=8 ×3=....";
                answer = "2880";
                solution = "480 × 6 = 2880";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_92);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_92_white);
                break;
            case 93:
                time = 600;
                puzzle_mode = 2;
                question = "Middle, _, _, _, ?, .... ";
                question_2 = new String[]{"3+4","16-8","5+4","4+4","6+1","9-1","2+3","11-4","9-1","18-12", "14-11","14-10","15-12","4+5","5+3","5+2","6+3"};
                // Joins all 17 pieces with ", " between them and a single trailing space after the
                // last one, so the hint lists the whole sequence.
                String message = "";
                for(int i = 0; i < question_2.length; i++){
                    message += question_2[i];
                    if(i < question_2.length-1){
                        message += ", ";
                    }
                    else {
                        message += " ";
                    }
                }
                hint = "Middle, _, _, _, ?, ....:\n" + message;
                // `solution` reuses the full hint text and appends the pattern line after a blank
                // line.
                solution = hint+"\n\n..., 8, _, _, _, 3, ....";
                // Evaluated left to right, `7-4` is computed as an int before the `+""` turns it
                // into a string, so `answer` is "3".
                answer = 7-4+"";
                break;
            case 94:
                question = "REASONABLE\nAABEELNORS\n\nDETERMINATION\n_________________";
                hint = "Arrange in order:\nA, B, C, D, ...., Z";
                answer = "ADEEIIMNNORTT";
                // Builds the solution from `answer` itself, so the two lines always show the same
                // sorted letters.
                solution = "DETERMINATION\n"+answer;
                break;
            case 95:
                question = "";
                hint = "(2+4)^(2+4)";
                answer = "3125";
                solution = "(3+2)^(3+2) = 5^5 = 5×5×5×5×5 = 3125";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_95);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_95_white);
                break;
            case 96:
                question = "1[3]4 = 10\n3[4]6 = 26\n4[5]7 = ?";
                hint = "1[3]4: 4×1 + 3×2";
                answer = "38";
                solution = "4[5]7: 4×7 + 5×2 = 38";
                break;
            case 97:
                question = "";
                hint = "÷4, ÷3, ÷2, ";
                answer = "96";
                solution = "384÷4 = 96";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_97);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_97_white);
                break;
            case 98:
                question = "2×8 = 10\n8÷2 = 6\n8+2 = 4\n8-2 = 16\n((16×11)-(4÷2)-(23÷15))+6 = ?";
                solution = "((16×11)-(4÷2)-(23÷15))+6\n((16+11)×(4-2)×(23-15))÷6\n = (27×2×8)÷6\n = 72";
                hint = "- = ÷\n+ = ×\n× = +\n÷ = -";
                answer = "72";
                break;
            case 99:
                question = "";
                hint = "750 - (C + only F + only H + (F and H))";
                answer = "109";
                sol_image = context.getResources().getDrawable(R.drawable.puzzle_99);
                // Worked numbers: 188+228+142+83 = 641, and 750-641 = 109.
                solution = "750-(188+228+142+83) \n= 750-641 \n= 109";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_99);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_99_white);
                break;
            case 100:
                question = "";
                hint = "Count all squares:\n1×1, 2×2, 3×3, 4×4, 5×5";
                answer = "55";
                sol_image = context.getResources().getDrawable(R.drawable.puzzle_100_solution);
                // The squares of every size add up to 1+4+9+16+25 = 55, the stored answer.
                solution = "1×1+2×2+3×3+4×4+5×5";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_100);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_100_white);
                break;
            default:
                // Reached only for levels of 0 or below, since larger values were clamped to 100.
                // It repeats level 100's content, except that `question` is a single space instead
                // of "".
                question = " ";
                hint = "Count all squares:\n1×1, 2×2, 3×3, 4×4, 5×5";
                answer = "55";
                sol_image = context.getResources().getDrawable(R.drawable.puzzle_100_solution);
                solution = "1×1+2×2+3×3+4×4+5×5";
                q_image = context.getResources().getDrawable(R.drawable.puzzle_100);
                q_image_white = context.getResources().getDrawable(R.drawable.puzzle_100_white);
                break;
        }
    }
}
