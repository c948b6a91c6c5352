/*
 * Holds one active challenge with its text, English text, author, optional time and two flags, and
 * passes it between Android components as a Parcelable. writeToParcel and the nested Creator work
 * as a pair: the creator reads fields back in exactly the order they were written, so adding or
 * moving a field means changing both. equals, hashCode and toString compare, hash and print all
 * six fields.
 */
package com.dortato.sevensecond.database.fireChallengesActive;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class FireActiveChallenges implements Parcelable {
   public String challenge;
   public String english;
   public String author;
   public Integer time;
   public boolean isEight;
   public boolean isActive;
   /**
    * Android looks up the creator by the field name CREATOR through reflection, so this name must
    * stay as it is.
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
      parcel.writeString(this.author);
      Integer timeValue = this.time;
      // a leading 1 marks a present time value, a single 0 marks null
      if (timeValue != null) {
         parcel.writeInt(1);
         parcel.writeInt(timeValue);
      } else {
         parcel.writeInt(0);
      }

      // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero int
      // as true.
      parcel.writeInt(this.isEight ? 1 : 0);
      parcel.writeInt(this.isActive ? 1 : 0);
   }

   public FireActiveChallenges(String challenge, String english, String author, Integer time, boolean isEight, boolean isActive) {
      super();
      // Both checks throw if challenge or english is null, while author and time may be null.
      Intrinsics.checkNotNullParameter(challenge, "challenge");
      Intrinsics.checkNotNullParameter(english, "en");
      this.challenge = challenge;
      this.english = english;
      this.author = author;
      this.time = time;
      this.isEight = isEight;
      this.isActive = isActive;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof FireActiveChallenges) {
            FireActiveChallenges that = (FireActiveChallenges)other;
            if (Intrinsics.areEqual(this.challenge, that.challenge) && Intrinsics.areEqual(this.english, that.english) && Intrinsics.areEqual(this.author, that.author) && Intrinsics.areEqual(this.time, that.time) && this.isEight == that.isEight && this.isActive == that.isActive) {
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
      // Each field adds its hash and the running sum is multiplied by 31, with null counting as 0;
      // with all strings and time null and both flags false the result is 0, and with only
      // isActive true it is 1.
      int result = (text != null ? text.hashCode() : 0) * 31;
      text = this.english;
      int partial = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.author;
      result = (partial + (text != null ? text.hashCode() : 0)) * 31;
      Integer timeValue = this.time;
      result = (result + (timeValue != null ? timeValue.hashCode() : 0)) * 31;
      partial = this.isEight ? 1 : 0;
      int flagHash = partial;
      if (partial != 0) {
         flagHash = 1;
      }

      result = (result + flagHash) * 31;
      partial = this.isActive ? 1 : 0;
      return result + (partial == 0 ? partial : 1);
   }

   @Override
   public String toString() {
      return "FireActiveChallenges(challenge=" + this.challenge + ", en=" + this.english + ", author=" + this.author + ", time=" + this.time + ", isEight=" + this.isEight + ", isActive=" + this.isActive + ")";
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Arguments are evaluated left to right, matching the write order; the first readInt of
         // the time pair decides whether a second one is consumed, so a null time uses one int and
         // leaves the next read for isEight.
         return new FireActiveChallenges(in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readInt() != 0, in.readInt() != 0);
      }

      @Override
      public final Object[] newArray(int size) {
         return new FireActiveChallenges[size];
      }
   }
}
