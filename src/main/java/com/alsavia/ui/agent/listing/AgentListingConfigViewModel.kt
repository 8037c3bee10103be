/*
 * Exposes agent listing configurations as LiveData, filled by one synchronous interactor call each
 * time initAgentListingConfigs runs.
 */
package com.alsavia.ui.agent.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quanelor.data.user.agent.AgentListingConfig
import com.quanelor.interactor_old.agent.GetAgentListingConfigsInteractor
import com.alsavia.ui.common.BaseViewModelZ

class AgentListingConfigViewModel (
    private val getAgentListingConfigsInteractor: GetAgentListingConfigsInteractor
): BaseViewModelZ() {


    private val _agentListingConfigs = MutableLiveData<List<AgentListingConfig>>()
    val agentListingConfigs: LiveData<List<AgentListingConfig>> = _agentListingConfigs


    fun initAgentListingConfigs() {
        // postValue allows calling off the main thread; several quick posts may deliver only the
        // last.
        _agentListingConfigs.postValue(getAgentListingConfigsInteractor.execute())
    }

}
