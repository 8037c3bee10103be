/*
 * Caches terms and conditions as a JSON string under one key in a named Settings store, encoding
 * with kotlinx Json on update and decoding on get. Every call creates the store from the factory,
 * so get returns stored data only after an update, and clear empties the whole named store.
 */
package com.quanelor.datasource.local.termsandconditions

import com.quanelor.data.termsAndConditions.TermsAndConditions
import com.russhwolf.settings.Settings
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class TermsAndConditionsLocalDataSourceImpl(
	private val settingsFactory: Settings.Factory,
) : TermsAndConditionsLocalDataSource {

	/**
	 * Overwrites any earlier entry, so the store holds one copy only.
	 */
	override fun update(termsAndConditions: TermsAndConditions) {
		settingsFactory.create(DATA_SOURCE_NAME)
			.putString(DATA_KEY, Json.encodeToString(termsAndConditions))
	}

	override fun get(default: TermsAndConditions): TermsAndConditions {
		val termsAndConditionsJson =
			settingsFactory.create(DATA_SOURCE_NAME).getString(DATA_KEY, JSON_DEFAULT_VALUE)

		// Blank means nothing was saved or the store was cleared, and the caller's default
		// is returned.
		return if (termsAndConditionsJson.isNotBlank()) {
			// Text that is not valid TermsAndConditions JSON makes decodeFromString throw instead
			// of falling back to the default.
			Json.decodeFromString<TermsAndConditions>(termsAndConditionsJson)
		} else {
			default
		}
	}

	override fun clear() {
		settingsFactory.create(DATA_SOURCE_NAME).clear()
	}

	private companion object {
		const val DATA_SOURCE_NAME = "termsandconditions_data_source"
		const val DATA_KEY = "termsandconditions_text"
		/**
		 * Returned when the key is absent, so it must stay blank to reach the fallback branch.
		 */
		const val JSON_DEFAULT_VALUE = ""
	}
}
