/*
 * Registers Koin definitions for reference-value features and bundles them into one array that is
 * loaded at startup. Each group pairs a local data source with the interactors that read or write
 * through it. A bare get() inside an interactor definition resolves to the data source declared
 * next to it. Every binding except the two view models is a factory, so each resolution builds a
 * fresh object. Outside inputs such as the context, settings factory and cache wrapper come from
 * whatever other modules are loaded alongside.
 */
package com.alsavia.di

import com.quanelor.datasource.local.branding.DefaultBrandingColorsLocalDataSource
import com.quanelor.datasource.local.branding.DefaultBrandingColorsLocalDataSourceImpl
import com.quanelor.datasource.local.helpcenter.HelpCenterLocalDataSource
import com.quanelor.datasource.local.helpcenter.HelpCenterLocalDataSourceImpl
import com.quanelor.interactor.application.config.GetApplicationColorsInteractor
import com.quanelor.interactor.branding.GetDefaultBrandingColorsInteractor
import com.quanelor.interactor.branding.config.GetBrandingConfigInteractor
import com.quanelor.interactor.branding.config.UpdateBrandingConfigInteractor
import com.quanelor.interactor.helpcenter.GetHelpCenterInteractor
import com.quanelor.interactor.helpcenter.SetHelpCenterInteractor
import com.quanelor.interactor.helpcenter.impl.GetHelpCenterInteractorImpl
import com.quanelor.interactor.helpcenter.impl.SetHelpCenterInteractorImpl
import com.quanelor.interactor_old.datasource.local.facebook.AutoPostTypeLocalDataSource
import com.quanelor.interactor_old.datasource.local.gender.GenderLocalDataSource
import com.quanelor.interactor_old.datasource.local.refvalues.AppLabelLocalDataSource
import com.quanelor.interactor_old.datasource.local.refvalues.CategoriesLocalDataSource
import com.quanelor.interactor_old.datasource.local.refvalues.CityLocalDataSource
import com.quanelor.interactor_old.facebook.GetAutoPostTypesInteractor
import com.quanelor.interactor_old.facebook.impl.GetAutoPostTypesInteractorImpl
import com.quanelor.interactor_old.gender.GetAllGendersInteractor
import com.quanelor.interactor_old.gender.GetGenderInteractor
import com.quanelor.interactor_old.gender.impl.GetAllGendersInteractorImpl
import com.quanelor.interactor_old.gender.impl.GetGenderInteractorImpl
import com.quanelor.interactor_old.refvalues.applabel.GetAppLabelInteractor
import com.quanelor.interactor_old.refvalues.applabel.impl.GetAppLabelInteractorImpl
import com.quanelor.interactor_old.refvalues.city.GetCitiesAndAreasInteractor
import com.quanelor.interactor_old.refvalues.city.GetCitiesInteractor
import com.quanelor.interactor_old.refvalues.city.impl.GetCitiesAndAreasInteractorImpl
import com.quanelor.interactor_old.refvalues.city.impl.GetCitiesInteractorImpl
import com.quanelor.interactor_old.refvalues.listingcategory.GetAllListingCategoriesInteractor
import com.quanelor.interactor_old.refvalues.listingcategory.GetDefaultListingCategoriesInteractor
import com.quanelor.interactor_old.refvalues.listingcategory.GetListingCategoryInteractor
import com.quanelor.interactor_old.refvalues.listingcategory.impl.GetAllListingCategoriesInteractorImpl
import com.quanelor.interactor_old.refvalues.listingcategory.impl.GetDefaultListingCategoriesInteractorImpl
import com.quanelor.interactor_old.refvalues.listingcategory.impl.GetListingCategoryInteractorImpl
import com.quanelor.localdatasource_old.facebook.AutoPostTypeLocalDataSourceImpl
import com.quanelor.localdatasource_old.gender.GenderLocalDataSourceImpl
import com.quanelor.localdatasource_old.refvalues.CategoriesLocalDataSourceImpl
import com.quanelor.localdatasource_old.refvalues.CityLocalDataSourceImpl
import com.quanelor.localdatasource_old.refvalues.applabel.AppLabelLocalDataSourceImpl
import com.quanelor.remotedatasource_old.branding.current.CurrentBrandingConfigRemoteEntityMapper
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.color.ColorParser
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.EditBrandingViewModel
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.preset.BrandingPresetsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val colorModule = module {
    // Built with no arguments; since it is a factory, each consumer gets its own parser.
    factory<ColorParser> {
        ColorParser()
    }
    // Combines a fresh parser with two color interactors bound outside this module. If either
    // interactor is not registered in a loaded module, Koin fails when the provider is first
    // requested rather than at startup.
    factory<BrandingColorProvider> {
        BrandingColorProvider(
            colorParser = get<ColorParser>(),
            getInteractor = get<GetApplicationColorsInteractor>(),
            getDefaultBrandingColorsInteractor = get<GetDefaultBrandingColorsInteractor>()
        )
    }
}

private val appLabelModule = module {
    // The untyped get() is resolved by the constructor parameter's declared type, so a binding for
    // that context type must exist in the loaded graph.
    factory<AppLabelLocalDataSource> {
        AppLabelLocalDataSourceImpl(
            context = get()
        )
    }
    // Resolves AppLabelLocalDataSource through the factory above, so every interactor instance
    // receives its own data source object.
    factory<GetAppLabelInteractor> {
        GetAppLabelInteractorImpl(
            appLabelLocalDataSource = get()
        )
    }
}

private val genderModule = module {
    factory<GenderLocalDataSource> {
        GenderLocalDataSourceImpl(
            context = get()
        )
    }
    // This interactor and the one below each trigger the data source factory separately, so they
    // never hold the same GenderLocalDataSource instance.
    factory<GetGenderInteractor> {
        GetGenderInteractorImpl(
            genderLocalDataSource = get()
        )
    }
    factory<GetAllGendersInteractor> {
        GetAllGendersInteractorImpl(
            genderLocalDataSource = get()
        )
    }
}

private val autoPostTypeModule = module {
    factory<AutoPostTypeLocalDataSource> {
        AutoPostTypeLocalDataSourceImpl(
            context = get()
        )
    }
    // Takes the auto-post data source from the factory directly above, built over the same context
    // binding as the other local sources.
    factory<GetAutoPostTypesInteractor> {
        GetAutoPostTypesInteractorImpl(
            autoPostTypeLocalDataSource = get()
        )
    }
}

/**
 * Declared public, unlike the other groups here, so it can also be referenced by name outside this
 * file.
 */
val brandingModule = module {
    // Created with no dependencies; registered here so other definitions can inject it by type.
    factory<CurrentBrandingConfigRemoteEntityMapper> {
        CurrentBrandingConfigRemoteEntityMapper()
    }
    factory<DefaultBrandingColorsLocalDataSource> {
        DefaultBrandingColorsLocalDataSourceImpl(
            settingsFactory = get()
        )
    }

    // Uses the viewModel DSL, so the instance follows the owning screen's ViewModel lifecycle
    // instead of being rebuilt on each injection. The interactor type is inferred from the
    // constructor parameter.
    viewModel<BrandingPresetsViewModel> {
        BrandingPresetsViewModel(
            getBrandingPresetsInteractor = get()
        )
    }
    // Both interactors are named explicitly and must be bound in a loaded module; neither is
    // declared in this file.
    viewModel<EditBrandingViewModel> {
        EditBrandingViewModel(
            getBrandingConfigInteractor = get<GetBrandingConfigInteractor>(),
            updateBrandingConfigInteractor = get<UpdateBrandingConfigInteractor>()
        )
    }
}

private val cityModule = module {
    // The cache wrapper is resolved by parameter type.
    factory<CityLocalDataSource> {
        CityLocalDataSourceImpl(
            cacheHelperWrapper = get()
        )
    }
    factory<GetCitiesInteractor> {
        GetCitiesInteractorImpl(
            cityLocalDataSource = get()
        )
    }
    factory<GetCitiesAndAreasInteractor> {
        GetCitiesAndAreasInteractorImpl(
            cityLocalDataSource = get()
        )
    }
}

private val listingCategoryModule = module {
    // Needs both the context and the cache wrapper; a missing binding for either fails at the
    // moment a category interactor is built.
    factory<CategoriesLocalDataSource> {
        CategoriesLocalDataSourceImpl(
            context = get(),
            cacheHelperWrapper = get()
        )
    }

    // Each of the three category interactors triggers this factory on its own, so none of them
    // holds the same data source object as another.
    factory<GetDefaultListingCategoriesInteractor> {
        GetDefaultListingCategoriesInteractorImpl(categoriesLocalDataSource = get())
    }
    factory<GetAllListingCategoriesInteractor> {
        GetAllListingCategoriesInteractorImpl(categoriesLocalDataSource = get())
    }
    factory<GetListingCategoryInteractor> {
        GetListingCategoryInteractorImpl(
            categoriesLocalDataSource = get()
        )
    }
}

private val helpCenterModule = module {
    // Built over the settings factory; the get and set interactors below each receive a separate
    // instance of this source.
    factory<HelpCenterLocalDataSource> {
        HelpCenterLocalDataSourceImpl(
            settingsFactory = get()
        )
    }
    factory<GetHelpCenterInteractor> {
        GetHelpCenterInteractorImpl(
            dataSource = get()
        )
    }
    factory<SetHelpCenterInteractor> {
        SetHelpCenterInteractorImpl(
            dataSource = get()
        )
    }
}

/**
 * Collects the feature modules so startup can pass them to Koin in one call. Koin resolves
 * definitions only when an instance is requested, so a module listed earlier may still depend on
 * one listed later.
 */
val refValueModule = arrayOf(
    colorModule,
    appLabelModule,
    genderModule,
    brandingModule,
    autoPostTypeModule,
    cityModule,
    listingCategoryModule,
    helpCenterModule,
    importantDateModule
)
