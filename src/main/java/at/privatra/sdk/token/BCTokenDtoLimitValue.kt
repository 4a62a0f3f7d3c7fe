/*
 * Holds the four integer limits "p1w", "p1d", "p4d" and "p10d" and converts them to and from flat
 * JSON text; BCTokenDtoLimit embeds this text as its "value" string.
 */
package at.privatra.sdk.token

import org.json.JSONObject

internal data class BCTokenDtoLimitValue(
    val p1w: Int,
    val p1d: Int,
    val p4d: Int,
    val p10d: Int
) {
    companion object {
        fun fromJson(json: String?): BCTokenDtoLimitValue? {
            if (json == null) {
                return null
            }
            try {
                val obj = JSONObject(json)
                // optInt falls back to 0 when a key is missing or cannot be read as a number, so
                // {"p1d":100} gives p1d 100 and the other three 0.
                return BCTokenDtoLimitValue(
                    obj.optInt("p1w", 0),
                    obj.optInt("p1d", 0),
                    obj.optInt("p4d", 0),
                    obj.optInt("p10d", 0)
                )
            } catch (t: Throwable) {
                throw t
            }
        }
    }

    @Throws(Throwable::class)
    fun toJson(): String {
        try {
            val o = JSONObject()
            o.put("p1w", this.p1w)
            o.put("p1d", this.p1d)
            o.put("p4d", this.p4d)
            o.put("p10d", this.p10d)
            return o.toString()
        } catch (t: Throwable) {
            throw t
        }
    }
}
