/*
 * Each insert writes one entitlement row, and BillingDaoImpl replaces any earlier row.
 */
package app.billing.data;

import app.billing.AdFreeState;

/**
 * Writes the entitlement rows of LocalBillingDb. The rows are read through the LiveData of
 * BillingRepository.
 */
public interface BillingDao {
    void insert(ConsentState premium);

    void insert(AdFreeState eight);
}
