/*
 * Hosts the main screen: on creation it tries to set up the shared Cast context, starts observing
 * web messages and then asks the web message view model to refresh them. Any non-null list the
 * view model publishes is passed to WebMessageActivity as an intent extra, opening it once per
 * emission. When a returning activity reports the result code defined by
 * CentrisProfileWebFragment, the menu view model receives a social logout confirmation event.
 */
package com.alsavia.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.android.gms.cast.framework.CastContext
import com.quanelor.data.menu.MenuEvent
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.WebMessageViewModel
import com.quanelor.presentation.ui.menu.MenuViewModel
import com.alsavia.R
import com.alsavia.data.WebMessage
import com.alsavia.ui.message.WebMessageActivity
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.alsavia.ui.web.CentrisProfileWebFragment

class MainActivity : ListingBottomSheetActivity() {

    override fun getActivityLayout(): Int = R.layout.main_activity

    private val webMessageViewModel: WebMessageViewModel by viewModel()
    private val menuViewModel: MenuViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initCasting()
        this.observeWebMessage()

        // Runs after the observer is attached, so a list posted by this refresh reaches
        // observeWebMessage.
        webMessageViewModel.refreshWebMessage()
    }

    private fun observeWebMessage() {
        webMessageViewModel.webMessageList.observe(this, Observer<List<WebMessage>> { webMessages ->
            if (webMessages != null) {
                val intent = Intent(this, WebMessageActivity::class.java)
                // The cast throws ClassCastException if the list's runtime type is not
                // Serializable.
                intent.putExtra(WebMessageActivity.IntentKey.WEB_MESSAGES_LIST.key, webMessages as Serializable)
                startActivity(intent)
            }
        })
    }

    private fun initCasting() {
        try {
            CastContext.getSharedInstance(this)
        } catch (t: Throwable) {
            // Failures while initializing the cast context are ignored
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(resultCode == CentrisProfileWebFragment.REFRESH_MORE_MENU_REQUEST_CODE) {
            this.menuViewModel.onConfirmEvent(MenuEvent.DisplaySocialLogoutConfirmation("", "", ""))
        }
    }
}
