/*
 * Hosts the hot sheet screen by inflating its view binding and setting the binding's root as
 * content, with no other logic.
 */
package com.alsavia.ui.hotSheet

import android.os.Bundle
import com.alsavia.databinding.HotSheetActivityBinding
import com.alsavia.ui.common.BaseAppCompatActivity

class HotsheetActivity : BaseAppCompatActivity() {

    private lateinit var binding: HotSheetActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HotSheetActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)
    }

}
