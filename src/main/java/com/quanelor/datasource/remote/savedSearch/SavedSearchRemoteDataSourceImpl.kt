/*
 * Serves saved searches through three remote API clients. On a successful read, each entry's
 * search values are rewritten by the city area normalizer and then by the property type
 * normalizer. A failed read is passed back unchanged. Adds and updates both go through the set
 * client, and deletes go through the delete client.
 */
package com.quanelor.datasource.remote.savedsearch

import com.quanelor.data.common.Response
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SavedSearches
import com.quanelor.data.savedsearch.SearchCriterias
import com.quanelor.datasource.remote.savedSearch.SavedSearchRemoteDataSource
import com.quanelor.datasource.remote.savedsearch.normalizer.CityAreaKeyNormalizer
import com.quanelor.datasource.remote.savedsearch.normalizer.PropertyTypeKeyNormalizer

class SavedSearchRemoteDataSourceImpl(

    private val getSavedSearchesApiClient: GetSavedSearchesApiClient,

    private val setSavedSearchesApiClient: SetSavedSearchesApiClient,

    private val deleteSavedSearchesApiClient: DeleteSavedSearchesApiClient,

    private val cityAreaKeyNormalizer: CityAreaKeyNormalizer,

    private val propertyTypeKeyNormalizer: PropertyTypeKeyNormalizer

) : SavedSearchRemoteDataSource {

    /**
     * Only the success branch is normalized; a Failure is returned as the same object.
     */
    override suspend fun getAll(): Response<SavedSearches> =
        when (val initialSavedSearches = getSavedSearchesApiClient.getAll()) {
            is Response.Success -> Response.Success(normalizeSavedSearches(initialSavedSearches.value))
            is Response.Failure -> initialSavedSearches
        }

    /**
     * Normalizes the city area keys and then the property type keys of the search values
     * of each entry in [initialSavedSearches].
     */
    private fun normalizeSavedSearches(initialSavedSearches: SavedSearches): SavedSearches =
        initialSavedSearches.entries.map {
            // copy keeps each entry's other fields and replaces only search; the city area
            // normalizer's output becomes the property type normalizer's input.
            it.copy(
                search = SearchCriterias(
                    propertyTypeKeyNormalizer.normalize(
                        cityAreaKeyNormalizer.normalize(
                            searchCriteria = it.search.values
                        )
                    )
                )
            )
        }.let { SavedSearches(it) }

    /**
     * The list is passed unchanged, so entries are not normalized on the way out.
     */
    override suspend fun add(savedSearches: List<SavedSearch>): Response<Unit> =
        setSavedSearchesApiClient.add(savedSearches)

    /**
     * Update reuses the set client's add call with a one-element list; no separate update call
     * exists here.
     */
    override suspend fun update(savedSearch: SavedSearch): Response<Unit> =
        setSavedSearchesApiClient.add(listOf(savedSearch))

    /**
     * The delete client's Response is returned as is.
     */
    override suspend fun remove(savedSearches: List<SavedSearch>): Response<Unit> =
        deleteSavedSearchesApiClient.delete(savedSearches)
}
