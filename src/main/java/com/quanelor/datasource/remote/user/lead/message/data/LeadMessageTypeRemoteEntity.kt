/*
 * Lead message types, each with the integer id used in requests.
 */
package com.quanelor.datasource.remote.user.lead.message.data

enum class LeadMessageTypeRemoteEntity(val id: Int) {
    INITIAL(0),
    REMINDER(1)
}
