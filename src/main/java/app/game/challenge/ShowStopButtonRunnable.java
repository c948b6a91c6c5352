/*
 * Runnable that sets the fragment's stop button to VISIBLE, looking it up through findViewCached
 * on each run.
 */
package app.game.challenge;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.dortato.sevensecond.R;

/**
 * Shows the stop button.
 */
public final class ShowStopButtonRunnable implements Runnable {
    public final ChallengeFragment fragment;

    public ShowStopButtonRunnable(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Must run while the fragment has a view, or findViewCached returns null.
        MaterialButton stopButton = (MaterialButton) fragment.findViewCached(R.id.stopButton);
        stopButton.setVisibility(View.VISIBLE);
    }
}
