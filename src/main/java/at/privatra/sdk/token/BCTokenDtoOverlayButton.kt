/*
 * Converts an overlay button between JSON text and a data object, reading and writing the label,
 * action, url and target keys, with action and target mapped through their enums' byValue and
 * value.
 */
package at.privatra.sdk.token

import org.json.JSONObject

data class BCTokenDtoOverlayButton(
    val label: String?,
    val action: BCTokenDtoOverlayAction?,
    val url: String?,
    val target: BCTokenDtoOverlayTarget?
) {
    companion object {
        fun fromJson(json: String?): BCTokenDtoOverlayButton? {
            if (json == null) {
                return null
            }
            // Malformed text throws JSONException; a null argument returns null before any
            // parsing.
            val overlayButtonJson = JSONObject(json)
            return BCTokenDtoOverlayButton(
                overlayButtonJson.optString("label", null),
                if (!overlayButtonJson.isNull("action")) {
                    // A missing or JSON null action skips byValue and stays null, and target below
                    // is handled the same way.
                    val value = overlayButtonJson.optString("action", null)
                    BCTokenDtoOverlayAction.Companion().byValue(value)
                } else {
                    null
                },
                overlayButtonJson.optString("url", null),
                if (!overlayButtonJson.isNull("target")) {
                    val value = overlayButtonJson.optString("target", null)
                    BCTokenDtoOverlayTarget.Companion().byValue(value)
                } else {
                    null
                }
            )
        }
    }

    /** A null field is written as a removed key, so fromJson reads it back as null. */
    fun toJson(): String {
        val o = JSONObject()
        o.put("label", this.label)
        o.put("action", this.action?.value)
        o.put("url", this.url)
        o.put("target", this.target?.value)
        return o.toString()
    }
}
