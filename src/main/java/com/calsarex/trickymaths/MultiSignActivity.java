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
		String questionText;
		int answer;
		String[] options_string;
		int num1, num2, num3, num4;
		switch (caseBase + random.nextInt(caseCount)) {
			case 0:
				num1 = random.nextInt(15) + 3;
				num2 = random.nextInt(10) + 3;
				answer = num1 + num2;
				questionText = num1 + " _ " + num2 + " = " + answer;
				options_string = new String[]{"×", "÷", "-", "+"};
				break;
			case 1:
				num1 = random.nextInt(15) + 3;
				num2 = random.nextInt(10) + 3;
				if (num1 < num2) {
					answer = num2 - num1;
					questionText = num2 + " _ " + num1 + " = " + answer;
				} else {
					answer = num1 - num2;
					questionText = num1 + " _ " + num2 + " = " + answer;
				}
				options_string = new String[]{"×", "÷", "+", "-"};
				break;
			case 2:
				num1 = random.nextInt(15) + 3;
				num2 = random.nextInt(10) + 3;
				answer = num1 * num2;
				questionText = num1 + " _ " + num2 + " = " + answer;
				options_string = new String[]{"+", "÷", "-", "×"};
				break;
			case 3:
				num1 = random.nextInt(15) + 3;
				num2 = random.nextInt(10) + 3;
				num3 = num1 * num2;
				answer = num3 / num2;
				questionText = num3 + " _ " + num2 + " = " + answer;
				options_string = new String[]{"+", "×", "-", "÷"};
				break;
			case 4:
				num1 = random.nextInt(15) + 3;
				num2 = random.nextInt(10) + 3;
				num3 = random.nextInt(10) + 3;
				answer = num1 + num2 + num3;
				if (random.nextBoolean()) {
					questionText = num1 + " + " + num2 + " _ " + num3 + " = " + answer;
				} else {
					questionText = num1 + " _ " + num2 + " + " + num3 + " = " + answer;
				}
				options_string = new String[]{"÷", "×", "-", "+"};
				break;
			case 5:
				num1 = random.nextInt(15) + 3;
				num2 = random.nextInt(10) + 3;
				num3 = random.nextInt(10) + 3;
				int local_sum = num1 + num2;
				if (local_sum > num3) {
					answer = local_sum - num3;
					if (random.nextBoolean()) {
						questionText = num1 + " + " + num2 + " _ " + num3 + " = " + answer;
						options_string = new String[]{"÷", "×", "+", "-"};
					} else {
						questionText = num1 + " - " + num3 + " _ " + num2 + " = " + answer;
						options_string = new String[]{"÷", "×", "-", "+"};
					}
				} else {
					answer = num3 - num2 - num1;
					questionText = num3 + " _ " + num2 + " - " + num1 + " = " + answer;
					options_string = new String[]{"÷", "×", "+", "-"};
				}
				break;
			case (6):
				num1 = random.nextInt(15) + 3;
				num2 = num1 * num1;
				num3 = random.nextInt(20) + 3;
				if (random.nextBoolean()) {
					answer = num2 + num3;
					questionText = num1 + "² _ " + num3 + " = " + answer;
					options_string = new String[]{"÷", "×", "-", "+"};
				} else {
					if (num2 > num3) {
						answer = num2 - num3;
						questionText = num1 + "² _" + num3 + " = " + answer;
					} else {
						answer = num3 - num2;
						questionText = num3 + " _ " + num1 + "² = " + answer;
					}
					options_string = new String[]{"÷", "×", "+", "-"};
				}
				break;
			case (7):
				num1 = random.nextInt(15) + 3;
				num2 = num1 * num1;
				num3 = random.nextInt(20) + 3;
				if (random.nextBoolean()) {
					answer = num1 + num3;
					questionText = "√" + num2 + " _ " + num3 + " = " + answer;
					options_string = new String[]{"÷", "×", "-", "+"};
				} else {
					if (num1 > num3) {
						answer = num1 - num3;
						questionText = "√" + num2 + " _ " + num3 + " = " + answer;
						options_string = new String[]{"÷", "×", "+", "-"};
					} else {
						answer = num3 - num1;
						questionText = num3 + " _ " + "√" + num2 + " = " + answer;
						options_string = new String[]{"÷", "×", "+", "-"};
					}
				}
				break;
			case 8:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(8) + 3;
				num3 = random.nextInt(5) + 3;
				answer = num1 * num2 * num3;
				if (random.nextBoolean()) {
					questionText = num1 + " _ " + num2 + " × " + num3 + " = " + answer;
					options_string = new String[]{"÷", "+", "-", "×"};
				} else {
					questionText = num3 + " × " + num2 + " _ " + num1 + " = " + answer;
					options_string = new String[]{"÷", "+", "-", "×"};
				}
				break;
			case 9:
				num1 = random.nextInt(11) + 3;
				num2 = random.nextInt(11) + 3;
				num3 = random.nextInt(11) + 3;
				num4 = num1 * num2;
				if (random.nextBoolean()) {
					answer = num4 / num2 * num3;
					questionText = num4 + " _ " + num2 + " × " + num3 + " = " + answer;
					options_string = new String[]{"+", "×", "-", "÷"};
				} else {
					answer = num3 * num4 / num2;
					questionText = num3 + " _ " + num4 + " ÷ " + num2 + " = " + answer;
					options_string = new String[]{"÷", "+", "-", "×"};
				}
				break;
			case 10:
				num1 = random.nextInt(11) + 3;
				num2 = random.nextInt(7) + 3;
				num3 = random.nextInt(5) + 3;
				num4 = num1 * num2 * num3;
				answer = num4 / num2 / num3;
				questionText = "(" + num4 + " _ " + num2 + ") ÷ " + num3 + " = " + answer;
				options_string = new String[]{"+", "×", "+", "÷"};
				break;
			case 11:
				num1 = random.nextInt(15) + 3;
				num2 = random.nextInt(10) + 3;
				num3 = random.nextInt(10) + 3;
				local_sum = num1 + num2;
				if (local_sum > num3) {
					answer = local_sum - num3;
					if (random.nextBoolean()) {
						questionText = num1 + " _ " + num2 + " - " + num3 + " = " + answer;
						options_string = new String[]{"÷", "×", "-", "+"};
					} else {
						questionText = num1 + " _ " + num3 + " + " + num2 + " = " + answer;
						options_string = new String[]{"÷", "×", "+", "-"};
					}
				} else {
					answer = num3 - num2 - num1;
					questionText = num3 + " _ " + num2 + " _ " + num1 + " = " + answer;
					options_string = new String[]{"÷, -", "+, ×", "+, -", "-, -"};
				}
				break;
			case (12):
				num1 = random.nextInt(15) + 3;
				num2 = num1 * num1;
				num3 = random.nextInt(20) + 3;
				if (random.nextBoolean()) {
					answer = num2 + num3;
					questionText = num1 + "² _ " + num3 + " = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				} else {
					if (num2 > num3) {
						answer = num2 - num3;
						questionText = num1 + "² _" + num3 + " _ " + answer;
					} else {
						answer = num3 - num2;
						questionText = num3 + " _ " + num1 + "² _ " + answer;
					}
					options_string = new String[]{"+, =", "=, ×", "=, -", "-, ="};
				}
				break;
			case (13):
				num1 = random.nextInt(10) + 3;
				num2 = num1 * num1;
				num3 = random.nextInt(7) + 3;
				if (random.nextBoolean()) {
					answer = num2 * num3;
					questionText = num1 + "² _ " + num3 + " = " + answer;
					options_string = new String[]{"÷", "+", "-", "×"};
				} else {
					answer = num2 * num3;
					questionText = num3 + " _ " + num1 + "² = " + answer;
					options_string = new String[]{"÷", "+", "-", "×"};
				}
				break;
			case (14):
				num1 = random.nextInt(10) + 3;
				num2 = num1 * num1;
				num3 = random.nextInt(7) + 3;
				if (random.nextBoolean()) {
					answer = num1 * num3;
					questionText = "√" + num2 + " _ " + num3 + " = " + answer;
					options_string = new String[]{"÷", "+", "-", "×"};
				} else {
					answer = num1 * num3;
					questionText = num3 + " _ " + "√" + num2 + " = " + answer;
					options_string = new String[]{"÷", "+", "-", "×"};
				}
				break;
			case (15):
				num1 = random.nextInt(9) + 3;
				num2 = random.nextInt(7) + 3;
				num3 = num1 * num2;
				answer = num1 * num1;
				questionText = "(" + num3 + " _ " + num2 + ")² = " + answer;
				options_string = new String[]{"+", "×", "-", "÷"};
				break;
			case (16):
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(7) + 3;
				num3 = num1 * num1 * num2;
				answer = num1;
				questionText = "√(" + num3 + " _ " + num2 + ") = " + answer;
				options_string = new String[]{"+", "×", "-", "÷"};
				break;
			case (17):
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(7) + 3;
				answer = num1 * num1 + num2 * num2;
				questionText = num1 + "² _ " + num2 + "² = " + answer;
				options_string = new String[]{"÷", "×", "-", "+"};
				break;
			case (18):
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(7) + 3;
				answer = num1 + num2;
				questionText = "√" + num1 * num1 + " _ " + "√" + num2 * num2 + " = " + answer;
				options_string = new String[]{"÷", "×", "-", "+"};
				break;
			case (19):
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(7) + 3;
				num3 = num1 * num1;
				num4 = num2 * num2;
				if (num3 > num4) {
					answer = num3 - num4;
					questionText = num1 + "² _ " + num2 + "² = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				} else {
					answer = num4 - num3;
					questionText = num2 + "² _ " + num1 + "² = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				}
				break;
			case (20):
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(7) + 3;
				num3 = num1 * num1;
				num4 = num2 * num2;
				if (num1 > num2) {
					answer = num1 - num2;
					questionText = "√" + num3 + " _ " + "√" + num4 + " = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				} else {
					answer = num2 - num1;
					questionText = "√" + num4 + " _ " + "√" + num3 + " = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				}
				break;
			case (21):
				num1 = random.nextInt(5) + 3;
				num2 = random.nextInt(7) + 3;
				answer = num1 * num1 * num2 * num2;
				questionText = num1 + "² _ " + num2 + "² = " + answer;
				options_string = new String[]{"+", "-", "÷", "×"};
				break;
			case (22):
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(7) + 3;
				answer = num1 * num2;
				questionText = "√" + (num1 * num1) + " _ " + "√" + num2 * num2 + " = " + answer;
				options_string = new String[]{"+", "-", "÷", "×"};
				break;
			case (23):
				num1 = random.nextInt(5) + 3;
				num2 = random.nextInt(6) + 3;
				num3 = num2 * num1;
				answer = num2;
				questionText = "√" + num3 * num3 + " _ " + "√" + num1 * num1 + " = " + answer;
				options_string = new String[]{"+", "×", "-", "÷"};
				break;
			case (24):
				num1 = random.nextInt(5) + 3;
				num2 = random.nextInt(6) + 3;
				answer = num2 * num2;
				questionText = num2 * num1 + "² _ " + num1 + "² = " + answer;
				options_string = new String[]{"+", "×", "-", "÷"};
				break;
			case 25:
				num1 = random.nextInt(20) + 10;
				num2 = random.nextInt(20) + 8;
				num3 = random.nextInt(20) + 5;
				num4 = random.nextInt(20) + 5;
				answer = num1 + num2 + num3 + num4;
				if (random.nextBoolean()) {
					questionText = num1 + " + " + num2 + " _ " + num3 + " _ " + num4 + " = " + answer;
					options_string = new String[]{"+, -", "-, +", "-, -", "+, +"};
				} else if (random.nextBoolean()) {
					questionText = num1 + " + " + num2 + " _ " + num3 + " + " + num4 + " _ " + answer;
					options_string = new String[]{"=, +", "-, =", "=, ×", "+, ="};
				} else {
					questionText = num1 + " + " + num2 + " + " + num3 + " _ " + num4 + " _ " + answer;
					options_string = new String[]{"=, +", "=, -", "-, =", "+, ="};
				}
				break;
			case 26:
				num1 = random.nextInt(20) + 10;
				num2 = random.nextInt(20) + 8;
				num3 = random.nextInt(20) + 5;
				num4 = random.nextInt(20) + 5;
				answer = num1 + num2 + num3 + num4;
				if (random.nextBoolean()) {
					questionText = num1 + " _ " + num2 + " _ " + num3 + " + " + num4 + " = " + answer;
					options_string = new String[]{"+, ×", "×, +", "-, ×", "+, +"};
				} else if (random.nextBoolean()) {
					questionText = num1 + " _ " + num2 + " + " + num3 + " _ " + num4 + " = " + answer;
					options_string = new String[]{"+, ÷", "-, +", "-, ×", "+, +"};
				} else {
					questionText = num1 + " + " + num2 + " _ " + num3 + " _ " + num4 + " = " + answer;
					options_string = new String[]{"×, +", "-, -", "+, ×", "+, +"};
				}
				break;
			case 27:
				num1 = random.nextInt(20) + 10;
				num2 = random.nextInt(20) + 8;
				num3 = random.nextInt(20) + 5;
				int num5 = random.nextInt(20) + 15;
				int sum = num1 + num2 + num3;
				if (sum > num5) {
					answer = sum - num5;
					if (random.nextBoolean()) {
						questionText = num1 + " _ " + num2 + " _ " + num3 + " - " + num5 + " = " + answer;
						options_string = new String[]{"×, +", "-, -", "+, ×", "+, +"};
					} else if (random.nextBoolean()) {
						questionText = num1 + " - " + num5 + " _ " + num3 + " _ " + num2 + " = " + answer;
						options_string = new String[]{"-, +", "-, -", "+, ×", "+, +"};
					} else {
						questionText = num1 + " _ " + num2 + " _ " + num5 + " + " + num3 + " = " + answer;
						options_string = new String[]{"×, +", "-, -", "+, +", "+, -"};
					}
				} else {
					answer = num5 - num1 - num2 - num3;
					questionText = num5 + " _ " + num2 + " _ " + num3 + " - " + num1 + " = " + answer;
					options_string = new String[]{"×, +", "-, +", "+, ×", "-, -"};
				}
				break;
			case 28:
				num1 = random.nextInt(20) + 10;
				num2 = random.nextInt(20) + 8;
				num3 = random.nextInt(20) + 5;
				num4 = random.nextInt(20) + 5;
				int sum1 = num1 + num2;
				int sum2 = num3 + num4;
				if (sum1 > sum2) {
					answer = sum1 - num3 - num4;
					if (random.nextBoolean()) {
						questionText = num1 + " + " + num2 + " _ " + num3 + " _ " + num4 + " = " + answer;
						options_string = new String[]{"+, +", "-, +", "+, ×", "-, -"};
					} else {
						questionText = num1 + " _ " + num3 + " + " + num2 + " _ " + num4 + " = " + answer;
						options_string = new String[]{"+, +", "-, +", "×, ×", "-, -"};
					}
				} else {
					answer = sum2 - num1 - num2;
					questionText = num3 + " _ " + num4 + " _ " + num1 + " - " + num2 + " = " + answer;
					options_string = new String[]{"+, +", "-, ×", "+, ×", "+, -"};
				}
				break;
			case 29:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(30) + 10;
				answer = num1 * num1 * num1 + num2;
				questionText = num1 + "³ _ " + num2 + " = " + answer;
				options_string = new String[]{"÷", "×", "-", "+"};
				break;
			case 30:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(30) + 10;
				answer = num1 + num2;
				questionText = "³√" + (num1 * num1 * num1) + " _ " + num2 + " = " + answer;
				options_string = new String[]{"÷", "×", "-", "+"};
				break;
			case 31:
				num1 = random.nextInt(10) + 3;
				num2 = num1 * num1 * num1;
				num3 = random.nextInt(20) + 5;
				if (num2 > num3) {
					answer = num2 - num3;
					questionText = num1 + "³ _ " + num3 + " = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				} else {
					answer = num3 - num2;
					questionText = num3 + " _ " + num1 + "³ = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				}
				break;
			case 32:
				num1 = random.nextInt(10) + 3;
				num2 = num1 * num1 * num1;
				num3 = random.nextInt(30) + 10;
				if (num1 > num3) {
					answer = num1 - num3;
					questionText = "³√" + num2 + " _ " + num3 + " = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				} else {
					answer = num3 - num1;
					questionText = num3 + " _ " + "³√" + num2 + " = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				}
				break;
			case 33:
				num1 = random.nextInt(10) + 10;
				num2 = random.nextInt(10) + 5;
				num3 = random.nextInt(10) + 5;
				num4 = random.nextInt(10) + 5;
				num5 = num3 * num4;
				if (random.nextBoolean()) {
					answer = (num1 * num2 * num5) / num4;
					questionText = num1 + " _ " + num2 + " _ " + num5 + " ÷ " + num4 + " = " + answer;
					options_string = new String[]{"+, ×", "×, +", "÷, ×", "×, ×"};
				} else {
					answer = (num1 * num5 / num4) * num2;
					questionText = num1 + " _ " + num5 + " _ " + num4 + " × " + num2 + " = " + answer;
					options_string = new String[]{"×, +", "×, -", "÷, ×", "×, ÷"};
				}
				break;
			case 34:
				num1 = random.nextInt(7) + 4;
				num2 = random.nextInt(5) + 3;
				num3 = random.nextInt(7) + 3;
				num4 = random.nextInt(5) + 4;
				num5 = num1 * num3;
				int num6 = num2 * num4;
				answer = (num5 * num6) / (num3 * num4);
				if (random.nextBoolean()) {
					questionText = "(" + num5 + " _ " + num6 + ") _ (" + num3 + " × " + num4 + ") = " + answer;
					options_string = new String[]{"+, ÷", "÷, ×", "-, ÷", "×, ÷"};
				} else {
					questionText = "(" + num5 + " _ " + num6 + ") ÷ (" + num4 + " _ " + num3 + ") = " + answer;
					options_string = new String[]{"×, +", "+, ×", "+, -", "×, ×"};
				}
				break;
			case 35:
				num1 = random.nextInt(7) + 4;
				num2 = random.nextInt(5) + 3;
				num3 = random.nextInt(7) + 3;
				num4 = random.nextInt(5) + 4;
				num5 = num1 * num2;
				num6 = num3 * num4;
				if (random.nextBoolean()) {
					answer = (num5 / num2) * (num6 / num4);
					questionText = "(" + num5 + " _ " + num2 + ") × (" + num6 + " _ " + num4 + ") = " + answer;
					options_string = new String[]{"÷, +", "×, ÷", "-, ÷", "÷, ÷"};
				} else {
					answer = (num5 / num1) * (num6 / num3);
					questionText = "(" + num5 + " ÷ " + num1 + ") _ (" + num6 + " _ " + num3 + ") = " + answer;
					options_string = new String[]{"÷, ×", "+, +", "+, -", "×, ÷"};
				}
				break;
			case 36:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(10) + 3;
				answer = num1 * num1 * num1 * num2;
				if (random.nextBoolean()) {
					questionText = num1 + "³ _ " + num2 + " = " + answer;
					options_string = new String[]{"+", "-", "÷", "×"};
				} else {
					questionText = num2 + " _ " + num1 + "³ = " + answer;
					options_string = new String[]{"+", "-", "÷", "×"};
				}
				break;
			case 37:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(16) + 5;
				num3 = num1 * num1 * num1;
				answer = num1 * num2;
				if (random.nextBoolean()) {
					questionText = num2 + " _ " + "³√" + num3 + " = " + answer;
					options_string = new String[]{"+", "-", "÷", "×"};
				} else {
					questionText = "³√" + num3 + " _ " + num2 + " = " + answer;
					options_string = new String[]{"+", "-", "÷", "×"};
				}
				break;
			case 38:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(16) + 5;
				num3 = num1 * num2;
				answer = num1 * num1 * num1;
				questionText = "(" + num3 + " _ " + num2 + ")³ = " + answer;
				options_string = new String[]{"+", "×", "-", "÷"};
				break;
			case 39:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = num1 * num1 * num1;
				num4 = num2 * num2;
				answer = num3 + num4;
				if (random.nextBoolean()) {
					questionText = num1 + "³ _ " + num2 + "² = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				} else {
					questionText = num2 + "² _ " + num1 + "³ = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				}
				break;
			case 40:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = num1 * num1 * num1;
				num4 = num2 * num2;
				if (num3 > num4) {
					answer = num3 - num4;
					questionText = num1 + "³ _ " + num2 + "² = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				} else {
					answer = num4 - num3;
					questionText = num2 + "² _ " + num1 + "³ = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				}
				break;
			case 41:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = num1 * num1;
				num4 = num2 * num2;
				if (random.nextBoolean()) {
					answer = num3 + num2;
					questionText = num1 + "² _ " + "√" + num4 + " = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				} else {
					answer = num4 + num1;
					questionText = "√" + num3 + " _ " + num2 + "² = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				}
				break;
			case 42:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = num1 * num1;
				num4 = num2 * num2;
				if (num3 > num2) {
					answer = num3 - num2;
					questionText = num1 + "² _ " + "√" + num4 + " = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				} else {
					answer = num2 - num3;
					questionText = "√" + num4 + " _ " + num1 + "² = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				}
				break;
			case 43:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = num1 * num1 * num1;
				num4 = num2 * num2 * num2;
				if (random.nextBoolean()) {
					answer = num3 + num2;
					questionText = num1 + "³ _ " + "³√" + num4 + " = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				} else {
					answer = num2 + num3;
					questionText = "³√" + num4 + " _ " + num1 + "³ = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				}
				break;
			case 44:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = num1 * num1 * num1;
				num4 = num2 * num2;
				if (random.nextBoolean()) {
					answer = num3 + num4;
					questionText = num1 + "³ _ " + num2 + "² = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				} else {
					answer = num3 + num4;
					questionText = num2 + "² _ " + num1 + "³ = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				}
				break;
			case 45:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = num1 * num1 * num1;
				num4 = num2 * num2;
				if (random.nextBoolean()) {
					answer = num3 + num2;
					questionText = num1 + "³ _ " + "√" + num4 + " = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				} else {
					answer = num2 + num3;
					questionText = "√" + num4 + " _ " + num1 + "³ = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				}
				break;
			case 46:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = num1 * num1 * num1;
				num4 = num2 * num2;
				if (num3 > num2) {
					answer = num3 - num2;
					questionText = num1 + "³ _ " + "√" + num4 + " = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				} else {
					answer = num2 - num3;
					questionText = "√" + num4 + " _ " + num1 + "³ = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				}
				break;
			case 47:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = num1 * num1 * num1;
				num4 = num2 * num2;
				if (random.nextBoolean()) {
					answer = num1 + num4;
					questionText = "³√" + num3 + " _ " + num2 + "² = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				} else {
					answer = num4 + num1;
					questionText = num2 + "² _ " + "³√" + num3 + " = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				}
				break;
			case 48:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = num1 * num1 * num1;
				num4 = num2 * num2;
				if (num1 > num4) {
					answer = num1 - num4;
					questionText = "³√" + num3 + " _ " + num2 + "² = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				} else {
					answer = num4 - num1;
					questionText = num2 + "² _ " + "³√" + num3 + " = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				}
				break;
			case 49:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = num1 * num1 * num1;
				num4 = num2 * num2;
				if (random.nextBoolean()) {
					answer = num1 + num2;
					questionText = "³√" + num3 + " _ " + "√" + num4 + " = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				} else {
					answer = num2 + num1;
					questionText = "√" + num4 + " _ " + "³√" + num3 + " = " + answer;
					options_string = new String[]{"-", "×", "÷", "+"};
				}
				break;
			case 50:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = num1 * num1 * num1;
				num4 = num2 * num2;
				if (num1 > num2) {
					answer = num1 - num2;
					questionText = "³√" + num3 + " _ " + "√" + num4 + " = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				} else {
					answer = num2 - num1;
					questionText = "√" + num4 + " _ " + "³√" + num3 + " = " + answer;
					options_string = new String[]{"+", "×", "÷", "-"};
				}
				break;
			case 51:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = random.nextInt(28) + 20;
				num4 = num1 * num1 * num1;
				num5 = num2 * num2;
				answer = num4 + num5 + num3;
				if (random.nextBoolean()) {
					questionText = num1 + "³ _ " + num2 + "² _ " + num3 + " = " + answer;
					options_string = new String[]{"+, -", "+, ×", "-, -", "+, +"};
				} else {
					questionText = num2 + "² _ " + num3 + " _ " + num1 + "³ = " + answer;
					options_string = new String[]{"+, -", "×, +", "×, -", "+, +"};
				}
				break;
			case 52:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = random.nextInt(28) + 20;
				num4 = num1 * num1 * num1;
				num5 = num2 * num2;
				if (num4 > num5) {
					answer = num4 - num5 + num3;
					questionText = num1 + "³ _ " + num2 + "² _ " + num3 + " = " + answer;
					options_string = new String[]{"+, +", "+, ×", "×, -", "-, +"};
				} else {
					answer = num5 + num3 - num4;
					questionText = num3 + " _ " + num2 + "² _ " + num1 + "³ = " + answer;
					options_string = new String[]{"+, +", "-, -", "×, +", "+, -"};
				}
				break;
			case 53:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = random.nextInt(28) + 20;
				num4 = num1 * num1;
				num5 = num2 * num2;
				if (random.nextBoolean()) {
					answer = num4 + num2 + num3;
					questionText = num1 + "² _" + num3 + " _ " + "√" + num5 + " = " + answer;
					options_string = new String[]{"+, -", "-, -", "×, -", "+, +"};
				} else {
					answer = num5 + num1 + num3;
					questionText = "√" + num4 + " _ " + num2 + "² _ " + num3 + " = " + answer;
					options_string = new String[]{"+, -", "-, -", "×, +", "+, +"};
				}
				break;
			case 54:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = random.nextInt(28) + 20;
				num4 = num1 * num1;
				num5 = num2 * num2;
				if (num4 > num2) {
					answer = num4 + num3 - num2;
					questionText = num3 + " _ " + num1 + "² _ " + "√" + num5 + " = " + answer;
					options_string = new String[]{"+, +", "-, -", "×, +", "+, -"};
				} else {
					answer = num2 - num4 + num3;
					questionText = "√" + num5 + " _ " + num1 + "² _ " + num3 + " = " + answer;
					options_string = new String[]{"+, +", "-, -", "×, +", "-, +"};
				}
				break;
			case 55:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = random.nextInt(28) + 20;
				num4 = num1 * num1 * num1;
				num5 = num2 * num2 * num2;
				if (random.nextBoolean()) {
					answer = num4 + num2 + num3;
					questionText = num1 + "³ _ " + "³√" + num5 + " _ " + num3 + " = " + answer;
					options_string = new String[]{"+, -", "-, -", "×, -", "+, +"};
				} else {
					answer = num2 + num3 + num4;
					questionText = num3 + " _ " + "³√" + num5 + " _ " + num1 + "³ = " + answer;
					options_string = new String[]{"-, +", "-, -", "×, +", "+, +"};
				}
				break;
			case 56:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = random.nextInt(28) + 20;
				num4 = num1 * num1 * num1;
				num5 = num2 * num2;
				if (random.nextBoolean()) {
					answer = num4 + num5 + num3;
					questionText = num1 + "³ _ " + num2 + "² _ " + num3 + " = " + answer;
					options_string = new String[]{"+, -", "-, -", "×, +", "+, +"};
				} else {
					answer = num4 + num3 + num5;
					questionText = num2 + "² _ " + num3 + " _ " + num1 + "³ = " + answer;
					options_string = new String[]{"+, -", "-, -", "÷, +", "+, +"};
				}
				break;
			case 57:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = random.nextInt(28) + 20;
				num4 = num1 * num1 * num1;
				num5 = num2 * num2;
				if (random.nextBoolean()) {
					answer = num4 + num3 + num2;
					questionText = num3 + " _ " + num1 + "³ _ " + "√" + num5 + " = " + answer;
					options_string = new String[]{"-, +", "-, -", "×, +", "+, +"};
				} else {
					answer = num2 + num4 + num3;
					questionText = "√" + num5 + " _ " + num1 + "³ _ " + num3 + " = " + answer;
					options_string = new String[]{"-, +", "-, -", "×, +", "+, +"};
				}
				break;
			case 58:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = random.nextInt(28) + 20;
				num4 = num1 * num1 * num1;
				num5 = num2 * num2;
				if (num4 > num2) {
					answer = num4 - num2 + num3;
					questionText = num1 + "³ _ " + "√" + num5 + " _ " + num3 + " = " + answer;
					options_string = new String[]{"+, +", "-, -", "×, +", "-, +"};
				} else {
					answer = num2 + num3 - num4;
					questionText = num3 + " _ " + "√" + num5 + " _ " + num1 + "³ = " + answer;
					options_string = new String[]{"+, +", "-, -", "×, -", "+, -"};
				}
				break;
			case 59:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = random.nextInt(28) + 20;
				num4 = num1 * num1 * num1;
				num5 = num2 * num2;
				if (random.nextBoolean()) {
					answer = num1 + num3 + num5;
					questionText = "³√" + num4 + " _ " + num3 + " _ " + num2 + "² = " + answer;
					options_string = new String[]{"-, +", "-, -", "÷, +", "+, +"};
				} else {
					answer = num5 + num1 + num3;
					questionText = num2 + "² _ " + "³√" + num4 + " _ " + num3 + " = " + answer;
					options_string = new String[]{"+, ÷", "-, -", "×, +", "+, +"};
				}
				break;
			case 60:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = random.nextInt(28) + 20;
				num4 = num1 * num1 * num1;
				num5 = num2 * num2;
				if (num1 > num5) {
					answer = num1 - num5 + num3;
					questionText = "³√" + num4 + " _ " + num2 + "² _ " + num3 + " = " + answer;
					options_string = new String[]{"+, +", "-, -", "×, -", "-, +"};
				} else {
					answer = num5 - num1 + num3;
					questionText = num2 + "² _ " + "³√" + num4 + " _ " + num3 + " = " + answer;
					options_string = new String[]{"+, +", "-, -", "÷, +", "-, +"};
				}
				break;
			case 61:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = random.nextInt(28) + 20;
				num4 = num1 * num1 * num1;
				num5 = num2 * num2;
				if (random.nextBoolean()) {
					answer = num1 + num3 + num2;
					questionText = num3 + " _ " + "³√" + num4 + " _ " + "√" + num5 + " = " + answer;
					options_string = new String[]{"+, -", "-, -", "×, +", "+, +"};
				} else {
					answer = num2 + num3 + num1;
					questionText = num3 + " _ " + "√" + num5 + " _ " + "³√" + num4 + " = " + answer;
					options_string = new String[]{"+, -", "-, -", "÷, -", "+, +"};
				}
				break;
			default:
				num1 = random.nextInt(10) + 3;
				num2 = random.nextInt(28) + 3;
				num3 = random.nextInt(28) + 20;
				num4 = num1 * num1 * num1;
				num5 = num2 * num2;
				if (num1 > num2) {
					answer = num1 - num2 + num3;
					questionText = "³√" + num4 + " _ " + "√" + num5 + " _ " + num3 + " = " + answer;
					options_string = new String[]{"+, +", "-, -", "÷, +", "-, +"};
				} else {
					answer = num2 + num3 - num1;
					questionText = num3 + " _ " + "√" + num5 + " _ " + "³√" + num4 + " = " + answer;
					options_string = new String[]{"+, +", "-, -", "×, -", "+, -"};
				}
				break;
		}
		optionsAssinger(ind, options_string);
		qStr[ind] = questionText;
	}
}
