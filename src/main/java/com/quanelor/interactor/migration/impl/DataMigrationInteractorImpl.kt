/*
 * Runs every migration step injected into it, one after another on the caller's coroutine, in the
 * fixed order written in execute. The board step is the only suspending call; the rest block until
 * done. No step receives another's output; they are linked only through the stores they read and
 * write. The application config, board, lead-form, host type and language steps clear their legacy
 * store after copying, so calling execute again skips them.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.interactor.migration.ApplicationConfigMigrationInteractor
import com.quanelor.interactor.migration.BoardMigrationInteractor
import com.quanelor.interactor.migration.CreateLeadFormLastSkippedMigrationInteractor
import com.quanelor.interactor.migration.DataMigrationInteractor
import com.quanelor.interactor.migration.HostTypeMigrationInteractor
import com.quanelor.interactor.migration.LanguageMigrationInteractor
import com.quanelor.interactor.migration.LocalFavoritesMigrationInteractor
import com.quanelor.interactor.migration.LocalSavedSearchMigrationInteractor
import com.quanelor.interactor.migration.MapLayerVisibilityMigrationInteractor
import com.quanelor.interactor.migration.MapLegendVisibilityMigrationInteractor
import com.quanelor.interactor.migration.NotificationConfigMigrationInteractor
import com.quanelor.interactor.migration.OverriddenUrlMigrationInteractor
import com.quanelor.interactor.migration.RegisteredNotificationTokenMigrationInteractor
import com.quanelor.interactor.migration.TermsAndConditionsMigrationInteractor
import com.quanelor.interactor.migration.UserMigrationInteractor

class DataMigrationInteractorImpl(
    private val boardMigrationInteractor: BoardMigrationInteractor,
    private val userMigrationInteractor: UserMigrationInteractor,
    private val languageMigrationInteractor: LanguageMigrationInteractor,
    private val applicationConfigMigrationInteractor: ApplicationConfigMigrationInteractor,
    private val localFavoritesMigrationInteractor: LocalFavoritesMigrationInteractor,
    private val overriddenUrlMigrationInteractor: OverriddenUrlMigrationInteractor,
    private val hostTypeMigrationInteractor: HostTypeMigrationInteractor,
    private val termsAndConditionsMigrationInteractor: TermsAndConditionsMigrationInteractor,
    private val createLeadFormLastSkippedMigrationInteractor: CreateLeadFormLastSkippedMigrationInteractor,
    private val notificationConfigMigrationInteractor: NotificationConfigMigrationInteractor,
    private val registeredNotificationTokenMigrationInteractor: RegisteredNotificationTokenMigrationInteractor,
    private val mapLayerVisibilityMigrationInteractor: MapLayerVisibilityMigrationInteractor,
    private val mapLegendVisibilityMigrationInteractor: MapLegendVisibilityMigrationInteractor,
    private val localSavedSearchMigrationInteractor: LocalSavedSearchMigrationInteractor,
) : DataMigrationInteractor {

    /**
     * No error handling here: if any step throws, the exception leaves execute and the steps after
     * it do not run, while steps already done keep their changes.
     */
    override suspend fun execute() {
        // Overridden URL and application config run first, so their results are already stored
        // when every later step runs; moving them changes that.
        overriddenUrlMigrationInteractor.execute()
        applicationConfigMigrationInteractor.execute()
        // The board step suspends here, and the user, language and other steps below start only
        // after it finishes.
        boardMigrationInteractor.execute()
        userMigrationInteractor.execute()
        languageMigrationInteractor.execute()
        localFavoritesMigrationInteractor.execute()
        hostTypeMigrationInteractor.execute()
        termsAndConditionsMigrationInteractor.execute()
        createLeadFormLastSkippedMigrationInteractor.execute()
        notificationConfigMigrationInteractor.execute()
        registeredNotificationTokenMigrationInteractor.execute()
        mapLayerVisibilityMigrationInteractor.execute()
        mapLegendVisibilityMigrationInteractor.execute()
        // Saved searches migrate last, after all map visibility, notification and token steps have
        // returned.
        localSavedSearchMigrationInteractor.execute()
    }
}
