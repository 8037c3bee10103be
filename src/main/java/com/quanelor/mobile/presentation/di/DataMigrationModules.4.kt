package com.quanelor.mobile.presentation.di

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
import com.alsavia.database.DatabaseHelper
import org.koin.dsl.module

/**
 * Koin module for the local saved-search migration.
 *
 * Provides [SavedSearchLegacyLocalDataSource] and [LocalSavedSearchMigrationInteractor].
 */
val savedSearchMigrationModule = module {
    // Legacy data source backed by the writable database of DatabaseHelper
    factory<SavedSearchLegacyLocalDataSource> {
        // Being a factory, this fetches the database from the helper singleton on every
        // resolution, not once when the module loads. Nothing here touches it until the data
        // source is first requested.
        SavedSearchLegacyLocalDataSourceImpl(
            DatabaseHelper.getInstance().writableDatabase
        )
    }
    // Legacy data source, current saved-search data source and unique id provider
    factory<LocalSavedSearchMigrationInteractor> {
        // Each get() takes its type from the matching constructor parameter, so all three bindings
        // must be in a loaded module. A missing one fails only when this interactor is first
        // requested, not at startup.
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
        AgentNativeLegacyLocalDataSourceImpl(
            get()
        )
    }
    // These are all factories, so each injection builds a new data source and no instance is
    // shared between callers.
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
        // The five get() calls resolve by parameter type, not position. A constructor with two
        // parameters of one type would receive the same binding for both.
        UserMigrationInteractorImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
