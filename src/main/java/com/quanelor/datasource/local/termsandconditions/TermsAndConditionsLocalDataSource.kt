/*
 * Contract for caching terms and conditions locally, where get falls back to a caller-supplied
 * default that is a fresh TermsAndConditions unless another is given.
 */
package com.quanelor.datasource.local.termsandconditions

import com.quanelor.data.termsAndConditions.TermsAndConditions

interface TermsAndConditionsLocalDataSource {

	fun update(termsAndConditions: TermsAndConditions)
	fun get(default: TermsAndConditions = TermsAndConditions()): TermsAndConditions
	fun clear()
}
