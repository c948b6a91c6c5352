/*
 * Appends challenges loaded from the database to the activity's addedChallenges list; nothing is
 * cleared first, so delivering the same list twice would add duplicates.
 */
package app.custom.challenges;

import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ChallengeListConsumer implements Consumer<List<AddedChallenge>> {
    public final CustomGameActivity activity;

    public ChallengeListConsumer(CustomGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<AddedChallenge> t) {
        activity.addedChallenges.addAll(t);
    }
}
