/*
 * Publishes the listing count for the most recently chosen agent listing config, along with that
 * config and a loading flag. Each update starts a repository request, and its callback is dropped
 * if a newer request began since.
 */
package com.alsavia.ui.agent.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicInteger
import com.quanelor.data.user.agent.AgentListingConfig
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.BaseViewModelZ

class AgentListingCountViewModel(private val listingRepository: ListingRepository) : BaseViewModelZ(){

    private val _listingCount = MutableLiveData<Int>(0)
    val listingCount: LiveData<Int> = _listingCount

    private val _config = MutableLiveData<AgentListingConfig>()
    val config: LiveData<AgentListingConfig> = _config

    private val latestRequestId = AtomicInteger(0)

    fun updateListingCountForConfig(agentBoardId: String, agentListingConfig: AgentListingConfig) {
        _config.postValue(agentListingConfig)
        _loading.postValue(true)
        // Example: updates get ids 1 and 2; if reply 1 arrives after update 2 started, 1 != 2 so
        // it is ignored and loading stays true until reply 2.
        val requestId = latestRequestId.incrementAndGet()

        listingRepository.getAgentListingCount( agentBoardId, agentListingConfig.groups, {
            if (requestId != latestRequestId.get()) return@getAgentListingCount
            _listingCount.postValue(it)
            _loading.postValue(false)
        } )

    }



}
