/*
 * Supplies Gson with the full GameChallenges type so JSON text can be parsed straight into it.
 */
package app.custom.challenges;

import app.challenge.active.GameChallenges;
import com.google.gson.reflect.TypeToken;

public final class ChallengeListTypeToken extends TypeToken<GameChallenges> {
    public ChallengeListTypeToken() {
    }
}
