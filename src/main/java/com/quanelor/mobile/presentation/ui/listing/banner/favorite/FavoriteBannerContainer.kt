/*
 * Wraps the favorite banner composable in a classic Android view so that XML or code-built layouts
 * can host it. Both properties are backed by Compose state, so assigning either one from view code
 * makes Content recompose with the new values.
 */
package com.quanelor.mobile.presentation.ui.listing.banner.favorite

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.quanelor.data.listing.favorite.Favorite

class FavoriteBannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var favorite: Favorite
        get() = _favorite.value
        set(value) {
            _favorite.value = value
        }

    private val _favorite: MutableState<Favorite> = mutableStateOf(Favorite())

    var isAvailable: Boolean
        get() = _isAvailable.value
        set(value) {
            _isAvailable.value = value
        }

    /**
     * Defaults to false, which keeps the banner hidden until a caller marks it available.
     */
    private val _isAvailable: MutableState<Boolean> = mutableStateOf(false)

    @Composable
    override fun Content() {
        FavoriteBannerView(
            favorite = favorite,
            isAvailable = isAvailable,
        )
    }
}
