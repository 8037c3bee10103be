/*
 * Two stored composable lambdas draw the same checkmark badge as AnimatedVisibility content, one
 * at 40dp and one at 30dp. Each stacks a dark circle, a centered white circle and a tinted check
 * icon sized to the outer circle, and only the sizes differ.
 */
package com.quanelor.mobile.presentation.ui.listing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

// Selected-state badge: dark circle, white inner circle, tinted check icon on top
internal object ComposableSingletonsListingSummaryView {
  /**
   * A 5dp top and start inset with a 30dp size centers the white circle in the 40dp one, since 5 +
   * 30 + 5 = 40. The 100dp radius exceeds half of any size here, so each clip is a full circle.
   */
  val `lambda-1`: @Composable() (AnimatedVisibilityScope.() -> Unit) = { Box(Modifier.size(40.dp).clip(RoundedCornerShape(100.dp)).background(Color.DarkGray)) 
      Box(Modifier.padding(top = 5.dp, start =  5.dp).size(30.dp).clip(RoundedCornerShape(100.dp)).background(Color.White)) 
      Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null, modifier = Modifier.size(40.dp), tint = colorResource(id = com.alsavia.R.color.school_border)) }
}

internal object ComposableSingletonsSmallListingSummaryView {
  /**
   * The same layering scaled down: 5 + 20 + 5 = 30 keeps the inner circle centered.
   */
  val `lambda-1`: @Composable() (AnimatedVisibilityScope.() -> Unit) = { Box(Modifier.size(30.dp).clip(RoundedCornerShape(100.dp)).background(Color.DarkGray)) 
      Box(Modifier.padding(top = 5.dp, start =  5.dp).size(20.dp).clip(RoundedCornerShape(100.dp)).background(Color.White)) 
      Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null, modifier = Modifier.size(30.dp), tint = colorResource(id = com.alsavia.R.color.school_border)) }
}
