/*
 * Builds the client "more" menu as two stacked lists of rows: a top list of navigation shortcuts
 * and a bottom list of settings actions, each row appended through addItemView. Top rows are built
 * once per view creation, while bottom rows are rebuilt on every viewTourConfigs emission and
 * again after an SSO login or logout. Many bottom rows appear only when an interactor or
 * SettingsHelper reports a condition. Resetting the agent code may call the server twice: an
 * unforced deactivation returns a warning, and after the user confirms it a forced deactivation
 * leads to clearAgentCode, which wipes cached state and restarts the app.
 */
package com.alsavia.ui.mainmenu.tabcontent.moremenu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.common.HostType
import com.quanelor.data.LabelKey
import com.quanelor.data.ViewTourConfig
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.board.ClearCurrentBoardInteractor
import com.quanelor.interactor.branding.current.ClearCurrentBrandingConfigInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import com.quanelor.interactor.language.GetApplicationLanguagesInteractor
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.sociallogin.GetSocialLoginInfoInteractor
import com.quanelor.interactor.sociallogin.IsSocialLoginAvailableInteractor
import com.quanelor.interactor.user.current.CleanCurrentUserInfoInteractor
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.databinding.MoreMenuClientFragBinding
import com.alsavia.firebase.analytics.ScreenNameUtil
import com.alsavia.network.DeactivateBrokerLink
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.common.controller.badge.BadgeController
import com.alsavia.ui.externalSSO.BaseSingleSingOnActivity
import com.alsavia.ui.externalSSO.SingleSingOnActivity
import com.alsavia.ui.lead.CreateLeadActivity
import com.alsavia.ui.mainmenu.BaseMainMenuFragment
import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.mainmenu.MainMenuUtil
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.utils.ServiceUtil
import com.alsavia.ui.utils.SingleSignOnAuthUtil
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.utils.dialog.YesNoDialog
import com.alsavia.ui.viewtour.ViewTourActivity
import com.alsavia.ui.viewtour.ViewTourViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreMenuClientFragment : BaseMoreMenuFragment() {
    companion object {
        /**
         * Sent with the SSO activity launch and matched in onActivityResult, where only a
         * RESULT_OK reply for this code rebuilds the bottom rows.
         */
        private const val SSO_LOGIN_REQUEST_CODE = 200
    }
    /**
     * Assigned in onCreateView; every other method reads it, so reading it before the view is
     * inflated throws.
     */
    private lateinit var binding: MoreMenuClientFragBinding
    /**
     * Koin-provided view model whose viewTourConfigs list decides whether the view tour row exists
     * and triggers the bottom-list rebuild.
     */
    private val viewTourViewModel: ViewTourViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MoreMenuClientFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appVersionTextView.text = getAppVersionLabel()
        // The swipe layout serves only as a progress spinner, so pulling is disabled here; only
        // deactivateBrokerLink turns it on, and both of its callbacks turn it off again.
        binding.swipeRefreshLayout.isEnabled = false
        initTopItems()
        initBottomItems()
    }

    override fun onResume() {
        super.onResume()
        // Title and tracked screen name are set on every resume, not once, so they are reapplied
        // whenever this screen becomes visible again.
        initActionBarTitle()
    }

    private fun initActionBarTitle() {
        UIUtil.setActionBarTitle(activity, UIUtil.getBaseAppCompatActivity(activity).getString(R.string.more_menu_title))
        UIUtil.getBaseAppCompatActivity(activity).currentScreenName = ScreenNameUtil.TrackedScreen.MORE.getScreenName()
    }

    private fun initTopItems() {
        // Clearing first keeps rows from doubling if the view is recreated, and makes childCount
        // start at 0 so the first row gets a false flag.
        binding.topItemsLayout.removeAllViews()
        setupSavedSearchesOption()
        setupMembersOption()
        setupCalculatorOption()
    }

    private fun addTopItemView(title: String, icon: Int, onClickListener: View.OnClickListener) {
        // The flag is false only for the first row, because the container is empty then; for
        // example, the third row sees childCount 2 and passes true.
        addItemView(binding.topItemsLayout, title, "", icon, binding.topItemsLayout.childCount != 0, onClickListener)
    }

    private fun setupSavedSearchesOption() {
        val savedSearchesLabel = getString(R.string.more_menu_item_saved_searches)
        addTopItemView(savedSearchesLabel, R.drawable.ic_saved_search) {
            openSavedSearches()
        }
    }

    private fun setupCalculatorOption() {
        val calculatorTitle = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_CALCULATOR, R.string.more_menu_item_calculator)
        addTopItemView(calculatorTitle, R.drawable.ic_calculator) {
            // Each navigation uses the generated directions action plus buildNavOption for the
            // transition options; the calculator, agent list, push, general config and support
            // rows all follow this pattern.
            val currentDest = MoreMenuClientFragmentDirections.actionMoreMenuFragmentToCalculatorFragment()
            findNavController().navigate(currentDest, buildNavOption())
        }
    }

    private fun setupMembersOption() {
        // Exactly one members row is added: a linked client gets a row that switches to the
        // MY_AGENT tab, and anyone else gets a row that navigates to the public agent list.
        if (MainMenuUtil.isLinkedToAgent()){
            // Create entry to my agent tab
            val myAgentTitle = getString(R.string.my_agent_title, UIUtil.getAgentString(resources))
            addTopItemView(myAgentTitle, R.drawable.ic_members) {
                openMyAgent()
            }
        } else {
            // Create entry to agent page
            val agentListTitle = getString(R.string.agent_list_public_title, UIUtil.getAgentString(resources))
            addTopItemView(agentListTitle, R.drawable.ic_members) {
                val currentDest = MoreMenuClientFragmentDirections.actionMoreMenuFragmentToAgentMainFragment()
                findNavController().navigate(currentDest, buildNavOption())
            }
        }
    }

    /**
     * Views are cleared here, not in continueInitBottomItems, which only appends. Each call
     * replaces the observer on viewTourConfigs for the view's lifecycle.
     */
    private fun initBottomItems() {
        binding.bottomItemsLayout.removeAllViews()
        // initiate list of config
        viewTourViewModel.initViewTourConfigs()
        viewTourViewModel.viewTourConfigs.removeObservers(viewLifecycleOwner)
        viewTourViewModel.viewTourConfigs.observe(viewLifecycleOwner) {
            // Each emission rebuilds the whole bottom list from scratch, so the old rows must go
            // first or every emission would append a second copy.
            binding.bottomItemsLayout.removeAllViews()
            // continue the creation of bottom element when received list
            continueInitBottomItems(it)
        }
    }
    /**
     * The call order here is the on-screen order of the bottom rows; setups whose condition fails
     * add nothing, and the next row simply takes its place.
     */
    private fun continueInitBottomItems(viewTourConfigs: List<ViewTourConfig>){
        setupLanguageOption()
        setuPushNotificationOption()
        setupGeneralConfigOpton()
        setupSupportOption()
        setupViewTourOption(viewTourConfigs)
        setupSendFeedbackOption()
        setupResetCodeOption()
        setupSSOLoginOption()
        setupUnlockKoolOption()
        setupBackToProd()
    }

    private fun addBottomItemView(title: String, icon: Int, onClickListener: View.OnClickListener) {
        addBottomItemView(title, "", icon, onClickListener)
    }

    /**
     * The value is a second text shown on the row, used only by the language row; the other rows
     * pass an empty string through the shorter overload.
     */
    private fun addBottomItemView(title: String, value: String, icon: Int, onClickListener: View.OnClickListener) {
        addItemView(binding.bottomItemsLayout, title, value, icon, binding.bottomItemsLayout.childCount != 0, onClickListener)
    }

    private fun setupLanguageOption() {
        //Do not display Language if there is only one language
        if (get<GetApplicationLanguagesInteractor>().execute().size > 1) {
            val languageLabel = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_LANGUAGE, R.string.settings_item_language)
            // The label of the current language is shown as the row value, so the row reads as the
            // setting name plus its current choice.
            val language = get<GetCurrentLanguageInteractor>().execute().label
            addBottomItemView(languageLabel, language, R.drawable.ic_language) {
                openLanguageDialog()
            }
        }
    }

    private fun setuPushNotificationOption() {
        // Push configuration is offered only once public login info is complete.
        if (SettingsHelper.hasCompletePublicLoginInfos()) {
            val pushNotificationLabel = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_PUSH_CONFIGURATION, R.string.settings_item_push_config)
            addBottomItemView(pushNotificationLabel, R.drawable.ic_notification) {
                val currentDest = MoreMenuClientFragmentDirections.actionMoreMenuFragmentToPushConfigFragment()
                findNavController().navigate(currentDest, buildNavOption())
            }
        }
    }

    private fun setupGeneralConfigOpton() {
        val generalConfigLabel = getString(R.string.settings_item_general_config)
        addBottomItemView(generalConfigLabel, R.drawable.ic_settings) {
            val currentDest = MoreMenuClientFragmentDirections.actionMoreMenuFragmentToGeneralConfigFragment()
            findNavController().navigate(currentDest, buildNavOption())
        }
    }

    private fun setupSupportOption() {
        //Do not display Support if agent code is mandatory
        if (!get<GetCurrentApplicationConfigInteractor>().execute().isAgentCodeMandatory) {
            val supportLabel = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_SUPPORT, R.string.more_menu_item_support)
            addBottomItemView(supportLabel, R.drawable.ic_support) {
                val currentDest = MoreMenuClientFragmentDirections.actionMoreMenuFragmentToSupportFragment()
                findNavController().navigate(currentDest, buildNavOption())
            }
        }
    }

    private fun setupViewTourOption(viewTourConfigs: List<ViewTourConfig>) {
        // If no config do not display option
        if (viewTourConfigs.isNotEmpty()){
            addBottomItemView(getViewTourLabel(), R.drawable.ic_viewtour) {
                val intent = Intent(activity, ViewTourActivity::class.java)
                intent.putExtra(ViewTourActivity.IntentKey.VIEWMODE.key, ViewTourActivity.ViewMode.FROM_SETTING)
                startActivity(intent)
            }
        }
    }

    private fun setupSendFeedbackOption() {
        val sendFeedbackLabel = getString(R.string.more_menu_item_send_feedback)
        addBottomItemView(sendFeedbackLabel, R.drawable.ic_send_feedback) {
            // open compose mail to support
            IntentUtil.openSupportComposeEmail(activity)
        }
    }

    private fun setupResetCodeOption() {
        // The reset row exists only when askAgentCode is set. Without complete public or
        // demi-branding login info the user gets an enter-code row; with either set, they get a
        // deactivate row.
        if (get<GetCurrentApplicationConfigInteractor>().execute().askAgentCode) {
            if (!SettingsHelper.hasCompletePublicLoginInfos() && !SettingsHelper.hasCompleteDemiBrandingLoginInfos()) {
                setupEnterAgentCode()
            } else {
                setupResetForBranding()
            }
        }
    }

    private fun setupResetForBranding() {
        val deactivateCodeLabel = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_DEACTIVATE_CODE, R.string.settings_item_deactivate_broker_code, UIUtil.getAgentString(resources, false))
        addBottomItemView(deactivateCodeLabel, R.drawable.ic_reset_code) {
            // The server call is skipped only when both the contact id and the lead id are empty;
            // if either one is present, the broker link must be deactivated remotely first.
            if (TextUtils.isEmpty(SettingsHelper.getPublicClientContactId()) && TextUtils.isEmpty(SettingsHelper.getPublicClientLeadId())) {
                // No contact nor lead: clear the code directly
                clearAgentCode(true)
            } else {
                // Deactivate the broker link on the server first
                deactivateBrokerLink(false)
            }
        }
    }

    private fun setupEnterAgentCode() {
        val getNewCodeLabel = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_GET_NEW_CODE, R.string.settings_item_new_broker_code, UIUtil.getAgentString(resources, false))
        addBottomItemView(getNewCodeLabel, R.drawable.ic_reset_code) {
            // Passing true is forwarded as pSkipPublicWelcomeScreen to the restart, just as in the
            // no-contact branch of the deactivate row.
            clearAgentCode(true)
        }
    }

    private fun setupSSOLoginOption() {
        if (get<IsSocialLoginAvailableInteractor>().execute()) {
            // A blank prospects token gives a login row, and any non-blank token gives a logout
            // row instead, so at most one of the two appears.
            if (get<GetSocialLoginInfoInteractor>().execute().prospectsAuthToken.isBlank()) {
                val loginLabel = getString(R.string.settings_item_sso_login)
                addBottomItemView(loginLabel, R.drawable.ic_login) {
                    val intent = Intent(context, SingleSingOnActivity::class.java)
                    intent.putExtra(BaseSingleSingOnActivity.IntentKey.FROM_SETTINGS.toString(), true)
                    // Started for a result so that onActivityResult can rebuild the rows and turn
                    // login into logout after a successful sign-in.
                    startActivityForResult(intent, SSO_LOGIN_REQUEST_CODE)
                }
            } else {
                val logoutLabel = getString(R.string.settings_item_sso_logout)
                addBottomItemView(logoutLabel, R.drawable.ic_logout) {
                    showLogoutSSOConfirmationDialog()
                }
            }
        }
    }

    private fun setupUnlockKoolOption() {
        // Both conditions are needed: complete demi-branding login info and a recorded last skip
        // of the demi-branding form.
        if (SettingsHelper.hasCompleteDemiBrandingLoginInfos() && SettingsHelper.getDemiBrandingFormLastSkip() != null) {
            val unlockCoolLabel = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_UNLOCK_COOL_FEATURES, R.string.settings_item_unlock_cool_feature)
            addBottomItemView(unlockCoolLabel, R.drawable.ic_unlock) {
                val intent = Intent(context, CreateLeadActivity::class.java)
                // Passing false for SHOW_MAIN_MENU_ON_NEXT tells the lead screen not to open the
                // main menu when it finishes.
                intent.putExtra(CreateLeadActivity.IntentKey.SHOW_MAIN_MENU_ON_NEXT.key, false)
                startActivity(intent)
            }
        }
    }

    private fun setupBackToProd() {
        // Add button only if not in PROD
        if (get<GetCurrentHostTypeInteractor>().execute() != HostType.PROD) {
            val backToProdLabel = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_BACK_TO_PROD, R.string.settings_item_switch_to_prod)
            addBottomItemView(backToProdLabel, R.drawable.ic_logout) {
                // Show a yes/no dialog
                showBackToProdConfirmationDialog()
            }
        }
    }

    /**
     * Runs in two rounds. With false, a successful reply shows the server warning in a yes/no
     * dialog. Choosing yes calls this again with true, and that success clears the agent code and
     * restarts the app. On error, either round only stops the spinner.
     */
    private fun deactivateBrokerLink(forceDesactivation: Boolean) {
        // Enabled only for the length of the request so the spinner can show; both callbacks set
        // it back to disabled.
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = true
        val request = DeactivateBrokerLink(
            context,
            SettingsHelper.getPublicClientAccessCode(),
            SettingsHelper.getPushNotifToken(),
            forceDesactivation,
            object :
                DeactivateBrokerLink.Response() {

                override fun onResponseWithError(
                    pRequest: GetRequest,
                    pCode: Int,
                    pTitle: String,
                    pMessage: String
                ): Boolean {
                    // The error path only hides the spinner, so the code and login state stay as
                    // they were and the user can tap the row again.
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.swipeRefreshLayout.isEnabled = false
                    return false
                }

                override fun onResponse(pRequest: GetRequest, pWarningMessage: String?) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.swipeRefreshLayout.isEnabled = false
                    // true means the user has already confirmed the warning dialog, so this is the
                    // second round.
                    if (forceDesactivation) {
                        // second lap, clear agent code
                        clearAgentCode(false)
                    } else {
                        // Show warning popup
                        showDeactivateBrokerLinkDialog(pWarningMessage ?: "")
                    }
                }
            })
        // The request runs asynchronously on the shared queue; the callbacks later update binding
        // and may open a dialog or restart the app.
        NetworkRequestHelper.getInstance().addToRequestQueue(request)
    }

    private fun showDeactivateBrokerLinkDialog(warningMessage: String) {
        // Only the yes callback is given, so dismissing the dialog ends the flow with no forced
        // deactivation.
        YesNoDialog().create(
            requireContext(),
            message = warningMessage,
            onYesCallback = {
                deactivateBrokerLink(true)
            }
        )
    }

    /**
     * Clears the badge cache, stored public client info, in-memory user, branding and board, web
     * messages and local data, then restarts the app last, after every clear has run.
     */
    private fun clearAgentCode(pSkipPublicWelcomeScreen: Boolean) {
        // clear badge controller
        BadgeController.getInstance().clearAllBadgeCache()
        // clear public infos
        SettingsHelper.clearPublicClientInfos(true, true)
        // clear current user info in memory
        get<CleanCurrentUserInfoInteractor>().execute()
        // clear current branding in memory
        get<ClearCurrentBrandingConfigInteractor>().execute()
        // clear current board in memory
        get<ClearCurrentBoardInteractor>().execute()
        // clear web message
        DefaultApp.cleanWebMessages()
        DefaultApp.cleanLocalData()
        // restart app from scratch
        ServiceUtil.restartApplication(pSkipPublicWelcomeScreen, activity)
    }

    private fun showLogoutSSOConfirmationDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.more_menu_logout))
            .setPositiveButton(R.string.common_logout) { _, _ ->
                SingleSignOnAuthUtil.initRadiusSSO(requireContext())
                // After logout the bottom list is rebuilt, so the SSO row is chosen again from the
                // current prospects token.
                SingleSignOnAuthUtil.logoutSSO()

                // Refresh the bottom item view with the new appearance
                initBottomItems()
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                //Do nothing
            }
            .create()
            .show()
    }

    private fun openMyAgent() {
        // Switches tabs through the view model of the fragment found under the tag
        // "main_frag_content", cast to BaseMainMenuFragment.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("main_frag_content")
        (fragment as BaseMainMenuFragment).mainMenuViewModel.goToTab(MainMenuTabKey.MY_AGENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed SSO login leaves the rows unchanged; other request codes are left
        // to the superclass call above.
        if (requestCode == SSO_LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Refresh the bottom item view with the new appearance
            initBottomItems()
        }
    }
}
