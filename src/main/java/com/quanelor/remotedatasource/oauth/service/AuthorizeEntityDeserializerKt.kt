/*
 * Converts the unwrapped authorizeResponse JSON into an AuthorizeEntity and falls back to default
 * values when data is missing.
 */
@file:JvmName("AuthorizeEntityDeserializerKt")

package com.quanelor.remotedatasource.oauth.service

import com.google.gson.JsonObject
import com.quanelor.remotedatasource.common.parseString

fun JsonObject.toAuthorizeEntity(): AuthorizeEntity {
  // Without an authorization key the result is the all-default entity, not an error.
  if (has("authorization").not()) {
    return AuthorizeEntity()
  }

  return AuthorizeEntity(
    body = AuthorizeEntity.Body(
      authorizationRemoteEntity = get("authorization").asJsonObject
        .toAuthorizationRemoteEntity()
    )
  )
}

/**
 * Both fields are read with parseString, each passing an empty string as its second argument.
 */
private fun JsonObject.toAuthorizationRemoteEntity() =
  AuthorizeEntity.Body.AuthorizationRemoteEntity(
    userCode = parseString("userCode", ""),
    authorizationNonce = parseString("authorizationNonce", "")
  )
