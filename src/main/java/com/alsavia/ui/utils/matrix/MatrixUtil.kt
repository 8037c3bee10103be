/*
 * Answers whether Matrix features are open to the current user by asking Koin-injected
 * interactors, and recognises Matrix saved searches by their id prefix.
 */
package com.alsavia.ui.utils.matrix

import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.quanelor.interactor_old.applicationconfig.IsPortalContentClientInteractor
import com.alsavia.data.SavedSearch

import org.koin.java.KoinJavaComponent.inject

object MatrixUtil {
    /**
     * Both interactors are resolved lazily on first use, so Koin must be started before any method
     * here is called.
     */
    private val isPortalContentInteractor by inject<IsPortalContentClientInteractor>(IsPortalContentClientInteractor::class.java)
    private val isUserFeatureAllowedInteractor by inject<IsUserFeatureAllowedInteractor>(IsUserFeatureAllowedInteractor::class.java)
    @JvmStatic
    fun isMatrixSlideVisible(): Boolean {
        // The slide is visible only when the portal-content check and the external-contacts
        // permission both pass.
        return isPortalContentInteractor.execute() && isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_EXTERNAL_CONTACTS)
    }

    /**
     * Matrix saved searches are those the user may open from the board's Matrix.
     */
    @JvmStatic
    fun isMatrixSavedSearchEnabled(): Boolean {
        return isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_EXTERNAL_SAVED_SEARCHES)
    }

    /**
     * The service gives Matrix saved searches an id starting with "m_".
     */
    @JvmStatic
    fun isMatrixSavedSearch(savedSearch: SavedSearch): Boolean {
        // A saved search with a null id compares null to true and so counts as not a Matrix
        // search.
        return savedSearch.id?.startsWith(MATRIX_SAVED_SEARCH_PREFIX) == true
    }

    private const val MATRIX_SAVED_SEARCH_PREFIX = "m_"
}
