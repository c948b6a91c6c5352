// Stand-in for Play Billing's PurchasesUpdatedListener: receives the purchases that a billing flow
// (or the store) reports; purchases is null when there are none.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
