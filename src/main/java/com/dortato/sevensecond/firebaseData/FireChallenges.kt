/*
 * Holds four nullable fields that travel both as a Firebase Realtime Database object and as an
 * Android Parcelable. toMap gives a map keyed by the same names as the fields for database writes,
 * and @Exclude keeps that method out of database serialization. writeToParcel and CREATOR must
 * stay in step, so any field that is added or reordered has to change in both, in the same order.
 */
package com.dortato.sevensecond.firebaseData

import android.os.Parcelable
import android.os.Parcel
import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties
import com.google.gson.annotations.SerializedName

@IgnoreExtraProperties
data class FireChallenges(
    @SerializedName("c")
    var c: String? = null,
    @SerializedName("a")
    var a: String? = null,
    @SerializedName("s")
    var s: Int? = null,
    @SerializedName("e")
    var e: String? = null,
) : Parcelable {
    @Exclude
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "c" to c,
            "a" to a,
            "s" to s,
            "e" to e,
        )
    }

    override fun describeContents(): Int = 0

    // Parcel order is c, a, s (a presence flag, then the value), e; CREATOR reads it back the same way.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(c)
        parcel.writeString(a)
        val seconds = s
        if (seconds != null) {
            parcel.writeInt(1)
            parcel.writeInt(seconds)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(e)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FireChallenges> = object : Parcelable.Creator<FireChallenges> {
            override fun createFromParcel(parcel: Parcel): FireChallenges = FireChallenges(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<FireChallenges?> = arrayOfNulls(size)
        }
    }
}
