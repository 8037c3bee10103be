/*
 * Loads and deletes the agent's saved searches through the repository's callback calls, reporting
 * progress in mLoading and the list in mSavedSearch. Each operation posts its busy state first and
 * returns to NONE on both success and failure.
 */
package com.alsavia.ui.savedsearch

import com.alsavia.data.SavedSearch
import com.alsavia.repository.SavedSearchRepository

class AgentSavedSearchViewModel(private val pRepository: SavedSearchRepository) : SavedSearchViewModel() {

    public override fun load() {
        mLoading.postValue(SavedSearchLoadingType.LOADING)
        pRepository.getAgentSaveSearch(
            { result ->
                mLoading.postValue(SavedSearchLoadingType.NONE)
                mSavedSearch.postValue(result)
            },
            {
                mLoading.postValue(SavedSearchLoadingType.NONE)
            }
        )
    }


    public override fun deleteSavedSearch(selectedSavedSearch: List<SavedSearch>) {
        mLoading.postValue(SavedSearchLoadingType.DELETE)
        pRepository.deleteAgentSavedSearch(
            selectedSavedSearch,
            { listDeleted ->
                updateSavedSearchList(listDeleted)
                mLoading.postValue(SavedSearchLoadingType.NONE)

            },
            {
                mLoading.postValue(SavedSearchLoadingType.NONE)
            }
        )
    }

    private fun updateSavedSearchList(deletedIdList: List<String>) {
        // If no list has been loaded yet, nothing is posted. For example, with a list of A, B and
        // C and the deleted id B, the posted list is A and C.
        mSavedSearch.value?.let {
            val modifiedList = ArrayList<SavedSearch>()
            for (search in it) {
                if (!isDeleted(deletedIdList, search)) {
                    modifiedList.add(search)
                }
            }
            mSavedSearch.postValue(modifiedList)
        }
    }
    /**
     * A linear scan that compares each returned id with SavedSearch.id.
     */
    private fun isDeleted(deletedIdList: List<String>, savedSearch: SavedSearch): Boolean {
        for (id in deletedIdList) {
            if (savedSearch.id == id) {
                return true
            }
        }
        return false
    }
}
