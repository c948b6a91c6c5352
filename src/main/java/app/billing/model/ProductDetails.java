/*
 * A plain row holder, filled in the store callback for replaceAll and built again by readAll. Only
 * productId must be non-null when stored; the other fields may be null.
 */
package app.billing.model;

/**
 * Row of table AugmentedSkuDetails: one product as the store listed it. productId is the SKU,
 * type is 'inapp' or 'subs', price is the store's formatted price.
 */
public final class ProductDetails {
    public String productId;
    public String type;
    public String price;
    public String title;
    public String description;

    public ProductDetails(String productId, String type, String price, String title, String description) {
        this.productId = productId;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
    }
}
