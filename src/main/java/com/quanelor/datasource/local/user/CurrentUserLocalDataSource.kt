/*
 * Contract for caching the current user, with get defaulting to User.EmptyInfo when nothing is
 * stored.
 */
package com.quanelor.datasource.local.user

import com.quanelor.data.user.User

interface CurrentUserLocalDataSource {

	fun update(user: User)
	fun get(user: User = User.EmptyInfo): User
	fun clear()
}
