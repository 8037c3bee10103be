/*
 * Computes chained HMAC-SHA256, where each result becomes the key for the next content. One Mac is
 * cached in a synchronized map and is locked while in use.
 */
package com.quanelor.remotedatasource.common

import java.util.Collections
import java.util.HashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Generate HMAC hashing in SHA-256 format.
 *
 */
object HMACGeneration {
    private val MAC_GENERATORS: MutableMap<String, Mac?> =
        Collections.synchronizedMap(HashMap<String, Mac?>(3, 0.99.toFloat()))

    @Throws(Exception::class)
    @JvmStatic
    fun generateHMAC(keyBytes: ByteArray?, vararg contents: ByteArray?): ByteArray {
        if (keyBytes == null || keyBytes.size == 0) {
            throw Exception("Empty secret key")
        }
        // Only the first content is checked for null.
        if (contents.isEmpty() || contents[0] == null) {
            throw Exception("Empty content to hash")
        }
        // The lookup and the insert are separate steps, so two threads may each create a Mac; the
        // later one stays cached.
        var generator = MAC_GENERATORS["HmacSHA256"]
        if (generator == null) {
            generator = Mac.getInstance("HmacSHA256")
            MAC_GENERATORS["HmacSHA256"] = generator
        }
        // Each content is hashed with the result of the previous round as the key
        var finalKey: ByteArray = keyBytes
        // The lock spans init and doFinal so that no other thread can re-key the shared Mac
        // between them.
        for (content in contents) synchronized(generator!!) {
            generator!!.init(SecretKeySpec(finalKey, "HmacSHA256"))
            finalKey = generator.doFinal(content)
        }
        // With two contents, the result is HMAC(HMAC(key, c1), c2), which is 32 bytes.
        return finalKey
    }
}
