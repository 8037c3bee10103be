package com.quanelor.interactor.savedsearch.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.savedsearch.SavedSearchType
import com.quanelor.data.savedsearch.SavedSearchTypeLabel
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.savedsearch.GetSavedSearchTypesInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor

/**
 * Implementation of [GetSavedSearchTypesInteractor] that provides the available saved search
 * type labels based on user permissions and account type.
 *
 * @property getCurrentUserInteractor Interactor to get the current user.
 * @property isUserFeatureAllowedInteractor Interactor to check if a feature is allowed for the
 * user.
 * @property getStringResourceInteractor Interactor to get string resources by ID.
 */
class GetSavedSearchTypesInteractorImpl(
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
) : GetSavedSearchTypesInteractor {
    /**
     * Executes the interactor to retrieve the available SavedSearchTypeLabels.
     *
     * @return List of SavedSearchTypeLabels.
     */
    override fun execute(): List<SavedSearchTypeLabel> = mutableListOf<SavedSearchTypeLabel>()
        .apply {
            // The Prospects label is always added and always comes first, so the returned list is
            // never empty.
            add(getProspectsSavedSearchTypeLabel())
            // The Matrix label, when allowed, always follows Prospects. Callers that index tabs by
            // position depend on this order.
            if (isMatrixSavedSearchEnabled()) add(getMatrixSavedSearchTypeLabel())
        }

    /**
     * Returns the SavedSearchTypeLabel for Prospects saved searches.
     *
     * @return The SavedSearchTypeLabel for Prospects.
     */
    private fun getProspectsSavedSearchTypeLabel(): SavedSearchTypeLabel {
        val type = SavedSearchType.PROSPECTS
        // The application name is uppercased here, while the Matrix label text is used as
        // returned.
        val value = getStringResourceInteractor.execute(StringId.APPLICATION_NAME).uppercase()

        return SavedSearchTypeLabel(
            type = type,
            label = value,
        )
    }

    /**
     * Checks if the Matrix saved search feature is enabled for the current user.
     *
     * @return True if Matrix saved searches are enabled; false otherwise.
     */
    private fun isMatrixSavedSearchEnabled(): Boolean {
        // The user is read on every call, so the labels reflect login state at the time of the
        // call.
        val currentUser = getCurrentUserInteractor.execute()

        // Both conditions must hold. Because of short-circuiting, the permission check only runs
        // once agent login is complete.
        return currentUser.hasCompletedAgentLogin &&
            isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_EXTERNAL_SAVED_SEARCHES)
    }

    /**
     * Returns the SavedSearchTypeLabel for Matrix saved searches.
     *
     * @return The SavedSearchTypeLabel for Matrix.
     */
    private fun getMatrixSavedSearchTypeLabel(): SavedSearchTypeLabel = SavedSearchTypeLabel(
        type = SavedSearchType.MATRIX,
        label = getStringResourceInteractor.execute(StringId.SAVED_SEARCHES_MATRIX_TAB),
    )
}
