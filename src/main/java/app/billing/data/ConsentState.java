/*
 * Holds the one row of table premium; BillingDaoImpl replaces it on id 1, and PremiumCallable
 * reads it back.
 */
package app.billing.data;

/**
 * Row of the single-row table premium: whether premium was bought. Written when the purchase of
 * seven.second.premium is acknowledged.
 */
public final class ConsentState {
    // Always 1: the table holds one row, replaced on every write.
    public int id = 1;
    public boolean granted;

    public ConsentState(boolean granted) {
        this.granted = granted;
    }
}
