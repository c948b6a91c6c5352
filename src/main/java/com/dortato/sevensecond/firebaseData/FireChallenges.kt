package com.dortato.sevensecond.firebaseData

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import l.f.d.i.f
import l.f.d.i.i
import l.f.e.y.b

@Parcelize
@i
data class FireChallenges(
    @b("c")
    var c: String? = null,
    @b("a")
    var a: String? = null,
    @b("s")
    var s: Int? = null,
    @b("e")
    var e: String? = null,
) : Parcelable {
    @f
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "c" to c,
            "a" to a,
            "s" to s,
            "e" to e,
        )
    }
}
