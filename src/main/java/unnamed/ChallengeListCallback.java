package unnamed;

import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;
import com.dortato.sevensecond.ui.game.GameActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

import app.category.Challenge;

/**
 * Priorities 0 and 1 run the same code. Each GameActiveChallenge is copied field by field into a
 * Challenge and added to the GameActivity. Afterwards loadChallenges runs once with the notify
 * flag.
 */
public final class ChallengeListCallback<T> implements Consumer {
    public final int priority;
    public final Object activity;
    public final boolean notify;

    public ChallengeListCallback(int i, Object obj, boolean z) {
        this.priority = i;
        this.activity = obj;
        this.notify = z;
    }

    @Override
    public final void accept(Object o) {
        switch (this.priority) {
            case 0:
                for (GameActiveChallenge challenge : (List<GameActiveChallenge>) o) {
                    boolean mix = challenge.mix;
                    boolean is18 = challenge.is18;
                    boolean isActive = challenge.isActive;
                    int person = challenge.person;
                    String text = challenge.challenge;
                    String english = challenge.english;
                    int points = challenge.points;
                    int seconds = challenge.seconds;
                    Challenge item = new Challenge(text, english, points, seconds, person, is18, mix, isActive, null, 256);
                    GameActivity gameActivity = (GameActivity) this.activity;
                    int mode = GameActivity.DEFAULT_MODE;
                    gameActivity.addChallenge(item);
                }
                // This runs after every item is added, so it sees the full set. An empty list
                // still triggers it.
                GameActivity.loadChallenges((GameActivity) this.activity, this.notify);
                return;
            case 1:
                for (GameActiveChallenge challenge : (List<GameActiveChallenge>) o) {
                    boolean mix = challenge.mix;
                    boolean is18 = challenge.is18;
                    boolean isActive = challenge.isActive;
                    int person = challenge.person;
                    String text = challenge.challenge;
                    String english = challenge.english;
                    int points = challenge.points;
                    int seconds = challenge.seconds;
                    Challenge item = new Challenge(text, english, points, seconds, person, is18, mix, isActive, null, 256);
                    GameActivity gameActivity = (GameActivity) this.activity;
                    int mode = GameActivity.DEFAULT_MODE;
                    gameActivity.addChallenge(item);
                }
                GameActivity.loadChallenges((GameActivity) this.activity, this.notify);
                return;
            default:
                throw null;
        }
    }
}
