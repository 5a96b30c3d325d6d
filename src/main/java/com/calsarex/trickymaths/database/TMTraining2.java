/*
 * Holds one training record in memory: an id, a name, a cost, sixty level strings and a uid, each
 * reachable only through its own getter and setter. It does no database work, checks no values and
 * relates no field to another. Objects made with the no-arg constructor start with ints at 0 and
 * Strings at null until set.
 */
package com.calsarex.trickymaths.database;

public class TMTraining2 {

	/**
	 * Record id; nothing in this class enforces uniqueness.
	 */
	private int t_id;
	private String tname;
	/**
	 * Plain int with no range check, so a zero or negative cost is stored as given.
	 */
	private int cost;
	/**
	 * The levels are sixty separate fields, not an array, so a level cannot be picked by number at
	 * run time. Code that loops over levels has to call each getter by name or build its own list.
	 */
	private String level1;
	private String level2;
	private String level3;
	private String level4;
	private String level5;
	private String level6;
	private String level7;
	private String level8;
	private String level9;
	private String level10;
	private String level11;
	private String level12;
	private String level13;
	private String level14;
	private String level15;
	private String level16;
	private String level17;
	private String level18;
	private String level19;
	private String level20;
	private String level21;
	private String level22;
	private String level23;
	private String level24;
	private String level25;
	private String level26;
	private String level27;
	private String level28;
	private String level29;
	private String level30;
	private String level31;
	private String level32;
	private String level33;
	private String level34;
	private String level35;
	private String level36;
	private String level37;
	private String level38;
	private String level39;
	private String level40;
	private String level41;
	private String level42;
	private String level43;
	private String level44;
	private String level45;
	private String level46;
	private String level47;
	private String level48;
	private String level49;
	private String level50;
	private String level51;
	private String level52;
	private String level53;
	private String level54;
	private String level55;
	private String level56;
	private String level57;
	private String level58;
	private String level59;
	/**
	 * Last of the levels. There is no level61, so adding a level means a new field, a constructor
	 * parameter, a getter and a setter.
	 */
	private String level60;
	/**
	 * Kept apart from t_id; nothing in this class links it to a Users object.
	 */
	private int uid;

	/**
	 * Leaves every field at its Java default: 0 for t_id, cost and uid, and null for tname and
	 * every level.
	 */
	public TMTraining2() {

	}

	/**
	 * Takes sixty-three positional arguments in the order t_id, tname, cost, level1 to level60,
	 * uid. The sixty level parameters share one type, so passing two of them out of order compiles
	 * and stores each in the other's field. For example, "x" as the fourth argument lands in
	 * level1, and as the fifth in level2.
	 */
	public TMTraining2(int t_id, String tname, int cost, String level1,
			String level2, String level3, String level4, String level5,
			String level6, String level7, String level8, String level9,
			String level10, String level11, String level12, String level13,
			String level14, String level15, String level16, String level17,
			String level18, String level19, String level20, String level21,
			String level22, String level23, String level24, String level25,
			String level26, String level27, String level28, String level29,
			String level30, String level31, String level32, String level33,
			String level34, String level35, String level36, String level37,
			String level38, String level39, String level40, String level41,
			String level42, String level43, String level44, String level45,
			String level46, String level47, String level48, String level49,
			String level50, String level51, String level52, String level53,
			String level54, String level55, String level56, String level57,
			String level58, String level59, String level60, int uid) {
		// Copies each argument straight into its field. The Strings are references, so the object
		// holds whatever the caller passed, null included.
		this.t_id = t_id;
		this.tname = tname;
		this.cost = cost;
		this.level1 = level1;
		this.level2 = level2;
		this.level3 = level3;
		this.level4 = level4;
		this.level5 = level5;
		this.level6 = level6;
		this.level7 = level7;
		this.level8 = level8;
		this.level9 = level9;
		this.level10 = level10;
		this.level11 = level11;
		this.level12 = level12;
		this.level13 = level13;
		this.level14 = level14;
		this.level15 = level15;
		this.level16 = level16;
		this.level17 = level17;
		this.level18 = level18;
		this.level19 = level19;
		this.level20 = level20;
		this.level21 = level21;
		this.level22 = level22;
		this.level23 = level23;
		this.level24 = level24;
		this.level25 = level25;
		this.level26 = level26;
		this.level27 = level27;
		this.level28 = level28;
		this.level29 = level29;
		this.level30 = level30;
		this.level31 = level31;
		this.level32 = level32;
		this.level33 = level33;
		this.level34 = level34;
		this.level35 = level35;
		this.level36 = level36;
		this.level37 = level37;
		this.level38 = level38;
		this.level39 = level39;
		this.level40 = level40;
		this.level41 = level41;
		this.level42 = level42;
		this.level43 = level43;
		this.level44 = level44;
		this.level45 = level45;
		this.level46 = level46;
		this.level47 = level47;
		this.level48 = level48;
		this.level49 = level49;
		this.level50 = level50;
		this.level51 = level51;
		this.level52 = level52;
		this.level53 = level53;
		this.level54 = level54;
		this.level55 = level55;
		this.level56 = level56;
		this.level57 = level57;
		this.level58 = level58;
		this.level59 = level59;
		this.level60 = level60;
		this.uid = uid;
	}

	/**
	 * Returns cost as last stored, which is 0 for an object built with the no-arg constructor.
	 */
	public int getCost() {
		return cost;
	}

	/**
	 * Getters are ordered by name as text, so getLevel10 to getLevel19 follow getLevel1 and
	 * getLevel2 comes after them. Search by name rather than by position.
	 */
	public String getLevel1() {
		return level1;
	}

	public String getLevel10() {
		return level10;
	}

	public String getLevel11() {
		return level11;
	}

	public String getLevel12() {
		return level12;
	}

	public String getLevel13() {
		return level13;
	}

	public String getLevel14() {
		return level14;
	}

	public String getLevel15() {
		return level15;
	}

	public String getLevel16() {
		return level16;
	}

	public String getLevel17() {
		return level17;
	}

	public String getLevel18() {
		return level18;
	}

	public String getLevel19() {
		return level19;
	}

	public String getLevel2() {
		return level2;
	}

	public String getLevel20() {
		return level20;
	}

	public String getLevel21() {
		return level21;
	}

	public String getLevel22() {
		return level22;
	}

	public String getLevel23() {
		return level23;
	}

	public String getLevel24() {
		return level24;
	}

	public String getLevel25() {
		return level25;
	}

	public String getLevel26() {
		return level26;
	}

	public String getLevel27() {
		return level27;
	}

	public String getLevel28() {
		return level28;
	}

	public String getLevel29() {
		return level29;
	}

	public String getLevel3() {
		return level3;
	}

	public String getLevel30() {
		return level30;
	}

	public String getLevel31() {
		return level31;
	}

	public String getLevel32() {
		return level32;
	}

	public String getLevel33() {
		return level33;
	}

	public String getLevel34() {
		return level34;
	}

	public String getLevel35() {
		return level35;
	}

	public String getLevel36() {
		return level36;
	}

	public String getLevel37() {
		return level37;
	}

	public String getLevel38() {
		return level38;
	}

	public String getLevel39() {
		return level39;
	}

	public String getLevel4() {
		return level4;
	}

	public String getLevel40() {
		return level40;
	}

	public String getLevel41() {
		return level41;
	}

	public String getLevel42() {
		return level42;
	}

	public String getLevel43() {
		return level43;
	}

	public String getLevel44() {
		return level44;
	}

	public String getLevel45() {
		return level45;
	}

	public String getLevel46() {
		return level46;
	}

	public String getLevel47() {
		return level47;
	}

	public String getLevel48() {
		return level48;
	}

	public String getLevel49() {
		return level49;
	}

	public String getLevel5() {
		return level5;
	}

	public String getLevel50() {
		return level50;
	}

	public String getLevel51() {
		return level51;
	}

	public String getLevel52() {
		return level52;
	}

	public String getLevel53() {
		return level53;
	}

	public String getLevel54() {
		return level54;
	}

	public String getLevel55() {
		return level55;
	}

	public String getLevel56() {
		return level56;
	}

	public String getLevel57() {
		return level57;
	}

	public String getLevel58() {
		return level58;
	}

	public String getLevel59() {
		return level59;
	}

	public String getLevel6() {
		return level6;
	}

	public String getLevel60() {
		return level60;
	}

	public String getLevel7() {
		return level7;
	}

	public String getLevel8() {
		return level8;
	}

	public String getLevel9() {
		return level9;
	}

	/**
	 * Returns the id as given to the constructor or setT_id; the class never derives it.
	 */
	public int getT_id() {
		return t_id;
	}

	public String getTname() {
		return tname;
	}

	/**
	 * Returns the uid field, which is separate from t_id.
	 */
	public int getUid() {
		return uid;
	}

	/**
	 * Accepts any int, negative included.
	 */
	public void setCost(int cost) {
		this.cost = cost;
	}

	/**
	 * Setters follow the same name-as-text order as the getters. Each level setter stores its
	 * argument unchanged, so a null or empty String is kept and later returned by the matching
	 * getter.
	 */
	public void setLevel1(String level1) {
		this.level1 = level1;
	}

	public void setLevel10(String level10) {
		this.level10 = level10;
	}

	public void setLevel11(String level11) {
		this.level11 = level11;
	}

	public void setLevel12(String level12) {
		this.level12 = level12;
	}

	public void setLevel13(String level13) {
		this.level13 = level13;
	}

	public void setLevel14(String level14) {
		this.level14 = level14;
	}

	public void setLevel15(String level15) {
		this.level15 = level15;
	}

	public void setLevel16(String level16) {
		this.level16 = level16;
	}

	public void setLevel17(String level17) {
		this.level17 = level17;
	}

	public void setLevel18(String level18) {
		this.level18 = level18;
	}

	public void setLevel19(String level19) {
		this.level19 = level19;
	}

	public void setLevel2(String level2) {
		this.level2 = level2;
	}

	public void setLevel20(String level20) {
		this.level20 = level20;
	}

	public void setLevel21(String level21) {
		this.level21 = level21;
	}

	public void setLevel22(String level22) {
		this.level22 = level22;
	}

	public void setLevel23(String level23) {
		this.level23 = level23;
	}

	public void setLevel24(String level24) {
		this.level24 = level24;
	}

	public void setLevel25(String level25) {
		this.level25 = level25;
	}

	public void setLevel26(String level26) {
		this.level26 = level26;
	}

	public void setLevel27(String level27) {
		this.level27 = level27;
	}

	public void setLevel28(String level28) {
		this.level28 = level28;
	}

	public void setLevel29(String level29) {
		this.level29 = level29;
	}

	public void setLevel3(String level3) {
		this.level3 = level3;
	}

	public void setLevel30(String level30) {
		this.level30 = level30;
	}

	public void setLevel31(String level31) {
		this.level31 = level31;
	}

	public void setLevel32(String level32) {
		this.level32 = level32;
	}

	public void setLevel33(String level33) {
		this.level33 = level33;
	}

	public void setLevel34(String level34) {
		this.level34 = level34;
	}

	public void setLevel35(String level35) {
		this.level35 = level35;
	}

	public void setLevel36(String level36) {
		this.level36 = level36;
	}

	public void setLevel37(String level37) {
		this.level37 = level37;
	}

	public void setLevel38(String level38) {
		this.level38 = level38;
	}

	public void setLevel39(String level39) {
		this.level39 = level39;
	}

	public void setLevel4(String level4) {
		this.level4 = level4;
	}

	public void setLevel40(String level40) {
		this.level40 = level40;
	}

	public void setLevel41(String level41) {
		this.level41 = level41;
	}

	public void setLevel42(String level42) {
		this.level42 = level42;
	}

	public void setLevel43(String level43) {
		this.level43 = level43;
	}

	public void setLevel44(String level44) {
		this.level44 = level44;
	}

	public void setLevel45(String level45) {
		this.level45 = level45;
	}

	public void setLevel46(String level46) {
		this.level46 = level46;
	}

	public void setLevel47(String level47) {
		this.level47 = level47;
	}

	public void setLevel48(String level48) {
		this.level48 = level48;
	}

	public void setLevel49(String level49) {
		this.level49 = level49;
	}

	public void setLevel5(String level5) {
		this.level5 = level5;
	}

	public void setLevel50(String level50) {
		this.level50 = level50;
	}

	public void setLevel51(String level51) {
		this.level51 = level51;
	}

	public void setLevel52(String level52) {
		this.level52 = level52;
	}

	public void setLevel53(String level53) {
		this.level53 = level53;
	}

	public void setLevel54(String level54) {
		this.level54 = level54;
	}

	public void setLevel55(String level55) {
		this.level55 = level55;
	}

	public void setLevel56(String level56) {
		this.level56 = level56;
	}

	public void setLevel57(String level57) {
		this.level57 = level57;
	}

	public void setLevel58(String level58) {
		this.level58 = level58;
	}

	public void setLevel59(String level59) {
		this.level59 = level59;
	}

	public void setLevel6(String level6) {
		this.level6 = level6;
	}

	/**
	 * level60 is the highest index; in this ordering setLevel60 sits between setLevel6 and
	 * setLevel7.
	 */
	public void setLevel60(String level60) {
		this.level60 = level60;
	}

	public void setLevel7(String level7) {
		this.level7 = level7;
	}

	public void setLevel8(String level8) {
		this.level8 = level8;
	}

	public void setLevel9(String level9) {
		this.level9 = level9;
	}

	/**
	 * Changes only this object; nothing in the class writes values back to storage.
	 */
	public void setT_id(int t_id) {
		this.t_id = t_id;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	/**
	 * Stores any int; no check is made that a matching user exists.
	 */
	public void setUid(int uid) {
		this.uid = uid;
	}
}
