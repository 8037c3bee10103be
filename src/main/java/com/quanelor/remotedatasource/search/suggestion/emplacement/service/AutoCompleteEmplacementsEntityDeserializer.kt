/*
 * Builds AutoCompleteEmplacementsEntity by hand as a Gson deserializer. deserialize unwraps
 * "autoCompleteEmplacementsResponse", then the helpers read "emps" and map each object's six short
 * keys through parseString with empty defaults. Nested subEmplacements are always left empty here.
 */
package com.quanelor.remotedatasource.search.suggestion.emplacement.service

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quanelor.remotedatasource.common.parseString
import java.lang.reflect.Type

class AutoCompleteEmplacementsEntityDeserializer : JsonDeserializer<AutoCompleteEmplacementsEntity> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AutoCompleteEmplacementsEntity {
        // Throws if the root isn't an object or lacks the wrapper key, because Gson's get returns
        // null for an absent member.
        return json.asJsonObject.get("autoCompleteEmplacementsResponse")
            .asJsonObject.toAutoCompleteEmplacementsEntity()
    }

    private fun JsonObject.toAutoCompleteEmplacementsEntity(): AutoCompleteEmplacementsEntity {
        return AutoCompleteEmplacementsEntity(
            AutoCompleteEmplacementsEntity.Body(
                toAutoCompleteEmplacementList(this)
            )
        )
    }

    private fun toAutoCompleteEmplacementList(jsonObject: JsonObject): List<AutoCompleteEmplacementsEntity.AutoCompleteEmplacementEntity> {
        // A missing "emps" key gives an empty list rather than an error, so {} yields a Body with
        // no entries.
        return if (jsonObject.has("emps")) {
            val emps = jsonObject.get("emps")
            // "emps" is either an array or a single object
            if (emps.isJsonArray) {
                toAutoCompleteEmplacementList(emps.asJsonArray)
            } else {
                // A lone object is wrapped, so "emps": {"id":"7"} gives a one-element list.
                listOf(toAutoCompleteEmplacementEntity(emps))
            }
        } else {
            emptyList()
        }
    }

    /**
     * Keeps array order; asJsonObject throws on any element that isn't an object.
     */
    private fun toAutoCompleteEmplacementList(jsonArray: JsonArray): List<AutoCompleteEmplacementsEntity.AutoCompleteEmplacementEntity> {
        return mutableListOf<AutoCompleteEmplacementsEntity.AutoCompleteEmplacementEntity>().apply {
            jsonArray.forEach {
                add(toAutoCompleteEmplacementEntity(it))
            }
        }
    }

    private fun toAutoCompleteEmplacementEntity(jsonElement: JsonElement): AutoCompleteEmplacementsEntity.AutoCompleteEmplacementEntity {
        return jsonElement.asJsonObject.run {
            // Arguments are positional and must follow the constructor order: id, groupId, label,
            // MLS number, postal code, serviceValue.
            AutoCompleteEmplacementsEntity.AutoCompleteEmplacementEntity(
                parseString("id", ""),
                parseString("gid", ""),
                parseString("hl", ""),
                parseString("hm", ""),
                parseString("hc", ""),
                parseString("v", ""),
                emptyList()
            )
        }
    }

}
