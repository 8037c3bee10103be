package com.quanelor.data.listing.offmarket

import com.quanelor.data.common.Url
import kotlinx.serialization.Serializable

@Serializable
data class RealistUrl(
    val offMarketUrl: Url
) {
    /**
     * Empty companion exists so extensions can be declared on RealistUrl itself.
     */
    companion object;

    // Same link as the off-market URL, pointed at the property pages instead of the autopop ones.
    val sellScoreUrl
        get() = Url(
            offMarketUrl.value
                .replace("autopopDetail", "propertylink")
                .replace("CombinedAutopopDetail", "AutoPropertySearch"),
        )
}
