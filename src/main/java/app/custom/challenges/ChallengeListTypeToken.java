package app.custom.challenges;

import app.challenge.active.GameChallenges;

/**
 * Concrete subclass so the GameChallenges type argument is kept as its superclass type.
 */
public final class ChallengeListTypeToken extends l.f.e.a0.a<GameChallenges> {
    public ChallengeListTypeToken() {
    }
}
