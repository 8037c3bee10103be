/*
 * Gson deserializer that unwraps the top-level authorizeResponse object and hands it to the shared
 * parser; it throws if that key is absent or not an object.
 */
package com.quanelor.remotedatasource.oauth.service

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class AuthorizeEntityDeserializer : JsonDeserializer<AuthorizeEntity> {
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): AuthorizeEntity {
    return json.asJsonObject["authorizeResponse"].asJsonObject.toAuthorizeEntity()
  }

}
