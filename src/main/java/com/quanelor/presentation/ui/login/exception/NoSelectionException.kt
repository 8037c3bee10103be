/*
 * Requires a non-null message, which is passed through to Throwable's own message.
 */
package com.quanelor.presentation.ui.login.exception

data class NoSelectionException(
	override val message: String,
): Throwable(message)
