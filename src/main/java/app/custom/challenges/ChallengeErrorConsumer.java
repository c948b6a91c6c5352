/*
 * Handles a failed challenge insert by clearing the input field and resetting the fragment's
 * submitting flag, so a new submission can start.
 */
package app.custom.challenges;

import android.widget.EditText;

import com.dortato.sevensecond.R;

import io.reactivex.functions.Consumer;

public final class ChallengeErrorConsumer implements Consumer<Throwable> {
    public final CustomAddFragment fragment;

    public ChallengeErrorConsumer(CustomAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable t) {
        ((EditText) fragment.findCachedViewById(R.id.challengeInput)).setText("");
        fragment.submitting = false;
    }

}
