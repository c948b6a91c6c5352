package app.custom.challenges;

import android.widget.TextView;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import io.reactivex.functions.Consumer;

/**
 * After a delete, takes the challenge out of the counters and refreshes the count label and the
 * empty-list label.
 */
public final class AddedChallengeDeleteObserver<T> implements Consumer<Boolean> {
    public AddedChallengeDeleteObserver(AddedChallengeDeleteHandler owner, AddedChallenge challenge) {
        this.owner = owner;
        this.challenge = challenge;
    }

    @Override
    public void accept(Boolean b) {
        Boolean isActive = challenge.isActive;
        // Only an active challenge was counted in challengeCount, so only then does that count
        // drop. maxChallenges always drops by one.
        if (isActive) {
            owner.activity.getCustomActivity().challengeCount--;
        }
        owner.activity.getCustomActivity().maxChallenges--;
        // Also out of the activity's list, which the checkbox recount reads.
        owner.activity.getCustomActivity().addedChallenges.remove(challenge);
        owner.activity.getCustomActivity().updateChallengeCount();
        TextView emptyList = (TextView) owner.activity.findChildView(R.id.emptyList);
        ChallengeAdapter adapter = owner.activity.adapter;
        Integer itemCount;
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        } else {
            itemCount = null;
        }

        // The label's visibility follows the adapter's current item count.
        emptyList.setVisibility(itemCount > 0 ? 8 : 0);
    }

    public final AddedChallengeDeleteHandler owner;
    public final AddedChallenge challenge;
}
