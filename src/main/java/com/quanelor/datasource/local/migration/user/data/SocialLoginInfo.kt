/*
 * Carries a profile id and two auth tokens, and can be serialized as a whole.
 */
package com.quanelor.datasource.local.migration.user.data

import java.io.Serializable

data class SocialLoginInfo(
    val profileId: String = "",
    val socialAuthToken: String = "",
    val prospectsAuthToken: String = ""
) : Serializable {
    /**
     * True only when both tokens are blank; profileId is ignored.
     */
    fun isEmpty(): Boolean {
        return socialAuthToken.isBlank() && prospectsAuthToken.isBlank()
    }
}
