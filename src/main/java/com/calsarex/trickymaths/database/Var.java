/*
 * Holds three ints (an id, a value and a uid) with plain getters and setters that store any value
 * unchanged.
 */
package com.calsarex.trickymaths.database;

public class Var {

	private int V_id;
	private int val;
	private int u_id;

	public Var() {

	}

	public Var(int v_id, int val, int u_id) {
		super();
		// The field V_id differs from the parameter v_id by case, so no "this." is needed here.
		V_id = v_id;
		this.val = val;
		this.u_id = u_id;
	}

	public int getU_id() {
		return u_id;
	}

	public int getV_id() {
		return V_id;
	}

	public int getVal() {
		return val;
	}

	public void setU_id(int u_id) {
		this.u_id = u_id;
	}

	public void setV_id(int v_id) {
		V_id = v_id;
	}

	public void setVal(int val) {
		this.val = val;
	}
}
