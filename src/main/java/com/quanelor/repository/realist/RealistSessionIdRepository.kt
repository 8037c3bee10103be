/*
 * Supplies a RealistSessionId from a suspend call.
 */
package com.quanelor.repository.realist

import com.quanelor.data.realist.RealistSessionId

interface RealistSessionIdRepository {
    suspend fun get(): RealistSessionId
}
