package com.alsavia.ui.search.results

import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.gms.maps.StreetViewPanoramaOptions
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.google.android.gms.maps.model.LatLng
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity

/**
 * Shows the street view panorama at the latitude and longitude given in the intent, with the
 * given title. The panorama is drawn by the Maps SDK once it is ready; until then the screen
 * stays empty.
 */
class StreetViewActivity : BaseAppCompatActivity() {

    companion object {
        private const val STREET_VIEW_FRAGMENT_TAG = "STREET_VIEW_FRAG_TAG"
    }

    enum class IntentKey {
        ACTIONBAR_TITLE,
        LATITUDE,
        LONGITUDE;

        val key = name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.streetViewFrameLayout }
        setContentView(container)
        title = intent.getStringExtra(IntentKey.ACTIONBAR_TITLE.key)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (supportFragmentManager.findFragmentByTag(STREET_VIEW_FRAGMENT_TAG) == null) {
            val position = LatLng(
                intent.getDoubleExtra(IntentKey.LATITUDE.key, 0.0),
                intent.getDoubleExtra(IntentKey.LONGITUDE.key, 0.0)
            )
            val fragment = SupportStreetViewPanoramaFragment.newInstance(
                StreetViewPanoramaOptions().position(position)
            )
            supportFragmentManager.beginTransaction()
                .add(R.id.streetViewFrameLayout, fragment, STREET_VIEW_FRAGMENT_TAG)
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
