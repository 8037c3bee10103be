// Stand-in for onebone's toolbar-compose (me.onebone.toolbar; not served by the registry): a
// scaffold whose toolbar shrinks from the height of its tallest child to that of its smallest
// child as the body scrolls up (nested scroll), and grows back when the body is scrolled back to
// its top. Children marked pin() stay at the top; road(collapsed, expanded) places a child by the
// expanded alignment above half progress and by the collapsed one below.
package me.onebone.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

enum class ScrollStrategy { EnterAlways, EnterAlwaysCollapsed, ExitUntilCollapsed }

@Stable
class CollapsingToolbarState(initial: Int = Int.MAX_VALUE) {
    /** Current toolbar height in pixels. */
    var height: Int by mutableIntStateOf(initial)
        private set
    var minHeight: Int by mutableIntStateOf(0)
        internal set
    var maxHeight: Int by mutableIntStateOf(Int.MAX_VALUE)
        internal set

    /** 1 when fully expanded, 0 when collapsed. */
    val progress: Float
        get() = if (maxHeight == Int.MAX_VALUE || maxHeight <= minHeight) 1f
        else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    private var fraction by mutableFloatStateOf(0f)

    /** Changes the height by [delta] pixels within [minHeight]..[maxHeight]; returns what was used. */
    fun dispatchRawDelta(delta: Float): Float {
        val current = height.coerceIn(minHeight, maxHeight)
        val wanted = current + delta + fraction
        val next = wanted.toInt().coerceIn(minHeight, maxHeight)
        fraction = if (next == wanted.toInt()) wanted - wanted.toInt() else 0f
        height = next
        return (next - current).toFloat()
    }

    internal fun updateBounds(min: Int, max: Int) {
        minHeight = min
        maxHeight = max
        if (height > max || height == Int.MAX_VALUE) height = max
        if (height < min) height = min
    }
}

@Stable
class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarState(): CollapsingToolbarState = remember { CollapsingToolbarState() }

@Composable
fun rememberCollapsingToolbarScaffoldState(
    toolbarState: CollapsingToolbarState = rememberCollapsingToolbarState(),
): CollapsingToolbarScaffoldState = remember(toolbarState) { CollapsingToolbarScaffoldState(toolbarState) }

private object PinId

private class RoadId(val whenCollapsed: Alignment, val whenExpanded: Alignment)

interface CollapsingToolbarScope {
    /** Keeps this child at the top of the toolbar. */
    fun Modifier.pin(): Modifier = this.layoutId(PinId)

    /** Places this child by [whenExpanded] in the expanded toolbar and [whenCollapsed] in the collapsed one. */
    fun Modifier.road(whenCollapsed: Alignment, whenExpanded: Alignment): Modifier =
        this.layoutId(RoadId(whenCollapsed, whenExpanded))
}

private object ToolbarScopeImpl : CollapsingToolbarScope

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    toolbarModifier: Modifier = Modifier,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable BoxScope.() -> Unit,
) {
    val toolbarState = state.toolbarState
    val connection = remember(toolbarState, scrollStrategy) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Scrolling up (content moves up): collapse first. EnterAlways also expands first.
                val dy = available.y
                return if (dy < 0 || scrollStrategy == ScrollStrategy.EnterAlways) {
                    Offset(0f, toolbarState.dispatchRawDelta(dy))
                } else Offset.Zero
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Scrolling down past the body's top: expand.
                val dy = available.y
                return if (dy > 0) Offset(0f, toolbarState.dispatchRawDelta(dy)) else Offset.Zero
            }
        }
    }
    Column(modifier = modifier.nestedScroll(connection)) {
        CollapsingToolbar(toolbarState, toolbarModifier.fillMaxWidth().clipToBounds()) { ToolbarScopeImpl.toolbar() }
        Box(modifier = Modifier.fillMaxWidth().weight(1f, fill = true)) { body() }
    }
}

@Composable
private fun CollapsingToolbar(
    state: CollapsingToolbarState,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        // each child at its own height (unbounded, so a fillMaxSize child takes the height it sets)
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0, maxHeight = androidx.compose.ui.unit.Constraints.Infinity)) }
        val ids = measurables.map { it.layoutId }
        val maxH = placeables.maxOfOrNull { it.height } ?: 0
        val minH = placeables.minOfOrNull { it.height } ?: 0
        state.updateBounds(minH, maxH)
        val height = state.height.coerceIn(minH, maxH).coerceIn(constraints.minHeight, constraints.maxHeight)
        val width = constraints.maxWidth.takeIf { it != androidx.compose.ui.unit.Constraints.Infinity }
            ?: (placeables.maxOfOrNull { it.width } ?: 0)
        val progress = state.progress
        layout(width, height) {
            placeables.forEachIndexed { i, p ->
                val id = ids[i]
                if (id is RoadId) {
                    val alignment = if (progress > 0.5f) id.whenExpanded else id.whenCollapsed
                    val pos: IntOffset = alignment.align(IntSize(p.width, p.height), IntSize(width, height), LayoutDirection.Ltr)
                    p.place(pos)
                } else {
                    p.place(0, 0)
                }
            }
        }
    }
}
