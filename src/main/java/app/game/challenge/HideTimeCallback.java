/*
 * Used as the end callback in TimerTickConsumer: after each number fades in, the time view fades
 * out to the right over 500 ms.
 */
package app.game.challenge;

import android.animation.Animator;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.easing.R;

/**
 * Fades the countdown TextView out to the right.
 */
public final class HideTimeCallback implements YoYo.AnimatorCallback {
    public final ChallengeFragment fragment;

    public HideTimeCallback(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Animator animator) {
        // No fade when the fragment has no view, e.g. after onDestroyView.
        if (fragment.findViewCached(R.id.time) != null) {
            YoYo.with(Techniques.FadeOutRight).duration(500).playOn((TextView) fragment.findViewCached(R.id.time));
        }
    }
}
