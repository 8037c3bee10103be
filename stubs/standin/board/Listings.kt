// Stand-in board service for tests and the README's start command, not the real MLS service.
// Listings of the stand-in (listings.json): the search filters of getListings and the wire form
// of a listing (summary fields of ListingSummaryRemoteEntity, plus detail fields for lookup 2/3).
package standin.board

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.time.LocalDate
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

internal class Listing(o: JsonObject) {
    val id: Int = o["id"].num()!!.toInt()
    val mls: String = o["mls"].str() ?: ""
    var status: String = o["status"].str() ?: "ACT"
    var statusGroup: String = o["gStatus"].str() ?: "A"
    val category: String = o["cat"].str() ?: ""
    val type: String = o["tp"].str() ?: ""
    val forRent: Boolean = o["forRent"].flag()
    var price: Double = o["price"].num() ?: 0.0
    val rent: Double = o["rent"].num() ?: 0.0
    var previousPrice: Double = o["previousPrice"].num() ?: 0.0
    val city: String = o["ct"].str() ?: ""
    val area: String = o["qua"].str() ?: ""
    val number: String = o["num"].str() ?: ""
    val street: String = o["stn"].str() ?: ""
    val unit: String = o["unit"].str() ?: ""
    val zip: String = o["zp"].str() ?: ""
    val province: String = o["st"].str() ?: ""
    val country: String = o["co"].str() ?: ""
    val lat: Double = o["lat"].num() ?: 0.0
    val lng: Double = o["long"].num() ?: 0.0
    val beds: Int = o["beds"].num()?.toInt() ?: 0
    val baths: Int = o["baths"].num()?.toInt() ?: 0
    val halfBaths: Int = o["halfBaths"].num()?.toInt() ?: 0
    val rooms: Int = o["rooms"].num()?.toInt() ?: 0
    val livingArea: Int = o["livingArea"].num()?.toInt() ?: 0
    val lotArea: Int = o["lotArea"].num()?.toInt() ?: 0
    val yearBuilt: Int = o["yearBuilt"].num()?.toInt() ?: 0
    val listedDaysAgo: Int = o["listedDaysAgo"].num()?.toInt() ?: 0
    val statusChangedDaysAgo: Int = o["statusChangedDaysAgo"].num()?.toInt() ?: listedDaysAgo
    val priceChangedDaysAgo: Int = o["priceChangedDaysAgo"].num()?.toInt() ?: -1
    val soldPrice: Double = o["soldPrice"].num() ?: 0.0
    val agentId: String = o["agentId"].str() ?: ""
    val photoCount: Int = o["photos"].num()?.toInt() ?: 1
    var remarks: String = o["remarks"].str() ?: ""
    /** Open houses: id -> (type, from, to) as the app sent them; seeded from openHouseInDays. */
    val openHouses = LinkedHashMap<String, JsonObject>()
    var version = 1

    init {
        val inDays = o["openHouseInDays"].num()?.toInt() ?: -1
        if (inDays >= 0) {
            val d = LocalDate.now().plusDays(inDays.toLong())
            val zone = java.time.ZoneId.systemDefault()
            openHouses["OH$id"] = obj("id" to "OH$id", "type" to "public", "dateFrom" to dateTime(d.atTime(14, 0).atZone(zone)), "dateTo" to dateTime(d.atTime(16, 0).atZone(zone)))
        }
    }

    val listingDate: LocalDate get() = LocalDate.now().minusDays(listedDaysAgo.toLong())
    val statusChangeDate: LocalDate get() = LocalDate.now().minusDays(statusChangedDaysAgo.toLong())
    val priceChangeDate: LocalDate? get() = if (priceChangedDaysAgo >= 0) LocalDate.now().minusDays(priceChangedDaysAgo.toLong()) else null
    val askingPrice: Double get() = if (forRent) rent else price
    val nextOpenHouse: LocalDate?
        get() = openHouses.values.mapNotNull { runCatching { LocalDate.parse(it["dateFrom"].str()!!.take(10)) }.getOrNull() }
            .filter { !it.isBefore(LocalDate.now()) }.minOrNull()
    val address: String get() = listOf(number, street, if (unit.isNotEmpty()) "#$unit" else "").filter { it.isNotEmpty() }.joinToString(" ")
    val daysOnMarket: Int get() = if (statusGroup == "A" || statusGroup == "C") listedDaysAgo else abs(listedDaysAgo - statusChangedDaysAgo)
}

/** getListings criteria, read from the request's "search" map (Volley and Ktor) or its top level. */
internal class ListingQuery(private val c: JsonObject, private val refValues: JsonObject, private val currentAgentId: String?) {

    fun matches(l: Listing): Boolean {
        c["ids"].strings().takeIf { it.isNotEmpty() }?.let { ids -> if (l.id.toString() !in ids) return false }
        c["nmls"].strings().takeIf { it.isNotEmpty() }?.let { m -> if (m.none { it.equals(l.mls, true) || it == l.id.toString() }) return false }
        statusFilter()?.let { if (l.status !in it && l.statusGroup !in it) return false }
        if (!cityAreaMatches(l)) return false
        c["st"].str()?.takeIf { it.isNotBlank() }?.let { if (!l.street.contains(it.trim(), true) && !l.address.contains(it.trim(), true)) return false }
        c["zip"].strings().takeIf { it.isNotEmpty() }?.let { z -> if (z.none { l.zip.replace(" ", "").startsWith(it.replace(" ", ""), true) }) return false }
        c["rzip"].strings().takeIf { it.isNotEmpty() }?.let { z -> if (z.none { l.zip.replace(" ", "").endsWith(it.replace(" ", ""), true) }) return false }
        categoryTypeFilter(l)?.let { if (!it) return false }
        when (c["sr"].str()?.uppercase()) {
            "R" -> if (!l.forRent) return false
            "S" -> if (l.forRent) return false
        }
        if (!range(c["apf"], c["apt"], l.askingPrice)) return false
        c["nbr"].num()?.let { if (l.beds < it) return false }
        c["nbb"].num()?.let { if (l.baths < it) return false }
        c["nba"].num()?.let { if (l.rooms < it) return false }
        if (!range(c["laf"], c["lat"], l.livingArea.toDouble())) return false
        if (!range(c["lndf"], c["lndt"], l.lotArea.toDouble())) return false
        if (!range(c["ybf"], c["ybt"], l.yearBuilt.toDouble())) return false
        if (!withinDays(c["frm_d"], c["frm"], l.statusChangeDate)) return false
        if (!withinDays(c["frmcreate_d"], c["frmcreate"], l.listingDate)) return false
        if (c["frmlower_d"] != null || c["frmlower"] != null) {
            val d = l.priceChangeDate ?: return false
            if (l.previousPrice <= l.price) return false
            if (!withinDays(c["frmlower_d"], c["frmlower"], d)) return false
        }
        if (c["frmhigher_d"] != null) {
            val d = l.priceChangeDate ?: return false
            if (l.previousPrice <= 0 || l.previousPrice >= l.price) return false
            if (!withinDays(c["frmhigher_d"], null, d)) return false
        }
        if (c["oh"].flag() || c["oh_d"] != null || c["oht"] != null) {
            val next = l.nextOpenHouse ?: return false
            c["oh_d"].num()?.let { if (next.isAfter(LocalDate.now().plusDays(it.toLong()))) return false }
        }
        if (c["my"].flag()) { if (currentAgentId == null || l.agentId != currentAgentId) return false }
        c["agbid"].strings().takeIf { it.isNotEmpty() }?.let { if (l.agentId !in it) return false }
        if (!viewportMatches(l)) return false
        if (!polygonMatches(l)) return false
        if (!radiusMatches(l)) return false
        if (!emplacementMatches(l)) return false
        return true
    }

    fun sort(list: List<Listing>): List<Listing> {
        val s = c["sortf"].str()?.trim()?.uppercase() ?: return list.sortedBy { it.id }
        val desc = s.endsWith("DESC")
        val sorted = when {
            s.startsWith("PRICE") -> list.sortedBy { it.askingPrice }
            s.startsWith("LIVING_AREA") -> list.sortedBy { it.livingArea }
            s.startsWith("LISTING_DATE") || s.startsWith("DATE") -> list.sortedBy { it.listingDate }
            s.startsWith("STATUS_CHANGE_DATE") -> list.sortedBy { it.statusChangeDate }
            s.startsWith("ADDRESS") -> list.sortedBy { it.street + " " + it.number.padStart(6, '0') }
            s.startsWith("DOM") -> list.sortedBy { it.daysOnMarket }
            else -> list.sortedBy { it.id }
        }
        return if (desc) sorted.reversed() else sorted
    }

    private fun statusFilter(): Set<String>? {
        val sl = c["sl"].strings()
        if (sl.isNotEmpty()) {
            // A group key (A, S, ...) stands for its statuses too.
            val out = HashSet<String>(sl)
            for (g in refValues["statuses"].items()) {
                val go = g.objOrNull() ?: continue
                if (go["n"].str() in sl) go["v"].items().forEach { v -> v.objOrNull()?.keys?.let { out.addAll(it) } }
            }
            return out
        }
        return null
    }

    private fun cityAreaMatches(l: Listing): Boolean {
        val cities = c["ct"].strings()
        val areas = c["qua"].strings()
        val pairs = c["ct_qua"].items()
        if (cities.isEmpty() && areas.isEmpty() && pairs.isEmpty()) return true
        if (l.city in cities || l.area in areas) return true
        for (p in pairs) {
            val po = p.objOrNull()
            if (po != null) {
                val ct = po["ct"].str()
                val ar = po["areas"].strings() + po["qua"].strings()
                // an area as the board names it ("RIV||N") or as a hotsheet config keeps it ("N")
                if (ct == l.city && (ar.isEmpty() || l.area in ar || l.area.substringAfter("||") in ar)) return true
            } else {
                val key = p.str() ?: continue
                if (key == l.city || key == l.area) return true
            }
        }
        return false
    }

    /** cat, tp and cat_tp: a listing passes when it matches any of the given keys; null when none is given. */
    private fun categoryTypeFilter(l: Listing): Boolean? {
        val cats = c["cat"].strings()
        val types = c["tp"].strings() + c["cat_tp"].strings()
        if (cats.isEmpty() && types.isEmpty()) return null
        if (types.isNotEmpty()) {
            // a value without "||" that is a category key (the form's "all of a category") stands for the category
            val typeHit = types.any { t -> t == l.type || (t.endsWith("||") && l.type.startsWith(t)) || t == l.type.substringAfter("||") || t == l.category }
            if (typeHit) return true
            // A category with no type of its own chosen still counts.
            val catsWithTypes = types.map { it.substringBefore("||") }.toSet()
            return l.category in cats && l.category !in catsWithTypes
        }
        return l.category in cats
    }

    private fun range(min: JsonElement?, max: JsonElement?, v: Double): Boolean {
        min.num()?.let { if (it > 0 && v < it) return false }
        max.num()?.let { if (it > 0 && v > it) return false }
        return true
    }

    private fun withinDays(days: JsonElement?, from: JsonElement?, d: LocalDate): Boolean {
        days.num()?.let { if (d.isBefore(LocalDate.now().minusDays(it.toLong()))) return false }
        from.str()?.takeIf { it.length >= 10 }?.let { s ->
            runCatching { LocalDate.parse(s.take(10)) }.getOrNull()?.let { if (d.isBefore(it)) return false }
        }
        return true
    }

    private fun point(s: String): Pair<Double, Double>? {
        val parts = s.trim().split('x', 'X', ' ', ';').filter { it.isNotBlank() }
        if (parts.size < 2) return null
        val a = parts[0].toDoubleOrNull() ?: return null
        val b = parts[1].toDoubleOrNull() ?: return null
        return a to b
    }

    /** vp = "swLatxswLng,neLatxneLng". */
    private fun viewportMatches(l: Listing): Boolean {
        val vp = c["vp"].str()?.takeIf { it.isNotBlank() } ?: return true
        val corners = vp.split(',').mapNotNull { point(it) }
        if (corners.size < 2) return true
        val (lat1, lng1) = corners[0]
        val (lat2, lng2) = corners[1]
        return l.lat in minOf(lat1, lat2)..maxOf(lat1, lat2) && l.lng in minOf(lng1, lng2)..maxOf(lng1, lng2)
    }

    /** poly = "latxlng,latxlng,..." or a list of such points. */
    private fun polygonMatches(l: Listing): Boolean {
        val raw = c["poly"] ?: return true
        val pts = raw.strings().flatMap { it.split(',') }.mapNotNull { point(it) }
        if (pts.size < 3) return true
        var inside = false
        var j = pts.size - 1
        for (i in pts.indices) {
            val (yi, xi) = pts[i]
            val (yj, xj) = pts[j]
            if ((yi > l.lat) != (yj > l.lat) && l.lng < (xj - xi) * (l.lat - yi) / (yj - yi) + xi) inside = !inside
            j = i
        }
        return inside
    }

    /** radius (metres) around cur_pos "latxlng". */
    private fun radiusMatches(l: Listing): Boolean {
        val r = c["radius"].num() ?: return true
        val center = c["cur_pos"].str()?.let { point(it) } ?: return true
        return distanceMetres(center.first, center.second, l.lat, l.lng) <= r
    }

    /** emplCrit: values "v" returned by autoCompleteEmplacements (ct:, qua:, mls:, zip:, st:). */
    private fun emplacementMatches(l: Listing): Boolean {
        val values = c["emplCrit"].items().flatMap { e -> e.objOrNull()?.let { o -> o["v"].strings() } ?: e.strings() }
        if (values.isEmpty()) return true
        return values.any { v ->
            val kind = v.substringBefore(':')
            val value = v.substringAfter(':')
            when (kind) {
                "ct" -> l.city == value
                "qua" -> l.area == value
                "mls" -> l.mls.equals(value, true)
                "zip" -> l.zip.replace(" ", "").startsWith(value.replace(" ", ""), true)
                "st" -> l.street.equals(value, true)
                else -> false
            }
        }
    }
}

internal fun distanceMetres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = 6371000.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
    return 2 * r * atan2(sqrt(a), sqrt(1 - a))
}

/** Wire form of a listing. lookup "0": id only; "1": summary; "2"/"3": summary plus details. */
internal class ListingWriter(private val baseUrl: () -> String, private val refValues: JsonObject) {

    private fun label(map: String, key: String) = refValues[map].objOrNull()?.get(key).str() ?: key
    private fun money(v: Double) = if (v <= 0) "" else "$" + String.format(java.util.Locale.US, "%,.0f", v)
    private fun numText(v: Double) = if (v == Math.floor(v)) v.toLong().toString() else v.toString()

    fun idOnly(l: Listing) = obj("id" to l.id)

    /** The fields the user may edit ("mod", {f, l, v}): asking price, description and open houses of the user's own listings. */
    private fun editableFields(l: Listing, user: JsonObject?): List<JsonObject> =
        if (user == null || user["agentId"].str() != l.agentId) emptyList() else listOf(
            obj("f" to "ec1_ap", "l" to "Asking price", "v" to numText(l.price)),
            obj("f" to "ec2_txt", "l" to "Public description", "v" to l.remarks),
            obj("f" to "OpenHouse", "l" to "Open houses", "v" to ""),
        )

    fun summary(l: Listing): JsonObject {
        val base = baseUrl()
        val sold = l.statusGroup == "S"
        val priceDiff = if (l.previousPrice > 0 && l.previousPrice != l.price) l.price - l.previousPrice else null
        return obj(
            "id" to l.id,
            "addressHash" to ((l.address + l.zip).hashCode() and 0x7fffffff),
            "info_bar" to listOfNotNull(
                if (l.beds > 0) obj("field" to "nbbd", "k" to "Bedrooms", "v" to l.beds.toString()) else null,
                if (l.baths > 0) obj("field" to "nbb", "k" to "Bathrooms", "v" to l.baths.toString()) else null,
                if (l.livingArea > 0) obj("field" to "la", "k" to "Living area", "v" to "${l.livingArea} sqft") else null,
            ),
            "lnd" to "${l.lotArea} sqft",
            "dom" to l.daysOnMarket,
            "nbbd" to l.beds,
            "nbhb" to l.halfBaths,
            "diff" to priceDiff,
            "dates" to obj(
                "listing" to date(l.listingDate),
                "onMarket" to date(l.listingDate),
                "statusChange" to date(l.statusChangeDate),
                "offMarket" to if (l.statusGroup == "E" || sold) date(l.statusChangeDate) else null,
            ),
            "gStatus" to l.statusGroup,
            "nbb" to l.baths.toString(),
            "sale" to obj(
                "date" to if (sold) date(l.statusChangeDate) else null,
                "sold" to if (sold) obj("info" to money(l.soldPrice), "val" to numText(l.soldPrice)) else null,
                "type" to if (l.forRent) "R" else "S",
                "fc" to "0",
                "sh" to "0",
            ),
            "mls" to l.mls,
            "la" to if (l.livingArea > 0) l.livingArea.toString() else "",
            "price" to obj(
                "sale" to if (!l.forRent) obj("info" to money(l.price), "previousVal" to if (l.previousPrice > 0) numText(l.previousPrice) else "-1", "val" to numText(l.price)) else null,
                "rental" to if (l.forRent) obj("info" to money(l.rent) + "/month", "val" to numText(l.rent)) else null,
                "sf" to if (l.livingArea > 0 && !l.forRent) obj("info" to money(l.price / l.livingArea) + "/sqft", "val" to numText(Math.round(l.price / l.livingArea).toDouble())) else null,
            ),
            "cat" to l.category,
            "lan" to if (l.livingArea > 0) l.livingArea.toString() else "",
            "location" to obj(
                "lat" to l.lat.toString(),
                "long" to l.lng.toString(),
                "address" to obj(
                    "num" to l.number, "stn" to l.street, "unit" to l.unit,
                    "ct" to label("ct", l.city), "sub" to label("qua", l.area),
                    "st" to l.province, "co" to l.country, "zp" to l.zip, "ed" to "0",
                ),
            ),
            "tp" to l.type,
            "status" to l.status,
            "nbr" to l.rooms.toString(),
            "laum" to "sqft",
            "photos" to (1..l.photoCount).map { obj("seq" to it.toString(), "url" to "$base/pix/listing-${l.id}-$it.png", "desc" to "Photo $it") },
            "nextOpenHouse" to l.nextOpenHouse?.let { date(it) },
            "shr_url" to "$base/pages/listing/${l.id}",
            "print_url" to "$base/pages/listing/${l.id}?print=1",
            "vtours" to emptyList<Any>(),
            "fl" to "1",
        )
    }

    /**
     * The listing's option bar ("toolbar", {a: key, k: label}) for the user asking: share and print
     * always, comparables and cart with the user's features, a showing request when the listing has
     * an agent, editing on the user's own listings.
     */
    private fun toolbar(l: Listing, agent: JsonObject?, user: JsonObject?): List<JsonObject> {
        val features = user?.get("features").strings()
        return listOfNotNull(
            obj("a" to "share", "k" to "Share"),
            obj("a" to "prnt", "k" to "Print"),
            if ("Comp" in features) obj("a" to "cma", "k" to "Comparables") else null,
            if (agent != null) obj("a" to "shw", "k" to "Showing request") else null,
            if ("Cart" in features) obj("a" to "addcart", "k" to "Add to cart") else null,
            if (user != null && user["agentId"].str() == l.agentId) obj("a" to "edt", "k" to "Edit") else null,
        )
    }

    /** The listing agent as the agent modules send one ("bid", "fn", "ln", "t" phones, "em", "www", "com" office). */
    private fun agentModule(agent: JsonObject) = obj(
        "k" to "agent_lister", "t" to "Listing agent", "uid" to "agent_lister", "v" to 1,
        "d" to listOf(obj(
            "bid" to agent["id"].str(), "fn" to agent["fn"].str(), "ln" to agent["ln"].str(),
            "t" to agent["phones"], "em" to agent["em"].str(), "www" to agent["www"].str(), "com" to agent["com"].str(),
        )),
    )

    fun details(l: Listing, agent: JsonObject?, user: JsonObject?): JsonObject {
        val rows = listOf(
            "Category" to label("propertyCategories", l.category),
            "Type" to label("propertyTypes", l.type),
            "Bedrooms" to l.beds.toString(),
            "Bathrooms" to l.baths.toString(),
            "Rooms" to l.rooms.toString(),
            "Living area" to "${l.livingArea} sqft",
            "Lot area" to "${l.lotArea} sqft",
            "Year built" to l.yearBuilt.toString(),
            "Area" to label("qua", l.area),
        ).filter { it.second.isNotBlank() && it.second != "0" && !it.second.startsWith("0 ") }
        val modules = listOfNotNull(
            obj("k" to "text", "t" to "Description", "uid" to "remarks", "v" to 1,
                "d" to obj("c" to listOf(obj("k" to "", "v" to l.remarks)), "s" to 200)),
            obj("k" to "text", "t" to "Characteristics", "uid" to "characteristics", "v" to 1,
                "d" to obj("c" to rows.map { obj("k" to it.first, "v" to it.second) }, "s" to 200)),
            obj("k" to "map", "t" to "Map", "uid" to "map", "v" to 1),
            agent?.let { agentModule(it) },
            if (l.openHouses.isNotEmpty()) obj("k" to "open_house", "t" to "Open houses", "uid" to "open_house", "v" to 1,
                "d" to l.openHouses.values.toList()) else null,
            obj("k" to "priv_notes", "t" to "Private notes", "uid" to "priv_notes", "v" to 1),
            if (!l.forRent && l.price > 0) obj("k" to "calc", "t" to "Mortgage", "uid" to "calculator", "v" to 1, "d" to obj("c" to emptyList<Any>())) else null,
        )
        return summary(l).with(
            "ver" to l.version.toString(),
            "shw_a" to (agent?.get("id").str() ?: ""),
            "toolbar" to toolbar(l, agent, user),
            "modu" to modules,
            "mod" to editableFields(l, user),
            "src" to obj("agent" to agent?.get("dn"), "aor" to "Stand-in board", "modts" to dateTime(java.time.ZonedDateTime.now().minusDays(1))),
        )
    }
}
