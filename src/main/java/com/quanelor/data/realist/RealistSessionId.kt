/*
 * Holds a session id with its creation time, valid only while under eight hours old and not blank.
 */
package com.quanelor.data.realist

data class RealistSessionId(val creationTime: Long = 0L, val sessionId: String = "") {

    companion object {
        private const val EXPIRATION_DELAY = 8 * 3600 * 1000 // 8 hours
    }

    fun isValid(): Boolean {
        val sessionMaxAge = System.currentTimeMillis() - creationTime
        return (sessionMaxAge < EXPIRATION_DELAY) && sessionId.isNotBlank()
    }
}
