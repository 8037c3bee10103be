package com.quanelor.logger.datasource.remote.mapper

import com.quanelor.logger.data.didomi.DidomiPurpose

/**
 * Maps each DidomiPurpose to a fixed string purpose id. Because the when is exhaustive, a new enum
 * constant will not compile until it is given an id here.
 */
class DidomiPurposeMapper {

	fun toPurposeId(purpose: DidomiPurpose): String =
		when (purpose) {
			DidomiPurpose.STORE_ACCESS_INFORMATION -> "cookies"
			DidomiPurpose.MEASURE_CONTENT_PERFORMANCE -> "measure_content_performance"
			DidomiPurpose.DEVELOP_IMPROVE_PRODUCT -> "improve_products"
		}
}
