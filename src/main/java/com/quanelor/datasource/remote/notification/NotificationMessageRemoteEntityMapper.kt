/*
 * Converts a push payload into a NotificationMessageRemoteEntity in two passes: the "notification"
 * member holds a JSON-encoded string that is parsed again for title, body and badge, while action,
 * contact_id and lead_id come from the outer object.
 */
package com.quanelor.datasource.remote.notification

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class NotificationMessageRemoteEntityMapper {
    fun toRemoteEntity(json: JsonElement): NotificationMessageRemoteEntity {
        // A missing notification member becomes "{}", so title, body and badge keep their
        // defaults.
        val notificationJsonString =
            json.jsonObject["notification"]?.jsonPrimitive?.content ?: "{}"

        val notificationJson = Json.parseToJsonElement(notificationJsonString).jsonObject

        val title = notificationJson["title"]?.jsonPrimitive?.content ?: ""
        val body = notificationJson["body"]?.jsonPrimitive?.content ?: ""
        // A badge of "3" gives 3, but non-integer text makes toInt throw instead of yielding 0.
        val badge = notificationJson["badge"]?.jsonPrimitive?.content?.toInt() ?: 0

        val action = json.jsonObject["action"]?.jsonPrimitive?.content ?: ""
        val contactId = json.jsonObject["contact_id"]?.jsonPrimitive?.content ?: ""
        val leadId = json.jsonObject["lead_id"]?.jsonPrimitive?.content ?: ""

        return NotificationMessageRemoteEntity(
            title = title,
            body = body,
            badge = badge,
            action = action,
            contactId = contactId,
            leadId = leadId
        )
    }
}
