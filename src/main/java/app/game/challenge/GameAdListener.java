/*
 * Hides the game activity's ad container when an ad fails to load and shows it again when one
 * loads. A null container is left alone.
 */
package app.game.challenge;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

import com.dortato.sevensecond.ui.game.GameActivity;

public final class GameAdListener extends AdListener {
    public final GameActivity activity;

    public GameAdListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        ViewGroup viewGroup = this.activity.adView;
        if (viewGroup != null) {
            // GONE, not INVISIBLE, so the layout closes the ad's space too.
            viewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        ViewGroup viewGroup = this.activity.adView;
        // Only a container hidden by an earlier failure is shown again; a visible or INVISIBLE
        // container is left as it is.
        if (viewGroup == null || viewGroup.getVisibility() != View.GONE) {
            return;
        }
        viewGroup = this.activity.adView;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }
    }
}
