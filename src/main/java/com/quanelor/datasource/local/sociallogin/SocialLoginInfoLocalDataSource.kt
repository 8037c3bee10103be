/*
 * Local store contract for the social login info: get, update and clear.
 */
package com.quanelor.datasource.local.sociallogin

import com.quanelor.data.sociallogin.SocialLoginInfo

interface SocialLoginInfoLocalDataSource {
    fun get(): SocialLoginInfo

    fun update(socialLoginInfo: SocialLoginInfo)

    fun clear()
}
