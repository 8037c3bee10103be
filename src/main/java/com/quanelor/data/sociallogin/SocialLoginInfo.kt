/*
 * Holds a profile id and two auth tokens. isEmpty ignores profileId and is true only when both
 * tokens are blank.
 */
package com.quanelor.data.sociallogin

import java.io.Serializable

data class SocialLoginInfo(
    val profileId: String = "",
    val socialAuthToken: String = "",
    val prospectsAuthToken: String = ""
) : Serializable {
    fun isEmpty() = socialAuthToken.isBlank() && prospectsAuthToken.isBlank()
}
