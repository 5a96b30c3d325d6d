/*
 * Holds one user's id, name, coins, xp and password in memory, with one getter and one setter each
 * and no checks on any value.
 */
package com.calsarex.trickymaths.database;

public class Users {

	/**
	 * The fields have no access modifier, so other classes in this package can read and change
	 * them without the setters.
	 */
	int u_id;
	String uname;
	int coins;
	int xp;
	String password;

	public Users() {
		
	}
	
	public Users(int u_id, String uname, int coins, int xp, String password) {
		super();
		this.u_id = u_id;
		this.uname = uname;
		this.coins = coins;
		this.xp = xp;
		this.password = password;
	}

	public int getCoins() {
		return coins;
	}

	public String getPassword() {
		return password;
	}

	public int getU_id() {
		return u_id;
	}

	public String getUname() {
		return uname;
	}

	public int getXp() {
		return xp;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setU_id(int u_id) {
		this.u_id = u_id;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setXp(int xp) {
		this.xp = xp;
	}

}
