/*
 * Holds the two integer limits "p1h" and "p1d" that BCTokenDtoLimit embeds as its velocity string.
 * toJson writes them as a flat JSON object, and fromJson reads them back, returning null for null
 * input; optInt turns a missing key into 0.
 */
package at.privatra.sdk.token

import org.json.JSONObject

internal data class BCTokenDtoLimitVelocity(
    val p1h: Int,
    val p1d: Int
) {
    @Throws(Throwable::class)
    fun toJson(): String {
        try {
            val o = JSONObject()
            o.put("p1h", this.p1h)
            o.put("p1d", this.p1d)
            return o.toString()
        } catch (t: Throwable) {
            throw t
        }
    }

    companion object {
        fun fromJson(json: String?): BCTokenDtoLimitVelocity? {
            if (json == null) {
                return null
            }
            try {
                val obj = JSONObject(json)
                return BCTokenDtoLimitVelocity(obj.optInt("p1h", 0), obj.optInt("p1d", 0))
            } catch (t: Throwable) {
                throw t
            }
        }
    }
}
