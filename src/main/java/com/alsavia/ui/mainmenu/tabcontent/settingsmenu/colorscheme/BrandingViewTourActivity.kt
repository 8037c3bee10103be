/*
 * A pass-through activity with no layout of its own (layout id 0) that launches the listing colour
 * selection activity and finishes at once.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme

import android.content.Intent
import android.os.Bundle
import com.alsavia.ui.common.BaseAppCompatActivity

/**
 * Entry of Brand & Share from the menu: opens the branding editor.
 */
class BrandingViewTourActivity : BaseAppCompatActivity() {

    override fun getActivityLayout(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launches only on first creation; a recreated instance (non-null savedInstanceState) just
        // finishes without opening a second editor.
        if (savedInstanceState == null) {
            startActivity(Intent(this, SelectListingsColorActivity::class.java))
        }
        finish()
    }
}
