/*
 * Draws a full-screen splash image decoded from raw bytes, with a progress spinner at the bottom,
 * and shows each message from an optional flow as a long toast. The image appears only when the
 * bytes decode to a bitmap, fading in over 1000 ms unless showFadeIn is false.
 */
package com.quanelor.mobile.presentation.ui.launcher

import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

@Composable
fun SplashScreenContent(byteArray: ByteArray, preProdActivatedMessage: Flow<String> = flowOf(),
                        showFadeIn: Boolean = true) {
    // Captured here because the toast is shown from a coroutine, outside composable scope.
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Undecodable bytes yield a null bitmap, which keeps the image hidden
        val bitMap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        // AnimatedVisibility composes its content only while visible, so the image is built only
        // once a bitmap exists.
        AnimatedVisibility(
            visible = bitMap != null,
            enter = when {
                showFadeIn -> fadeIn(animationSpec = tween(1000))
                else -> EnterTransition.None
            },
        ) {
            Image(
                bitmap = bitMap.asImageBitmap(), "",
                Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }

        // Drawn after the image so it sits on top, 48 dp above the bottom edge.
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 48.dp)
        )
    }

    // The constant key starts collection once, and the job is cancelled when the content leaves
    // composition; the default empty flow shows nothing.
    LaunchedEffect("preProdActivatedMessage") {
        preProdActivatedMessage
            .onEach { message ->
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
            .collect()
    }
}

@Preview
@Composable
fun SplashScreenPreview() {
    // Empty bytes decode to no bitmap, so the preview shows only the spinner and a single Status
    // toast.
    SplashScreenContent(byteArrayOf(), preProdActivatedMessage = flowOf("Status"), false)
}
