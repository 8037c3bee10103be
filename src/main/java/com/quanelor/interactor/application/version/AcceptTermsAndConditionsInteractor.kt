/*
 * Contract taking a Version to mark as accepted, returning nothing.
 */
package com.quanelor.interactor.application.version

import com.quanelor.data.application.version.Version

interface AcceptTermsAndConditionsInteractor {

    fun execute(version: Version)
}
