package com.alsavia.ui.utils.matrix

import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.quanelor.interactor_old.applicationconfig.IsPortalContentClientInteractor

import org.koin.java.KoinJavaComponent.inject

object MatrixUtil {
    /**
     * Both interactors are resolved lazily on first access, not when the object loads.
     */
    private val isPortalContentInteractor by inject<IsPortalContentClientInteractor>(IsPortalContentClientInteractor::class.java)
    private val isUserFeatureAllowedInteractor by inject<IsUserFeatureAllowedInteractor>(IsUserFeatureAllowedInteractor::class.java)
    @JvmStatic
    fun isMatrixSlideVisible(): Boolean {
        // Both conditions must hold. The permission is not checked when the portal-content check
        // is false.
        return isPortalContentInteractor.execute() && isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_EXTERNAL_CONTACTS)
    }
}
