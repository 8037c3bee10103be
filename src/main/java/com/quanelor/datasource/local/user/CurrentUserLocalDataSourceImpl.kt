/*
 * Stores the current user through the multiplatform-settings serialization helpers, which encode
 * User with its generated serializer into a named Settings store under one key. No blank check is
 * needed, because decodeValueOrNull returns null to mark absence.
 */
package com.quanelor.datasource.local.user

import com.quanelor.data.user.User
import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValueOrNull
import com.russhwolf.settings.serialization.encodeValue

class CurrentUserLocalDataSourceImpl(private val settingsFactory: Settings.Factory) : CurrentUserLocalDataSource {

	override fun update(user: User) {
		settingsFactory
			.create(DATA_SOURCE_NAME)
			.encodeValue(User.serializer(), CURRENT_USER_AUTH_KEY, user)
	}

	override fun get(user: User): User {
		return settingsFactory
			.create(DATA_SOURCE_NAME)
			.decodeValueOrNull(User.serializer(), CURRENT_USER_AUTH_KEY)
			?: user
	}

	override fun clear() {
		settingsFactory.create(DATA_SOURCE_NAME).clear()
	}

	private companion object {
		const val DATA_SOURCE_NAME = "current_user_authentication"
		const val CURRENT_USER_AUTH_KEY = "current_user_authentication_data"
	}
}
