/*
 * Subscriber callback for the round timer: each tick becomes roundSeconds minus the tick value and
 * is shown in the time view, animated through CountdownNumberCallback and HideTimeCallback or
 * written directly when animations are off.
 */
package app.game.challenge;

import android.view.View;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.easing.R;

import io.reactivex.functions.Consumer;

/**
 * Renders each timer tick into the countdown view.
 */
public final class TimerTickConsumer<T> implements Consumer {
    public final ChallengeFragment fragment;

    public TimerTickConsumer(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object tick) {
        long n = ((Number) tick).longValue();
        // With TIME 7, roundSeconds is 8, so tick 1 shows 7 and tick 8 shows 0.
        int secondsLeft = (int) (((long) fragment.roundSeconds) - n);
        if (fragment.findViewCached(R.id.time) != null) {
            // With the system animator scale at 0 the text is set at once, skipping the fades.
            if (fragment.animationsEnabled) {
                YoYo.with(Techniques.FadeInLeft).duration(500).onStart(new CountdownNumberCallback(fragment, secondsLeft)).onEnd(new HideTimeCallback(fragment)).playOn((TextView) fragment.findViewCached(R.id.time));
                return;
            }
            TextView time = (TextView) fragment.findViewCached(R.id.time);
            time.setText(String.valueOf(secondsLeft));
            time.setVisibility(View.VISIBLE);
        }
    }
}
