package com.quanelor.mobile.presentation.di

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
import org.koin.dsl.module

private val dataMigrationModule =
    module {
        // There is one shared instance for the life of the Koin context.
        single { DataMigrationInteractor(get()) } bind DataMigrationInteractor::class
    }

private val boardMigrationModule =
    module {
        factory<BoardLegacyLocalDataSource> { BoardLegacyLocalDataSourceImpl(get()) }

        // Declared with factory rather than single, so each injection builds a new interactor and
        // also a new BoardLegacyLocalDataSource.
        factory<BoardMigrationInteractor> {
            BoardMigrationInteractorImpl(
                boardLegacyLocalDataSource = get(),
                boardsInitializerInteractor = get(),
                setCurrentBoardInteractor = get(),
            )
        }
    }

private val userMigrationModule =
    module {
        // The bind makes the same single instance resolvable as both UserMigrationInteractorImpl
        // and UserMigrationInteractor.
        single { UserMigrationInteractorImpl(get()) } bind UserMigrationInteractor::class
    }

private val overriddenUrlMigrationModule =
    module {
        single { OverriddenUrlMigrationInteractorImpl(get()) } bind OverriddenUrlMigrationInteractor::class
    }

private val hostTypeMigrationModule =
    module {
        // The explicit type argument makes Koin resolve the HostTypeLocalSetDataSource definition
        // itself, rather than a type inferred from the constructor parameter.
        single { HostTypeMigrationInteractorImpl(get<HostTypeLocalSetDataSource>()) } bind HostTypeMigrationInteractor::class
    }

private val languageMigrationModule =
    module {
        single { LanguageMigrationInteractorImpl(get()) } bind LanguageMigrationInteractor::class
    }

private val applicationConfigMigrationModule =
    module {
        factory {
            // This is registered under its concrete type only. Each application type factory
            // argument is resolved whenever this factory is built, so a missing definition fails
            // at that get(), on first use.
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
                newJerseyApplicationTypeFactory = get(),
                unlockApplicationTypeFactory = get(),
                northwestMlsApplicationTypeFactory = get(),
            )
        }

        // Also a factory, so each request rebuilds the legacy data source along with a fresh
        // ApplicationConfigLegacyFactory.
        factory<ApplicationConfigLegacyLocalDataSource> {
            ApplicationConfigLegacyLocalDataSourceImpl(
                context = get(),
                applicationConfigLegacyFactory = get(),
            )
        }

        factory<ApplicationConfigMigrationInteractor> {
            ApplicationConfigMigrationInteractorImpl(
                applicationConfigLegacyLocalDataSource = get(),
                currentApplicationConfigLocalDataSource = get(),
            )
        }
    }

private val localFavoritesMigrationModule =
    module {
        single { LocalFavoritesMigrationInteractorImpl(get()) } bind LocalFavoritesMigrationInteractor::class
    }

private val termsAndConditionsMigrationModule =
    module {
        single { TermsAndConditionsMigrationInteractorImpl(get()) } bind TermsAndConditionsMigrationInteractor::class
    }

private val createLeadFormLastSkippedMigrationModule =
    module {
        single { CreateLeadFormLastSkippedMigrationInteractorImpl(get()) } bind CreateLeadFormLastSkippedMigrationInteractor::class
    }

private val notificationMigrationModule =
    module {
        single { NotificationMigrationInteractorImpl(get()) } bind NotificationMigrationInteractor::class
    }

private val mapLayerMigrationModule =
    module {
        single { MapLayerMigrationInteractorImpl(get()) } bind MapLayerMigrationInteractor::class
    }

private val savedSearchMigrationModule =
    module {
        single { SavedSearchMigrationInteractorImpl(get()) } bind SavedSearchMigrationInteractor::class
    }

/**
 * Every module here registers distinct types, so their order does not decide which definition
 * wins.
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
