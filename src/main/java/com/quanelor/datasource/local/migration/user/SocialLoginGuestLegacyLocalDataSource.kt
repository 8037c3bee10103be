/*
 * Contract for reading, then clearing, a legacy social-login guest.
 */
package com.quanelor.datasource.local.migration.user

import com.quanelor.data.user.User

interface SocialLoginGuestLegacyLocalDataSource {

    fun getUser(): User.Consumer.SocialLoginGuest?
    fun clear()
}
