/*
 * Declares the Koin dependency graph that builds DataMigrationInteractorImpl, a coordinator that
 * receives fourteen per-area migration interactors. Each area module pairs a legacy data source
 * with an interactor. Several legacy sources are built from the Context and two from
 * DatabaseHelper's writable database. Each interactor also receives a current-side data source or
 * interactor. Every definition is a factory, so each resolution of DataMigrationInteractor builds
 * a fresh tree of interactors and legacy sources, with nothing cached between calls. All thirteen
 * modules are gathered into dataMigrationModules, the only route by which the private ones reach
 * Koin. Dependencies such as Context and the current-side sources must come from other modules
 * loaded alongside them.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.migration.hosttype.HostTypeLegacyLocalDataSource
import com.quanelor.datasource.local.migration.hosttype.HostTypeLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.language.LanguageLegacyLocalDataSource
import com.quanelor.datasource.local.migration.language.LanguageLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.leadcreationskipped.CreateLeadFormLastSkippedLegacyLocalDataSource
import com.quanelor.datasource.local.migration.leadcreationskipped.CreateLeadFormLastSkippedLegacyLocalDataSourceImpl
import com.quanelor.interactor.migration.CreateLeadFormLastSkippedMigrationInteractor
import com.quanelor.interactor.migration.DataMigrationInteractor
import com.quanelor.interactor.migration.HostTypeMigrationInteractor
import com.quanelor.interactor.migration.LanguageMigrationInteractor
import com.quanelor.interactor.migration.impl.CreateLeadFormLastSkippedMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.DataMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.HostTypeMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.LanguageMigrationInteractorImpl
import org.koin.dsl.module
import android.content.Context
import com.quanelor.datasource.common.mapper.FavoriteStatusMapper
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.local.migration.localfavorites.LocalFavoritesLegacyLocalDataSource
import com.quanelor.datasource.local.migration.localfavorites.LocalFavoritesLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.maplayer.MapLayerVisibilityLegacyLocalDataSource
import com.quanelor.datasource.local.migration.maplayer.MapLayerVisibilityLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.maplayer.MapLegendVisibilityLegacyLocalDataSource
import com.quanelor.datasource.local.migration.maplayer.MapLegendVisibilityLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import com.quanelor.interactor.localization.language.SetCurrentLanguageInteractor
import com.quanelor.interactor.migration.LocalFavoritesMigrationInteractor
import com.quanelor.interactor.migration.MapLayerVisibilityMigrationInteractor
import com.quanelor.interactor.migration.MapLegendVisibilityMigrationInteractor
import com.quanelor.interactor.migration.impl.LocalFavoritesMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.MapLayerVisibilityMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.MapLegendVisibilityMigrationInteractorImpl
import com.alsavia.database.DatabaseHelper
import com.quanelor.datasource.local.migration.notification.NotificationConfigLegacyLocalDataSource
import com.quanelor.datasource.local.migration.notification.NotificationConfigLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.notification.RegisteredNotificationTokenLegacyLocalDataSource
import com.quanelor.datasource.local.migration.notification.RegisteredNotificationTokenLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.overriddenurl.OverriddenUrlLegacyLocalDataSource
import com.quanelor.datasource.local.migration.overriddenurl.OverriddenUrlLegacyLocalDataSourceImpl
import com.quanelor.interactor.migration.NotificationConfigMigrationInteractor
import com.quanelor.interactor.migration.OverriddenUrlMigrationInteractor
import com.quanelor.interactor.migration.RegisteredNotificationTokenMigrationInteractor
import com.quanelor.interactor.migration.impl.NotificationConfigMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.OverriddenUrlMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.RegisteredNotificationTokenMigrationInteractorImpl
import com.quanelor.datasource.local.migration.savedsearch.SavedSearchLegacyLocalDataSource
import com.quanelor.datasource.local.migration.savedsearch.SavedSearchLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.terms.TermsAndConditionsLegacyLocalDataSource
import com.quanelor.datasource.local.migration.terms.TermsAndConditionsLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.user.AgentNativeLegacyLocalDataSource
import com.quanelor.datasource.local.migration.user.AgentNativeLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.user.AgentOauthLegacyLocalDataSource
import com.quanelor.datasource.local.migration.user.AgentOauthLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.user.BrandingUserLegacyLocalDataSource
import com.quanelor.datasource.local.migration.user.BrandingUserLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.user.SocialLoginGuestLegacyLocalDataSource
import com.quanelor.datasource.local.migration.user.SocialLoginGuestLegacyLocalDataSourceImpl
import com.quanelor.interactor.migration.LocalSavedSearchMigrationInteractor
import com.quanelor.interactor.migration.TermsAndConditionsMigrationInteractor
import com.quanelor.interactor.migration.UserMigrationInteractor
import com.quanelor.interactor.migration.impl.LocalSavedSearchMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.TermsAndConditionsMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.UserMigrationInteractorImpl
import com.quanelor.datasource.local.migration.applicationconfig.ApplicationConfigLegacyFactory
import com.quanelor.datasource.local.migration.applicationConfig.ApplicationConfigLegacyLocalDataSource
import com.quanelor.datasource.local.migration.applicationconfig.ApplicationConfigLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.board.BoardLegacyLocalDataSource
import com.quanelor.datasource.local.migration.board.BoardLegacyLocalDataSourceImpl
import com.quanelor.interactor.migration.ApplicationConfigMigrationInteractor
import com.quanelor.interactor.migration.BoardMigrationInteractor
import com.quanelor.interactor.migration.impl.ApplicationConfigMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.BoardMigrationInteractorImpl
import org.koin.dsl.bind

/**
 * Registers only the coordinator. Each get() is resolved from the matching constructor parameter
 * type. Every one of those fourteen interactor types is declared in one of the other twelve
 * modules in dataMigrationModules, so loading that array satisfies this level of the graph.
 */
internal val dataMigrationModule = module {
    // DataMigration
    factory {
        // The cast makes Koin key the definition on DataMigrationInteractor, because the
        // registered type is inferred from the lambda's return type. Without it the binding would
        // be keyed on DataMigrationInteractorImpl, and a request for the interface would fail with
        // a missing-definition error.
        DataMigrationInteractorImpl(
            boardMigrationInteractor = get(),
            userMigrationInteractor = get(),
            languageMigrationInteractor = get(),
            applicationConfigMigrationInteractor = get(),
            localFavoritesMigrationInteractor = get(),
            overriddenUrlMigrationInteractor = get(),
            hostTypeMigrationInteractor = get(),
            termsAndConditionsMigrationInteractor = get(),
            createLeadFormLastSkippedMigrationInteractor = get(),
            notificationConfigMigrationInteractor = get(),
            registeredNotificationTokenMigrationInteractor = get(),
            mapLayerVisibilityMigrationInteractor = get(),
            mapLegendVisibilityMigrationInteractor = get(),
            localSavedSearchMigrationInteractor = get()
        ) as DataMigrationInteractor
    }
}

/**
 * Private, so it is registered only through dataMigrationModules. The same holds for the
 * host-type, lead-form, board and application-config modules.
 */
private val languageMigrationModule = module {
    // LanguageMigration
    factory { LanguageLegacyLocalDataSourceImpl(context = get()) as LanguageLegacyLocalDataSource }
    // setCurrentLanguageInteractor is declared in none of these modules. The graph that loads this
    // one must supply it, or resolution throws when the coordinator is built.
    factory {
        LanguageMigrationInteractorImpl(
            languageLegacyLocalDataSource = get(),
            setCurrentLanguageInteractor = get()
        ) as LanguageMigrationInteractor
    }
}

private val hostTypeMigrationModule = module {
    // HostTypeMigration
    factory { HostTypeLegacyLocalDataSourceImpl(context = get()) as HostTypeLegacyLocalDataSource }
    // currentHostTypeLocalDataSource comes from outside these modules, and its type is whatever
    // the constructor parameter declares, since get() infers it from there.
    factory {
        HostTypeMigrationInteractorImpl(
            hostTypeLegacyLocalDataSource = get(),
            currentHostTypeLocalDataSource = get()
        ) as HostTypeMigrationInteractor
    }
}

private val createLeadFormLastSkippedMigrationModule = module {
    // CreateLeadFormLastSkippedMigration
    factory {
        // Same Context-only legacy source shape as the language and host-type modules, with the
        // interface cast fixing the registered type.
        CreateLeadFormLastSkippedLegacyLocalDataSourceImpl(
            context = get()
        ) as CreateLeadFormLastSkippedLegacyLocalDataSource
    }
    // leadCreationLocalDataSource is not declared in any of these modules and must already be in
    // the Koin graph when this interactor is resolved.
    factory {
        CreateLeadFormLastSkippedMigrationInteractorImpl(
            createLeadFormLastSkippedLegacyLocalDataSource = get(),
            leadCreationLocalDataSource = get()
        ) as CreateLeadFormLastSkippedMigrationInteractor
    }
}

/**
 * Uses factory<T> type arguments instead of casts. Both forms key the binding on the interface, so
 * mixing styles across modules does not change resolution.
 */
val localFavoritesMigrationModule = module {
    factory<LocalFavoritesLegacyLocalDataSource> {
        // DatabaseHelper.getInstance().writableDatabase is evaluated each time this factory runs,
        // not when the module is declared. Any error opening the database therefore appears when
        // the local-favorites interactor is resolved. The FavoriteStatusMapper is passed
        // positionally as the second argument.
        LocalFavoritesLegacyLocalDataSourceImpl(database = DatabaseHelper.getInstance().writableDatabase, get<FavoriteStatusMapper>())
    }

    // The explicit type arguments on get() restate what the parameter types would infer; they only
    // make visible which binding each argument pulls.
    factory<LocalFavoritesMigrationInteractor> {
        LocalFavoritesMigrationInteractorImpl(
            localFavoritesLegacyLocalDataSource = get<LocalFavoritesLegacyLocalDataSource>(),
            myFavoriteLocalDataSource = get<MyFavoriteLocalDataSource>(),
        )
    }
}

/**
 * Holds two independent pairs, one for layer visibility and one for legend visibility, each with
 * its own legacy source and interactor. The coordinator takes both interactors separately. The two
 * current-side sources they need are declared elsewhere in the graph.
 */
val mapLayerMigrationModule = module {
    factory<MapLayerVisibilityLegacyLocalDataSource> {
        MapLayerVisibilityLegacyLocalDataSourceImpl(context = get<Context>())
    }

    factory<MapLayerVisibilityMigrationInteractor> {
        MapLayerVisibilityMigrationInteractorImpl(
            mapLayerVisibilityLegacyLocalDataSource = get<MapLayerVisibilityLegacyLocalDataSource>(),
            mapLayerVisibilityLocalDataSource = get<MapLayerVisibilityLocalDataSource>(),
        )
    }

    // Built from the same Context as the layer source, but being a factory it is a separate
    // instance from it.
    factory<MapLegendVisibilityLegacyLocalDataSource> {
        MapLegendVisibilityLegacyLocalDataSourceImpl(context = get<Context>())
    }

    factory<MapLegendVisibilityMigrationInteractor> {
        MapLegendVisibilityMigrationInteractorImpl(
            mapLegendVisibilityLegacyLocalDataSource = get<MapLegendVisibilityLegacyLocalDataSource>(),
            mapLegendVisibilityStateLocalDataSource = get<MapLegendVisibilityStateLocalDataSource>(),
        )
    }
}

/**
 * Every constructor argument here is a bare positional get(), resolved from the parameter type at
 * that position. Reordering the Impl constructors' parameters therefore needs no change in this
 * module.
 */
internal val notificationMigrationModule = module {
    factory<NotificationConfigLegacyLocalDataSource> {
        NotificationConfigLegacyLocalDataSourceImpl(get())
    }

    factory<NotificationConfigMigrationInteractor> {
        NotificationConfigMigrationInteractorImpl(
            get(),
            get()
        )
    }

    // The registered-token pair mirrors the config pair, and the coordinator receives each of the
    // two interactors as its own argument.
    factory<RegisteredNotificationTokenLegacyLocalDataSource> {
        RegisteredNotificationTokenLegacyLocalDataSourceImpl(get())
    }

    factory<RegisteredNotificationTokenMigrationInteractor> {
        RegisteredNotificationTokenMigrationInteractorImpl(
            get(),
            get()
        )
    }
}

/**
 * Same positional-get pattern as the notification module, with one legacy source and one
 * interactor.
 */
internal val overriddenUrlMigrationModule = module {
    factory<OverriddenUrlLegacyLocalDataSource> {
        OverriddenUrlLegacyLocalDataSourceImpl(get())
    }

    factory<OverriddenUrlMigrationInteractor> {
        OverriddenUrlMigrationInteractorImpl(
            get(),
            get()
        )
    }
}

/**
 * Koin module for the local saved-search migration.
 *
 * Provides [SavedSearchLegacyLocalDataSource] and [LocalSavedSearchMigrationInteractor].
 */
val savedSearchMigrationModule = module {
    // Legacy data source backed by the writable database of DatabaseHelper
    factory<SavedSearchLegacyLocalDataSource> {
        // Shares DatabaseHelper's writable database with the local-favorites source. The property
        // is read again on each resolution rather than captured once at module load.
        SavedSearchLegacyLocalDataSourceImpl(
            DatabaseHelper.getInstance().writableDatabase
        )
    }
    // Legacy data source, current saved-search data source and unique id provider
    factory<LocalSavedSearchMigrationInteractor> {
        LocalSavedSearchMigrationInteractorImpl(
            get(),
            get(),
            get()
        )
    }
}

/**
 * Koin module for the Terms & Conditions migration.
 *
 * Provides [TermsAndConditionsLegacyLocalDataSource] and
 * [TermsAndConditionsMigrationInteractor].
 */
val termsAndConditionsMigrationModule = module {
    // Only requires the Context
    factory<TermsAndConditionsLegacyLocalDataSource> {
        TermsAndConditionsLegacyLocalDataSourceImpl(
            get()
        )
    }
    // Legacy data source and the interactor that accepts the terms and conditions
    factory<TermsAndConditionsMigrationInteractor> {
        TermsAndConditionsMigrationInteractorImpl(
            get(),
            get()
        )
    }
}

/**
 * Koin module for the user migration.
 *
 * Provides the four legacy user data sources and [UserMigrationInteractor].
 */
val userMigrationModule = module {
    // Each legacy user data source only requires the Context
    factory<AgentNativeLegacyLocalDataSource> {
        // One of four legacy user sources, each declared under its own interface so that the
        // positional get() calls in UserMigrationInteractorImpl can tell them apart by type.
        AgentNativeLegacyLocalDataSourceImpl(
            get()
        )
    }
    factory<AgentOauthLegacyLocalDataSource> {
        AgentOauthLegacyLocalDataSourceImpl(
            get()
        )
    }
    factory<BrandingUserLegacyLocalDataSource> {
        BrandingUserLegacyLocalDataSourceImpl(
            get()
        )
    }
    factory<SocialLoginGuestLegacyLocalDataSource> {
        SocialLoginGuestLegacyLocalDataSourceImpl(
            get()
        )
    }
    // The four legacy data sources and the interactor that updates the current user
    factory<UserMigrationInteractor> {
        // The five get() calls resolve by parameter type, so their order here carries no meaning.
        // Since all are factories, each resolution builds four new legacy sources together with
        // the interactor.
        UserMigrationInteractorImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

/**
 * Private board module. Its interactor also needs boardsInitializerInteractor and
 * setCurrentBoardInteractor, neither of which is declared in these modules.
 */
private val boardMigrationModule =
    module {
        // The single constructor argument is resolved from its parameter type, exactly like the
        // other positional legacy sources.
        factory<BoardLegacyLocalDataSource> { BoardLegacyLocalDataSourceImpl(get()) }

        factory<BoardMigrationInteractor> {
            BoardMigrationInteractorImpl(
                boardLegacyLocalDataSource = get(),
                boardsInitializerInteractor = get(),
                setCurrentBoardInteractor = get(),
            )
        }
    }

private val applicationConfigMigrationModule =
    module {
        factory {
            // Registered without a type argument or cast, so the binding is keyed on
            // ApplicationConfigLegacyFactory itself, which is exactly what
            // applicationConfigLegacyFactory = get() below requests. All fourteen application-type
            // factories it takes must be resolvable, or building the application-config source
            // fails.
            ApplicationConfigLegacyFactory(
                centrisApplicationTypeFactory = get(),
                prospectsMobileApplicationTypeFactory = get(),
                mlsTouchApplicationTypeFactory = get(),
                saborApplicationTypeFactory = get(),
                navicaAgentApplicationTypeFactory = get(),
                navicaClientApplicationTypeFactory = get(),
                mlsClientApplicationTypeFactory = get(),
                mlsListingClientApplicationTypeFactory = get(),
                goAgentApplicationTypeFactory = get(),
                reColoradoApplicationTypeFactory = get(),
                oneHomeApplicationTypeFactory = get(),
                newJerseyMlsApplicationTypeFactory = get(),
                unlockMlsApplicationTypeFactory = get(),
                northwestMlsApplicationTypeFactory = get(),
            )
        }

        // Because both this definition and the factory above are factory-scoped, every resolution
        // builds a new ApplicationConfigLegacyFactory and, with it, resolves all fourteen
        // application-type factories again.
        factory<ApplicationConfigLegacyLocalDataSource> {
            ApplicationConfigLegacyLocalDataSourceImpl(
                context = get(),
                applicationConfigLegacyFactory = get(),
            )
        }

        // currentApplicationConfigLocalDataSource is supplied by another module, and the named
        // arguments tie each get() to its parameter.
        factory<ApplicationConfigMigrationInteractor> {
            ApplicationConfigMigrationInteractorImpl(
                applicationConfigLegacyLocalDataSource = get(),
                currentApplicationConfigLocalDataSource = get(),
            )
        }
    }

/**
 * An array can be spread with * into a vararg call such as Koin's modules(...). Order does not
 * matter, because Koin resolves definitions lazily and no type is declared twice across these
 * thirteen modules.
 */
val dataMigrationModules =
    arrayOf(
        dataMigrationModule,
        boardMigrationModule,
        userMigrationModule,
        overriddenUrlMigrationModule,
        hostTypeMigrationModule,
        languageMigrationModule,
        applicationConfigMigrationModule,
        localFavoritesMigrationModule,
        termsAndConditionsMigrationModule,
        createLeadFormLastSkippedMigrationModule,
        notificationMigrationModule,
        mapLayerMigrationModule,
        savedSearchMigrationModule,
    )
