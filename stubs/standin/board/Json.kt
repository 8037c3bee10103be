// Stand-in board service for tests and the README's start command, not the real MLS service.
// Small helpers over kotlinx-serialization-json's JsonElement API used by BoardServer.
// Start: see Main.kt (java ... standin.board.MainKt [port]).
package standin.board

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal val json = Json { ignoreUnknownKeys = true; isLenient = true }

/** Converts plain Kotlin values (String, Number, Boolean, Map, Iterable, JsonElement) to JSON; nulls in maps are dropped. */
internal fun js(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> {
        val m = LinkedHashMap<String, JsonElement>()
        for ((k, value) in v) if (value != null) m[k.toString()] = js(value)
        JsonObject(m)
    }
    is Iterable<*> -> JsonArray(v.map { js(it) })
    is Array<*> -> JsonArray(v.map { js(it) })
    else -> JsonPrimitive(v.toString())
}

/** A JSON object from pairs, keeping their order and leaving out null values. */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject {
    val m = LinkedHashMap<String, JsonElement>()
    for ((k, v) in pairs) if (v != null) m[k] = js(v)
    return JsonObject(m)
}

internal fun JsonObject.with(vararg pairs: Pair<String, Any?>): JsonObject {
    val m = LinkedHashMap<String, JsonElement>(this)
    for ((k, v) in pairs) if (v == null) m.remove(k) else m[k] = js(v)
    return JsonObject(m)
}

/** Text of a primitive (numbers and booleans as written), null for JSON null or absent. */
internal fun JsonElement?.str(): String? = when (this) {
    null, JsonNull -> null
    is JsonPrimitive -> content
    else -> toString()
}

internal fun JsonElement?.num(): Double? = str()?.trim()?.replace(",", "")?.toDoubleOrNull()

internal fun JsonElement?.objOrNull(): JsonObject? = this as? JsonObject

/** A list from an array, a single object/primitive, or a comma-separated string. */
internal fun JsonElement?.items(): List<JsonElement> = when (this) {
    null, JsonNull -> emptyList()
    is JsonArray -> this
    else -> listOf(this)
}

internal fun JsonElement?.strings(): List<String> = when (this) {
    null, JsonNull -> emptyList()
    is JsonArray -> flatMap { it.strings() }
    is JsonPrimitive -> content.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    is JsonObject -> listOf(toString())
}

/** App booleans: "1", 1, true and "true" are true. */
internal fun JsonElement?.flag(): Boolean = when (val s = str()?.trim()?.lowercase()) {
    null -> false
    else -> s == "1" || s == "true" || s == "y" || s == "yes"
}

internal fun b01(value: Boolean) = if (value) "1" else "0"

/** The app's date-time wire form: ISO local date-time with a basic offset (2024-01-31T10:00:00-0500). */
internal val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

internal fun dateTime(t: ZonedDateTime): String = t.withNano(0).format(DATE_TIME)

internal fun date(d: LocalDate): String = d.toString()

internal fun parseDateTime(s: String?): ZonedDateTime? {
    if (s.isNullOrBlank()) return null
    return runCatching { ZonedDateTime.parse(s, DATE_TIME) }.getOrNull()
        ?: runCatching { ZonedDateTime.parse(s) }.getOrNull()
        ?: runCatching { LocalDate.parse(s.take(10)).atStartOfDay(java.time.ZoneId.systemDefault()) }.getOrNull()
}
