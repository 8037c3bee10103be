/*
 * Contract whose initialize only reports success or failure and returns no value.
 */
package com.quanelor.repository

import com.quanelor.data.common.Response

interface LegacyRefValuesRepository {
    suspend fun initialize(): Response<Unit>
}
