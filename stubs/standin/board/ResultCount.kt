// Part of the stand-in board service (not the real MLS service): the result count that the
// board's status carries for a listing search (status.nbRes: the total number of
// listings found, read by the app's Volley requests, e.g. GetListings and GetListingIds).
package standin.board

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** A getListings answer ({"status": ..., "addressCount": n, ...}) with status.nbRes = n. */
internal fun withResultCount(key: String, payload: JsonObject): JsonObject {
    if (key != "getListings") return payload
    val status = payload["status"] as? JsonObject ?: return payload
    val total = payload["addressCount"] ?: return payload
    val out = LinkedHashMap<String, JsonElement>(payload)
    out["status"] = JsonObject(LinkedHashMap<String, JsonElement>(status).apply { put("nbRes", total) })
    return JsonObject(out)
}
