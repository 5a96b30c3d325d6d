/*
 * Builds one random arithmetic statement per call to generate: the chosen case draws operands,
 * writes the expression into questionText and its exact integer result into answer, then a shared
 * tail appends either that result or a nearby decoy. Operands are built so every result is a
 * non-negative whole number: dividends are products of their divisors, roots are taken of squares
 * and cubes, and subtractions put the larger term first. Both fields are overwritten on every
 * call, so they describe only the latest question.
 */
package com.calsarex.trickymaths;

import java.util.Random;

/**
 * The true/false equations of MultiTFActivity, cases 0 to 51 and a default (harder as the case
 * number rises), also asked by the True/False arcade. generate builds case caseNo into
 * questionText, followed by " = " and either its answer or a decoy 1 to 4 away from it, and says
 * whether the equation shown is true.
 */
class TFQuestions {

	/**
	 * Each case assigns this field outright before the " = value" suffix is appended, so text from
	 * an earlier call never carries over.
	 */
	String questionText = "";
	/**
	 * Keeps the real result of the latest expression, even when the value shown in questionText is
	 * the decoy.
	 */
	int answer = 0;
	/**
	 * One generator per instance, shared by every draw inside generate.
	 */
	private final Random random = new Random();

	/**
	 * Any caseNo outside 0 to 51, negative values included, falls through to the default case.
	 */
	boolean generate(int caseNo) {
		int q1, q2, opt1, opt2, ans1, f1, f2, f3;
		// Zeroing every local satisfies Java's definite-assignment rule, since each case sets only
		// the operands it uses.
		q1 = q2 = opt1 = opt2 = ans1 = f1 = f2 = f3 = 0;

		// add two numbers up to 10
		switch (caseNo) {
		case 0:
			// q1 is 1..10 and q2 is 0..9, so sums run from 1 to 19 and q2 may be zero.
			q1 = random.nextInt(10) + 1;
			q2 = random.nextInt(10);
			questionText = q1 + " + " + q2;
			answer = q1 + q2;
			break;
		// subtract two numbers up to 10, the smaller from the larger
		case 1:
			q1 = random.nextInt(10) + 1;
			q2 = random.nextInt(10);
			// The larger operand goes first so the difference is never negative; for example q1 =
			// 3 and q2 = 8 show "8 - 3" with answer 5.
			if (q1 < q2) {
				questionText = q2 + " - " + q1;
				answer = q2 - q1;
			} else {
				questionText = q1 + " - " + q2;
				answer = q1 - q2;
			}
			break;
		// single digit multiplication
		case 2:
			q1 = random.nextInt(10) + 1;
			// q1 is 1..10 and q2 is 1..5, so products are at most 50.
			q2 = random.nextInt(5) + 1;
			questionText = q1 + " \u00D7 " + q2;
			answer = q1 * q2;
			break;
		// single digit division
		case 3:
			// q2 starts at 1, so the divisor is never zero, and the quotient q1 ranges from 1 to
			// 7.
			q1 = random.nextInt(7) + 1;
			q2 = random.nextInt(5) + 1;
			// The dividend is built as a product so the division is always whole. For example, q1
			// = 4 and q2 = 3 give "12 ÷ 3" with answer 4.
			opt1 = q1 * q2;
			questionText = opt1 + " \u00F7 " + q2;
			answer = opt1 / q2;
			break;
		// double digit addition
		case 4:
			// Both operands are 15..64, so sums run from 30 to 128.
			q1 = random.nextInt(50) + 15;
			q2 = random.nextInt(50) + 15;
			questionText = q1 + " + " + q2;
			answer = q1 + q2;
			break;
		// double digit subtraction
		case 5:
			// Operands are 15..54 and, as in case 1, the larger one is placed first, giving
			// differences of 0 to 39.
			q1 = random.nextInt(40) + 15;
			q2 = random.nextInt(40) + 15;
			if (q1 < q2) {
				questionText = q2 + " - " + q1;
				answer = q2 - q1;
			} else {
				questionText = q1 + " - " + q2;
				answer = q1 - q2;
			}
			break;
		// double digit multiplication
		case 6:
			// q1 is 5..19 and q2 is 5..14, so products run from 25 to 266.
			q1 = random.nextInt(15) + 5;
			q2 = random.nextInt(10) + 5;
			questionText = q1 + " \u00D7 " + q2;
			answer = q1 * q2;
			break;
		// double digit division
		case 7:
			// The quotient shown equals q1, which ranges from 5 to 19.
			q1 = random.nextInt(15) + 5;
			q2 = random.nextInt(10) + 5;
			// The dividend is built the same way as in case 3, so opt1 / q2 is exactly q1.
			opt1 = q1 * q2;
			questionText = opt1 + " \u00F7 " + q2;
			answer = opt1 / q2;
			break;
		//square of numbers up to 10
		case 8:
			q1 = random.nextInt(10) + 1;
			questionText = q1 + "\u00B2";
			answer = q1 * q1;
			break;
		//square root of a perfect square up to 900
		case 9:
			// q1 is 1..30, so the radicand is a perfect square of at most 900.
			q1 = random.nextInt(30) + 1;
			// The multiplication binds before the string concatenation, so the text shows the
			// square. For example, q1 = 7 gives "√49".
			questionText = "\u221A" + q1 * q1;
			answer = q1;
			break;
		//square of numbers up to 30
		case 10:
			// q1 is 1..30, so answers run from 1 to 900.
			q1 = random.nextInt(30) + 1;
			questionText = q1 + "\u00B2";
			answer = q1 * q1;
			break;
		//square root of a perfect square up to 100
		case 11:
			q1 = random.nextInt(10) + 1;
			questionText = "\u221A" + q1 * q1;
			answer = q1;
			break;
		// addition of three small numbers
		case 12:
			// Each term is at least 1, so sums run from 3 to 35.
			q1 = random.nextInt(15) + 1;
			q2 = random.nextInt(10) + 1;
			opt1 = random.nextInt(10) + 1;
			questionText = q1 + " + " + q2 + " + " + opt1;
			answer = q1 + q2 + opt1;
			break;
		// addition and subtraction of three small numbers
		case 13:
			q1 = random.nextInt(15) + 1;
			q2 = random.nextInt(10) + 1;
			opt1 = random.nextInt(10) + 1;
			ans1 = q1 + q2;
			// When the two summands exceed opt1, opt1 is subtracted from their sum. Otherwise opt1
			// is put first and both are taken from it, so the answer is never negative.
			if (ans1 > opt1) {
				// Both orders give the same value because only opt1 is subtracted; for example 7 +
				// 4 - 5 and 7 - 5 + 4 are both 6.
				if (random.nextBoolean()) 
					questionText = q1 + " + " + q2 + " - " + opt1;
				else
					questionText = q1 + " - " + opt1 + " + " + q2;
				answer = ans1 - opt1;
			} else {
				questionText = opt1 + " - " + q2 + " - " + q1;
				answer = opt1 - q2 - q1;
			}
			break;
		//square of a number plus or minus another number
		case 14:
			q1 = random.nextInt(15) + 1;
			ans1 = q1 * q1;
			opt1 = random.nextInt(20) + 1;
			// Half the time opt1 is added; otherwise the smaller of the square and opt1 is
			// subtracted from the larger, e.g. q1 = 3 and opt1 = 12 give "12 - 3²" with answer 3.
			if (random.nextBoolean()) {
				questionText = q1 + "\u00B2 +" + opt1;
				answer = ans1 + opt1;
			} else if (ans1 > opt1) {
				questionText = q1 + "\u00B2 -" + opt1;
				answer = ans1 - opt1;
			} else {
				questionText = opt1 + " - " + q1 + "\u00B2";
				answer = opt1 - ans1;
			}
			break;
		//square root of a perfect square plus or minus another number
		case 15:
			q1 = random.nextInt(15) + 1;
			ans1 = q1 * q1;
			opt1 = random.nextInt(20) + 1;
			// The same pattern as case 14, applied to the root q1 rather than its square: q1 = 4
			// and opt1 = 9 reach the last branch and show "9 - √16" with answer 5.
			if (random.nextBoolean()) {
				questionText = "\u221A" + ans1 + " + " + opt1;
				answer = q1 + opt1;
			} else if (q1 > opt1) {
				questionText = "\u221A" + ans1 + " - " + opt1;
				answer = q1 - opt1;
			} else {
				questionText = opt1 + " - \u221A" + ans1;
				answer = opt1 - q1;
			}
			break;
		//multiply three small numbers	
		case 16:
			q1 = random.nextInt(10) + 1;
			q2 = random.nextInt(8) + 1;
			opt1 = random.nextInt(5) + 1;
			// Only the order of the factors differs; the product is at most 10 × 8 × 5 = 400.
			if (random.nextBoolean()) {
				questionText = q1 + " \u00D7 " + q2 + " \u00D7 " + opt1;
			} else {
				questionText = opt1 + " \u00D7 " + q2 + " \u00D7 " + q1;
			}
			answer = q1 * q2 * opt1;
			break;
		//MDAS on single digit numbers
		case 17:
			q1 = random.nextInt(11) + 1;
			q2 = random.nextInt(11) + 1;
			opt1 = random.nextInt(11) + 1;
			// opt2 is a multiple of q2, so both orderings divide exactly. For example, q1 = 3, q2
			// = 4 and opt1 = 5 give "12 ÷ 4 × 5" = 15.
			opt2 = q1 * q2;
			// Both orders give q1 × opt1, since opt2 / q2 is q1 and opt1 × opt2 is also a multiple
			// of q2; q1 = 3, q2 = 4 and opt1 = 5 in the second order show "5 × 12 ÷ 4" with answer
			// 15.
			if (random.nextBoolean()) {
				questionText = opt2 + " \u00F7 " + q2 + " \u00D7 " + opt1;
				answer = (opt2 / q2) * opt1;
			} else {
				questionText = opt1 + " \u00D7 " + opt2 + " \u00F7 " + q2;
				answer = (opt1 * opt2) / q2;
			}
			break;
		//BODMAS on single digit numbers
		case 18:
			// q1 is 2..12, q2 1..7 and opt1 1..5; for example q1 = 3, q2 = 2 and opt1 = 4 show
			// "(24 ÷ 2) ÷ 4" with answer 3.
			q1 = random.nextInt(11) + 2;
			q2 = random.nextInt(7) + 1;
			opt1 = random.nextInt(5) + 1;
			// opt2 = q1 × q2 × opt1, so dividing by q2 and then by opt1 leaves q1 exactly.
			opt2 = q1 * q2 * opt1;
			questionText = "(" + opt2 + " \u00F7 " + q2 + ") \u00F7 " + opt1;
			answer = opt2 / q2 / opt1;
			break;
		//multiply the square of a number by another number	
		case 19:
			// Squares of 4..121 times a factor of 1..7 give answers of at most 847.
			q1 = random.nextInt(10) + 2;
			opt1 = q1 * q1;
			opt2 = random.nextInt(7) + 1;
			if (random.nextBoolean()) {
				questionText = q1 + "\u00B2 \u00D7 " + opt2;
				answer = opt1 * opt2;
			} else {
				questionText = opt2 + " \u00D7 " + q1 + "\u00B2";
				answer = opt1 * opt2;
			} 
			break;
		//multiply the square root of a perfect square by another number		
		case 20:
			// The root shown is of opt1, so the result is q1 × opt2; q1 = 5 and opt2 = 3 show "√25
			// × 3" with answer 15.
			q1 = random.nextInt(10) + 2;
			opt1 = q1 * q1;
			opt2 = random.nextInt(7) + 1;
			if (random.nextBoolean()) {
				questionText = "\u221A" + opt1 + " \u00D7 " + opt2;
				answer = q1 * opt2;
			} else {
				questionText = opt2 + " \u00D7 \u221A" + opt1;
				answer = q1 * opt2;	
			}
			break;
		//square of a quotient		
		case 21:
			q1 = random.nextInt(10) + 2;
			opt2 = random.nextInt(7) + 1;
			// opt1 ÷ opt2 is exactly q1, so the answer is q1 squared. For example, "(12 ÷ 4)²" =
			// 9.
			opt1 = q1 * opt2;
			questionText = "(" + opt1 + " \u00F7 " + opt2 + ")\u00B2";
			answer = q1 * q1;
			break;
		//square root of a quotient	
		case 22:
			q1 = random.nextInt(10) + 2;
			opt2 = random.nextInt(7) + 1;
			// opt1 ÷ opt2 is q1 squared, so the root is q1. For example, q1 = 3 and opt2 = 2 give
			// "√(18 ÷ 2)" = 3.
			opt1 = q1 * q1 * opt2;
			questionText = "\u221A(" + opt1 + " \u00F7 " + opt2 + ")";
			answer = q1;
			break;
	    //add squares of single digit numbers	
		case 23:
			// q1 is 2..11 and opt1 is 1..7, so sums of squares run from 5 to 170.
			q1 = random.nextInt(10) + 2;
			opt1 = random.nextInt(7) + 1;
			questionText = q1 + "\u00B2 + " + opt1 + "\u00B2";
			answer = q1 * q1 + opt1 * opt1;
			break;
		//add square roots of single digit numbers
		case 24: 
			q1 = random.nextInt(10) + 2;
			opt1 = random.nextInt(7) + 1;
			// Each radicand is multiplied out before concatenation, so q1 = 4 and opt1 = 3 show
			// "√16 + √9" with answer 7.
			questionText = "\u221A" + q1 * q1 + " + \u221A" + opt1 * opt1;
			answer = q1 + opt1;
			break;
		//subtract squares of single digit numbers
		case 25:
			q1 = random.nextInt(10) + 2;
			opt1 = random.nextInt(7) + 1;
			// q1 and opt1 can be equal, in which case the else branch runs and the answer is 0.
			ans1 = q1 * q1;
			opt2 = opt1 * opt1;
			// The larger square is put first so the answer is not negative.
			if (ans1 > opt2) {
				questionText = q1 + "\u00B2 - " + opt1 + "\u00B2";
				answer = ans1 - opt2;
			} else {
				questionText = opt1 + "\u00B2 - " + q1 + "\u00B2";
				answer = opt2 - ans1;
			}
			break;
		//subtract square roots of single digit numbers
		case 26: 
			q1 = random.nextInt(10) + 2;
			opt1 = random.nextInt(7) + 1;
			ans1 = q1 * q1;
			opt2 = opt1 * opt1;
			// The larger root is put first so the answer is not negative.
			if (q1 > opt1) {
				questionText = "\u221A" + ans1 + " - \u221A" + opt2;
				answer = q1 - opt1;
			} else {
				questionText = "\u221A" + opt2 + " - \u221A" + ans1;
				answer = opt1 - q1;
			}
			break;
		//take square of one number and square of other and multiply them	
		case 27: 
			q1 = random.nextInt(5) + 2;
			opt1 = random.nextInt(7) + 1;
			// q1 is 2..6 and opt1 is 1..7, so the product is at most 36 × 49 = 1764.
			q2 = q1 * q1 * (opt1 * opt1);
			// For example, q1 = 2 and opt1 = 3 show "2² × 3²" with answer 36.
			questionText = q1 + "\u00B2 \u00D7 " + opt1 + "\u00B2";
			answer = q2;
			break;	
		//multiply square roots of single digit numbers	
		case 28:
			q1 = random.nextInt(10) + 2;
			opt1 = random.nextInt(7) + 1;
			// The answer is the product of the two roots; q1 = 5 and opt1 = 2 show "√25 × √4" with
			// answer 10.
			questionText = "\u221A" + q1 * q1 + " \u00D7 \u221A" + opt1 * opt1;
			answer = q1 * opt1;
			break;
		//division between square roots of single digit numbers	
		case 29:
			q1 = random.nextInt(5) + 1;
			opt1 = random.nextInt(6) + 1;
			// ans1 = opt1 × q1, so the quotient of the two roots is opt1. For example, q1 = 2 and
			// opt1 = 3 give "√36 ÷ √4" = 3.
			ans1 = opt1 * q1;
			questionText = "\u221A" + ans1 * ans1 + " \u00F7 \u221A" + q1 * q1;
			answer = opt1;
			break;
		//division between squares of single digit numbers	
		case 30: 
			q1 = random.nextInt(5) + 1;
			opt1 = random.nextInt(6) + 1;
			// opt1 × q1 is multiplied before concatenation, so the base shown is the product. For
			// example, q1 = 2 and opt1 = 3 give "6² ÷ 2²" with answer 9.
			questionText = opt1 * q1 + "\u00B2 \u00F7 " + q1 + "\u00B2";
			answer = opt1 * opt1;
			break;
		//cube of a number or cube root of a perfect cube 
		case 31:
			q1 = random.nextInt(10) + 1;
			q2 = q1 * q1 * q1;
			// q1 is 1..10, so cubes run from 1 to 1000, and the "³√" mark precedes the radicand in
			// the text.
			if (random.nextBoolean()) {
				questionText = q1 + "\u00B3";
				answer = q2;
			} else {
				questionText = "\u00B3\u221A" + q2;
				answer = q1;
			}
			break;
		//cube of a number + double digit number
		case 32:
			// q1 is 2..11 and opt1 is 10..39, so answers run from 18 to 1370.
			q1 = random.nextInt(10) + 2;
			opt1 = random.nextInt(30) + 10;
			questionText = q1 + "\u00B3 + " + opt1;
			answer = q1 * q1 * q1 + opt1;
			break;
		//cube root of a perfect cube + double digit number	
		case 33:
			// The root q1 is 2..11, so answers run from 12 to 50.
			q1 = random.nextInt(10) + 2;
			q2 = q1 * q1 * q1;
			opt1 = random.nextInt(30) + 10;
			questionText = "\u00B3\u221A" + q2 + " + " + opt1;
			answer = q1 + opt1;
			break;
		//difference between the cube of a number and another number	
		case 34: 
			q1 = random.nextInt(10) + 2;
			q2 = q1 * q1 * q1;
			opt1 = random.nextInt(20) + 5;
			// q2 is at least 8 and opt1 is 5..24, so either term can be the larger one; the larger
			// goes first.
			if (q2 > opt1) {
				questionText = q1 + "\u00B3 - " + opt1;
				answer = q2 - opt1;
			} else {
				questionText = opt1 + " - " + q1 + "\u00B3";
				answer = opt1 - q2;
			}
			break;
		//difference between the cube root of a perfect cube and a double digit number	
		case 35:
			q1 = random.nextInt(10) + 2;
			q2 = q1 * q1 * q1;
			opt1 = random.nextInt(30) + 10;
			// q1 is at most 11 and opt1 at least 10, so only q1 = 11 with opt1 = 10 takes the
			// first branch, giving 1; every other draw puts opt1 first.
			if (q1 > opt1) {
				questionText = "\u00B3\u221A" + q2 + " - " + opt1;
				answer = q1 - opt1;
			} else {
				questionText = opt1 + " -\u00B3\u221A" + q2;
				answer = opt1 - q1;
			}
			break;
		//MDAS of double digit numbers	
		case 36:
			// Both orders reduce to f1 × f2 × q2; for example f1 = 10, f2 = 5, q2 = 6 and opt1 = 5
			// make opt2 30 and show "10 × 5 × 30 ÷ 5" with answer 300.
			f1 = random.nextInt(10) + 10;
			f2 = random.nextInt(10) + 5;
			q2 = random.nextInt(10) + 5;
			opt1 = random.nextInt(10) + 5;
			// opt2 = q2 × opt1, so dividing by opt1 is exact in either order. The expression is
			// evaluated left to right.
			opt2 = q2 * opt1;
			if (random.nextBoolean()) {
				questionText = f1 + " \u00D7 " + f2 + " \u00D7 " + opt2 + " \u00F7 " + opt1;
				answer = (f1 * f2 * opt2) / opt1;
			} else {
				questionText = f1 + " \u00D7 " + opt2 + " \u00F7 " + opt1 + " \u00D7 " + f2;
				answer = (f1 * opt2) / opt1 * f2;
			}
			break;
		//multiply the cube of a number by another number 	
		case 37:
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(10) + 2;
			// A cube of 8..1331 times f2 of 2..11 gives answers of at most 14641.
			q2 = f1 * f1 * f1;
			if (random.nextBoolean()) {
				questionText = f1 + "\u00B3 \u00D7 " + f2;
			} else {
				questionText = f2 + " \u00D7 " + f1 + "\u00B3";
			}
			answer = q2 * f2;
			break;
		//multiplication of a number and the cube root of a perfect cube	
		case 38:
			f1 = random.nextInt(10) + 2;
			// f2 is 5..20 and the root is f1, so for example f1 = 3 and f2 = 7 give answer 21.
			f2 = random.nextInt(16) + 5;
			q2 = f1 * f1 * f1;
			if (random.nextBoolean()) {
				questionText = f2 + " \u00D7\u00B3\u221A" + q2;
			} else {
				questionText = "\u00B3\u221A" + q2 + " \u00D7 " + f2;
			}
			answer = f1 * f2;
			break;
		//cube of a quotient	
		case 39:
			f1 = random.nextInt(10) + 2;
			// For example, f1 = 3 and f2 = 5 show "(15 ÷ 5)³" with answer 27.
			f2 = random.nextInt(16) + 5;
			// opt2 ÷ f2 is exactly f1, so the answer is f1 cubed.
			opt2 = f1 * f2;
			questionText = "(" + opt2 + " \u00F7 " + f2 + ")\u00B3";
			answer = f1 * f1 * f1;
			break;	
		//sum of a cube and a square	
		case 40: 
			// f1 is 2..11 and f2 is 3..30, so sums run from 8 + 9 = 17 to 1331 + 900 = 2231.
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(28) + 3;
			q1 = f1 * f1 * f1;
			q2 = f2 * f2;
			if (random.nextBoolean()) {
				questionText = f1 + "\u00B3 + " + f2 + "\u00B2";
			} else {
				questionText = f2 + "\u00B2 + " + f1 + "\u00B3";
			}
			answer = q1 + q2;
			break;
		//difference between cube of a number and square of a number
		case 41:
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(28) + 3;
			q1 = f1 * f1 * f1;
			q2 = f2 * f2;
			// The larger term goes first; f1 = 3 and f2 = 4 give 27 against 16 and show "3³ - 4²"
			// with answer 11.
			if (q1 > q2) {
				questionText = f1 + "\u00B3 - " + f2 + "\u00B2";
				answer = q1 - q2;
			} else {
				questionText = f2 + "\u00B2 - " + f1 + "\u00B3";
				answer = q2 - q1;
			}
			break;
		//sum of a square and a square root	
		case 42:
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(28) + 3;
			q1 = f1 * f1;
			q2 = f2 * f2;
			// The two orderings ask different questions: f1 = 3 and f2 = 5 give "3² + √25" = 14 in
			// the first and "√9 + 5²" = 28 in the second.
			if (random.nextBoolean()) {
				questionText = f1 + "\u00B2 + \u221A" + q2;
				answer = q1 + f2;
			} else {
				// In this ordering the root is taken of q1 and f2 is squared, so the answer is q2
				// + f1.
				questionText = "\u221A" + q1 + " + " + f2 + "\u00B2";
				answer = q2 + f1;
			}
			break;
		//difference between a square and a square root	
		case 43:
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(28) + 3;
			q1 = f1 * f1;
			q2 = f2 * f2;
			// The square q1 is compared with the root f2; f1 = 2 and f2 = 6 give 4 against 6 and
			// show "√36 - 2²" with answer 2.
			if (q1 > f2) {
				questionText = f1 + "\u00B2 - \u221A" + q2;
				answer = q1 - f2;
			} else {
				questionText = "\u221A" + q2 + " - " + f1 + "\u00B2";
				answer = f2 - q1;
			}
			break;
		//sum of a cube and a cube root	
		case 44:
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(28) + 3;
			q1 = f1 * f1 * f1;
			q2 = f2 * f2 * f2;
			// The cube root is taken of q2, which reaches 27000, so f1 = 2 and f2 = 3 show "2³ +
			// ³√27" with answer 11.
			if (random.nextBoolean()) {
				questionText = f1 + "\u00B3 + \u00B3\u221A" + q2;
				answer = q1 + f2;
			} else {
				questionText = "\u00B3\u221A" + q2 + " + " + f1 + "\u00B3";
				answer = f2 + q1;
			}
			break;
		//sum of a cube and a square	
		case 45: 
			// Both orderings give q1 + q2; only the order of the terms in the text changes.
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(28) + 3;
			q1 = f1 * f1 * f1;
			q2 = f2 * f2;
			if (random.nextBoolean()) {
				questionText = f1 + "\u00B3 + " + f2 + "\u00B2";
				answer = q1 + q2;
			} else {
				questionText = f2 + "\u00B2 + " + f1 + "\u00B3";
				answer = q1 + q2;
			}
			break;
		//sum of a cube and a square root	
		case 46: 
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(28) + 3;
			q1 = f1 * f1 * f1;
			q2 = f2 * f2;
			// The root of q2 is f2, so f1 = 2 and f2 = 10 show "2³ + √100" with answer 18.
			if (random.nextBoolean()) {
				questionText = f1 + "\u00B3 + \u221A" + q2;
				answer = q1 + f2;
			} else {
				questionText = "\u221A" + q2 + " + " + f1 + "\u00B3";
				answer = f2 + q1;
			}
			break;
		//difference between a cube and a square root	
		case 47:
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(28) + 3;
			q1 = f1 * f1 * f1;
			q2 = f2 * f2;
			// q1 is at least 8 and f2 at most 30; f1 = 2 and f2 = 20 take the else branch and show
			// "√400 - 2³" with answer 12.
			if (q1 > f2) {
				questionText = f1 + "\u00B3 - \u221A" + q2;
				answer = q1 - f2;
			} else {
				questionText = "\u221A" + q2 + " - " + f1 + "\u00B3";
				answer = f2 - q1;
			}
			break;
		//sum of a cube root and a square	
		case 48: 
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(28) + 3;
			q1 = f1 * f1 * f1;
			q2 = f2 * f2;
			// The root is of the cube q1, so the answer is f1 plus the square q2.
			if (random.nextBoolean()) {
				questionText = "\u00B3\u221A" + q1 + " + " + f2 + "\u00B2";
				answer = f1 + q2;
			} else {
				questionText = f2 + "\u00B2 + \u00B3\u221A" + q1;
				answer = q2 + f1;
			}
			break;
		//difference between a square and a cube root	
		case 49:
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(28) + 3;		
			q1 = f1 * f1 * f1;
			q2 = f2 * f2;
			// f1 is at most 11 and q2 at least 9, so only f2 = 3 with f1 = 10 or 11 takes the
			// first branch, e.g. "³√1000 - 3²" with answer 1.
			if (f1 > q2) {
				questionText = "\u00B3\u221A" + q1 + " - " + f2 + "\u00B2";
				answer = f1 - q2;
			} else {
				questionText = f2 + "\u00B2 - \u00B3\u221A" + q1;
				answer = q2 - f1;	
			}
			break;
		//addition of cube root and square root of two numbers	
		case 50:
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(28) + 3;		
			q1 = f1 * f1 * f1;
			q2 = f2 * f2;
			// Both roots come out whole, so f1 = 2 and f2 = 3 show "³√8 + √9" with answer 5.
			if (random.nextBoolean()) {
				questionText = "\u00B3\u221A" + q1 + " + \u221A" + q2;
				answer = f1 + f2;
			} else {
				questionText = "\u221A" + q2 + " + \u00B3\u221A" + q1;
				answer = f2 + f1;
			}
			break;
		//difference between a cube root and a square root
		case 51:
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(28) + 3;		
			q1 = f1 * f1 * f1;
			q2 = f2 * f2;
			// The larger root goes first; equal roots take the else branch and give 0.
			if (f1 > f2) {
				questionText = "\u00B3\u221A" + q1 + " - \u221A" + q2;
				answer = f1 - f2;
			} else {
				questionText = "\u221A" + q2 + " - \u00B3\u221A" + q1;
				answer = f2 - f1;
			}
			break;
		//cube root and square root combined with another number
		default:
			// f3 is 20..47; for example f1 = 5, f2 = 3 and f3 = 30 show "³√125 - √9 + 30" with
			// answer 32.
			f1 = random.nextInt(10) + 2;
			f2 = random.nextInt(28) + 3;
			f3 = random.nextInt(28) + 20;	
			q1 = f1 * f1 * f1;
			q2 = f2 * f2;
			// In the else branch f3 is at least 20 and f1 at most 11, so f3 + f2 - f1 stays
			// positive.
			if (f1 > f2) {
				questionText = "\u00B3\u221A" + q1 + " - \u221A" + q2 + " + " + f3;
				answer = f1 - f2 + f3;
			} else {
				questionText = f3 + " + \u221A" + q2 + " - \u00B3\u221A" + q1; 
				answer = f3 + f2 - f1;
			}
			break;
		}

		// generate a fake answer by adding 1 to 4 to the real answer
		// or subtracting 1 to 4 from it, without going below zero.
		// decoy is the fake answer
		int decoy;
		if (random.nextBoolean()) {
			// The decoy always differs from the answer by 1 to 4, so a "false" question never
			// shows the true result.
			decoy = answer + 1 + random.nextInt(4);
		} else {
			// The check is strictly below zero, so a decoy of exactly 0 is kept: answer 3 minus 3
			// shows 0.
			decoy = answer - (random.nextInt(4) + 1);
			// If subtracting would go below zero, an upward offset is drawn instead. For example,
			// answer 2 minus 3 gives -1, so the decoy becomes 3 to 6.
			if(decoy < 0 )
				decoy = answer + 1 + random.nextInt(4);
		}
		
		//shownAnswer is the answer that will be displayed
		boolean isTrue = random.nextBoolean();
		// The choice is drawn apart from the decoy, so the decoy is computed on every call even
		// when the real answer is shown.
		int shownAnswer = isTrue ? answer : decoy;
		
		// questionText holds the full "expression = shown value" text; the true answer itself is
		// not returned.
		questionText += " = " + shownAnswer;
		// Because the decoy always differs from answer, the returned flag is true exactly when the
		// value shown equals answer.
		return isTrue;
	}
}
