/*
 * Builds one menu entry from JSON object text by reading the keys "icon", "url", "label" and
 * "value" through getNullableString. Null input yields null, and malformed text throws from the
 * JSONObject constructor; the catch rethrows it unchanged.
 */
package at.privatra.sdk.token

import org.json.JSONObject

internal data class BCTokenDtoCardMenuSectionItem(
    val iconUrl: String?,
    val menuItemUrl: String?,
    val label: String?,
    val value: String?
) {
    companion object {
        @Throws(Throwable::class)
        fun fromJson(json: String?): BCTokenDtoCardMenuSectionItem? {
            if (json == null) {
                return null
            }
            try {
                val obj = JSONObject(json)
                return BCTokenDtoCardMenuSectionItem(
                    obj.getNullableString("icon"),
                    obj.getNullableString("url"),
                    obj.getNullableString("label"),
                    obj.getNullableString("value")
                )
            } catch (t: Throwable) {
                throw t
            }
        }
    }
}
