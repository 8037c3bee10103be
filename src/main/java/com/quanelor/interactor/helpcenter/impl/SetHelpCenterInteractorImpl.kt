/*
 * Saves a help center by handing it unchanged to saveHelpCenter on the local data source. The
 * interactor keeps no state and makes no checks.
 */
package com.quanelor.interactor.helpcenter.impl

import com.quanelor.data.helpcenter.HelpCenter
import com.quanelor.datasource.local.helpcenter.HelpCenterLocalDataSource
import com.quanelor.interactor.helpcenter.SetHelpCenterInteractor

class SetHelpCenterInteractorImpl(
    private val dataSource: HelpCenterLocalDataSource
) : SetHelpCenterInteractor {

    override fun execute(helpCenter: HelpCenter) {
        dataSource.saveHelpCenter(helpCenter)
    }
}
