/*
 * Hosts the search suggestion fragment in the toolbar container and passes it the initial
 * selections and bounds read from the intent extras. getBundle in the companion writes those
 * extras under the same keys the getters read. The keyboard is forced visible when the activity
 * opens and hidden in finish, which also removes the exit animation.
 */
package com.alsavia.ui.search.suggestion

import android.os.Bundle
import android.view.WindowManager
import com.quanelor.data.autocompletegroup.Emplacement
import com.quanelor.data.location.LatLngBounds
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.extensionfunctions.getEmplacements
import com.alsavia.ui.common.extensionfunctions.putEmplacements
import com.alsavia.ui.common.extensionfunctions.putLatLonBounds
import com.alsavia.ui.utils.UIUtil
import kotlinx.serialization.json.Json

class SearchSuggestionActivity : BaseAppCompatActivity() {

	override fun getActivityLayout(): Int {
		return R.layout.search_suggestion_activity
	}

    // ------------------ Lifecycles ------------------ //
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initAutoCompleteActionbarFragment()
	}

	private fun initAutoCompleteActionbarFragment() {
		showKeyboardWhenActivityIsOpened()
		// After recreation the fragment manager restores the tagged fragment itself, so this check
		// prevents it from being replaced by a fresh instance that would lose its state.
		if (getSearchSuggestionFragment() == null) {
			val transaction = supportFragmentManager.beginTransaction()
			transaction.replace(
				R.id.toolbarContainer,
				SearchSuggestionFragment.newInstance(initialSelections, initialBounds),
				AUTOCOMPLETE_FRAGMENT_TAG
			)
			// Unlike commit, this does not throw if the activity state is already saved, but the
			// transaction can then be lost.
			transaction.commitAllowingStateLoss()
		}
	}

	private fun getSearchSuggestionFragment():SearchSuggestionFragment?  {
		return supportFragmentManager.findFragmentByTag(AUTOCOMPLETE_FRAGMENT_TAG) as SearchSuggestionFragment?
	}

    private fun showKeyboardWhenActivityIsOpened() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * Falls back to an empty list when there are no extras or the key is absent.
     */
    private val initialSelections: List<Emplacement>
        get() {
	        intent.extras?.let { extras->
		        return extras.getEmplacements(INITIAL_SELECTIONS_INTENT_KEY) ?: emptyList()
	        }
	        return emptyList()
        }

    /**
     * The bounds travel as a JSON string. Missing extras, a missing key or a JSON null all fall
     * back to a default LatLngBounds.
     */
    private val initialBounds: LatLngBounds
        get() {
            intent.extras?.let { extras->
	            val latLngBounds: LatLngBounds? = extras.getString(INITIAL_BOUNDS_INTENT_KEY)?.let {jsonData ->
		            Json.decodeFromString<LatLngBounds?>(jsonData)
	            }
				latLngBounds?.let {
					return latLngBounds
				}
            }
	        return LatLngBounds()
        }

    override fun finish() {
	    // The keyboard is hidden against the focused view before the window goes away.
	    UIUtil.hideSoftKeyboard(currentFocus)
        super.finish()
        // Passing zero for both animations closes the activity without a transition.
        this.overridePendingTransition(0, 0)
    }

    companion object {
        private const val INITIAL_SELECTIONS_INTENT_KEY = "initial_selections"
        private const val INITIAL_BOUNDS_INTENT_KEY = "initial_bounds"
        private const val AUTOCOMPLETE_FRAGMENT_TAG = "autocomplete_fragment_tag"
        /**
         * The key constants here must stay the same as those used by initialSelections and
         * initialBounds, or the fragment gets only the defaults.
         */
        @JvmStatic
        @Suppress("unused")
        fun getBundle(selections: List<Emplacement>, bounds: LatLngBounds): Bundle {
            val bundle = Bundle()
            bundle.putEmplacements(INITIAL_SELECTIONS_INTENT_KEY, selections)
	        bundle.putLatLonBounds(INITIAL_BOUNDS_INTENT_KEY, bounds)
            return bundle
        }
    }
}
