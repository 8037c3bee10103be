package com.quanelor.logger.datasource.remote.didomi

import com.quanelor.logger.data.didomi.DidomiPurpose
import com.quanelor.logger.data.didomi.DidomiVendor

/**
 * Answers whether the user has consented to a given purpose or a given vendor.
 */
interface DidomiRemoteDataSource {

	fun isPurposeEnabled(purpose: DidomiPurpose): Boolean

	fun isVendorEnabled(vendor: DidomiVendor): Boolean
}
