/*
 * Turns a branding colour map into JSON with Gson and wraps the text in the StringObject type that
 * the Flutter calls accept.
 */
package com.quanelor.methodchannels.refvalues.branding.impl

import com.google.gson.Gson
import com.quanelor.flutterapi.FlutterApi

class MethodChannelBrandingColorMapper {
    fun toStringObject(colors:Map<String,Any?>): FlutterApi.StringObject {
        val colorsJson = FlutterApi.StringObject()
        colorsJson.jsonString = Gson().toJson(colors)
        return colorsJson
    }
}
