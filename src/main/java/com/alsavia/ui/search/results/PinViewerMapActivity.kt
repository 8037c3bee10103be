package com.alsavia.ui.search.results

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.search.results.map.MapFragment

/**
 * Shows one listing's pin on the map ([PinViewerMapFragment]), with the listing and the title given
 * in the intent (the arguments of the listing info graph's pinViewerMapActivity destination).
 */
class PinViewerMapActivity : BaseAppCompatActivity() {

    companion object {
        private const val PIN_VIEWER_MAP_FRAGMENT_TAG = "PIN_VIEWER_MAP_FRAG_TAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the toolbar with the listing's address, above the map
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(layoutInflater.inflate(R.layout.common_toolbar, root, false), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(FrameLayout(this).apply { id = R.id.pinViewerMapFrameLayout }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        initToolbar()
        setToolbarTitle(intent.getStringExtra(MapFragment.ArgumentKey.ACTIONBAR_TITLE.key))

        if (supportFragmentManager.findFragmentByTag(PIN_VIEWER_MAP_FRAGMENT_TAG) == null) {
            val fragment = PinViewerMapFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction()
                .add(R.id.pinViewerMapFrameLayout, fragment, PIN_VIEWER_MAP_FRAGMENT_TAG)
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
