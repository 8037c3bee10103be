/*
 * Converts server autocomplete emplacement entities into Emplacement models, resolving each
 * groupId through the local group source. toEntity and subEmplacementsToEntities call each other
 * to walk the subEmplacements tree depth first, so a node whose group lookup yields null is lost
 * together with all of its descendants.
 */
package com.quanelor.datasource.remote.search.suggestion.emplacement.mapper

import com.quanelor.data.autocompletegroup.Emplacement
import com.quanelor.datasource.local.search.suggestion.emplacement.GetEmplacementGroupLocalDataSource
import com.quanelor.datasource.remote.search.suggestion.emplacement.response.AutoCompleteEmplacementEntity

class EmplacementRemoteEntityMapper(
    private val getEmplacementGroupLocalDataSource: GetEmplacementGroupLocalDataSource
) {

    fun toEntity(emplacementRemoteEntity: AutoCompleteEmplacementEntity): Emplacement? =
        getEmplacementGroupLocalDataSource.get(emplacementRemoteEntity.groupId)?.let { group ->
            Emplacement(
                id = emplacementRemoteEntity.id,
                group = group,
                labelWithSearchTag = emplacementRemoteEntity.labelWithSearchTag,
                mlsNumberWithSearchTag = emplacementRemoteEntity.mlsNumberWithSearchTag,
                postalCodeWithSearchTag = emplacementRemoteEntity.postalCodeWithSearchTag,
                serviceValue = emplacementRemoteEntity.serviceValue,
                subEmplacements = subEmplacementsToEntities(remoteEntities = emplacementRemoteEntity.subEmplacements)
            )
        }

    private fun subEmplacementsToEntities(
        remoteEntities: List<AutoCompleteEmplacementEntity>
    ): List<Emplacement> = mutableListOf<Emplacement>().apply {
        // Keeps input order and skips entries whose mapping is null, so two children with one
        // unknown group give a one-element list; empty input gives an empty list.
        remoteEntities.forEach { emplacementRemoteEntity ->
            toEntity(emplacementRemoteEntity)?.let { emplacement ->
                add(emplacement)
            }
        }
    }
}
