/*
 * Treats the application as active exactly when it is not debugged, delegating the check to the
 * debugged interactor; a debuggable build therefore reports inactive.
 */
package com.quanelor.interactor.application.config.impl

import com.quanelor.interactor.application.config.IsApplicationActiveInteractor
import com.quanelor.interactor.application.config.IsApplicationDebuggedInteractor

internal class IsApplicationActiveInteractorImpl(
    private val isApplicationDebuggedInteractor: IsApplicationDebuggedInteractor
) : IsApplicationActiveInteractor {

    override fun execute(): Boolean = !isApplicationDebuggedInteractor.execute()
}
