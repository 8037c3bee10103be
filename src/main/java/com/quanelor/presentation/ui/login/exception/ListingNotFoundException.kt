/*
 * A Throwable data class whose equality and hashing depend only on message.
 */
package com.quanelor.presentation.ui.login.exception

data class ListingNotFoundException(
	override val message: String,
): Throwable(message)
