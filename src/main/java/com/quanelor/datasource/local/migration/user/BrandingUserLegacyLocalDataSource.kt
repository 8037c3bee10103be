/*
 * Contract for reading, then clearing, a legacy branded consumer user.
 */
package com.quanelor.datasource.local.migration.user

import com.quanelor.data.user.User

interface BrandingUserLegacyLocalDataSource {

    fun getUser(): User.Consumer?
    fun clear()
}
