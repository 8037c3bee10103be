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

/**
 * factory builds a new instance on every request, so no instance here is shared between callers.
 */
internal val dataMigrationModule = module {
    // DataMigration
    factory {
        // Each get() resolves by the parameter's declared type, not by the argument name. A
        // missing definition for any of them fails only when this factory runs, not when the
        // module loads.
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

private val languageMigrationModule = module {
    // LanguageMigration
    factory { LanguageLegacyLocalDataSourceImpl(context = get()) as LanguageLegacyLocalDataSource }
    factory {
        // The cast makes Koin register this under LanguageMigrationInteractor. Without it the
        // definition binds only to the Impl type, and a get() asking for the interface would not
        // find it.
        LanguageMigrationInteractorImpl(
            appLegacyStorage = get(),
            currentAppLanguage = get()
        ) as LanguageMigrationInteractor
    }
}

private val hostTypeMigrationModule = module {
    // HostTypeMigration
    factory { HostTypeLegacyLocalDataSourceImpl(context = get()) as HostTypeLegacyLocalDataSource }
    factory {
        // Like the language module, both the legacy source and the interactor are bound to their
        // interfaces.
        HostTypeMigrationInteractorImpl(
            appLegacyStorage = get(),
            currentHostTypeLocalDataSource = get()
        ) as HostTypeMigrationInteractor
    }
}

private val createLeadFormLastSkippedMigrationModule = module {
    // CreateLeadFormLastSkippedMigration
    factory {
        // Bound to the interface so the interactor's get() below can resolve it.
        CreateLeadFormLastSkippedLegacyLocalDataSourceImpl(
            context = get()
        ) as CreateLeadFormLastSkippedLegacyLocalDataSource
    }
    factory {
        CreateLeadFormLastSkippedMigrationInteractorImpl(
            legacyCreateLeadFormLastSkippedLocalDataSource = get(),
            leadCreationLocalDataSource = get()
        ) as CreateLeadFormLastSkippedMigrationInteractor
    }
}
