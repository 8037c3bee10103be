/*
 * Marks a criterion's data as a base, minimum or maximum value.
 */
package com.quanelor.data_old.search.criterion

enum class SearchCriterionDataType {
    BASE,
    MIN,
    MAX
}
