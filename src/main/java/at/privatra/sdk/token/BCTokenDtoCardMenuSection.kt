/*
 * Parses one card menu section from JSON text, handing each entry of the "items" object to
 * BCTokenDtoCardMenuSectionItem.fromJson and keeping "items_order" as a separate list of strings.
 * Because "items" and "items_order" are read with getJSONObject and getJSONArray, a section
 * without either one fails to parse and the exception reaches the caller.
 */
package at.privatra.sdk.token

import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap
import java.util.LinkedList

/**
 * items and itemsOrder are filled independently, so nothing checks that the strings in itemsOrder
 * match keys in items.
 */
internal data class BCTokenDtoCardMenuSection(
    val label: String?,
    val privatraId: String?,
    val iconUrl: String?,
    val itemsOrder: LinkedList<String>?,
    val items: HashMap<String, BCTokenDtoCardMenuSectionItem>?,
    val reference: String?,
    val limit: String?,
    val currencyCode: String?,
    val contractId: String?
) {
    companion object {
        @Throws(Throwable::class)
        fun fromJson(json: String?): BCTokenDtoCardMenuSection? {
            if (json == null) {
                return null
            }
            try {
                val obj = JSONObject(json)
                val label = obj.getNullableString("label")
                val privatraId = obj.getNullableString("privatra_id")
                val icon = obj.getNullableString("icon")
                val reference = obj.getNullableString("reference")
                val limit = obj.getNullableString("limit")
                val currency = obj.getNullableString("currency")
                val contractId = obj.getNullableString("contract_id")
                val i = HashMap<String, BCTokenDtoCardMenuSectionItem>()
                val it = obj.getJSONObject("items")
                val iter: MutableIterator<String> = it.keys()
                while (iter.hasNext()) {
                    val key = iter.next()
                    // Each item value is read as a string with getString and then parsed again as
                    // its own JSON text.
                    val dtoItem = BCTokenDtoCardMenuSectionItem.fromJson(it.getString(key))
                    if (dtoItem != null) {
                        i[key] = dtoItem
                    }
                }
                val io = LinkedList<String>()
                val jsonArray: JSONArray = obj.getJSONArray("items_order")

                var j = 0
                while (j < jsonArray.length()) {
                    // Here j always equals the list's current size, so this appends and keeps
                    // array order; a non-string entry becomes its text, so the number 3 becomes
                    // "3".
                    io.add(j, jsonArray[j].toString())
                    j++
                }
                return BCTokenDtoCardMenuSection(
                    label,
                    privatraId,
                    icon,
                    io,
                    i,
                    reference,
                    limit,
                    currency,
                    contractId
                )
            } catch (t: Throwable) {
                throw t
            }
        }
    }
}
