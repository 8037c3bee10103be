/*
 * Contract returning the list of supported badge types, taking no arguments.
 */
package com.quanelor.interactor.badges

import com.quanelor.data.badges.BadgeType

interface GetSupportedBadgesInteractor {
    fun execute(): List<BadgeType>
}
