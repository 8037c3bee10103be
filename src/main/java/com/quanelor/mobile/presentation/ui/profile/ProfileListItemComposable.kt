/*
 * Draws one profile row: a tappable line with an optional start icon, a selectable value above a
 * secondary-colored label, an optional tinted end icon, and an optional indented divider below.
 * ConstraintLayout pins two fixed 24dp icon boxes to the row's edges and stretches the text column
 * between them. A tap anywhere in the padded row calls onClickItem.
 */
package com.quanelor.mobile.presentation.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.quanelor.mobile.presentation.common.CLText
import com.alsavia.R

@Composable
fun ProfileListItemComposable(
    index: Int,
    value: String,
    label: String,
    startIcon: ImageVector?,
    endIcon: ImageVector?,
    divider: Boolean,
    onClickItem: () -> Unit,
    accentColor: Int?,
) {
    Column {
        ConstraintLayout(
            modifier = Modifier
                .clickable { onClickItem() }
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
                .fillMaxWidth()
        ) {
            // Both icon boxes are always laid out at 24dp, even when their icon is null, so the
            // text column starts and ends at the same x positions in every row.
            val (startIconBox, textColumn, endIconBox) = createRefs()
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(startIconBox) { centerVerticallyTo(parent) }
            ) {
                // The icon is drawn only for index 0 and made fully transparent for every other
                // index. It still takes up space, so rows further down a group keep their text
                // aligned under the first row's text.
                startIcon?.let {
                    Icon(
                        imageVector = it,
                        contentDescription = null,
                        modifier = Modifier.alpha(if (index == 0) 1f else 0f),
                        tint = colorResource(id = R.color.common_icon_color)
                    )
                }
            }
            Column(
                modifier = Modifier.padding(start = 20.dp, end = 10.dp).constrainAs(textColumn) {
                    start.linkTo(startIconBox.end)
                    end.linkTo(endIconBox.start)
                    // fillToConstraints gives the column exactly the width between the two boxes.
                    // Long text wraps there instead of running under the end icon.
                    width = Dimension.fillToConstraints
                    centerVerticallyTo(parent)
                },
            ) {
                // Only the value is wrapped in SelectionContainer, so the user can select and copy
                // the value but not the label.
                SelectionContainer {
                    CLText(
                        text = value,
                        style = MaterialTheme.typography.subtitle1,
                    )
                }
                CLText(
                    text = label,
                    color = colorResource(id = R.color.text_color_secondary),
                    style = MaterialTheme.typography.caption,
                )
            }
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(endIconBox) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
            ) {
                endIcon?.let {
                    // The end icon is drawn only when both endIcon and accentColor are non-null.
                    // accentColor is read by Color(Int) as a packed ARGB value.
                    accentColor?.let {
                        Icon(
                            imageVector = endIcon,
                            contentDescription = null,
                            modifier = Modifier.alpha(if (index == 0) 1f else 0f),
                            tint = Color(accentColor)
                        )
                    }
                }
            }

        }
        // The 60dp indent is 16dp row padding + 24dp icon box + 20dp text padding, so the divider
        // starts under the text rather than under the icon.
        if (divider)
            Divider(startIndent = 60.dp)
    }
}

/**
 * The preview uses index 0 so both icons are visible.
 */
@Preview
@Composable
fun ProfileListItemComposablePreview() {
    ProfileListItemComposable(
        0,
        "(514) 111-2222",
        "Téléphone",
        Icons.Default.Phone,
        Icons.Default.Phone,
        true,
        {},
        0
    )
}
