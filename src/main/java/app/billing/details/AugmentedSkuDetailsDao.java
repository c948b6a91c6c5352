package app.billing.details;

import java.util.List;

import app.billing.model.ProductDetails;

/**
 * Keeps table AugmentedSkuDetails in step with the products the store lists. The lists are read
 * through the LiveData of BillingRepository.
 */
public interface AugmentedSkuDetailsDao {
    /** Replaces the rows of one product type ('inapp' or 'subs') with the products the store listed. */
    void replaceAll(String type, List<ProductDetails> listed);
}
