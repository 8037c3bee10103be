/*
 * Remote model of one picture from the branding settings: a type code, optional text fields, a
 * preset id and nested attributes holding three colour strings. Every field has a default, so
 * sparse payloads still build.
 */
package com.quanelor.remotedatasource.branding.settings.config.service

import com.google.gson.annotations.SerializedName

data class PictureRemoteEntity(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("content")
    val content: String? = null,
    val url: String? = null,
    @SerializedName("attributes")
    val attributes: PictureAttributeRemoteEntity? = null,
    @SerializedName("preset")
    val presetId: String? = null
) {

    data class PictureAttributeRemoteEntity(
        @SerializedName("colors")
        val colors: PictureColorsRemoteEntity = PictureColorsRemoteEntity(),
    )

    /**
     * Colours default to empty strings, never null.
     */
    data class PictureColorsRemoteEntity(
        @SerializedName("header")
        val header: String = "",

        @SerializedName("main")
        val main: String = "",

        @SerializedName("secondary")
        val secondary: String = ""
    )
}
