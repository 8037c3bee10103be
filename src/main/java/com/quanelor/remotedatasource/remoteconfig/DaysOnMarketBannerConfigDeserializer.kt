package com.quanelor.remotedatasource.remoteconfig

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quanelor.data.remoteconfig.DaysOnMarketBannerConfig
import com.quanelor.remotedatasource.common.parseInt
import com.quanelor.remotedatasource.common.parseString

class DaysOnMarketBannerConfigDeserializer {

    /**
     * Never throws; any exception while parsing yields the default config.
     */
    fun deserialize(json: String): DaysOnMarketBannerConfig {

        try {
            val jsonObject = Gson().fromJson<JsonObject>(json, JsonObject::class.java)

            val value = parseString(jsonObject, "value", "")
            // Without a value the other fields are ignored and the default config is returned.
            if (value.isNotBlank()) {
                val mode = DaysOnMarketBannerConfigModeMapper().toEntity(value)
                // A missing maxDuration becomes -1.
                val maxDuration = parseInt(jsonObject, "maxDuration", -1)
                val labelPrefix = parseString(jsonObject, "labelPrefix", "")
                return DaysOnMarketBannerConfig(
                    value = value,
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
