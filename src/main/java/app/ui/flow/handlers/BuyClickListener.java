/*
 * Starts a purchase from the buy button after two checks. Without a network it shows a short
 * no-internet snackbar and stops. With no product details it shows a longer error snackbar.
 * Otherwise it passes the activity and the product to the billing view model's purchase call.
 */
package app.ui.flow.handlers;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.menu.OpenActivity;

import app.billing.model.ProductDetails;

public final class BuyClickListener implements View.OnClickListener {
    public final OpenActivity activity;

    public BuyClickListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Returns early, so no purchase is attempted offline.
        if (!activity.isNetworkAvailable()) {
            Snackbar snackbar = Snackbar.make((RelativeLayout) activity.findCachedViewById(R.id.relativeLayout),
                    activity.getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
            snackbar.setBackgroundTint(ContextCompat.getColor(activity, R.color.yellow_pro));
            snackbar.setTextColor(ContextCompat.getColor(activity, R.color.white));
            snackbar.show();
            return;
        }
        ProductDetails billingHelper = activity.billingHelper;
        // A null here means no product details are on hand, so the click only reports an error.
        if (billingHelper == null) {
            Snackbar snackbar = Snackbar.make((RelativeLayout) activity.findCachedViewById(R.id.relativeLayout),
                    activity.getString(R.string.pro_error), Snackbar.LENGTH_LONG);
            snackbar.setBackgroundTint(ContextCompat.getColor(activity, R.color.yellow_pro));
            snackbar.setTextColor(ContextCompat.getColor(activity, R.color.white));
            snackbar.show();
        } else activity.billingViewModel.purchase(activity, billingHelper);
    }

}
