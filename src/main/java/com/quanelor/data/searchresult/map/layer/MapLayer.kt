/*
 * Defines a fixed catalog of map overlay layers as serializable singleton objects, and attaches a
 * tile query template, two zoom values and a color legend to the layers that draw server images.
 * The sealed hierarchy has three tiers. School and Traffic carry only a key. Realist layers add
 * two zoom integers and a query string. Realist.Premium layers also carry a MapLegend of colored
 * rows. Callers get every layer from mapLayers, identify one by key, and can check hasLegend
 * before reading legend, which only Premium layers have. The query strings keep the literal tokens
 * ##key## and ##session##, and nothing in this class substitutes them.
 */
package com.quanelor.data.searchresult.map.layer

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Color
import kotlinx.serialization.Serializable

/**
 * Marking the sealed root serializable lets kotlinx.serialization encode any subtype
 * polymorphically. Every concrete object below is also annotated so that it belongs to that
 * polymorphic set. A new layer object needs the annotation too.
 */
@Serializable
sealed class MapLayer {

    /**
     * Holds the filter constants and the layer catalog. The constants are compile-time consts, so
     * each one is inlined into the query string templates that reference it.
     */
    companion object {
        /**
         * Three comma-separated entries. OwnerOccupied is its only user, and it also has exactly
         * three legend rows.
         */
        private const val PARAM_3_FILTERS = "1,1,1"
        /**
         * Five entries. It is used by SellScore, RentScore, MortageAge, MortgageRate and
         * OwnershipTime, and each of those has five legend rows.
         */
        private const val PARAM_5_FILTERS = "1,1,1,1,1"
        /**
         * Six entries, used only by HomeEquity, which has six legend rows. FloodZone and Parcel
         * send no filterList at all.
         */
        private const val PARAM_6_FILTERS = "1,1,1,1,1,1"

        /**
         * This is a getter, not a stored list, so each read builds a new List, although its
         * elements are always the same singleton objects. It holds all eleven objects declared in
         * this class. The order differs from declaration order: FloodZone comes fourth, right
         * after Parcel. A newly declared layer is not returned here unless it is added to this
         * list.
         */
        val mapLayers: List<MapLayer>
            get() = listOf(
                School,
                Traffic,
                Parcel,
                FloodZone,
                SellScore,
                RentScore,
                MortageAge,
                MortgageRate,
                OwnerOccupied,
                OwnershipTime,
                HomeEquity
            )
    }

    /**
     * The unqualified class name of the concrete object, for example "SellScore" for SellScore.
     * Renaming an object therefore changes its key. The type is String? even though every object
     * here has a name.
     */
    val key = this::class.simpleName

    /**
     * True only for Realist.Premium instances, so the eight Premium objects return true. Parcel is
     * Realist but not Premium, and School and Traffic are outside Realist, so all three return
     * false.
     */
    fun hasLegend() = this is Realist.Premium

    /**
     * Layers whose queryString is a WMS 1.1.1 GetMap parameter list. Every concrete subclass must
     * supply the three abstract values, either as body overrides (Parcel) or through Premium's
     * constructor.
     */
    @Serializable
    sealed class Realist : MapLayer() {
        /**
         * In every Realist layer zoomToFar is below defaultZoom. The pairs are 15 and 17 for
         * Parcel, 7 and 15 for most Premium layers, and 7 and 12 for FloodZone.
         */
        abstract val zoomToFar: Int
        abstract val defaultZoom: Int
        /**
         * Each template begins with "?", so it reads as a URL query meant to follow a path.
         * Parameter order varies between layers; for example, QUADKEY comes first in Parcel and
         * FloodZone but near the end in the score layers.
         */
        abstract val queryString: String
        /**
         * The constructor parameters override the abstract Realist members, so Premium objects
         * pass their values as arguments instead of overriding in a body. The defaults are 0, 0,
         * an empty string and a default MapLegend, but every object here supplies all four.
         */
        @Serializable
        sealed class Premium(
            override val zoomToFar: Int = 0,
            override val defaultZoom: Int = 0,
            override val queryString: String = "",
            val legend: MapLegend = MapLegend(),
        ) : Realist()
    }

    /**
     * A marker layer with no query, zoom or legend. Only key and hasLegend, which returns false,
     * apply to it.
     */
    @Serializable
    object School : MapLayer()

    /**
     * Like School, it sits outside Realist, so code that needs queryString must check for Realist
     * first.
     */
    @Serializable
    object Traffic : MapLayer()

    /**
     * Realist without Premium, so it has no legend field and overrides the three values as body
     * properties.
     */
    @Serializable
    object Parcel : Realist() {
        override val zoomToFar: Int = 15
        override val defaultZoom: Int = 17
        /**
         * Requests a 256 by 256 PNG in EPSG:4326 with a transparent background. The server layer
         * and style are named through LAYERS and STYLES, and reaspect=false is set. Unlike the
         * score layers, it sends no GplStyleName or filterList.
         */
        override val queryString: String = "?QUADKEY=##key##" +
                "&REQUEST=GetMap" +
                "&SERVICE=wms" +
                "&VERSION=1.1.1" +
                "&FORMAT=image/png" +
                "&BGCOLOR=0xFFFFFF" +
                "&TRANSPARENT=true" +
                "&SRS=EPSG:4326" +
                "&WIDTH=256" +
                "&HEIGHT=256" +
                "&reaspect=false" +
                "&LAYERS=GPL:property_layer" +
                "&STYLES=property_gray_style" +
                "&SessionToken=##session##"
    }

    /**
     * Sets the template shared by six score layers: 512 by 512 images, a style picked through
     * GplStyleName, QUADKEY placed after SessionToken, and a filterList from the companion. Its
     * five legend colors recur in the same order in RentScore, MortageAge, MortgageRate and
     * OwnershipTime. They are separate literals, so editing one layer changes no other.
     */
    @Serializable
    object SellScore : Realist.Premium(
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap" +
                "&SERVICE=wms" +
                "&VERSION=1.1.1" +
                "&FORMAT=image/png" +
                "&BGCOLOR=0xFFFFFF" +
                "&TRANSPARENT=true" +
                "&WIDTH=512" +
                "&HEIGHT=512" +
                "&GplStyleName=param_premium_sell_score_style" +
                "&SessionToken=##session##" +
                "&QUADKEY=##key##" +
                "&SRS=EPSG:4326" +
                "&filterList=$PARAM_5_FILTERS",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_SELL_SCORE,
            values = listOf(
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_1,
                    color = Color("#D8D8D8")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_2,
                    color = Color("#FFB703")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_3,
                    color = Color("#9FC4FF")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_4,
                    color = Color("#007EA7")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_5,
                    color = Color("#7EBC89")
                ),
            )
        )
    )

    /**
     * Identical to SellScore except for the style name and the StringId titles. A change to the
     * shared template has to be repeated in each score layer by hand.
     */
    @Serializable
    object RentScore : Realist.Premium(
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap" +
                "&SERVICE=wms" +
                "&VERSION=1.1.1" +
                "&FORMAT=image/png" +
                "&BGCOLOR=0xFFFFFF" +
                "&TRANSPARENT=true" +
                "&WIDTH=512" +
                "&HEIGHT=512" +
                "&GplStyleName=param_premium_rent_score_style" +
                "&SessionToken=##session##" +
                "&QUADKEY=##key##" +
                "&SRS=EPSG:4326" +
                "&filterList=$PARAM_5_FILTERS",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_RENT_SCORE,
            values = listOf(
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_1,
                    color = Color("#D8D8D8")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_2,
                    color = Color("#FFB703")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_3,
                    color = Color("#9FC4FF")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_4,
                    color = Color("#007EA7")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_5,
                    color = Color("#7EBC89")
                ),
            )
        )
    )

    /**
     * The same score template with the mortgage age style. Because key comes from the class name,
     * this layer's key is the spelling "MortageAge", and renaming the object would change it.
     */
    @Serializable
    object MortageAge : Realist.Premium(
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap" +
                "&SERVICE=wms" +
                "&VERSION=1.1.1" +
                "&FORMAT=image/png" +
                "&BGCOLOR=0xFFFFFF" +
                "&TRANSPARENT=true" +
                "&WIDTH=512" +
                "&HEIGHT=512" +
                "&GplStyleName=param_premium_mortgage_age_style" +
                "&SessionToken=##session##" +
                "&QUADKEY=##key##" +
                "&SRS=EPSG:4326" +
                "&filterList=$PARAM_5_FILTERS",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_MORTGAGE_AGE,
            values = listOf(
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_1,
                    color = Color("#D8D8D8")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_2,
                    color = Color("#FFB703")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_3,
                    color = Color("#9FC4FF")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_4,
                    color = Color("#007EA7")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_5,
                    color = Color("#7EBC89")
                )
            )
        )
    )

    /**
     * The same score template with the mortgage rate style. Its key "MortgageRate" differs from
     * MortageAge's key only in spelling.
     */
    @Serializable
    object MortgageRate : Realist.Premium(
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap" +
                "&SERVICE=wms" +
                "&VERSION=1.1.1" +
                "&FORMAT=image/png" +
                "&BGCOLOR=0xFFFFFF" +
                "&TRANSPARENT=true" +
                "&WIDTH=512" +
                "&HEIGHT=512" +
                "&GplStyleName=param_premium_mortgage_rate_style" +
                "&SessionToken=##session##" +
                "&QUADKEY=##key##" +
                "&SRS=EPSG:4326" +
                "&filterList=$PARAM_5_FILTERS",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_MORTGAGE_RATE,
            values = listOf(
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_1,
                    color = Color("#D8D8D8")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_2,
                    color = Color("#FFB703")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_3,
                    color = Color("#9FC4FF")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_4,
                    color = Color("#007EA7")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_5,
                    color = Color("#7EBC89")
                )
            )
        )
    )

    /**
     * Premium, but its query follows Parcel's shape: 256 by 256 images, LAYERS and STYLES,
     * reaspect=false and no filterList. Some literals join two parameters, such as
     * "&REQUEST=GetMap&SERVICE=wms", so searching for one parameter per line misses them. Its
     * defaultZoom is 12 rather than 15. The legend has seven rows with a palette not shared by any
     * other layer.
     */
    @Serializable
    object FloodZone : Realist.Premium(
        zoomToFar = 7,
        defaultZoom = 12,
        queryString = "?QUADKEY=##key##" +
                "&REQUEST=GetMap&SERVICE=wms" +
                "&VERSION=1.1.1" +
                "&FORMAT=image/png&BGCOLOR=0xFFFFFF" +
                "&TRANSPARENT=true" +
                "&SRS=EPSG:4326&WIDTH=256" +
                "&HEIGHT=256&reaspect=false" +
                "&LAYERS=GPL:flood" +
                "&STYLES=flood_new_style" +
                "&SessionToken=##session##",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE,
            values = listOf(
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_1,
                    color = Color("#000099")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_2,
                    color = Color("#3333FF")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_3,
                    color = Color("#8B47CF")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_4,
                    color = Color("#D9B6FC")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_5,
                    color = Color("#CCFFCC")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_6,
                    color = Color("#FFFF00")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_7,
                    color = Color("#FF6600")
                )
            )
        )
    )

    /**
     * The only three-row legend, matched by PARAM_3_FILTERS. Only #D8D8D8 is shared with the
     * five-color palette, and here it is the last row instead of the first.
     */
    @Serializable
    object OwnerOccupied : Realist.Premium(
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap" +
                "&SERVICE=wms" +
                "&VERSION=1.1.1" +
                "&FORMAT=image/png" +
                "&BGCOLOR=0xFFFFFF" +
                "&TRANSPARENT=true" +
                "&WIDTH=512" +
                "&HEIGHT=512" +
                "&GplStyleName=param_premium_owner_occupied_style" +
                "&SessionToken=##session##" +
                "&QUADKEY=##key##" +
                "&SRS=EPSG:4326" +
                "&filterList=$PARAM_3_FILTERS",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED,
            values = listOf(
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED_LEGEND_ITEM_1,
                    color = Color("#54C290")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED_LEGEND_ITEM_2,
                    color = Color("#546A7B")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED_LEGEND_ITEM_3,
                    color = Color("#D8D8D8")
                ),
            )
        )
    )

    /**
     * The same score template and the same five-color legend order as SellScore, differing only in
     * style name and titles.
     */
    @Serializable
    object OwnershipTime : Realist.Premium(
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap" +
                "&SERVICE=wms" +
                "&VERSION=1.1.1" +
                "&FORMAT=image/png" +
                "&BGCOLOR=0xFFFFFF" +
                "&TRANSPARENT=true" +
                "&WIDTH=512" +
                "&HEIGHT=512" +
                "&GplStyleName=param_premium_ownership_time_style" +
                "&SessionToken=##session##" +
                "&QUADKEY=##key##" +
                "&SRS=EPSG:4326" +
                "&filterList=$PARAM_5_FILTERS",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME,
            values = listOf(
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_1,
                    color = Color("#D8D8D8")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_2,
                    color = Color("#FFB703")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_3,
                    color = Color("#9FC4FF")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_4,
                    color = Color("#007EA7")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_5,
                    color = Color("#7EBC89")
                )
            )
        )
    )

    /**
     * Six rows: the shared five-color palette with #FE938C inserted as the second row, paired with
     * PARAM_6_FILTERS. Adding or removing a row here leaves the filter constant's entry count
     * unchanged unless the constant is edited too.
     */
    @Serializable
    object HomeEquity : Realist.Premium(
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap" +
                "&SERVICE=wms" +
                "&VERSION=1.1.1" +
                "&FORMAT=image/png" +
                "&BGCOLOR=0xFFFFFF" +
                "&TRANSPARENT=true" +
                "&WIDTH=512" +
                "&HEIGHT=512" +
                "&GplStyleName=param_premium_home_equity_style" +
                "&SessionToken=##session##" +
                "&QUADKEY=##key##" +
                "&SRS=EPSG:4326" +
                "&filterList=$PARAM_6_FILTERS",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_HOME_EQUITY,
            values = listOf(
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_1,
                    color = Color("#D8D8D8")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_2,
                    color = Color("#FE938C")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_3,
                    color = Color("#FFB703")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_4,
                    color = Color("#9FC4FF")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_5,
                    color = Color("#007EA7")
                ),
                MapLegendRow.ColorRow(
                    title = StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_6,
                    color = Color("#7EBC89")
                )
            ),
        )
    )
}
