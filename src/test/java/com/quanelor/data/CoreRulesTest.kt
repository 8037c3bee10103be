/*
 * Checks decoding rules of shared data types with plain JUnit: a string list that accepts a single
 * value or null, the since-range lookup tables, the agent notification serializer, and the
 * conversion of stored saved-search JSON into typed values. Each test builds its input inline and
 * compares it with literal expected values, so no Android runtime or shared state is involved.
 */
package com.quanelor.data

import com.quanelor.core.serializer.StringListSerializer
import com.quanelor.data.badges.BadgeType
import com.quanelor.data.menu.MenuId
import com.quanelor.data.notification.AgentNotificationMessage
import com.quanelor.data.notification.AgentNotificationMessageSerializer
import com.quanelor.data.savedsearch.SearchCriterias
import com.quanelor.data.search.SinceRangeValues
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CoreRulesTest {

    @Test
    fun aListTheServiceSendsAsOneValueOrNothingDecodesAsAList() {
        assertEquals(listOf("a", "b"), Json.decodeFromString(StringListSerializer, """["a","b"]"""))
        // A bare string becomes a one-element list. An empty string and JSON null both decode to
        // an empty list, not to a list holding one blank entry.
        assertEquals(listOf("a"), Json.decodeFromString(StringListSerializer, "\"a\""))
        assertEquals(emptyList<String>(), Json.decodeFromString(StringListSerializer, "\"\""))
        assertEquals(emptyList<String>(), Json.decodeFromString(StringListSerializer, "null"))
    }

    @Test
    fun sinceRangesKeepHotSheetOnlyDaysOutOfTheGeneralListAndFallBackToTheLast() {
        val general = SinceRangeValues.getValues()
        val hotSheet = SinceRangeValues.getHotSheetValues()
        // DAYS_3 is offered only in the hot-sheet list, so the general list must not contain it.
        assertFalse(general.contains(SinceRangeValues.DAYS_3))
        assertEquals(listOf(1, 2, 3, 4, 5), hotSheet.map { it.getDays() })
        // indexOf takes the day count as text. An unknown count such as "9" falls back to the last
        // entry: YEARS_ALL in the general list, DAYS_5 in the hot-sheet list.
        assertEquals(SinceRangeValues.DAYS_14, SinceRangeValues[SinceRangeValues.indexOf("14")])
        assertEquals(SinceRangeValues.YEARS_ALL, SinceRangeValues[SinceRangeValues.indexOf("9")])
        assertEquals(SinceRangeValues.DAYS_5, SinceRangeValues.getHotSheet(SinceRangeValues.indexOfHotSheet("9")))
    }

    @Test
    fun agentNotificationsDecodeToTheirKindWithItsDefaults() {
        val serializer = AgentNotificationMessageSerializer()
        val sent = AgentNotificationMessage.ContactMessages(title = "Note", contactId = "c1")
        // The value is sent through the same serializer both ways, so the checks below show that
        // the subtype survives encoding. They also show that menuId and badgesTypes come back with
        // the subtype's defaults, though the constructor call never set them.
        val received = Json.decodeFromString(serializer, Json.encodeToString(serializer, sent))
        assertEquals(sent, received)
        assertTrue(received is AgentNotificationMessage.ContactMessages)
        assertEquals(MenuId.MESSAGES_CONVERSATION, received.menuId)
        assertEquals(listOf(BadgeType.MESSAGE), received.badgesTypes)
    }

    @Test
    fun savedSearchCriteriaOpenAsTheSearchFormsValuesWithTheirKinds() {
        // Numbers decode to the narrowest kind that fits: 100000 stays Int, 3000000000 exceeds
        // Int.MAX_VALUE and becomes Long, and 2.5 is a Double. true is read as 1, the quoted
        // "0123" stays a String with its leading zero, arrays become lists and nested objects
        // become maps.
        val stored = """{"pmin":100000,"big":3000000000,"ratio":2.5,"sold":true,"mls":"0123","ct_qua":["RIV||N"],"range":{"min":1}}"""
        val criteria = SearchCriterias(Json.decodeFromString(JsonObject.serializer(), stored))
        val expected = mapOf(
            "pmin" to 100000, "big" to 3000000000L, "ratio" to 2.5, "sold" to 1, "mls" to "0123",
            "ct_qua" to listOf("RIV||N"), "range" to mapOf("min" to 1),
        )
        assertEquals(expected, criteria.toMap())
    }
}
