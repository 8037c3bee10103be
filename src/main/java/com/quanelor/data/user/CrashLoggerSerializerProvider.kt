/*
 * Supplies, through a lambda, a SealedClassSerializer for UserProperty.CrashLogger that links its
 * eight listed subclasses to their generated serializers. Each call of the lambda builds a new
 * serializer. The result is cast to KSerializer<Any>, so type checks happen only at run time.
 */
package com.quanelor.data.user

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

// Builds the polymorphic serializer for the sealed UserProperty.CrashLogger hierarchy.
@InternalSerializationApi
@Suppress(
    "UNCHECKED_CAST",
    "USELESS_CAST",
    "INAPPLICABLE_JVM_NAME",
    "UNUSED_ANONYMOUS_PARAMETER"
)
/**
 * Classes and serializers are matched by position, so both arrays must keep the same length and
 * order. For example, index seven pairs UserType::class with UserType.serializer(). A mismatch in
 * length makes the library throw when the lambda runs.
 */
private val crashLoggerSerializerProvider = {
    SealedClassSerializer<UserProperty.CrashLogger>(
        serialName = "com.quanelor.data.user.UserProperty.CrashLogger",
        baseClass = UserProperty.CrashLogger::class,
        subclasses = arrayOf(
            UserProperty.CrashLogger.AppLanguage::class,
            UserProperty.CrashLogger.BoardId::class,
            UserProperty.CrashLogger.DeviceName::class,
            UserProperty.CrashLogger.DeviceUId::class,
            UserProperty.CrashLogger.OSLanguage::class,
            UserProperty.CrashLogger.OSTimeFormat::class,
            UserProperty.CrashLogger.OSTimeZone::class,
            UserProperty.CrashLogger.UserType::class
        ) as Array<KClass<out UserProperty.CrashLogger>>,
        subclassSerializers = arrayOf(
            UserProperty.CrashLogger.AppLanguage.serializer(),
            UserProperty.CrashLogger.BoardId.serializer(),
            UserProperty.CrashLogger.DeviceName.serializer(),
            UserProperty.CrashLogger.DeviceUId.serializer(),
            UserProperty.CrashLogger.OSLanguage.serializer(),
            UserProperty.CrashLogger.OSTimeFormat.serializer(),
            UserProperty.CrashLogger.OSTimeZone.serializer(),
            UserProperty.CrashLogger.UserType.serializer()
        ) as Array<KSerializer<out UserProperty.CrashLogger>>
    ) as kotlinx.serialization.KSerializer<Any>
}
