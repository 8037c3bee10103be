/*
 * Supplies a WebMessageControllerImpl under the WebMessageController interface type, built with no
 * dependencies; each call of the lambda makes a new instance.
 */
package com.quanelor.mobile.presentation.di

import com.alsavia.ui.message.WebMessageController
import com.alsavia.ui.message.WebMessageControllerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val webMessageControllerDefinition: Scope.(ParametersHolder) -> WebMessageController = {
    WebMessageControllerImpl()
}
