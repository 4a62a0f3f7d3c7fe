/*
 * Holds a spending limit made of optional value and velocity parts plus a per-transaction amount,
 * and converts it to and from JSON text. The nested parts travel as string values rather than
 * nested objects: fromJson reads them with optString and parses them again.
 */
package at.privatra.sdk.token

import org.json.JSONObject

internal data class BCTokenDtoLimit(
    val value: BCTokenDtoLimitValue?,
    val velocity: BCTokenDtoLimitVelocity?,
    val per_tx: Int
) {
    companion object {
        fun fromJson(json: String?): BCTokenDtoLimit? {
            if (json == null) {
                return null
            }
            try {
                val obj = JSONObject(json)
                return BCTokenDtoLimit(
                    BCTokenDtoLimitValue.fromJson(obj.optString("value", null)),
                    BCTokenDtoLimitVelocity.fromJson(obj.optString("velocity", null)),
                    obj.optInt("per_tx", 0)
                )
            } catch (t: Throwable) {
                throw t
            }
        }
    }

    fun toJson(): String {
        try {
            val o = JSONObject()
            // In org.json, put with a null value removes the key, so an absent value or velocity
            // is left out; a missing "per_tx" is read back as 0.
            o.put("value", this.value?.toJson())
            o.put("velocity", this.velocity?.toJson())
            o.put("per_tx", this.per_tx)
            return o.toString()
        } catch (t: Throwable) {
            throw t
        }
    }
}
