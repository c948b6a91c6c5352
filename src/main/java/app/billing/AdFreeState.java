/*
 * Holds the one row of table eight; BillingDaoImpl writes it with REPLACE on id 1, and
 * EightCallable reads it back.
 */
package app.billing;

/**
 * Row of the single-row table eight: whether the 18+ ("eight") category was bought. Written when the
 * purchase of seven.second.category.eight is acknowledged.
 */
public final class AdFreeState {
    // Always 1: the table holds one row, replaced on every write.
    public int id = 1;
    public boolean adFree;

    public AdFreeState(boolean adFree) {
        this.adFree = adFree;
    }
}
