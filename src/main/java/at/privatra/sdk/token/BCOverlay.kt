/*
 * Parcels an overlay description made of two strings, a display strategy enum, an Int delay, a
 * type enum and up to two nested buttons. Enums go by constant name, and BCOverlayButton writes
 * each button inline itself. Each optional enum or button is preceded by an Int flag of 1 or 0, so
 * an absent value adds only the flag. createFromParcel reads in exactly the write order, so any
 * change to one side must be mirrored in the other.
 */
package at.privatra.sdk.token

import android.os.Parcel
import android.os.Parcelable

data class BCOverlay(
    val title: String?,
    val body: String?,
    val displayStrategy: BCOverlayDisplayStrategy?,
    val displayStrategyAppearanceDelay: Int,
    val type: BCOverlayType?,
    val primaryButton: BCOverlayButton?,
    val secondaryButton: BCOverlayButton?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)

        if (this.displayStrategy != null) {
            parcel.writeInt(1)
            parcel.writeString(this.displayStrategy.name)
        } else {
            parcel.writeInt(0)
        }

        // The delay is a non-null Int written unconditionally, so it has no flag and sits between
        // the two enum blocks.
        parcel.writeInt(displayStrategyAppearanceDelay)

        if (this.type != null) {
            parcel.writeInt(1)
            parcel.writeString(this.type.name)
        } else {
            parcel.writeInt(0)
        }

        if (this.primaryButton != null) {
            parcel.writeInt(1)
            // The button appends its own fields with no length prefix, so the reader must consume
            // exactly what BCOverlayButton writes for the next flag to line up.
            this.primaryButton.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (this.secondaryButton != null) {
            parcel.writeInt(1)
            this.secondaryButton.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BCOverlay> {
            override fun createFromParcel(parcel: Parcel): BCOverlay = BCOverlay(
                title = parcel.readString(),
                body = parcel.readString(),
                displayStrategy = if (parcel.readInt() != 0) {
                    BCOverlayDisplayStrategy.valueOf(parcel.readString()!!)
                } else {
                    null
                },
                displayStrategyAppearanceDelay = parcel.readInt(),
                type = if (parcel.readInt() != 0) {
                    BCOverlayType.valueOf(parcel.readString()!!)
                } else {
                    null
                },
                primaryButton = if (parcel.readInt() != 0) {
                    // Uses the button's creator on the same parcel, which moves the read position
                    // past the button's fields.
                    BCOverlayButton.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                secondaryButton = if (parcel.readInt() != 0) {
                    BCOverlayButton.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )

            override fun newArray(size: Int): Array<BCOverlay?> = arrayOfNulls(size)
        }
    }
}
