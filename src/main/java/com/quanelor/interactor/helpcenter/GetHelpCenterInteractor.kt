/*
 * Contract that returns the HelpCenter from a single execute call.
 */
package com.quanelor.interactor.helpcenter

import com.quanelor.data.helpcenter.HelpCenter

interface GetHelpCenterInteractor {
    fun execute(): HelpCenter
}
