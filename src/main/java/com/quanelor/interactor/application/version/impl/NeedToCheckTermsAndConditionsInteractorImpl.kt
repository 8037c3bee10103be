/*
 * Decides whether the user must be shown terms and conditions again. Only when terms info is
 * present does it parse the current board's terms version and compare it with the last accepted
 * version.
 */
package com.quanelor.interactor.application.version.impl

import com.quanelor.data.application.version.Version
import com.quanelor.interactor.application.version.GetTermsAndConditionLastAcceptedVersionInteractor
import com.quanelor.interactor.application.version.NeedToCheckTermsAndConditionsInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.termsandconditions.GetTermsAndConditionInfoInteractor

class NeedToCheckTermsAndConditionsInteractorImpl(
    private val currentBoard: GetCurrentBoardInteractor,
    private val getTermsAndConditionLastAcceptedVersionInteractor: GetTermsAndConditionLastAcceptedVersionInteractor,
    private val getTermsAndConditionInfoInteractor: GetTermsAndConditionInfoInteractor
) : NeedToCheckTermsAndConditionsInteractor {
    override fun execute(): Boolean {

        if (isTermsAndConditionsAvailable()) {

            val termsAndConditionsVersion = currentBoard.execute().termsAndConditionsVersion
            val lastAcceptedTermsAndConditionsVersion =
                getTermsAndConditionLastAcceptedVersionInteractor.execute()

            // Only a board version strictly greater than the accepted one returns true. Once the
            // board's exact version is accepted, this returns false until the board's terms
            // version rises above it.
            return Version.parse(termsAndConditionsVersion) > lastAcceptedTermsAndConditionsVersion
        }

        return false
    }

    /**
     * When the terms info is empty, the comparison is skipped, so neither the board nor the
     * last-accepted version is read.
     */
    private fun isTermsAndConditionsAvailable(): Boolean = getTermsAndConditionInfoInteractor
        .execute()
        .isEmpty().not()
}
