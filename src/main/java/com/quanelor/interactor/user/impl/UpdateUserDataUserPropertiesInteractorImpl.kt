/*
 * Reads the current user once and sends its user type to crash logging and to analytics as user
 * properties.
 */
package com.quanelor.interactor.user.impl

import com.quanelor.data.user.UserProperty
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor.user.UpdateUserDataUserPropertiesInteractor
import com.quanelor.interactor.user.UpdateUserPropertiesInteractor

internal class UpdateUserDataUserPropertiesInteractorImpl(
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val updateUserPropertiesInteractor: UpdateUserPropertiesInteractor
) : UpdateUserDataUserPropertiesInteractor {
    override fun execute() {
        // Because the user is read only once, the crash logger and analytics properties are built
        // from the same user object even if the stored user changes during the call.
        val user = getCurrentUserInteractor.execute()
        updateUserPropertiesInteractor.execute(
            UserProperty.CrashLogger.UserType(user),
            UserProperty.Analytics.UserType(user),
        )
    }
}
