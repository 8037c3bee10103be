/*
 * An application failure that passes the title, the message and all three button labels straight
 * through to its base.
 */
package com.quanelor.data.common.exception.service

class DeviceLimitReachedException(
    title: String = "",
    message: String = "",
    okButtonLabel: String = "",
    cancelButtonLabel: String = "",
    thirdButtonLabel: String = ""
) : ApplicationException(title, message, okButtonLabel, cancelButtonLabel, thirdButtonLabel)
