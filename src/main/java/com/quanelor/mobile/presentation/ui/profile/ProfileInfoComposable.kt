/*
 * Builds a profile screen whose header collapses as the body scrolls, pairing a collapsing toolbar
 * scaffold with a vertically scrolling content column. The scaffold's toolbar progress, between 1
 * and 0, drives the whole header. Font sizes are interpolated from it, and the header texts fade
 * out with it while the app bar title fades in. Crossing the halfway point switches the background
 * and text colors through short animations. Caller content goes in the scrollable body below the
 * header.
 */
package com.quanelor.mobile.presentation.ui.profile

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanelor.mobile.presentation.common.CLText
import com.alsavia.R
import com.alsavia.ui.utils.UIUtil

import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

/**
 * Font sizes in sp at full expansion and full collapse, so the header text lines shrink from 18 to
 * 10.
 */
private const val INITIAL_TEXT_SIZE = 18
private const val FINAL_TEXT_SIZE = 10
/**
 * Title sizes in sp; the title shrinks more steeply, from 32 to 10.
 */
private const val TITLE_INITIAL_TEXT_SIZE = 32
private const val TITLE_FINAL_TEXT_SIZE = 10

@Composable
fun ProfileInfoComposable(toolbarText: String?, profilePictureUrl: String?, titleText: String, line1Text: String, line2Text: String?, line3Text: String?, content: @Composable () -> Unit) {
    val state = rememberCollapsingToolbarScaffoldState()
    val scrollState = rememberScrollState()
    // Null when no owner is provided, and then the back button click does nothing.
    val currentDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Text sizes and opacity follow the toolbar progress (1 = fully expanded, 0 = collapsed)
    val titleTextScale = (TITLE_INITIAL_TEXT_SIZE - TITLE_FINAL_TEXT_SIZE) * state.toolbarState.progress + TITLE_FINAL_TEXT_SIZE
    // Linear interpolation on progress: at 0.5 the title is (32 - 10) * 0.5 + 10 = 21 sp and the
    // lines are 10 + 8 * 0.5 = 14 sp.
    val textScale = FINAL_TEXT_SIZE + (INITIAL_TEXT_SIZE - FINAL_TEXT_SIZE) * state.toolbarState.progress
    // Used as the alpha of the expanded header texts and passed to the profile picture, while the
    // app bar title uses 1 minus this value, so one fades in as the other fades out.
    val opacity = state.toolbarState.progress

    // In each color pair the first value is the expanded state and the second is the collapsed
    // state.
    val initialTextColor = MaterialTheme.colors.onSurface
    val finalTextColor = MaterialTheme.colors.onPrimary
    val initialBackgroundColor = colorResource(id = R.color.google_bg_gray)
    val finalBackgroundColor = MaterialTheme.colors.primary

    // Above 0.5 progress the header uses the gray background, and at 0.5 or below the primary
    // color. The change animates over 250 ms after a 40 ms delay, so it switches once at the
    // threshold rather than tracking progress frame by frame.
    val backgroundColor: Color by animateColorAsState( if ( state.toolbarState.progress > 0.5) initialBackgroundColor else finalBackgroundColor, animationSpec = tween(250, delayMillis = 40, easing = LinearOutSlowInEasing) )
    // Text color flips at the same threshold as the background, keeping each text color paired
    // with its background.
    val textColor: Color by animateColorAsState( if ( state.toolbarState.progress > 0.5) initialTextColor else finalTextColor, animationSpec = tween(250, delayMillis = 40, easing = LinearOutSlowInEasing) )

    // The toolbar stacks a pinned 235 dp background box, the app bar and the centered header
    // column; scrolling the body collapses it under the ExitUntilCollapsed strategy.
    CollapsingToolbarScaffold(
        modifier = Modifier.fillMaxSize(),
        state = state,
        scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
        toolbar = {
            Box(modifier = Modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .height(235.dp)
                .pin()
            )
            TopAppBar(
                title = { toolbarText?.let { CLText( text = it, color = finalTextColor.copy(alpha = 1 - opacity) ) } },
                navigationIcon = { IconButton(onClick = { currentDispatcher?.onBackPressed() }) { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back") } },
                backgroundColor = backgroundColor,
                elevation = 0.dp,
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .height(235.dp)
                    .road(Alignment.Center, Alignment.Center)
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The picture is skipped for null or empty URLs, and its initials are derived from
                // line1Text, not from the title.
                if (!profilePictureUrl.isNullOrEmpty()) {
                    ProfilePictureComposable( pictureUrl = profilePictureUrl, initials = UIUtil.getUserInitials(line1Text), opacity)
                }
                // The title is always shown, even when empty, and is capped at two lines with an
                // ellipsis.
                CLText(
                    text = titleText,
                    color = textColor.copy(alpha = opacity),
                    fontSize = titleTextScale.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // line1Text is non-null, so only emptiness is checked, whereas line2Text and
                // line3Text can also be null.
                if (line1Text.isNotEmpty()) {
                    CLText(
                        text = line1Text,
                        color = textColor.copy(alpha = opacity),
                        fontSize = textScale.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                if (!line2Text.isNullOrEmpty()) {
                    CLText(
                        text = line2Text,
                        color = textColor.copy(alpha = opacity),
                        fontSize = textScale.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                if (!line3Text.isNullOrEmpty()) {
                    CLText(
                        text = line3Text,
                        color = textColor.copy(alpha = opacity),
                        fontSize = textScale.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
    ) {
        // The body starts at the top-left and scrolls with its own scroll state inside the
        // scaffold, which collapses the toolbar as this column is scrolled.
        Column (modifier = Modifier.fillMaxSize().verticalScroll(scrollState), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            content()
        }
    }
}
