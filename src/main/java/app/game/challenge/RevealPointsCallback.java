/*
 * End callback of the question fade in awardAndFadeOut. It sets questionLayout to GONE, fades the
 * points label in (visible from the fade's start), pulses it once if the fragment is visible, and
 * then posts advanceRound on the main thread 2500 ms after the fade-in ends.
 */
package app.game.challenge;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dortato.sevensecond.R;

/**
 * Hides the question layout, reveals the added points and then advances the round.
 */
public final class RevealPointsCallback implements YoYo.AnimatorCallback {
    public final ChallengeFragment fragment;

    public RevealPointsCallback(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Animator animator) {
        RelativeLayout questionLayout = (RelativeLayout) fragment.findViewCached(R.id.questionLayout);
        // GONE takes the already transparent question out of layout.
        questionLayout.setVisibility(View.GONE);
        YoYo.with(Techniques.FadeIn).duration(500).onStart(new YoYo.AnimatorCallback() {
            @Override
            public final void call(Animator animator) {
                TextView addPoints = (TextView) fragment.findViewCached(R.id.addPoints);
                addPoints.setVisibility(View.VISIBLE);
            }
        }).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public final void call(Animator animator) {
                // Only a visible fragment pulses. The delayed advance is posted either way.
                if (fragment.isVisible()) {
                    YoYo.with(Techniques.Pulse).duration(1000).playOn((TextView) fragment.findViewCached(R.id.addPoints));
                }
                // The delay starts when the 500 ms fade-in ends, so the points stay on screen
                // about 2.5 s; advanceRound runs even if the fragment has left the screen, and
                // copes with a null activity.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        fragment.advanceRound();
                    }
                }, 2500);
            }
        }).playOn((TextView) fragment.findViewCached(R.id.addPoints));
    }
}
