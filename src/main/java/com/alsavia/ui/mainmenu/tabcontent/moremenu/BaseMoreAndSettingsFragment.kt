/*
 * Shared base for the More and Settings screens. It removes the host's options menu items, adds
 * row views to a container, builds a version label that marks non-production hosts, opens the
 * language picker, and switches back to the production host. The host-type interactor is resolved
 * through Koin when the fragment is created. Other dependencies are resolved with get() only when
 * the method that needs them runs.
 */
package com.alsavia.ui.mainmenu.tabcontent.moremenu

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.quanelor.data.common.HostType
import com.quanelor.data.LabelKey
import com.quanelor.interactor.board.ClearCurrentBoardInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import com.quanelor.interactor.service.hosttype.SetCurrentHostTypeInteractor
import com.quanelor.interactor.refvalues.applabel.GetAppLabelInteractor
import com.quanelor.interactor_old.urlinteractor.ResetForceUseAppConfigUrlInteractor
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.databinding.MoreMenuItemRowBinding
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.common.extensionfunctions.getAppVersion
import com.alsavia.ui.language.ApplicationLanguagePickerDialog
import com.alsavia.ui.utils.ServiceUtil
import com.alsavia.ui.utils.dialog.YesNoDialog

import org.koin.android.ext.android.get

abstract class BaseMoreAndSettingsFragment : BaseNavigationFragment() {

    private val getCurrentHostTypeInteractor: GetCurrentHostTypeInteractor = get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onPrepareOptionsMenu is called for this fragment, where the menu is then
        // cleared.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clears every item already in the menu, so these screens show no options menu items,
        // including ones added by the activity.
        menu.clear()
    }

    /**
     * The row is inflated with attachToRoot false and then added to the end of the container by
     * hand. As a result, rows appear in the order of the calls. icon is a drawable resource id.
     */
    protected fun addItemView(
        container: ViewGroup,
        title: String,
        value: String,
        icon: Int,
        displaySeparator: Boolean,
        onClickListener: View.OnClickListener
    ) {
        val binding = MoreMenuItemRowBinding.inflate(layoutInflater, container, false)
        binding.buttonTitle = title
        binding.buttonValue = value
        binding.buttonIcon = ContextCompat.getDrawable(requireContext(), icon)
        binding.clickableLayout.setOnClickListener { view: View? ->
            onClickListener.onClick(
                view
            )
        }
        binding.displaySeparator = displaySeparator
        container.addView(binding.root)
    }

    /**
     * With label text L and app version V, this gives "L: V" on PROD and "L: V <pre-prod label>"
     * on other hosts. A null label result is written into the string as "null".
     */
    protected fun getAppVersionLabel(): String {
        val isProd = getCurrentHostTypeInteractor.execute() == HostType.PROD
        val hostTypePortion = if(isProd) "" else " ${getString(R.string.settings_pre_prod_label)}"
        val context: Context = get()
        val getAppLabel: GetAppLabelInteractor = get()
        return "${getAppLabel.execute(LabelKey.BUTTON_APPLICATION_VERSION)?.label}: ${context.getAppVersion(true)}${hostTypePortion}"
    }

    protected fun openLanguageDialog() {
        ApplicationLanguagePickerDialog()
            .show(childFragmentManager, "languageDialog")
    }

    /**
     * When the user confirms, the steps run in this order: set the host to PROD, clear the current
     * board, clean local data, restart the application, and finally reset the force-use config URL
     * after restartApplication has been called.
     */
    protected fun showBackToProdConfirmationDialog() {
        YesNoDialog().create(requireContext(),
            message = getString(R.string.settings_go_back_to_prod_confirmation),
            onYesCallback = {
                val setCurrentHostType: SetCurrentHostTypeInteractor = get()
                setCurrentHostType.execute(HostType.PROD)

                val clearCurrentBoard: ClearCurrentBoardInteractor = get()
                clearCurrentBoard.execute()
                DefaultApp.cleanLocalData()
                ServiceUtil.restartApplication(false, activity)
                val resetForceUseAppConfigUrl: ResetForceUseAppConfigUrlInteractor = get()
                resetForceUseAppConfigUrl.execute()
            })
    }
}
