/*
 * Builds each arcade question by driving MultiFillBlankActivity's generator for a single question.
 * generate() picks a band of cases from the round's right count, points the bank at that band and
 * at the game's Random, and lets it fill one question and four options. It then moves the right
 * option to the last slot. setUp fixes the 20-second clock and the screen, and points() scores
 * from the same right count.
 */
package com.calsarex.trickymaths;


import java.util.ArrayList;

/**
 * Fill in the Blanks, the arcade game: Missing Signs' screen and round, with an equation that
 * misses a number from MultiFillBlankActivity's question bank, 20 seconds a question, and the
 * points of Equal or Not's hard mode: 5 for a right answer, 5 more after the 10th, 20th and 30th.
 * The bank's bands follow the two-player hard game, one band further as right answers add up.
 */
public class FillBlanksActivity extends SignArcadeActivity {

    /**
     * From these right answers on the questions come from the next band of the bank's cases:
     * BASE[n] to BASE[n] + COUNT[n] - 1.
     */
    private static final int[] AFTER = {1, 6, 21, 26, 36};
    /**
     * BASE and COUNT have one entry more than AFTER, so band can reach AFTER.length (5) and still
     * index them.
     */
    private static final int[] BASE = {0, 4, 13, 22, 31, 41};
    private static final int[] COUNT = {4, 10, 10, 10, 10, 21};

    /**
     * MultiFillBlankActivity used only for its question bank, one question at a time; it is never
     * started and never serves as a Context.
     */
    private final MultiFillBlankActivity bank = new MultiFillBlankActivity();

    @Override
    void setUp() {
        questionTime = 20000;
        colours(R.color.fill_blanks_bg, R.color.fill_blanks);
        setUpGame(Values.gid_Fill_Blanks, R.string.fill_blanks, R.string.leaderboard_fill_in_the_blanks__high_scores,
                R.id.resWrapper, Values.fill_1, Values.fill_2, Values.fill_3);
    }

    @Override
    String generate(String[] o) {
        // band counts the thresholds already passed. right 0 gives band 0 (cases 0 to 3), right 5
        // gives band 1 (cases 4 to 13), and right 36 or more gives band 5 (cases 41 to 61).
        int band = 0;
        while (band < AFTER.length && right >= AFTER[band])
            band++;
        bank.random = random;
        bank.caseBase = BASE[band];
        bank.caseCount = COUNT[band];
        // New one-slot arrays on every call, so generateQ(0) writes the only question and opts
        // holds just its options, at index 0.
        bank.qStr = new String[1];
        bank.opt_id = new int[1];
        bank.opts = new ArrayList<>();
        bank.generateQ(0);
        // the bank shuffles its options; the right one goes back to index 3
        String[] shown = bank.opts.get(0);
        // The three wrong options keep their shown order in o[0] to o[2]: with opt_id 1 and
        // options A B C D, o becomes A C D B.
        for (int i = 0, j = 0; i < 4; i++)
            if (i != bank.opt_id[0])
                o[j++] = shown[i];
        o[3] = shown[bank.opt_id[0]];
        return bank.qStr[0];
    }

    /**
     * right already counts this answer: the 1st to 10th earn 5, the 11th to 20th 10, and so on up
     * to 20 from the 31st.
     */
    @Override
    int points() {
        // Past the 40th the step stops growing: right 45 gives (45 - 1) / 10 = 4, held at 3, so 5
        // × 4 = 20.
        return 5 * (1 + Math.min((right - 1) / 10, 3));
    }
}
