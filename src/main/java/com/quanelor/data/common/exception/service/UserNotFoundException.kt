/*
 * Passes its title, message and button label unchanged to ApplicationException.
 */
package com.quanelor.data.common.exception.service

class UserNotFoundException(
    title: String = "",
    message: String = "",
    okButtonLabel: String = ""
) : ApplicationException(title, message, okButtonLabel)
