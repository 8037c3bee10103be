/*
 * Lists the wizard panels, whose declaration order becomes the display order through
 * PanelType.all, and decides for each panel which app bar buttons and step indicators apply.
 */
package com.quanelor.presentation.ui.createlisting

enum class PanelType {
    STARTUP,
    ADDRESS_SELECTION,
    PHOTO_SELECTION,
    LISTING_NOTES,
    LISTING_DESCRIPTION,
    LISTING_CREATION_IN_PROGRESS,
    LISTING_CREATION_COMPLETED,
    UNDEFINED;

    companion object {
        fun getTypesWithStepIndicator(): List<PanelType> {
            return listOf(
                ADDRESS_SELECTION,
                PHOTO_SELECTION,
                LISTING_NOTES,
                LISTING_DESCRIPTION,
                LISTING_CREATION_IN_PROGRESS
            )
        }

        /**
         * Reordering the entries reorders the wizard, because CreateListingViewModel navigates
         * this list by index.
         */
        val all: List<PanelType>
            get() = entries.filter { it != UNDEFINED }
    }

    /**
     * Back and next share the same four input panels; startup, in-progress and completed show
     * neither.
     */
    fun isBackButtonVisible(): Boolean {
        return listOf(
            ADDRESS_SELECTION,
            PHOTO_SELECTION,
            LISTING_NOTES,
            LISTING_DESCRIPTION
        ).contains(this)
    }

    fun isNextButtonVisible(): Boolean {
        return listOf(
            ADDRESS_SELECTION,
            PHOTO_SELECTION,
            LISTING_NOTES,
            LISTING_DESCRIPTION
        ).contains(this)
    }

    fun isCloseButtonVisible(): Boolean {
        return listOf(
            STARTUP,
            LISTING_CREATION_COMPLETED
        ).contains(this)
    }
}
