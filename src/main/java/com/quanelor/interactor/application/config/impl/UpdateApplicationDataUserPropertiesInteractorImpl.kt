/*
 * Pushes two analytics user properties in one update call: the app mode taken from the current
 * host type and the debug mode from the debugged check. Both values are evaluated on each call, so
 * calling execute again sends the values current at that time.
 */
package com.quanelor.interactor.application.config.impl

import com.quanelor.data.user.UserProperty
import com.quanelor.interactor.application.config.IsApplicationDebuggedInteractor
import com.quanelor.interactor.application.config.UpdateApplicationDataUserPropertiesInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import com.quanelor.interactor.user.UpdateUserPropertiesInteractor

class UpdateApplicationDataUserPropertiesInteractorImpl(
    private val isApplicationDebuggedInteractor: IsApplicationDebuggedInteractor,
    private val updateUserPropertiesInteractor: UpdateUserPropertiesInteractor,
    private val getCurrentHostTypeInteractor: GetCurrentHostTypeInteractor
) : UpdateApplicationDataUserPropertiesInteractor {

    override fun execute() {
        updateUserPropertiesInteractor.execute(
            UserProperty.Analytics.AppMode(getCurrentHostTypeInteractor.execute()),
            UserProperty.Analytics.DebugMode(isApplicationDebuggedInteractor.execute())
        )
    }
}
