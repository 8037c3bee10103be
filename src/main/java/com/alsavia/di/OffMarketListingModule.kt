/*
 * Registers with Koin how to build the off-market listing pieces: an interactor, two response
 * mappers, an API client, a remote data source and two view models. Each get() resolves a
 * constructor argument by its type when an instance is first requested, not when the module loads,
 * so line order here does not matter.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.realist.OffMarketListingRemoteDataSource
import com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.OffMarketListingApiClient
import com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.OffMarketListingRemoteDataSourceImpl
import com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper.OffMarketListingRemoteEntityMapper
import com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper.OffMarketListingXmlRemoteEntityMapper
import com.quanelor.interactor.listing.offmarket.GetOffMarketListingsInteractor
import com.quanelor.interactor.listing.offmarket.impl.GetOffMarketListingsInteractorImpl
import com.alsavia.ui.offmarketlisting.OffMarketListingInfoViewModel
import com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val offMarketListingModule = module {
    // factory builds a new instance on every request, so no two consumers share one through Koin.
    factory<GetOffMarketListingsInteractor> { GetOffMarketListingsInteractorImpl(get()) }
    factory <OffMarketListingXmlRemoteEntityMapper> { OffMarketListingXmlRemoteEntityMapper() }
    factory <OffMarketListingRemoteEntityMapper> { OffMarketListingRemoteEntityMapper(get()) }
    // Each get() resolves by parameter type, so parameters of the same type receive the same
    // binding.
    factory <OffMarketListingApiClient> { OffMarketListingApiClient(get(), get(), get(), get()) }
    factory<OffMarketListingRemoteDataSource> { OffMarketListingRemoteDataSourceImpl(get()) }
    // viewModel ties the instance to the Android ViewModel lifecycle, keeping it across
    // configuration changes of its owner.
    viewModel { OffMarketListingInfoViewModel(get()) }
    viewModel { OffMarketMlsListingInfoViewModel(get(), get()) }
}
