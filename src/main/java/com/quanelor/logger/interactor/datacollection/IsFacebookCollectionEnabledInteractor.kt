/*
 * Decides whether Facebook data may be collected right now.
 */
package com.quanelor.logger.interactor.datacollection

interface IsFacebookCollectionEnabledInteractor {

	fun execute(): Boolean
}
