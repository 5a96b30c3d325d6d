/*
 * Builds one arithmetic question on each call: generate picks a band from the level counter, draws
 * an operation code into c, fills the operands a, b and sometimes e, and then writes the question
 * text to s and its answer to d. Callers read s and d from the fields after the call, so each call
 * overwrites the last question. Every band keeps answers whole and non-negative: the larger value
 * is written first, dividends are scaled to exact multiples, or a is raised before subtracting. A
 * fresh Random is made on every call.
 */
package com.calsarex.trickymaths;

import java.util.Random;

/**
 * The Easy game's questions, also asked by the two-player Classic game. generate builds one
 * question for a level counter (under 5 gives level 1, 5 to 9 level 2, 10 to 14 level 3, 15 to
 * 19 level 4, and level 5 from 20) into s, with its answer in d, and returns that level. The
 * numbers a and b carry over from one question to the next.
 */
class EasyQuestions {

    /**
     * These fields are package-private state. c holds the operation code that was drawn, e the
     * third operand, and f the written order of a mixed add-and-subtract question; e and f keep
     * their old values when a question does not set them.
     */
    int a = 0, b = 0, c = 0, d = 0, e = 0, f = 0;
    String s;

    /**
     * Returns the band number 1 to 5, not the counter itself. A negative counter also falls into
     * band 1, because the first test is only level < 5.
     */
    int generate(int level) {
        int shown;
        Random random = new Random();

        // Bands are tested in ascending order, so every counter of 20 or more falls through to the
        // final else.
        if (level < 5) {
            shown = 1;
            // nextInt(4) gives 0 to 3, so addition, subtraction, multiplication and division are
            // equally likely.
            this.c = random.nextInt(4);
            switch (this.c) {
                case 0:
                    // Both operands run 1 to 9, so sums run 2 to 18.
                    this.a = random.nextInt(9) + 1; // for addition
                    this.b = random.nextInt(9) + 1;
                    this.s = (this.a + " + " + this.b);
                    this.d = (this.a + this.b);
                    break;
                case 1:
                    this.a = random.nextInt(9) + 1; // for subtraction
                    // Operands run 1 to 9, so differences run 0 to 8.
                    this.b = random.nextInt(9) + 1;
                    // The larger operand is always written first so the answer is never negative;
                    // equal operands give 0.
                    if (this.a > this.b) {
                        this.s = (this.a + " - " + this.b);
                        this.d = (this.a - this.b);
                    } else {
                        this.s = (this.b + " - " + this.a);
                        this.d = (this.b - this.a);
                    }
                    break;
                case 2:
                    this.a = random.nextInt(9) + 1; // for multiplication
                    // b can be 0 here, so level-one products can be 0.
                    this.b = random.nextInt(6);
                    this.s = (this.a + " × " + this.b);
                    // Products run 0 to 45; 9 × 5 is the largest.
                    this.d = (this.a * this.b);
                    break;
                default:
                    this.a = random.nextInt(9) + 1; // for division
                    this.b = random.nextInt(5) + 1;
                    if (this.b == 0) this.b++;
                    // If a is not a multiple of b, a is replaced by a times b so the quotient is
                    // exact. Example: 7 and 3 become 21 ÷ 3 = 7. Before scaling, divisors run 1 to
                    // 5 and dividends 1 to 9.
                    if (this.a % this.b == 0) {
                        this.s = (this.a + " ÷ " + this.b);
                        this.d = (this.a / this.b);
                    } else {
                        // Either way, the answer equals an original dividend from 1 to 9. A scaled
                        // dividend can reach 45, as with 9 and 5.
                        this.a *= this.b;
                        this.s = (this.a + " ÷ " + this.b);
                        this.d = (this.a / this.b);
                    }
                    break;
            }
        } else if ((level > 4) && (level < 10)) {
            shown = 2;
            this.c = random.nextInt(4);
            if (this.c == 0 || this.c == 1) {
                this.b = random.nextInt(51) + 10;
            } else {

                this.b = random.nextInt(15) + 2;
            }
            if (this.a < 10) {
                this.a += 10;
            }
            if (this.b < 10) {
                this.b += 10;
            }
            switch (this.c) { // for high range numbers
                case 0:
                    // Both operands run 9 to 28, so sums run 18 to 56.
                    this.a = random.nextInt(20) + 9; // for addition
                    this.b = random.nextInt(20) + 9;
                    this.s = (this.a + " + " + this.b);
                    this.d = (this.a + this.b);
                    break;
                case 1:
                    // With both operands 9 to 28 and the larger written first, differences run 0
                    // to 19.
                    this.a = random.nextInt(20) + 9; // for subtraction
                    this.b = random.nextInt(20) + 9;
                    if (this.a > this.b) {
                        this.s = (this.a + " - " + this.b);
                        this.d = (this.a - this.b);
                    } else {
                        this.s = (this.b + " - " + this.a);
                        this.d = (this.b - this.a);
                    }
                    break;
                case 2:
                    // Factors run 6 to 15 and 2 to 9, so products run 12 to 135.
                    this.a = random.nextInt(10) + 6; // for multiplication
                    this.b = random.nextInt(8) + 2;
                    this.s = (this.a + " × " + this.b);
                    this.d = (this.a * this.b);
                    break;
                default:
                    // A dividend of 6 to 15 with a divisor of 2 to 9 gives answers from 1 to 15; a
                    // scaled dividend can reach 135, as with 15 and 9.
                    this.a = random.nextInt(10) + 6; // for division
                    this.b = random.nextInt(8) + 2;
                    if (this.b == 0) this.b++;
                    // Non-multiples are scaled the same way as at level one. Example: 13 and 4
                    // become 52 ÷ 4 = 13.
                    if (this.a % this.b == 0) {
                        this.s = (this.a + " ÷ " + this.b);
                        this.d = (this.a / this.b);
                    } else {
                        this.a *= this.b;
                        this.s = (this.a + " ÷ " + this.b);
                        this.d = (this.a / this.b);
                    }
                    break;
            }
        } else if ((level > 9) && (level < 15)) {
            shown = 3;
            // nextInt(7) keeps the four two-operand types as codes 0 to 3 and adds three-operand
            // questions as codes 4 to 6.
            this.c = random.nextInt(7);
            switch (this.c) { // for high range numbers with multiple operations
                case 0:
                    // With a 50 to 249 and b 15 to 114, sums run 65 to 363.
                    this.a = random.nextInt(200) + 50; // for addition
                    this.b = random.nextInt(100) + 15;
                    this.s = (this.a + " + " + this.b);
                    this.d = (this.a + this.b);
                    break;
                case 1:
                    // b can exceed a, for example 50 against 114, so the swap below is needed and
                    // differences run 0 to 234.
                    this.a = random.nextInt(200) + 50; // for subtraction
                    this.b = random.nextInt(100) + 15;
                    if (this.a > this.b) {
                        this.s = (this.a + " - " + this.b);
                        this.d = (this.a - this.b);
                    } else {
                        this.s = (this.b + " - " + this.a);
                        this.d = (this.b - this.a);
                    }
                    break;
                case 2:
                    // A factor of 30 to 99 times one of 2 to 16 gives products from 60 to 1584.
                    this.a = random.nextInt(70) + 30; // for multiplication
                    this.b = random.nextInt(15) + 2;
                    this.s = (this.a + " × " + this.b);
                    this.d = (this.a * this.b);
                    break;
                case 3:
                    this.a = random.nextInt(10) + 50; // for division
                    this.b = random.nextInt(15) + 2;
                    if (this.b == 0) this.b++;
                    // Here a runs 50 to 59 and b 2 to 16, so an exact case such as 56 ÷ 8 is kept
                    // as a plain division. Otherwise a quotient from 2 to 11 over a divisor from 2
                    // to 11 is built, and e (5 to 44) is added.
                    if (this.a % this.b == 0) {
                        this.s = (this.a + " ÷ " + this.b);
                        this.d = (this.a / this.b);
                    } else {
                        this.a = random.nextInt(10) + 2;
                        this.b = random.nextInt(10) + 2;
                        this.e = random.nextInt(40) + 5;
                        this.a *= this.b;
                        this.s = (this.a + " ÷ " + this.b + " + " + this.e);
                        // The text has no brackets, and the answer follows ÷ before +. Example: 30
                        // ÷ 5 + 12 = 18.
                        this.d = ((this.a / this.b) + this.e);
                    }
                    break;
                case 4:
                    // Operands of 2 to 21, 2 to 16 and 2 to 11 give sums from 6 to 48.
                    this.a = random.nextInt(20) + 2; // for 3 addition
                    this.b = random.nextInt(15) + 2;
                    this.e = random.nextInt(10) + 2;
                    this.s = (this.a + " + " + this.b + " + " + this.e);
                    this.d = (this.a + this.b + this.e);
                    break;
                case 5:
                    // Factors of 2 to 10, 2 to 6 and 2 to 6 give products from 8 to 360.
                    this.a = random.nextInt(9) + 2; // for 3 multiplication
                    this.b = random.nextInt(5) + 2;
                    this.e = random.nextInt(5) + 2;
                    this.s = (this.a + " × " + this.b + " × " + this.e);
                    this.d = (this.a * this.b * this.e);
                    break;
                default:
                    // The answer takes × before +. Example: 3 × 4 + 10 = 22. Answers run 6 to 67.
                    this.a = random.nextInt(5) + 2; // for mixed operation
                    this.b = random.nextInt(5) + 2;
                    this.e = random.nextInt(30) + 2;
                    this.s = (this.a + " × " + this.b + " + " + this.e);
                    this.d = ((this.a * this.b) + this.e);
                    break;
            }
        } else if ((level > 14) && (level < 20)) {
            shown = 4;
            // nextInt(11) gives codes 0 to 10, and code 10 takes the default branch.
            this.c = random.nextInt(11);
            switch (this.c) { // for very high range numbers with multiple operations
                case 0:
                    // Each operand runs 9 to 58, so sums run 27 to 174.
                    this.a = random.nextInt(50) + 9; // for 3 addition
                    this.b = random.nextInt(50) + 9;
                    this.e = random.nextInt(50) + 9;
                    this.s = (this.a + " + " + this.b + " + " + this.e);
                    this.d = (this.a + this.b + this.e);
                    break;
                case 1:
                    this.a = random.nextInt(50) + 10; // for 2 subtraction
                    this.b = random.nextInt(50) + 10;
                    this.e = random.nextInt(50) + 10;
                    // a is raised in random steps of 0 to 9 until it covers both numbers taken
                    // away. Example: 30, 40 and 20 need a to reach at least 60. A zero step leaves
                    // a unchanged, so the loop may repeat.
                    while (this.a < this.b + this.e) {
                        this.a += random.nextInt(10); // to always get positive results
                    }
                    this.s = (this.a + " - " + this.b + " - " + this.e);
                    this.d = (this.a - this.b - this.e);
                    break;
                case 2:
                    // Factors of 11 to 20, 5 to 9 and 2 to 6 give products from 110 to 1080.
                    this.a = random.nextInt(10) + 11; // for 3 multiplication
                    this.b = random.nextInt(5) + 5;
                    this.e = random.nextInt(5) + 2;
                    this.s = (this.a + " × " + this.b + " × " + this.e);
                    this.d = (this.a * this.b * this.e);
                    break;
                case 3:
                    this.a = random.nextInt(10) + 50; // for division
                    this.b = random.nextInt(10) + 50;
                    if (this.b == 0) this.b++;
                    // With a and b both 50 to 59, a % b is 0 only when they are equal, giving 1.
                    // Most draws take the compound branch, where the quotient runs 5 to 24 and e
                    // runs 30 to 109.
                    if (this.a % this.b == 0) {
                        this.s = (this.a + " ÷ " + this.b);
                        this.d = (this.a / this.b);
                    } else {
                        this.a = random.nextInt(20) + 5;
                        this.b = random.nextInt(10) + 10;
                        this.e = random.nextInt(80) + 30;
                        this.a *= this.b;
                        // Both orders give the same answer, because the addition commutes.
                        // Example: 150 ÷ 15 + 40 and 40 + 150 ÷ 15 both give 50. Answers run 35 to
                        // 133.
                        if (random.nextBoolean()) {
                            this.s = (this.a + " ÷ " + this.b + " + " + this.e);
                            this.d = ((this.a / this.b) + this.e);
                        } else {
                            this.s = (this.e + " + " + this.a + " ÷ " + this.b);
                            this.d = (this.e + (this.a / this.b));
                        }
                    }
                    break;
                case 4:
                    this.a = random.nextInt(10) + 50; // for division n subtraction
                    this.b = random.nextInt(10) + 50;
                    if (this.b == 0) this.b++;
                    // As in case 3, the draws are exact only when a and b are equal, which gives
                    // 1; most draws build the compound form below.
                    if (this.a % this.b == 0) {
                        this.s = (this.a + " ÷ " + this.b);
                        this.d = (this.a / this.b);
                    } else {
                        this.a = random.nextInt(20) + 5;
                        this.b = random.nextInt(10) + 10;
                        this.e = random.nextInt(80) + 30;
                        this.a *= this.b;
                        // The larger of quotient and e goes first so the answer is never negative.
                        // Example: 360 ÷ 18 = 20 against e 45 is shown as 45 - 360 ÷ 18 = 25. This
                        // written form relies on ÷ binding before -.
                        if ((this.a / this.b) > this.e) {
                            this.s = (this.a + " ÷ " + this.b + " - " + this.e);
                            this.d = ((this.a / this.b) - this.e);
                        } else {
                            this.s = (this.e + " - " + this.a + " ÷ " + this.b);
                            this.d = (this.e - (this.a / this.b));
                        }
                    }
                    break;
                case 5:
                    // A factor of 10 to 109 times one of 2 to 15 gives products from 20 to 1635.
                    this.a = random.nextInt(100) + 10; // for multiplication
                    this.b = random.nextInt(14) + 2;
                    this.s = (this.a + " × " + this.b);
                    this.d = (this.a * this.b);
                    break;
                case 6: // improved for mixed operation
                    this.a = random.nextInt(80) + 15;
                    this.b = random.nextInt(50) + 15;
                    this.e = random.nextInt(60) + 15;
                    // If e exceeds a + b, a is raised by e, so a + b - e equals the old a + b and
                    // stays non-negative. Example: a 20, b 15, e 50 become 70 + 15 - 50 = 35. Both
                    // written orders, read left to right, give the same d.
                    if ((this.a + this.b) < this.e) {
                        this.a += this.e;
                    }
                    // f records the order that was drawn: 0 writes the subtraction last and 1
                    // writes it second.
                    this.f = random.nextInt(2);
                    if (this.f == 0)
                        this.s = (this.a + " + " + this.b + " - " + this.e);
                    else
                        this.s = (this.a + " - " + this.e + " + " + this.b);
                    this.d = (this.a + this.b - this.e);
                    break;
                case 7:
                    // Operands of 100 to 599 and 50 to 549 give sums from 150 to 1148.
                    this.a = random.nextInt(500) + 100; // for addition
                    this.b = random.nextInt(500) + 50;
                    this.s = (this.a + " + " + this.b);
                    this.d = (this.a + this.b);
                    break;
                case 8:
                    this.a = random.nextInt(500) + 100; // for subtraction
                    this.b = random.nextInt(500) + 50;
                    // Adding b to a first makes a - b equal to the first draw of a, 100 to 599.
                    this.a += this.b; // to always get positive results
                    this.s = (this.a + " - " + this.b);
                    this.d = (this.a - this.b);
                    break;
                case 9:
                    // A product of 10 to 154 plus an e of 20 to 39 gives answers from 30 to 193,
                    // whichever order is written.
                    this.a = random.nextInt(10) + 5; // for multiplication with subtraction/addition
                    this.b = random.nextInt(10) + 2;
                    this.e = random.nextInt(20) + 20;
                    if (random.nextBoolean()) {
                        this.s = (this.a + " × " + this.b + " + " + this.e);
                        this.d = ((this.a * this.b) + this.e);
                    } else {
                        this.s = (this.e + " + " + this.a + " × " + this.b);
                        this.d = (this.e + (this.a * this.b));
                    }
                    break;
                default:
                    this.a = random.nextInt(10) + 5; // for multiplication with subtraction/addition
                    this.b = random.nextInt(10) + 2;
                    this.e = random.nextInt(20) + 20;
                    // The larger of product and e goes first. Example: 5 × 4 = 20 against e 35 is
                    // shown as 35 - 5 × 4 = 15.
                    if ((this.a * this.b) > this.e) {
                        this.s = (this.a + " × " + this.b + " - " + this.e);
                        this.d = ((this.a * this.b) - this.e);
                    } else {
                        this.s = (this.e + " - " + this.a + " × " + this.b);
                        this.d = (this.e - (this.a * this.b));
                    }
                    break;
            }
        }
        // for final questions
        else {
            shown = 5;
            // Same eleven codes as level four, with wider or higher ranges.
            this.c = random.nextInt(11);
            switch (this.c) { // for very high range numbers with multiple operations
                case 0:
                    // Each operand runs 30 to 49, so sums run 90 to 147.
                    this.a = random.nextInt(20) + 30; // for 3 addition
                    this.b = random.nextInt(20) + 30;
                    this.e = random.nextInt(20) + 30;
                    this.s = (this.a + " + " + this.b + " + " + this.e);
                    this.d = (this.a + this.b + this.e);
                    break;
                case 1:
                    this.a = random.nextInt(20) + 30; // for 2 subtraction
                    this.b = random.nextInt(20) + 30;
                    this.e = random.nextInt(20) + 10;
                    // This uses the same raising loop as level four. Example: 35, 45 and 25 need a
                    // to reach at least 70.
                    while (this.a < this.b + this.e) {
                        this.a += random.nextInt(10); // to always get positive results
                    }
                    this.s = (this.a + " - " + this.b + " - " + this.e);
                    this.d = (this.a - this.b - this.e);
                    break;
                case 2:
                    // Factors of 15 to 29, 5 to 14 and 2 to 11 give products from 150 to 4466.
                    this.a = random.nextInt(15) + 15; // for 3 multiplication
                    this.b = random.nextInt(10) + 5;
                    this.e = random.nextInt(10) + 2;
                    this.s = (this.a + " × " + this.b + " × " + this.e);
                    this.d = (this.a * this.b * this.e);
                    break;
                case 3:
                    this.a = random.nextInt(100) + 50; // for division
                    this.b = random.nextInt(100) + 50;
                    if (this.b == 0) this.b++;
                    // At level five a and b both run 50 to 149, so exact results are rare: equal
                    // values, or one double the other, such as 100 ÷ 50. Otherwise a quotient from
                    // 50 to 64 over a divisor from 5 to 14 is built, with e from 30 to 69.
                    if (this.a % this.b == 0) {
                        this.s = (this.a + " ÷ " + this.b);
                        this.d = (this.a / this.b);
                    } else {
                        this.a = random.nextInt(15) + 50;
                        this.b = random.nextInt(10) + 5;
                        this.e = random.nextInt(40) + 30;
                        this.a *= this.b;
                        // As at level four, both orders give the same answer. Here answers run 80
                        // to 133 and dividends run 250 to 896.
                        if (random.nextBoolean()) {
                            this.s = (this.a + " ÷ " + this.b + " + " + this.e);
                            this.d = ((this.a / this.b) + this.e);
                        } else {
                            this.s = (this.e + " + " + this.a + " ÷ " + this.b);
                            this.d = (this.e + (this.a / this.b));
                        }
                    }
                    break;
                case 4:
                    this.a = random.nextInt(10) + 50; // for division n subtraction
                    this.b = random.nextInt(10) + 50;
                    if (this.b == 0) this.b++;
                    // a and b both run 50 to 59 here, so only equal values are exact, giving 1.
                    if (this.a % this.b == 0) {
                        this.s = (this.a + " ÷ " + this.b);
                        this.d = (this.a / this.b);
                    } else {
                        this.a = random.nextInt(50) + 10;
                        this.b = random.nextInt(10) + 5;
                        // e here reaches 429 while the quotient runs 10 to 59, so the e-first form
                        // is common.
                        this.e = random.nextInt(400) + 30;
                        this.a *= this.b;
                        // When the quotient equals e, the e-first branch gives 0.
                        if ((this.a / this.b) > this.e) {
                            this.s = (this.a + " ÷ " + this.b + " - " + this.e);
                            this.d = ((this.a / this.b) - this.e);
                        } else {
                            this.s = (this.e + " - " + this.a + " ÷ " + this.b);
                            this.d = (this.e - (this.a / this.b));
                        }
                    }
                    break;
                case 5:
                    // A factor of 100 to 199 times one of 2 to 15 gives products from 200 to 2985.
                    this.a = random.nextInt(100) + 100; // for multiplication
                    this.b = random.nextInt(14) + 2;
                    this.s = (this.a + " × " + this.b);
                    this.d = (this.a * this.b);
                    break;
                case 6:
                    this.a = random.nextInt(100) + 50; // for mixed operation
                    this.b = random.nextInt(80) + 50;
                    this.e = random.nextInt(100) + 50;
                    // a + b is at least 100 here, so only large e values trigger the raise.
                    // Example: a 50, b 50 and e 120 give a 170, and 170 + 50 - 120 = 100, the old
                    // a + b.
                    if ((this.a + this.b) < this.e) {
                        this.a += this.e;
                    }
                    this.f = random.nextInt(2);
                    if (this.f == 0)
                        this.s = (this.a + " + " + this.b + " - " + this.e);
                    else
                        this.s = (this.a + " - " + this.e + " + " + this.b);
                    this.d = (this.a + this.b - this.e);
                    break;
                case 7:
                    // Both operands run 100 to 599, so sums run 200 to 1198.
                    this.a = random.nextInt(500) + 100; // for 2 addition
                    this.b = random.nextInt(500) + 100;
                    this.s = (this.a + " + " + this.b);
                    this.d = (this.a + this.b);
                    break;
                case 8:
                    this.a = random.nextInt(500) + 100; // for 2 subtraction 3 digit
                    this.b = random.nextInt(200) + 100;
                    // Adding b first makes the answer the first draw of a, from 100 to 599, while
                    // the written minuend can reach 898.
                    this.a += this.b;
                    this.s = (this.a + " - " + this.b);
                    this.d = (this.a - this.b);
                    break;
                case 9:
                    // A product of 50 to 336 plus an e of 20 to 69 gives answers from 70 to 405.
                    this.a = random.nextInt(15) + 10; // for multiplication with subtraction/addition
                    this.b = random.nextInt(10) + 5;
                    this.e = random.nextInt(50) + 20;
                    if (random.nextBoolean()) {
                        this.s = (this.a + " × " + this.b + " + " + this.e);
                        this.d = ((this.a * this.b) + this.e);
                    } else {
                        this.s = (this.e + " + " + this.a + " × " + this.b);
                        this.d = (this.e + (this.a * this.b));
                    }
                    break;
                default:
                    this.a = random.nextInt(15) + 10; // for multiplication with subtraction/addition
                    this.b = random.nextInt(10) + 5;
                    this.e = random.nextInt(50) + 20;
                    // The product is at least 50 and e at most 69, so the e-first form occurs only
                    // for small products. Example: 10 × 5 against 60 is written 60 - 10 × 5 = 10.
                    if ((this.a * this.b) > this.e) {
                        this.s = (this.a + " × " + this.b + " - " + this.e);
                        this.d = ((this.a * this.b) - this.e);
                    } else {
                        this.s = (this.e + " - " + this.a + " × " + this.b);
                        this.d = (this.e - (this.a * this.b));
                    }
                    break;
            }
        }
        // Only the band number is returned; the question and its answer stay in s and d until the
        // next call.
        return shown;
    }
}
