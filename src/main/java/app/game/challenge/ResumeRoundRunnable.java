/*
 * RxJava Action whose run calls showRoundStart on the held fragment, letting that step be passed
 * where an Action is expected.
 */
package app.game.challenge;

import io.reactivex.functions.Action;

/**
 * Shows the round-start view of the fragment.
 */
public final class ResumeRoundRunnable implements Action {
    public final ChallengeFragment fragment;

    public ResumeRoundRunnable(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.showRoundStart();
    }
}
