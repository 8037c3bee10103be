/*
 * Consent purposes that the data collection interactors check before enabling a collector.
 */
package com.quanelor.logger.data.didomi

enum class DidomiPurpose {
	STORE_ACCESS_INFORMATION,
	MEASURE_CONTENT_PERFORMANCE,
	DEVELOP_IMPROVE_PRODUCT
}
