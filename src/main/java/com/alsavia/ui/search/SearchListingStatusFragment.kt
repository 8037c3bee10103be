/*
 * Shows a listing-status search in Flutter. The factory stores the engine id in the arguments, and
 * the base class reads it from there. When the select menu item is chosen, the code asks the Dart
 * side for the chosen statuses over the cached engine's messenger. It then decodes the JSON reply
 * and passes it, with the criterion, to the callback.
 */
package com.alsavia.ui.search

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.flutterapi.FlutterApi
import com.alsavia.DefaultApp
import com.alsavia.R
import io.flutter.plugin.common.BinaryMessenger

class SearchListingStatusFragment : SearchFlutterFragment() {
    companion object {
        /**
         * This must match the base class's own private key string, because the base reads the
         * arguments through its copy.
         */
        private const val FLUTTER_ENGINE_ID = "FLUTTER_ENGINE_ID"

        @JvmStatic
        fun newInstance(flutterEngineId: String): SearchFlutterFragment {
            val args = Bundle().apply {
                this.putString(FLUTTER_ENGINE_ID, flutterEngineId)
            }

            val fragment = SearchListingStatusFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchCriterion = DefaultApp.getListingStatusSearchCriterion(resources)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_select) {
            // If the engine is no longer cached, let skips the request and no selection is
            // reported.
            io.flutter.embedding.engine.FlutterEngineCache.getInstance().get(engineId)?.let {
                val binaryMessenger = it.dartExecutor as BinaryMessenger
                // The reply arrives asynchronously, and processResponse runs inside the reply
                // handler.
                FlutterApi.SearchApi(binaryMessenger).getSelectedListingStatusFilter(
                    FlutterApi.EmptyMessage()
                ) { filters -> processResponse(filters.getJsonString()) }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun processResponse(jsonString: String) {
        // The TypeToken keeps the generic type, so a reply such as ["A","B"] decodes into a
        // two-element List<String>.
        val list: List<String> =
            Gson().fromJson(jsonString, object : TypeToken<List<String>?>() {}.type)
        callback.onSelectionConfirmed(searchCriterion, list)
    }
}
