/*
 * Holds a player's optional id, name, sex and point count, and carries it through an Android
 * Parcel via writeToParcel and the nested Creator, which reads fields back in write order. A null
 * id is encoded as a single 0 marker, a present id as 1 followed by the long. The constructor
 * taking a defaults bitmask fills chosen fields with null or 0, and the no-argument constructor
 * calls it with every checked bit set.
 */
package com.dortato.sevensecond.database.players;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Player implements Parcelable {
   public Long id;
   public String name;
   public String sex;
   public int points;
   public static final Parcelable.Creator CREATOR = new Creator();

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      Long idValue = this.id;
      // a leading 1 marks a present id, a single 0 marks null
      if (idValue != null) {
         parcel.writeInt(1);
         parcel.writeLong(idValue);
      } else {
         parcel.writeInt(0);
      }

      parcel.writeString(this.name);
      parcel.writeString(this.sex);
      parcel.writeInt(this.points);
   }

   public Player(Long id, String name, String sex, int points) {
      this.id = id;
      this.name = name;
      this.sex = sex;
      this.points = points;
   }

   // defaults: bit 2 clears name, bit 4 clears sex, bit 8 resets points; the id is always null
   public Player(Long id, String name, String sex, int points, int defaults) {
      this(null, (defaults & 2) != 0 ? null : name, (defaults & 4) != 0 ? null : sex, (defaults & 8) != 0 ? 0 : points);
   }

   public Player() {
      // Mask 15 sets bits 2, 4 and 8, so the result has null id, name and sex and 0 points.
      this(null, null, null, 0, 15);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Player) {
            Player that = (Player)other;
            if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.sex, that.sex) && this.points == that.points) {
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
      Long idValue = this.id;
      int result = (idValue != null ? idValue.hashCode() : 0) * 31;
      String text = this.name;
      int partial = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.sex;
      // With id, name and sex all null and points 5, every earlier term is 0 and the hash is just
      // 5.
      return (partial + (text != null ? text.hashCode() : 0)) * 31 + this.points;
   }

   @Override
   public String toString() {
      return "Player(id=" + this.id + ", name=" + this.name + ", sex=" + this.sex + ", points=" + this.points + ")";
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // The first int decides whether a long follows; a 0 yields a null id without reading a
         // long.
         return new Player(in.readInt() != 0 ? Long.valueOf(in.readLong()) : null, in.readString(), in.readString(), in.readInt());
      }

      @Override
      public final Object[] newArray(int size) {
         return new Player[size];
      }
   }
}
