/*
 * An application failure that forwards all five text fields (title, message and three button
 * labels) to its base unchanged.
 */
package com.quanelor.data.common.exception.service

class DeviceDeactivatedException(
    title: String = "",
    message: String = "",
    okButtonLabel: String = "",
    cancelButtonLabel: String = "",
    thirdButtonLabel: String = ""
) : ApplicationException(title, message, okButtonLabel, cancelButtonLabel, thirdButtonLabel)
