/*
 * Builds a bottom sheet dialog whose view is a vertical layout inflated from a resource, holding
 * an optional heading text view and then an empty frame for a child fragment. The title is read
 * back from the arguments under the key that updateBundle writes, so callers must put it into the
 * arguments bundle before the sheet creates its view. onCreateView only builds the containers.
 * onViewCreated then fills the frame through the child fragment manager, which needs the frame's
 * id to exist in the view already.
 */
package com.alsavia.ui.common.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alsavia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Modal bottom sheet that shows an optional title above the fragment given by [getContent]. The
 * title comes from the arguments (see [updateBundle]).
 */
abstract class ModalBottomSheet : BottomSheetDialogFragment() {

    /**
     * Called only when the sheet has no saved state and must place its content, and the fragment
     * it returns goes into the content frame.
     */
    abstract fun getContent(): Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.bottom_sheet, container, false) as LinearLayout
        val title = arguments?.getString(TITLE_ARGUMENT)
        if (!title.isNullOrEmpty()) {
            val titleView = TextView(requireContext()).apply {
                text = title
                // 16 dp converted to pixels: at density 2.0 that is 32 px on the left, top and
                // right, and 16 px below.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding / 2)
                setTextAppearance(com.google.android.material.R.style.TextAppearance_MaterialComponents_Headline6)
            }
            root.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // The replace transaction in onViewCreated targets this fixed id.
        val contentContainer = FrameLayout(requireContext()).apply { id = R.id.bottomSheetContentContainer }
        root.addView(contentContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a re-creation the child fragment manager restores the content itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.bottomSheetContentContainer, getContent())
                .commit()
        }
    }

    companion object {
        const val TITLE_ARGUMENT = "title_argument"

        /**
         * Puts the sheet's title into the bundle that becomes its arguments.
         */
        @JvmStatic
        fun updateBundle(bundle: Bundle, title: String?) {
            bundle.putString(TITLE_ARGUMENT, title)
        }
    }
}
