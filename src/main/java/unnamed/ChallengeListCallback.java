/*
 * Feeds stored challenges from an RxJava source into a GameActivity. The value passed to accept()
 * must be a List of GameActiveChallenge, or the cast fails. The target activity and the flag are
 * fixed at construction.
 */
package unnamed;

import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;
import com.dortato.sevensecond.ui.game.GameActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

import app.category.Challenge;

/**
 * Modes 0 and 1 run the same code. Each GameActiveChallenge is copied field by field into a
 * Challenge and added to the GameActivity. Afterwards loadChallenges runs once with the notify
 * flag.
 */
public final class ChallengeListCallback<T> implements Consumer {
    public final int mode;
    public final GameActivity activity;
    /**
     * Passed unchanged to GameActivity.loadChallenges after all items have been added.
     */
    public final boolean notify;

    public ChallengeListCallback(int mode, GameActivity activity, boolean notify) {
        this.mode = mode;
        this.activity = activity;
        this.notify = notify;
    }

    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            case 0:
                for (GameActiveChallenge challenge : (List<GameActiveChallenge>) o) {
                    // The first eight constructor arguments copy the row's fields in order, and
                    // the trailing null and 256 are passed as given.
                    Challenge item = new Challenge(challenge.challenge, challenge.english, challenge.points, challenge.seconds, challenge.person, challenge.is18, challenge.mix, challenge.isActive, null, 256);
                    this.activity.addChallenge(item);
                }
                // Runs once after the loop, even for an empty list, so the load step sees every
                // challenge added above.
                GameActivity.loadChallenges(this.activity, this.notify);
                return;
            case 1:
                for (GameActiveChallenge challenge : (List<GameActiveChallenge>) o) {
                    Challenge item = new Challenge(challenge.challenge, challenge.english, challenge.points, challenge.seconds, challenge.person, challenge.is18, challenge.mix, challenge.isActive, null, 256);
                    this.activity.addChallenge(item);
                }
                GameActivity.loadChallenges(this.activity, this.notify);
                return;
            default:
                // Any mode other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
