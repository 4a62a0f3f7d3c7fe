/*
 * Parcels a message record whose fields may all be null, in a fixed order: id, cardId, header,
 * footer, then state. Id and state are each preceded by an Int presence flag of 1 or 0, while the
 * strings rely on Parcel's own null handling.
 */
package at.privatra.sdk.token

import android.os.Parcel
import android.os.Parcelable

data class BCMerchantTokenMessage(
    val id: Long?,
    val cardId: String?,
    val headerMessage: String?,
    val footerMessage: String?,
    val state: BCMerchantTokenState?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeLong has no null form, so when id is null only the 0 flag is written and the reader
        // skips the long.
        if (this.id != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.id)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(cardId)
        parcel.writeString(headerMessage)
        parcel.writeString(footerMessage)

        if (this.state != null) {
            parcel.writeInt(1)
            parcel.writeString(this.state.name)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BCMerchantTokenMessage> {
            override fun createFromParcel(parcel: Parcel): BCMerchantTokenMessage = BCMerchantTokenMessage(
                id = if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                },
                cardId = parcel.readString(),
                headerMessage = parcel.readString(),
                footerMessage = parcel.readString(),
                state = if (parcel.readInt() != 0) {
                    // State travels by its constant name; a name unknown to BCMerchantTokenState
                    // makes valueOf throw IllegalArgumentException.
                    BCMerchantTokenState.valueOf(parcel.readString()!!)
                } else {
                    null
                }
            )

            override fun newArray(size: Int): Array<BCMerchantTokenMessage?> = arrayOfNulls(size)
        }
    }
}
