/*
 * Contract for three string transforms: a salted XOR hex encoding, an MD5 digest and a SHA-1
 * digest.
 */
package com.quanelor.interactor.encryption

interface EncryptionInteractor {
    fun xorEncrypt(input: String): String
    fun md5Encrypt(input: String): String
    fun sha1Encrypt(input: String): String
}
