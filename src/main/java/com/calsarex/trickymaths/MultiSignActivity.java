package com.calsarex.trickymaths;

/**
 * The two-player Missing Signs game: MultiFillBlankActivity's round, layout and scoring, with
 * SignActivity's questions. Each "_" hides a sign; replaceDash_p1/p2 fill one blank with the
 * whole option and two blanks with the first and last sign of an option such as "-, +".
 */
public class MultiSignActivity extends MultiFillBlankActivity {

	/**
	 * Builds question ind into qStr[ind], opts and opt_id from SignActivity's templates 0 to 61,
	 * drawn from the frame's band caseBase to caseBase + caseCount - 1. Index 3 of the options
	 * holds the right sign or pair of signs.
	 */
	@Override
	public void generateQ(int ind) {
		String[] options_string = new String[4];
		SignQuestions signQuestions = new SignQuestions(random);
		signQuestions.generate(caseBase + random.nextInt(caseCount), options_string);
		optionsAssinger(ind, options_string);
		qStr[ind] = signQuestions.questionText;
	}
}
