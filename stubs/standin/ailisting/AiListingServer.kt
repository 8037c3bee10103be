// Stand-in for the AI listing service (token, photo analytics, descriptions, listing submission),
// for tests and local runs; it is not the real service. It answers from what it is sent: the
// photo's pixels and the address, the features and notes, and the descriptions it made before.
// The app reaches it through the system property app.createlisting.host (= baseUrl + "/").
package standin.ailisting

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Base64
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

class AiListingServer {

    private var server: HttpServer? = null
    @Volatile private var base = ""
    private val ids = AtomicInteger(1000)
    private val tokens = Collections.synchronizedSet(mutableSetOf<String>())
    private val descriptions = Collections.synchronizedMap(mutableMapOf<String, String>())

    /** http://127.0.0.1:PORT, without a trailing slash. */
    val baseUrl: String get() = base

    /** Every request received, as "METHOD path", in order. */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** The listings submitted, with the id each was given ("listingId"). */
    val submitted: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())

    fun start(port: Int = 0): AiListingServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.executor = Executors.newFixedThreadPool(2) { r -> Thread(r, "standin-ailisting").apply { isDaemon = true } }
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        base = "http://127.0.0.1:${s.address.port}"
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            requests.add("${ex.requestMethod} $path")
            val query = query(ex.requestURI.rawQuery)
            val auth = ex.requestHeaders.getFirst("Authorization").orEmpty()
            when {
                path == "/oauth/token" -> {
                    // Any Authorization header that begins with "Basic " gets a new token here,
                    // whatever credentials it carries. An OAuth 2.0 token endpoint would
                    // authenticate the client first. The prefix is also matched case-sensitively,
                    // while HTTP treats authentication scheme names as case-insensitive.
                    if (!auth.startsWith("Basic ")) return challenge(ex, "Basic")
                    val token = "t" + ids.incrementAndGet()
                    tokens.add(token)
                    send(ex, 200, obj("access_token" to token, "expires_in" to "3600", "token_type" to "Bearer"))
                }
                !path.startsWith(LISTING_PATH) -> send(ex, 404, obj("error" to "not found"))
                // A token issued here stays accepted for the life of this object, even past the
                // 3600 seconds named in expires_in and across stop and start, because tokens is
                // never cleared. Under OAuth 2.0 bearer usage, an expired token gets a 401 with an
                // invalid_token error. Here, a missing, unknown or wrongly prefixed token gets the
                // same 401 challenge with no error attribute.
                !auth.startsWith("Bearer ") || auth.removePrefix("Bearer ").trim() !in tokens -> challenge(ex, "Bearer")
                else -> when (path.removePrefix(LISTING_PATH)) {
                    "ImageAnalytics" -> imageAnalytics(ex, body(ex))
                    "GenerateDescription" -> generate(ex, query)
                    "ModifyDescription" -> modify(ex, query)
                    "SubmitListing" -> submit(ex, body(ex))
                    else -> send(ex, 404, obj("error" to "not found"))
                }
            }
        } catch (t: Throwable) {
            runCatching { send(ex, 500, obj("error" to (t.message ?: t.javaClass.simpleName))) }
        } finally {
            ex.close()
        }
    }

    /** Features seen in the photo's pixels: shape, light and main colour; the address names the place. */
    private fun imageAnalytics(ex: HttpExchange, body: JsonObject) {
        val bytes = Base64.getDecoder().decode(body.str("b64Image").filterNot { it.isWhitespace() })
        val image = ImageIO.read(ByteArrayInputStream(bytes)) ?: return send(ex, 400, obj("error" to "not an image"))
        var r = 0L; var g = 0L; var b = 0L
        val stepX = maxOf(1, image.width / 64); val stepY = maxOf(1, image.height / 64)
        var n = 0L
        for (y in 0 until image.height step stepY) for (x in 0 until image.width step stepX) {
            val p = image.getRGB(x, y)
            r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF; n++
        }
        val (ar, ag, ab) = Triple(r / n, g / n, b / n)
        val light = (ar + ag + ab) / 3
        val shape = when {
            image.width > image.height * 5 / 4 -> "wide view"
            image.height > image.width * 5 / 4 -> "tall view"
            else -> "square view"
        }
        val brightness = if (light >= 170) "bright" else if (light >= 85) "soft light" else "dim"
        val colour = when {
            maxOf(ar, ag, ab) - minOf(ar, ag, ab) < 24 -> if (light >= 200) "white" else "grey"
            ar >= ag && ar >= ab -> "warm tones"
            ag >= ar && ag >= ab -> "green tones"
            else -> "blue tones"
        }
        val features = listOf(shape, brightness, colour)
        val street = body.str("address").substringBefore(',').trim()
        val digest = MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }
        send(ex, 200, obj(
            "mmsId" to "mms-" + digest.take(10),
            "description" to "${features.joinToString(", ").replaceFirstChar { it.uppercase() }} (${image.width}x${image.height})" +
                if (street.isEmpty()) "" else " at $street",
            "featuresCsv" to features.joinToString(", ")))
    }

    private fun generate(ex: HttpExchange, q: Map<String, String>) {
        val address = q["address"].orEmpty().trim()
        if (address.isEmpty()) return send(ex, 400, obj("error" to "address is required"))
        val features = q["featuresFromPhotosCsv"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.distinct()
        val notes = q["voiceMemo"].orEmpty().trim()
        val text = buildString {
            append("For sale at $address.")
            if (features.isNotEmpty()) append(" Its photos show ${features.joinToString(", ")}.")
            if (notes.isNotEmpty()) append(" ${notes.replaceFirstChar { it.uppercase() }.trimEnd('.')}.")
        }
        val clip = "c" + ids.incrementAndGet()
        descriptions[clip] = text
        send(ex, 200, obj("description" to text, "clip" to clip))
    }

    /** Rewrites the description made under [clip]: "short..." keeps the first sentence, other messages are added. */
    private fun modify(ex: HttpExchange, q: Map<String, String>) {
        val clip = q["clip"].orEmpty()
        val previous = descriptions[clip] ?: return send(ex, 404, obj("error" to "unknown clip $clip"))
        val message = q["message"].orEmpty().trim()
        val text = when {
            message.isEmpty() -> previous
            message.contains("short", ignoreCase = true) -> previous.substringBefore(". ").trimEnd('.') + "."
            else -> "$previous ${message.replaceFirstChar { it.uppercase() }.trimEnd('.')}."
        }
        descriptions[clip] = text
        send(ex, 200, obj("description" to text))
    }

    private fun submit(ex: HttpExchange, body: JsonObject) {
        if (body.str("propertyDescription").isBlank()) return send(ex, 400, obj("error" to "propertyDescription is required"))
        val id = "AI" + ids.incrementAndGet()
        submitted.add(JsonObject(body + ("listingId" to JsonPrimitive(id))))
        send(ex, 200, obj("listingId" to id))
    }

    // ---------------------------------------------------------------- HTTP helpers
    private fun challenge(ex: HttpExchange, scheme: String) {
        ex.responseHeaders.add("WWW-Authenticate", "$scheme realm=\"ailisting\"")
        send(ex, 401, obj("error" to "unauthorized"))
    }

    private fun body(ex: HttpExchange): JsonObject {
        val text = ex.requestBody.use { String(it.readBytes(), StandardCharsets.UTF_8) }
        return if (text.isBlank()) JsonObject(emptyMap()) else json.parseToJsonElement(text).jsonObject
    }

    private fun query(raw: String?): Map<String, String> = (raw ?: "").split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    private fun send(ex: HttpExchange, code: Int, answer: JsonObject) {
        val bytes = answer.toString().toByteArray(StandardCharsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun JsonObject.str(name: String): String = this[name]?.jsonPrimitive?.contentOrNull.orEmpty()

    private fun obj(vararg pairs: Pair<String, String>) = JsonObject(pairs.associate { it.first to JsonPrimitive(it.second) })

    companion object {
        const val LISTING_PATH = "/res-ai/ListingV2/"
        private val json = Json { ignoreUnknownKeys = true }
    }
}

/** Starts the stand-in on its own: [port] (0 = a free one); prints the value for app.createlisting.host. */
fun main(args: Array<String>) {
    val server = AiListingServer().start(args.firstOrNull()?.toIntOrNull() ?: 0)
    println("app.createlisting.host=${server.baseUrl}/")
    Thread.currentThread().join()
}
