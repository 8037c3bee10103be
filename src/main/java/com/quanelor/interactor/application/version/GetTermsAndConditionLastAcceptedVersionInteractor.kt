/*
 * Contract returning the last accepted terms-and-conditions Version, taking no arguments.
 */
package com.quanelor.interactor.application.version

import com.quanelor.data.application.version.Version

interface GetTermsAndConditionLastAcceptedVersionInteractor {

    fun execute(): Version
}
