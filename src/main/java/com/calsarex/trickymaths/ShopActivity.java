/*
 * Sells coin packs and the ad remover through the Play Billing client. onCreate opens TMDatabase
 * and builds a BillingClient that reports back to onPurchasesUpdated. buy maps the tapped button
 * to its SKU and launches the flow. Each purchase that comes back either adds coins to user 1 or
 * writes var 1 to 0, and showCoins then refreshes the balance and the ad-remover button. The
 * database is closed in onDestroy.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;
import com.calsarex.trickymaths.database.Var;

import java.util.Arrays;
import java.util.List;

/**
 * The shop: the user's coins and the products of Values. Only a paid purchase grants anything: a
 * coin pack adds its coins, the ad remover sets var 1 off, which every screen reads before it
 * shows an ad.
 */
public class ShopActivity extends Activity implements PurchasesUpdatedListener {

	private TMDatabase db;
	/**
	 * Fixed at 1; every coin and var read or write here uses this one user.
	 */
	private int uid = 1;
	BillingClient billingClient;

	// The products, each at the index of its buy button and of the coins it adds.
	private final List<String> skus = Arrays.asList(Values.SKU_2000, Values.SKU_5000,
			Values.SKU_10000, Values.SKU_20000, Values.SKU_remove_ads);
	private final int[] buttons = {R.id.buy_2000, R.id.buy_5000, R.id.buy_10000, R.id.buy_20000,
			R.id.buy_remove_ads};
	/**
	 * The remove-ads entry is 0, and onPurchasesUpdated takes its own branch for that SKU, so this
	 * 0 is never added.
	 */
	private final int[] coins = {2000, 5000, 10000, 20000, 0};

	private void showCoins() {
		((TextView) findViewById(R.id.coinTV)).setText(getString(R.string.coins) + ": " + db.getUser(uid).getCoins());
		// The ad remover can be bought only while var 1 equals Values.ShowAds; any other value
		// disables the button.
		findViewById(R.id.buy_remove_ads).setEnabled(db.getVar(1, uid).getVal() == Values.ShowAds);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		db = new TMDatabase(this);
		// Registering this activity as listener routes every purchase result to
		// onPurchasesUpdated.
		billingClient = BillingClient.newBuilder(this).setListener(this).build();
		showCoins();
	}

	public void buy(View v) {
		// The tapped view's id is matched against buttons, and that index picks the SKU:
		// R.id.buy_5000 is index 1, so SKU_5000 is launched.
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] == v.getId()) {
				billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSku(skus.get(i)).build());
			}
		}
	}

	@Override
	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
		// A response other than OK, or no purchase list, shows the not-bought toast and grants
		// nothing.
		if (responseCode != BillingClient.BillingResponse.OK || purchases == null) {
			Toast.makeText(this, getString(R.string.not_bought), Toast.LENGTH_SHORT).show();
			return;
		}
		for (Purchase purchase : purchases) {
			if (purchase.getSku().equals(Values.SKU_remove_ads)) {
				db.updateVar(new Var(1, 0, uid));
			} else {
				Users user = db.getUser(uid);
				// The coins come from the SKU's index: SKU_10000 is index 2 and adds 10000 to the
				// stored balance.
				user.setCoins(user.getCoins() + coins[skus.indexOf(purchase.getSku())]);
				db.updateUsers(user);
			}
		}
		// Refreshes only after the whole list, so the balance shown includes every purchase in it.
		showCoins();
	}

	@Override
	protected void onDestroy() {
		// The database is closed before the base class's onDestroy runs.
		db.close();
		super.onDestroy();
	}
}
