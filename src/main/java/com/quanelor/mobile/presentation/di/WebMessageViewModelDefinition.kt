/*
 * Builds a WebMessageViewModel around a WebMessageController resolved from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.mobile.presentation.ui.dynamicmainmenu.WebMessageViewModel
import com.alsavia.ui.message.WebMessageController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WebMessageViewModelDefinition : (Scope, ParametersHolder) -> WebMessageViewModel {
    /**
     * Any runtime parameters passed to this definition are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = WebMessageViewModel(
        scope.get<WebMessageController>(),
    )
}
