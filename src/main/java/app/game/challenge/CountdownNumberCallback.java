/*
 * YoYo start callback that writes one countdown number into the time view and makes it visible, so
 * the number is in place as TimerTickConsumer's fade-in begins.
 */
package app.game.challenge;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.easing.R;

/**
 * Updates the countdown TextView as each second animates in.
 */
public final class CountdownNumberCallback implements YoYo.AnimatorCallback {
    public final ChallengeFragment fragment;
    public final int number;

    public CountdownNumberCallback(ChallengeFragment fragment, int number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public final void call(Animator animator) {
        // Skips when the fragment has no view, since findViewCached then returns null.
        if (fragment.findViewCached(R.id.time) != null) {
            TextView time = (TextView) fragment.findViewCached(R.id.time);
            time.setText(String.valueOf(number));
            time.setVisibility(View.VISIBLE);
        }
    }
}
