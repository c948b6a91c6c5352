/*
 * Handles the taps on a challenge card's buttons, choosing by mode what to do with the
 * ChallengeFragment it was built with. Start begins a countdown of one tick a second and keeps it
 * in the fragment's timerSubscription. Stop, and each judged drawing, clears that same
 * subscription, so later ticks and the completion steps never run. The no buttons fade the
 * question layout and then call advanceRound, and the yes buttons hand over to the fragment's
 * awardAndFadeOut. The drawing variants first end the countdown and hide drawingAccept, then fall
 * through to the plain case.
 */
package unnamed;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.divyanshu.draw.activity.DrawingActivity;
import com.dortato.sevensecond.R;

import java.util.concurrent.TimeUnit;

import app.game.challenge.ChallengeFragment;
import app.game.challenge.ErrorConsumer;
import app.game.challenge.HideStartButtonCallback;
import app.game.challenge.ResumeRoundRunnable;
import app.game.challenge.ShowStopButtonRunnable;
import app.game.challenge.TimerTickConsumer;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

/**
 * The buttons of a ChallengeFragment card: 0 start, 1 stop, 2 no, 3 no under a drawing, 4 yes,
 * 5 yes under a drawing. Building one with any other mode makes onClick throw
 * NullPointerException.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Picks the switch case in onClick; it is set once in the constructor and never changes.
     */
    public final int mode;
    /**
     * Held as Object and cast on every click, so anything but a ChallengeFragment fails with
     * ClassCastException at the first tap.
     */
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        final ChallengeFragment challengeFragment = (ChallengeFragment) this.fragment;
        switch (this.mode) {
            case 0: {
                // A countdown already runs while the start button fades out, so a second tap is
                // ignored.
                if (challengeFragment.timerSubscription.size() > 0) {
                    // A finished countdown stays counted in timerSubscription until that is
                    // cleared, so start does nothing until stop or a drawing judgment has cleared
                    // it.
                    return;
                }
                // The start button fades over 500 ms, and HideStartButtonCallback runs when that
                // fade ends.
                YoYo.with(Techniques.FadeOut).duration(500).onEnd(new HideStartButtonCallback(challengeFragment)).playOn(challengeFragment.findViewCached(R.id.startButton));
                // The stop button takes the start button's place once that has faded out.
                new Handler(Looper.getMainLooper()).postDelayed(new ShowStopButtonRunnable(challengeFragment), 500);
                // Tick 0 comes at once, so roundSeconds 8 shows 8 down to 1, one number a second.
                // One second after the last number the countdown ends: the stop button goes and
                // the accept layout follows.
                challengeFragment.timerSubscription.add(Observable.intervalRange(0, challengeFragment.roundSeconds, 0, 1, TimeUnit.SECONDS)
                        .concatWith(Completable.timer(1, TimeUnit.SECONDS))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(new Action() {
                            // Because of observeOn, this runs on the main thread after the ticks
                            // and the 1 s pause, and before the subscriber's ResumeRoundRunnable,
                            // so the stop button is already gone when the accept layout comes.
                            @Override
                            public final void run() {
                                challengeFragment.findViewCached(R.id.stopButton).setVisibility(View.GONE);
                            }
                        })
                        .subscribe(new TimerTickConsumer<>(challengeFragment), ErrorConsumer.INSTANCE, new ResumeRoundRunnable(challengeFragment)));
                // A drawing challenge opens the drawing pad while the countdown runs; its result
                // (request 57) comes back to ChallengeFragment.onActivityResult.
                Bundle args = challengeFragment.getArguments();
                // Missing arguments count as a plain challenge, so no drawing pad opens.
                if (args != null && args.getBoolean("DRAWING")) {
                    challengeFragment.startActivityForResult(new Intent(challengeFragment.getBaseActivity(), DrawingActivity.class), 57);
                }
                return;
            }
            case 1:
                // The countdown is cut short: no more ticks, and the accept layout comes at once.
                challengeFragment.timerSubscription.clear();
                // Clearing disposes the countdown, so neither the doOnComplete step nor
                // ResumeRoundRunnable will run; that is why the button is hidden and the round
                // shown here by hand.
                challengeFragment.findViewCached(R.id.stopButton).setVisibility(View.GONE);
                challengeFragment.showRoundStart();
                return;
            case 3:
                // A judged drawing ends its countdown, and its own yes/no layout goes.
                challengeFragment.timerSubscription.clear();
                challengeFragment.findViewCached(R.id.drawingAccept).setVisibility(View.GONE);
                // Then as 2.
            case 2:
                // No points: the card fades out and the next player follows. isAnimating blocks a
                // second tap, as in awardAndFadeOut; advanceRound clears it.
                if (!challengeFragment.isAnimating) {
                    // Set before the animation starts, so a tap during the 500 ms fade finds it
                    // true and does nothing.
                    challengeFragment.isAnimating = true;
                    YoYo.with(Techniques.FadeOut).duration(500).onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public final void call(Animator animator) {
                            // Called only from the end of the fade, so the next player's card is
                            // set up after the old one is invisible.
                            challengeFragment.advanceRound();
                        }
                    }).playOn(challengeFragment.findViewCached(R.id.questionLayout));
                }
                return;
            case 5:
                // As 3, then as 4.
                challengeFragment.timerSubscription.clear();
                challengeFragment.findViewCached(R.id.drawingAccept).setVisibility(View.GONE);
            case 4:
                // The challenge points go to the current player.
                ChallengeFragment.awardAndFadeOut(challengeFragment);
                return;
            default:
                throw null;
        }
    }

    /**
     * Both values are stored unchecked; a bad mode or fragment shows up only when onClick runs.
     */
    public ButtonClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
