/*
 * Runs after a successful database insert, receiving the new row id and storing it on the
 * challenge. It then appends the challenge to the adapter's list and the activity's list. It
 * raises both the challenge count and the maximum by one, refreshes the count display, toggles the
 * empty-list message and clears the input before releasing the submitting flag.
 */
package app.custom.challenges;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import io.reactivex.functions.Consumer;

public final class ChallengeInsertedConsumer implements Consumer<Long> {
    public final CustomAddFragment fragment;
    public final AddedChallenge challenge;

    public ChallengeInsertedConsumer(CustomAddFragment fragment, AddedChallenge challenge) {
        this.fragment = fragment;
        this.challenge = challenge;
    }

    @Override
    public void accept(Long t) {
        // Keeps the id generated by the insert on the in-memory object, so it matches the saved
        // row.
        challenge.id = t;
        ChallengeAdapter adapter = fragment.adapter;
        if (adapter != null) {
            // Append the new challenge at the end of the list
            synchronized (adapter) {
                int size = adapter.challenges.size();
                adapter.challenges.add(size, challenge);
                adapter.notifyItemRangeInserted(size, 1);
            }
        }
        // The tab's list is a copy, so the activity's list, which the checkbox recount reads, gets
        // the challenge too.
        fragment.getCustomActivity().addedChallenges.add(challenge);
        fragment.getCustomActivity().challengeCount++;
        fragment.getCustomActivity().maxChallenges++;
        fragment.getCustomActivity().updateChallengeCount();
        ((TextView) fragment.findCachedViewById(R.id.emptyList))
                .setVisibility(fragment.adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        ((EditText) fragment.findCachedViewById(R.id.challengeInput)).setText("");

        // Cleared only after every update above has run, so the fragment accepts the next
        // submission.
        fragment.submitting = false;
    }
}
