/*
 * Fills OpenActivity's purchase buttons from a list of ProductDetails. For each of two known
 * product ids it stores the price string in a preference and shows it as the matching button's
 * text. The details for the category product are also kept in activity.billingHelper. A null or
 * empty list, or a missing premiumBuy view, skips the whole update, and ids other than these two
 * are ignored.
 */
package app.ui.flow.handlers;

import androidx.lifecycle.Observer;

import android.widget.Button;

import com.google.android.material.button.MaterialButton;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.menu.OpenActivity;

import java.util.List;

import app.billing.model.ProductDetails;
import app.locale.PreferencesKt;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryListObserver<T> implements Observer {
    public final OpenActivity activity;

    public CategoryListObserver(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        List t = (List) o;
        if (t != null && !t.isEmpty() && (MaterialButton) activity.getCachedView(R.id.premiumBuy) != null) {
            // The list cast is unchecked, so any element that is not a ProductDetails throws
            // ClassCastException during iteration.
            for (ProductDetails details : (List<ProductDetails>) t) {
                if (Intrinsics.areEqual(details.productId, "seven.second.category.eight")) {
                    activity.billingHelper = details;
                    String price = details.price;
                    PreferencesKt.putString(activity,
                            "mkcdismxcsmisimssmidsd", price);
                    Button categoryBuy = (MaterialButton) activity.getCachedView(R.id.categoryBuy);
                    Intrinsics.checkNotNullExpressionValue(categoryBuy, "categoryBuy");
                    // If the same id appears more than once, the later entry's price overwrites
                    // both the preference and the button text.
                    categoryBuy.setText(price);
                } else if (Intrinsics.areEqual(details.productId,
                        "seven.second.premium")) {
                    String price = details.price;
                    PreferencesKt.putString(activity,
                            "bhybdhysbyabshysbhaybs", price);
                    Button premiumBuy = (MaterialButton) activity.getCachedView(R.id.premiumBuy);
                    Intrinsics.checkNotNullExpressionValue(premiumBuy, "premiumBuy");
                    premiumBuy.setText(price);
                }
            }
        }
    }
}
