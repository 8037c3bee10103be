/*
 * Models an autocomplete response as a wrapper holding a Body, which lists emplacement entries.
 * Each entry holds strings mapped from short JSON keys through Gson's SerializedName and can nest
 * further entries of the same type.
 */
package com.quanelor.remotedatasource.search.suggestion.emplacement.service

import com.google.gson.annotations.SerializedName

data class AutoCompleteEmplacementsEntity(

    @SerializedName("autoCompleteEmplacementsResponse")
    val body: Body

) {

    data class Body(

        @SerializedName("emps")
        val autoCompleteEmplacements: List<AutoCompleteEmplacementEntity> = emptyList()
        
    )

    /**
     * One suggestion entry. subEmplacements has no SerializedName, so Gson would match it by its
     * property name.
     */
    data class AutoCompleteEmplacementEntity(

        @SerializedName("id") val id: String = "",
        @SerializedName("gid") val groupId: String = "",
        @SerializedName("hl") val labelWithSearchTag: String = "",
        @SerializedName("hm") val mlsNumberWithSearchTag: String = "",
        @SerializedName("hc") val postalCodeWithSearchTag: String = "",
        @SerializedName("v") val serviceValue: String = "",

        val subEmplacements: List<AutoCompleteEmplacementEntity> = emptyList()

    )

}
