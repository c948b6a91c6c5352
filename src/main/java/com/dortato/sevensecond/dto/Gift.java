/*
 * Holds a gift with a name and three int values, require, image and unlockLevel, as a Parcelable
 * value object. writeToParcel sends the name and then the three ints, and the nested Creator reads
 * them back in the same order through the four-argument constructor. equals and hashCode both use
 * all four fields, so equal gifts share a hash.
 */
package com.dortato.sevensecond.dto;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Gift implements Parcelable {
   public String name;
   public int require;
   public int image;
   public int unlockLevel;
   public static final Parcelable.Creator CREATOR = new Creator();

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeString(this.name);
      parcel.writeInt(this.require);
      parcel.writeInt(this.image);
      parcel.writeInt(this.unlockLevel);
   }

   /**
    * Yields a gift with a null name and all three ints at 0.
    */
   public Gift() {
      this.name = null;
      this.require = 0;
      this.image = 0;
      this.unlockLevel = 0;
   }

   public Gift(String name, int require, int image, int unlockLevel) {
      this.name = name;
      this.require = require;
      this.image = image;
      this.unlockLevel = unlockLevel;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Gift) {
            Gift that = (Gift)other;
            if (Intrinsics.areEqual(this.name, that.name) && this.require == that.require && this.image == that.image && this.unlockLevel == that.unlockLevel) {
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
      String nameValue = this.name;
      int nameHash;
      if (nameValue != null) {
         nameHash = nameValue.hashCode();
      } else {
         nameHash = 0;
      }

      // A null name counts as 0; for a null name with require 2, image 3 and unlockLevel 4 the
      // hash is ((0*31+2)*31+3)*31+4 = 2019.
      return ((nameHash * 31 + this.require) * 31 + this.image) * 31 + this.unlockLevel;
   }

   @Override
   public String toString() {
      return "Gift(name=" + this.name + ", require=" + this.require + ", image=" + this.image + ", unlockLevel=" + this.unlockLevel + ")";
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Reads must keep the write order of name, require, image, unlockLevel.
         return new Gift(in.readString(), in.readInt(), in.readInt(), in.readInt());
      }

      @Override
      public final Object[] newArray(int size) {
         return new Gift[size];
      }
   }
}
