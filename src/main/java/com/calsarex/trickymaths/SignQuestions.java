/*
 * Generates one missing-sign equation per call from a numbered template. generate takes a template
 * index and a caller-owned array, draws operands from the caller's Random, and sets questionText,
 * answer and all four array entries. Templates 0–24 hide one operator over small operands, squares
 * and roots. Templates 25–28 hide two signs in four-term sums and differences, and 29–61 and the
 * default mix cubes, cube roots, squares and square roots with one or two blanks. The caller
 * chooses the index range and shuffles the options itself, because the correct entry is always
 * written to index 3.
 */
package com.calsarex.trickymaths;

import java.util.Random;

/**
 * The missing-sign question templates 0 to 61 of SignActivity, also asked by the two-player
 * and arcade Missing Signs games. generate fills questionText, answer and the four options;
 * index 3 of the options always holds the correct sign or sign pair.
 */
class SignQuestions {

    /**
     * Both are overwritten by every generate call; answer is the number printed at the end of
     * questionText, after "=" or after the final blank when "=" is hidden.
     */
    String questionText = "";
    int answer = 0;
    /**
     * Supplied by the caller, so every draw here continues the caller's own random sequence.
     */
    private final Random random;

    SignQuestions(Random random) {
        this.random = random;
    }

    /**
     * options_string needs at least four slots; every branch writes exactly indices 0 to 3, and a
     * shorter array throws on the first write.
     */
    void generate(int localRand, String[] options_string) {
        // num5, num6, local_sum, sum, sum1 and sum2 are declared inside earlier cases and reused
        // by later ones through Java's switch-block scope. Each case assigns them before reading
        // them, so moving a declaring case below a user breaks compilation.
        int num1, num2, num3, num4;
        // In every template "_" stands for a hidden sign, and the full result is printed after
        // "=". Every operand comes from nextInt(n) plus at least 3, so each is at least 3 and
        // no division below can divide by zero. Where a difference is asked for, the larger
        // side goes first, so the shown answer is never negative. The largest intermediate
        // value is in case 33 at 19 × 14 × 196 = 52,136, well inside int range.
        switch (localRand) {
            case 0:
                // With 7 and 5 this shows "7 _ 5 = 12", and "+" is correct. num1 ranges over
                // 3–17 and num2 over 3–12.
                num1 = random.nextInt(15) + 3;
                num2 = random.nextInt(10) + 3;
                answer = num1 + num2;
                questionText = num1 + " _ " + num2 + " = " + answer;
                options_string[3] = "+";
                options_string[0] = "×";
                options_string[1] = "÷";
                options_string[2] = "-";
                break;
            case 1:
                num1 = random.nextInt(15) + 3;
                num2 = random.nextInt(10) + 3;
                // The larger operand goes first so the difference is never negative: 5 and 9
                // give "9 _ 5 = 4".
                if (num1 < num2) {
                    answer = num2 - num1;
                    questionText = num2 + " _ " + num1 + " = " + answer;
                } else {
                    answer = num1 - num2;
                    questionText = num1 + " _ " + num2 + " = " + answer;
                }
                options_string[3] = "-";
                options_string[0] = "×";
                options_string[1] = "÷";
                options_string[2] = "+";
                break;
            case 2:
                num1 = random.nextInt(15) + 3;
                num2 = random.nextInt(10) + 3;
                // Products run from 3 × 3 = 9 to 17 × 12 = 204: 6 and 7 give "6 _ 7 = 42" with
                // "×".
                answer = num1 * num2;
                questionText = num1 + " _ " + num2 + " = " + answer;
                options_string[3] = "×";
                options_string[0] = "+";
                options_string[1] = "÷";
                options_string[2] = "-";
                break;
            case 3:
                num1 = random.nextInt(15) + 3;
                num2 = random.nextInt(10) + 3;
                // num3 is built as a product so the division is exact: 6 and 4 give "24 _ 4 =
                // 6".
                num3 = num1 * num2;
                answer = num3 / num2;
                questionText = num3 + " _ " + num2 + " = " + answer;
                options_string[3] = "÷";
                options_string[0] = "+";
                options_string[1] = "×";
                options_string[2] = "-";
                break;
            case 4:
                num1 = random.nextInt(15) + 3;
                num2 = random.nextInt(10) + 3;
                num3 = random.nextInt(10) + 3;
                answer = num1 + num2 + num3;
                // A coin flip puts the blank either after the second operand or after the first,
                // and "+" is correct either way: 5, 4 and 6 give "5 + 4 _ 6 = 15" or "5 _ 4 + 6 =
                // 15".
                if (random.nextBoolean()) {
                    questionText = num1 + " + " + num2 + " _ " + num3 + " = " + answer;
                } else {
                    questionText = num1 + " _ " + num2 + " + " + num3 + " = " + answer;
                }
                options_string[3] = "+";
                options_string[0] = "÷";
                options_string[1] = "×";
                options_string[2] = "-";
                break;
            case 5:
                num1 = random.nextInt(15) + 3;
                num2 = random.nextInt(10) + 3;
                num3 = random.nextInt(10) + 3;
                int local_sum = num1 + num2;
                // When num1 + num2 does not exceed num3, the question is rewritten to start
                // from num3 so the answer stays at or above zero. For example, 3, 4 and 10
                // give "10 _ 4 - 3 = 3" with "-" correct.
                if (local_sum > num3) {
                    answer = local_sum - num3;
                    if (random.nextBoolean()) {
                        questionText = num1 + " + " + num2 + " _ " + num3 + " = " + answer;
                        options_string[3] = "-";
                        options_string[0] = "÷";
                        options_string[1] = "×";
                        options_string[2] = "+";
                    } else {
                        // This form subtracts num3 before num2 is added back: 8, 5 and 6 give "8 -
                        // 6 _ 5 = 7" with "+" correct.
                        questionText = num1 + " - " + num3 + " _ " + num2 + " = " + answer;
                        options_string[3] = "+";
                        options_string[0] = "÷";
                        options_string[1] = "×";
                        options_string[2] = "-";
                    }
                } else {
                    answer = num3 - num2 - num1;
                    questionText = num3 + " _ " + num2 + " - " + num1 + " = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "÷";
                    options_string[1] = "×";
                    options_string[2] = "+";
                }
                break;
            case (6):
                num1 = random.nextInt(15) + 3;
                num2 = num1 * num1;
                num3 = random.nextInt(20) + 3;
                if (random.nextBoolean()) {
                    // Squares of 3 to 17 plus 3 to 22: 4 and 10 give "4² _ 10 = 26".
                    answer = num2 + num3;
                    questionText = num1 + "² _ " + num3 + " = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "÷";
                    options_string[1] = "×";
                    options_string[2] = "-";
                } else {
                    // The smaller side is subtracted from the larger so the answer is never
                    // negative: 3² = 9 against 15 gives "15 _ 3² = 6".
                    if (num2 > num3) {
                        answer = num2 - num3;
                        questionText = num1 + "² _" + num3 + " = " + answer;
                    } else {
                        answer = num3 - num2;
                        questionText = num3 + " _ " + num1 + "² = " + answer;
                    }
                    options_string[3] = "-";
                    options_string[0] = "÷";
                    options_string[1] = "×";
                    options_string[2] = "+";
                }
                break;
            case (7):
                num1 = random.nextInt(15) + 3;
                num2 = num1 * num1;
                num3 = random.nextInt(20) + 3;
                // num2 is a perfect square, so √num2 is exactly num1. 6 and 5 give "√36 _ 5 = 11"
                // in the sum branch or "√36 _ 5 = 1" in the difference branch. When num3 is not
                // below num1 it leads: 4 and 9 give "9 _ √16 = 5", and equal values give 0.
                if (random.nextBoolean()) {
                    answer = num1 + num3;
                    questionText = "√" + num2 + " _ " + num3 + " = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "÷";
                    options_string[1] = "×";
                    options_string[2] = "-";
                } else {
                    if (num1 > num3) {
                        answer = num1 - num3;
                        questionText = "√" + num2 + " _ " + num3 + " = " + answer;
                        options_string[3] = "-";
                        options_string[0] = "÷";
                        options_string[1] = "×";
                        options_string[2] = "+";
                    } else {
                        answer = num3 - num1;
                        questionText = num3 + " _ " + "√" + num2 + " = " + answer;
                        options_string[3] = "-";
                        options_string[0] = "÷";
                        options_string[1] = "×";
                        options_string[2] = "+";
                    }
                }
                break;
            case 8:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(8) + 3;
                num3 = random.nextInt(5) + 3;
                // Ranges of 3–12, 3–10 and 3–7 keep the product at most 12 × 10 × 7 = 840. The
                // second form shows the operands in reverse: 4, 5 and 3 give "4 _ 5 × 3 = 60" or
                // "3 × 5 _ 4 = 60".
                answer = num1 * num2 * num3;
                if (random.nextBoolean()) {
                    questionText = num1 + " _ " + num2 + " × " + num3 + " = " + answer;
                    options_string[3] = "×";
                    options_string[0] = "÷";
                    options_string[1] = "+";
                    options_string[2] = "-";
                } else {
                    questionText = num3 + " × " + num2 + " _ " + num1 + " = " + answer;
                    options_string[3] = "×";
                    options_string[0] = "÷";
                    options_string[1] = "+";
                    options_string[2] = "-";
                }
                break;
            case 9:
                num1 = random.nextInt(11) + 3;
                num2 = random.nextInt(11) + 3;
                num3 = random.nextInt(11) + 3;
                // num4 is a multiple of num2, so both division forms come out exact. In the
                // second form Java computes num3 * num4 first and then divides: 4, 5 and 6
                // give num4 = 20 and "6 _ 20 ÷ 5 = 24".
                num4 = num1 * num2;
                if (random.nextBoolean()) {
                    // Java divides num4 by num2 first, giving num1 exactly, and then multiplies:
                    // 4, 5 and 6 give "20 _ 5 × 6 = 24" with "÷".
                    answer = num4 / num2 * num3;
                    questionText = num4 + " _ " + num2 + " × " + num3 + " = " + answer;
                    options_string[3] = "÷";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "-";
                } else {
                    answer = num3 * num4 / num2;
                    questionText = num3 + " _ " + num4 + " ÷ " + num2 + " = " + answer;
                    options_string[3] = "×";
                    options_string[0] = "÷";
                    options_string[1] = "+";
                    options_string[2] = "-";
                }
                break;
            case 10:
                num1 = random.nextInt(11) + 3;
                num2 = random.nextInt(7) + 3;
                num3 = random.nextInt(5) + 3;
                // num4 = num1 × num2 × num3, so dividing by num2 and then by num3 gives back
                // num1 exactly: 5, 4 and 3 give "(60 _ 4) ÷ 3 = 5".
                num4 = num1 * num2 * num3;
                answer = num4 / num2 / num3;
                questionText = "(" + num4 + " _ " + num2 + ") ÷ " + num3 + " = " + answer;
                options_string[3] = "÷";
                options_string[0] = "+";
                options_string[1] = "×";
                options_string[2] = "+";
                break;
            case 11:
                num1 = random.nextInt(15) + 3;
                num2 = random.nextInt(10) + 3;
                num3 = random.nextInt(10) + 3;
                // Same operands as case 5, but the first sign is blank. 8, 5 and 6 give "8 _ 5 - 6
                // = 7" with "+", or "8 _ 6 + 5 = 7" with "-".
                local_sum = num1 + num2;
                if (local_sum > num3) {
                    answer = local_sum - num3;
                    if (random.nextBoolean()) {
                        questionText = num1 + " _ " + num2 + " - " + num3 + " = " + answer;
                        options_string[3] = "+";
                        options_string[0] = "÷";
                        options_string[1] = "×";
                        options_string[2] = "-";
                    } else {
                        questionText = num1 + " _ " + num3 + " + " + num2 + " = " + answer;
                        options_string[3] = "-";
                        options_string[0] = "÷";
                        options_string[1] = "×";
                        options_string[2] = "+";
                    }
                } else {
                    answer = num3 - num2 - num1;
                    // Two-blank templates offer sign pairs written left to right as "first,
                    // second", and index 3 still holds the correct pair. For example, "10 _ 4
                    // _ 3 = 3" is solved by "-, -".
                    questionText = num3 + " _ " + num2 + " _ " + num1 + " = " + answer;
                    options_string[3] = "-, -";
                    options_string[0] = "÷, -";
                    options_string[1] = "+, ×";
                    options_string[2] = "+, -";
                }
                break;
            case (12):
                num1 = random.nextInt(15) + 3;
                num2 = num1 * num1;
                num3 = random.nextInt(20) + 3;
                if (random.nextBoolean()) {
                    // Only the difference branch hides "="; this sum branch is a single blank, as
                    // in case 6, with the wrong options in another order: 4 and 10 give "4² _ 10 =
                    // 26".
                    answer = num2 + num3;
                    questionText = num1 + "² _ " + num3 + " = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    if (num2 > num3) {
                        answer = num2 - num3;
                        questionText = num1 + "² _" + num3 + " _ " + answer;
                    } else {
                        answer = num3 - num2;
                        questionText = num3 + " _ " + num1 + "² _ " + answer;
                    }
                    // Here the "=" is blanked too, so the pairs can contain "=". For example,
                    // "5² _20 _ 5" reads as 25 - 20 = 5 with "-, =".
                    options_string[3] = "-, =";
                    options_string[0] = "+, =";
                    options_string[1] = "=, ×";
                    options_string[2] = "=, -";
                }
                break;
            case (13):
                num1 = random.nextInt(10) + 3;
                num2 = num1 * num1;
                num3 = random.nextInt(7) + 3;
                if (random.nextBoolean()) {
                    // Ranges of 3–12 and 3–9 keep the product at most 144 × 9 = 1,296. Both forms
                    // share the answer and only swap the order: 5 and 4 give "5² _ 4 = 100" or "4
                    // _ 5² = 100".
                    answer = num2 * num3;
                    questionText = num1 + "² _ " + num3 + " = " + answer;
                    options_string[3] = "×";
                    options_string[0] = "÷";
                    options_string[1] = "+";
                    options_string[2] = "-";
                } else {
                    answer = num2 * num3;
                    questionText = num3 + " _ " + num1 + "² = " + answer;
                    options_string[3] = "×";
                    options_string[0] = "÷";
                    options_string[1] = "+";
                    options_string[2] = "-";
                }
                break;
            case (14):
                num1 = random.nextInt(10) + 3;
                num2 = num1 * num1;
                num3 = random.nextInt(7) + 3;
                if (random.nextBoolean()) {
                    // √num2 is num1, so the product is num1 × num3: 6 and 3 give "√36 _ 3 = 18" or
                    // "3 _ √36 = 18".
                    answer = num1 * num3;
                    questionText = "√" + num2 + " _ " + num3 + " = " + answer;
                    options_string[3] = "×";
                    options_string[0] = "÷";
                    options_string[1] = "+";
                    options_string[2] = "-";
                } else {
                    answer = num1 * num3;
                    questionText = num3 + " _ " + "√" + num2 + " = " + answer;
                    options_string[3] = "×";
                    options_string[0] = "÷";
                    options_string[1] = "+";
                    options_string[2] = "-";
                }
                break;
            case (15):
                num1 = random.nextInt(9) + 3;
                num2 = random.nextInt(7) + 3;
                // num3 / num2 is exactly num1, so the answer is num1²: 4 and 3 give "(12 _ 3)²
                // = 16".
                num3 = num1 * num2;
                answer = num1 * num1;
                questionText = "(" + num3 + " _ " + num2 + ")² = " + answer;
                options_string[3] = "÷";
                options_string[0] = "+";
                options_string[1] = "×";
                options_string[2] = "-";
                break;
            case (16):
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(7) + 3;
                // num3 = num1² × num2, so num3 ÷ num2 is a perfect square whose root is num1:
                // 4 and 3 give "√(48 _ 3) = 4".
                num3 = num1 * num1 * num2;
                answer = num1;
                questionText = "√(" + num3 + " _ " + num2 + ") = " + answer;
                options_string[3] = "÷";
                options_string[0] = "+";
                options_string[1] = "×";
                options_string[2] = "-";
                break;
            case (17):
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(7) + 3;
                // A sum of two squares: 5 and 4 give "5² _ 4² = 41".
                answer = num1 * num1 + num2 * num2;
                questionText = num1 + "² _ " + num2 + "² = " + answer;
                options_string[3] = "+";
                options_string[0] = "÷";
                options_string[1] = "×";
                options_string[2] = "-";
                break;
            case (18):
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(7) + 3;
                answer = num1 + num2;
                // Both radicands are perfect squares, so the roots are num1 and num2: 5 and 4
                // give "√25 _ √16 = 9".
                questionText = "√" + num1 * num1 + " _ " + "√" + num2 * num2 + " = " + answer;
                options_string[3] = "+";
                options_string[0] = "÷";
                options_string[1] = "×";
                options_string[2] = "-";
                break;
            case (19):
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(7) + 3;
                num3 = num1 * num1;
                num4 = num2 * num2;
                // The larger square goes first: 3 and 7 compare 9 with 49 and give "7² _ 3² = 40".
                // Equal squares take the second branch and give 0.
                if (num3 > num4) {
                    answer = num3 - num4;
                    questionText = num1 + "² _ " + num2 + "² = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num4 - num3;
                    questionText = num2 + "² _ " + num1 + "² = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case (20):
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(7) + 3;
                num3 = num1 * num1;
                num4 = num2 * num2;
                // The roots are compared through num1 and num2 themselves: 3 and 8 give "√64 _ √9
                // = 5".
                if (num1 > num2) {
                    answer = num1 - num2;
                    questionText = "√" + num3 + " _ " + "√" + num4 + " = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num2 - num1;
                    questionText = "√" + num4 + " _ " + "√" + num3 + " = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case (21):
                num1 = random.nextInt(5) + 3;
                num2 = random.nextInt(7) + 3;
                // num1 limited to 3–7 and num2 to 3–9 keeps the product at most 49 × 81 = 3,969: 3
                // and 4 give "3² _ 4² = 144".
                answer = num1 * num1 * num2 * num2;
                questionText = num1 + "² _ " + num2 + "² = " + answer;
                options_string[3] = "×";
                options_string[0] = "+";
                options_string[1] = "-";
                options_string[2] = "÷";
                break;
            case (22):
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(7) + 3;
                // The roots multiply: 5 and 4 give "√25 _ √16 = 20" with "×".
                answer = num1 * num2;
                questionText = "√" + (num1 * num1) + " _ " + "√" + num2 * num2 + " = " + answer;
                options_string[3] = "×";
                options_string[0] = "+";
                options_string[1] = "-";
                options_string[2] = "÷";
                break;
            case (23):
                num1 = random.nextInt(5) + 3;
                num2 = random.nextInt(6) + 3;
                // Both radicands are built as squares, so the roots are num3 and num1 and
                // their quotient is num2: 3 and 5 give "√225 _ √9 = 5".
                num3 = num2 * num1;
                answer = num2;
                questionText = "√" + num3 * num3 + " _ " + "√" + num1 * num1 + " = " + answer;
                options_string[3] = "÷";
                options_string[0] = "+";
                options_string[1] = "×";
                options_string[2] = "-";
                break;
            case (24):
                num1 = random.nextInt(5) + 3;
                num2 = random.nextInt(6) + 3;
                answer = num2 * num2;
                // The base shown is num2 × num1, so dividing its square by num1² leaves num2²:
                // 3 and 4 give "12² _ 3² = 16".
                questionText = num2 * num1 + "² _ " + num1 + "² = " + answer;
                options_string[3] = "÷";
                options_string[0] = "+";
                options_string[1] = "×";
                options_string[2] = "-";
                break;
            case 25:
                num1 = random.nextInt(20) + 10;
                num2 = random.nextInt(20) + 8;
                num3 = random.nextInt(20) + 5;
                num4 = random.nextInt(20) + 5;
                // Operands start higher here, at 10–29, 8–27, 5–24 and 5–24, and every form adds
                // all four, so the total never changes. The second nextBoolean makes the first
                // form come up half the time and each other form a quarter: 10, 8, 5 and 6 give
                // "10 + 8 _ 5 _ 6 = 29" with "+, +".
                answer = num1 + num2 + num3 + num4;
                if (random.nextBoolean()) {
                    questionText = num1 + " + " + num2 + " _ " + num3 + " _ " + num4 + " = " + answer;
                    options_string[0] = "+, -";
                    options_string[3] = "+, +";
                    options_string[1] = "-, +";
                    options_string[2] = "-, -";
                } else if (random.nextBoolean()) {
                    // The second and third forms blank the final "=" as well, so the correct
                    // pair ends in "=".
                    questionText = num1 + " + " + num2 + " _ " + num3 + " + " + num4 + " _ " + answer;
                    options_string[0] = "=, +";
                    options_string[3] = "+, =";
                    options_string[1] = "-, =";
                    options_string[2] = "=, ×";
                } else {
                    questionText = num1 + " + " + num2 + " + " + num3 + " _ " + num4 + " _ " + answer;
                    options_string[0] = "=, +";
                    options_string[3] = "+, =";
                    options_string[1] = "=, -";
                    options_string[2] = "-, =";
                }
                break;
            case 26:
                num1 = random.nextInt(20) + 10;
                num2 = random.nextInt(20) + 8;
                num3 = random.nextInt(20) + 5;
                num4 = random.nextInt(20) + 5;
                // Every form is solved by "+, +"; the forms differ only in which two gaps are
                // blank, again with chances of a half, a quarter and a quarter: 12, 9, 7 and 5
                // give "12 _ 9 _ 7 + 5 = 33".
                answer = num1 + num2 + num3 + num4;
                if (random.nextBoolean()) {
                    questionText = num1 + " _ " + num2 + " _ " + num3 + " + " + num4 + " = " + answer;
                    options_string[0] = "+, ×";
                    options_string[3] = "+, +";
                    options_string[1] = "×, +";
                    options_string[2] = "-, ×";
                } else if (random.nextBoolean()) {
                    questionText = num1 + " _ " + num2 + " + " + num3 + " _ " + num4 + " = " + answer;
                    options_string[0] = "+, ÷";
                    options_string[3] = "+, +";
                    options_string[1] = "-, +";
                    options_string[2] = "-, ×";
                } else {
                    questionText = num1 + " + " + num2 + " _ " + num3 + " _ " + num4 + " = " + answer;
                    options_string[0] = "×, +";
                    options_string[3] = "+, +";
                    options_string[1] = "-, -";
                    options_string[2] = "+, ×";
                }
                break;
            case 27:
                num1 = random.nextInt(20) + 10;
                num2 = random.nextInt(20) + 8;
                num3 = random.nextInt(20) + 5;
                int num5 = random.nextInt(20) + 15;
                // If num1 + num2 + num3 does not exceed num5, the question starts from num5
                // and subtracts all three, so the answer stays at or above zero.
                int sum = num1 + num2 + num3;
                if (sum > num5) {
                    answer = sum - num5;
                    // With 10, 8, 5 and 15 the three forms read "10 _ 8 _ 5 - 15 = 8", "10 - 15 _
                    // 5 _ 8 = 8" and "10 _ 8 _ 15 + 5 = 8". The second form reaches the same total
                    // by reordering, though its running value dips below zero.
                    if (random.nextBoolean()) {
                        questionText = num1 + " _ " + num2 + " _ " + num3 + " - " + num5 + " = " + answer;
                        options_string[0] = "×, +";
                        options_string[3] = "+, +";
                        options_string[1] = "-, -";
                        options_string[2] = "+, ×";
                    } else if (random.nextBoolean()) {
                        questionText = num1 + " - " + num5 + " _ " + num3 + " _ " + num2 + " = " + answer;
                        options_string[0] = "-, +";
                        options_string[3] = "+, +";
                        options_string[1] = "-, -";
                        options_string[2] = "+, ×";
                    } else {
                        questionText = num1 + " _ " + num2 + " _ " + num5 + " + " + num3 + " = " + answer;
                        options_string[0] = "×, +";
                        options_string[3] = "+, -";
                        options_string[1] = "-, -";
                        options_string[2] = "+, +";
                    }
                } else {
                    // 10, 8, 5 and 30 give "30 _ 8 _ 5 - 10 = 7" with "-, -".
                    answer = num5 - num1 - num2 - num3;
                    questionText = num5 + " _ " + num2 + " _ " + num3 + " - " + num1 + " = " + answer;
                    options_string[0] = "×, +";
                    options_string[3] = "-, -";
                    options_string[1] = "-, +";
                    options_string[2] = "+, ×";
                }
                break;
            case 28:
                num1 = random.nextInt(20) + 10;
                num2 = random.nextInt(20) + 8;
                num3 = random.nextInt(20) + 5;
                num4 = random.nextInt(20) + 5;
                int sum1 = num1 + num2;
                int sum2 = num3 + num4;
                // The two pair sums decide which pair leads. 20, 15, 10 and 8 give "20 + 15 _ 10 _
                // 8 = 17" with "-, -". 10, 8, 12 and 9 give "12 _ 9 _ 10 - 8 = 3" with "+, -", and
                // equal sums give 0.
                if (sum1 > sum2) {
                    answer = sum1 - num3 - num4;
                    if (random.nextBoolean()) {
                        questionText = num1 + " + " + num2 + " _ " + num3 + " _ " + num4 + " = " + answer;
                        options_string[0] = "+, +";
                        options_string[3] = "-, -";
                        options_string[1] = "-, +";
                        options_string[2] = "+, ×";
                    } else {
                        questionText = num1 + " _ " + num3 + " + " + num2 + " _ " + num4 + " = " + answer;
                        options_string[0] = "+, +";
                        options_string[3] = "-, -";
                        options_string[1] = "-, +";
                        options_string[2] = "×, ×";
                    }
                } else {
                    answer = sum2 - num1 - num2;
                    questionText = num3 + " _ " + num4 + " _ " + num1 + " - " + num2 + " = " + answer;
                    options_string[0] = "+, +";
                    options_string[3] = "+, -";
                    options_string[1] = "-, ×";
                    options_string[2] = "+, ×";
                }
                break;
            case 29:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(30) + 10;
                // A cube of 3 to 12 plus 10 to 39: 4 and 20 give "4³ _ 20 = 84".
                answer = num1 * num1 * num1 + num2;
                questionText = num1 + "³ _ " + num2 + " = " + answer;
                options_string[3] = "+";
                options_string[0] = "÷";
                options_string[1] = "×";
                options_string[2] = "-";
                break;
            case 30:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(30) + 10;
                answer = num1 + num2;
                // The cube root of num1³ is num1: 4 and 15 give "³√64 _ 15 = 19".
                questionText = "³√" + (num1 * num1 * num1) + " _ " + num2 + " = " + answer;
                options_string[3] = "+";
                options_string[0] = "÷";
                options_string[1] = "×";
                options_string[2] = "-";
                break;
            case 31:
                num1 = random.nextInt(10) + 3;
                num2 = num1 * num1 * num1;
                num3 = random.nextInt(20) + 5;
                // The cube runs from 27 to 1,728 and num3 from 5 to 24: 3 and 10 give "3³ _ 10 =
                // 17".
                if (num2 > num3) {
                    answer = num2 - num3;
                    questionText = num1 + "³ _ " + num3 + " = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num3 - num2;
                    questionText = num3 + " _ " + num1 + "³ = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 32:
                num1 = random.nextInt(10) + 3;
                num2 = num1 * num1 * num1;
                num3 = random.nextInt(30) + 10;
                // The root value num1 (3–12) is compared with num3 (10–39). 12 and 10 give "³√1728
                // _ 10 = 2", and 5 and 20 give "20 _ ³√125 = 15".
                if (num1 > num3) {
                    answer = num1 - num3;
                    questionText = "³√" + num2 + " _ " + num3 + " = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num3 - num1;
                    questionText = num3 + " _ " + "³√" + num2 + " = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 33:
                num1 = random.nextInt(10) + 10;
                num2 = random.nextInt(10) + 5;
                num3 = random.nextInt(10) + 5;
                num4 = random.nextInt(10) + 5;
                // num5 is a multiple of num4, so both orders divide exactly, and both answers
                // equal num1 × num2 × num3.
                num5 = num3 * num4;
                if (random.nextBoolean()) {
                    // 10, 5, 6 and 7 give num5 = 42 and "10 _ 5 _ 42 ÷ 7 = 300" with "×, ×". The
                    // other form gives "10 _ 42 _ 7 × 5 = 300" with "×, ÷".
                    answer = (num1 * num2 * num5) / num4;
                    questionText = num1 + " _ " + num2 + " _ " + num5 + " ÷ " + num4 + " = " + answer;
                    options_string[3] = "×, ×";
                    options_string[0] = "+, ×";
                    options_string[1] = "×, +";
                    options_string[2] = "÷, ×";
                } else {
                    answer = (num1 * num5 / num4) * num2;
                    questionText = num1 + " _ " + num5 + " _ " + num4 + " × " + num2 + " = " + answer;
                    options_string[3] = "×, ÷";
                    options_string[0] = "×, +";
                    options_string[1] = "×, -";
                    options_string[2] = "÷, ×";
                }
                break;
            case 34:
                num1 = random.nextInt(7) + 4;
                num2 = random.nextInt(5) + 3;
                num3 = random.nextInt(7) + 3;
                num4 = random.nextInt(5) + 4;
                num5 = num1 * num3;
                int num6 = num2 * num4;
                // num3 and num4 cancel, leaving num1 × num2 with no remainder. For example, 5,
                // 3, 4 and 6 give num5 = 20, num6 = 18 and "(20 _ 18) _ (4 × 6) = 15".
                answer = (num5 * num6) / (num3 * num4);
                if (random.nextBoolean()) {
                    questionText = "(" + num5 + " _ " + num6 + ") _ (" + num3 + " × " + num4 + ") = " + answer;
                    options_string[3] = "×, ÷";
                    options_string[0] = "+, ÷";
                    options_string[1] = "÷, ×";
                    options_string[2] = "-, ÷";
                } else {
                    // This form divides by the same two numbers written in the other order, so the
                    // answer is unchanged: "(20 _ 18) ÷ (6 _ 4) = 15" with "×, ×".
                    questionText = "(" + num5 + " _ " + num6 + ") ÷ (" + num4 + " _ " + num3 + ") = " + answer;
                    options_string[3] = "×, ×";
                    options_string[0] = "×, +";
                    options_string[1] = "+, ×";
                    options_string[2] = "+, -";
                }
                break;
            case 35:
                num1 = random.nextInt(7) + 4;
                num2 = random.nextInt(5) + 3;
                num3 = random.nextInt(7) + 3;
                num4 = random.nextInt(5) + 4;
                num5 = num1 * num2;
                num6 = num3 * num4;
                // 5, 3, 4 and 6 give num5 = 15 and num6 = 24. The forms read "(15 _ 3) × (24 _ 6)
                // = 20" with "÷, ÷" and "(15 ÷ 5) _ (24 _ 4) = 18" with "×, ÷".
                if (random.nextBoolean()) {
                    // num5 and num6 are products, so each bracket divides exactly. The first
                    // form gives num1 × num3 and the second gives num2 × num4.
                    answer = (num5 / num2) * (num6 / num4);
                    questionText = "(" + num5 + " _ " + num2 + ") × (" + num6 + " _ " + num4 + ") = " + answer;
                    options_string[3] = "÷, ÷";
                    options_string[0] = "÷, +";
                    options_string[1] = "×, ÷";
                    options_string[2] = "-, ÷";
                } else {
                    answer = (num5 / num1) * (num6 / num3);
                    questionText = "(" + num5 + " ÷ " + num1 + ") _ (" + num6 + " _ " + num3 + ") = " + answer;
                    options_string[3] = "×, ÷";
                    options_string[0] = "÷, ×";
                    options_string[1] = "+, +";
                    options_string[2] = "+, -";
                }
                break;
            case 36:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(10) + 3;
                // At most 12³ × 12 = 20,736: 3 and 5 give "3³ _ 5 = 135" or "5 _ 3³ = 135".
                answer = num1 * num1 * num1 * num2;
                if (random.nextBoolean()) {
                    questionText = num1 + "³ _ " + num2 + " = " + answer;
                    options_string[3] = "×";
                    options_string[0] = "+";
                    options_string[1] = "-";
                    options_string[2] = "÷";
                } else {
                    questionText = num2 + " _ " + num1 + "³ = " + answer;
                    options_string[3] = "×";
                    options_string[0] = "+";
                    options_string[1] = "-";
                    options_string[2] = "÷";
                }
                break;
            case 37:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(16) + 5;
                num3 = num1 * num1 * num1;
                // ³√num3 is num1: 4 and 7 give "7 _ ³√64 = 28" or "³√64 _ 7 = 28".
                answer = num1 * num2;
                if (random.nextBoolean()) {
                    questionText = num2 + " _ " + "³√" + num3 + " = " + answer;
                    options_string[3] = "×";
                    options_string[0] = "+";
                    options_string[1] = "-";
                    options_string[2] = "÷";
                } else {
                    questionText = "³√" + num3 + " _ " + num2 + " = " + answer;
                    options_string[3] = "×";
                    options_string[0] = "+";
                    options_string[1] = "-";
                    options_string[2] = "÷";
                }
                break;
            case 38:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(16) + 5;
                // num3 / num2 is num1, so the answer is num1³: 4 and 5 give "(20 _ 5)³ = 64".
                num3 = num1 * num2;
                answer = num1 * num1 * num1;
                questionText = "(" + num3 + " _ " + num2 + ")³ = " + answer;
                options_string[3] = "÷";
                options_string[0] = "+";
                options_string[1] = "×";
                options_string[2] = "-";
                break;
            case 39:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = num1 * num1 * num1;
                num4 = num2 * num2;
                // num2 runs to 30, so its square reaches 900: 3 and 10 give "3³ _ 10² = 127" or
                // "10² _ 3³ = 127".
                answer = num3 + num4;
                if (random.nextBoolean()) {
                    questionText = num1 + "³ _ " + num2 + "² = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    questionText = num2 + "² _ " + num1 + "³ = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 40:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = num1 * num1 * num1;
                num4 = num2 * num2;
                // The larger power goes first: 4 and 10 compare 64 with 100 and give "10² _ 4³ =
                // 36".
                if (num3 > num4) {
                    answer = num3 - num4;
                    questionText = num1 + "³ _ " + num2 + "² = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num4 - num3;
                    questionText = num2 + "² _ " + num1 + "³ = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 41:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = num1 * num1;
                num4 = num2 * num2;
                // The root in each form is the other operand: 4 and 9 give "4² _ √81 = 25" or "√16
                // _ 9² = 85".
                if (random.nextBoolean()) {
                    answer = num3 + num2;
                    questionText = num1 + "² _ " + "√" + num4 + " = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num4 + num1;
                    questionText = "√" + num3 + " _ " + num2 + "² = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 42:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = num1 * num1;
                num4 = num2 * num2;
                // The comparison is between num1² and num2, the value of √num4, so the result
                // is never negative: 5 and 30 give "√900 _ 5² = 5".
                if (num3 > num2) {
                    answer = num3 - num2;
                    questionText = num1 + "² _ " + "√" + num4 + " = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num2 - num3;
                    questionText = "√" + num4 + " _ " + num1 + "² = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 43:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = num1 * num1 * num1;
                num4 = num2 * num2 * num2;
                // ³√num4 is num2, and num4 reaches 30³ = 27,000: 3 and 5 give "3³ _ ³√125 = 32".
                if (random.nextBoolean()) {
                    answer = num3 + num2;
                    questionText = num1 + "³ _ " + "³√" + num4 + " = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num2 + num3;
                    questionText = "³√" + num4 + " _ " + num1 + "³ = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 44:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = num1 * num1 * num1;
                num4 = num2 * num2;
                // Computes exactly what case 39 computes: 4 and 6 give "4³ _ 6² = 100" or "6² _ 4³
                // = 100".
                if (random.nextBoolean()) {
                    answer = num3 + num4;
                    questionText = num1 + "³ _ " + num2 + "² = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num3 + num4;
                    questionText = num2 + "² _ " + num1 + "³ = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 45:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = num1 * num1 * num1;
                num4 = num2 * num2;
                // A cube plus the square root of num4: 3 and 8 give "3³ _ √64 = 35".
                if (random.nextBoolean()) {
                    answer = num3 + num2;
                    questionText = num1 + "³ _ " + "√" + num4 + " = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num2 + num3;
                    questionText = "√" + num4 + " _ " + num1 + "³ = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 46:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = num1 * num1 * num1;
                num4 = num2 * num2;
                // The cube is compared with num2, the value of √num4, so the answer is never
                // negative: 3 and 30 give "√900 _ 3³ = 3".
                if (num3 > num2) {
                    answer = num3 - num2;
                    questionText = num1 + "³ _ " + "√" + num4 + " = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num2 - num3;
                    questionText = "√" + num4 + " _ " + num1 + "³ = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 47:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = num1 * num1 * num1;
                num4 = num2 * num2;
                // The cube root value plus a square: 4 and 5 give "³√64 _ 5² = 29".
                if (random.nextBoolean()) {
                    answer = num1 + num4;
                    questionText = "³√" + num3 + " _ " + num2 + "² = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num4 + num1;
                    questionText = num2 + "² _ " + "³√" + num3 + " = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 48:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = num1 * num1 * num1;
                num4 = num2 * num2;
                // Since num4 is at least 9 and num1 at most 12, the first branch needs num2 = 3
                // and num1 of 10 or more. 11 and 3 give "³√1331 _ 3² = 2"; otherwise 4 and 5 give
                // "5² _ ³√64 = 21".
                if (num1 > num4) {
                    answer = num1 - num4;
                    questionText = "³√" + num3 + " _ " + num2 + "² = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num4 - num1;
                    questionText = num2 + "² _ " + "³√" + num3 + " = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 49:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = num1 * num1 * num1;
                num4 = num2 * num2;
                // Both roots resolve to num1 and num2: 4 and 9 give "³√64 _ √81 = 13".
                if (random.nextBoolean()) {
                    answer = num1 + num2;
                    questionText = "³√" + num3 + " _ " + "√" + num4 + " = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num2 + num1;
                    questionText = "√" + num4 + " _ " + "³√" + num3 + " = " + answer;
                    options_string[3] = "+";
                    options_string[0] = "-";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 50:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = num1 * num1 * num1;
                num4 = num2 * num2;
                // The larger root value goes first: 4 and 9 give "√81 _ ³√64 = 5".
                if (num1 > num2) {
                    answer = num1 - num2;
                    questionText = "³√" + num3 + " _ " + "√" + num4 + " = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                } else {
                    answer = num2 - num1;
                    questionText = "√" + num4 + " _ " + "³√" + num3 + " = " + answer;
                    options_string[3] = "-";
                    options_string[0] = "+";
                    options_string[1] = "×";
                    options_string[2] = "÷";
                }
                break;
            case 51:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = random.nextInt(28) + 20;
                num4 = num1 * num1 * num1;
                num5 = num2 * num2;
                // num3 (20–47) adds a third term: 3, 4 and 20 give "3³ _ 4² _ 20 = 63" or "4² _ 20
                // _ 3³ = 63", both with "+, +".
                answer = num4 + num5 + num3;
                if (random.nextBoolean()) {
                    questionText = num1 + "³ _ " + num2 + "² _ " + num3 + " = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "+, -";
                    options_string[1] = "+, ×";
                    options_string[2] = "-, -";
                } else {
                    questionText = num2 + "² _ " + num3 + " _ " + num1 + "³ = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "+, -";
                    options_string[1] = "×, +";
                    options_string[2] = "×, -";
                }
                break;
            case 52:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = random.nextInt(28) + 20;
                num4 = num1 * num1 * num1;
                num5 = num2 * num2;
                // 4, 5 and 20 give "4³ _ 5² _ 20 = 59" with "-, +". 3, 10 and 20 give "20 _ 10² _
                // 3³ = 93" with "+, -", an answer of at least num3. Equal powers, such as 4³ and
                // 8², take the second branch.
                if (num4 > num5) {
                    answer = num4 - num5 + num3;
                    questionText = num1 + "³ _ " + num2 + "² _ " + num3 + " = " + answer;
                    options_string[3] = "-, +";
                    options_string[0] = "+, +";
                    options_string[1] = "+, ×";
                    options_string[2] = "×, -";
                } else {
                    answer = num5 + num3 - num4;
                    questionText = num3 + " _ " + num2 + "² _ " + num1 + "³ = " + answer;
                    options_string[3] = "+, -";
                    options_string[0] = "+, +";
                    options_string[1] = "-, -";
                    options_string[2] = "×, +";
                }
                break;
            case 53:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = random.nextInt(28) + 20;
                num4 = num1 * num1;
                num5 = num2 * num2;
                // 4, 9 and 20 give "4² _20 _ √81 = 45" or "√16 _ 9² _ 20 = 105".
                if (random.nextBoolean()) {
                    answer = num4 + num2 + num3;
                    questionText = num1 + "² _" + num3 + " _ " + "√" + num5 + " = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "+, -";
                    options_string[1] = "-, -";
                    options_string[2] = "×, -";
                } else {
                    answer = num5 + num1 + num3;
                    questionText = "√" + num4 + " _ " + num2 + "² _ " + num3 + " = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "+, -";
                    options_string[1] = "-, -";
                    options_string[2] = "×, +";
                }
                break;
            case 54:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = random.nextInt(28) + 20;
                num4 = num1 * num1;
                num5 = num2 * num2;
                // num1² is compared with the root value num2. 5, 9 and 20 give "20 _ 5² _ √81 =
                // 36", and 3, 20 and 30 give "√400 _ 3² _ 30 = 41".
                if (num4 > num2) {
                    answer = num4 + num3 - num2;
                    questionText = num3 + " _ " + num1 + "² _ " + "√" + num5 + " = " + answer;
                    options_string[3] = "+, -";
                    options_string[0] = "+, +";
                    options_string[1] = "-, -";
                    options_string[2] = "×, +";
                } else {
                    answer = num2 - num4 + num3;
                    questionText = "√" + num5 + " _ " + num1 + "² _ " + num3 + " = " + answer;
                    options_string[3] = "-, +";
                    options_string[0] = "+, +";
                    options_string[1] = "-, -";
                    options_string[2] = "×, +";
                }
                break;
            case 55:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = random.nextInt(28) + 20;
                num4 = num1 * num1 * num1;
                num5 = num2 * num2 * num2;
                // Both cube roots resolve exactly: 3, 5 and 20 give "3³ _ ³√125 _ 20 = 52" or "20
                // _ ³√125 _ 3³ = 52".
                if (random.nextBoolean()) {
                    answer = num4 + num2 + num3;
                    questionText = num1 + "³ _ " + "³√" + num5 + " _ " + num3 + " = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "+, -";
                    options_string[1] = "-, -";
                    options_string[2] = "×, -";
                } else {
                    answer = num2 + num3 + num4;
                    questionText = num3 + " _ " + "³√" + num5 + " _ " + num1 + "³ = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "-, +";
                    options_string[1] = "-, -";
                    options_string[2] = "×, +";
                }
                break;
            case 56:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = random.nextInt(28) + 20;
                num4 = num1 * num1 * num1;
                num5 = num2 * num2;
                // Same totals as case 51 with other wrong pairs: 3, 4 and 20 give "3³ _ 4² _ 20 =
                // 63".
                if (random.nextBoolean()) {
                    answer = num4 + num5 + num3;
                    questionText = num1 + "³ _ " + num2 + "² _ " + num3 + " = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "+, -";
                    options_string[1] = "-, -";
                    options_string[2] = "×, +";
                } else {
                    answer = num4 + num3 + num5;
                    questionText = num2 + "² _ " + num3 + " _ " + num1 + "³ = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "+, -";
                    options_string[1] = "-, -";
                    options_string[2] = "÷, +";
                }
                break;
            case 57:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = random.nextInt(28) + 20;
                num4 = num1 * num1 * num1;
                num5 = num2 * num2;
                // 3, 9 and 20 give "20 _ 3³ _ √81 = 56" or "√81 _ 3³ _ 20 = 56".
                if (random.nextBoolean()) {
                    answer = num4 + num3 + num2;
                    questionText = num3 + " _ " + num1 + "³ _ " + "√" + num5 + " = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "-, +";
                    options_string[1] = "-, -";
                    options_string[2] = "×, +";
                } else {
                    answer = num2 + num4 + num3;
                    questionText = "√" + num5 + " _ " + num1 + "³ _ " + num3 + " = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "-, +";
                    options_string[1] = "-, -";
                    options_string[2] = "×, +";
                }
                break;
            case 58:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = random.nextInt(28) + 20;
                num4 = num1 * num1 * num1;
                num5 = num2 * num2;
                // The cube is at least 27, so the second branch needs num2 of 27 or more. 3, 5 and
                // 20 give "3³ _ √25 _ 20 = 42", and 3, 30 and 20 give "20 _ √900 _ 3³ = 23".
                if (num4 > num2) {
                    answer = num4 - num2 + num3;
                    questionText = num1 + "³ _ " + "√" + num5 + " _ " + num3 + " = " + answer;
                    options_string[3] = "-, +";
                    options_string[0] = "+, +";
                    options_string[1] = "-, -";
                    options_string[2] = "×, +";
                } else {
                    answer = num2 + num3 - num4;
                    questionText = num3 + " _ " + "√" + num5 + " _ " + num1 + "³ = " + answer;
                    options_string[3] = "+, -";
                    options_string[0] = "+, +";
                    options_string[1] = "-, -";
                    options_string[2] = "×, -";
                }
                break;
            case 59:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = random.nextInt(28) + 20;
                num4 = num1 * num1 * num1;
                num5 = num2 * num2;
                // 4, 5 and 20 give "³√64 _ 20 _ 5² = 49" or "5² _ ³√64 _ 20 = 49".
                if (random.nextBoolean()) {
                    answer = num1 + num3 + num5;
                    questionText = "³√" + num4 + " _ " + num3 + " _ " + num2 + "² = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "-, +";
                    options_string[1] = "-, -";
                    options_string[2] = "÷, +";
                } else {
                    answer = num5 + num1 + num3;
                    questionText = num2 + "² _ " + "³√" + num4 + " _ " + num3 + " = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "+, ÷";
                    options_string[1] = "-, -";
                    options_string[2] = "×, +";
                }
                break;
            case 60:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = random.nextInt(28) + 20;
                num4 = num1 * num1 * num1;
                num5 = num2 * num2;
                // As in case 48, the first branch needs num2 = 3 and num1 of 10 or more. 11, 3 and
                // 20 give "³√1331 _ 3² _ 20 = 22"; otherwise 4, 5 and 20 give "5² _ ³√64 _ 20 =
                // 41", both solved by "-, +".
                if (num1 > num5) {
                    answer = num1 - num5 + num3;
                    questionText = "³√" + num4 + " _ " + num2 + "² _ " + num3 + " = " + answer;
                    options_string[3] = "-, +";
                    options_string[0] = "+, +";
                    options_string[1] = "-, -";
                    options_string[2] = "×, -";
                } else {
                    answer = num5 - num1 + num3;
                    questionText = num2 + "² _ " + "³√" + num4 + " _ " + num3 + " = " + answer;
                    options_string[3] = "-, +";
                    options_string[0] = "+, +";
                    options_string[1] = "-, -";
                    options_string[2] = "÷, +";
                }
                break;
            case 61:
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = random.nextInt(28) + 20;
                num4 = num1 * num1 * num1;
                num5 = num2 * num2;
                // num3 leads, followed by both roots: 4, 9 and 20 give "20 _ ³√64 _ √81 = 33".
                if (random.nextBoolean()) {
                    answer = num1 + num3 + num2;
                    questionText = num3 + " _ " + "³√" + num4 + " _ " + "√" + num5 + " = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "+, -";
                    options_string[1] = "-, -";
                    options_string[2] = "×, +";
                } else {
                    answer = num2 + num3 + num1;
                    questionText = num3 + " _ " + "√" + num5 + " _ " + "³√" + num4 + " = " + answer;
                    options_string[3] = "+, +";
                    options_string[0] = "+, -";
                    options_string[1] = "-, -";
                    options_string[2] = "÷, -";
                }
                break;
            default:
                // Any index not listed above, 62 or a negative one for example, lands here, and
                // the two root values are compared. 5, 3 and 20 give "³√125 _ √9 _ 20 = 22" with
                // "-, +". 3, 5 and 20 give "20 _ √25 _ ³√27 = 22" with "+, -".
                num1 = random.nextInt(10) + 3;
                num2 = random.nextInt(28) + 3;
                num3 = random.nextInt(28) + 20;
                num4 = num1 * num1 * num1;
                num5 = num2 * num2;
                if (num1 > num2) {
                    answer = num1 - num2 + num3;
                    questionText = "³√" + num4 + " _ " + "√" + num5 + " _ " + num3 + " = " + answer;
                    options_string[3] = "-, +";
                    options_string[0] = "+, +";
                    options_string[1] = "-, -";
                    options_string[2] = "÷, +";
                } else {
                    answer = num2 + num3 - num1;
                    questionText = num3 + " _ " + "√" + num5 + " _ " + "³√" + num4 + " = " + answer;
                    options_string[3] = "+, -";
                    options_string[0] = "+, +";
                    options_string[1] = "-, -";
                    options_string[2] = "×, -";
                }
                break;
        }
    }
}
