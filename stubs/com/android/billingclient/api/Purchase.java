// Stand-in for Google Play Billing's Purchase: a paid product, which only a test can bring about.
package com.android.billingclient.api;

public class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
