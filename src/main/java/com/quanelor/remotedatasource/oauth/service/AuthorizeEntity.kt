/*
 * Models the authorization reply as nested data classes with Gson names; every field has a
 * default, so an empty instance is built when the reply lacks data.
 */
package com.quanelor.remotedatasource.oauth.service

import com.google.gson.annotations.SerializedName

data class AuthorizeEntity(
  @SerializedName("authorizeResponse")
  val body: Body = Body()
) {

  data class Body(
    @SerializedName("authorization")
    val authorizationRemoteEntity: AuthorizationRemoteEntity = AuthorizationRemoteEntity()
  ) {

    data class AuthorizationRemoteEntity(
      @SerializedName("userCode")
      val userCode: String = "",
      @SerializedName("authorizationNonce")
      val authorizationNonce: String = ""
    )

  }
}
