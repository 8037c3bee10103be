package com.alsavia.ui.common

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * A state pager adapter that keeps the pages it has created, so the host can reach them with
 * [getRegisteredFragment].
 */
abstract class SmartFragmentStatePagerAdapter<T : Fragment>(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val registeredFragments = SparseArray<T>()

    abstract override fun getItem(position: Int): T

    @Suppress("UNCHECKED_CAST")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as T
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /** The page at [position], or null when the pager has not created it. */
    fun getRegisteredFragment(position: Int): T? = registeredFragments.get(position)
}
