/*
 * Builds the member listing status groups interactor for Koin by resolving the member listing
 * status local data source from the scope and passing it to the implementation.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.MemberListingStatusLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetMemberListingStatusGroupsInteractor
import com.quanelor.interactor.listing.listingstatus.impl.GetMemberListingStatusGroupsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `GetMemberListingStatusGroupsInteractorFactory` : Function2<Scope, ParametersHolder, GetMemberListingStatusGroupsInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetMemberListingStatusGroupsInteractor {
        // Only the default binding is used, since both the qualifier and the parameters passed to
        // get are null.
        return GetMemberListingStatusGroupsInteractorImpl(
            scope.get<MemberListingStatusLocalDataSource>(null, null),
        )
    }
}
