package com.alsavia.ui.common.extensionfunctions

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController

fun <T> Fragment.getNavigationResult(key: String = "result") =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<T>(key)

/**
 * Stored on the previous back stack entry so the screen below reads it; does nothing when there is
 * none.
 */
fun <T> Fragment.setNavigationResult(key: String = "result", result: T) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}

/**
 * Nav args taken from this fragment's arguments, or from the closest parent fragment that has some.
 */
inline fun <reified Args : NavArgs> Fragment.prospectNavArgs() = NavArgsLazy(Args::class) {
    var bundle = arguments
    var parentFragment = parentFragment
    // Own arguments win; otherwise each ancestor's arguments are tried in turn, nearest first.
    while (bundle == null && parentFragment != null) {
        if (bundle != null) {
            break
        }
        bundle = parentFragment?.arguments
        parentFragment = parentFragment?.parentFragment
    }
    bundle!!
}

/**
 * Nearest ancestor of type T, not checking this fragment itself; null when none matches.
 */
inline fun <reified T> Fragment.findParentOfType(): T? {
    var next = parentFragment
    while (next != null) {
        if (next is T) {
            return next
        }
        next = next.parentFragment
    }
    return null
}

/**
 * Returns screen width in pixels (full screen)
 */
val Fragment.screenWidth
    get() = Resources.getSystem().displayMetrics.widthPixels

/**
 * Returns screen height in pixels
 */
/**
 * Same as [screenWidth], as a function.
 */
@JvmName("screenWidthOf")
fun Fragment.getScreenWidth(): Int = screenWidth

val Fragment.screenHeight get() = activity?.getScreenHeight() ?: 0

val Fragment.collapsedPhotoHeightFromRatio
    get() = activity?.getCollapsedPhotoHeightFromRatio() ?: 0

/**
 * Throws when not attached to an activity, unlike the 0 fallbacks above.
 */
val Fragment.isPortrait
    get() = requireActivity().isPortrait()
