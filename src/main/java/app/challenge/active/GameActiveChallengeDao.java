package app.challenge.active;

import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;

import java.util.List;

/**
 * The built-in challenges the custom game can switch on and off. Inserting and updating go through
 * the adapters that GameActiveChallengeDaoImpl exposes.
 */
public interface GameActiveChallengeDao {
    // The challenges outside the 18+ set, active or not.
    List<GameActiveChallenge> getChallenges();

    // The 18+ challenges, active or not.
    List<GameActiveChallenge> getAdultChallenges();
}
