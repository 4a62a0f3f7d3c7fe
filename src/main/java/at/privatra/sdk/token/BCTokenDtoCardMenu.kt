package at.privatra.sdk.token

import org.json.JSONException
import org.json.JSONObject

internal data class BCTokenDtoCardMenu(
    val walletSection: BCTokenDtoCardMenuSection?,
    val cardSection: BCTokenDtoCardMenuSection?
) {
    companion object {
        @Throws(JSONException::class)
        fun fromJson(json: String?): BCTokenDtoCardMenu? {
            if (json != null) {
                // Malformed JSON throws JSONException to the caller instead of yielding null.
                JSONObject(json).let {
                    return BCTokenDtoCardMenu(
                        walletSection = BCTokenDtoCardMenuSection.fromJson(it.getNullableString("wallet")),
                        cardSection = BCTokenDtoCardMenuSection.fromJson(it.getNullableString("card"))
                    )
                }
            }
            // Only a null input yields null; an empty object still builds a menu with both
            // sections from null input.
            return null
        }
    }
}

// Returns the value under the key as a string, or null when it is absent or JSON null.
internal fun JSONObject.getNullableString(key: String): String? {
    return if (has(key) && !isNull(key)) getString(key) else null
}
