/*
 * Gson sets the public challenges field by reflection from the JSON key of the same name. An
 * explicit JSON null under that key replaces the empty default list with null.
 */
package app.game.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.category.Challenge;

/**
 * Root object of the decoded "colors" asset: the list of built-in challenges. Gson fills it through
 * the no-arg constructor, so a catalog without the key keeps the empty list.
 */
public final class ChallengeCatalog {
   @SerializedName("challenges")
   public ArrayList<Challenge> challenges = new ArrayList<>();

   public ChallengeCatalog() {
   }
}
