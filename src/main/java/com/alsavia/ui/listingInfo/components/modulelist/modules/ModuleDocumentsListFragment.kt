/*
 * Builds a listing's documents as tappable text rows in a vertical layout and hands that layout to
 * the module container through setContent. Each call to fillModuleContent rebuilds the whole list
 * from the DocumentsConfig, so the more / less handlers call it again once the base class has run.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules

import android.text.format.Formatter
import android.widget.LinearLayout
import android.widget.TextView
import com.quanelor.data.listing.module.Document
import com.quanelor.data.listing.module.ListingModuleConfig
import com.alsavia.ui.common.extensionfunctions.absolute
import com.alsavia.ui.common.extensionfunctions.getDpToPx
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.utils.UIUtil

/**
 * Listing module listing the listing's documents, built in code; a tap opens the document's URL.
 * Past moreLinkAfterFileCount documents a "more / less" button shows the rest.
 */
class ModuleDocumentsListFragment : ModuleContainerFragment() {

    /**
     * Casts on every read, so the fragment must be built through newInstance with a
     * DocumentsConfig; any other config type throws ClassCastException here.
     */
    private val documentsConfig: ListingModuleConfig.DocumentsConfig
        get() = listingModuleConfig as ListingModuleConfig.DocumentsConfig

    override fun onResume() {
        super.onResume()
        notifyModuleLoaded()
    }

    override fun fillModuleContent() {
        val rootLayout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // With 5 documents and moreLinkAfterFileCount 3, only the first 3 appear until everything
        // is shown; take needs a count of zero or more.
        val documents =
            if (mustShowAllContent()) documentsConfig.documents
            else documentsConfig.documents.take(documentsConfig.moreLinkAfterFileCount)
        documents.forEach { rootLayout.addView(getDocumentView(it)) }
        setContent(rootLayout)
    }

    private fun getDocumentView(document: Document): TextView = TextView(requireContext()).apply {
        // Rows get half the horizontal padding above and below, as an integer division of the
        // pixel value.
        val padding = 16f.getDpToPx()
        setPadding(padding, padding / 2, padding, padding / 2)
        // Size in bytes, shown after the description, e.g. "Floor plan (1.2 MB)".
        text = if (document.size > 0) {
            "${document.description} (${Formatter.formatShortFileSize(context, document.size.toLong())})"
        } else {
            document.description
        }
        UIUtil.setSelectableItemBackground(context, this)
        setOnClickListener { startActivity(IntentUtil.getWebIntent(document.url.absolute)) }
    }

    /**
     * True only when the count is strictly larger than the limit, so 3 documents with a limit of 3
     * show no button.
     */
    override fun isMoreOrLessAvailable(): Boolean =
        documentsConfig.documents.size > documentsConfig.moreLinkAfterFileCount

    override fun showMoreContent() {
        super.showMoreContent()
        fillModuleContent()
    }

    override fun showLessContent() {
        super.showLessContent()
        fillModuleContent()
    }

    companion object {
        fun newInstance(config: ListingModuleConfig.DocumentsConfig): ModuleDocumentsListFragment {
            val fragment = ModuleDocumentsListFragment()
            newInstance(fragment, config)
            return fragment
        }
    }
}
