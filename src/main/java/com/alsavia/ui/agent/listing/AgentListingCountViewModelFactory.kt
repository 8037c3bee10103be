/*
 * Lets ViewModelProvider build AgentListingCountViewModel by resolving it from Koin's root scope,
 * returning that type whatever modelClass is requested.
 */
package com.alsavia.ui.agent.listing

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class AgentListingCountViewModelFactory (private val activity: Activity): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return activity.getKoin().scopeRegistry.rootScope.get<AgentListingCountViewModel>() as T
    }
}
