package com.alsavia.di

import com.quanelor.interactor_old.datasource.local.hotsheet.HotsheetConfigLocalDataSource
import com.quanelor.interactor_old.datasource.remote.hotsheet.HotsheetConfigRemoteDataSource
import com.quanelor.interactor_old.datasource.remote.hotsheet.HotsheetInfoRemoteDataSource
import com.quanelor.interactor_old.hotsheet.GetAllHotsheetInfosInteractor
import com.quanelor.interactor_old.hotsheet.GetHotsheetConfigInteractor
import com.quanelor.interactor_old.hotsheet.GetHotsheetInfoInteractor
import com.quanelor.interactor_old.hotsheet.GetSupportedHotsheetTypesInteractor
import com.quanelor.interactor_old.hotsheet.SynchronizeHotsheetConfigInteractor
import com.quanelor.interactor_old.hotsheet.UpdateHotsheetConfigInteractor
import com.quanelor.interactor_old.hotsheet.impl.GetAllHotsheetInfosInteractorImpl
import com.quanelor.interactor_old.hotsheet.impl.GetHotsheetConfigInteractorImpl
import com.quanelor.interactor_old.hotsheet.impl.GetHotsheetInfoInteractorImpl
import com.quanelor.interactor_old.hotsheet.impl.GetSupportedHotsheetTypesInteractorImpl
import com.quanelor.interactor_old.hotsheet.impl.SynchronizeHotsheetConfigInteractorImpl
import com.quanelor.interactor_old.hotsheet.impl.UpdateHotsheetConfigInteractorImpl
import com.quanelor.interactor_old.repository.hotsheet.HotsheetConfigRepository
import com.quanelor.remotedatasource_old.hotsheet.HotsheetCriteriaRemoteEntityMapper
import com.quanelor.remotedatasource_old.hotsheet.HotsheetInfoRemoteDataSourceImpl
import com.quanelor.remotedatasource_old.hotsheet.HotsheetConfigRemoteDataSourceImpl
import com.quanelor.localdatasource_old.hotsheet.HotsheetConfigLocalDataSourceImpl
import com.quanelor.repository_old.hotsheet.HotsheetConfigRepositoryImpl
import com.alsavia.ui.hotSheet.instructions.InstructionsEventListener
import com.alsavia.ui.hotSheet.instructions.InstructionsViewModel
import com.alsavia.ui.hotSheet.picker.area.AreaPickerContainerViewModel
import com.alsavia.ui.hotSheet.picker.area.AreaPickerEventListener
import com.alsavia.ui.hotSheet.picker.city.CityPickerContainerViewModel
import com.alsavia.ui.hotSheet.picker.city.CityPickerEventListener
import com.alsavia.ui.hotSheet.summary.HotsheetEventListener
import com.alsavia.ui.hotSheet.summary.HotsheetViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Configuration de Koin pour gérer la donnée "HotSheet" de l'application. Ce module fournit l'accès
 * à différentes implémentations nécessaires aux interacteurs permettant d'obtenir les critères d'une
 * hotSheet.
 */
val hotsheetModule =
    module {

        // Hotsheet
        viewModel { (listener: HotsheetEventListener) ->
            HotsheetViewModel(get(), get(), get(), get(), listener)
        }

        // Hotsheet - City picker
        viewModel { (listener: CityPickerEventListener) ->
            CityPickerContainerViewModel(get(), get(), listener)
        }

        // Hotsheet - Area picker
        viewModel { (listener: AreaPickerEventListener) ->
            AreaPickerContainerViewModel(get(), listener)
        }

        // Hotsheet - Instructions
        viewModel { (listener: InstructionsEventListener) ->
            InstructionsViewModel(get(), get(), listener)
        }


        // Hotsheet config
        factory<HotsheetConfigRepository> {
            // Each get() is resolved by its constructor parameter type when the repository is
            // built, so all four dependencies must be declared in some loaded module; a missing
            // one fails at that moment, not when the module is loaded.
            HotsheetConfigRepositoryImpl(get(), get(), get(), get())
        }
        // Bound to the interface type so that get() calls asking for
        // HotsheetConfigRemoteDataSource find it; a lookup by the Impl class alone would not match
        // this definition.
        factory<HotsheetConfigRemoteDataSource> { HotsheetConfigRemoteDataSourceImpl(get()) }
        // Same binding rule as the remote data source: consumers must request the interface type.
        factory<HotsheetConfigLocalDataSource> { HotsheetConfigLocalDataSourceImpl(get()) }

        // Hotsheet - Interactor to get the hotsheetConfig
        factory<GetHotsheetConfigInteractor> {
            // A factory builds a new interactor on every injection, so nothing held in it is
            // shared between view models.
            GetHotsheetConfigInteractorImpl(get())
        }

        // Hotsheet - Interactor to update the hotsheetConfig
        factory<UpdateHotsheetConfigInteractor> {
            UpdateHotsheetConfigInteractorImpl(get())
        }

        // Hotsheet - Interactor to synchronize the hotsheetConfig
        factory<SynchronizeHotsheetConfigInteractor> {
            SynchronizeHotsheetConfigInteractorImpl(get())
        }

        // Hotsheet Remote data source :
        factory<HotsheetCriteriaRemoteEntityMapper> { HotsheetCriteriaRemoteEntityMapper() }
        // Koin matches dependencies by type, not by declaration order, so the mapper does not need
        // to be declared above this line.
        factory<HotsheetInfoRemoteDataSource> { HotsheetInfoRemoteDataSourceImpl(get(), get()) }


        //interactor utilisé pour obtenir les informations liées à un type de hotsheet.
        factory<GetHotsheetInfoInteractor> {
            GetHotsheetInfoInteractorImpl(get(), get())
        }

        //interactor utilisé pour obtenir toutes les informations liées aux hotsheet.
        factory<GetAllHotsheetInfosInteractor> {
            GetAllHotsheetInfosInteractorImpl(get(), get())
        }

        //interactor utilisé pour obtenir les types de hotsheet supportés.
        factory<GetSupportedHotsheetTypesInteractor> {
            GetSupportedHotsheetTypesInteractorImpl(get())
        }
    }
