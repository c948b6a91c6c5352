// Stand-in for Play Billing's SkuDetailsResponseListener: receives the products the store lists for
// a querySkuDetailsAsync call.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
