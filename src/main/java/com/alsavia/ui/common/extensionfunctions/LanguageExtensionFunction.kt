/*
 * Builds a Locale from this language's key, lowercased with the root locale, and the country code
 * of the current application config. Koin resolves that config lazily, when execute is first
 * called.
 */
package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.common.localization.Language
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor

import java.util.Locale

import org.koin.java.KoinJavaComponent

fun Language.toLocale(): Locale {
	val currentApplicationConfig: GetCurrentApplicationConfigInteractor by KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor::class.java)

	val currentLanguage: String = key.lowercase(Locale.ROOT)
	val country: String = currentApplicationConfig.execute().country.code
	return Locale(currentLanguage, country)
}
