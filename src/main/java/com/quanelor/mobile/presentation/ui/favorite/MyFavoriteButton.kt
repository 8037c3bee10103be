/*
 * Draws a star icon button that shows a favorite flag: it picks a filled yellow star or an
 * outlined gray star and passes the same click callback to either one.
 */
package com.quanelor.mobile.presentation.ui.favorite

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.alsavia.R

@Composable
fun MyFavoriteButton(isFavorite: Boolean, onClick: () -> Unit) {
    // Only the icon, tint and content description differ between branches. The button does not
    // toggle itself, so the caller must supply the new isFavorite for the star to change.
    if (isFavorite) {
        MyFavoriteActiveButton(onClick = onClick)
    } else {
        MyFavoriteInactiveButton(onClick = onClick)
    }
}

@Composable
private fun MyFavoriteActiveButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_star),
            contentDescription = "My Favorite Active Button",
            tint = colorResource(R.color.favorite_yellow)
        )
    }
}

@Composable
private fun MyFavoriteInactiveButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_star_outline),
            contentDescription = "My Favorite Inactive Button",
            tint = colorResource(R.color.darker_gray)
        )
    }
}

/**
 * These previews use a no-op click and show each branch on its own.
 */
@Preview
@Composable
private fun MyFavoriteButtonActivePreview() {
    MyFavoriteButton(isFavorite = true, onClick = {})
}

@Preview
@Composable
private fun MyFavoriteButtonInactivePreview() {
    MyFavoriteButton(isFavorite = false, onClick = {})
}
