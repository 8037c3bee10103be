/*
 * Maps each lead creation type to the remote message type of the same name.
 */
package com.quanelor.datasource.remote.user.lead.message.data

import com.quanelor.data.user.lead.LeadCreationType

class LeadMessageTypeRemoteEntityMapper {

    fun toLeadMessageTypeRemoteEntity(type: LeadCreationType): LeadMessageTypeRemoteEntity {
        // With no else branch, a new LeadCreationType value won't compile until it is mapped here.
        return when (type) {
            LeadCreationType.INITIAL -> LeadMessageTypeRemoteEntity.INITIAL
            LeadCreationType.REMINDER -> LeadMessageTypeRemoteEntity.REMINDER
        }
    }
}
