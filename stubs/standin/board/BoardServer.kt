// Stand-in board service for tests and the README's start command, not the real MLS service.
// It speaks the main MLS service protocol: POST <service path>?<requestKey>
// with {"<requestKey>": {caller, device, customer, ...}}, answering HTTP 200
// {"<requestKey>Response": {"status": {"code": 0}, ...}}, from its own data files in
// stubs/resources/standin/board (or a given folder), keeping user state in memory.
// Start: java -cp <classes + kotlin-stdlib + kotlinx-serialization-json> standin.board.MainKt [port]
package standin.board

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.time.ZonedDateTime
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

/** A status error: answered as HTTP 200 with status.code = [code]. */
class BoardStatusException(val code: Int, val title: String, override val message: String) : RuntimeException(message)

/**
 * The stand-in board server. [dataDir] holds the data files; null reads them from the class path
 * (standin/board/...) or, failing that, from stubs/resources/standin/board under the working folder.
 */
class BoardServer(private val dataDir: File? = null) {

    val servicePath: String = "/svc/"
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    @Volatile private var base: String = ""

    /** http://127.0.0.1:PORT, without a trailing slash (the board's urlSSL). */
    val baseUrl: String get() = base
    /** baseUrl + servicePath. */
    val serviceUrl: String get() = base + servicePath

    /** Every service request received (POSTs and the schools GET), as "path?query", in order. */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Request keys received that this stand-in does not answer (answered with an empty OK body). */
    val unhandledKeys: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    // ---------------------------------------------------------------- data files
    private fun read(name: String): JsonElement {
        val text = when {
            dataDir != null -> File(dataDir, name).readText()
            else -> BoardServer::class.java.classLoader.getResourceAsStream("standin/board/$name")?.use { String(it.readBytes(), StandardCharsets.UTF_8) }
                ?: File("stubs/resources/standin/board/$name").takeIf { it.exists() }?.readText()
                ?: error("stand-in data file $name not found")
        }
        return json.parseToJsonElement(text)
    }

    private val boardsFile = read("boards.json").jsonObject
    private val users: List<JsonObject> = read("users.json").items().map { it.jsonObject }
    private val refValues = read("refvalues.json").jsonObject
    private val menu = read("menu.json").jsonObject
    private val officesFile = read("offices.json").jsonObject
    private val seed = read("seed.json").jsonObject
    private val listings: List<Listing> = read("listings.json").items().map { Listing(it.jsonObject) }
    /** Public records (the Realist property service's data), by listing id. */
    private val publicRecords = read("publicrecords.json").jsonObject
    /** The schools service's places. */
    private val schools: List<JsonObject> = read("schools.json").items().map { it.jsonObject }
    private val boardVersion: Long = boardsFile["version"].num()?.toLong() ?: 1L
    private val writer = ListingWriter({ base }, refValues)

    // ---------------------------------------------------------------- in-memory state
    private val lock = Any()
    private val ids = AtomicInteger(1000)
    private fun newId(prefix: String) = prefix + ids.incrementAndGet()

    private class Favorite(val listingId: String, var status: Int, val contactId: String, var isRead: Boolean, var sent: ZonedDateTime, val origin: String)

    private val favorites = HashMap<String, MutableList<Favorite>>()
    private val savedSearches = HashMap<String, MutableList<JsonObject>>()
    private val hotsheetConfigs = HashMap<String, JsonObject>()
    private val syncConfigs = HashMap<String, JsonObject>()
    private val pushConfigs = HashMap<String, JsonObject>()
    private val contacts = HashMap<String, MutableList<JsonObject>>()
    private val leads = HashMap<String, MutableList<JsonObject>>()
    private val notes = HashMap<String, MutableList<JsonObject>>()
    private val privateNotes = HashMap<String, MutableList<JsonObject>>()
    private val carts = HashMap<String, MutableList<JsonObject>>()
    private val pictures = HashMap<String, JsonElement>()
    private val facebookConfigs = HashMap<String, JsonObject>()
    private val termsAccepted = HashMap<String, String>()
    private val oauthCodes = HashMap<String, String>()      // code -> usercode
    private val oauthNonces = HashMap<String, String>()     // usercode -> nonce
    private val comparableConfigs = HashMap<String, JsonObject>()
    private val defaultComparableConfig = obj("status" to "S", "priceRange" to 10, "distance" to 1, "distanceUnit" to "km", "bedrooms" to "1")
    private val linkedDevices = HashMap<String, String>()   // device token -> broker code
    private val fingerprintCodes = HashMap<String, String>() // browser fingerprint -> broker code
    private fun fingerprint(o: JsonObject) = listOf("type", "res", "ver", "lang").joinToString("|") { o[it].str() ?: "" }
    private fun query(raw: String?) = JsonObject((raw ?: "").split('&').filter { '=' in it }.associate { it.substringBefore('=') to js(URLDecoder.decode(it.substringAfter('='), "UTF-8")) })
    /** Broker-link codes: one per agent of users.json, "B" + agent id; the link makes a lead. */
    private val brokerCodes: Map<String, JsonObject> get() = users.associateBy { "B" + it["agentId"].str() }

    init {
        val now = ZonedDateTime.now()
        fun ago(o: JsonObject) = now.minusDays(o["daysAgo"].num()?.toLong() ?: 0)
        seed["favorites"].objOrNull()?.forEach { (user, list) ->
            favorites[user] = list.items().map { f ->
                val o = f.jsonObject
                Favorite(o["id"].str()!!, o["status"].num()!!.toInt(), o["contactId"].str() ?: "", o["isRead"].flag(), ago(o), o["origin"].str() ?: "")
            }.toMutableList()
        }
        seed["savedSearches"].objOrNull()?.forEach { (user, list) ->
            savedSearches[user] = list.items().map { s -> val o = s.jsonObject; o.with("daysAgo" to null, "lastModified" to dateTime(ago(o))) }.toMutableList()
        }
        seed["hotsheetConfig"].objOrNull()?.forEach { (user, c) -> hotsheetConfigs[user] = c.jsonObject }
        fun perUser(key: String, target: HashMap<String, MutableList<JsonObject>>) =
            seed[key].objOrNull()?.forEach { (user, list) ->
                target[user] = list.items().map { e ->
                    val o = e.jsonObject
                    if (o["daysAgo"] != null) o.with("daysAgo" to null, "date" to dateTime(ago(o))) else o
                }.toMutableList()
            }
        perUser("contacts", contacts)
        perUser("leads", leads)
        perUser("notes", notes)
        perUser("carts", carts)
        seed["privateNotes"].objOrNull()?.forEach { (user, list) ->
            privateNotes[user] = list.items().map { e ->
                val o = e.jsonObject
                o.with("n" to o["n"].items().map { n -> val no = n.jsonObject; no.with("daysAgo" to null, "md" to dateTime(ago(no)), "cd" to dateTime(ago(no))) })
            }.toMutableList()
        }
    }

    private fun <T> state(map: HashMap<String, MutableList<T>>, user: String) = map.getOrPut(user) { mutableListOf() }

    // ---------------------------------------------------------------- lifecycle
    fun start(port: Int = 0): BoardServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val ex = Executors.newFixedThreadPool(4) { r -> Thread(r, "standin-board").apply { isDaemon = true } }
        s.executor = ex
        s.createContext("/") { exchange -> handle(exchange) }
        s.start()
        server = s
        executor = ex
        base = "http://127.0.0.1:${s.address.port}"
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    // ---------------------------------------------------------------- HTTP
    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            when {
                ex.requestMethod == "POST" && path.startsWith("/oauth/") -> oauthPage(ex)
                ex.requestMethod == "POST" && path == "/realist/authenticator" -> realistSession(ex)
                ex.requestMethod == "POST" && path == "/realist/locator" -> realistLocator(ex)
                ex.requestMethod == "POST" && path == "/pages/profile" -> profileSession(ex)
                ex.requestMethod == "POST" -> service(ex)
                path.startsWith("/pix/") -> send(ex, 200, "image/png", png(path))
                path.startsWith("/oauth/") -> oauthPage(ex)
                path.startsWith("/pages/branding/") -> { synchronized(lock) { fingerprintCodes[fingerprint(query(ex.requestURI.rawQuery))] = path.substringAfterLast('/') }; send(ex, 200, "text/html; charset=utf-8", page(path).toByteArray()) }
                path.startsWith("/pages/") -> send(ex, 200, "text/html; charset=utf-8", page(path).toByteArray())
                path.startsWith(servicePath) && ex.requestURI.rawQuery.orEmpty().split('&').any { it.substringBefore('=') == "getSchools" } -> {
                    requests.add("$path?${ex.requestURI.rawQuery}")
                    send(ex, 200, "application/json; charset=utf-8", schoolsNear(query(ex.requestURI.rawQuery)["coordinates"].str()).toByteArray(StandardCharsets.UTF_8))
                }
                path == "/realist/tiles" -> realistTile(ex)
                path == "/realist/property" -> send(ex, 200, "text/xml; charset=utf-8", publicRecord(query(ex.requestURI.rawQuery)["taxId"].str()).toByteArray())
                else -> send(ex, 404, "text/plain", "not found".toByteArray())
            }
        } catch (t: Throwable) {
            System.err.println("standin board: ${t.javaClass.simpleName}: ${t.message}")
            runCatching { send(ex, 500, "text/plain", (t.message ?: "error").toByteArray()) }
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.use { it.write(body) }
    }

    private fun service(ex: HttpExchange) {
        val text = ex.requestBody.use { String(it.readBytes(), StandardCharsets.UTF_8) }
        val root = if (text.isBlank()) JsonObject(emptyMap()) else json.parseToJsonElement(text).objOrNull() ?: JsonObject(emptyMap())
        val query = ex.requestURI.rawQuery?.substringBefore('&')?.substringBefore('=')
        val key = if (root.size == 1) root.keys.first() else query ?: root.keys.firstOrNull() ?: ""
        val body = root[key].objOrNull() ?: JsonObject(emptyMap())
        requests.add("${ex.requestURI.path}?${ex.requestURI.rawQuery ?: ""}")
        // A POST outside the service path: the app's service URL is stale, so point it at this
        // server's base URL (status 1099, INVALID_SERVICE_URL).
        val answer = if (!ex.requestURI.path.startsWith(servicePath))
            obj("${key}Response" to obj("status" to obj("code" to 1099, "title" to "Service", "message" to "The service moved.", "https" to base)))
        else answer(key, body)
        send(ex, 200, "application/json; charset=utf-8", json.encodeToString(JsonObject.serializer(), answer).toByteArray(StandardCharsets.UTF_8))
    }

    /** Answers one request: {"<key>Response": {"status": ..., ...payload}}. Public for in-process tests. */
    fun answer(key: String, body: JsonObject): JsonObject {
        val payload: JsonObject = try {
            val call = Call(key, body, authenticate(key, body["customer"].objOrNull()))
            val result = synchronized(lock) { dispatch(call) }
            val status = if (key == "getRefValues") obj("code" to 0, "ver" to boardVersion) else obj("code" to 0)
            JsonObject(linkedMapOf<String, JsonElement>("status" to status) + result)
        } catch (e: BoardStatusException) {
            obj("status" to obj("code" to e.code, "title" to e.title, "message" to e.message))
        }
        return obj("${key}Response" to withResultCount(key, changes.answer(key, payload)))
    }

    // ---------------------------------------------------------------- customer / sign-in
    private class Call(val key: String, val body: JsonObject, val user: JsonObject?) {
        val userKey: String get() = user?.get("usercode").str() ?: "guest"
        /** Request fields: the "search" map (Volley criteria) over the top-level fields. */
        val params: JsonObject by lazy {
            val m = LinkedHashMap<String, JsonElement>(body)
            body["search"].objOrNull()?.let { m.putAll(it) }
            JsonObject(m)
        }
        operator fun get(name: String): JsonElement? = params[name]
    }

    private fun board(id: String?) = boardsFile["boards"].items().map { it.jsonObject }.firstOrNull { it["id"].str() == id }

    /** The password as the app sends it (AgentNativeSignInInteractorImpl + EncryptionInteractorImpl). */
    private fun encodePassword(plain: String, algo: String, lowercase: Boolean): String {
        val p = if (lowercase) plain.lowercase() else plain
        return when (algo) {
            // XOR with an all-zero 13-byte salt, each byte as two upper-case hex digits.
            "pt" -> p.toByteArray(StandardCharsets.UTF_8).joinToString("") { String.format("%02X", it.toInt() and 0xFF) }
            "MD5" -> MessageDigest.getInstance("MD5").digest(p.toByteArray(StandardCharsets.UTF_8)).joinToString("") { String.format("%02X", it.toInt() and 0xFF) }
            else -> p
        }
    }

    private fun authenticate(key: String, customer: JsonObject?): JsonObject? {
        if (key == "getBoards" || key == "authorize" || key == "getBrandingAccessCode") return null
        val usercode = customer?.get("usercode").str()?.trim().orEmpty()
        val boardId = customer?.get("boardId").str()
        if (boardId != null && boardId.isNotBlank() && board(boardId) == null) throw BoardStatusException(1028, "Invalid board", "The board $boardId is unknown.")
        if (usercode.isEmpty()) {
            if (key == "getUserInfo") throw BoardStatusException(1002, "Sign-in", "User code is missing.")
            return null
        }
        val user = users.firstOrNull { it["usercode"].str().equals(usercode, ignoreCase = true) }
            ?: throw BoardStatusException(1002, "Sign-in", "User $usercode not found.")
        val userBoard = board(user["boardId"].str())
        if (boardId != null && boardId.isNotBlank() && boardId != user["boardId"].str()) throw BoardStatusException(1002, "Sign-in", "User $usercode not found on board $boardId.")
        val algo = customer?.get("algo").str() ?: userBoard?.get("passwordType").str() ?: "pt"
        if (algo == "oauth") {
            val nonce = oauthNonces[user["usercode"].str()]
            if (nonce == null || customer?.get("authToken").str().isNullOrBlank()) throw BoardStatusException(99, "Sign-in", "The authorization is not valid, sign in again.")
            return user
        }
        val sent = customer?.get("password").str().orEmpty()
        val password = changes.passwords[usercode.lowercase()] ?: user["password"].str().orEmpty()
        val expected = encodePassword(password, algo, userBoard?.get("lowercase").flag() == true)
        val ok = if (algo == "pt" || algo == "MD5") sent.equals(expected, ignoreCase = true) else sent == expected
        if (!ok) throw BoardStatusException(1005, "Sign-in", "Invalid user code or password.")
        return user
    }

    // ---------------------------------------------------------------- dispatch
    private fun dispatch(c: Call): JsonObject = when (c.key) {
        "getBoards" -> getBoards()
        "getUserInfo" -> getUserInfo(c)
        "authorize" -> authorize(c)
        "getRefValues" -> (absolutize(refValues) as JsonObject).with("realistUrl" to "$base/realist/property?v=1")
        "getTerms" -> obj("content" to boardsFile["terms"].objOrNull()?.get("content"), "version" to boardsFile["terms"].objOrNull()?.get("version"))
        "acceptTerms", "setTermsAcceptance" -> { termsAccepted[c.userKey] = c["version"].str() ?: ""; obj() }
        "getMenu" -> obj("menus" to absolutize(menu))
        "getBadgeCount" -> getBadgeCount(c)
        "setPushConfig", "updatePushConfig" -> { pushConfigs[c.userKey] = (pushConfigs[c.userKey] ?: seed["pushConfig"].objOrNull() ?: obj()).with(*(c["config"].objOrNull() ?: obj()).map { it.key to it.value }.toTypedArray()); obj() }
        "getPushConfig" -> obj("config" to (pushConfigs[c.userKey] ?: seed["pushConfig"].objOrNull()?.with("deviceToken" to c["deviceToken"].str())))
        "getVersionChange" -> getVersionChange(c)
        "getSyncConfig" -> obj("config" to (syncConfigs[c.userKey] ?: seed["syncConfig"]))
        "setSyncConfig" -> { syncConfigs[c.userKey] = (syncConfigs[c.userKey] ?: seed["syncConfig"].objOrNull() ?: obj()).with(*(c["config"].objOrNull() ?: obj()).map { it.key to it.value }.toTypedArray()); obj() }
        "getViewTour" -> obj("tour" to boardsFile["viewTour"].items().map { t -> t.jsonObject.let { it.with("imagePath" to abs(it["imagePath"].str())) } })
        "getListings" -> getListings(c)
        "autoCompleteEmplacements" -> autoComplete(c)
        "getOffices" -> obj("offices" to officesFile["offices"].items().filter { o -> c["bid"].str().isNullOrBlank() || o.jsonObject["boardId"].str() == c["bid"].str() })
        "getAgents" -> getAgents(c)
        "getListingEditLink" -> c["listingId"].str().let { id -> obj("listingEditLink" to obj("externalId" to id, "desktopUrl" to "$base/pages/edit/$id", "mobileUrl" to "$base/pages/edit/$id?m=1")) }
        "getPreview" -> getPreview(c)
        "getHotsheetConfig" -> obj("config" to (hotsheetConfigs[c.userKey] ?: obj("limit" to 5, "ct_qua" to emptyList<Any>())))
        "setHotsheetConfig", "updateHotsheetConfig" -> { hotsheetConfigs[c.userKey] = c["config"].objOrNull() ?: obj(); obj() }
        "getFavorites" -> getFavorites(c)
        "updateFavorites" -> updateFavorites(c)
        "getSavedSearches" -> getSavedSearches(c)
        "setSavedSearches" -> setSavedSearches(c)
        "getContacts" -> getContacts(c)
        "addContacts" -> addContacts(c)
        "updateContacts" -> updateContacts(c)
        "deleteContacts" -> deleteContacts(c)
        "getLeads" -> getLeads(c)
        "addLead" -> addLead(c)
        "updateLeads" -> updateLeads(c)
        "getLeadMsg" -> obj("content" to if (c["type"].str() == "1") "<p>Reminder: a lead is waiting for your answer.</p>" else "<p>Thank you, your agent will contact you shortly.</p>")
        "getNotes" -> getNotes(c)
        "addNotes" -> addNotes(c)
        "updateNotes" -> updateNotes(c)
        "getConversations" -> getConversations(c)
        "getPrivateNotes" -> getPrivateNotes(c)
        "updatePrivateNotes" -> updatePrivateNotes(c)
        "getMessages" -> obj("msgs" to seed["messages"])
        "getCarts" -> getCarts(c)
        "addCart" -> { val id = newId("K"); state(carts, c.userKey).add(obj("id" to id, "contactId" to c["contactId"].str(), "description" to c["description"].str(), "listingIds" to emptyList<Any>())); obj("id" to id) }
        "updateCart" -> { editCart(c, c["id"].str()) { it.with("description" to c["description"].str()) }; obj() }
        "deleteCarts" -> { val del = c["ids"].strings().toSet(); state(carts, c.userKey).removeAll { it["id"].str() in del }; obj() }
        "addListingsToCart" -> { editCart(c, c["cartId"].str()) { it.with("listingIds" to (it["listingIds"].strings() + c["listingIds"].strings()).distinct()) }; obj() }
        "removeListingsFromCart" -> { val rm = c["listingIds"].strings().toSet(); editCart(c, c["cartId"].str()) { it.with("listingIds" to it["listingIds"].strings().filter { id -> id !in rm }) }; obj() }
        "addOpenHouse", "updateOpenHouse" -> openHouse(c)
        "deleteOpenHouses" -> deleteOpenHouses(c)
        "getBrandingConfig" -> obj("config" to listOf(
            obj("preset" to 1, "desc" to "Classic", "url" to "$base/pix/banner-1.png", "colors" to refValues["colors"]),
            obj("preset" to 2, "desc" to "Dark", "url" to "$base/pix/banner-2.png", "colors" to obj("header" to "#222222", "main" to "#F2C94C", "secondary" to "#FFFFFF"))))
        "getPictures" -> obj("pictures" to (pictures[c.userKey] ?: JsonArray(emptyList())))
        "setPictures" -> { pictures[c.userKey] = c["pictures"] ?: JsonArray(emptyList()); obj() }
        "getFacebookConfig" -> obj("config" to (facebookConfigs[c.userKey] ?: seed["facebookConfig"].objOrNull()?.get(c.userKey) ?: obj()))
        "setFacebookConfig" -> { facebookConfigs[c.userKey] = c["config"].objOrNull() ?: obj(); obj() }
        "getFacebookPreview" -> obj("preview" to obj("image64" to java.util.Base64.getEncoder().encodeToString(png("/pix/fb-${c["typePost"].str() ?: "post"}.png"))))
        "getComparablesConfig" -> obj("config" to (comparableConfigs[c.userKey] ?: defaultComparableConfig))
        "setComparablesConfig" -> {
            if (c["reset"].flag()) comparableConfigs.remove(c.userKey)
            else comparableConfigs[c.userKey] = (comparableConfigs[c.userKey] ?: defaultComparableConfig).with(*(c["config"].objOrNull() ?: obj()).map { it.key to it.value }.toTypedArray())
            obj("config" to (comparableConfigs[c.userKey] ?: defaultComparableConfig))
        }
        "getComparables" -> getComparables(c)
        "updateListing" -> updateListing(c)
        "sendListings", "sendListingsPublic" -> sendListings(c)
        "exportLocalContacts" -> addContacts(c).let { obj("contactIds" to it["contactIds"]) }
        "getBrandingMsg" -> getBrandingMsg(c)
        "getCentrisProfileAccessParams" -> obj("url" to "$base/pages/profile", "payload" to obj("usercode" to c.userKey))
        "externalAuth" -> obj("tok" to (c.body["customer"].objOrNull()?.get("authToken").str()?.let { "ext-" + it.hashCode().toUInt().toString(16) } ?: throw BoardStatusException(1005, "Sign-in", "The social token is missing.")))
        // The code whose branding page was last opened with the same browser fingerprint ("null": none).
        "getBrandingAccessCode" -> obj("code" to (fingerprintCodes[fingerprint(c.body)] ?: "null"))
        "getActivateBrokerLinkMsg" -> brokerLink(c["code"].str()).let { a -> obj("subject" to "Connect with ${a["dn"].str()}", "content" to "<p>${a["dn"].str()} invites you to follow listings with this app.</p>", "nac" to "0") }
        "activateBrokerLink" -> activateBrokerLink(c)
        "deactivateBrokerLink" -> {
            brokerLink(c["code"].str())
            if (!c["force"].flag()) obj("warning" to "Your agent will no longer follow your favourites. Disconnect?")
            else { linkedDevices.remove(c["deviceToken"].str() ?: ""); obj() }
        }
        else -> { unhandledKeys.add(c.key); System.err.println("standin board: unhandled request key ${c.key}"); obj() }
    }

    private fun abs(url: String?): String? = when {
        url.isNullOrEmpty() -> url
        url.startsWith("/") -> base + url
        else -> url
    }

    /** Menu iconUrl / bgImageUrl and ref-value page url (help centre, privacy policy) as absolute URLs on this server. */
    private fun absolutize(e: JsonElement): JsonElement = when (e) {
        is JsonObject -> JsonObject(e.mapValues { (k, v) -> if ((k == "iconUrl" || k == "bgImageUrl" || k == "url") && v.str()?.startsWith("/") == true) js(abs(v.str())) else absolutize(v) })
        is JsonArray -> JsonArray(e.map { absolutize(it) })
        else -> e
    }

    // ---------------------------------------------------------------- session / configuration
    private fun getBoards(): JsonObject {
        val boards = boardsFile["boards"].items().map { b ->
            val o = b.jsonObject
            val oauth = o["passwordType"].str() == "oauth"
            obj(
                "id" to o["id"], "desc" to o["desc"], "passwordType" to o["passwordType"],
                "url" to base, "urlSSL" to base,
                "loginInst" to o["loginInst"],
                "splash" to obj("version" to 1, "url" to "$base/pix/splash-\$size-\$loc.png"),
                "state" to o["state"], "country" to o["country"], "viewport" to o["viewport"],
                "support" to o["support"], "version" to boardVersion, "termsVersion" to o["termsVersion"],
                "lowercase" to (o["lowercase"].num()?.toInt() ?: 0),
                "oAuthUrl" to if (oauth) "$base/oauth/authorize?board=${o["id"].str()}&redirect_uri=\$intent" else "",
                "oAuthRefreshUrl" to "",
                "forgotPwd" to o["forgotPwd"].objOrNull()?.let { f -> f.with("url" to abs(f["url"].str())) },
            )
        }
        return obj("boards" to boards, "other" to boardsFile["other"])
    }

    private fun getUserInfo(c: Call): JsonObject {
        val u = c.user ?: throw BoardStatusException(1002, "Sign-in", "User not found.")
        val office = officesFile["offices"].items().map { it.jsonObject }.firstOrNull { it["boardId"].str() == u["officeId"].str() }
        return obj(
            "userInfo" to obj(
                "boardId" to u["boardId"], "agent" to obj("boardId" to u["agentId"]),
                "office" to obj("officeBoardId" to u["officeId"], "name" to office?.get("name")),
                "dn" to u["dn"], "dnf" to u["dnf"], "sn" to u["sn"], "certType" to u["certType"], "certNum" to u["certNum"],
                "phones" to u["phones"], "em" to u["em"], "www" to u["www"], "pic" to "$base/pix/agent-${u["agentId"].str()}.png",
                "branding" to obj("url" to "$base/pix/branding-${u["agentId"].str()}.png"),
                "membership" to u["membership"], "contactExtSyncDefaultValue" to "1", "userUid" to u["userUid"],
            ),
            "features" to u["features"],
            "teamInfo" to (u["teamInfo"].objOrNull() ?: obj()).with("dates" to emptyList<Any>()),
        )
    }

    private fun authorize(c: Call): JsonObject {
        val url = c["redirectUrl"].str().orEmpty()
        val code = Regex("[?&]code=([^&#]+)").find(url)?.groupValues?.get(1)?.let { URLDecoder.decode(it, "UTF-8") }
        val usercode = code?.let { oauthCodes.remove(it) } ?: throw BoardStatusException(99, "Sign-in", "The authorization code is not valid.")
        val nonce = UUID.randomUUID().toString().replace("-", "")
        oauthNonces[usercode] = nonce
        return obj("authorization" to obj("userCode" to usercode, "authorizationNonce" to nonce))
    }

    private fun getVersionChange(c: Call): JsonObject {
        val known = listings.map { it.id.toString() }.toSet()
        val ids = c["listingIds"].strings().filter { it in known }
        return obj("newVersion" to boardVersion, "newBoardId" to "", "listingIds" to ids.associateWith { it }, "message" to "",
            "flags" to obj("FLUSH_LISTINGS" to "0", "FLUSH_SAVED_SEARCHES" to "0"))
    }

    private fun getBadgeCount(c: Call): JsonObject {
        val contactId = c["contactId"].str() ?: ""
        val favs = state(favorites, c.userKey).filter { it.contactId == contactId }
        return obj("badges" to obj(
            "msgs" to state(notes, c.userKey).count { it["authorId"].str() != "BR" && !it["status"].flag() && (contactId.isEmpty() || it["contactId"].str() == contactId) },
            "leads" to state(leads, c.userKey).count { it["status"].str() == "N" },
            "contacts" to 0,
            "favs" to favs.count { !it.isRead && (it.status == 5 || it.status == 6) },
            "suggs" to favs.count { !it.isRead && it.status == 7 },
        ))
    }

    // ---------------------------------------------------------------- listings
    /** The listing's agent, with its office's name ("com"). */
    private fun agentOf(l: Listing) = officesFile["agents"].items().map { it.jsonObject }.firstOrNull { it["id"].str() == l.agentId }
        ?.let { a -> a.with("com" to officesFile["offices"].items().map { it.jsonObject }.firstOrNull { it["boardId"].str() == a["officeId"].str() }?.get("name")) }

    private fun getListings(c: Call): JsonObject {
        // a Matrix search comes by its id alone: the criteria it keeps
        val kept = c["savedSearchID"].str()?.let { id -> state(savedSearches, c.userKey).firstOrNull { it["id"].str() == id }?.get("search").objOrNull() }
        val q = ListingQuery(kept?.let { JsonObject(c.params + it) } ?: c.params, refValues, c.user?.get("agentId").str())
        val found = q.sort(listings.filter { q.matches(it) })
        val lookup = c["lookup"].str() ?: "1"
        val pageSize = c["pageSize"].num()?.toInt() ?: c["max"].num()?.toInt()
        val page = c["page"].num()?.toInt() ?: 1
        val shown = if (pageSize != null && pageSize > 0) found.drop((page - 1).coerceAtLeast(0) * pageSize).take(pageSize) else found
        val out = shown.map { l ->
            when (lookup) {
                "0" -> writer.idOnly(l)
                "2", "3" -> withPublicRecordModule(writer.details(l, agentOf(l), c.user), l, c)
                else -> writer.summary(l)
            }
        }
        return obj("addressCount" to found.size, "listings" to out)
    }

    /** For a user with the Realist feature, a listing with a public record gets the "realist" module (its property URL). */
    private fun withPublicRecordModule(details: JsonObject, l: Listing, c: Call): JsonObject {
        if ("Realist" !in c.user?.get("features").strings().orEmpty() || publicRecords[l.id.toString()] == null) return details
        val url = "$base/realist/property?v=1&countyId=${l.province}&taxId=${l.id}"
        val module = obj("k" to "realist", "t" to "Public record", "uid" to "realist", "v" to 1, "d" to obj("url" to url))
        return details.with("modu" to details["modu"].items() + module)
    }

    /** The Realist property answer: PROPERTIES with the PROPERTY of the listing [id] (none when it has no record). */
    private fun publicRecord(id: String?): String {
        val record = publicRecords[id ?: ""].objOrNull() ?: return "<PROPERTIES/>"
        val l = listings.first { it.id.toString() == id }
        val fields = linkedMapOf("propertyHouseNumber" to l.number, "propertyStreetName" to l.street, "propertyState" to l.province,
            "zipCode" to l.zip, "yearBuilt" to l.yearBuilt.toString(), "bedrooms" to l.beds.toString(), "mlsListingNumbers" to l.mls)
        record.forEach { (k, v) -> fields[k] = v.str() ?: "" }
        fun esc(t: String) = t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        return "<PROPERTIES><PROPERTY>" + fields.entries.joinToString("") { (k, v) -> "<$k>${esc(v)}</$k>" } + "</PROPERTY></PROPERTIES>"
    }

    private fun autoComplete(c: Call): JsonObject {
        val s = c["s"].str()?.trim().orEmpty()
        if (s.isEmpty()) return obj("emps" to emptyList<Any>())
        fun tag(label: String) = label.indexOf(s, ignoreCase = true).let { i -> if (i < 0) label else label.substring(0, i) + "<em>" + label.substring(i, i + s.length) + "</em>" + label.substring(i + s.length) }
        fun prefix(label: String) = label.startsWith(s, true) || label.split(' ').any { it.startsWith(s, true) }
        val out = mutableListOf<JsonObject>()
        val cities = refValues["ct"].objOrNull() ?: obj()
        val areas = refValues["qua"].objOrNull() ?: obj()
        for ((k, v) in cities) {
            val label = v.str()!!
            val subs = areas.filter { it.key.startsWith("$k||") }.map { (ak, av) -> obj("id" to ak, "gid" to "qua", "hl" to av.str(), "hm" to "", "hc" to "", "v" to "qua:$ak") }
            if (prefix(label)) out += obj("id" to k, "gid" to "ct", "hl" to tag(label), "hm" to "", "hc" to "", "v" to "ct:$k", "subEmplacements" to subs)
        }
        for ((k, v) in areas) if (prefix(v.str()!!)) out += obj("id" to k, "gid" to "qua", "hl" to tag(v.str()!!), "hm" to "", "hc" to "", "v" to "qua:$k")
        for (l in listings) {
            if (l.mls.startsWith(s, true)) out += obj("id" to l.id.toString(), "gid" to "mls", "hl" to l.address, "hm" to tag(l.mls), "hc" to "", "v" to "mls:${l.mls}")
            else if (l.zip.replace(" ", "").startsWith(s.replace(" ", ""), true)) out += obj("id" to l.id.toString(), "gid" to "zip", "hl" to l.address, "hm" to "", "hc" to tag(l.zip), "v" to "zip:${l.zip}")
        }
        listings.map { it.street }.distinct().filter { prefix(it) }.forEach { st -> out += obj("id" to st, "gid" to "st", "hl" to tag(st), "hm" to "", "hc" to "", "v" to "st:$st") }
        return obj("emps" to out.take(20))
    }

    private fun getAgents(c: Call): JsonObject {
        val id = c["id"].str()
        val bid = c["bid"].str() ?: c["boardId"].str()
        val agents = officesFile["agents"].items().map { it.jsonObject }
            .filter { (id.isNullOrBlank() || it["id"].str() == id) && (bid.isNullOrBlank() || it["boardId"].str() == bid || it["officeId"].str() == bid) && named(it, c["search"]) }
            .map { a -> a.with("pic" to "$base/pix/agent-${a["id"].str()}.png", "nbListings" to listings.count { it.agentId == a["id"].str() && it.statusGroup == "A" },
                "office" to officesFile["offices"].items().map { it.jsonObject }.firstOrNull { it["boardId"].str() == a["officeId"].str() }
                    ?.let { o -> obj("boardId" to o["boardId"], "name" to o["name"], "certType" to o["certType"], "certNum" to o["certNum"]) }) }
        return obj("agents" to agents)
    }

    private fun getPreview(c: Call): JsonObject {
        val l = listings.firstOrNull { it.id.toString() == c["listingId"].str() } ?: throw BoardStatusException(1, "Preview", "Listing not found.")
        val colors = c["attributes"].objOrNull()?.get("colors").objOrNull() ?: refValues["colors"].objOrNull() ?: obj()
        val html = "<html><body style=\"background:${colors["secondary"].str()}\"><h1 style=\"color:${colors["header"].str()}\">${l.address}</h1>" +
            "<p style=\"color:${colors["main"].str()}\">${l.mls} - ${String.format(java.util.Locale.US, "$%,.0f", l.askingPrice)}</p><p>${l.remarks}</p></body></html>"
        return obj("url" to "$base/pages/listing/${l.id}", "content" to html)
    }

    private fun openHouse(c: Call): JsonObject {
        val l = listings.firstOrNull { it.id.toString() == c["id"].str() } ?: throw BoardStatusException(1, "Open house", "Listing not found.")
        val oh = c["openHouse"].objOrNull() ?: obj()
        val id = oh["id"].str() ?: newId("OH")
        l.openHouses[id] = oh.with("id" to id)
        l.version++
        return obj("listing" to writer.details(l, agentOf(l), c.user))
    }

    private fun deleteOpenHouses(c: Call): JsonObject {
        val l = listings.firstOrNull { it.id.toString() == c["id"].str() } ?: throw BoardStatusException(1, "Open house", "Listing not found.")
        val ids = c["ids"].strings()
        val missing = ids.filter { it !in l.openHouses }
        ids.forEach { l.openHouses.remove(it) }
        l.version++
        return obj("nonExistingOpenHousesIds" to missing, "nonDeletableOpenHousesIds" to emptyList<Any>(), "nonDeletedOpenHouseIds" to emptyList<Any>())
    }

    private fun getComparables(c: Call): JsonObject {
        val l = listings.firstOrNull { it.id.toString() == c["listingId"].str() } ?: throw BoardStatusException(1, "Comparables", "Listing not found.")
        val range = c["priceRange"].num() ?: 0.1
        val km = c["distance"].num() ?: 1.0
        val group = c["status"].str() ?: "S"
        val ids = listings.filter { o ->
            o.id != l.id && o.statusGroup == group && o.category == l.category && o.forRent == l.forRent &&
                (!c["bedrooms"].flag() || o.beds == l.beds) &&
                kotlin.math.abs(o.askingPrice - l.askingPrice) <= l.askingPrice * range &&
                distanceKm(l.lat, l.lng, o.lat, o.lng) <= km
        }.map { it.id.toString() }
        return obj("listingIds" to ids)
    }

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = Math.toRadians(1.0)
        val a = Math.sin((lat2 - lat1) * r / 2).let { it * it } + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin((lng2 - lng1) * r / 2).let { it * it }
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    /** Fields the stand-in can change: price, status, remarks; the listing version must match (else 1039). */
    private fun updateListing(c: Call): JsonObject {
        val l = listings.firstOrNull { it.id.toString() == c["id"].str() } ?: throw BoardStatusException(1, "Listing", "Listing not found.")
        if (c["ver"].str() != null && c["ver"].str() != l.version.toString()) throw BoardStatusException(1039, "Listing", "The listing was changed meanwhile.")
        for (f in c["mod"].items().mapNotNull { it.objOrNull() }) {
            val v = f["v"].str() ?: continue
            when (f["f"].str()) {
                "price", "lp", "ec1_ap" -> v.toDoubleOrNull()?.let { l.previousPrice = l.price; l.price = it }
                "status" -> l.status = v
                "remarks", "ec2_txt" -> l.remarks = v
            }
        }
        l.version++
        return obj("listing" to writer.details(l, agentOf(l), c.user))
    }

    private fun sendListings(c: Call): JsonObject {
        val sent = c["listingIds"].strings().mapNotNull { id -> listings.firstOrNull { it.id.toString() == id } }
        if (sent.isEmpty()) throw BoardStatusException(1, "Send", "No listing to send.")
        val subject = if (sent.size == 1) sent[0].address else "${sent.size} listings"
        val links = sent.joinToString(if (c["type"].str() == "html") "<br/>" else "\n") { "${it.address}: $base/pages/listing/${it.id}" }
        return obj("subject" to subject, "content" to listOfNotNull(c["note"].str()?.takeIf { it.isNotBlank() }, links).joinToString(if (c["type"].str() == "html") "<br/>" else "\n"))
    }

    private fun getBrandingMsg(c: Call): JsonObject {
        val contact = state(contacts, c.userKey).firstOrNull { it["id"].str() == c["contactId"].str() }
        val code = "B" + (c.user?.get("agentId").str() ?: "")
        val name = listOfNotNull(contact?.get("fn").str(), contact?.get("ln").str()).joinToString(" ")
        val content = "Hello $name, install the app and enter the code $code to follow my listings."
        return obj("subject" to "My listings", "titleLink" to "$base/pages/branding/$code", "titleCode" to code,
            "labelSmsButton" to "SMS", "labelEmailButton" to "E-mail", "content" to content)
    }

    private fun brokerLink(code: String?): JsonObject = brokerCodes[code ?: ""]
        ?: throw BoardStatusException(1034, "Code", "The access code is not valid.")

    private fun activateBrokerLink(c: Call): JsonObject {
        val agent = brokerLink(c["code"].str())
        val leadId = c["leadId"].str() ?: newId("L").also { id ->
            state(leads, agent["usercode"].str()!!).add(obj("id" to id, "status" to "N", "date" to dateTime(ZonedDateTime.now())))
        }
        c.body["device"].objOrNull()?.get("udid").str()?.let { linkedDevices[it] = c["code"].str()!! }
        return obj("agentId" to agent["agentId"], "leadId" to leadId,
            "userInfo" to obj("boardId" to agent["boardId"], "agent" to obj("boardId" to agent["agentId"]), "dn" to agent["dn"], "em" to agent["em"], "phones" to agent["phones"]))
    }

    // ---------------------------------------------------------------- favourites
    private fun getFavorites(c: Call): JsonObject {
        val contactId = c["contactId"].str() ?: ""
        val statuses = c["statuses"].strings().mapNotNull { it.toIntOrNull() }
        var favs = state(favorites, c.userKey).filter { it.contactId == contactId && (statuses.isEmpty() || it.status in statuses) }
        favs = if (c["sortf"].str()?.uppercase()?.endsWith("ASC") == true) favs.sortedBy { it.sent } else favs.sortedByDescending { it.sent }
        val out = linkedMapOf<String, Any?>(
            "favorites" to favs.map { f -> obj("id" to f.listingId, "isEditable" to "1", "isRead" to b01(f.isRead), "status" to f.status, "sent" to dateTime(f.sent), "origin" to f.origin) },
        )
        // The Volley request (cnt / read / statuses) also reads counts and listingsRead.
        if (c["cnt"] != null || c["read"] != null || c["statuses"] != null) {
            out["counts"] = favs.groupBy { it.status.toString() }.mapValues { it.value.size }
            out["listingsRead"] = favs.groupBy { it.status.toString() }.mapValues { e -> e.value.map { obj("id" to it.listingId, "read" to b01(it.isRead)) } }
        }
        return js(out) as JsonObject
    }

    private fun updateFavorites(c: Call): JsonObject {
        val known = listings.map { it.id.toString() }.toSet()
        val list = state(favorites, c.userKey)
        val invalid = mutableListOf<String>()
        for (op in c["favoritesOp"].items()) {
            val oo = op.objOrNull() ?: continue
            val action = oo["op"].str() ?: "add"
            for (f in oo["favorites"].items()) {
                val fo = f.objOrNull() ?: continue
                val id = fo["listingId"].str() ?: fo["id"].str() ?: continue
                val contactId = fo["contactId"].str() ?: c["contactId"].str() ?: ""
                val status = fo["status"].num()?.toInt() ?: 5
                if (id !in known) { invalid += id; continue }
                val existing = list.firstOrNull { it.listingId == id && it.contactId == contactId }
                when {
                    action == "del" -> list.removeAll { it.listingId == id && it.contactId == contactId && (fo["status"] == null || it.status == status) }
                    fo["read"] != null && existing != null && existing.status == status -> existing.isRead = fo["read"].flag()
                    existing != null -> { existing.status = status; existing.sent = ZonedDateTime.now(); existing.isRead = contactId.isEmpty() }
                    else -> list += Favorite(id, status, contactId, contactId.isEmpty(), ZonedDateTime.now(), if (contactId.isEmpty()) "agent" else "agent")
                }
            }
        }
        return obj("invalidListingIds" to invalid)
    }

    // ---------------------------------------------------------------- saved searches
    private fun savedSearchOut(s: JsonObject) = obj("id" to s["id"], "toDelete" to false, "description" to s["description"], "lastModified" to s["lastModified"], "search" to s["search"])

    private fun getSavedSearches(c: Call): JsonObject {
        val contactId = c["contactId"].str()
        val wanted = c["savedSearchId"].str()
        val list = state(savedSearches, c.userKey).filter { (it["contactId"].str() ?: "") == (contactId ?: "") && (wanted == null || it["id"].str() == wanted) }
        return obj("savedSearch" to list.sortedByDescending { it["lastModified"].str() }.map { savedSearchOut(it) })
    }

    private fun setSavedSearches(c: Call): JsonObject {
        val list = state(savedSearches, c.userKey)
        val echoed = mutableListOf<JsonObject>()
        for (e in c["savedSearches"].items()) {
            val s = e.objOrNull() ?: continue
            val id = s["id"].str()?.takeIf { it.isNotBlank() }
            val tempId = s["tempId"]
            if (s["toDelete"].flag()) {
                list.removeAll { it["id"].str() == id }
                echoed += obj("id" to id, "tempId" to tempId, "toDelete" to true)
                continue
            }
            val now = dateTime(ZonedDateTime.now())
            val existing = list.indexOfFirst { it["id"].str() == id }
            val stored = obj("id" to (if (existing >= 0) id else id?.takeIf { it.startsWith("p_") && list.none { o -> o["id"].str() == it } } ?: newId("p_")),
                "description" to s["description"], "lastModified" to now, "search" to (s["search"] ?: obj()),
                "contactId" to (s["contactId"].str() ?: c["contactId"].str()))
            if (existing >= 0) list[existing] = stored else list += stored
            echoed += savedSearchOut(stored).with("tempId" to tempId)
        }
        return obj("savedSearches" to echoed)
    }

    // ---------------------------------------------------------------- contacts
    private fun getContacts(c: Call): JsonObject {
        val ids = c["ids"].strings()
        val list = state(contacts, c.userKey).filter { (ids.isEmpty() || it["id"].str() in ids) && named(it, c["search"]) }
        return obj("contacts" to list.sortedBy { (it["ln"].str() ?: "") + (it["fn"].str() ?: "") })
    }

    /** Whether a person (fn, ln) is named by a first-name/last-name search: each word starts the first or last name. */
    private fun named(person: JsonObject, search: JsonElement?): Boolean {
        val words = search.takeIf { it !is JsonObject }.str()?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }.orEmpty()
        val names = listOfNotNull(person["fn"].str(), person["ln"].str()).flatMap { it.split(Regex("[\\s-]+")) }
        return words.all { w -> names.any { it.startsWith(w, ignoreCase = true) } }
    }

    private fun addContacts(c: Call): JsonObject {
        val list = state(contacts, c.userKey)
        val force = c["force"].flag()
        val idMap = mutableListOf<JsonObject>()
        val existing = mutableListOf<String>()
        for (e in c["contacts"].items()) {
            val o = e.objOrNull() ?: continue
            val provided = o["id"].str() ?: o["tempId"].str() ?: o["localId"].str() ?: ""
            val email = o["em"].str()
            val dup = list.firstOrNull { email != null && email.isNotBlank() && it["em"].str().equals(email, true) }
            if (dup != null && !force) { existing += provided; continue }
            val id = newId("C")
            list += o.with("id" to id, "tempId" to null, "localId" to null)
            idMap += obj(provided to id)
        }
        return obj("contactIds" to idMap, "existingContactIds" to existing)
    }

    private fun updateContacts(c: Call): JsonObject {
        val list = state(contacts, c.userKey)
        val missing = mutableListOf<String>()
        for (e in c["contacts"].items()) {
            val o = e.objOrNull() ?: continue
            val i = list.indexOfFirst { it["id"].str() == o["id"].str() }
            if (i < 0) missing += (o["id"].str() ?: "") else list[i] = list[i].with(*o.map { it.key to it.value }.toTypedArray())
        }
        return obj("contacts" to list.filter { o -> c["contacts"].items().any { it.objOrNull()?.get("id").str() == o["id"].str() } }, "nonExistingContactIds" to missing)
    }

    private fun deleteContacts(c: Call): JsonObject {
        val list = state(contacts, c.userKey)
        val force = c["force"].flag()
        val ids = c["ids"].strings()
        val missing = ids.filter { id -> list.none { it["id"].str() == id } }
        val linked = ids.filter { id -> id !in missing && (state(favorites, c.userKey).any { it.contactId == id } || state(carts, c.userKey).any { it["contactId"].str() == id }) }
        val toDelete = ids.filter { it !in missing && (force || it !in linked) }
        list.removeAll { it["id"].str() in toDelete }
        if (force) {
            state(favorites, c.userKey).removeAll { it.contactId in toDelete }
            state(carts, c.userKey).removeAll { it["contactId"].str() in toDelete }
        }
        return obj("linkedToDataContactIds" to if (force) emptyList() else linked, "nonExistingContactIds" to missing, "nonDeletableContactIds" to emptyList<Any>())
    }

    // ---------------------------------------------------------------- leads
    private fun getLeads(c: Call): JsonObject {
        val ids = c["ids"].strings()
        val statuses = c["statuses"].strings()
        var list = state(leads, c.userKey).filter { (ids.isEmpty() || it["id"].str() in ids) && (statuses.isEmpty() || it["status"].str() in statuses) }
        list = if (c["sortf"].str()?.uppercase()?.endsWith("DESC") == true) list.sortedByDescending { it["status"].str() } else list.sortedWith(compareBy({ it["status"].str() }, { it["date"].str()?.let { d -> "~" + d } }))
        val pageSize = c["pageSize"].num()?.toInt()
        val page = c["page"].num()?.toInt() ?: 1
        if (pageSize != null && pageSize > 0) list = list.drop((page - 1).coerceAtLeast(0) * pageSize).take(pageSize)
        return obj("leads" to list)
    }

    private fun addLead(c: Call): JsonObject {
        val lead = c["lead"].objOrNull() ?: throw BoardStatusException(1, "Lead", "The lead is empty.")
        val id = newId("L")
        state(leads, c.userKey) += lead.with("id" to id, "status" to "N", "date" to dateTime(ZonedDateTime.now()))
        return obj("leadId" to id, "contactId" to "")
    }

    /**
     * updateLeads: leads[{id, status?, contactId? (merge into that contact; "new": make one), convert? (make a contact)}],
     * force. A lead accepted without a contact that matches several of the agent's contacts (same email, or same first
     * and last name) is left as it is and answered in multipleContacts, unless force is set.
     */
    private fun updateLeads(c: Call): JsonObject {
        val list = state(leads, c.userKey)
        val contactIds = mutableListOf<JsonObject>()
        val multiple = LinkedHashMap<String, JsonElement>()
        for (e in c["leads"].items()) {
            val o = e.objOrNull() ?: continue
            val i = list.indexOfFirst { it["id"].str() == o["id"].str() }
            if (i < 0) continue
            var lead = list[i]
            o["status"].str()?.let { lead = lead.with("status" to it) }
            val mergeInto = o["contactId"].str()?.takeIf { it.isNotBlank() && !it.equals("new", true) }
            val matches = state(contacts, c.userKey).filter { k ->
                k["em"].str()?.takeIf { it.isNotBlank() }?.equals(lead["em"].str(), true) == true ||
                    (!lead["ln"].str().isNullOrBlank() && k["fn"].str().equals(lead["fn"].str(), true) && k["ln"].str().equals(lead["ln"].str(), true))
            }
            if (mergeInto == null && o["contactId"].str() == null && !c["force"].flag() && (o["convert"].flag() || o["status"].str() == "A") && matches.size > 1) {
                multiple[lead["id"].str()!!] = JsonArray(matches)
                continue
            }
            if (mergeInto != null) {
                val cl = state(contacts, c.userKey)
                val ci = cl.indexOfFirst { it["id"].str() == mergeInto }
                if (ci >= 0) cl[ci] = JsonObject(leadContactFields(lead) + cl[ci])
                lead = lead.with("contactId" to mergeInto, "status" to (o["status"].str() ?: "A"))
                contactIds += obj(lead["id"].str()!! to mergeInto)
            } else if ((o["convert"].flag() || o["status"].str() == "A") && lead["contactId"].str().isNullOrBlank()) {
                val id = newId("C")
                state(contacts, c.userKey) += JsonObject(linkedMapOf<String, JsonElement>("id" to js(id)) + leadContactFields(lead))
                lead = lead.with("contactId" to id, "status" to "A")
                contactIds += obj(lead["id"].str()!! to id)
            }
            list[i] = lead
        }
        return obj("leads" to list.filter { l -> c["leads"].items().any { it.objOrNull()?.get("id").str() == l["id"].str() } }, "contactIds" to contactIds, "multipleContacts" to JsonObject(multiple))
    }

    private fun leadContactFields(lead: JsonObject) = lead.filterKeys { it in setOf("fn", "ln", "em", "loc", "phones", "address", "gender") }

    // ---------------------------------------------------------------- notes / messages
    private fun getNotes(c: Call): JsonObject {
        val contactId = c["contactId"].str()
        val listingId = c["listingId"].str()
        val ids = c["ids"].strings()
        val authors = c["authorIds"].strings()
        val text = c["search"].takeIf { it !is JsonObject }.str()
        var list = state(notes, c.userKey).filter {
            (contactId == null || it["contactId"].str() == contactId) && (listingId == null || it["listingId"].str() == listingId) &&
                (ids.isEmpty() || it["id"].str() in ids) && (authors.isEmpty() || it["authorId"].str() in authors) &&
                (text.isNullOrBlank() || it["note"].str()?.contains(text, true) == true)
        }
        val counts = obj("1" to list.count { it["status"].flag() }, "0" to list.count { !it["status"].flag() })
        list = if (c["sortf"].str()?.uppercase()?.endsWith("ASC") == true) list.sortedBy { it["date"].str() } else list.sortedByDescending { it["date"].str() }
        val pageSize = c["pageSize"].num()?.toInt()
        val page = c["page"].num()?.toInt() ?: 1
        if (pageSize != null && pageSize > 0) list = list.drop((page - 1).coerceAtLeast(0) * pageSize).take(pageSize)
        return if (c["cnt"].flag()) obj("counts" to counts) else obj("notes" to list, "counts" to counts)
    }

    private fun addNotes(c: Call): JsonObject {
        val out = mutableListOf<JsonObject>()
        for (e in c["notes"].items()) {
            val o = e.objOrNull() ?: continue
            val id = ids.incrementAndGet().toLong()
            state(notes, c.userKey) += obj("id" to id, "contactId" to (o["contactId"].str() ?: c["contactId"].str()), "listingId" to (o["listingId"].str() ?: c["listingId"].str()),
                "author" to (o["author"].str() ?: c.user?.get("dn").str()), "authorId" to "BR",
                "note" to o["note"].str(), "status" to "1", "date" to (o["date"].str() ?: dateTime(ZonedDateTime.now())))
            out += obj((o["remoteId"].str() ?: o["id"].str() ?: id.toString()) to id)
        }
        return obj("noteIds" to out)
    }

    private fun updateNotes(c: Call): JsonObject {
        val list = state(notes, c.userKey)
        for (e in c["notes"].items()) {
            val o = e.objOrNull() ?: continue
            val i = list.indexOfFirst { it["id"].str() == o["id"].str() }
            if (i >= 0) list[i] = list[i].with("status" to (o["status"].str() ?: "1"))
        }
        return obj()
    }

    private fun getConversations(c: Call): JsonObject {
        val groups = state(notes, c.userKey).filter { it["contactId"].str() != null }.groupBy { it["contactId"].str()!! }
        val out = groups.map { (contactId, ns) ->
            val last = ns.maxBy { it["date"].str() ?: "" }
            val contact = state(contacts, c.userKey).firstOrNull { it["id"].str() == contactId }
            obj("contactId" to contactId, "name" to listOfNotNull(contact?.get("fn").str(), contact?.get("ln").str()).joinToString(" "),
                "lastNote" to last["note"], "date" to last["date"], "unread" to ns.count { it["authorId"].str() != "BR" && !it["status"].flag() })
        }.sortedByDescending { it["date"].str() }
        val pageSize = c["pageSize"].num()?.toInt()
        val page = c["page"].num()?.toInt() ?: 1
        return obj("conversations" to if (pageSize != null && pageSize > 0) out.drop((page - 1).coerceAtLeast(0) * pageSize).take(pageSize) else out)
    }

    private fun getPrivateNotes(c: Call): JsonObject {
        val (type, id) = c["listingId"].str()?.let { "l" to it } ?: ("c" to (c["contactId"].str() ?: ""))
        val entry = state(privateNotes, c.userKey).firstOrNull { it["t"].str() == type && it["id"].str() == id } ?: obj("t" to type, "id" to id, "n" to emptyList<Any>())
        return obj("privateNotes" to entry)
    }

    /** updatePrivateNotes: listingId|contactId with notes[{id?, t (text), del?}]; an id-less note is added. */
    private fun updatePrivateNotes(c: Call): JsonObject {
        val (type, id) = c["listingId"].str()?.let { "l" to it } ?: ("c" to (c["contactId"].str() ?: ""))
        val list = state(privateNotes, c.userKey)
        val i = list.indexOfFirst { it["t"].str() == type && it["id"].str() == id }
        val current = (if (i >= 0) list[i]["n"].items().map { it.jsonObject } else emptyList()).toMutableList()
        val me = c.user
        val initials = me?.get("dn").str()?.split(' ')?.mapNotNull { it.firstOrNull()?.toString() }?.joinToString("") ?: ""
        for (e in (c["notes"] ?: c["privateNotes"]).items()) {
            val o = e.objOrNull() ?: continue
            val nid = o["id"].str()
            val now = dateTime(ZonedDateTime.now())
            if (o["del"].flag() || o["toDelete"].flag()) { current.removeAll { it["id"].str() == nid }; continue }
            val k = current.indexOfFirst { it["id"].str() == nid }
            if (k >= 0) current[k] = current[k].with("t" to o["t"].str(), "md" to now, "mn" to me?.get("dn").str())
            else current += obj("id" to newId("PN"), "t" to o["t"].str(), "ci" to initials, "cn" to me?.get("dn").str(), "cd" to now, "md" to now, "im" to "1", "ie" to "1")
        }
        val entry = obj("t" to type, "id" to id, "n" to current)
        if (i >= 0) list[i] = entry else list += entry
        return obj("privateNotes" to entry)
    }

    // ---------------------------------------------------------------- carts
    private fun getCarts(c: Call): JsonObject {
        val contactId = c["contactId"].str()
        val ids = c["ids"].strings()
        val list = state(carts, c.userKey).filter { (contactId == null || it["contactId"].str() == contactId) && (ids.isEmpty() || it["id"].str() in ids) }
        return obj("carts" to list.map { it.with("nbListings" to it["listingIds"].strings().size, "date" to null) })
    }

    private fun editCart(c: Call, id: String?, change: (JsonObject) -> JsonObject) {
        val list = state(carts, c.userKey)
        val i = list.indexOfFirst { it["id"].str() == id }
        if (i < 0) throw BoardStatusException(1, "Cart", "Cart $id not found.")
        list[i] = change(list[i])
    }

    // ---------------------------------------------------------------- Realist map services
    private val realistSessions = java.util.Collections.synchronizedSet(mutableSetOf<String>())

    /** The Realist authenticator (SOAP SessionCreds): a new session id in an AuthenticationResponse. */
    private fun realistSession(ex: HttpExchange) {
        val text = ex.requestBody.use { String(it.readBytes(), StandardCharsets.UTF_8) }
        requests.add("${ex.requestURI.path}?${ex.requestURI.rawQuery ?: ""}")
        // A request without SessionCreds gets HTTP 500 with a bare Fault element. A SOAP 1.1
        // service would send its fault inside an envelope body with faultcode and faultstring. The
        // locator's session and request faults below are answered the same bare way.
        if ("SessionCreds" !in text) return send(ex, 500, "text/xml; charset=utf-8", "<Fault>SessionCreds expected</Fault>".toByteArray())
        val session = UUID.randomUUID().toString().replace("-", "").take(20).also { realistSessions += it }
        val xml = "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\"><env:Body>" +
            "<AuthenticationResponse xmlns=\"urn:standin:realist\">$session</AuthenticationResponse></env:Body></env:Envelope>"
        send(ex, 200, "text/xml; charset=utf-8", xml.toByteArray(StandardCharsets.UTF_8))
    }

    /**
     * The Realist locator (SOAP, for a session the authenticator gave). Its parcels are the lots of the listings with a
     * public record: a square of the listing's lotArea (sq ft) around its point, its tax id the listing's id.
     * LocateGeomRequest: the parcel that holds the point (none: an empty answer); GetLotDimensionsRequest: that lot's
     * area and its four sides.
     */
    private fun realistLocator(ex: HttpExchange) {
        val text = ex.requestBody.use { String(it.readBytes(), StandardCharsets.UTF_8) }
        requests.add("${ex.requestURI.path}?${ex.requestURI.rawQuery ?: ""}")
        fun tag(name: String) = Regex("<(?:\\w+:)?$name(?:\\s[^>]*)?>([^<]*)</").find(text)?.groupValues?.get(1)?.trim()
        if (tag("session-token") !in realistSessions) return send(ex, 500, "text/xml; charset=utf-8", "<Fault>session</Fault>".toByteArray())
        fun esc(t: String) = t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        // the lot's corners (latitude, longitude) from the south-west one, counter-clockwise
        fun corners(l: Listing): List<Pair<Double, Double>> {
            val halfLat = Math.sqrt(l.lotArea.toDouble()) * 0.3048 / 2 / 111_320
            val halfLng = halfLat / Math.cos(Math.toRadians(l.lat))
            return listOf(l.lat - halfLat to l.lng - halfLng, l.lat - halfLat to l.lng + halfLng, l.lat + halfLat to l.lng + halfLng, l.lat + halfLat to l.lng - halfLng)
        }
        val answer = when {
            "LocateGeomRequest" in text -> {
                val lat = tag("latitude")?.toDoubleOrNull() ?: 0.0
                val lng = tag("longitude")?.toDoubleOrNull() ?: 0.0
                val l = listings.firstOrNull { l -> publicRecords[l.id.toString()] != null && corners(l).let { lat in it[0].first..it[2].first && lng in it[0].second..it[2].second } }
                "<LocateGeomResponse>" + (l?.let {
                    val ring = (corners(it) + corners(it).first()).joinToString(",") { (a, o) -> "$o $a" }
                    "<geometry>MULTIPOLYGON((($ring)))</geometry><result><id>${it.id}</id><sequence>1</sequence><state>${esc(it.province)}</state>" +
                        "<fakeId>false</fakeId><county></county><formattedApn>${it.id}</formattedApn><situsAddress><number>${esc(it.number)}</number>" +
                        "<streetName>${esc(it.street)}</streetName><unit>${esc(it.unit)}</unit></situsAddress></result>"
                } ?: "") + "</LocateGeomResponse>"
            }
            "GetLotDimensionsRequest" in text -> {
                val l = listings.firstOrNull { it.id.toString() == tag("parcelid") }
                val sides = l?.let { corners(it) }?.let { c -> c.indices.map { c[it] to c[(it + 1) % 4] } }.orEmpty()
                fun point(name: String, p: Pair<Double, Double>) = "<$name><latitude>${p.first}</latitude><longitude>${p.second}</longitude></$name>"
                "<GetLotDimensionsResponse><result><sqftArea>${l?.lotArea ?: 0}</sqftArea>" + sides.joinToString("") { (a, b) ->
                    "<dimensions>" + point("linestart", a) + point("lineend", b) + point("linectr", (a.first + b.first) / 2 to (a.second + b.second) / 2) +
                        "<linelength>${Math.sqrt(l!!.lotArea.toDouble())}</linelength></dimensions>"
                } + "</result></GetLotDimensionsResponse>"
            }
            else -> return send(ex, 500, "text/xml; charset=utf-8", "<Fault>request</Fault>".toByteArray())
        }
        val xml = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>$answer</soap:Body></soap:Envelope>"
        send(ex, 200, "text/xml; charset=utf-8", xml.toByteArray(StandardCharsets.UTF_8))
    }

    /** A Realist map tile: a plain PNG for a session the authenticator gave, 403 otherwise. */
    private fun realistTile(ex: HttpExchange) {
        requests.add("${ex.requestURI.path}?${ex.requestURI.rawQuery ?: ""}")
        val session = query(ex.requestURI.rawQuery)["SessionToken"].str()
        if (session == null || session !in realistSessions) return send(ex, 403, "text/plain", "session".toByteArray())
        send(ex, 200, "image/png", png(ex.requestURI.rawQuery ?: ""))
    }

    // ---------------------------------------------------------------- GET pages
    /** The schools within 5 km of "lat,lng" (a nearby search's radius), as a JSON array. */
    private fun schoolsNear(coordinates: String?): String {
        val (lat, lng) = coordinates?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 } ?: return "[]"
        val near = schools.filter { s ->
            val at = s["geometry"].objOrNull()?.get("location").objOrNull()
            val dLat = (at?.get("lat").num() ?: 0.0) - lat
            val dLng = ((at?.get("lng").num() ?: 0.0) - lng) * Math.cos(Math.toRadians(lat))
            Math.sqrt(dLat * dLat + dLng * dLng) * 111.2 <= 5.0
        }
        return json.encodeToString(JsonArray.serializer(), JsonArray(near))
    }

    private fun page(path: String): String {
        val id = path.substringAfterLast('/')
        val l = listings.firstOrNull { it.id.toString() == id }
        return if (path.startsWith("/pages/listing/") && l != null)
            "<html><body><h1>${l.address}</h1><p>${l.mls}</p><p>${l.remarks}</p></body></html>"
        else "<html><body><h1>${id.replaceFirstChar { it.uppercase() }}</h1><p>Stand-in board page.</p></body></html>"
    }

    /**
     * The member profile's single sign-on: the payload getCentrisProfileAccessParams gave is
     * POSTed back, and the answer redirects to that member's profile page.
     */
    private fun profileSession(ex: HttpExchange) {
        val payload = json.parseToJsonElement(String(ex.requestBody.readBytes(), StandardCharsets.UTF_8)).objOrNull()
        val user = payload?.get("usercode").str()?.takeIf { u -> users.any { it["usercode"].str() == u } }
        if (user == null) { send(ex, 403, "text/plain", "unknown member".toByteArray()); return }
        ex.responseHeaders.add("Location", "/pages/profile/$user")
        send(ex, 302, "text/plain", ByteArray(0))
    }

    /** OAuth identity-provider stand-in: a sign-in form that redirects to redirect_uri?code=... */
    private fun oauthPage(ex: HttpExchange) {
        val query = (ex.requestURI.rawQuery ?: "") + "&" + if (ex.requestMethod == "POST") String(ex.requestBody.readBytes(), StandardCharsets.UTF_8) else ""
        val params = query.split('&').filter { '=' in it }.associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val redirect = params["redirect_uri"] ?: "mlstouchoauth://authorize"
        val usercode = params["usercode"]
        if (ex.requestURI.path.startsWith("/oauth/login") && usercode != null) {
            val user = synchronized(lock) { users.firstOrNull { it["usercode"].str().equals(usercode, true) && it["password"].str() == params["password"] } }
            if (user != null) {
                val code = UUID.randomUUID().toString().replace("-", "").take(16)
                synchronized(lock) { oauthCodes[code] = user["usercode"].str()!! }
                // Only code is added to redirect_uri. A state parameter sent with the sign-in is
                // not carried back, unlike OAuth 2.0, whose authorization response must return
                // state whenever the request had one.
                ex.responseHeaders.add("Location", "$redirect?code=$code")
                send(ex, 302, "text/plain", ByteArray(0))
                return
            }
        }
        val error = if (usercode != null) "<p style=\"color:red\">Invalid user code or password.</p>" else ""
        val html = "<html><body><h1>Board sign-in</h1>$error<form method=\"post\" action=\"/oauth/login\">" +
            "<input type=\"hidden\" name=\"redirect_uri\" value=\"$redirect\"/>" +
            "<p>User code <input name=\"usercode\"/></p><p>Password <input type=\"password\" name=\"password\"/></p>" +
            "<p><input type=\"submit\" value=\"Sign in\"/></p></form></body></html>"
        send(ex, 200, "text/html; charset=utf-8", html.toByteArray())
    }

    /** A small plain PNG whose colour follows the path (photos, icons, splash). */
    private fun png(path: String): ByteArray {
        val img = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(Color.HSBtoRGB((path.hashCode() and 0xffff) / 65535f, 0.35f, 0.85f))
        g.fillRect(0, 0, 64, 48)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }
}
