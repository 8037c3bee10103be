/*
 * Persists the last accepted terms version as its toString text in a named Settings store and
 * rebuilds it with Version.parse on read. Each call creates the store from the factory, and clear
 * wipes the whole named store.
 */
package com.quanelor.datasource.local.termsandconditions

import com.quanelor.data.application.version.Version
import com.russhwolf.settings.Settings

class TermsAndConditionsVersionLocalDataSourceImpl(
	private val settingsFactory: Settings.Factory,
) : TermsAndConditionsVersionLocalDataSource {

	override fun accept(termsAndConditionsVersion: Version) {
		settingsFactory.create(DATA_SOURCE_NAME)
			.putString(TERMS_AND_CONDITIONS_VERSION_KEY, termsAndConditionsVersion.toString())
	}

	override fun getLastAcceptedVersion(default: Version): Version {
		// The default is turned into text so that a missing key and a stored value both go through
		// the same parse step.
		val defaultValue = default.toString()
		// A stored string that Version.parse cannot read surfaces here on every read until clear
		// or a new accept replaces it.
		return Version.parse(
			settingsFactory
				.create(DATA_SOURCE_NAME)
				.getString(TERMS_AND_CONDITIONS_VERSION_KEY, defaultValue)
		)
	}

	override fun clear() {
		settingsFactory.create(DATA_SOURCE_NAME).clear()
	}

	private companion object {

		const val DATA_SOURCE_NAME = "application_version"

		const val TERMS_AND_CONDITIONS_VERSION_KEY = "terms_and_conditions_version_key"
	}
}
