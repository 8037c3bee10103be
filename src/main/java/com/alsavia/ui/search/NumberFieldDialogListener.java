package com.alsavia.ui.search;

import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionType;

import java.util.List;

/**
 * This interface must be implemented by the activities that contain this fragment to allow the
 * communication with this fragment.
 */
public interface NumberFieldDialogListener {

    /**
     * call this function to define the new value for this searchcriterion code
     *
     * @param code the searchcriterion code
     * @param type the search criterion type of the number
     * @param value the value to set
     */
    void onNumberValueSet(String code, SearchCriterionType type, String value);

    /**
     * call this function to define the new values for this searchcriterion code
     *
     * @param code the searchcriterion code
     * @param type the search criterion type of the number
     * @param value the values to set
     */
    void onNumberValueSet(String code, SearchCriterionType type, List<String> value);

    /**
     * call this function to define the new value for this searchcriterion code
     *
     * @param code the searchcriterion code
     * @param type the search criterion type of the number
     * @param value the value to set
     * @param sc the search criterion
     */
    void onNumberValueSet(String code, SearchCriterionType type, String value, SearchCriterion sc);

}
