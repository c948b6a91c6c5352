/*
 * Holds one added challenge, made of an optional id, a description and an optional active flag,
 * and can be passed in a Parcel. equals and hashCode use all three fields and treat two nulls as
 * equal. createFromParcel reads fields in the same order and form that writeToParcel writes them,
 * so a round trip restores an equal object.
 */
package com.dortato.sevensecond.database.addedChallenge;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AddedChallenge implements Parcelable {

  /**
   * Android looks up this field by the name CREATOR to rebuild objects from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new ParcelCreator();
  public Long id;
  public String challengeDesc;
  public Boolean isActive;

  public AddedChallenge(final Long id, final String challengeDesc, final Boolean isActive) {
    this.id = id;
    this.challengeDesc = challengeDesc;
    this.isActive = isActive;
  }

  public AddedChallenge() {
    this(null, null, null);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof AddedChallenge) {
        AddedChallenge other = (AddedChallenge)o;
        // Intrinsics.areEqual is a null-safe equals, so two null fields count as equal.
        if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.challengeDesc, other.challengeDesc) && Intrinsics.areEqual(this.isActive, other.isActive)) {
          return true;
        }

        return false;
      }

      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    Long id = this.id;
    int activeHash = 0;
    int idHash = id != null ? id.hashCode() : 0;
    String challengeDesc = this.challengeDesc;
    int descHash = challengeDesc != null ? challengeDesc.hashCode() : 0;
    Boolean isActive = this.isActive;
    if (isActive != null) {
      activeHash = isActive.hashCode();
    }

    // For id 1 with a null description and flag: Long 1 hashes to 1 and nulls count as 0, so
    // (1*31+0)*31+0 = 961.
    return (idHash * 31 + descHash) * 31 + activeHash;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("AddedChallenge(id=");
    builder.append(this.id);
    builder.append(", challengeDesc=");
    builder.append(this.challengeDesc);
    builder.append(", isActive=");
    builder.append(this.isActive);
    builder.append(")");
    return builder.toString();
  }

    // Nullable values are written as a presence flag followed by the value.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      Long id = this.id;
      if (id != null) {
        parcel.writeInt(1);
        parcel.writeLong(id);
      } else {
        parcel.writeInt(0);
      }

      // No flag for the description: writeString stores null itself.
      parcel.writeString(this.challengeDesc);
      Boolean isActive = this.isActive;
      if (isActive != null) {
        parcel.writeInt(1);
        // The flag is followed by 1 or 0, so false writes 1 then 0 and null writes just 0.
        parcel.writeInt(isActive.booleanValue() ? 1 : 0);
      } else {
          parcel.writeInt(0);
      }

    }

    public static final class ParcelCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "in");
        Long id;
        if (in.readInt() != 0) {
          id = in.readLong();
        } else {
          id = null;
        }

        String challengeDesc = in.readString();
        Boolean isActive;
        // Reads mirror the writes: a nonzero flag means the value follows.
        if (in.readInt() != 0) {
          isActive = in.readInt() != 0;
        } else {
          isActive = null;
        }

        return new AddedChallenge(id, challengeDesc, isActive);
      }

      @Override
      public final Object[] newArray(int size) {
        return new AddedChallenge[size];
      }
    }

  }
