package com.alsavia.ui.utils

import com.google.android.gms.maps.model.LatLng
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.ExtraCriterionKey
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.RequestKey

/**
 * Reads and writes the listing search criteria map (the request keys of getListings).
 */
object SearchCriteriaUtil {

    /**
     * Location criteria of the search form: cities and areas, street and zip code.
     */
    private val LOCATION_KEYS = listOf(
        RequestKey.CITY_AREA.key,
        RequestKey.CITY.key,
        RequestKey.AREA.key,
        RequestKey.STREET.key,
        RequestKey.ZIP_CODE.key,
        RequestKey.ZIP_CODE_ENDS_WITH.key,
    )

    /**
     * Location criteria chosen through the auto-complete (emplacements and places).
     */
    private val EMPLACEMENT_KEYS = listOf(
        RequestKey.EMPLACEMENT_CRITERIA.key,
        RequestKey.PLACE_CRITERIA.key,
    )

    private val POLYGON_KEYS = listOf(
        RequestKey.POLYGON.key,
        RequestKey.RADIUS.key,
    )

    /**
     * Keys that shape the request or the map but are never a filter of the user.
     */
    private val TECHNICAL_KEYS = listOf(
        RequestKey.LOOKUP.key,
        RequestKey.SORT_FILTER.key,
        RequestKey.VIEWPORT.key,
        RequestKey.CURRENT_POSITION.key,
        RequestKey.IDS.key,
        RequestKey.INCLUDE_EXTRA_INFO.key,
        RequestKey.INCLUDE_ADDRESS_COUNT.key,
        RequestKey.INCLUDE_PICTURES.key,
        RequestKey.RANDOM.key,
        RequestKey.AREA_UM.key,
        RequestKey.LOT_AREA_UM.key,
    )

    /**
     * Keys counted together as one filter (a range, a pair or a date given as a date or a number
     * of days).
     */
    private val FILTER_GROUPS = listOf(
        listOf(RequestKey.CITY_AREA.key, RequestKey.CITY.key, RequestKey.AREA.key),
        listOf(RequestKey.CATEGORY_PROPERTY_TYPE.key, RequestKey.CATEGORY.key, RequestKey.PROPERTY_TYPE.key),
        listOf(RequestKey.ASKING_PRICE_MIN.key, RequestKey.ASKING_PRICE_MAX.key),
        listOf(RequestKey.LIVING_AREA_MIN.key, RequestKey.LIVING_AREA_MAX.key),
        listOf(RequestKey.LOT_AREA_MIN.key, RequestKey.LOT_AREA_MAX.key),
        listOf(RequestKey.YEAR_BUILT_MIN.key, RequestKey.YEAR_BUILT_MAX.key),
        listOf(RequestKey.LEVEL_FLOOR_MIN.key, RequestKey.LEVEL_FLOOR_MAX.key),
        listOf(RequestKey.STATUS_CHANGE_FROM_DATE.key, RequestKey.STATUS_CHANGE_FROM_NB_DAYS.key),
        listOf(RequestKey.LISTING_FROM_DATE.key, RequestKey.LISTING_FROM_NB_DAYS.key),
        listOf(RequestKey.PRICE_REDUCTION_FROM_DATE.key, RequestKey.PRICE_REDUCTION_FROM_NB_DAYS.key),
        listOf(RequestKey.OPEN_HOUSE.key, RequestKey.OPEN_HOUSE_DATE.key, RequestKey.OPEN_HOUSE_MB_DAYS.key),
        listOf(RequestKey.POLYGON.key, RequestKey.RADIUS.key),
        listOf(RequestKey.EMPLACEMENT_CRITERIA.key, RequestKey.PLACE_CRITERIA.key),
    )

    /**
     * The statuses of a hotsheet or a Matrix search are set by the search itself.
     */
    @JvmStatic
    fun isStatusFilterAvailable(searchMode: SearchMode?): Boolean =
        searchMode != SearchMode.HOT_SHEET && searchMode != SearchMode.MATRIX_SEARCH

    @JvmStatic
    fun containsLocationCriteria(criteria: Map<String, Any?>?): Boolean =
        containsAny(criteria, LOCATION_KEYS)

    @JvmStatic
    fun containsEmplacemntCriteria(criteria: Map<String, Any?>?): Boolean =
        containsAny(criteria, EMPLACEMENT_KEYS)

    @JvmStatic
    fun containSearchPolygon(criteria: Map<String, Any?>?): Boolean =
        containsAny(criteria, POLYGON_KEYS)

    /**
     * Whether the statuses of the current criteria are those the search started with (the
     * default statuses of its mode).
     */
    @JvmStatic
    fun isSearchCriteriaDefaultListingStatuses(
        searchMode: SearchMode?,
        initialCriteria: Map<String, Any?>?,
        currentCriteria: Map<String, Any?>?
    ): Boolean = getValues(initialCriteria, RequestKey.STATUSES.key) == getValues(currentCriteria, RequestKey.STATUSES.key)

    /**
     * Number of extra (advanced) criteria selected, one per criterion code.
     */
    @JvmStatic
    fun getAdvancedSearchCriteriaSelectedCount(criteria: Map<String, Any?>?): Int =
        getExtraCriteriaCodes(criteria).size

    /**
     * Number of filters of the criteria, location included.
     */
    @JvmStatic
    fun getFilterCount(
        searchMode: SearchMode?,
        initialCriteria: Map<String, Any?>?,
        criteria: Map<String, Any?>?
    ): Int = getCriteriaFilterCount(searchMode, initialCriteria, criteria, false, false)

    /**
     * Counts the filters set in criteria that differ from the initial criteria: one per group of
     * keys (a range counts once) and one per extra criterion code. Technical keys never count;
     * location criteria are left out with ignoreLocationCriteria (the location then is in the
     * search bar), a polygon or radius with ignoreMapPolygon.
     */
    @JvmStatic
    fun getCriteriaFilterCount(
        searchMode: SearchMode?,
        initialCriteria: Map<String, Any?>?,
        criteria: Map<String, Any?>?,
        ignoreLocationCriteria: Boolean,
        ignoreMapPolygon: Boolean
    ): Int {
        if (criteria.isNullOrEmpty()) return 0

        val ignoredKeys = HashSet<String>(TECHNICAL_KEYS)
        // The extra criteria are counted one by one below.
        ignoredKeys.add(RequestKey.EXTRA_CRITERIA.key)
        if (ignoreLocationCriteria) {
            ignoredKeys.addAll(LOCATION_KEYS)
            ignoredKeys.addAll(EMPLACEMENT_KEYS)
        }
        if (ignoreMapPolygon) ignoredKeys.addAll(POLYGON_KEYS)
        // A status filter the mode does not offer is not the user's.
        if (!isStatusFilterAvailable(searchMode)) ignoredKeys.add(RequestKey.STATUSES.key)

        val changedKeys = criteria.keys.filter { key ->
            key !in ignoredKeys &&
                    !isEmptyValue(criteria[key]) &&
                    getValues(criteria, key) != getValues(initialCriteria, key)
        }

        val groupedKeys = FILTER_GROUPS.flatten().toSet()
        val groupCount = FILTER_GROUPS.count { group -> group.any { it in changedKeys } }
        val singleCount = changedKeys.count { it !in groupedKeys }

        val initialExtraCodes = getExtraCriteriaCodes(initialCriteria)
        val extraCount = getExtraCriteriaCodes(criteria).count { it !in initialExtraCodes }

        return groupCount + singleCount + extraCount
    }

    /**
     * Writes the sort filter as "<type> <direction>"; a null sort filter removes it.
     */
    @JvmStatic
    fun setSortFilterInCriteria(criteria: MutableMap<String, Any>?, sortFilter: ListingSortFilter?) {
        if (criteria == null) return
        if (sortFilter == null) {
            criteria.remove(RequestKey.SORT_FILTER.key)
        } else {
            criteria[RequestKey.SORT_FILTER.key] = "${sortFilter.sortFilterType.key} ${sortFilter.direction.key}"
        }
    }

    /**
     * Writes the user's position ("<lat>x<lng>") used by a distance sort.
     */
    @JvmStatic
    fun setUserLocationInCriteria(criteria: MutableMap<String, Any>?, userLocation: LatLng?) {
        if (criteria == null || userLocation == null) return
        criteria[RequestKey.CURRENT_POSITION.key] =
            RemoteServiceUtil.getLatLngString(userLocation.latitude, userLocation.longitude)
    }

    private fun containsAny(criteria: Map<String, Any?>?, keys: List<String>): Boolean =
        criteria != null && keys.any { !isEmptyValue(criteria[it]) }

    private fun isEmptyValue(value: Any?): Boolean = when (value) {
        null -> true
        is CharSequence -> value.isBlank()
        is Collection<*> -> value.isEmpty()
        is Map<*, *> -> value.isEmpty()
        is Array<*> -> value.isEmpty()
        else -> false
    }

    /**
     * The value of a key as a set of strings, so that a list and a single value, or two lists in
     * another order, compare equal.
     */
    private fun getValues(criteria: Map<String, Any?>?, key: String): Set<String> =
        when (val value = criteria?.get(key)) {
            null -> emptySet()
            is Collection<*> -> value.filterNotNull().map { it.toString() }.toSet()
            is Array<*> -> value.filterNotNull().map { it.toString() }.toSet()
            else -> if (isEmptyValue(value)) emptySet() else setOf(value.toString())
        }

    private fun getExtraCriteriaCodes(criteria: Map<String, Any?>?): Set<String> {
        val extraCriteria = when (val value = criteria?.get(RequestKey.EXTRA_CRITERIA.key)) {
            is Collection<*> -> value
            is Map<*, *> -> listOf(value)
            else -> emptyList<Any>()
        }
        return extraCriteria
            .mapNotNull { (it as? Map<*, *>)?.takeIf { c -> !isEmptyValue(c[ExtraCriterionKey.VALUES.key]) } }
            .mapNotNull { it[ExtraCriterionKey.CODE.key]?.toString() }
            .toSet()
    }
}
