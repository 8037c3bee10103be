/*
 * Hosts a Compose listing card inside a classic Android View, so view-based code can bind it
 * through plain properties. Each public property reads and writes its own Compose MutableState, so
 * setting one from outside makes Content recompose with the new value. Content picks the compact
 * or the full card from the list format returned by an injected interactor. It pads the card
 * vertically by its position in the list and passes taps and long presses to stored lambdas along
 * with the current listing.
 */
package com.quanelor.mobile.presentation.ui.listing

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.preferences.GetListingListFormatInteractor
import com.quanelor.mobile.presentation.ui.theme.ApplicationTheme
import org.koin.java.KoinJavaComponent

class ListingSummaryContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily through Koin on first use, then read on every composition by both the
     * padding and the card choice.
     */
    private val useSmallListingList: GetListingListFormatInteractor by KoinJavaComponent.inject(GetListingListFormatInteractor::class.java)
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor::class.java)

    /**
     * Each property pair follows this pattern: the setter stores into state that Content reads,
     * which triggers a redraw. Until it is bound, the card shows a default-constructed
     * ListingSummary.
     */
    private val _listing = mutableStateOf(ListingSummary())
    var listing: ListingSummary
        get() = _listing.value
        set(value) {
            _listing.value = value
        }

    private val _favorite = mutableStateOf(Favorite())
    var favorite: Favorite
        get() = _favorite.value
        set(value) {
            _favorite.value = value
        }

    private val _daysOnMarketBannerConfig: MutableState<DaysOnMarketBannerConfig> = mutableStateOf(DaysOnMarketBannerConfig())
    var daysOnMarketBannerConfig: DaysOnMarketBannerConfig
        get() = _daysOnMarketBannerConfig.value
        set(value) {
            _daysOnMarketBannerConfig.value = value
        }

    /**
     * Only the full ListingSummaryView receives this flag and daysOnMarketBannerConfig; the
     * compact legacy card ignores both.
     */
    private val _isFavoriteBannerAvailable = mutableStateOf(false)
    var isFavoriteBannerAvailable: Boolean
        get() = _isFavoriteBannerAvailable.value
        set(value) {
            _isFavoriteBannerAvailable.value = value
        }

    private val _isSelectedState = mutableStateOf(false)
    var isSelectedState: Boolean
        get() = _isSelectedState.value
        set(value) {
            _isSelectedState.value = value
        }

    private val _isSelectionMode = mutableStateOf(false)
    var isSelectionMode: Boolean
        get() = _isSelectionMode.value
        set(value) {
            _isSelectionMode.value = value
        }

    /**
     * This allows managing of top and bottom padding for each item
     * When first item is to increase the top padding
     * And when last item is to increase the bottom padding
     */
    private val _isFirstListing = mutableStateOf(false)
    var isFirstListing: Boolean
        get() = _isFirstListing.value
        set(value) {
            _isFirstListing.value = value
        }

    private val _isLastListing = mutableStateOf(false)
    var isLastListing: Boolean
        get() = _isLastListing.value
        set(value) {
            _isLastListing.value = value
        }

    /**
     * Stays null until set, and the safe call in Content then drops the gesture silently.
     */
    private var onClickListener: ((ListingSummary) -> Unit)? = null

    private var onLongClickListener: ((ListingSummary) -> Unit)? = null

    /**
     * This overloads the View method name with a different parameter type. It only stores the
     * lambda and registers no View-level click; gestures come from pointerInput in Content.
     */
    fun setOnClickListener(listener: (ListingSummary) -> Unit) {
        onClickListener = listener
    }

    fun setOnLongClickListener(listener: (ListingSummary) -> Unit) {
        onLongClickListener = listener
    }

    /**
     * Flips the flag that Content passes as isSelected, so calling it twice returns the card to
     * its starting look.
     */
    fun toggleSelection() {
        isSelectedState = !isSelectedState
    }

    /**
     * Gives half the gap between neighbouring cards: LEGACY gives 4dp per side, so two adjacent
     * cards sit 8dp apart; any other format gives 5dp, or 10dp apart.
     */
    private fun inBetweenPadding(): Dp {
        return if (useSmallListingList.execute() == ListingListFormat.LEGACY)
            4.dp
        else
            5.dp
    }

    @Composable
    override fun Content() {
        // For example, in a non-legacy list the first card gets top 10dp and bottom 5dp, a middle
        // card gets 5dp on both sides, and a single card that is both first and last gets 10dp on
        // both sides.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = if (isFirstListing) 10.dp else inBetweenPadding(),
                    end = 0.dp,
                    bottom = if (isLastListing) 10.dp else inBetweenPadding()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The format check is repeated here instead of reusing inBetweenPadding. The LEGACY
            // test picks the compact card, and any other format gets the full card.
            ApplicationTheme(content = {
                if (useSmallListingList.execute() == ListingListFormat.LEGACY) {
                    SmallListingSummaryView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .pointerInput(Unit) {
                                // pointerInput(Unit) never restarts its detector, but these
                                // lambdas read listing and the listener fields when the gesture
                                // happens, so later rebinding is still seen.
                                detectTapGestures(
                                    onLongPress = {
                                        onLongClickListener?.invoke(listing)
                                    },
                                    onTap = {
                                        onClickListener?.invoke(listing)
                                    }
                                )
                            },
                        listing = listing,
                        favorite = favorite,
                        isSelected = isSelectedState,
                        isSelectionMode = isSelectionMode,
                        isCanada = getCurrentApplicationConfigInteractor.execute().isCanada()
                    )
                } else {
                    ListingSummaryView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .pointerInput(Unit) {
                                // Gesture handling matches the compact branch: a long press goes
                                // to onLongClickListener, and a tap goes to onClickListener with
                                // the listing bound at that moment.
                                detectTapGestures(
                                    onLongPress = {
                                        onLongClickListener?.invoke(listing)
                                    },
                                    onTap = {
                                        onClickListener?.invoke(listing)
                                    }
                                )
                            },
                        listing = listing,
                        favorite = favorite,
                        isFavoriteBannerAvailable = isFavoriteBannerAvailable,
                        daysOnMarketBannerConfig = daysOnMarketBannerConfig,
                        isSelected = isSelectedState,
                        isSelectionMode = isSelectionMode,
                        isCanada = getCurrentApplicationConfigInteractor.execute().isCanada()
                    )
                }
            })
        }
    }

}
