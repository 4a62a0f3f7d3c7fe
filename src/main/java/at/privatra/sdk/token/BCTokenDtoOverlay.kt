/*
 * Converts overlay data between JSON text and a data object, with fromJson and toJson using the
 * same snake_case keys and BCTokenDtoOverlayButton handling the nested buttons. On reading, a
 * missing or non-numeric delay becomes 2000.
 */
package at.privatra.sdk.token

import org.json.JSONObject

data class BCTokenDtoOverlay(
    val title: String?,
    val body: String?,
    val displayStrategy: BCTokenDtoOverlayDisplayStrategy?,
    val displayStrategyAppearanceDelay: Int,
    val type: BCTokenDtoOverlayType?,
    val primaryButton: BCTokenDtoOverlayButton?,
    val secondaryButton: BCTokenDtoOverlayButton?
) {
    companion object {
        fun fromJson(overlayJson: String?): BCTokenDtoOverlay? {
            if (overlayJson == null) {
                return null
            }
            // Malformed text throws JSONException; only a null argument returns null.
            val overlay = JSONObject(overlayJson)
            return BCTokenDtoOverlay(
                overlay.optString("title", null),
                overlay.optString("body", null),
                if (!overlay.isNull("display_strategy")) {
                    // The value must be a JSON string, as the cast throws for a number or other
                    // type.
                    BCTokenDtoOverlayDisplayStrategy.Companion().byValue(
                        overlay.opt("display_strategy") as String?
                    )
                } else {
                    BCTokenDtoOverlayDisplayStrategy.IMMEDIATE
                },
                overlay.optInt("display_strategy_appearance_delay", 2000),
                if (!overlay.isNull("type")) {
                    // Unlike the strategy, a missing or null type stays null instead of getting a
                    // default.
                    val value = overlay.optString("type", null)
                    BCTokenDtoOverlayType.Companion().byValue(value)
                } else {
                    null
                },
                if (!overlay.isNull("primary_button")) {
                    // optString also returns a nested object's JSON text, so a button stored
                    // either as an object or as a string parses.
                    BCTokenDtoOverlayButton.fromJson(
                        overlay.optString("primary_button", null)
                    )
                } else {
                    null
                },
                if (!overlay.isNull("secondary_button")) {
                    BCTokenDtoOverlayButton.fromJson(
                        overlay.optString("secondary_button", null)
                    )
                } else {
                    null
                }
            )
        }
    }

    /**
     * A null field is written as a removed key; fromJson reads a missing strategy back as IMMEDIATE.
     */
    fun toJson(): String {
        val o = JSONObject()
        o.put("title", this.title)
        o.put("body", this.body)
        o.put("display_strategy", this.displayStrategy?.value)
        // The delay is always written, so a round trip keeps it instead of falling back to 2000.
        o.put("display_strategy_appearance_delay", this.displayStrategyAppearanceDelay)
        o.put("type", this.type?.value)
        // Buttons are written as JSON text, so they appear as quoted strings rather than nested
        // objects.
        o.put("primary_button", this.primaryButton?.toJson())
        o.put("secondary_button", this.secondaryButton?.toJson())
        return o.toString()
    }
}
