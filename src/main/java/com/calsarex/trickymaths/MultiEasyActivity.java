package com.calsarex.trickymaths;

/**
 * The two-player Classic game: MultiFillBlankActivity's round, layout and scoring, with the
 * questions of EasyPlayActivity's five levels and four numbers to pick from.
 */
public class MultiEasyActivity extends MultiFillBlankActivity {

	private final EasyQuestions questions = new EasyQuestions();

	/**
	 * Builds question ind into qStr[ind], opts and opt_id. The frame's band (caseBase 0, 4, 13, 22,
	 * then 31 and 41) picks EasyPlayActivity's level 1 to 5, so Easy keeps to levels 1 and 2 and
	 * Hard climbs to level 5.
	 */
	@Override
	public void generateQ(int ind) {
		int band = caseBase == 0 ? 1 : caseBase == 4 ? 2 : caseBase == 13 ? 3 : caseBase == 22 ? 4 : 5;
		// EasyQuestions takes the Easy game's level counter: 5 steps a level
		questions.generate((band - 1) * 5);
		int d = questions.d;
		// the answer goes in slot 3, the three numbers near it in slots 0 to 2
		int op0 = genop(d);
		int op1 = genop(d, op0);
		optionsAssinger(ind, new String[]{"" + op0, "" + op1, "" + genop(d, op0, op1), "" + d});
		qStr[ind] = questions.s;
	}
}
