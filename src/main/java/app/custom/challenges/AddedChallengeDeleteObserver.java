/*
 * Runs on the main thread after a delete has finished and brings the screen in line with it: the
 * counters and the screen's list lose the challenge, the count label is refreshed, and the
 * empty-list text is shown or hidden.
 */
package app.custom.challenges;

import android.view.View;
import android.widget.TextView;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import io.reactivex.functions.Consumer;

public final class AddedChallengeDeleteObserver<T> implements Consumer<Boolean> {
    public AddedChallengeDeleteObserver(AddedChallengeDeleteHandler owner, AddedChallenge challenge) {
        this.owner = owner;
        this.challenge = challenge;
    }

    @Override
    public void accept(Boolean b) {
        Boolean isActive = challenge.isActive;
        // Only an active challenge was counted in challengeCount, so only then is that counter
        // lowered; maxChallenges falls on every deletion.
        if (isActive) {
            owner.fragment.getCustomActivity().challengeCount--;
        }
        owner.fragment.getCustomActivity().maxChallenges--;
        // Also out of the screen's own list, which the checkbox recount reads.
        owner.fragment.getCustomActivity().addedChallenges.remove(challenge);
        owner.fragment.getCustomActivity().updateChallengeCount();
        TextView emptyList = (TextView) owner.fragment.findChildView(R.id.emptyList);
        ChallengeAdapter adapter = owner.fragment.adapter;
        Integer itemCount;
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        } else {
            itemCount = null;
        }

        // When the adapter reports 0 items, for example after the last one is deleted, the
        // empty-list text becomes visible; any positive count hides it.
        emptyList.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
    }

    public final AddedChallengeDeleteHandler owner;
    public final AddedChallenge challenge;
}
