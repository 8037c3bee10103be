/*
 * Supplies, through a lambda, a kotlinx.serialization SealedClassSerializer for
 * UserProperty.Analytics that links each of its ten listed subclasses to that subclass's own
 * generated serializer. Each call of the lambda builds a new serializer. The result comes back
 * typed as KSerializer<Any>, so the compiler does not check the values passed to it.
 */
package com.quanelor.data.user

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

// Builds the polymorphic serializer for the sealed UserProperty.Analytics hierarchy.
@InternalSerializationApi
@Suppress(
    "UNCHECKED_CAST",
    "USELESS_CAST",
    "INAPPLICABLE_JVM_NAME",
    "UNUSED_ANONYMOUS_PARAMETER"
)
/**
 * The two arrays are paired by index: the class at position three, BoardId, is written and read
 * with BoardId.serializer(). Any entry added, removed or moved in one array needs the same change
 * in the other. The library rejects arrays of unequal length. Encoding and decoding choose a
 * serializer by matching the value's class, or the incoming type name, against these entries.
 */
private val analyticsSerializerProvider = {
    SealedClassSerializer<UserProperty.Analytics>(
        serialName = "com.quanelor.data.user.UserProperty.Analytics",
        baseClass = UserProperty.Analytics::class,
        subclasses = arrayOf(
            UserProperty.Analytics.AppMode::class,
            UserProperty.Analytics.AssociationName::class,
            UserProperty.Analytics.BoardGroupId::class,
            UserProperty.Analytics.BoardId::class,
            UserProperty.Analytics.ChildBoardId::class,
            UserProperty.Analytics.DebugMode::class,
            UserProperty.Analytics.ListDisplayFormat::class,
            UserProperty.Analytics.ParentBoardId::class,
            UserProperty.Analytics.UserLanguage::class,
            UserProperty.Analytics.UserType::class
        ) as Array<KClass<out UserProperty.Analytics>>,
        subclassSerializers = arrayOf(
            UserProperty.Analytics.AppMode.serializer(),
            UserProperty.Analytics.AssociationName.serializer(),
            UserProperty.Analytics.BoardGroupId.serializer(),
            UserProperty.Analytics.BoardId.serializer(),
            UserProperty.Analytics.ChildBoardId.serializer(),
            UserProperty.Analytics.DebugMode.serializer(),
            UserProperty.Analytics.ListDisplayFormat.serializer(),
            UserProperty.Analytics.ParentBoardId.serializer(),
            UserProperty.Analytics.UserLanguage.serializer(),
            UserProperty.Analytics.UserType.serializer()
        ) as Array<KSerializer<out UserProperty.Analytics>>
    ) as kotlinx.serialization.KSerializer<Any>
}
