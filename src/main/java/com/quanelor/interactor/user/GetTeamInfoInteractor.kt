/*
 * Declares a getter for TeamInfo whose nullable result lets callers see an absent value.
 */
package com.quanelor.interactor.user

import com.quanelor.data.user.TeamInfo

interface GetTeamInfoInteractor {
    fun get(): TeamInfo?
}
