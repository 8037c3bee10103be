/*
 * Shows the map options panel: a row of map type buttons, then the grids of base and additional
 * layer options. The fragment borrows the MapLayerViewModel of its nearest enclosing MapFragment,
 * so both read and change the same state. Each control reads a view model flow through
 * collectAsState and sends clicks back through a view model call. The view model then emits the
 * new state, and that emission redraws the selection.
 */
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanelor.data.searchresult.map.MapType
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.layer.MapLayerOption
import com.quanelor.mobile.presentation.common.CLText
import com.alsavia.R

class MapOptionFragment : Fragment() {

	// Shares the view model of the nearest enclosing MapFragment
	private val mapLayerViewModel: MapLayerViewModel by lazy {
		// Starts at the direct parent and climbs parentFragment links until it reaches the top,
		// keeping the first MapFragment it finds.
		val mapFragment = generateSequence(parentFragment) { it.parentFragment }
			.filterIsInstance<MapFragment>()
			.firstOrNull()

		// If no MapFragment is found this throws, so the fragment must be nested under one; the
		// lazy runs on first use, inside composition.
		mapFragment!!.getViewModel()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// A new ComposeView is built on every onCreateView, so its content is recreated along with
		// the view.
		return ComposeView(requireContext()).apply {
			setContent {
				ApplicationTheme {
					MapOptionView(model = mapLayerViewModel)
				}
			}
		}
	}
}

@Composable
fun MapOptionView(model: MapLayerViewModel) {
    // The padding order is start, top, end, bottom, giving 30dp of extra space at the bottom.
    Column(Modifier.padding(10.dp, 10.dp, 10.dp, 30.dp)) {
        // collectAsState without an initial value reads a StateFlow, so the current map type is
        // available at once.
        MapTypeRow(type = model.mapType.collectAsState().value, onMapTypeChange = { model.changeMapType(it) })

        Divider(
            modifier = Modifier.padding(15.dp, 10.dp, 15.dp, 0.dp),
            color = Color.LightGray,
            thickness = 1.dp
        )

        // Both groups send clicks to the same view model handler; a group whose list is empty
        // draws nothing at all.
        CreateMapLayerOptionsGroup(
            R.string.search_results_map_options_map_details,
            model.baseMapLayerOptions.collectAsState().value,
            onClicked = { model.onMapLayerOptionClicked(it) },
        )

        CreateMapLayerOptionsGroup(
            R.string.search_results_map_options_additional,
            model.realistMapLayerOptions.collectAsState().value,
            onClicked = { model.onMapLayerOptionClicked(it) },
        )
    }
}

@Composable
private fun MapTypeRow(type: MapType, onMapTypeChange: (MapType) -> Unit) {
    CLText(
        text = stringResource(R.string.search_results_map_options_map_type),
        Modifier.padding(15.dp, 5.dp, 0.dp, 10.dp),
        color = darkerGray,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )

    // SpaceBetween puts the first button at the start, the last at the end and the middle one
    // centred.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(15.dp, 0.dp, 15.dp, 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Each button compares the current type to its own, so only the button matching the type
        // is highlighted.
        DefaultMapTypeButton(type, onMapTypeChange)
        SatelliteMapTypeButton(type, onMapTypeChange)
        TerrainMapTypeButton(type, onMapTypeChange)
    }
}

@Composable
private fun DefaultMapTypeButton(type: MapType, onMapTypeChange: (MapType) -> Unit) {
    IconOptionButton(
        iconResId = R.drawable.map_options_type_default,
        text = stringResource(R.string.search_results_map_options_type_default),
        isSelected = type == MapType.DEFAULT
    ) {
        onMapTypeChange(MapType.DEFAULT)
    }
}

@Composable
private fun SatelliteMapTypeButton(type: MapType, onMapTypeChange: (MapType) -> Unit) {
    IconOptionButton(
        iconResId = R.drawable.map_options_type_satellite,
        text = stringResource(R.string.search_results_map_options_type_satellite),
        isSelected = type == MapType.SATELLITE
    ) {
        onMapTypeChange(MapType.SATELLITE)
    }
}

@Composable
private fun TerrainMapTypeButton(type: MapType, onMapTypeChange: (MapType) -> Unit) {
    IconOptionButton(
        iconResId = R.drawable.map_options_type_terrain,
        text = stringResource(R.string.search_results_map_options_type_terrain),
        isSelected = type == MapType.TERRAIN
    ) {
        onMapTypeChange(MapType.TERRAIN)
    }
}

@Composable
private fun CreateMapLayerOptionsGroup(groupTitleResId: Int, options: List<MapLayerOption>, onClicked: (MapLayerOption) -> Unit) {
    // Skipping the title for an empty list means no header is shown without options under it.
    if(options.isNotEmpty()) {
        CLText(
            text = stringResource(groupTitleResId),
            Modifier.padding(15.dp, 5.dp, 0.dp, 10.dp),
            color = darkerGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )

        // Adaptive(100.dp) fits as many columns of at least 100dp as the width allows; for
        // example, 330dp of width gives three columns of 110dp.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(100.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
        ) {
            // Builds items by index from the list passed in; the selected state comes from the
            // same element as option.
            items(options.size) { index ->
                val option = options[index]
                IconOptionButton(
                    iconResId = getMapOptionIcon(option),
                    iconTintEnabled = true,
                    text = option.label,
                    isSelected = options[index].isActive,
                ) {
                    onClicked(option)
                }
            }
        }
    }
}

/**
 * The when has no else branch, so the compiler demands a branch for each MapLayer subtype and a
 * new subtype fails to build until it has an icon.
 */
fun getMapOptionIcon(option: MapLayerOption): Int {
    return when (option.type) {
        is MapLayer.School -> R.drawable.ic_schools
        is MapLayer.Traffic -> R.drawable.ic_traffic
        is MapLayer.Parcel -> R.drawable.ic_parcel_boundaries
        is MapLayer.FloodZone -> R.drawable.ic_flood_zone
        is MapLayer.SellScore -> R.drawable.ic_sell_score
        is MapLayer.RentScore -> R.drawable.ic_rent_score
        is MapLayer.MortageAge -> R.drawable.ic_mortgage_age
        is MapLayer.MortgageRate -> R.drawable.ic_mortgage_rate
        is MapLayer.OwnerOccupied -> R.drawable.ic_owner_occupied
        is MapLayer.OwnershipTime -> R.drawable.ic_ownership_time
        is MapLayer.HomeEquity -> R.drawable.ic_home_equity
    }
}

@Composable
fun IconOptionButton(
    iconResId: Int,
    iconTintEnabled: Boolean = false,
    text: String,
    isSelected: Boolean,
    onButtonClicked: () -> Unit
) {
    // An unselected button still draws a transparent border, so selecting it changes only the
    // colour, not the size.
    val borderColor = if (isSelected) MaterialTheme.colors.secondary else Color.Transparent
    // Selected buttons use the theme's secondary colour for both the border and the label.
    val textColor = if (isSelected) MaterialTheme.colors.secondary else darkerGray

    Column(
        Modifier.defaultMinSize(minWidth = 100.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 12dp rounded border is drawn around the clickable area, which is at least 63dp
        // square.
        IconButton(
            onClick = { onButtonClicked() },
            Modifier
                .border(BorderStroke(3.dp, borderColor), RoundedCornerShape(12.dp))
                .defaultMinSize(minWidth = 63.dp, minHeight = 63.dp),
        ) {
            Image(
                imageVector = ImageVector.vectorResource(iconResId),
                contentDescription = "",
                Modifier
                    .padding(2.dp)
                    .defaultMinSize(minWidth = 50.dp, minHeight = 50.dp),
                colorFilter = if (iconTintEnabled) ColorFilter.tint(textColor) else null
            )
        }
        Spacer(Modifier.height(5.dp))
        // A fixed 100dp label width matches the column's minimum width, so long labels wrap
        // instead of widening the button.
        CLText(text, Modifier.width(100.dp), color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    }
}

/**
 * Used for group titles and for labels of unselected buttons.
 */
private val darkerGray = Color(0xFF757575)
