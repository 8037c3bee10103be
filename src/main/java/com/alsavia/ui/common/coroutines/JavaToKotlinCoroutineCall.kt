/*
 * Lets Java callers log out without coroutines: logOut launches a coroutine on the IO dispatcher
 * that resolves LogOutInteractor through Koin and executes it.
 */
package com.alsavia.ui.common.coroutines

import com.quanelor.interactor.signin.LogOutInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

object JavaToKotlinCoroutineCall {

    /**
     * Runs the log out interactor on the IO dispatcher, callable from Java.
     */
    @JvmStatic
    fun logOut() {
        // Each call builds its own scope, which nothing here cancels.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            val logOutInteractor: LogOutInteractor = KoinJavaComponent.inject<LogOutInteractor>(LogOutInteractor::class.java).value

            logOutInteractor.execute()
        }
    }
}
