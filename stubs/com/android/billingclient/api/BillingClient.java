// Stand-in for Google Play Billing's BillingClient (its library is not on Maven Central): there is
// no store, so every purchase is answered BILLING_UNAVAILABLE and nothing is bought. Only a test's
// own call of setPaid makes the next purchase of that product come back paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BillingClient {

    public @interface BillingResponse {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    private final PurchasesUpdatedListener listener;
    private final Set<String> paid = new HashSet<>();

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is unused here, unlike the real builder.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the next purchase of sku is answered paid. */
    public void setPaid(String sku) {
        paid.add(sku);
    }

    /**
     * No connection is needed here; the real client must first be connected with startConnection
     * and otherwise answers SERVICE_DISCONNECTED.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (paid.remove(params.getSku())) {
            listener.onPurchasesUpdated(BillingResponse.OK,
                    Collections.singletonList(new Purchase(params.getSku())));
            return BillingResponse.OK;
        }
        listener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null);
        return BillingResponse.BILLING_UNAVAILABLE;
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
