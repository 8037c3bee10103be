/*
 * Contract for logging a Screen and for resetting any tracking state kept.
 */
package com.quanelor.interactor.application.screen

import com.quanelor.data.application.screen.Screen

interface LogScreenInteractor {

    fun execute(screen: Screen)

    fun clear()
}
