/*
 * Parcels a button's label, action, url and target in that order. The two enums are stored by
 * constant name after an Int presence flag, and the strings use Parcel's null-aware writeString.
 * BCOverlay embeds this output inline, so this layout is also part of BCOverlay's parcel.
 */
package at.privatra.sdk.token

import android.os.Parcel
import android.os.Parcelable

data class BCOverlayButton(
    val label: String?,
    val action: BCOverlayAction?,
    val url: String?,
    val target: BCOverlayTarget?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)

        if (this.action != null) {
            parcel.writeInt(1)
            parcel.writeString(this.action.name)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(url)

        if (this.target != null) {
            parcel.writeInt(1)
            parcel.writeString(this.target.name)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BCOverlayButton> {
            override fun createFromParcel(parcel: Parcel): BCOverlayButton = BCOverlayButton(
                label = parcel.readString(),
                action = if (parcel.readInt() != 0) {
                    // A flag of 1 means a name string follows, so the !! holds for data this class
                    // wrote. An unknown name makes valueOf throw IllegalArgumentException.
                    BCOverlayAction.valueOf(parcel.readString()!!)
                } else {
                    null
                },
                url = parcel.readString(),
                target = if (parcel.readInt() != 0) {
                    BCOverlayTarget.valueOf(parcel.readString()!!)
                } else {
                    null
                }
            )

            override fun newArray(size: Int): Array<BCOverlayButton?> = arrayOfNulls(size)
        }
    }
}
