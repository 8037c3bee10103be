/*
 * Parses the days-on-market banner JSON with Gson into a DaysOnMarketBannerConfig. Malformed JSON
 * or a blank "value" falls through to a default config.
 */
package com.quanelor.remotedatasource.remoteconfig

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quanelor.data.remoteconfig.DaysOnMarketBannerConfig
import com.quanelor.remotedatasource.common.parseInt
import com.quanelor.remotedatasource.common.parseString

class DaysOnMarketBannerConfigDeserializer {

    fun deserialize(json: String): DaysOnMarketBannerConfig {

        try {
            val jsonObject = Gson().fromJson<JsonObject>(json, JsonObject::class.java)

            val value = jsonObject.parseString("value", "")
            // A blank or absent "value" skips every other field and returns the default config.
            if (value.isNotBlank()) {
                // Only the exact string "dom" gives DOM mode; any other value, such as "date",
                // gives DATE.
                val mode = DaysOnMarketBannerConfigModeMapper().toEntity(value)
                // Reads -1 when "maxDuration" is absent.
                val maxDuration = jsonObject.parseInt("maxDuration", -1)
                val labelPrefix = jsonObject.parseString("labelPrefix", "")
                return DaysOnMarketBannerConfig(
                    key = value,
                    mode = mode,
                    labelPrefix = labelPrefix,
                    maxDuration = maxDuration
                )
            }
        } catch (e: Exception) {
            // Malformed config falls back to the default one below
        }

        return DaysOnMarketBannerConfig()
    }
}
