/*
 * Static helpers for a numeric answer pad and quiz screens. The enterValue variants append the
 * digit of a pressed button id to a TextView, and one of them also builds a separate answer string
 * capped at seven digits. checkAns parses that answer and compares it with the expected int.
 * getValue and getString draw random results from fixed switch tables, and getColors and
 * getColors2 return arrays of color resource ids; no state is kept between calls.
 */
package com.calsarex.trickymaths;

import android.widget.TextView;

import java.util.Random;

public class EnterValue {
	
	/**
	 * Returns 1 when the parsed answer equals quesValue and 0 otherwise. For example, quesValue 42
	 * with ans "042" gives 1, since parseInt drops leading zeros. An empty or non-numeric ans, or
	 * one beyond int range, makes Integer.parseInt throw NumberFormatException.
	 */
	public static int checkAns(int quesValue, String ans){
		int amt = quesValue;
		 // get user answer
		int val = Integer.parseInt(ans);
		if(amt==val)
			return 1;
		else
			return 0;
	}
	
	/**
	 * Appends the pressed digit both to the TextView text and to ans, and returns the new ans. The
	 * caller must keep the returned string, because the argument itself cannot change. A non-digit
	 * id, or an ans already at seven characters, returns ans as passed and leaves the view
	 * untouched.
	 */
	public static String enterValue(int id, TextView t, String ans, int canZero){
		String put = t.getText().toString();
		
		// The cap reads ans, not the view text, and keeps ans at seven digits at most, so the
		// largest value, 9999999, always fits checkAns's int parse.
		if(ans.length()<7){
			switch(id){
			case R.id.one:
				t.setText(put + "1");
				ans = ans+"1";
				break;
			case R.id.two:
				t.setText(put + "2");
				ans = ans+"2";
				break;
			case R.id.three:
				t.setText(put + "3");
				ans = ans+"3";
				break;
			case R.id.four:
				t.setText(put + "4");
				ans = ans+"4";
				break;
			case R.id.five:
				t.setText(put + "5");
				ans = ans+"5";				
				break;
			case R.id.six:
				t.setText(put + "6");
				ans = ans+"6";
				break;
			case R.id.seven:
				t.setText(put + "7");
				ans = ans+"7";
				break;
			case R.id.eight:
				t.setText(put + "8");
				ans = ans+"8";
				break;
			case R.id.nine:
				t.setText(put + "9");
				ans = ans+"9";
				break;
			case R.id.zero:
				// a leading zero is ignored when canZero is non-zero
				if (ans.length() == 0 && canZero != 0) {

				}
				else{
					t.setText(put + "0");
					ans = ans+"0";
				}
				break;
		}	
		}
		return ans;
	}
	//displays clicked button and return clicked n
	
	public static void enterValue(int id, TextView t, int canZero){
		String put = t.getText().toString();
		
		if(put.length()<9 || id == R.id.clear){
			switch(id){
			case R.id.one:
				t.setText(put + "1");
				break;
			case R.id.two:
				t.setText(put + "2");
				break;
			case R.id.three:
				t.setText(put + "3");
				break;
			case R.id.four:
				t.setText(put + "4");
				break;
			case R.id.five:
				t.setText(put + "5");				
				break;
			case R.id.six:
				t.setText(put + "6");
				break;
			case R.id.seven:
				t.setText(put + "7");
				break;
			case R.id.eight:
				t.setText(put + "8");
				break;
			case R.id.nine:
				t.setText(put + "9");
				break;
			case R.id.zero:
				// a leading zero is ignored when canZero is non-zero
				if (put.length() == 0 && canZero != 0) {

				}
				else{
					t.setText(put + "0");
				}
				break;
			// Clear is let through the length check, so it runs whatever the length of the
			// text.
			case R.id.clear:
				t.setText("");	
				break;
			}
		}
	}
	//displays clicked button
	
	public static int getValue(){
		int n2 = 0;
			 Random rand = new Random();
             // nextInt(75) yields 0 to 74. The listed values map to fixed numbers, and every other
             // value is returned unchanged: n = 23 gives 51, n = 10 gives 10, and n = 0 gives 0.
             int n = rand.nextInt(75);
             switch(n){
             case 23:
                     n2 = 51;
                     break;
             case 24:
                     n2 = 55;
                     break;        
             case 26:
                     n2 = 350;
                     break;
             case 27:
                     n2 = 250;
                     break;
             case 28:
                     n2 = 60;
                     break;
             case 32:
                     n2 = 1001;
                     break;
             case 34:
                     n2 = 65;
                     break;
             case 36:
                     n2 = 10101;
                     break;
             case 37:
                     n2 = 70;
                     break;
             case 38:
                     n2 = 111;
                     break;
             case 42:
                     n2 = 75;
                     break;
             case 43:
                     n2 = 1001;
                     break;
             case 46:
                     n2 = 80;
                     break;
             case 47:
                     n2 = 125;
                     break;
             case 48:
                     n2 = 990;
                     break;
             case 52:
                     n2 = 90;
                     break;
             case 53:
                     n2 = 99;
                     break;
             case 54:
                     n2 = 100;
                     break;
             case 55:
                     n2 = 110;
                     break;
             case 56:
                     n2 = 101;
                     break;
             case 57:
                     n2 = 999;
                     break;
             case 58:
                     n2 = 105;
                     break;
             case 59:
                     n2 = 110;
                     break;
             case 60:
                     n2 = 120;
                     break;
             case 61:
                     n2 = 150;
                     break;
             case 62:
                     n2 = 200;
                     break;
             case 63:
                     n2 = 250;
                     break;
             case 64:
                     n2 = 300;
                     break;
             case 65:
                     n2 = 400;
                     break;
             case 66:
                     n2 = 500;
                     break;
             case 67:
                     n2 = 210;
                     break;
             case 68:
                     n2 = 220;
                     break;
             case 69:
                     n2 = 230;
                     break;
             case 70:
                     n2 = 510;
                     break;
             case 71:
                     n2 = 501;
                     break;
             case 72:
                     n2 = 99;
                     break;
             case 73:
                     n2 = 150;
                     break;
             case 74:
                     n2 = 125;
                     break;
             default:
                     n2 = n;
             }
		return n2;	
	}
	//generates random value and returns it
	
	public static String getString(int i1, int i2){
		// ranString spans i1 to i1 + i2 - 1, and i2 must be positive or Random throws
		// IllegalArgumentException. For example, i1 = 1 and i2 = 25 covers exactly the listed
		// cases 1 to 25; any other value falls to the default "Right".
		int ranString = i1 + new Random().nextInt(i2);
	    // Every branch of the switch, default included, overwrites this initial word.
	    String str = "Great";
	        switch(ranString){
	        case 1:
	        		str = "Correct";
	        		break;
	        case 2:
	        		str = "Good";
	        		break;
	        case 3:
	        		str = "Great";
	        		break;
	        case 4:
	        		str = "Nice";
	        		break;
	        case 5:
	        		str = "Lovely";
	        		break;
	        case 6:
	        		str = "Cool";
	        		break;
	        case 7:
	        		str = "Superb";
	        		break;
	        case 8:
	        		str = "Awesome";        		
	        		break;
	        case 9:
	        		str = "Great";
	        		break;
	        case 10:
	        		str = "Amazing";
	        		break;
	        case 11:
	        		str = "Striking";
	        		break;
	        case 12:
	        		str = "Wonderful";
	        		break;
	        case 13:
	        		str = "Impressive";
	        		break;
	        case 14:
	        		str = "Fabulous";
	        		break;
	        case 15:
	        		str = "Outstanding";
	        		break;
	        case 16:
	        		str = "Tremendous";
	        		break;
	        case 17:
	        		str = "Fantastic";
	        		break;
	        case 18:
	        		str = "Extra-ordinary";
	        		break;
	        case 19:
	        		str = "Genius";
	        		break;
	        case 20:
	        		str = "Terrific";
	        		break;
	        case 21:
	        		str = "Remarkable";
	        		break;
	        case 22:
	        		str = "Exceptional";
	        		break;
	        case 23:
	        		str = "Marvellous";
	        		break;
	        case 24:
	        		str = "Incredible";
	        		break;
	        case 25:
	        		str = "Perfect";
	        		break;        		
	        	default:
	        		str = "Right";
	        	}
        return str;
	}
	//returns a random string/word
	
	public static int[] getColors(){
		// Builds a new array of eleven color resource ids on each call, indices 0 to 10, so
		// callers may modify it freely. The ids must be resolved through Resources to get actual
		// colors.
		int[] color = new int[]{
			 R.color.orange,
			 R.color.O_aqua,
			 R.color.O_blue,
			 R.color.O_pink,
			 R.color.O_purple,
			 R.color.O_sky,
			 R.color.O_yellow,
			 R.color.O_maroon,
			 R.color.O_grey,
			 R.color.O_darkGreen,
			 R.color.O_brown
		 };
		return color;
	}
	
	public static int[] getColors2(){
		// Same shape as getColors, eleven ids at indices 0 to 10 from another palette. O_darkGreen
		// sits at index 9 in both arrays.
		int[] color = new int[]{
				 R.color.s_orange,
				 R.color.s_green,
				 R.color.s_green2,
				 R.color.s_sky,
				 R.color.s_blue,
				 R.color.s_blue2,
				 R.color.s_purple,
				 R.color.s_pink,
				 R.color.s_green_light,
				 R.color.O_darkGreen,
				 R.color.s_yellow
			 };
		return color;
	}
	
	

}
