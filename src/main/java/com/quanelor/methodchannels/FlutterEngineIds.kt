/*
 * Engine ids; the initial one is the FlutterEngineCache key the config channels use.
 */
package com.quanelor.methodchannels

const val LISTING_STATUS_FILTER_VIEW_FLUTTER_ENGINE_ID = "LISTING_STATUS_FILTER_VIEW_FLUTTER_ENGINE_ID"

const val FLUTTER_INITIAL_ENGINE_ID = "FLUTTER_INITIAL_ENGINE_ID"
