/*
 * Wraps a fragment as a zero-argument function that returns that same fragment on every call.
 */
package com.alsavia.ui.contact

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DeepLinkViewModelFragment(private val fragment: Fragment) : Function0<Fragment>, Lambda<Fragment>(0) {

    override fun invoke() = fragment
}
