/*
 * On each product list update, finds the product whose id matches the premium id, keeps it on the
 * dialog as selectedProduct, saves its price in preferences and shows the price on the buy button.
 * Updates are skipped when the list is null or empty, or when the dialog lacks a context or is not
 * visible.
 */
package app.ui.flow.handlers;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.dortato.sevensecond.R;

import java.util.List;

import app.billing.model.ProductDetails;
import app.locale.PreferencesKt;

public final class PremiumObserver implements Observer<List<ProductDetails>> {
    public final ProSheetDialog fragment;

    public PremiumObserver(ProSheetDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<ProductDetails> t) {
        if (t != null && fragment.getContext() != null && fragment.isVisible() && !t.isEmpty()) {
            for (ProductDetails productDetails : t)
                if ("seven.second.premium".equals(productDetails.productId)) {
                    fragment.selectedProduct = productDetails;
                    String price = productDetails.price;
                    PreferencesKt.putString(fragment.requireContext(), "bhybdhysbyabshysbhaybs", price);
                    // The button is looked up again and checked, since the view may not exist yet;
                    // a null or empty price shows a fixed fallback text.
                    if ((MaterialButton) fragment.findCachedViewById(R.id.premiumBuy) != null)
                        ((MaterialButton) fragment.findCachedViewById(R.id.premiumBuy))
                                .setText(price == null || price.length() == 0 ? "$2,99" : price);
                }
        }
    }

}
