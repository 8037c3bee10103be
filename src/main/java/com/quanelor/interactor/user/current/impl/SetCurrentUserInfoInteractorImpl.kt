/*
 * Saves the given user info to local storage, then sends three analytics user properties taken
 * from it: parent board id, child board id and association code.
 */
package com.quanelor.interactor.user.current.impl

import com.quanelor.data.UserInfo
import com.quanelor.data.user.UserProperty
import com.quanelor.datasource.local.user.userinfo.CurrentUserInfoLocalDataSource
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSource
import com.quanelor.interactor.user.current.SetCurrentUserInfoInteractor

internal class SetCurrentUserInfoInteractorImpl(
    private val currentUserInfoLocalDataSource: CurrentUserInfoLocalDataSource,
    private val analyticsRemoteDataSource: AnalyticsRemoteDataSource
) : SetCurrentUserInfoInteractor {

    override suspend fun execute(userInfo: UserInfo) {
        // The local save runs and finishes before any analytics call, so an exception here stops
        // all three property updates.
        currentUserInfoLocalDataSource.update(userInfo)
        analyticsRemoteDataSource.update(UserProperty.Analytics.BoardId(userInfo.parentBoardId))
        analyticsRemoteDataSource.update(UserProperty.Analytics.ChildBoardId(userInfo.childBoardId))
        analyticsRemoteDataSource.update(UserProperty.Analytics.AssociationName(userInfo.agentAssociationCode))
    }
}
