/*
 * Contract returning a Boolean on whether terms and conditions need checking.
 */
package com.quanelor.interactor.application.version

interface NeedToCheckTermsAndConditionsInteractor {

    fun execute(): Boolean
}
