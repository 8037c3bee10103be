/*
 * Contract for recording the accepted terms version, where reading with nothing stored yields the
 * default, Version(0, 0, 0) unless another is passed.
 */
package com.quanelor.datasource.local.termsandconditions

import com.quanelor.data.application.version.Version

interface TermsAndConditionsVersionLocalDataSource {

	fun accept(termsAndConditionsVersion: Version)
	fun getLastAcceptedVersion(default: Version = Version(0, 0, 0)): Version
	fun clear()
}
