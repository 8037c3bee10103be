// Stand-in for the StringPicker composable (com.example.composeapp.ui.component; its library is
// not served by the registry): a scrollable column showing the strings; tapping one selects it,
// stores its index in [state] and reports it through [onValueChanged].
package com.example.composeapp.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun StringPicker(
    state: MutableState<Int>,
    items: List<String>,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    visibleItemsCount: Int = 3,
    onValueChanged: (Int) -> Unit = {},
) {
    val listState = rememberLazyListState()
    LaunchedEffect(items, state.value) {
        if (state.value in items.indices) listState.scrollToItem(maxOf(0, state.value - visibleItemsCount / 2))
    }
    LazyColumn(
        state = listState,
        modifier = modifier.heightIn(max = (ROW_HEIGHT_DP * visibleItemsCount.coerceAtLeast(1)).dp),
    ) {
        itemsIndexed(items) { index, label ->
            val selected = index == state.value
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(role = Role.Button) {
                        state.value = index
                        onValueChanged(index)
                    }
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                BasicText(
                    text = label,
                    style = if (selected) textStyle.copy(fontWeight = FontWeight.Bold)
                    else textStyle.copy(color = if (textStyle.color.isSpecified) textStyle.color.copy(alpha = 0.5f) else Color.Gray),
                )
            }
        }
    }
}

private const val ROW_HEIGHT_DP = 40
