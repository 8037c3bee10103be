/*
 * Supplies the kotlinx.serialization serializer for the sealed AgentNotificationMessage hierarchy,
 * exposed as a function object that builds it on each call.
 */
package com.quanelor.data.notification

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
internal object AgentNotificationMessageSerializer : () -> KSerializer<AgentNotificationMessage> {
    /**
     * The subclasses and subclassSerializers arrays are matched by position, so a new subclass
     * must go into both at the same index. The opt-in is needed because SealedClassSerializer is
     * internal library API.
     */
    override fun invoke(): KSerializer<AgentNotificationMessage> = SealedClassSerializer(
        serialName = "com.quanelor.data.notification.AgentNotificationMessage",
        baseClass = AgentNotificationMessage::class,
        subclasses = arrayOf(
            AgentNotificationMessage.ContactDiscarded::class,
            AgentNotificationMessage.ContactFavorites::class,
            AgentNotificationMessage.ContactMessages::class,
            AgentNotificationMessage.ContactPossibilities::class,
            AgentNotificationMessage.NewLead::class
        ),
        subclassSerializers = arrayOf(
            AgentNotificationMessage.ContactDiscarded.serializer(),
            AgentNotificationMessage.ContactFavorites.serializer(),
            AgentNotificationMessage.ContactMessages.serializer(),
            AgentNotificationMessage.ContactPossibilities.serializer(),
            AgentNotificationMessage.NewLead.serializer()
        )
    )
}
