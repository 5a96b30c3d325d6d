/*
 * Keeps the lesson texts in memory, one string each, at the index of the lesson number. getLesson
 * maps a file name to its text by rebuilding each name in turn. Each text opens with its title and
 * a blank line, then gives the rule and worked examples.
 */
package com.calsarex.trickymaths;

/**
 * The lesson texts, "L (0).txt" to "L (70).txt". LessonMenuActivity and LessonMenu2Activity open
 * them by file name; LearnActivity and LearnMenuActivity search them.
 */
public class Lessons {

    /**
     * The position in the array is the file number, so inserting an entry shifts every later name.
     * Entries 0 to 6 cover bases and answer checks, and 7 to 23 multiplying by special numbers. 24
     * to 36 are the base methods, 37 to 38 last digits that complete 10 or 100, 39 to 56 squares
     * and the duplex, and 57 to 58 square roots. 59 to 61 are products of numbers an even distance
     * apart, 62 to 65 cubes and cube roots, and 66 to 70 divisibility tests.
     */
    private static final String[] LESSONS = {
            // L (0).txt
            "Bases and Working Bases\n\n"
                    + "A base is a power of ten: 10, 100, 1000, 10000 and so on.\n"
                    + "Many tricks compare a number with the nearest base.\n\n"
                    + "A working base is a simple multiple or part of a base, such as 50 (100 ÷ 2), 200 (100 × 2), 20, 30 or 500.\n"
                    + "Use one when the numbers are far from every base but close to it.\n\n"
                    + "Examples:\n"
                    + "97 and 104 are near the base 100.\n"
                    + "996 is near the base 1000.\n"
                    + "48 and 53 are near the working base 50.\n"
                    + "212 is near the working base 200.",
            // L (1).txt
            "Complement of a Number\n\n"
                    + "The complement of a number is what it needs to reach the next base.\n\n"
                    + "Rule: all from 9 and the last from 10.\n"
                    + "Take every digit from 9, and the last digit from 10.\n\n"
                    + "Complement of 87 (base 100): 9 − 8 = 1 and 10 − 7 = 3, so 13. Check: 87 + 13 = 100.\n"
                    + "Complement of 642 (base 1000): 358. Check: 642 + 358 = 1000.\n"
                    + "A number ending in 0 keeps its zeros; use the rule on the digits before them.\n"
                    + "Complement of 460: 54 and the 0, so 540. Check: 460 + 540 = 1000.",
            // L (2).txt
            "Deficiency and Surplus\n\n"
                    + "Compare a number with its base.\n"
                    + "Below the base, the gap is a deficiency, written with a minus sign.\n"
                    + "Above the base, the gap is a surplus, written with a plus sign.\n\n"
                    + "Base 100:\n"
                    + "96 = 100 − 4, deficiency −4.\n"
                    + "88 = 100 − 12, deficiency −12.\n"
                    + "107 = 100 + 7, surplus +7.\n"
                    + "Base 1000: 994 has −6 and 1023 has +23.\n\n"
                    + "The base methods multiply numbers near a base using only these small deviations.",
            // L (3).txt
            "Checking with Digit Sums\n\n"
                    + "The digit sum of a number: add its digits, again and again, until one digit is left. A 9 counts as 0.\n"
                    + "To check a sum or a product, do the same sum or product with the digit sums.\n"
                    + "The digit sum of the answer must match.\n\n"
                    + "Check 47 × 23 = 1081:\n"
                    + "47 gives 4 + 7 = 11, then 2. 23 gives 5. 2 × 5 = 10, then 1.\n"
                    + "1081 gives 1 + 0 + 8 + 1 = 10, then 1. They match.\n\n"
                    + "Check 356 + 278 = 634:\n"
                    + "356 gives 5, 278 gives 8, 5 + 8 = 13, then 4. 634 gives 13, then 4. They match.\n\n"
                    + "A mismatch always means a mistake. A match is a good sign, but two swapped digits are not caught.",
            // L (4).txt
            "Casting Out Nines\n\n"
                    + "A quick way to the digit sum: cross out every 9 and every group of digits that adds up to 9, then add what is left.\n\n"
                    + "47295: cross out 9, and 4 with 5. Left: 7 + 2 = 9, which counts as 0.\n"
                    + "So 47295 is divisible by 9.\n\n"
                    + "Check 8436 − 2517 = 5919:\n"
                    + "8436: cross out 3 and 6; 8 + 4 = 12, then 3.\n"
                    + "2517: 2 + 5 + 1 + 7 = 15, then 6.\n"
                    + "3 − 6 = −3; add 9 to get 6.\n"
                    + "5919: cross out both 9s; 5 + 1 = 6. They match.\n\n"
                    + "This works for +, − and ×. For a division, check: dividend = divisor × quotient + remainder.",
            // L (5).txt
            "Checking with Elevens\n\n"
                    + "The eleven check finds mistakes that the nine check misses, such as two swapped digits.\n\n"
                    + "The eleven remainder: from the right, add the digits in odd places and take away the digits in even places.\n"
                    + "Add or take away 11 until the result is from 0 to 10.\n"
                    + "3827: 7 − 2 + 8 − 3 = 10.\n\n"
                    + "Check 43 × 27 = 1161:\n"
                    + "43: 3 − 4 = −1, add 11: 10. 27: 7 − 2 = 5.\n"
                    + "10 × 5 = 50; 50 − 44 = 6.\n"
                    + "1161: 1 − 6 + 1 − 1 = −5, add 11: 6. They match.\n\n"
                    + "Had we written 1116: 6 − 1 + 1 − 1 = 5, no match. The nine check gives 0 for both, so only the eleven check finds this slip.",
            // L (6).txt
            "Checking the Last Digit\n\n"
                    + "The last digit of a product depends only on the last digits of the numbers.\n"
                    + "67 × 43 ends like 7 × 3 = 21, in 1. Indeed 67 × 43 = 2881.\n\n"
                    + "The same holds for sums: 458 + 376 ends in 4, because 8 + 6 = 14.\n\n"
                    + "A square never ends in 2, 3, 7 or 8, so 5437 is not a perfect square.\n\n"
                    + "Do this check first: it takes a second and catches many slips.",
            // L (7).txt
            "Multiplying by 10, 100 and 1000\n\n"
                    + "To multiply a whole number by 10, 100 or 1000, write 1, 2 or 3 zeros after it.\n"
                    + "43 × 10 = 430\n"
                    + "43 × 100 = 4300\n"
                    + "43 × 1000 = 43000\n\n"
                    + "For a decimal, move the point 1, 2 or 3 places to the right.\n"
                    + "2.56 × 10 = 25.6\n"
                    + "2.56 × 100 = 256\n"
                    + "To divide, move the point to the left: 375 ÷ 100 = 3.75.\n\n"
                    + "The next lessons build on this: 5 = 10 ÷ 2, 25 = 100 ÷ 4 and 125 = 1000 ÷ 8.",
            // L (8).txt
            "Multiplying by 5, 50 and 500\n\n"
                    + "5 = 10 ÷ 2. To multiply by 5, multiply by 10 and halve.\n"
                    + "68 × 5 = 680 ÷ 2 = 340\n"
                    + "47 × 5 = 470 ÷ 2 = 235\n\n"
                    + "50 = 100 ÷ 2: 68 × 50 = 6800 ÷ 2 = 3400\n"
                    + "500 = 1000 ÷ 2: 47 × 500 = 47000 ÷ 2 = 23500\n\n"
                    + "Tip: when the number is even, halve it first: 86 × 5 = 43 × 10 = 430.",
            // L (9).txt
            "Multiplying by 25 and 250\n\n"
                    + "25 = 100 ÷ 4. To multiply by 25, multiply by 100 and divide by 4 (halve twice).\n"
                    + "36 × 25 = 3600 ÷ 4 = 900\n"
                    + "28 × 25 = 2800 ÷ 4 = 700\n"
                    + "13 × 25 = 1300 ÷ 4 = 325\n\n"
                    + "250 = 1000 ÷ 4: 36 × 250 = 36000 ÷ 4 = 9000",
            // L (10).txt
            "Multiplying by 125\n\n"
                    + "125 = 1000 ÷ 8. To multiply by 125, multiply by 1000 and divide by 8 (halve three times).\n"
                    + "48 × 125 = 48000 ÷ 8 = 6000\n"
                    + "24 × 125 = 24000 ÷ 8 = 3000\n"
                    + "36 × 125 = 36000 ÷ 8 = 4500\n\n"
                    + "12.5 = 100 ÷ 8: 64 × 12.5 = 6400 ÷ 8 = 800",
            // L (11).txt
            "Multiplying Longer Numbers by 1X\n\n"
                    + "To multiply by 1X (12 to 19), work from the right: multiply each digit by X and add the digit to its right. Carry as usual.\n\n"
                    + "2143 × 13 (X = 3):\n"
                    + "Units: 3 × 3 = 9.\n"
                    + "Tens: 4 × 3 + 3 = 15: write 5, carry 1.\n"
                    + "Hundreds: 1 × 3 + 4 + 1 = 8.\n"
                    + "Thousands: 2 × 3 + 1 = 7.\n"
                    + "Last: the first digit, 2.\n"
                    + "Answer: 27859.\n\n"
                    + "3214 × 16 (X = 6): 4 × 6 = 24 (4, carry 2); 1 × 6 + 4 + 2 = 12 (2, carry 1); 2 × 6 + 1 + 1 = 14 (4, carry 1); 3 × 6 + 2 + 1 = 21 (1, carry 2); 3 + 2 = 5.\n"
                    + "Answer: 51424.",
            // L (12).txt
            "Digit Sum of a Number\n\n"
                    + "Add the digits of a number. If the result has more than one digit, add again, until one digit is left. A 9 counts as 0.\n\n"
                    + "253: 2 + 5 + 3 = 10, then 1 + 0 = 1.\n"
                    + "7896: 7 + 8 + 9 + 6 = 30, then 3.\n"
                    + "999: 27, then 9, which counts as 0.\n\n"
                    + "The digit sum is the remainder on dividing by 9: 253 = 9 × 28 + 1.\n"
                    + "That is why it can check sums and products (lesson L2).",
            // L (13).txt
            "Vertically and Crosswise: 2-Digit Numbers\n\n"
                    + "For AB × CD the answer has three parts:\n"
                    + "Right: B × D (vertically).\n"
                    + "Middle: A × D + B × C (crosswise).\n"
                    + "Left: A × C (vertically).\n"
                    + "Keep the last digit of each part and carry the rest to the left.\n\n"
                    + "23 × 41:\n"
                    + "Right: 3 × 1 = 3.\n"
                    + "Middle: 2 × 1 + 3 × 4 = 14: write 4, carry 1.\n"
                    + "Left: 2 × 4 = 8, plus 1 = 9.\n"
                    + "Answer: 943.\n\n"
                    + "67 × 58: right 7 × 8 = 56 (6, carry 5); middle 6 × 8 + 7 × 5 = 83, plus 5 = 88 (8, carry 8); left 6 × 5 = 30, plus 8 = 38.\n"
                    + "Answer: 3886.",
            // L (14).txt
            "Vertically and Crosswise: 3-Digit Numbers\n\n"
                    + "For ABC × DEF there are five steps, from the right:\n"
                    + "1. C × F\n"
                    + "2. B × F + C × E\n"
                    + "3. A × F + B × E + C × D\n"
                    + "4. A × E + B × D\n"
                    + "5. A × D\n"
                    + "Keep one digit at each step and carry the rest.\n\n"
                    + "213 × 132:\n"
                    + "1. 3 × 2 = 6\n"
                    + "2. 1 × 2 + 3 × 3 = 11: write 1, carry 1\n"
                    + "3. 2 × 2 + 1 × 3 + 3 × 1 = 10, plus 1 = 11: write 1, carry 1\n"
                    + "4. 2 × 3 + 1 × 1 = 7, plus 1 = 8\n"
                    + "5. 2 × 1 = 2\n"
                    + "Answer: 28116.",
            // L (15).txt
            "Vertically and Crosswise: Longer Numbers\n\n"
                    + "The pattern grows with the numbers: at each step, multiply the pairs of digits whose places, counted from the right, add up to the same total, and add the products.\n"
                    + "Give a shorter number zeros in front.\n"
                    + "4-digit numbers take 7 steps, with 1, 2, 3, 4, 3, 2 and 1 pairs.\n\n"
                    + "1203 × 2011 (ABCD × EFGH):\n"
                    + "1. D × H = 3\n"
                    + "2. C × H + D × G = 0 + 3 = 3\n"
                    + "3. B × H + C × G + D × F = 2 + 0 + 0 = 2\n"
                    + "4. A × H + B × G + C × F + D × E = 1 + 2 + 0 + 6 = 9\n"
                    + "5. A × G + B × F + C × E = 1 + 0 + 0 = 1\n"
                    + "6. A × F + B × E = 0 + 4 = 4\n"
                    + "7. A × E = 2\n"
                    + "Answer: 2419233.",
            // L (16).txt
            "Multiplying by 11\n\n"
                    + "To multiply a 2-digit number by 11, write its digits and put their sum in between.\n"
                    + "52 × 11: 5, 5 + 2 = 7, 2, so 572.\n"
                    + "If the sum is 10 or more, carry 1 to the left: 78 × 11: 7, 15, 8, so 858.\n\n"
                    + "Longer numbers: keep the last digit, then add each pair of neighbours, from the right, and end with the first digit.\n"
                    + "3426 × 11: 6; 2 + 6 = 8; 4 + 2 = 6; 3 + 4 = 7; 3. Answer: 37686.",
            // L (17).txt
            "Multiplying by 22, 33, 44 and so on\n\n"
                    + "22 = 2 × 11, 33 = 3 × 11, and so on.\n"
                    + "Multiply by the single digit and by 11, in the easier order.\n\n"
                    + "34 × 22: 34 × 11 = 374, then 374 × 2 = 748.\n"
                    + "23 × 33: 23 × 3 = 69, then 69 × 11 = 759.\n"
                    + "45 × 44: 45 × 4 = 180, then 180 × 11 = 1980.",
            // L (18).txt
            "Multiplying by 111\n\n"
                    + "Times 111, each digit of the answer is the sum of up to three neighbouring digits. Work from the right.\n\n"
                    + "243 × 111:\n"
                    + "Units: 3\n"
                    + "Tens: 4 + 3 = 7\n"
                    + "Hundreds: 2 + 4 + 3 = 9\n"
                    + "Thousands: 2 + 4 = 6\n"
                    + "Ten thousands: 2\n"
                    + "Answer: 26973.\n\n"
                    + "87 × 111: 7; 8 + 7 = 15 (5, carry 1); 8 + 7 = 15, plus 1 = 16 (6, carry 1); 8 + 1 = 9.\n"
                    + "Answer: 9657.",
            // L (19).txt
            "Multiplying by 12 to 19\n\n"
                    + "To multiply by 1X, work from the right: each digit times X, plus the digit to its right.\n\n"
                    + "23 × 14 (X = 4):\n"
                    + "Units: 3 × 4 = 12: write 2, carry 1.\n"
                    + "Tens: 2 × 4 + 3 + 1 = 12: write 2, carry 1.\n"
                    + "Hundreds: 2 + 1 = 3.\n"
                    + "Answer: 322.\n\n"
                    + "It is 23 × 10 + 23 × 4 = 230 + 92 = 322, done in one line.",
            // L (20).txt
            "Multiplying Two Numbers from 11 to 19\n\n"
                    + "For two numbers between 10 and 20:\n"
                    + "1. Add one number and the units digit of the other.\n"
                    + "2. Multiply by 10.\n"
                    + "3. Add the product of the two units digits.\n\n"
                    + "13 × 17: 13 + 7 = 20, times 10 = 200; 3 × 7 = 21; 200 + 21 = 221.\n"
                    + "18 × 16: 18 + 6 = 24, times 10 = 240; 8 × 6 = 48; 240 + 48 = 288.\n\n"
                    + "Why: (10 + a) × (10 + b) = 10 × (10 + a + b) + a × b.",
            // L (21).txt
            "Multiplying by 9s: Same Number of Digits\n\n"
                    + "When the number has as many digits as the multiplier has 9s:\n"
                    + "Left part: the number minus 1.\n"
                    + "Right part: the complement of the number (all from 9, the last from 10).\n\n"
                    + "76 × 99: left 76 − 1 = 75, right 100 − 76 = 24. Answer: 7524.\n"
                    + "438 × 999: left 437, right 562. Answer: 437562.\n\n"
                    + "Why: 76 × 99 = 76 × 100 − 76.",
            // L (22).txt
            "Multiplying by 9s: Fewer Digits\n\n"
                    + "When the number has fewer digits than the multiplier has 9s, give it zeros in front until the counts match, then use the same rule.\n\n"
                    + "45 × 999: 045 × 999. Left 045 − 1 = 044, right 1000 − 45 = 955. Answer: 44955.\n"
                    + "7 × 99: 07 × 99. Left 06, right 93. Answer: 693.\n\n"
                    + "Check: 45 × 999 = 45000 − 45 = 44955.",
            // L (23).txt
            "Multiplying by 9s: More Digits\n\n"
                    + "When the number has more digits than the multiplier has 9s:\n"
                    + "1. Write as many zeros after the number as there are 9s.\n"
                    + "2. Take the number away.\n\n"
                    + "234 × 99 = 23400 − 234 = 23166\n"
                    + "1234 × 999 = 1234000 − 1234 = 1232766\n"
                    + "56 × 9 = 560 − 56 = 504",
            // L (24).txt
            "Both Numbers Below 100\n\n"
                    + "Write each number with its deficiency from 100.\n"
                    + "Left part: one number minus the other's deficiency (cross-subtract). Both ways give the same.\n"
                    + "Right part: the product of the deficiencies, in 2 digits (100 has 2 zeros).\n\n"
                    + "96 × 97: deficiencies 4 and 3. Left 96 − 3 = 93. Right 4 × 3 = 12. Answer: 9312.\n"
                    + "88 × 94: deficiencies 12 and 6. Left 88 − 6 = 82. Right 12 × 6 = 72. Answer: 8272.\n"
                    + "91 × 92: left 83, right 9 × 8 = 72. Answer: 8372.\n\n"
                    + "A right part of 3 digits carries its first digit to the left:\n"
                    + "85 × 86: left 71, right 15 × 14 = 210. Answer: 7100 + 210 = 7310.",
            // L (25).txt
            "Both Numbers Above 100\n\n"
                    + "Write each number with its surplus over 100.\n"
                    + "Left part: one number plus the other's surplus.\n"
                    + "Right part: the product of the surpluses, in 2 digits.\n\n"
                    + "104 × 107: left 104 + 7 = 111, right 4 × 7 = 28. Answer: 11128.\n"
                    + "112 × 105: left 112 + 5 = 117, right 12 × 5 = 60. Answer: 11760.\n"
                    + "115 × 113: left 128, right 15 × 13 = 195, carry 1. Answer: 12995.",
            // L (26).txt
            "One Number Above and One Below 100\n\n"
                    + "One deviation is a surplus (+), the other a deficiency (−), so their product is negative.\n"
                    + "Left part: one number plus the other's deviation, as before.\n"
                    + "Right part: the product of the deviations, taken away.\n\n"
                    + "104 × 97: deviations +4 and −3. Left 104 − 3 = 101. Right 4 × 3 = 12, taken away.\n"
                    + "Answer: 10100 − 12 = 10088.\n"
                    + "112 × 95: left 112 − 5 = 107, right 12 × 5 = 60, taken away.\n"
                    + "Answer: 10700 − 60 = 10640.",
            // L (27).txt
            "Numbers near 1000\n\n"
                    + "The base 1000 has 3 zeros, so the right part has 3 digits.\n\n"
                    + "996 × 993: deficiencies 4 and 7. Left 996 − 7 = 989. Right 4 × 7 = 28, written 028. Answer: 989028.\n"
                    + "1012 × 1003: surpluses 12 and 3. Left 1015. Right 036. Answer: 1015036.\n"
                    + "988 × 1005: left 988 + 5 = 993, right 12 × 5 = 60, taken away. Answer: 993000 − 60 = 992940.",
            // L (28).txt
            "Numbers near 10000\n\n"
                    + "The base 10000 has 4 zeros, so the right part has 4 digits.\n\n"
                    + "9997 × 9995: deficiencies 3 and 5. Left 9997 − 5 = 9992. Right 3 × 5 = 15, written 0015. Answer: 99920015.\n"
                    + "10021 × 10004: left 10021 + 4 = 10025, right 21 × 4 = 84, written 0084. Answer: 100250084.",
            // L (29).txt
            "Numbers near Different Bases\n\n"
                    + "When the numbers are near different bases, work with the smaller base and the ratio of the bases.\n"
                    + "Left part: the number near the larger base, plus the other number's deviation times the ratio.\n"
                    + "Right part: the product of the deviations, with as many digits as the smaller base has zeros.\n\n"
                    + "996 × 97: bases 1000 and 100, ratio 10. Deviations −4 and −3.\n"
                    + "Left: 996 − 3 × 10 = 966. Right: 4 × 3 = 12. Answer: 96612.\n"
                    + "1004 × 102: deviations +4 and +2. Left: 1004 + 2 × 10 = 1024. Right: 4 × 2 = 08. Answer: 102408.",
            // L (30).txt
            "Working Base 50\n\n"
                    + "50 = 100 ÷ 2. Use the deviations from 50, find the parts as for base 100, then halve the left part.\n"
                    + "If the half ends in .5, add 50 to the right part.\n\n"
                    + "52 × 54: deviations +2 and +4. Left 52 + 4 = 56, half 28. Right 2 × 4 = 08. Answer: 2808.\n"
                    + "48 × 47: deviations −2 and −3. Left 48 − 3 = 45, half 22.5. Right 2 × 3 = 06, plus 50 = 56. Answer: 2256.",
            // L (31).txt
            "Working Bases 20, 30, 40 and so on\n\n"
                    + "20 = 10 × 2. Use base 10 (a right part of 1 digit) and multiply the left part by 2.\n\n"
                    + "23 × 24 (base 20): deviations +3 and +4. Left 23 + 4 = 27, times 2 = 54. Right 3 × 4 = 12: write 2, carry 1. Answer: 552.\n"
                    + "38 × 37 (base 40 = 10 × 4): deviations −2 and −3. Left 38 − 3 = 35, times 4 = 140. Right 2 × 3 = 6. Answer: 1406.",
            // L (32).txt
            "Working Bases 200, 300 and so on\n\n"
                    + "200 = 100 × 2. Use base 100 (a right part of 2 digits) and multiply the left part by 2.\n\n"
                    + "204 × 207: left 204 + 7 = 211, times 2 = 422. Right 4 × 7 = 28. Answer: 42228.\n"
                    + "297 × 296 (base 300 = 100 × 3): left 297 − 4 = 293, times 3 = 879. Right 3 × 4 = 12. Answer: 87912.",
            // L (33).txt
            "Three Numbers Below the Base\n\n"
                    + "For three numbers near 100, with deviations a, b and c, the answer has three parts; the middle and right parts have 2 digits each:\n"
                    + "Left: one number plus the other two deviations.\n"
                    + "Middle: a × b + b × c + c × a.\n"
                    + "Right: a × b × c.\n"
                    + "Below the base the deviations are negative, so the right part is taken away.\n\n"
                    + "98 × 97 × 96: deviations −2, −3, −4.\n"
                    + "Left: 98 − 3 − 4 = 91.\n"
                    + "Middle: 6 + 12 + 8 = 26.\n"
                    + "Right: 2 × 3 × 4 = 24, taken away.\n"
                    + "Answer: 912600 − 24 = 912576.\n\n"
                    + "99 × 98 × 95: left 92, middle 2 + 10 + 5 = 17, right 10 taken away. Answer: 921700 − 10 = 921690.",
            // L (34).txt
            "Three Numbers Above the Base\n\n"
                    + "The same three parts, with all deviations positive.\n\n"
                    + "102 × 103 × 104: deviations 2, 3, 4.\n"
                    + "Left: 102 + 3 + 4 = 109.\n"
                    + "Middle: 2 × 3 + 3 × 4 + 4 × 2 = 26.\n"
                    + "Right: 2 × 3 × 4 = 24.\n"
                    + "Answer: 1092624.\n\n"
                    + "105 × 101 × 102: left 108, middle 5 + 2 + 10 = 17, right 10. Answer: 1081710.",
            // L (35).txt
            "Three Numbers on Both Sides of the Base\n\n"
                    + "Keep the sign of each deviation.\n\n"
                    + "103 × 98 × 101: deviations +3, −2, +1.\n"
                    + "Left: 103 − 2 + 1 = 102.\n"
                    + "Middle: 3 × (−2) + (−2) × 1 + 1 × 3 = −6 − 2 + 3 = −5.\n"
                    + "Right: 3 × (−2) × 1 = −6.\n"
                    + "Answer: 1020000 − 500 − 6 = 1019494.",
            // L (36).txt
            "Three Numbers near a Working Base\n\n"
                    + "With a working base W and deviations a, b and c:\n"
                    + "answer = W × W × (W + a + b + c) + W × (a × b + b × c + c × a) + a × b × c.\n\n"
                    + "21 × 22 × 23 (W = 20, deviations 1, 2, 3):\n"
                    + "400 × 26 = 10400; 20 × (2 + 6 + 3) = 220; 1 × 2 × 3 = 6.\n"
                    + "Answer: 10400 + 220 + 6 = 10626.\n\n"
                    + "52 × 51 × 49 (W = 50, deviations 2, 1, −1):\n"
                    + "2500 × 52 = 130000; 50 × (2 − 1 − 2) = −50; 2 × 1 × (−1) = −2.\n"
                    + "Answer: 130000 − 50 − 2 = 129948.",
            // L (37).txt
            "Last Digits Adding Up to 10\n\n"
                    + "When two numbers have the same tens part and their last digits add up to 10:\n"
                    + "Left: the tens part times the next number.\n"
                    + "Right: the product of the last digits, in 2 digits.\n\n"
                    + "47 × 43: 4 × 5 = 20; 7 × 3 = 21. Answer: 2021.\n"
                    + "62 × 68: 6 × 7 = 42; 2 × 8 = 16. Answer: 4216.\n"
                    + "121 × 129: 12 × 13 = 156; 1 × 9 = 09. Answer: 15609.",
            // L (38).txt
            "Last Digits Adding Up to 100\n\n"
                    + "When two numbers have the same front part and their last two digits add up to 100:\n"
                    + "Left: the front part times the next number.\n"
                    + "Right: the product of the last two digits, in 4 digits.\n\n"
                    + "497 × 403: 4 × 5 = 20; 97 × 3 = 291, written 0291. Answer: 200291.\n"
                    + "225 × 275: 2 × 3 = 6; 25 × 75 = 1875. Answer: 61875.",
            // L (39).txt
            "Squares of Numbers Ending in 5\n\n"
                    + "For a number ending in 5, let n be the digits before the 5.\n"
                    + "Left: n times the next number. Right: 25.\n\n"
                    + "35²: 3 × 4 = 12. Answer: 1225.\n"
                    + "85²: 8 × 9 = 72. Answer: 7225.\n"
                    + "115²: 11 × 12 = 132. Answer: 13225.\n\n"
                    + "Why: (10n + 5)² = 100 × n × (n + 1) + 25.",
            // L (40).txt
            "Squares of Numbers Ending in 0\n\n"
                    + "Square the number without its end zeros, then write twice as many zeros.\n\n"
                    + "30²: 3² = 9, then 00. Answer: 900.\n"
                    + "70²: 49, then 00. Answer: 4900.\n"
                    + "120²: 12² = 144, then 00. Answer: 14400.\n"
                    + "2500²: 25² = 625, then 0000. Answer: 6250000.",
            // L (41).txt
            "Squares of Numbers near 100\n\n"
                    + "Left: the number plus its deviation from 100. Right: the square of the deviation, in 2 digits.\n\n"
                    + "97²: deviation −3. Left 97 − 3 = 94. Right 3² = 09. Answer: 9409.\n"
                    + "106²: left 106 + 6 = 112. Right 36. Answer: 11236.\n"
                    + "88²: left 88 − 12 = 76. Right 144, carry 1. Answer: 7744.",
            // L (42).txt
            "Squares of Numbers near 1000\n\n"
                    + "The same rule, with a right part of 3 digits.\n\n"
                    + "994²: deviation −6. Left 988. Right 036. Answer: 988036.\n"
                    + "1012²: left 1024. Right 144. Answer: 1024144.\n"
                    + "1025²: left 1050. Right 625. Answer: 1050625.",
            // L (43).txt
            "Squares near a Working Base\n\n"
                    + "Working base 50 = 100 ÷ 2: left = (number + deviation) ÷ 2, right = the square of the deviation, in 2 digits.\n"
                    + "53²: deviation +3. Left 56 ÷ 2 = 28. Right 09. Answer: 2809.\n"
                    + "47²: deviation −3. Left 44 ÷ 2 = 22. Right 09. Answer: 2209.\n\n"
                    + "Working base 300 = 100 × 3: left = (number + deviation) × 3.\n"
                    + "304²: left 308 × 3 = 924. Right 16. Answer: 92416.",
            // L (44).txt
            "The Duplex of a Number\n\n"
                    + "The duplex D is the tool for squaring.\n"
                    + "One digit a: D = a × a.\n"
                    + "Two digits ab: D = 2 × a × b.\n"
                    + "Three digits abc: D = 2 × a × c + b × b.\n"
                    + "Four digits abcd: D = 2 × a × d + 2 × b × c.\n\n"
                    + "D(4) = 16\n"
                    + "D(34) = 2 × 3 × 4 = 24\n"
                    + "D(123) = 2 × 1 × 3 + 2 × 2 = 10\n"
                    + "D(2314) = 2 × 2 × 4 + 2 × 3 × 1 = 22",
            // L (45).txt
            "Squaring 2-Digit Numbers with the Duplex\n\n"
                    + "For the square of ab, take three duplexes, from the right:\n"
                    + "Right: D(b) = b × b.\n"
                    + "Middle: D(ab) = 2 × a × b.\n"
                    + "Left: D(a) = a × a.\n"
                    + "Keep one digit each time and carry the rest.\n\n"
                    + "43²: right 3 × 3 = 9; middle 2 × 4 × 3 = 24 (4, carry 2); left 4 × 4 = 16, plus 2 = 18. Answer: 1849.\n"
                    + "67²: right 49 (9, carry 4); middle 2 × 6 × 7 = 84, plus 4 = 88 (8, carry 8); left 36, plus 8 = 44. Answer: 4489.",
            // L (46).txt
            "Squares of Numbers Ending in 1\n\n"
                    + "A number ending in 1 is one more than a number ending in 0:\n"
                    + "square = (the number ending in 0)² + that number + the number itself.\n\n"
                    + "41² = 40² + 40 + 41 = 1600 + 81 = 1681\n"
                    + "71² = 4900 + 70 + 71 = 5041\n"
                    + "101² = 10000 + 100 + 101 = 10201",
            // L (47).txt
            "Squares of Numbers Ending in 2\n\n"
                    + "Start from the number ending in 0 just below, 10n:\n"
                    + "(10n + 2)² = (10n)² + 4 × 10n + 4.\n\n"
                    + "32² = 900 + 120 + 4 = 1024\n"
                    + "62² = 3600 + 240 + 4 = 3844\n"
                    + "92² = 8100 + 360 + 4 = 8464",
            // L (48).txt
            "Squares of Numbers Ending in 3\n\n"
                    + "(10n + 3)² = (10n)² + 6 × 10n + 9.\n\n"
                    + "23² = 400 + 120 + 9 = 529\n"
                    + "43² = 1600 + 240 + 9 = 1849\n"
                    + "73² = 4900 + 420 + 9 = 5329",
            // L (49).txt
            "Squares of Numbers Ending in 4\n\n"
                    + "(10n + 4)² = (10n)² + 8 × 10n + 16.\n"
                    + "54² = 2500 + 400 + 16 = 2916\n"
                    + "84² = 6400 + 640 + 16 = 7056\n\n"
                    + "Or go back from the number ending in 5 above it:\n"
                    + "84² = 85² − 85 − 84 = 7225 − 169 = 7056",
            // L (50).txt
            "Mixed Examples: Numbers Ending in 1 to 4\n\n"
                    + "One rule covers them all: (10n + d)² = (10n)² + 2 × d × 10n + d × d.\n"
                    + "So add 20n + 1, 40n + 4, 60n + 9 or 80n + 16 to the square of 10n.\n\n"
                    + "31² = 900 + 60 + 1 = 961\n"
                    + "52² = 2500 + 200 + 4 = 2704\n"
                    + "83² = 6400 + 480 + 9 = 6889\n"
                    + "64² = 3600 + 480 + 16 = 4096\n"
                    + "121² = 14400 + 240 + 1 = 14641",
            // L (51).txt
            "Squares of Numbers Ending in 9\n\n"
                    + "Start from the number ending in 0 just above, 10n:\n"
                    + "(10n − 1)² = (10n)² − 2 × 10n + 1.\n\n"
                    + "39² = 1600 − 80 + 1 = 1521\n"
                    + "79² = 6400 − 160 + 1 = 6241\n"
                    + "99² = 10000 − 200 + 1 = 9801",
            // L (52).txt
            "Squares of Numbers Ending in 8\n\n"
                    + "(10n − 2)² = (10n)² − 4 × 10n + 4.\n\n"
                    + "48² = 2500 − 200 + 4 = 2304\n"
                    + "68² = 4900 − 280 + 4 = 4624\n"
                    + "98² = 10000 − 400 + 4 = 9604",
            // L (53).txt
            "Squares of Numbers Ending in 7\n\n"
                    + "(10n − 3)² = (10n)² − 6 × 10n + 9.\n\n"
                    + "37² = 1600 − 240 + 9 = 1369\n"
                    + "57² = 3600 − 360 + 9 = 3249\n"
                    + "87² = 8100 − 540 + 9 = 7569",
            // L (54).txt
            "Squares of Numbers Ending in 6\n\n"
                    + "(10n − 4)² = (10n)² − 8 × 10n + 16.\n"
                    + "46² = 2500 − 400 + 16 = 2116\n"
                    + "76² = 6400 − 640 + 16 = 5776\n\n"
                    + "Or go on from the number ending in 5 below it:\n"
                    + "76² = 75² + 75 + 76 = 5625 + 151 = 5776",
            // L (55).txt
            "Multiplying by 112 to 119\n\n"
                    + "Times 11X, work from the right: each digit times X, plus the two digits to its right. Carry as usual.\n\n"
                    + "23 × 113 (X = 3):\n"
                    + "Units: 3 × 3 = 9.\n"
                    + "Tens: 2 × 3 + 3 = 9.\n"
                    + "Hundreds: 2 + 3 = 5.\n"
                    + "Thousands: 2.\n"
                    + "Answer: 2599.\n\n"
                    + "42 × 115 (X = 5): 2 × 5 = 10 (0, carry 1); 4 × 5 + 2 + 1 = 23 (3, carry 2); 4 + 2 + 2 = 8; 4.\n"
                    + "Answer: 4830.\n"
                    + "Check: 42 × 100 + 42 × 15 = 4200 + 630 = 4830.",
            // L (56).txt
            "Squaring 3-Digit Numbers with the Duplex\n\n"
                    + "For the square of abc, take five duplexes, from the right: D(c), D(bc), D(abc), D(ab), D(a).\n"
                    + "Keep one digit each time and carry the rest.\n\n"
                    + "123²:\n"
                    + "D(3) = 9\n"
                    + "D(23) = 2 × 2 × 3 = 12: write 2, carry 1\n"
                    + "D(123) = 2 × 1 × 3 + 2 × 2 = 10, plus 1 = 11: write 1, carry 1\n"
                    + "D(12) = 2 × 1 × 2 = 4, plus 1 = 5\n"
                    + "D(1) = 1\n"
                    + "Answer: 15129.\n\n"
                    + "304²: D(4) = 16 (6, carry 1); D(04) = 0, plus 1 = 1; D(304) = 24 (4, carry 2); D(30) = 0, plus 2 = 2; D(3) = 9.\n"
                    + "Answer: 92416.",
            // L (57).txt
            "Square Roots of 4-Digit Squares\n\n"
                    + "For a perfect square of up to 4 digits:\n"
                    + "1. The last digit of the square gives two choices for the last digit of the root:\n"
                    + "1 gives 1 or 9; 4 gives 2 or 8; 9 gives 3 or 7; 6 gives 4 or 6; 5 gives 5; 0 gives 0.\n"
                    + "2. Cut off the last two digits. The largest square not above what is left gives the tens digit.\n"
                    + "3. Compare with the square of the tens digit followed by 5: below it, take the smaller choice; above it, the larger.\n\n"
                    + "√2209: ends in 9, so 3 or 7. 22 is between 16 and 25, so the tens digit is 4. 45² = 2025 and 2209 is above it: 47.\n"
                    + "√5184: ends in 4, so 2 or 8. 51 gives 7. 75² = 5625 and 5184 is below it: 72.",
            // L (58).txt
            "Square Roots of 5- and 6-Digit Squares\n\n"
                    + "The root has 3 digits. The same steps:\n"
                    + "1. The last digit gives two choices for the last digit of the root.\n"
                    + "2. Cut off the last two digits. The largest square not above what is left gives the first two digits.\n"
                    + "3. Compare with the square of those two digits followed by 5.\n\n"
                    + "√15129: ends in 9, so 3 or 7. 151 gives 12 (144 ≤ 151 < 169). 125² = 15625 is above it: 123.\n"
                    + "√88209: ends in 9, so 3 or 7. 882 gives 29 (841 ≤ 882 < 900). 295² = 87025 is below it: 297.\n"
                    + "√456976: ends in 6, so 4 or 6. 4569 gives 67 (4489 ≤ 4569 < 4624). 675² = 455625 is below it: 676.",
            // L (59).txt
            "Numbers Differing by 2\n\n"
                    + "When two numbers differ by 2, square the number between them and take away 1:\n"
                    + "(m − 1) × (m + 1) = m² − 1.\n\n"
                    + "19 × 21 = 20² − 1 = 399\n"
                    + "34 × 36 = 35² − 1 = 1224\n"
                    + "99 × 101 = 100² − 1 = 9999",
            // L (60).txt
            "Numbers Differing by 4\n\n"
                    + "When two numbers differ by 4, square the middle number and take away 4:\n"
                    + "(m − 2) × (m + 2) = m² − 4.\n\n"
                    + "18 × 22 = 400 − 4 = 396\n"
                    + "28 × 32 = 900 − 4 = 896\n"
                    + "43 × 47 = 45² − 4 = 2021",
            // L (61).txt
            "Numbers with Any Even Difference\n\n"
                    + "When the difference is even, let m be the middle number and h half the difference:\n"
                    + "(m − h) × (m + h) = m² − h².\n\n"
                    + "27 × 33: m = 30, h = 3. 900 − 9 = 891.\n"
                    + "46 × 54: m = 50, h = 4. 2500 − 16 = 2484.\n"
                    + "62 × 78: m = 70, h = 8. 4900 − 64 = 4836.",
            // L (62).txt
            "Cubes of Numbers Below 100\n\n"
                    + "For a number 100 − d, the cube has three parts; the middle and right parts have 2 digits each:\n"
                    + "Left: the number minus 2 × d.\n"
                    + "Middle: 3 × d × d.\n"
                    + "Right: d × d × d, taken away.\n\n"
                    + "98³: d = 2. Left 98 − 4 = 94. Middle 3 × 4 = 12. Right 8, taken away.\n"
                    + "Answer: 941200 − 8 = 941192.\n"
                    + "96³: d = 4. Left 88. Middle 48. Right 64, taken away.\n"
                    + "Answer: 884800 − 64 = 884736.",
            // L (63).txt
            "Cubes of Numbers Above 100\n\n"
                    + "For a number 100 + s:\n"
                    + "Left: the number plus 2 × s.\n"
                    + "Middle: 3 × s × s, in 2 digits.\n"
                    + "Right: s × s × s, in 2 digits.\n\n"
                    + "103³: left 109, middle 27, right 27. Answer: 1092727.\n"
                    + "105³: left 115, middle 75, right 125 (carry 1). Answer: 1157625.\n"
                    + "112³: left 136, middle 432, right 1728. Answer: 1360000 + 43200 + 1728 = 1404928.",
            // L (64).txt
            "Cubes of 2-Digit Numbers\n\n"
                    + "For the cube of ab write four terms in a row: a³, a² × b, a × b², b³.\n"
                    + "Under the middle two, write them doubled. Add each column, then carry from the right.\n\n"
                    + "12³: row 1, 2, 4, 8; doubled 4, 8; columns 1, 6, 12, 8.\n"
                    + "From the right: 8; 12 (2, carry 1); 6 + 1 = 7; 1. Answer: 1728.\n\n"
                    + "34³: row 27, 36, 48, 64; doubled 72, 96; columns 27, 108, 144, 64.\n"
                    + "From the right: 64 (4, carry 6); 144 + 6 = 150 (0, carry 15); 108 + 15 = 123 (3, carry 12); 27 + 12 = 39.\n"
                    + "Answer: 39304.",
            // L (65).txt
            "Cube Roots of Perfect Cubes\n\n"
                    + "The cubes of 1 to 9 are 1, 8, 27, 64, 125, 216, 343, 512, 729: each ends in a different digit.\n"
                    + "So the last digit of a cube gives the last digit of its root:\n"
                    + "1 gives 1, 2 gives 8, 3 gives 7, 4 gives 4, 5 gives 5, 6 gives 6, 7 gives 3, 8 gives 2, 9 gives 9, 0 gives 0.\n\n"
                    + "For a cube of up to 6 digits:\n"
                    + "1. The last digit gives the units digit of the root.\n"
                    + "2. Cut off the last three digits. The largest cube not above what is left gives the tens digit.\n\n"
                    + "∛39304: ends in 4, so 4. 39 is between 27 and 64, so 3. Root: 34.\n"
                    + "∛175616: ends in 6, so 6. 175 is between 125 and 216, so 5. Root: 56.",
            // L (66).txt
            "Divisibility by 2, 4 and 8\n\n"
                    + "By 2: the last digit is even (0, 2, 4, 6 or 8).\n"
                    + "By 4: the last two digits make a number divisible by 4.\n"
                    + "By 8: the last three digits make a number divisible by 8.\n\n"
                    + "7316: 16 = 4 × 4, so 7316 is divisible by 4.\n"
                    + "51624: 624 = 8 × 78, so 51624 is divisible by 8.\n"
                    + "2350 is divisible by 2, but 50 is not divisible by 4, so 2350 is not.",
            // L (67).txt
            "Divisibility by 3, 6 and 9\n\n"
                    + "By 3: the digit sum is divisible by 3.\n"
                    + "By 9: the digit sum is divisible by 9.\n"
                    + "By 6: divisible by both 2 and 3.\n\n"
                    + "4281: 4 + 2 + 8 + 1 = 15, so divisible by 3, but it is odd, so not by 6.\n"
                    + "72936: 7 + 2 + 9 + 3 + 6 = 27, so divisible by 9.\n"
                    + "3174: even, and 3 + 1 + 7 + 4 = 15, so divisible by 6.",
            // L (68).txt
            "Divisibility by 5 and 10\n\n"
                    + "By 5: the last digit is 0 or 5.\n"
                    + "By 10: the last digit is 0.\n\n"
                    + "3485 is divisible by 5 but not by 10.\n"
                    + "920 is divisible by both.\n"
                    + "5552 is divisible by neither.",
            // L (69).txt
            "Divisibility by 7\n\n"
                    + "Double the last digit and take it away from the rest of the number.\n"
                    + "If the result is divisible by 7 (0 counts), so is the number. Repeat for big numbers.\n\n"
                    + "203: 20 − 2 × 3 = 14, divisible by 7, so 203 is (7 × 29).\n"
                    + "3164: 316 − 8 = 308; 30 − 16 = 14, so 3164 is divisible by 7 (7 × 452).\n"
                    + "1234: 123 − 8 = 115; 11 − 10 = 1, so 1234 is not.",
            // L (70).txt
            "Divisibility by 11\n\n"
                    + "From the right, add the digits in odd places and take away the digits in even places.\n"
                    + "If the result is 0 or divisible by 11, so is the number.\n\n"
                    + "9152: 2 − 5 + 1 − 9 = −11, so 9152 is divisible by 11 (11 × 832).\n"
                    + "3729: 9 − 2 + 7 − 3 = 11, so 3729 is divisible by 11 (11 × 339).\n"
                    + "4813: 3 − 1 + 8 − 4 = 6, so 4813 is not."
    };

    /**
     * Returns the text of the lesson file named, or "" for a name that is no lesson file.
     */
    public static String getLesson(String name) {
        for (int n = 0; n < LESSONS.length; n++) {
            // Names must match exactly: "L (3).txt" gives LESSONS[3], but "L(3).txt", "l (3).txt"
            // and null match nothing.
            if (("L (" + n + ").txt").equals(name)) {
                return LESSONS[n];
            }
        }
        // Any name outside "L (0).txt" to "L (70).txt" ends up here.
        return "";
    }
}
