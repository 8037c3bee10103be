/*
 * Maps each AutoPostType to three display strings: its name, the description shown when it is on,
 * and the description shown when it is off. Every branch calls UIUtil.getLabelOrLocalString with
 * the context resources, a LabelKey and a local string resource, so each text has its own label
 * key paired with a resource id.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.post

import android.content.Context

import com.quanelor.data.label.LabelKey
import com.quanelor.data_old.facebook.AutoPostType
import com.alsavia.R
import com.alsavia.ui.utils.UIUtil

/**
 * Keeps the Context only to reach its resources; nothing is cached, and each call looks the text
 * up again.
 */
class AutoPostTypeNamer(private val context: Context) {

    /**
     * Each when here is an expression over the enum with no else branch, so adding an AutoPostType
     * value fails compilation until all three methods cover it.
     */
    fun getAutoPostTypeLabel(autoPostType: AutoPostType): String = when (autoPostType) {
        AutoPostType.NEW ->
            UIUtil.getLabelOrLocalString(
                context.resources,
                LabelKey.SOCIAL_NETWORK_AUTOPOST_TYPE_NEW,
                R.string.social_network_autopost_type_new
            )
        // PRICE_REDUCTION maps to keys and resources named with reduction, not price_reduction, so
        // a search by the enum name misses them.
        AutoPostType.PRICE_REDUCTION ->
            UIUtil.getLabelOrLocalString(
                context.resources,
                LabelKey.SOCIAL_NETWORK_AUTOPOST_TYPE_REDUCTION,
                R.string.social_network_autopost_type_reduction
            )
        AutoPostType.OPEN_HOUSE ->
            UIUtil.getLabelOrLocalString(
                context.resources,
                LabelKey.SOCIAL_NETWORK_AUTOPOST_TYPE_OPEN_HOUSE,
                R.string.social_network_autopost_type_open_house
            )
        AutoPostType.SOLD ->
            UIUtil.getLabelOrLocalString(
                context.resources,
                LabelKey.SOCIAL_NETWORK_AUTOPOST_TYPE_SOLD,
                R.string.social_network_autopost_type_sold
            )
    }

    /**
     * Text for the enabled state; keys end in DESC_ON and resources in description_on, over the
     * same four cases as the name lookup.
     */
    fun getActivatedLabel(autoPostType: AutoPostType): String = when (autoPostType) {
        AutoPostType.NEW ->
            UIUtil.getLabelOrLocalString(
                context.resources,
                LabelKey.SOCIAL_NETWORK_AUTOPOST_TYPE_NEW_DESC_ON,
                R.string.social_network_autopost_type_new_description_on
            )

        // PRICE_REDUCTION again uses the shorter reduction naming in both key and resource.
        AutoPostType.PRICE_REDUCTION ->
            UIUtil.getLabelOrLocalString(
                context.resources,
                LabelKey.SOCIAL_NETWORK_AUTOPOST_TYPE_REDUCTION_DESC_ON,
                R.string.social_network_autopost_type_reduction_description_on
            )

        AutoPostType.OPEN_HOUSE ->
            UIUtil.getLabelOrLocalString(
                context.resources,
                LabelKey.SOCIAL_NETWORK_AUTOPOST_TYPE_OPEN_HOUSE_DESC_ON,
                R.string.social_network_autopost_type_open_house_description_on
            )

        AutoPostType.SOLD ->
            UIUtil.getLabelOrLocalString(
                context.resources,
                LabelKey.SOCIAL_NETWORK_AUTOPOST_TYPE_SOLD_DESC_ON,
                R.string.social_network_autopost_type_sold_description_on
            )
    }

    /**
     * Counterpart of getActivatedLabel for the disabled state, using the DESC_OFF keys and
     * description_off resources; a type's on and off texts are separate entries and have to be
     * edited together to stay consistent.
     */
    fun getDeactivatedLabel(autoPostType: AutoPostType): String = when (autoPostType) {
        AutoPostType.NEW ->
            UIUtil.getLabelOrLocalString(
                context.resources,
                LabelKey.SOCIAL_NETWORK_AUTOPOST_TYPE_NEW_DESC_OFF,
                R.string.social_network_autopost_type_new_description_off
            )

        AutoPostType.PRICE_REDUCTION ->
            UIUtil.getLabelOrLocalString(
                context.resources,
                LabelKey.SOCIAL_NETWORK_AUTOPOST_TYPE_REDUCTION_DESC_OFF,
                R.string.social_network_autopost_type_reduction_description_off
            )

        AutoPostType.OPEN_HOUSE ->
            UIUtil.getLabelOrLocalString(
                context.resources,
                LabelKey.SOCIAL_NETWORK_AUTOPOST_TYPE_OPEN_HOUSE_DESC_OFF,
                R.string.social_network_autopost_type_open_house_description_off
            )

        AutoPostType.SOLD ->
            UIUtil.getLabelOrLocalString(
                context.resources,
                LabelKey.SOCIAL_NETWORK_AUTOPOST_TYPE_SOLD_DESC_OFF,
                R.string.social_network_autopost_type_sold_description_off
            )
    }
}
