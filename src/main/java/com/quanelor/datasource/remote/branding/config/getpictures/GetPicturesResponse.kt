/*
 * Decodes a response whose payload sits under the "getPicturesResponse" key, holding a status and
 * a picture list, and exposes that status through BaseResponse.
 */
package com.quanelor.datasource.remote.branding.config.getpictures

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.branding.config.data.PictureRemoteEntity
import com.quanelor.datasource.remote.branding.config.data.serializer.PictureRemoteEntityListSerializer
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GetPicturesResponse(
  @SerialName("getPicturesResponse") val body: Body
) : BaseResponse {

  /**
   * The status is read from the nested body, not from the top level.
   */
  override val status: ResponseStatusRemoteEntity get() = body.status

  /**
   * The defaults let a body that lacks status or pictures still decode, giving a default status
   * and an empty list.
   */
  @Serializable
  internal data class Body(
    val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
    @Serializable(PictureRemoteEntityListSerializer::class)
    val pictures: List<PictureRemoteEntity> = listOf()
  )
}
