/*
 * Supplies, through a lambda, one SealedClassSerializer over the whole UserProperty base class. It
 * covers all eighteen subclasses from both the Analytics and CrashLogger branches, so a value of
 * either kind can be encoded and decoded through a single serializer. Each call builds a fresh
 * instance, cast to KSerializer<Any>.
 */
package com.quanelor.data.user

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

// Builds the polymorphic serializer for the whole sealed UserProperty hierarchy.
@InternalSerializationApi
@Suppress(
    "UNCHECKED_CAST",
    "USELESS_CAST",
    "INAPPLICABLE_JVM_NAME",
    "UNUSED_ANONYMOUS_PARAMETER"
)
/**
 * The list holds the ten Analytics entries followed by the eight CrashLogger entries, in the same
 * order used for each branch on its own. Class and serializer arrays are paired by index and must
 * match in length. BoardId and UserType each appear once under each branch as separate classes.
 * The library throws if any two listed serializers share a serial name, so these same-named
 * classes must keep distinct serial names.
 */
private val userPropertySerializerProvider = {
    SealedClassSerializer<UserProperty>(
        serialName = "com.quanelor.data.user.UserProperty",
        baseClass = UserProperty::class,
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
            UserProperty.Analytics.UserType::class,
            UserProperty.CrashLogger.AppLanguage::class,
            UserProperty.CrashLogger.BoardId::class,
            UserProperty.CrashLogger.DeviceName::class,
            UserProperty.CrashLogger.DeviceUId::class,
            UserProperty.CrashLogger.OSLanguage::class,
            UserProperty.CrashLogger.OSTimeFormat::class,
            UserProperty.CrashLogger.OSTimeZone::class,
            UserProperty.CrashLogger.UserType::class
        ) as Array<KClass<out UserProperty>>,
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
            UserProperty.Analytics.UserType.serializer(),
            UserProperty.CrashLogger.AppLanguage.serializer(),
            UserProperty.CrashLogger.BoardId.serializer(),
            UserProperty.CrashLogger.DeviceName.serializer(),
            UserProperty.CrashLogger.DeviceUId.serializer(),
            UserProperty.CrashLogger.OSLanguage.serializer(),
            UserProperty.CrashLogger.OSTimeFormat.serializer(),
            UserProperty.CrashLogger.OSTimeZone.serializer(),
            UserProperty.CrashLogger.UserType.serializer()
        ) as Array<KSerializer<out UserProperty>>
    ) as kotlinx.serialization.KSerializer<Any>
}
