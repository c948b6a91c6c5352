// Stand-in for Play Billing's BillingFlowParams: the product (the SkuDetails the store listed) that
// launchBillingFlow offers.
package com.android.billingclient.api;

public final class BillingFlowParams {
    private SkuDetails skuDetails;

    // Read by the stand-in client only.
    SkuDetails skuDetails() {
        return skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be set");
            }
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetails;
            return params;
        }
    }
}
