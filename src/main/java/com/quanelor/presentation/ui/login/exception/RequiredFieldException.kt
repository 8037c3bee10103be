/*
 * Carries a mandatory message text, also forwarded to the Throwable constructor.
 */
package com.quanelor.presentation.ui.login.exception

data class RequiredFieldException(
	override val message: String,
):Throwable(message)
