/*
 * YoYo callback that sets the fragment's start button to GONE, taking it out of layout rather than
 * only fading it.
 */
package app.game.challenge;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.button.MaterialButton;
import com.dortato.sevensecond.R;

/**
 * Hides the start button.
 */
public final class HideStartButtonCallback implements YoYo.AnimatorCallback {
    public final ChallengeFragment fragment;

    public HideStartButtonCallback(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Animator animator) {
        // Needs a live view: findViewCached returns null without one and the next line then
        // throws.
        MaterialButton startButton = (MaterialButton) fragment.findViewCached(R.id.startButton);
        startButton.setVisibility(View.GONE);
    }
}
