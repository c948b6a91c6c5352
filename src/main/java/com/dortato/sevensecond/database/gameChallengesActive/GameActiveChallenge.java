/*
 * Holds one active game challenge: its text and English text, three int values named points,
 * seconds and person, and three flags. Gson's SerializedName annotations fix the JSON keys, so
 * renaming a Java field keeps the JSON format, while changing an annotation value stops existing
 * JSON from mapping onto that field. writeToParcel and the nested Creator carry all eight fields
 * through an Android Parcel in one fixed order, and equals, hashCode and toString cover the same
 * eight fields.
 */
package com.dortato.sevensecond.database.gameChallengesActive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GameActiveChallenge implements Parcelable {
   @SerializedName("challenge")
   public String challenge;
   @SerializedName("english")
   public String english;
   @SerializedName("points")
   public int points;
   @SerializedName("seconds")
   public int seconds;
   @SerializedName("person")
   public int person;
   @SerializedName("is18")
   public boolean is18;
   @SerializedName("mix")
   public boolean mix;
   @SerializedName("isActive")
   public boolean isActive;
   /**
    * Android finds the creator by the field name CREATOR, so the name must not change.
    */
   public static final Parcelable.Creator CREATOR = new Creator();

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeString(this.challenge);
      parcel.writeString(this.english);
      parcel.writeInt(this.points);
      parcel.writeInt(this.seconds);
      parcel.writeInt(this.person);
      // The three flags are written as 1 or 0 ints, and the reader treats any nonzero int as true.
      parcel.writeInt(this.is18 ? 1 : 0);
      parcel.writeInt(this.mix ? 1 : 0);
      parcel.writeInt(this.isActive ? 1 : 0);
   }

   public GameActiveChallenge(String challenge, String english, int points, int seconds, int person, boolean is18, boolean mix, boolean isActive) {
      super();
      // The constructor throws on a null challenge or english, so every instance built through it
      // carries both strings.
      Intrinsics.checkNotNullParameter(challenge, "challenge");
      Intrinsics.checkNotNullParameter(english, "english");
      this.challenge = challenge;
      this.english = english;
      this.points = points;
      this.seconds = seconds;
      this.person = person;
      this.is18 = is18;
      this.mix = mix;
      this.isActive = isActive;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof GameActiveChallenge) {
            GameActiveChallenge that = (GameActiveChallenge)other;
            if (Intrinsics.areEqual(this.challenge, that.challenge) && Intrinsics.areEqual(this.english, that.english) && this.points == that.points && this.seconds == that.seconds && this.person == that.person && this.is18 == that.is18 && this.mix == that.mix && this.isActive == that.isActive) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String text = this.challenge;
      int result = (text != null ? text.hashCode() : 0) * 31;
      text = this.english;
      // Fields are folded in declaration order, each step multiplying by 31; with both strings
      // null, points 1 and everything else 0 or false, points is multiplied by 31 five times in
      // all, giving 28629151. Larger values overflow int and wrap, which a hash tolerates.
      int partial = ((((result + (text != null ? text.hashCode() : 0)) * 31 + this.points) * 31 + this.seconds) * 31 + this.person) * 31;
      int is18Hash = this.is18 ? 1 : 0;
      partial = (partial + (is18Hash != 0 ? 1 : is18Hash)) * 31;
      int mixHash = this.mix ? 1 : 0;
      partial = (partial + (mixHash != 0 ? 1 : mixHash)) * 31;
      int activeHash = this.isActive ? 1 : 0;
      return partial + (activeHash == 0 ? activeHash : 1);
   }

   @Override
   public String toString() {
      return "GameActiveChallenge(challenge=" + this.challenge + ", english=" + this.english + ", points=" + this.points + ", seconds=" + this.seconds + ", person=" + this.person + ", is18=" + this.is18 + ", mix=" + this.mix + ", isActive=" + this.isActive + ")";
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Reads go strings first, then the three ints, then the flags, in write order; reordering
         // any read shifts every later field.
         return new GameActiveChallenge(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0);
      }

      @Override
      public final Object[] newArray(int size) {
         return new GameActiveChallenge[size];
      }
   }
}
