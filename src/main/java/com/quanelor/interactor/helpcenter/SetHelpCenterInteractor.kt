/*
 * Contract that takes a HelpCenter to store through a single execute.
 */
package com.quanelor.interactor.helpcenter

import com.quanelor.data.helpcenter.HelpCenter

interface SetHelpCenterInteractor {
    fun execute(helpCenter: HelpCenter)
}
