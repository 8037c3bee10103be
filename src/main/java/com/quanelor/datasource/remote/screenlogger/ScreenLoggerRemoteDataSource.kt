/*
 * Contract for reporting that the user viewed a given Screen.
 */
package com.quanelor.datasource.remote.screenlogger

import com.quanelor.data.application.screen.Screen

interface ScreenLoggerRemoteDataSource {
    fun logScreen(screen: Screen)
}
