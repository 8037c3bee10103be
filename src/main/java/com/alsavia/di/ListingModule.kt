/*
 * Gathers the listing feature's Koin definitions into one module, registering every object as a
 * factory so that each get returns a new instance. Definitions refer to each other only through
 * scope.get calls made at resolution time, so the order of the lines below does not affect wiring.
 * A type needed by one of these factories, such as ApiClientPoster or Settings.Factory, must be
 * resolvable from whatever modules are loaded alongside this one, or Koin throws when that type is
 * first requested.
 */
package com.alsavia.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The type each factory registers is inferred from its function's return type, so two entries
 * returning the same type would clash under Koin's rules on overriding definitions.
 */
val listingModule: Module = module {
    // The first seven entries are mappers and the matrix edit link chain that ends in
    // GetMatrixEditLinkInteractor.
    factory(definition = AbsoluteUrlMapperFactory)
    factory(definition = ShowingRequestConfigRemoteEntityMapperFactory)
    factory(definition = PhotoRemoteEntityMapperFactory)
    factory(definition = ListingDetailRemoteEntityMapperFactory)
    factory(definition = ListingSummaryRemoteEntityMapperFactory)
    factory(definition = ListingEditLinkRemoteEntityMapperFactory)
    factory(definition = GetMatrixEditLinkApiClientFactory)
    factory(definition = GetMatrixEditLinkRemoteDataSourceFactory)
    factory(definition = GetMatrixEditLinkInteractorFactory)
    // Every status group interactor registered after this line receives its own new
    // ListingStatusGroupLocalDataSource.
    factory(definition = ListingStatusGroupLocalDataSourceFactory)
    factory(definition = GetListingStatusGroupsFromStatusKeysInteractorFactory)
    factory(definition = GetListingStatusGroupsFromTypesInteractorFactory)
    factory(definition = GetListingStatusGroupsInteractorFactory)
    factory(definition = GetListingStatusGroupInteractorFactory)
    factory(definition = GetListingStatusFromKeyInteractorFactory)
    factory(definition = GetListingStatusLabelInteractorFactory)
    factory(definition = ContainMoreThenOneListingStatusInteractorFactory)
    factory(definition = ListingModuleConfigFactory)
    factory(definition = ListingUrlFactory)
    factory(definition = DocumentRemoteEntityMapperFactory)
    factory(definition = DocumentsConfigFactory)
    factory(definition = ListingAgentRemoteEntityMapperFactory)
    factory(definition = AgentListerConfigFactory)
    factory(definition = AgentSellerConfigFactory)
    factory(definition = DaysOnMarketBannerConfigLocalDataSourceFactory)
    factory(definition = GetDaysOnMarketBannerConfigInteractorFactory)
    factory(definition = DefaultStatusGroupLocalDataSourceFactory)
    factory(definition = GetDefaultListingStatusGroupsInteractorFactory)
    factory(definition = MemberListingStatusLocalDataSourceFactory)
    factory(definition = GetMemberListingStatusGroupsInteractorFactory)
    factory(definition = MyListingDefaultStatusesLocalDataSourceFactory)
    factory(definition = GetMyListingDefaultStatusesInteractorFactory)
    factory(definition = UpdateMyListingDefaultStatusesInteractorFactory)
    factory(definition = IsMessageAvailableInteractorFactory)
    factory(definition = ListingListFragmentViewModelFactory)
    factory(definition = PhotoListViewModelFactory)
}
