/*
 * Fetches all branding presets by posting a request, a fresh default one unless given, to the base
 * URL.
 */
package com.quanelor.remotedatasource.branding.preset.service

import retrofit2.http.Body
import retrofit2.http.POST

interface GetBrandingPresetsService {
    @POST(".")
    suspend fun getAll(@Body request: GetBrandingPresetsRequest = GetBrandingPresetsRequest()): GetBrandingPresetsResponse
}
