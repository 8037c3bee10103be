/*
 * Local store contract for one social login config: get, update and clear.
 */
package com.quanelor.datasource.local.sociallogin

import com.quanelor.data.sociallogin.SocialLoginConfig

interface SocialLoginConfigLocalDataSource {
    fun get(): SocialLoginConfig

    fun update(socialLoginConfig: SocialLoginConfig)

    fun clear()
}
