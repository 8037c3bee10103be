/*
 * Decides whether ComScore data may be collected right now.
 */
package com.quanelor.logger.interactor.datacollection

interface IsComScoreCollectionEnabledInteractor {

	fun execute(): Boolean
}
