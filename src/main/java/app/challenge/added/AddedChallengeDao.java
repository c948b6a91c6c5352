package app.challenge.added;

import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import java.util.List;

/**
 * The challenges the players wrote themselves. Deleting goes through the adapter that
 * AddedChallengeDaoImpl exposes.
 */
public interface AddedChallengeDao {
    // Every added challenge, active or not; the game filters on isActive itself.
    List<AddedChallenge> getAll();

    // Saves the challenge, replacing the row with the same id, and returns its row id.
    long insert(AddedChallenge challenge);
}
