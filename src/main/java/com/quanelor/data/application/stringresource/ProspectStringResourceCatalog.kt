/*
 * Supplies Prospects Mobile text overrides as English/French pairs. The registered name alone
 * carries the ® mark. The other entries cover the favourites label and the login texts for
 * choosing a board and a province, including the error shown when no province is chosen.
 */
package com.quanelor.data.application.stringresource

class ProspectStringResourceCatalog {
    val stringResources = mapOf(
        StringId.APPLICATION_NAME to Pair("Prospects Mobile", "Prospects Mobile"),
        StringId.APPLICATION_NAME_REGISTERED to Pair("Prospects® Mobile", "Prospects® Mobile"),
        StringId.FAVORITE_STATUS_TYPE_FAVORITE to Pair("Favourites", "Favoris"),
        StringId.LOGIN_SELECT_BOARD_TITLE to Pair("Select a Board", "Sélectionner une chambre immobilière"),
        StringId.LOGIN_SELECT_STATE_TITLE to Pair("Select a Province", "Sélectionner une province"),
        StringId.LOGIN_SELECT_STATE_ERROR to Pair(
            "Please select a province",
            "S.V.P. Sélectionner une province"
        )
    )
}
