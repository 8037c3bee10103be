package com.alsavia.ui.common;

import android.content.res.Resources;
import android.text.TextUtils;

import com.quanelor.data_old.DataConstant;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionData;
import com.quanelor.data_old.search.criterion.SearchCriterionDataType;
import com.quanelor.data_old.search.criterion.SearchCriterionLabel;
import com.quanelor.data_old.search.criterion.SearchCriterionType;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the readable summary lines of a listing search from its request params: cities first,
 * then street, then extra criteria.
 */
public class SearchCriteriaFormat {

    public static List<String> getLocationFormattedCriteria(Map<String, Object> requestParams, Resources resources) {
        // Returns null, not an empty list, when there is nothing to format or no resources, so
        // callers must handle both.
        if (requestParams == null || requestParams.size() == 0 || resources == null)
            return null;

        List<String> listCriteria = new ArrayList<>();
        //cities
        addCities(requestParams, listCriteria);

        // street(s)
        addAddress(requestParams, listCriteria);

        // extra criteria
        addExtraCriteria(requestParams, listCriteria, resources, DefaultApp.getMainSearchCriteria());

        return listCriteria;
    }

    private static void addCities(Map<String, Object> requestParams, List<String> listCriteria) {
        List listCities = RemoteServiceUtil.getKeyValueAsList(GetListingsCommon.RequestKey.CITY_AREA.getKey(), requestParams);
        if (listCities != null) {
            for (int i = 0; i < listCities.size(); i++) {
                // Each city entry is a compound key, and only the part before the first separator
                // is used for the label lookup.
                String[] cityParams = listCities.get(i).toString().split(DataConstant.KEY_SEPARATOR_REGEXP);
                String formattedValue = CacheHelper.getInstance().getCityLabel(cityParams[0]);
                // Cities without a cached label are left out rather than shown raw.
                if (formattedValue != null) {
                    listCriteria.add(formattedValue);
                }
            }
        }
    }

    private static void addAddress(Map<String, Object> requestParams, List<String> listCriteria) {
        String address = RemoteServiceUtil.getKeyValueAsString(GetListingsCommon.RequestKey.STREET.getKey(), requestParams);
        // A null or empty street adds nothing.
        if (!TextUtils.isEmpty(address)) {
            listCriteria.add(address);
        }
    }

    /**
     * This method add to the list of formatted criteria, the extra criteria available in the search.
     * If the given main criteria are null or empty, nothing is added.
     *
     * @param requestParams The search's request params.
     * @param listCriteria  The list of formatted criteria.
     * @param resources     The resources.
     * @param mainCriteria  The main criteria of the search.
     */
    private static void addExtraCriteria(Map<String, Object> requestParams, List<String> listCriteria, Resources resources, List<SearchCriterion> mainCriteria) {
        // nothing to add if there are no main criteria
        if (mainCriteria == null || mainCriteria.size() <= 0) {
            return;
        }

        // get the extra criteria from the request's params
        List extraCriteria = RemoteServiceUtil.getKeyValueAsList(GetListingsCommon.RequestKey.EXTRA_CRITERIA.getKey(), requestParams);

        // return if there are no extra criteria
        if (extraCriteria == null) {
            return;
        }

        // keep the codes of the range criteria that are already added, so that a min/max pair
        // is formatted once with both values and the second value is skipped
        List<String> criteriaAlreadyAdded = new ArrayList<>();

        // loop on all the main criteria of the search
        for (SearchCriterion searchCriterion : mainCriteria) {

            // check that the main criteria has extra criteria selected
            for (Map<String, Object> extraCriterionParams : (List<Map<String, Object>>) extraCriteria) {
                // for checkbox and list, only add the parameter's value
                if (!(searchCriterion.getType() == SearchCriterionType.DATE_RANGE || searchCriterion.getType() == SearchCriterionType.NUMBER_RANGE)) {
                    // Output follows the order of mainCriteria, not of the params. Each matching
                    // param adds its own entries, so a code repeated in the params is listed
                    // again.
                    if (searchCriterion.getBaseSearchCriterionData().getCode().equals(extraCriterionParams.get(GetListingsCommon.ExtraCriterionKey.CODE.getKey()))) {
                        Object values = extraCriterionParams.get(GetListingsCommon.ExtraCriterionKey.VALUES.getKey());
                        if (values != null) {
                            // checkbox
                            if (searchCriterion.getType() == SearchCriterionType.CHECKBOX) {
                                // Any non-null value yields "Label: Yes", and the value's content
                                // is not read.
                                listCriteria.add(searchCriterion.getBaseSearchCriterionData().getLabel() + ": " + resources.getString(R.string.common_yes));
                            } else if (searchCriterion.getType() == SearchCriterionType.DATE) {
                                // DATE values are cast to a List, and only the first element is
                                // shown.
                                List<Object> list = (List<Object>) values;
                                // a date criteria is always a list with one value in.
                                if (list.size() > 0) {
                                    String searchCriteriaLabel = searchCriterion.getBaseSearchCriterionData().getLabel() +
                                            ": " +
                                            UIUtil.formatMediumDate(RemoteServiceUtil.parseDate(String.valueOf(list.get(0))), null);
                                    listCriteria.add(searchCriteriaLabel);
                                }
                            } else {
                                // check if is a list
                                if (values instanceof List) {
                                    List<Object> objects = (List<Object>) values;
                                    // Each element is shown by its item label when getItemByValue
                                    // finds one, otherwise as its raw text.
                                    for (int i = 0; i < objects.size(); i++) {
                                        // if there is a list of data, search the corresponding label for this value
                                        SearchCriterionLabel searchCriterionLabel = searchCriterion.getBaseSearchCriterionData().getItemByValue(objects.get(i).toString());
                                        if (searchCriterionLabel != null) {
                                            listCriteria.add(searchCriterionLabel.getLabel());
                                        } else {
                                            // if no criteria label, just add the value read in the params
                                            listCriteria.add(objects.get(i).toString());
                                        }
                                    }
                                } else {
                                    // if not a list of value, just get the value read in the params
                                    listCriteria.add(values.toString());
                                }
                            }
                        }
                    }
                } else {
                    // format the date or string value to the criteria's value. It will be based on
                    // the min and max of the given main criteria and the values read in the params

                    SearchCriterionData searchCriterionDataMin = searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN);
                    // Min and max arrive as separate params with their own codes. Whichever of the
                    // pair is met first formats both together. Its partner is looked up across all
                    // params, and both codes go into criteriaAlreadyAdded so the partner's own
                    // param is skipped later.
                    SearchCriterionData searchCriterionDataMax = searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX);

                    // if min criteria real values are found, format value
                    if (searchCriterionDataMin != null && searchCriterionDataMin.getCode().equals(extraCriterionParams.get(GetListingsCommon.ExtraCriterionKey.CODE.getKey()))) {

                        // we will add the min criteria label
                        if (!criteriaAlreadyAdded.contains(searchCriterionDataMin.getCode())) {

                            // get the value
                            Object minValue = extraCriterionParams.get(GetListingsCommon.ExtraCriterionKey.VALUES.getKey());

                            // get the max criteria values and code
                            Object maxValue = null;

                            // get the max criteria in the params
                            if (searchCriterionDataMax != null) {
                                // Only the first param carrying the max code is used.
                                for (Map<String, Object> extraCriterionParams2 : (List<Map<String, Object>>) extraCriteria) {
                                    if (searchCriterionDataMax.getCode().equals(extraCriterionParams2.get(GetListingsCommon.ExtraCriterionKey.CODE.getKey()))) {
                                        maxValue = extraCriterionParams2.get(GetListingsCommon.ExtraCriterionKey.VALUES.getKey());

                                        // add this one to the list of criteria already added
                                        criteriaAlreadyAdded.add(searchCriterionDataMax.getCode());
                                        break;
                                    }
                                }
                            }

                            // add the min criteria to the list of already added one
                            criteriaAlreadyAdded.add(searchCriterionDataMin.getCode());

                            // Both codes are already marked as added, so an empty result still
                            // suppresses the partner param.
                            String formattedValue = formatRangeValues(searchCriterion, minValue, maxValue, resources);

                            // only add if there is a value
                            if (!TextUtils.isEmpty(formattedValue)) {
                                listCriteria.add(formattedValue);
                            }
                        }
                    } else if (searchCriterionDataMax != null && searchCriterionDataMax.getCode().equals(extraCriterionParams.get(GetListingsCommon.ExtraCriterionKey.CODE.getKey()))) {
                        // if max criteria real values are found, format value

                        // we will add the max criteria label
                        if (!criteriaAlreadyAdded.contains(searchCriterionDataMax.getCode())) {

                            // get the value
                            Object maxValue = extraCriterionParams.get(GetListingsCommon.ExtraCriterionKey.VALUES.getKey());

                            // get the min value if possible (min criteria)
                            Object minValue = null;
                            if (searchCriterionDataMin != null) {
                                for (Map<String, Object> extraCriterionParams2 : (List<Map<String, Object>>) extraCriteria) {
                                    // Only the first param carrying the min code is used.
                                    if (searchCriterionDataMin.getCode().equals(extraCriterionParams2.get(GetListingsCommon.ExtraCriterionKey.CODE.getKey()))) {
                                        minValue = extraCriterionParams2.get(GetListingsCommon.ExtraCriterionKey.VALUES.getKey());

                                        // add this one to the list of criteria already added
                                        criteriaAlreadyAdded.add(searchCriterionDataMin.getCode());
                                        break;
                                    }
                                }
                            }

                            // add the max criteria to the list of already added one
                            criteriaAlreadyAdded.add(searchCriterionDataMax.getCode());

                            String formattedValue = formatRangeValues(searchCriterion, minValue, maxValue, resources);

                            // only add if there is a value
                            if (!TextUtils.isEmpty(formattedValue)) {
                                listCriteria.add(formattedValue);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns raw min/max param values into one display string. A value counts only when it is a
     * List with exactly one element, and that element must be a String. Any other shape is treated
     * as absent.
     */
    private static String formatRangeValues(SearchCriterion searchCriterion, Object minValue, Object maxValue, Resources resources) {
        String minCriteriaMinValue = null;
        String maxCriteriaMaxValue = null;

        SearchCriterionData minSearchCriterionData = searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN);
        if (minSearchCriterionData != null) {
            // The criterion's own bounds matter only to the date format, where they tell a real
            // limit from the default end of the range.
            minCriteriaMinValue = minSearchCriterionData.getMin();
        }
        SearchCriterionData maxSearchCriterionData = searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX);
        if (maxSearchCriterionData != null) {
            maxCriteriaMaxValue = maxSearchCriterionData.getMax();
        }

        String minParamValue = minValue instanceof List && ((List) minValue).size() == 1 ? (String) ((List) minValue).get(0) : null;
        String maxParamValue = maxValue instanceof List && ((List) maxValue).size() == 1 ? (String) ((List) maxValue).get(0) : null;
        if (searchCriterion.getType() == SearchCriterionType.DATE_RANGE) {
            return getFormattedCriteriaValueForDateRange(minCriteriaMinValue, maxCriteriaMaxValue, minParamValue, maxParamValue, resources);
        } else if (searchCriterion.getType() == SearchCriterionType.NUMBER_RANGE) {
            return getFormattedCriteriaValueForNumberRange(minParamValue, maxParamValue, resources);
        } else {
            // Callers drop empty strings, so any other type adds nothing.
            return "";
        }
    }

    /**
     * Format the date from/to equals, before/after or between min/max.<br/>
     * <ul>
     * <li>If only one start date defined: <i>After <strong>(formatted_start_date)</strong></i></li>
     * <li>If only one end date defined: <i>Before <strong>(end_date)</strong></i></li>
     * <li>If start date and end date defined and equals: <i>Equals <strong>(formatted_start_date)</strong></i></li>
     * <li>If start date not equals to end date and both dates not null and not equals to criteria boundaries: <i><strong>(formatted_start_date)</strong> - <strong>(end_date)</strong></i></li>
     * </ul>
     *
     * @param minCriteria criteria min value
     * @param maxCriteria criteria max value
     * @param minValue    value min value
     * @param maxValue    value max value
     * @param resources   the resources
     * @return formatted range value
     */
    public static String getFormattedCriteriaValueForDateRange(String minCriteria, String maxCriteria, String minValue, String maxValue, Resources resources) {

        boolean isMinEqualToCriteria = false;
        boolean isMaxEqualToCriteria = false;

        // The boundary checks compare the raw param strings case-insensitively, so they must run
        // before the values are replaced by their formatted dates.
        if (!TextUtils.isEmpty(minValue)) {
            isMinEqualToCriteria = minCriteria != null && minCriteria.equalsIgnoreCase(minValue);
            minValue = UIUtil.formatMediumDate(RemoteServiceUtil.parseDate(minValue), null);
        }

        if (!TextUtils.isEmpty(maxValue)) {
            isMaxEqualToCriteria = maxCriteria != null && maxCriteria.equalsIgnoreCase(maxValue);
            maxValue = UIUtil.formatMediumDate(RemoteServiceUtil.parseDate(maxValue), null);
        }

        String dateRange = "";

        // With bounds A and B: min A and max C gives "before C", min C and max B gives "after C",
        // and min A and max B gives "". A range left at its full extent is therefore not listed.
        if (!TextUtils.isEmpty(maxValue) && !isMaxEqualToCriteria && (TextUtils.isEmpty(minValue) || isMinEqualToCriteria)) { // before
            dateRange = resources.getString(R.string.search_date_before, maxValue);
        } else if (!TextUtils.isEmpty(minValue) && minValue.equals(maxValue)) { // equal
            dateRange = resources.getString(R.string.search_date_equals, minValue);
        } else if (!TextUtils.isEmpty(minValue) && !isMinEqualToCriteria) {
            if (!TextUtils.isEmpty(maxValue) && !isMaxEqualToCriteria) {
                dateRange = minValue + " - " + maxValue;
            } else { // after
                dateRange = resources.getString(R.string.search_date_after, minValue);
            }
        }

        // Also "" when both values are empty.
        return dateRange;
    }

    /**
     * Format the value from/to equals, higher or up_to.<br/>
     * <ul>
     * <li>If only one start value defined: <i>Higher <strong>(value)</strong></i></li>
     * <li>If only one end value defined: <i>Up to <strong>(value)</strong></i></li>
     * <li>If start value and end value defined and equals: <strong>(value)</strong></li>
     * <li>If start value not equals to end value and both values not empty: <i><strong>(value)</strong> - <strong>(value)</strong></i></li>
     * </ul>
     *
     * @param start     start number
     * @param end       end number
     * @param resources the resources
     * @return formatted value
     */
    public static String getFormattedCriteriaValueForNumberRange(String start, String end, Resources resources) {

        // Unlike dates, number bounds are ignored and values are compared as plain strings. ("",
        // "500") gives up to 500, ("100", "") gives higher 100, ("5", "5") gives "5", and ("1",
        // "3") gives "1 - 3". "5" and "5.0" are not treated as equal.
        if (TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            return resources.getString(R.string.search_up_to, end);
        } else if (TextUtils.isEmpty(end) && !TextUtils.isEmpty(start)) {
            return resources.getString(R.string.search_higher, start);
        } else if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // equal
            if (start.equals(end)) {
                return start;
            } else {
                return start + " - " + end;
            }
        } else {
            // Returned when both values are empty, and callers skip it.
            return "";
        }

    }
}
