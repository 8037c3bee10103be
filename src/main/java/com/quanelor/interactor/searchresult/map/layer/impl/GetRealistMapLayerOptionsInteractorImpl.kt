/*
 * Builds the Realist map layer options, gated on feature permissions and a configured base URL.
 * The entry point checks availability first. Only then are the two standard layers built and the
 * premium layers appended. Each option pairs a localized label from the string resource interactor
 * with the visibility stored for its layer, so the result has zero, two or nine entries in a fixed
 * order.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.layer.MapLayerOption
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.quanelor.repository.RealistUrlRepository

class GetRealistMapLayerOptionsInteractorImpl(
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor,
    private val mapLayerVisibilityLocalDataSource: MapLayerVisibilityLocalDataSource,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    private val realistUrlRepository: RealistUrlRepository,
) : GetRealistMapLayerOptionsInteractor {

    /**
     * Returns an empty list, never null, when Realist maps are unavailable. For example, a user
     * allowed REALIST and OFF_MARKET_SEARCH, with a non-empty base URL but without
     * REALIST_PREMIUM, gets just Parcel and FloodZone.
     */
    override fun execute(): List<MapLayerOption> =
        if (isRealistMapsAvailable()) {
            buildMapLayerOptions()
        } else {
            emptyList()
        }

    /**
     * All three conditions must hold. Because && short-circuits, when REALIST is denied neither
     * the OFF_MARKET_SEARCH permission nor the repository's base URL is consulted. An empty base
     * URL alone hides every Realist layer.
     */
    private fun isRealistMapsAvailable() =
        isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.REALIST) &&
                isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.OFF_MARKET_SEARCH) &&
                realistUrlRepository.baseUrl.isNotEmpty()

    private fun buildMapLayerOptions(): List<MapLayerOption> {
        // Parcel and FloodZone are listed for every user who passes the availability check. Parcel
        // is the only layer whose visibility lookup passes an extra true argument. The list is
        // mutable so the premium options can be appended after these two.
        val realistMapOptions = mutableListOf(
            MapLayerOption(
                getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_PARCEL),
                mapLayerVisibilityLocalDataSource.isVisible(MapLayer.Parcel, true),
                MapLayer.Parcel,
            ),
            MapLayerOption(
                getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_FLOOD_ZONE),
                mapLayerVisibilityLocalDataSource.isVisible(MapLayer.FloodZone),
                MapLayer.FloodZone,
            ),
        )
        // Premium layers always follow Parcel and FloodZone; when none are permitted, adding the
        // empty list leaves the two standard entries as they are.
        realistMapOptions.addAll(buildPremiumMapLayerOptions())
        return realistMapOptions
    }

    /**
     * The seven premium layers are all-or-nothing on the single REALIST_PREMIUM permission, which
     * is checked on each call. The order listed here is the order the caller receives after Parcel
     * and FloodZone.
     */
    private fun buildPremiumMapLayerOptions(): List<MapLayerOption> =
        if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.REALIST_PREMIUM)) {
            listOf(
                MapLayerOption(
                    getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_SELL_SCORE),
                    mapLayerVisibilityLocalDataSource.isVisible(MapLayer.SellScore),
                    MapLayer.SellScore,
                ),
                MapLayerOption(
                    getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_RENT_SCORE),
                    mapLayerVisibilityLocalDataSource.isVisible(MapLayer.RentScore),
                    MapLayer.RentScore,
                ),
                MapLayerOption(
                    getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_MORTGAGE_AGE),
                    mapLayerVisibilityLocalDataSource.isVisible(MapLayer.MortageAge),
                    MapLayer.MortageAge,
                ),
                MapLayerOption(
                    getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_MORTGAGE_RATE),
                    mapLayerVisibilityLocalDataSource.isVisible(MapLayer.MortgageRate),
                    MapLayer.MortgageRate,
                ),
                MapLayerOption(
                    getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED),
                    mapLayerVisibilityLocalDataSource.isVisible(MapLayer.OwnerOccupied),
                    MapLayer.OwnerOccupied,
                ),
                MapLayerOption(
                    getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME),
                    mapLayerVisibilityLocalDataSource.isVisible(MapLayer.OwnershipTime),
                    MapLayer.OwnershipTime,
                ),
                MapLayerOption(
                    getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_HOME_EQUITY),
                    mapLayerVisibilityLocalDataSource.isVisible(MapLayer.HomeEquity),
                    MapLayer.HomeEquity,
                ),
            )
        } else {
            emptyList()
        }

}
