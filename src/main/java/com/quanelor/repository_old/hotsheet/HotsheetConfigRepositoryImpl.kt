/*
 * Keeps the hotsheet config in step between the remote and local sources. synchronize fetches the
 * remote config and drops cities, areas and listing categories unknown to the local reference
 * data. It then stores the cleaned config locally and returns it. update pushes a config to the
 * remote first and mirrors it locally only on success, while getHotsheetConfig reads the local
 * copy alone.
 */
package com.quanelor.repository_old.hotsheet

import com.quanelor.data.common.Response
import com.quanelor.data.listing.listingcategory.ListingCategoryKey
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.hotsheet.HotsheetConfig
import com.quanelor.interactor_old.datasource.local.hotsheet.HotsheetConfigLocalDataSource
import com.quanelor.interactor_old.datasource.local.refvalues.CategoriesLocalDataSource
import com.quanelor.interactor_old.datasource.local.refvalues.CityLocalDataSource
import com.quanelor.interactor_old.datasource.remote.hotsheet.HotsheetConfigRemoteDataSource
import com.quanelor.interactor_old.repository.hotsheet.HotsheetConfigRepository

class HotsheetConfigRepositoryImpl(
    private val hotsheetConfigRemoteDataSource: HotsheetConfigRemoteDataSource,
    private val hotsheetConfigLocalDataSource: HotsheetConfigLocalDataSource,
    private val cityLocalDataSource: CityLocalDataSource,
    private val categoriesLocalDataSource: CategoriesLocalDataSource
) : HotsheetConfigRepository {
    /**
     * On Failure the remote Response object is returned as is, and the local config keeps its
     * previous value.
     */
    override suspend fun synchronize(): Response<HotsheetConfig> =
        when (val getHotsheetConfigResponse = hotsheetConfigRemoteDataSource.get()) {
            is Response.Success -> {
                val sanitizedHotsheetConfig =
                    sanitizeConfigFromInvalidCitiesAndCategories(hotsheetConfig = getHotsheetConfigResponse.value)
                hotsheetConfigLocalDataSource.update(sanitizedHotsheetConfig)
                Response.Success(sanitizedHotsheetConfig)
            }
            is Response.Failure -> getHotsheetConfigResponse
        }

    /**
     * frequency and cityMaximumSelection are copied unchanged. cityMaximumSelection is not checked
     * against how many cities remain after filtering.
     */
    private fun sanitizeConfigFromInvalidCitiesAndCategories(hotsheetConfig: HotsheetConfig): HotsheetConfig =
        HotsheetConfig(
            hotsheetConfig.frequency,
            hotsheetConfig.cityMaximumSelection,
            filterExistingCityAreasOnly(cityAreasKeys = hotsheetConfig.cities),
            filterExistingListingCategoriesOnly(listingCategoryKeys = hotsheetConfig.listingCategories)
        )

    /**
     * The result is built from what cityLocalDataSource returns rather than from the input keys.
     * Which cities survive, their order, and the areas each carries therefore depend on that
     * lookup. Each city's area list becomes the keys of the areas the lookup returns.
     */
    private fun filterExistingCityAreasOnly(
        cityAreasKeys: List<CityAreasKey>
    ): List<CityAreasKey> =
        cityLocalDataSource.getCitiesAndAreas(cityAreasKeys).map { city ->
            CityAreasKey(
                city.key,
                city.areas.map { it.key }
            )
        }

    private fun filterExistingListingCategoriesOnly(
        listingCategoryKeys: List<ListingCategoryKey>
    ): List<ListingCategoryKey> {
        // The known categories are loaded once. Each requested key is then kept only if some known
        // category has an equal key, and input order and duplicates are preserved. For example,
        // keys [A, X, A] with known [A] give [A, A]. The cost is the requested count times the
        // known count.
        val allListingCategories = categoriesLocalDataSource.getAllListingCategories()
        return listingCategoryKeys.filter { listingCategoryKey ->
            allListingCategories.any { listingCategory ->
                listingCategory.key == listingCategoryKey
            }
        }
    }

    /**
     * Unlike synchronize, the config is stored locally without being sanitized. The remote
     * Response is returned unchanged whether it succeeded or failed.
     */
    override suspend fun update(config: HotsheetConfig): Response<Unit> {
        val updateHotsheetConfigResponse =
            hotsheetConfigRemoteDataSource.update(config)
        if (updateHotsheetConfigResponse is Response.Success) {
            hotsheetConfigLocalDataSource.update(config)
        }
        return updateHotsheetConfigResponse
    }

    override fun getHotsheetConfig(): HotsheetConfig =
        hotsheetConfigLocalDataSource.get()
}
