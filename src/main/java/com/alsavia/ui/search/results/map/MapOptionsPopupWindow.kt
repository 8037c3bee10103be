/*
 * Builds the popup that lets the user pick the map type (normal, satellite or terrain) and toggle
 * schools, traffic, parcels and flood zone overlays. The constructor inflates the layout, wires
 * each button and paints its selected state from the starting values and the view models. Map type
 * and traffic are held in this popup's own fields and reported through MapOptionsListener.
 * Schools, parcels and flood zone are switched through their view models. Parcel and flood zone
 * buttons repaint only through LiveData observers, which are registered at construction and on
 * each show, and removed on dismiss.
 */
package com.alsavia.ui.search.results.map

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.android.gms.maps.GoogleMap
import com.alsavia.R
import com.alsavia.databinding.SearchResultsMapOptionsPopupWindowBinding
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.search.results.map.floodingzone.FloodZoneViewModel
import com.alsavia.ui.search.results.map.parcels.ParcelViewModel
import com.alsavia.ui.search.results.map.scools.SchoolsViewModel
import com.alsavia.ui.utils.UIUtil

import org.koin.java.KoinJavaComponent

/**
 * googleMapType and isTrafficActivated are only starting values; the popup overwrites its own
 * copies on each tap and reports the new value through callback instead of returning it.
 */
class MapOptionsPopupWindow(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private var googleMapType: Int,
    private val schoolsViewModel: SchoolsViewModel,
    private var isTrafficActivated: Boolean,
    private val parcelViewModel: ParcelViewModel,
    private val floodZoneViewModel: FloodZoneViewModel,
    private val callback: MapOptionsListener,
) : PopupWindow(context) {
    /**
     * Inflated with the popup's context and no parent, so the root layout sizes itself and is
     * later set as contentView.
     */
    private var binding: SearchResultsMapOptionsPopupWindowBinding =
        SearchResultsMapOptionsPopupWindowBinding.inflate(LayoutInflater.from(context))

    /**
     * Repaints the parcels button from each parcelsVisible value, which is the only path that
     * updates it after a tap, since the click listener only calls the view model.
     */
    private val parcelsVisibleObserver = Observer<Boolean> {
        with(binding.parcelsButtonViewGroup) {
            refreshSingleViewGroupButtonState(imageView, it)
            mapOptionButton.isSelected = it
        }
    }

    private val floodZoneVisibleObserver = Observer<Boolean> {
        with(binding.floodZoneButtonViewGroup) {
            refreshSingleViewGroupButtonState(imageView, it)
            mapOptionButton.isSelected = it
        }
    }

    /**
     * Resolved lazily from Koin on first use, which happens inside init through the text color
     * selector and the map type refresh.
     */
    private val colorProvider: BrandingColorProvider by KoinJavaComponent.inject<BrandingColorProvider>(BrandingColorProvider::class.java)

    /**
     * Property initializers run before this block in declaration order, so the binding, both
     * observers and the colorProvider delegate exist when initParcels and initFloodZone register
     * observers.
     */
    init {
        contentView = binding.rootLayout

        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT

        // A focusable popup receives focus and key events such as back while shown.
        isFocusable = true

        initMapTypes()
        initMapDetails()
        initMoreOptions()

        refreshAllMapTypeViewGroupButtonState()

        // Clears the window's default background so only the inflated layout draws.
        setBackgroundDrawable(null)
    }

    private fun initMapTypes() {
        // Default
        initDefault()

        // Satellite
        initSatellite()

        // Terrain
        initTerrain()
    }

    private fun initDefault() {
        binding.defaultButtonViewGroup.mapOptionButton.setOnClickListener(
            OnMapTypeClickListener(
                GoogleMap.MAP_TYPE_NORMAL
            )
        )
        binding.defaultButtonViewGroup.textView.setTextColor(getTextColorSelector())
    }

    private fun initSatellite() {
        binding.satelliteButtonViewGroup.mapOptionButton.setOnClickListener(
            OnMapTypeClickListener(
                GoogleMap.MAP_TYPE_SATELLITE
            )
        )
        binding.satelliteButtonViewGroup.textView.setTextColor(getTextColorSelector())
    }

    private fun initTerrain() {
        binding.terrainButtonViewGroup.mapOptionButton.setOnClickListener(
            OnMapTypeClickListener(
                GoogleMap.MAP_TYPE_TERRAIN
            )
        )
        binding.terrainButtonViewGroup.textView.setTextColor(getTextColorSelector())
    }

    private fun initMapDetails() {
        // Schools
        initSchools()

        // Traffic
        initTraffic()
    }

    private fun initSchools() {
        binding.let { binding ->
            binding.schoolsButtonViewGroup.let { viewGroupBinding ->
                viewGroupBinding.mapOptionButton.visibility = View.GONE

                // Read once here, so a later change in whether schools are allowed does not show
                // or hide the button while this popup exists.
                if (schoolsViewModel.areSchoolsAllowed()) {
                    viewGroupBinding.mapOptionButton.visibility = View.VISIBLE
                } else {
                    viewGroupBinding.mapOptionButton.visibility = View.GONE
                }

                viewGroupBinding.textView.setTextColor(getTextColorSelector())
                viewGroupBinding.mapOptionButton.setOnClickListener {
                    // Only an explicit true hides schools. A null value takes the show branch, so
                    // the first tap before any value exists shows the schools and selects the
                    // button.
                    if (schoolsViewModel.isSchoolVisible.value != true) {
                        schoolsViewModel.showSchools()
                        refreshSchoolsButtonState(true)
                    } else {
                        schoolsViewModel.hideSchools()
                        refreshSchoolsButtonState(false)
                    }
                }

                // Paints the starting state; a null LiveData value counts as not visible and
                // leaves the button unselected.
                refreshSchoolsButtonState(schoolsViewModel.isSchoolVisible.value == true)
            }
        }
    }

    private fun initTraffic() {
        binding.trafficButtonViewGroup.textView.setTextColor(getTextColorSelector())
        binding.trafficButtonViewGroup.mapOptionButton.setOnClickListener {
            // Flips only the popup's copy, e.g. false becomes true, then the icon repaints and
            // onTrafficChanged(true) is sent; the map itself changes only if the listener acts on
            // it.
            isTrafficActivated = !isTrafficActivated

            refreshTrafficButtonState()

            callback.onTrafficChanged(isTrafficActivated)
        }

        refreshTrafficButtonState()
    }

    private fun initMoreOptions() {
        // Parcels
        initParcels()

        // Flood zone
        initFloodZone()

        // Must run after initParcels and initFloodZone, because isVisible reads the visibility
        // they just set; the heading shows when at least one of the two buttons is visible.
        binding.moreOptionsTextView.visibility =
            getViewVisibility(binding.parcelsButtonViewGroup.mapOptionButton.isVisible || binding.floodZoneButtonViewGroup.mapOptionButton.isVisible)
    }

    private fun initParcels() {
        binding.parcelsButtonViewGroup.textView.setTextColor(getTextColorSelector())
        // The else branch also covers a null value, so the first tap before any value exists shows
        // parcels.
        binding.parcelsButtonViewGroup.mapOptionButton.setOnClickListener {
            if (parcelViewModel.parcelsVisible.value == true) {
                parcelViewModel.hideParcels()
            } else {
                parcelViewModel.showParcels()
            }
        }

        // Availability is read once; a null or false value hides the button with GONE and the
        // availability LiveData is not observed here.
        binding.parcelsButtonViewGroup.mapOptionButton.visibility =
            getViewVisibility(parcelViewModel.parcelAvailable.value == true)

        observeParcelVisibility()
    }

    private fun initFloodZone() {
        binding.floodZoneButtonViewGroup.textView.setTextColor(getTextColorSelector())
        binding.floodZoneButtonViewGroup.mapOptionButton.setOnClickListener {
            if (floodZoneViewModel.floodZoneVisible.value == true) {
                floodZoneViewModel.hideFloodZone()
            } else {
                with(floodZoneViewModel) {
                    showFloodZone()
                }
            }
        }

        binding.floodZoneButtonViewGroup.mapOptionButton.visibility =
            getViewVisibility(floodZoneViewModel.floodZoneAvailable.value == true)

        observeFloodZoneVisibility()
    }

    /**
     * Selected gives an accent-colored oval with a white icon; unselected gives a white oval with
     * the icon in common_icon_color. SRC_ATOP tints only the icon's drawn pixels.
     */
    private fun refreshSingleViewGroupButtonState(imageView: ImageView, isSelected: Boolean) {
        val drawable = getMapOptionSelectedShapeDrawable(isSelected)
        imageView.setColorFilter(
            if (isSelected) ContextCompat.getColor(context, android.R.color.white) else ContextCompat.getColor(
                context,
                R.color.common_icon_color
            ),
            PorterDuff.Mode.SRC_ATOP
        )
        UIUtil.setBackground(imageView, drawable)
    }

    /**
     * Builds a new selector on each call from dark gray and the branding accent color.
     */
    private fun getTextColorSelector() =
        UIUtil.getTextColorSelector(ContextCompat.getColor(binding.rootLayout.context, R.color.darker_gray), colorProvider.accentColor)

    private fun refreshAllMapTypeViewGroupButtonState() {
        // Unselected map type cards get a transparent background so only the selected card shows
        // the accent color.
        val foregroundColor = ContextCompat.getColor(context, android.R.color.transparent)

        // Default
        with(binding.defaultButtonViewGroup) {
            // Exactly one card matches for the three handled constants; any other value, such as
            // GoogleMap.MAP_TYPE_HYBRID, leaves all three unselected.
            mapOptionButton.isSelected = GoogleMap.MAP_TYPE_NORMAL == googleMapType
            selectionFeedback.setCardBackgroundColor(
                if (GoogleMap.MAP_TYPE_NORMAL == googleMapType) colorProvider.accentColor else foregroundColor
            )
        }

        // Satellite
        with(binding.satelliteButtonViewGroup) {
            mapOptionButton.isSelected = GoogleMap.MAP_TYPE_SATELLITE == googleMapType
            selectionFeedback.setCardBackgroundColor(
                if (GoogleMap.MAP_TYPE_SATELLITE == googleMapType) colorProvider.accentColor else foregroundColor
            )
        }

        // Terrain
        with(binding.terrainButtonViewGroup) {
            mapOptionButton.isSelected = GoogleMap.MAP_TYPE_TERRAIN == googleMapType
            selectionFeedback.setCardBackgroundColor(
                if (GoogleMap.MAP_TYPE_TERRAIN == googleMapType) colorProvider.accentColor else foregroundColor
            )
        }
    }

    private fun refreshSchoolsButtonState(visible: Boolean) {
        with(binding.schoolsButtonViewGroup) {
            refreshSingleViewGroupButtonState(imageView, visible)
            mapOptionButton.isSelected = visible
        }
    }

    private fun refreshTrafficButtonState() {
        with(binding.trafficButtonViewGroup) {
            refreshSingleViewGroupButtonState(imageView, isTrafficActivated)
            mapOptionButton.isSelected = isTrafficActivated
        }
    }

    /**
     * The observer is tied to lifecycleOwner. dismiss removes it, and showing the popup again
     * adds it back.
     */
    private fun observeParcelVisibility() {
        parcelViewModel.parcelsVisible.observe(lifecycleOwner, parcelsVisibleObserver)
    }

    private fun observeFloodZoneVisibility() {
        floodZoneViewModel.floodZoneVisible.observe(lifecycleOwner, floodZoneVisibleObserver)
    }

    /**
     * LiveData ignores observe when this observer and owner pair is already registered, so this
     * repeats nothing on the first show and re-attaches after a dismiss.
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        observeParcelVisibility()
        observeFloodZoneVisibility()
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        observeParcelVisibility()
        observeFloodZoneVisibility()
    }

    /**
     * A new oval drawable is built on every refresh, so button backgrounds share no paint state.
     */
    private fun getMapOptionSelectedShapeDrawable(isSelected: Boolean): Drawable {
        return ShapeDrawable(OvalShape())
            .apply {
                paint.color = if (isSelected) {
                    colorProvider.accentColor
                } else {
                    ContextCompat.getColor(context, android.R.color.white)
                }
            }
    }

    /**
     * Removing the observers stops the view models' LiveData from holding this popup and
     * repainting its views after it closes.
     */
    override fun dismiss() {
        super.dismiss()
        parcelViewModel.parcelsVisible.removeObserver(parcelsVisibleObserver)
        floodZoneViewModel.floodZoneVisible.removeObserver(floodZoneVisibleObserver)
        println("Jordan DISMISS")
    }

    /**
     * The listener's own googleMapType shadows the popup's field, so the outer field is named
     * explicitly; it is assigned before the refresh and the callback so both see the new type.
     */
    private inner class OnMapTypeClickListener(var googleMapType: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            this@MapOptionsPopupWindow.googleMapType = googleMapType
            this@MapOptionsPopupWindow.refreshAllMapTypeViewGroupButtonState()
            this@MapOptionsPopupWindow.callback.onMapTypeChanged(this@MapOptionsPopupWindow.googleMapType)
        }
    }

    /**
     * false maps to GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
     */
    private fun getViewVisibility(visible: Boolean): Int {
        return when (visible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * onMapTypeChanged receives one of the GoogleMap MAP_TYPE constants, and onTrafficChanged
     * receives the popup's traffic flag after a toggle.
     */
    interface MapOptionsListener {
        fun onMapTypeChanged(googleMapType: Int)

        fun onTrafficChanged(isEnabled: Boolean)
    }

    companion object {
        const val MAP_OPTIONS_POPUP_WINDOW_WIDTH_DP = 250
        const val MAP_OPTIONS_POPUP_WINDOW_SHADOW_WIDTH_DP = 6
    }
}
