/*
 * Models phone kinds as a sealed class with five data subclasses, each holding a string key with
 * its own default. values() mimics an enum's list in declaration order.
 */
package com.quanelor.data.phone

import java.io.Serializable
import kotlin.jvm.JvmStatic

sealed class PhoneType(open val key: String) : Serializable {
    companion object {
        /**
         * JvmStatic exposes values() to Java as a static method. Each call builds a new array of
         * new instances.
         */
        @JvmStatic
        fun values() = arrayOf<PhoneType>(Cellular(), Residential(), Office(), Fax(), Other())
    }


    /**
     * The key can be overridden, so Cellular("X") is a valid value that does not equal Cellular().
     */
    data class Cellular(override val key: String = "CELLULAR") : PhoneType(key)
    data class Residential(override val key: String = "RESIDENTIAL") : PhoneType(key)
    data class Office(override val key: String = "OFFICE") : PhoneType(key)
    data class Fax(override val key: String = "FAX") : PhoneType(key)
    data class Other(override val key: String = "OTHER") : PhoneType(key)

}
