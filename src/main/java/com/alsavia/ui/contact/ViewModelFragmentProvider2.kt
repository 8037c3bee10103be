package com.alsavia.ui.contact

import androidx.fragment.app.Fragment

/**
 * Provides its parent [Fragment] to an injection call.
 */
class ViewModelFragmentProvider2(private val fragment: Fragment) : () -> Fragment {
    /**
     * Behaves exactly like ViewModelFragmentProvider, returning the fragment it was given.
     */
    override fun invoke(): Fragment = fragment
}
