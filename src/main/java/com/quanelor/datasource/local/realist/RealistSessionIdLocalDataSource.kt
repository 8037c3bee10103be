/*
 * Declares saving a Realist session id and reading it back, falling back to a default-constructed
 * one.
 */
package com.quanelor.datasource.local.realist

import com.quanelor.data.searchresult.map.realist.RealistSessionId

interface RealistSessionIdLocalDataSource {

    fun getSessionId(sessionId : RealistSessionId = RealistSessionId()) : RealistSessionId
    fun saveSessionId(sessionId : RealistSessionId)

}
