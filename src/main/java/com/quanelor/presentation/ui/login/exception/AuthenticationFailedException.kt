/*
 * A Throwable with a non-null message; equal messages make instances equal.
 */
package com.quanelor.presentation.ui.login.exception

data class AuthenticationFailedException(
	override val message: String,
):Throwable(message)
