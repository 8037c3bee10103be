package com.alsavia.ui.contact

import androidx.fragment.app.Fragment

/**
 * Provides its parent [Fragment] to an injection call.
 */
class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment every time; this provider holds it strongly.
     */
    override fun invoke(): Fragment = fragment
}
