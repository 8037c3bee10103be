/*
 * Contract for clearing badges; callers get no result or failure signal back.
 */
package com.quanelor.interactor.badges

interface ClearAllBadgesInteractor {
    fun execute()
}
