/*
 * Converts emplacements to and from the short-keyed JSON form used by the server. toJSON flattens
 * each emplacement and its direct sub-emplacements into one array, building each entry with the
 * private single-object mapper. fromMap reads the same keys back and resolves the group id through
 * the local group data source. Both directions use the keys id, gid, hl, hm, hc and v, so renaming
 * a key in one place means renaming it in the other.
 */
package com.quanelor.remotedatasource_old.search.suggestion.place.mapper

import com.quanelor.data.autocompletegroup.AutoCompleteGroup
import com.quanelor.data.autocompletegroup.AutoCompleteGroupType
import com.quanelor.data.autocompletegroup.Emplacement
import com.quanelor.datasource.local.search.suggestion.emplacement.GetEmplacementGroupLocalDataSource
import org.json.JSONArray
import org.json.JSONObject

/**
 * Only fromMap uses the local data source. toJSON takes group ids straight from each emplacement's
 * group.
 */
class EmplacementGetListingsCriteriaMapper(private val getEmplacementGroupLocalDataSource: GetEmplacementGroupLocalDataSource) {

    fun toJSON(emplacements: List<Emplacement>): JSONArray {
        val jResultArray = JSONArray()

        // The output is flat: an emplacement with two sub-emplacements gives three entries, the
        // parent first and then its children in order. Only one level is expanded, so
        // sub-emplacements of sub-emplacements are not written.
        emplacements.forEach { emplacement: Emplacement ->
            jResultArray.put(singleEmplacementMapToJson(emplacement))
            if (emplacement.subEmplacements.isNotEmpty()) {
                emplacement.subEmplacements.forEach { subEmplacement ->
                    jResultArray.put(singleEmplacementMapToJson(subEmplacement))
                }
            }
        }

        return jResultArray
    }

    /**
     * Returns a query item object in JSON format usable by the server.
     *
     * @return the query item object in JSON format usable by the server
     */
    private fun singleEmplacementMapToJson(emplacement: Emplacement): JSONObject {
        val jResultObject = JSONObject()
        jResultObject.put("id", emplacement.id)
        jResultObject.put("gid", emplacement.group.id)
        jResultObject.put("hl", emplacement.labelWithSearchTag)
        jResultObject.put("hm", emplacement.mlsNumberWithSearchTag)
        jResultObject.put("hc", emplacement.postalCodeWithSearchTag)
        jResultObject.put("v", emplacement.serviceValue)
        return jResultObject
    }

    /**
     * A missing or null key becomes an empty string, so an empty map still yields an Emplacement,
     * with every text field blank.
     */
    fun fromMap(data: Map<String, Any?>): Emplacement {
        val id: String = data["id"]?.toString() ?: ""
        val groupId: String = data["gid"]?.toString() ?: ""
        // If the group id is unknown or empty, the code falls back to a group of type OTHER built
        // with the constructor's other defaults.
        val group: AutoCompleteGroup = getEmplacementGroupLocalDataSource.get(groupId) ?:
        AutoCompleteGroup(type = AutoCompleteGroupType.OTHER)
        val labelWithSearchTag: String = data["hl"]?.toString() ?: ""
        val mlsNumberWithSearchTag: String = data["hm"]?.toString() ?: ""
        val postalCodeWithSearchTag: String = data["hc"]?.toString() ?: ""
        val serviceValue: String = data["v"]?.toString() ?: ""
        // Sub-emplacements are never read back. Running fromMap on each entry of a toJSON array
        // therefore gives flat emplacements with no children.
        val subEmplacements = listOf<Emplacement>()

        return Emplacement(
                id = id,
                group = group,
                labelWithSearchTag = labelWithSearchTag,
                mlsNumberWithSearchTag = mlsNumberWithSearchTag,
                postalCodeWithSearchTag = postalCodeWithSearchTag,
                serviceValue = serviceValue,
                subEmplacements = subEmplacements,
        )
    }

}
