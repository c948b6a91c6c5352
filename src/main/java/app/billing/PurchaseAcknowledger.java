/*
 * Receives the Play Billing result of acknowledging one purchase and hands that purchase to the
 * owning repository's disburse method. Any other response code is dropped, with no retry and no
 * report.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public final class PurchaseAcknowledger implements AcknowledgePurchaseResponseListener {

    public final Purchase purchase;
    public final BillingRepository owner;


    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // 0 is the billing library's OK response code.
        if (billingResult.getResponseCode() == 0) {
            BillingRepository billingRepository = this.owner;
            Purchase purchase = this.purchase;
            billingRepository.disburse(purchase);
        }
    }


    public PurchaseAcknowledger(
            Purchase purchase,
            BillingRepository billingRepository) {
        this.purchase = purchase;
        this.owner = billingRepository;
    }
}
