/*
 * Same shape as UserNotFoundException: title, message and button label go straight to
 * ApplicationException.
 */
package com.quanelor.data.common.exception.service

class WarningException(
    title: String = "",
    message: String = "",
    okButtonLabel: String = ""
) : ApplicationException(title, message, okButtonLabel)
