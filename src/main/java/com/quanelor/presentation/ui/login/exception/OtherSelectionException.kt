/*
 * A data-class Throwable: two instances with the same message are equal.
 */
package com.quanelor.presentation.ui.login.exception

data class OtherSelectionException(
	override val message: String,
): Throwable(message)
