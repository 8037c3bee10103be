/*
 * A Throwable subtype whose copy() and toString() come from its data-class message.
 */
package com.quanelor.presentation.ui.login.exception

data class RestoredContactException(
	override val message: String,
):Throwable(message)
