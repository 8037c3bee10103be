/*
 * Composables that draw a user header: a circular avatar, a bold centered name, and the office and
 * current board names under it. CenteredUserImage puts UserInitials and UserImage in the same Box,
 * so the picture is drawn over the initials circle at the same size. UserOfficeInformation gets
 * the board name from an interactor looked up through Koin while it composes.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.quanelor.data.common.Url
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.mobile.presentation.common.CLText
import com.alsavia.ui.common.extensionfunctions.absolute

import org.koin.java.KoinJavaComponent

@Composable
fun CenteredUserImage(
    circleSize: Dp,
    initials: String,
    pictureUrl: Url,
    backgroundColor: Color = Color.White
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A 20.dp divider in the background color gives blank space above the avatar; the divider
        // at the end gives the same space below it.
        Divider(
            thickness = 20.dp,
            color = backgroundColor,
        )

        Box(
            Modifier
                .fillMaxWidth()
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // Box draws its children in order, so the picture covers the initials. If these two
            // lines were swapped, the initials would hide the picture.
            UserInitials(circleSize = circleSize, initials = initials)
            UserImage(circleSize = circleSize, pictureUrl = pictureUrl)
        }

        Divider(
            thickness = 20.dp,
            color = backgroundColor,
        )
    }
}


@Composable
fun UserInitials(
    circleSize: Dp,
    initials: String
) {
    // The font is half the circle's diameter, with the Dp number reused as sp. For example, a
    // 64.dp circle gives 32.sp initials.
    val userInitialsFontSize = (circleSize.value * 0.5f).sp

    // Clip comes before background, so the secondary color fills only the circle and not the
    // square around it.
    Box(
        modifier = Modifier
            .size(circleSize)
            .clip(CircleShape)
            .background(MaterialTheme.colors.secondary)
            .aspectRatio(1f),
        contentAlignment = Alignment.Center
    ) {
        CLText(
            text = initials,
            color = Color.White,
            fontSize = userInitialsFontSize,
            maxLines = 1
        )
    }
}

@Composable
fun UserImage(circleSize: Dp, pictureUrl: Url) {
    // The painter is remembered for the absolute form of the URL, and Coil loads the picture
    // asynchronously.
    val painter: Painter =
        rememberAsyncImagePainter(model = pictureUrl.absolute)

    // A null contentDescription leaves the picture out for screen readers. Crop scales the image
    // to fill the whole circle and cuts off the overflow.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .size(circleSize)
            .clip(CircleShape)
            .aspectRatio(1f),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun CenteredUserName(
    fontSize: TextUnit,
    textColor: Color = Color.Black,
    username: String,
    backgroundColor: Color = Color.White
) {

    Row(
        Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The centered variant always uses bold, whatever weight UserName would default to.
        UserName(
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            textColor = textColor,
            username = username
        )
    }
}

@Composable
fun UserName(
    fontSize: TextUnit,
    fontWeight: FontWeight = FontWeight.Normal,
    textColor: Color = Color.Black,
    username: String
) {
    // Long names stay on one line and end in an ellipsis.
    CLText(
        text = username,
        color = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Emits two sibling Rows directly into the caller's layout, with no Column of its own, so the
 * parent decides how they stack.
 */
@Composable
fun UserOfficeInformation(
    officeName: String,
    backgroundColor: Color = Color.White
) {
    // The 20.dp side padding keeps the centered office text, up to three lines, away from the
    // screen edges.
    Row(
        Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(start = 20.dp, end = 20.dp), horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        CLText(
            text = officeName,
            color = Color.DarkGray,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            maxLines = 3
        )
    }

    Row(
        Modifier
            .fillMaxWidth()
            .background(backgroundColor), horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Koin's global context resolves this `by` delegate lazily, on its first access in the
        // next line. A new delegate is created each time this Row recomposes.
        val getCurrentBoardInteractor: GetCurrentBoardInteractor by KoinJavaComponent.inject(
            GetCurrentBoardInteractor::class.java
        )

        // execute() runs synchronously during composition, and its result is not remembered. The
        // board is therefore read again on every recomposition of this Row.
        val board = getCurrentBoardInteractor.execute()

        CLText(
            text = board.boardName,
            color = Color.DarkGray,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            maxLines = 3
        )
    }


}
