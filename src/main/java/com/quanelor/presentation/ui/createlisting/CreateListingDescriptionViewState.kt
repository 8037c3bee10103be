/*
 * Holds the localized labels for the description screen; every label stays empty until
 * CreateListingDescriptionViewModel.initialize fills it.
 */
package com.quanelor.presentation.ui.createlisting

class CreateListingDescriptionViewState(
    val title: String = "",
    val improveDescriptionTitle: String = "",
    val suggestionsPlaceHolder: String = "",
    val customizeWithAI: String = "",
    val cancel: String = "",
    val regenerate: String = "",
)
