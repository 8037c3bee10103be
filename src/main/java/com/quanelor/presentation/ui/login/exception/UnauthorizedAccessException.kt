/*
 * Its non-null message overrides Throwable's nullable one and drives equality checks.
 */
package com.quanelor.presentation.ui.login.exception

data class UnauthorizedAccessException(
	override val message: String,
):Throwable(message)
