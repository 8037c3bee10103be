/*
 * Holds one search criterion: code, label, optional min and max bounds, step, default value and
 * data type, with a list of label and key items that can be searched by key.
 */
package com.quanelor.data_old.search.criterion

class SearchCriterionData(
    var code: String?,
    var label: String?,
    var min: String?,
    var max: String?,
    var step: Int,
    private val mDefaultValue: String?,
    val dataType: SearchCriterionDataType
) {

    private val _items = ArrayList<SearchCriterionLabel>()
    val items: List<SearchCriterionLabel>
        get() = _items

    /**
     * Secondary constructors pass -1 as step when none is given, and null for min and max when
     * they are absent.
     */
    constructor(code: String?, label: String?, defaultValue: String?, dataType: SearchCriterionDataType) :
        this(code, label, null, null, -1, defaultValue, dataType)

    constructor(code: String?, label: String?, step: Int, defaultValue: String?, dataType: SearchCriterionDataType) :
        this(code, label, null, null, step, defaultValue, dataType)

    constructor(code: String?, label: String?, min: String?, max: String?, defaultValue: String?, dataType: SearchCriterionDataType) :
        this(code, label, min, max, -1, defaultValue, dataType)

    /**
     * Scans the items in order and returns the first one whose key equals value, or null if none
     * match.
     */
    fun getItemByValue(value: String) : SearchCriterionLabel? {
        _items.forEach {
            if (it.key == value) {
                return it
            }
        }
        return null
    }

    /**
     * A null default comes back as an empty string.
     */
    fun getDefaultValue(): String {
        return mDefaultValue ?: ""
    }

}
