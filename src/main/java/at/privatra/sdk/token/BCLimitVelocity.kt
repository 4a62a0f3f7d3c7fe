/*
 * Flattens two Int values into an Android Parcel and rebuilds them. The parcel holds only the raw
 * ints, so writeToParcel and createFromParcel must keep p1h before p1d or the values come back
 * swapped.
 */
package at.privatra.sdk.token

import android.os.Parcel
import android.os.Parcelable

data class BCLimitVelocity(
    val p1h: Int,
    val p1d: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(p1h)
        parcel.writeInt(p1d)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BCLimitVelocity> {
            override fun createFromParcel(parcel: Parcel): BCLimitVelocity = BCLimitVelocity(
                p1h = parcel.readInt(),
                p1d = parcel.readInt()
            )

            override fun newArray(size: Int): Array<BCLimitVelocity?> = arrayOfNulls(size)
        }
    }
}
