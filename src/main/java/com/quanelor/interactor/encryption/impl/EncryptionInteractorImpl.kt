/*
 * Turns strings into hex text. xorEncrypt XORs each UTF-8 byte with a repeating salt and appends
 * the hex form of every result in order. The digest methods hash the UTF-8 bytes with krypto. The
 * class keeps no state beyond the fixed salt.
 */
package com.quanelor.interactor.encryption.impl

import com.quanelor.core.extensionfunction.toHexString
import com.quanelor.interactor.encryption.EncryptionInteractor
import com.soywiz.krypto.md5
import com.soywiz.krypto.sha1
import kotlin.experimental.xor

class EncryptionInteractorImpl : EncryptionInteractor {
    // Placeholder salt of 13 bytes
    private val salt = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

    override fun xorEncrypt(input: String): String {
        val result = StringBuilder()

        var byteArrayToBeEncoded = salt
        try {
            byteArrayToBeEncoded = input.encodeToByteArray()
        } catch (e: Throwable) {
            // fall back to encoding the salt itself
        }

        // An empty input gives an empty string, because the loop body never runs.
        for (i in byteArrayToBeEncoded.indices) {
            val byteOfStringToBeEncoded = byteArrayToBeEncoded[i]
            // The index wraps with modulo, so the 13-byte salt repeats: byte 13 uses salt[0] and
            // byte 14 uses salt[1].
            val byteOfSalt = salt[i % salt.size]
            val encoded = (byteOfStringToBeEncoded xor byteOfSalt).toHexString()
            result.append(encoded)
        }

        return result.toString()
    }

    /**
     * The MD5 hex is uppercased here, whereas sha1Encrypt returns krypto's hex unchanged, so the
     * two methods treat letter case differently.
     */
    override fun md5Encrypt(input: String): String = input.encodeToByteArray().md5().hex.uppercase()
    override fun sha1Encrypt(input: String): String = input.encodeToByteArray().sha1().hex
}
