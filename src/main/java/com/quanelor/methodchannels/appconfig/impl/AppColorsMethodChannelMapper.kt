/*
 * Puts the two color strings into AppColors and serializes it with Gson, which gives JSON with
 * primary and secondary fields. The result is wrapped in the StringObject that the Flutter API
 * expects.
 */
package com.quanelor.methodchannels.appconfig.impl

import com.google.gson.Gson
import com.quanelor.flutterapi.FlutterApi

class AppColorsMethodChannelMapper {
    fun toJsonObject(
        primary: String,
        secondary: String,
    ): FlutterApi.StringObject {
        return FlutterApi.StringObject().also {
            it.jsonString = Gson().toJson(AppColors(primary, secondary))
        }
    }

    data class AppColors(
        val primary: String,
        val secondary: String,
    )
}
