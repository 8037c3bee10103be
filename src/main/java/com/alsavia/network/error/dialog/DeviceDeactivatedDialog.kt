/*
 * Portal-style error dialog for a deactivated device whose message is taken unchanged from the
 * exception, defaulting to a new DeviceDeactivatedException.
 */
package com.alsavia.network.error.dialog

import com.quanelor.data.common.exception.service.DeviceDeactivatedException

class DeviceDeactivatedDialog(
    exception: DeviceDeactivatedException = DeviceDeactivatedException(),
    onRetry: (Boolean) -> Unit = {}
) : BaseMobilePortalDialog(exception, onRetry) {

    override val message: String?
        get() = exception.message
}
