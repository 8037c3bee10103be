/*
 * Renders a map layer's legend as a large title above a lazily built list of rows, where each row
 * pairs a 16 dp circular icon with a gray label. MapLayerLegendView reads rows from the MapLegend
 * by index and passes each one to LegendRowView. LegendRowView asks LegendIconView for the icon,
 * which draws a filled color dot for a ColorRow or an image loaded from the pattern string for a
 * PatternRow. The title and the labels are resolved from string ids through stringResource.
 */
package com.alsavia.ui.search.results.map.legend

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Color
import com.quanelor.data.searchresult.map.layer.MapLegend
import com.quanelor.data.searchresult.map.layer.MapLegendRow
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.common.extensionfunction.toComposeColor
import com.quanelor.mobile.presentation.ui.component.string.stringResource
import com.alsavia.R

@Composable
fun MapLayerLegendView(legend: MapLegend) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CLText(
            text = stringResource(legend.title),
            modifier = Modifier.padding(start = 10.dp, bottom = 3.dp),
            fontSize = 20.sp
        )

        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // The list asks numberOfRows for its size and fetches rows with getRow for indices 0
            // to size minus 1, so a legend with zero rows shows only its title.
            items(legend.numberOfRows()) { index ->
                LegendRowView(legend.getRow(index))
            }
        }
    }
}

@Composable
private fun LegendRowView(row: MapLegendRow) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 3.dp, end = 16.dp, bottom = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LegendIconView(row)
        // After the fixed-size icon, fillMaxWidth gives the label the rest of the row's width, and
        // the 10 dp start padding keeps it apart from the icon.
        CLText(
            text = stringResource(row.title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            color = colorResource(R.color.darker_gray),
            fontSize = 14.sp
        )
    }
}

@Composable
private fun LegendIconView(row: MapLegendRow) {
    // A row of any other kind gets no icon, but its label keeps the 10 dp start padding.
    if (row is MapLegendRow.ColorRow) {
        ColorIconView(row.color)
    } else if (row is MapLegendRow.PatternRow) {
        // The pattern's string value is the image model that Coil loads asynchronously, so the
        // icon can stay empty until loading finishes.
        PatternIconView(row.pattern.value)
    }
}

@Composable
private fun ColorIconView(color: Color) {
    // The Box has no content and is clipped before its background is drawn, so the fill shows as a
    // 16 dp circle; with the order reversed, the fill would cover the full square.
    Box(
        modifier = Modifier
            .size(16.dp)
            .clip(CircleShape)
            .background(color.toComposeColor())
    )
}

@Composable
private fun PatternIconView(pattern: String) {
    // A null contentDescription marks the pattern image as decorative for accessibility services.
    Image(
        painter = rememberAsyncImagePainter(pattern),
        contentDescription = null,
        modifier = Modifier
            .size(16.dp)
            .clip(CircleShape),
    )
}

@Composable
@Preview
private fun MapLayerLegendViewPreview() {
    // The preview builds a legend with seven color rows, using flood-zone string ids and colors
    // written as hex strings.
    MapLayerLegendView(
        MapLegend(
            StringId.MAP_LAYER_REALIST_FLOOD_ZONE, listOf(
                MapLegendRow.ColorRow(StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_1, Color("#000099")),
                MapLegendRow.ColorRow(StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_2, Color("#3333FF")),
                MapLegendRow.ColorRow(StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_3, Color("#8B47CF")),
                MapLegendRow.ColorRow(StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_4, Color("#D9B6FC")),
                MapLegendRow.ColorRow(StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_5, Color("#CCFFCC")),
                MapLegendRow.ColorRow(StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_6, Color("#FFFF00")),
                MapLegendRow.ColorRow(StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_7, Color("#FF6600")),
            )
        )
    )
}
