/*
 * Snapshots a BCUIConfig's plain values into a Parcelable so the config can be saved in a Bundle
 * and restored. toParcelable flattens the optionals into fields, and toBCUIConfig rebuilds a
 * config from them. The Parcel constructor and writeToParcel must read and write the same fields
 * in the same order.
 */
package at.privatra.sdk.ui.presentation.extensions

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

import app.ui2.NoOpMainFragmentCallback
import at.privatra.sdk.ui.business.entities.BCUIConfig
import at.privatra.sdk.ui.business.entities.BCUIConfigOptionals
import at.privatra.sdk.ui.business.entities.BCUIEnvironment

/**
 * The PRODUCTION default applies only to direct construction; restoring from a Parcel always uses
 * the written name.
 */
internal data class BCUIConfigParcelable(
    val appScheme: String,
    val sdkHost: String,
    val environment: BCUIEnvironment = BCUIEnvironment.PRODUCTION,
    val urlScheme: String? = null,
    val topBackgroundColor: Int?,
    val cardsTopPadding: Int?,
    val userNotificationGranted: Boolean,
    val overrideLocationData: Boolean,
    val locationData: Location?
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order. A nullable Int is a flag followed by a value only
     * when the flag is nonzero, e.g. a cardsTopPadding of 16 is read as 1 then 16, and null as a
     * lone 0. The suppression covers the readParcelable overload that is deprecated on newer
     * Android versions.
     */
    @Suppress("DEPRECATION")
    constructor(parcel: Parcel) : this(
        appScheme = parcel.readString()!!,
        sdkHost = parcel.readString()!!,
        environment = enumValueOf(parcel.readString()!!),
        urlScheme = parcel.readString(),
        topBackgroundColor =
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        cardsTopPadding =
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        userNotificationGranted = parcel.readInt() != 0,
        overrideLocationData = parcel.readInt() != 0,
        locationData = parcel.readParcelable(BCUIConfigParcelable::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(appScheme)
            writeString(sdkHost)
            // The enum is stored by name and read back with enumValueOf, so renaming or removing a
            // constant makes older saved state throw on restore.
            writeString(environment.name)
            writeString(urlScheme)
            // apply returns the non-null Int, so the elvis writes the lone 0 only when the field
            // is null.
            topBackgroundColor?.apply { writeInt(1); writeInt(this) } ?: writeInt(0)
            cardsTopPadding?.apply { writeInt(1); writeInt(this) } ?: writeInt(0)
            // Booleans travel as 1 or 0 and are read back as != 0.
            writeInt(if (userNotificationGranted) 1 else 0)
            writeInt(if (overrideLocationData) 1 else 0)
            // Location is Parcelable; a null value is written as a null marker and readParcelable
            // returns null for it.
            writeParcelable(locationData, flags)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the reader through this companion, which must be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<BCUIConfigParcelable> {
        override fun createFromParcel(parcel: Parcel): BCUIConfigParcelable {
            return BCUIConfigParcelable(parcel)
        }

        /**
         * Used when an array of these is unparcelled; the slots start null.
         */
        override fun newArray(size: Int): Array<BCUIConfigParcelable?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * The config's values that survive a saved state; the callbacks do not.
 */
internal fun BCUIConfig.toParcelable() = BCUIConfigParcelable(
    appScheme = appScheme,
    sdkHost = sdkHost,
    environment = environment,
    urlScheme = urlScheme,
    topBackgroundColor = optionals?.topBackgroundColor(),
    cardsTopPadding = optionals?.cardsTopPadding(),
    userNotificationGranted = optionals?.userNotificationGranted() ?: false,
    overrideLocationData = optionals?.overrideLocationData() ?: false,
    locationData = optionals?.locationData()
)

/**
 * A config from its saved values; the callback ignores every event.
 */
internal fun BCUIConfigParcelable.toBCUIConfig() = BCUIConfig(
    appScheme = appScheme,
    callback = NoOpMainFragmentCallback(),
    sdkHost = sdkHost,
    environment = environment,
    urlScheme = urlScheme,
    optionals = BCUIConfigOptionals(topBackgroundColor, cardsTopPadding, userNotificationGranted, overrideLocationData, locationData)
)
