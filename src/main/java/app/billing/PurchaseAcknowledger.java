package app.billing;

import com.android.billingclient.api.Purchase;

import t.a.b0_2;

import app.billing.data.util.CollectionUtils;

public final class PurchaseAcknowledger implements l.c.a.a.b {

    public final Purchase purchase;
    public final BillingRepository owner;


    @Override
    public final void a(l.c.a.a.g billingResult) {
        // Acknowledgement starts only on response code 0, the billing library's OK code. Any other
        // code leaves the purchase alone.
        if (billingResult.a == 0) {
            BillingRepository billingRepository = this.owner;
            Purchase purchase = this.purchase;
            // Each OK result launches its own coroutine in a new scope.
            CollectionUtils.launch(CollectionUtils.createScope(CollectionUtils.createJob(null, 1, null).plus(b0_2.b_3)), null, null, new AcknowledgePurchaseCoroutine(billingRepository, purchase, null), 3, null);
        }
    }


    public PurchaseAcknowledger(
            Purchase purchase,
            BillingRepository billingRepository) {
        this.purchase = purchase;
        this.owner = billingRepository;
    }
}
