/*
 * Carries one challenge card's texts, scoring, timing and flags. The no-arg constructor passes
 * mask 496 = 16 + 32 + 64 + 128 + 256, so every default bit is set. A card Gson builds therefore
 * starts with level 0, is18 false, isStandard and isActive true and author null, and Gson then
 * overwrites only the keys the asset contains. The mask constructor tests each bit on its own, so
 * a caller passing 0 keeps every given value, and passing 64 only forces isStandard to true.
 */
package app.category;

import com.google.gson.annotations.SerializedName;

/**
 * One challenge card of the game. Built from the "colors" asset by Gson (through ChallengeCatalog),
 * from a GameActiveChallenge row of the custom game, or from an own AddedChallenge. The nine slots
 * keep the order of the asset's keys.
 */
public final class Challenge {
   @SerializedName("challenge")
   public String polishText;
   @SerializedName("english")
   public String englishText;
   // 1 puts the card in pool one, any other value in pool two; it is also the card's level label.
   @SerializedName("points")
   public int points;
   // Countdown length in seconds.
   @SerializedName("seconds")
   public int time;
   // 0 solo, 1 any other player, 2 a player of the other sex.
   @SerializedName("person")
   public int level;
   @SerializedName("is18")
   public boolean is18;
   // In the standard "mix" category.
   @SerializedName("mix")
   public boolean isStandard;
   @SerializedName("isActive")
   public boolean isActive;
   @SerializedName("author")
   public String author;

   public Challenge(String polishText, String englishText, int points, int time, int level, boolean is18, boolean isStandard, boolean isActive, String author) {
      this.polishText = polishText;
      this.englishText = englishText;
      this.points = points;
      this.time = time;
      this.level = level;
      this.is18 = is18;
      this.isStandard = isStandard;
      this.isActive = isActive;
      this.author = author;
   }

   // defaults: bit 16 resets level to 0, bit 32 is18 to false, bit 64 isStandard to true, bit 128
   // isActive to true, bit 256 author to null
   public Challenge(String polishText, String englishText, int points, int time, int level, boolean is18, boolean isStandard, boolean isActive, String author, int defaults) {
      // points and time are always taken as given, and bits below 16 change nothing.
      this(polishText, englishText, points, time, (defaults & 16) != 0 ? 0 : level, (defaults & 32) != 0 ? false : is18, (defaults & 64) != 0 ? true : isStandard, (defaults & 128) != 0 ? true : isActive, (defaults & 256) != 0 ? null : author);
   }

   /**
    * For Gson: every key the asset leaves out keeps the default of the mask constructor.
    */
   public Challenge() {
      this(null, null, 0, 0, 0, false, false, false, null, 496);
   }
}
