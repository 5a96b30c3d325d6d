/*
 * Holds one training row as plain fields with getters and setters, and no checks. A row can be
 * filled in two ways: the no-arg constructor followed by setters, or the 14-argument constructor.
 * The -1 locked rule is not enforced here, so any int can be stored in a level. Whoever reads or
 * writes the row must map the columns to these fields in constructor order: id, name, cost, level1
 * to level10, then uid.
 */
package com.calsarex.trickymaths.database;

/**
 * Holds one training row: its id, name, unlock cost, the ten level results and the owning user.
 * A level of -1 is locked, 0 and up is playable.
 */
public class TMTraining {

	/**
	 * The training's own id. It is separate from uid, which names the user the row belongs to.
	 */
	private int t_id;
	private String tname;
	/**
	 * The unlock cost. Nothing here compares it with anything or charges it.
	 */
	private int cost;
	/**
	 * level1 to level10 each hold one level's result. Under the -1 rule, a row where only level1
	 * is 0 and the rest are -1 has just the first level playable.
	 */
	private int level1;
	private int level2;
	private int level3;
	private int level4;
	private int level5;
	private int level6;
	private int level7;
	private int level8;
	private int level9;
	private int level10;
	/**
	 * The owning user's id. It comes last in the full constructor, after the ten levels.
	 */
	private int uid;

	/**
	 * Leaves every int at 0 and tname null. Under the -1 rule that makes all ten levels playable
	 * until the setters change them.
	 */
	public TMTraining() {

	}

	/**
	 * All fourteen arguments are positional, and most are ints. Swapping two levels, or swapping
	 * cost and level1, still compiles.
	 */
	public TMTraining(int t_id, String tname, int cost, int level1, int level2, int level3,
			int level4, int level5, int level6, int level7, int level8, int level9,
			int level10, int uid) {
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
		this.uid = uid;
	}

	public int getT_id() {
		return t_id;
	}

	public void setT_id(int t_id) {
		this.t_id = t_id;
	}

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public int getLevel1() {
		return level1;
	}

	public void setLevel1(int level1) {
		this.level1 = level1;
	}

	public int getLevel2() {
		return level2;
	}

	public void setLevel2(int level2) {
		this.level2 = level2;
	}

	public int getLevel3() {
		return level3;
	}

	public void setLevel3(int level3) {
		this.level3 = level3;
	}

	public int getLevel4() {
		return level4;
	}

	public void setLevel4(int level4) {
		this.level4 = level4;
	}

	public int getLevel5() {
		return level5;
	}

	public void setLevel5(int level5) {
		this.level5 = level5;
	}

	public int getLevel6() {
		return level6;
	}

	public void setLevel6(int level6) {
		this.level6 = level6;
	}

	public int getLevel7() {
		return level7;
	}

	public void setLevel7(int level7) {
		this.level7 = level7;
	}

	public int getLevel8() {
		return level8;
	}

	public void setLevel8(int level8) {
		this.level8 = level8;
	}

	public int getLevel9() {
		return level9;
	}

	public void setLevel9(int level9) {
		this.level9 = level9;
	}

	public int getLevel10() {
		return level10;
	}

	public void setLevel10(int level10) {
		this.level10 = level10;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
