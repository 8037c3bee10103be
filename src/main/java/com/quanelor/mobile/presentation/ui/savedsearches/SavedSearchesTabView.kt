/*
 * Draws a tab row for saved-search types that stays in step with an accompanist pager. The pager's
 * current page picks the highlighted tab and slides the indicator. Tapping a tab reports its type
 * to the caller, then animates the pager to that page. Labels and pages share indexes, so item i
 * must match page i.
 */
package com.quanelor.mobile.presentation.ui.savedsearches

import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.quanelor.data.savedsearch.SavedSearchType
import com.quanelor.data.savedsearch.SavedSearchTypeLabel
import com.quanelor.mobile.presentation.common.CLText

import kotlinx.coroutines.launch

@Composable
@OptIn(ExperimentalPagerApi::class)
fun SavedSearchesTabView(
    savedSearchTypes: List<SavedSearchTypeLabel>,
    pagerState: PagerState,
    onClick: (SavedSearchType) -> Unit
) {
    // The scope is tied to this composition; animateScrollToPage suspends, so each tap launches it
    // here.
    val coroutineScope = rememberCoroutineScope()

    TabRow(
        selectedTabIndex = pagerState.currentPage,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions)
            )
        }
    ) {
        savedSearchTypes.forEachIndexed { index, label ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    coroutineScope.launch {
                        // The caller hears about the new type before the scroll begins, even if
                        // the animation is later cancelled.
                        onClick(savedSearchTypes[index].type)
                        pagerState.animateScrollToPage(index)
                    }
                },
                text = {
                    CLText(
                        text = savedSearchTypes[index].label,
                        color = Color.White
                    )
                }
            )
        }
    }
}

/**
 * Two types with the pager on page 0, so PROSPECTS shows as selected.
 */
@Preview
@Composable
private fun SavedSearchesTabViewPreview() {
    SavedSearchesTabView(
        listOf(
            SavedSearchTypeLabel(SavedSearchType.PROSPECTS, "PROSPECTS"),
            SavedSearchTypeLabel(SavedSearchType.MATRIX, "MATRIX")
        ),
        PagerState(0),
        onClick = {}
    )
}
