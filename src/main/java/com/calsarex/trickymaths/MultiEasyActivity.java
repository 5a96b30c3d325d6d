package com.calsarex.trickymaths;

/**
 * The two-player Classic game: MultiFillBlankActivity's round, layout and scoring, with the
 * questions of EasyPlayActivity's five levels and four numbers to pick from.
 */
public class MultiEasyActivity extends MultiFillBlankActivity {

	//the EasyPlayActivity level (1 to 5) of the question being built, its text and its answer
	private int band;
	private String s;
	private int d;

	/**
	 * Builds question ind into qStr[ind], opts and opt_id. The frame's band (caseBase 0, 4, 13, 22,
	 * then 31 and 41) picks EasyPlayActivity's level 1 to 5, so Easy keeps to levels 1 and 2 and
	 * Hard climbs to level 5.
	 */
	@Override
	public void generateQ(int ind) {
		band = caseBase == 0 ? 1 : caseBase == 4 ? 2 : caseBase == 13 ? 3 : caseBase == 22 ? 4 : 5;
		int a, b, e;
		switch (band) {
		case 1:
			a = random.nextInt(9) + 1;
			switch (random.nextInt(4)) {
			case 0:
				b = random.nextInt(9) + 1;
				s = a + " + " + b;
				d = a + b;
				break;
			case 1:
				difference(a, random.nextInt(9) + 1);
				break;
			case 2:
				b = random.nextInt(6);
				s = a + " × " + b;
				d = a * b;
				break;
			default:
				quotient(a, random.nextInt(5) + 1);
				break;
			}
			break;
		case 2:
			switch (random.nextInt(4)) {
			case 0:
				a = random.nextInt(20) + 9;
				b = random.nextInt(20) + 9;
				s = a + " + " + b;
				d = a + b;
				break;
			case 1:
				difference(random.nextInt(20) + 9, random.nextInt(20) + 9);
				break;
			case 2:
				a = random.nextInt(10) + 6;
				b = random.nextInt(8) + 2;
				s = a + " × " + b;
				d = a * b;
				break;
			default:
				quotient(random.nextInt(10) + 6, random.nextInt(8) + 2);
				break;
			}
			break;
		case 3:
			switch (random.nextInt(7)) {
			case 0:
				a = random.nextInt(200) + 50;
				b = random.nextInt(100) + 15;
				s = a + " + " + b;
				d = a + b;
				break;
			case 1:
				difference(random.nextInt(200) + 50, random.nextInt(100) + 15);
				break;
			case 2:
				a = random.nextInt(70) + 30;
				b = random.nextInt(15) + 2;
				s = a + " × " + b;
				d = a * b;
				break;
			case 3:
				a = random.nextInt(10) + 50;
				b = random.nextInt(15) + 2;
				if (a % b == 0) {
					quotient(a, b);
				} else {
					b = random.nextInt(10) + 2;
					a = (random.nextInt(10) + 2) * b;
					e = random.nextInt(40) + 5;
					s = a + " ÷ " + b + " + " + e;
					d = a / b + e;
				}
				break;
			case 4:
				a = random.nextInt(20) + 2;
				b = random.nextInt(15) + 2;
				e = random.nextInt(10) + 2;
				s = a + " + " + b + " + " + e;
				d = a + b + e;
				break;
			case 5:
				a = random.nextInt(9) + 2;
				b = random.nextInt(5) + 2;
				e = random.nextInt(5) + 2;
				s = a + " × " + b + " × " + e;
				d = a * b * e;
				break;
			default:
				a = random.nextInt(5) + 2;
				b = random.nextInt(5) + 2;
				e = random.nextInt(30) + 2;
				s = a + " × " + b + " + " + e;
				d = a * b + e;
				break;
			}
			break;
		default:
			// levels 4 and 5 ask the same kinds of question, each level from its own ranges
			switch (random.nextInt(11)) {
			case 0:
				threeSum(n(50, 9, 20, 30), n(50, 9, 20, 30), n(50, 9, 20, 30));
				break;
			case 1:
				twoTakenAway(n(50, 10, 20, 30), n(50, 10, 20, 30), n(50, 10, 20, 10));
				break;
			case 2:
				threeProduct(n(10, 11, 15, 15), n(5, 5, 10, 5), n(5, 2, 10, 2));
				break;
			case 3:
				a = n(10, 50, 100, 50);
				b = n(10, 50, 100, 50);
				if (a % b == 0)
					quotient(a, b);
				else
					quotientPlus(n(20, 5, 15, 50), n(10, 10, 10, 5), n(80, 30, 40, 30));
				break;
			case 4:
				a = random.nextInt(10) + 50;
				b = random.nextInt(10) + 50;
				if (a % b == 0)
					quotient(a, b);
				else
					quotientMinus(n(20, 5, 50, 10), n(10, 10, 10, 5), n(80, 30, 400, 30));
				break;
			case 5:
				a = n(100, 10, 100, 100);
				b = random.nextInt(14) + 2;
				s = a + " × " + b;
				d = a * b;
				break;
			case 6:
				plusMinus(n(80, 15, 100, 50), n(50, 15, 80, 50), n(60, 15, 100, 50));
				break;
			case 7:
				a = random.nextInt(500) + 100;
				b = n(500, 50, 500, 100);
				s = a + " + " + b;
				d = a + b;
				break;
			case 8:
				b = n(500, 50, 200, 100);
				a = random.nextInt(500) + 100 + b;
				s = a + " - " + b;
				d = a - b;
				break;
			case 9:
				productPlus(n(10, 5, 15, 10), n(10, 2, 10, 5), n(20, 20, 50, 20));
				break;
			default:
				productMinus(n(10, 5, 15, 10), n(10, 2, 10, 5), n(20, 20, 50, 20));
				break;
			}
			break;
		}

		// the answer goes in slot 3, the three numbers near it in slots 0 to 2
		int op0 = genop(d);
		int op1 = genop(d, op0);
		optionsAssinger(ind, new String[]{"" + op0, "" + op1, "" + genop(d, op0, op1), "" + d});
		qStr[ind] = s;
	}

	//random.nextInt(bound4) + from4 at level 4, random.nextInt(bound5) + from5 at level 5
	private int n(int bound4, int from4, int bound5, int from5) {
		return band == 4 ? random.nextInt(bound4) + from4 : random.nextInt(bound5) + from5;
	}

	//the larger number first, so the answer is never negative
	private void difference(int a, int b) {
		s = Math.max(a, b) + " - " + Math.min(a, b);
		d = Math.abs(a - b);
	}

	//a is made a multiple of b where it is not one, so the quotient is whole
	private void quotient(int a, int b) {
		if (a % b != 0)
			a *= b;
		s = a + " ÷ " + b;
		d = a / b;
	}

	private void threeSum(int a, int b, int e) {
		s = a + " + " + b + " + " + e;
		d = a + b + e;
	}

	//a is raised until it covers both numbers taken away
	private void twoTakenAway(int a, int b, int e) {
		while (a < b + e)
			a += random.nextInt(10);
		s = a + " - " + b + " - " + e;
		d = a - b - e;
	}

	private void threeProduct(int a, int b, int e) {
		s = a + " × " + b + " × " + e;
		d = a * b * e;
	}

	//q × b ÷ b plus e, in either order
	private void quotientPlus(int q, int b, int e) {
		int a = q * b;
		s = random.nextBoolean() ? a + " ÷ " + b + " + " + e : e + " + " + a + " ÷ " + b;
		d = q + e;
	}

	//q × b ÷ b and e, the larger first
	private void quotientMinus(int q, int b, int e) {
		int a = q * b;
		s = q > e ? a + " ÷ " + b + " - " + e : e + " - " + a + " ÷ " + b;
		d = Math.abs(q - e);
	}

	//a + b - e, with a raised by e where e is larger than a + b
	private void plusMinus(int a, int b, int e) {
		if (a + b < e)
			a += e;
		s = random.nextBoolean() ? a + " + " + b + " - " + e : a + " - " + e + " + " + b;
		d = a + b - e;
	}

	private void productPlus(int a, int b, int e) {
		s = random.nextBoolean() ? a + " × " + b + " + " + e : e + " + " + a + " × " + b;
		d = a * b + e;
	}

	//a × b and e, the larger first
	private void productMinus(int a, int b, int e) {
		s = a * b > e ? a + " × " + b + " - " + e : e + " - " + a + " × " + b;
		d = Math.abs(a * b - e);
	}
}
