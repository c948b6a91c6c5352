/*
 * Shows or hides the activity's ad view based on the load result: a failed load hides it, and a
 * successful load makes it visible again if it was hidden. Both callbacks first check that the ad
 * view exists.
 */
package app.ui.flow.handlers;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.dortato.sevensecond.ui.menu.RoundActivity;

public final class RoundAdListener extends AdListener {
    public final RoundActivity activity;

    public RoundAdListener(RoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (activity.adView != null) activity.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        if (activity.adView != null && activity.adView.getVisibility() == View.GONE)
            activity.adView.setVisibility(View.VISIBLE);
    }
}
