// Stand-in for Google Play Billing's BillingFlowParams: names the product a purchase is for.
package com.android.billingclient.api;

public class BillingFlowParams {

    private String sku;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public static final class Builder {

        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
