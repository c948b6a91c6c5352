/*
 * Shows or hides MainActivity's banner view from ad load callbacks: a loaded ad reveals the banner
 * and a failed load hides it. Both do nothing while adView is null.
 */
package app.ui.flow.handlers;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.dortato.sevensecond.ui.menu.MainActivity;

public final class BannerAdListener extends AdListener {
    public final MainActivity activity;

    public BannerAdListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Makes the banner visible only when it is currently GONE.
        if (activity.adView != null && activity.adView.getVisibility() == View.GONE) {
            if (activity.adView != null) {
                activity.adView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAdFailedToLoad(int reason) {
        if (activity.adView != null) {
            activity.adView.setVisibility(View.GONE);
        }
    }
}
