/*
 * Carries the asset's challenges already typed as GameActiveChallenge rows, so the list can be
 * handed to the table's insertion adapter without conversion.
 */
package app.challenge.active;

import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Root object of the decoded "colors" asset as the custom game reads it: the built-in challenges as
 * rows of the gameActiveChallenge table. Gson fills it through the no-arg constructor, so an asset
 * without the key keeps the empty list.
 */
public final class GameChallenges {
   @SerializedName("challenges")
   public List<GameActiveChallenge> challenges = new ArrayList<>();

   public GameChallenges() {
   }
}
