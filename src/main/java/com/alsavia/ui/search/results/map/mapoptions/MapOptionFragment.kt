package com.alsavia.ui.search.results.map.mapoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.quanelor.mobile.presentation.ui.theme.ApplicationTheme
import com.quanelor.presentation.ui.searchresult.map.MapLayerViewModel
import com.alsavia.ui.search.results.map.MapFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MapOptionFragment : Fragment() {

	// Shares the view model of the nearest enclosing MapFragment
	private val mapLayerViewModel: MapLayerViewModel by lazy {
		// Starts from the direct parent and walks upward, so a MapFragment several levels up is
		// still found, and the nearest one wins.
		val mapFragment = generateSequence(parentFragment) { it.parentFragment }
			.filterIsInstance<MapFragment>()
			.firstOrNull()

		// Throws if no MapFragment encloses this fragment. Because the property is lazy, this
		// happens on first access during composition, not at creation.
		mapFragment!!.getViewModel()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return ComposeView(requireContext()).apply {
			setContent {
				ApplicationTheme {
					MapOptionView(mapLayerViewModel = mapLayerViewModel)
				}
			}
		}
	}
}
