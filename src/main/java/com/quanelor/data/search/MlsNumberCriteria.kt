/*
 * Search criterion holding a single MlsNumber, with a default value supplied.
 */
package com.quanelor.data.search

import com.quanelor.data.listing.MlsNumber

data class MlsNumberCriteria(
    val mlsNumber: MlsNumber = MlsNumber(""),
) : Criteria
