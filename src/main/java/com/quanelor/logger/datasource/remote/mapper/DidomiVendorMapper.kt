package com.quanelor.logger.datasource.remote.mapper

import com.quanelor.logger.data.didomi.DidomiVendor

/**
 * Maps each DidomiVendor to a fixed string vendor id; the exhaustive when forces an entry for
 * every constant.
 */
class DidomiVendorMapper {

	fun toVendorId(vendor: DidomiVendor): String =
		when (vendor) {
			DidomiVendor.COMSCORE -> "77"
			DidomiVendor.GOOGLE -> "c:googleana-4TXnJigR"
		}
}
