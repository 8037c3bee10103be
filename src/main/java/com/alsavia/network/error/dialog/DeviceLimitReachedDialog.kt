/*
 * Portal-style error dialog for a device over its limit whose message is taken unchanged from the
 * exception, defaulting to a new DeviceLimitReachedException.
 */
package com.alsavia.network.error.dialog

import com.quanelor.data.common.exception.service.DeviceLimitReachedException

class DeviceLimitReachedDialog(
    exception: DeviceLimitReachedException = DeviceLimitReachedException(),
    onRetry: (Boolean) -> Unit = {}
) : BaseMobilePortalDialog(exception, onRetry) {

    override val message: String?
        get() = exception.message
}
