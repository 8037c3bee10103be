/*
 * Hosts the Compose map layer legend inside a classic Android view. Assigning legend writes a
 * Compose state, so Content recomposes with the new value.
 */
package com.alsavia.ui.search.results.map.legend

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.quanelor.data.searchresult.map.layer.MapLegend

class MapLayerLegendContainer @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : AbstractComposeView(
	context = context,
	attrs = attrs,
	defStyleAttr = defStyleAttr
) {

	/**
	 * Starts with a default MapLegend, which is shown until a caller assigns one.
	 */
	private val _legend: MutableState<MapLegend> = mutableStateOf(MapLegend())
	var legend: MapLegend
		get() = _legend.value
		set(value) {
			_legend.value = value
		}

	@Composable
	override fun Content() {
		MapLayerLegendView(legend = legend)
	}
}
