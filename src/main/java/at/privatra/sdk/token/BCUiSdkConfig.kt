/*
 * Maps nine UI display and callback flags to and from a nested JSON layout with vas,
 * external_callbacks and card objects, where card holds its own header object. fromJson requires
 * all four objects but defaults every absent flag to true. toJson writes the same layout back, so
 * its output parses again to an equal object.
 */
package at.privatra.sdk.token

import org.json.JSONObject

data class BCUiSdkConfig(
    val isCardHeader: Boolean,
    val isCardHeaderCameraButton: Boolean,
    val isCardHeaderOverflowMenu: Boolean,
    val isCardHeaderLogo: Boolean,
    val isCardBoarder: Boolean,
    val isDefaultCard: Boolean,
    val isCardCallback: Boolean,
    val isWebViewCallback: Boolean,
    val isVasView: Boolean
) {
    companion object {
        fun fromJson(configJSON: String?): BCUiSdkConfig? {
            if (configJSON == null) {
                return null
            }
            val privatraSdkConfig = JSONObject(configJSON)
            // getJSONObject throws JSONException if any of these four objects is missing or not an
            // object, so a config such as {} fails instead of using defaults.
            val vas = privatraSdkConfig.getJSONObject("vas")
            val externalCallbacks = privatraSdkConfig.getJSONObject("external_callbacks")
            val card = privatraSdkConfig.getJSONObject("card")
            val cardHeader = card.getJSONObject("header")
            // Example: {"vas":{},"external_callbacks":{},"card":{"header":{}}} gives all nine
            // flags true; the settings icon flag is read from card, not from its header.
            return BCUiSdkConfig(
                cardHeader.optBoolean("is_enabled", true),
                cardHeader.optBoolean("show_camera", true),
                card.optBoolean("show_settings_icon", true),
                cardHeader.optBoolean("show_logo", true),
                card.optBoolean("is_border_shadow_enabled", true),
                card.optBoolean("show_default_card", true),
                externalCallbacks.optBoolean("notify_on_payment_result", true),
                externalCallbacks.optBoolean("notify_on_card_settings_loading", true),
                vas.optBoolean("is_enabled", true)
            )
        }
    }

    fun toJson(): String {
        val vas = JSONObject()
        vas.put("is_enabled", isVasView)

        val externalCallbacks = JSONObject()
        externalCallbacks.put("notify_on_payment_result", isCardCallback)
        externalCallbacks.put("notify_on_card_settings_loading", isWebViewCallback)

        val cardHeaderConfig = JSONObject()
        cardHeaderConfig.put("is_enabled", isCardHeader)
        cardHeaderConfig.put("show_camera", isCardHeaderCameraButton)
        cardHeaderConfig.put("show_logo", isCardHeaderLogo)

        val cardConfig = JSONObject()
        // The settings icon flag goes in card, matching where fromJson reads it.
        cardConfig.put("show_settings_icon", isCardHeaderOverflowMenu)
        cardConfig.put("is_border_shadow_enabled", isCardBoarder)
        cardConfig.put("show_default_card", isDefaultCard)
        // The header object is nested inside card, where fromJson looks for it with getJSONObject.
        cardConfig.put("header", cardHeaderConfig)

        val jsonObject = JSONObject()
        jsonObject.put("vas", vas)
        jsonObject.put("external_callbacks", externalCallbacks)
        jsonObject.put("card", cardConfig)

        return jsonObject.toString()
    }
}
