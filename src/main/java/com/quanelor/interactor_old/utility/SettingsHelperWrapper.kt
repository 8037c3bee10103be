/*
 * Setters that persist a Facebook app id, the private-note location flag and two search limits.
 */
package com.quanelor.interactor_old.utility

interface SettingsHelperWrapper {
    fun saveFacebookAppId(facebookAppId: String)
    fun saveIsPrivateNoteOnServer(isPrivateNotesOnServer: Boolean)
    fun saveLimitMaxSearchDistance(maxSearchDistance: Int)
    fun saveLimitMaxSearchMunicipalities(maxSearchMucipalities: Int)
}
