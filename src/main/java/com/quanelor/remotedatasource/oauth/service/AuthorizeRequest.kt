/*
 * Serializes as {"authorize": {"redirectUrl": url}}, the body that the authorize call sends.
 */
package com.quanelor.remotedatasource.oauth.service

import com.google.gson.annotations.SerializedName

internal data class AuthorizeRequest(
  @SerializedName("authorize")
  val request: Body
) {
  data class Body(
    @SerializedName("redirectUrl")
    val redirectUrl: String = ""
  )
}
