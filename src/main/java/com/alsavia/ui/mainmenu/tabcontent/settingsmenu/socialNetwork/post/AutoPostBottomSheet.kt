/*
 * Bottom sheet whose body is an AutoPostFragment; newInstance passes the bundle's title_argument
 * string to updateBundle and then attaches that same bundle as the sheet's arguments.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.post

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alsavia.ui.common.component.ModalBottomSheet

class AutoPostBottomSheet : ModalBottomSheet() {

    companion object {
        fun newInstance(bundle: Bundle): AutoPostBottomSheet {
            val autoPostBottomSheet = AutoPostBottomSheet()
            updateBundle(bundle, bundle.getString("title_argument"))
            autoPostBottomSheet.arguments = bundle
            return autoPostBottomSheet
        }
    }

    override fun getContent(): Fragment =
        AutoPostFragment.newInstance()
}
