/*
 * Builds the agent's "more" menu screen: a header with the current user's name, office, board and
 * picture, followed by two stacked lists of tappable rows. The top rows are added right away in
 * onViewCreated, and several of them appear only when a feature permission or a config value
 * allows it. The bottom rows wait until viewTourViewModel emits its view tour configs. Every row
 * goes through addItemView from the base class with a separator flag, and a Facebook config
 * request is kept in a field so it can be cancelled. Logout first observes pushConfigUpdated, then
 * clears the Firebase token, and wipes local data and restarts the app when the update arrives.
 */
package com.alsavia.ui.mainmenu.tabcontent.moremenu

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.core.DataUtil
import com.quanelor.data.LabelKey
import com.quanelor.data.ViewTourConfig
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.data.FacebookConfig
import com.alsavia.databinding.MoreMenuAgentFragBinding
import com.alsavia.firebase.analytics.ScreenNameUtil
import com.alsavia.network.GetFacebookConfig
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.TermsOfUserAgreement
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.BrandingViewTourActivity
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.SocialNetworkViewTourActivity
import com.alsavia.ui.utils.FileUtil
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.utils.ServiceUtil
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.viewtour.ViewTourActivity
import com.alsavia.ui.viewtour.ViewTourViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreMenuAgentFragment : BaseMoreMenuFragment() {

    /**
     * The two interactors are resolved from Koin when the fragment is constructed, while the two
     * view models are created lazily by the viewModel() delegate on first access.
     */
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor = getKoin().get()
    private val pushConfigViewModel: PushConfigViewModel by viewModel()
    private val viewTourViewModel: ViewTourViewModel by viewModel()
    private val getCurrentUserInfoInteractor: GetCurrentUserInfoInteractor = getKoin().get()
    /**
     * Stays null until the Facebook row is first tapped, then holds the latest request so that
     * onPause or a repeated tap can cancel it.
     */
    private var getFacebookConfigRequest: GetFacebookConfig? = null

    /**
     * Assigned in onCreateView; every setup method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: MoreMenuAgentFragBinding

    /**
     * Returns an empty string when there is no current user, so the profile image shows no
     * initials in that case.
     */
    private fun getUserInitials() =
        if (getCurrentUserInfoInteractor.execute() != null) UIUtil.getUserInitials(getCurrentUserInfoInteractor.execute()?.displayName) else ""

    /**
     * True if any one of the four external-data permissions is allowed; the || chain stops at the
     * first permission that passes.
     */
    private fun isSyncConfigAvailable() = isUserFeatureAllowedInteractor.run {
        execute(UserFeaturePermissionType.IS_EXTERNAL_CONTACTS) || execute(UserFeaturePermissionType.IS_EXTERNAL_FAVORITES) || execute(UserFeaturePermissionType.IS_EXTERNAL_SAVED_SEARCHES) || execute(
            UserFeaturePermissionType.IS_EXTERNAL_CARTS
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework attaches the returned root to the
        // container itself.
        binding = MoreMenuAgentFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nameTextView.setTextColor(getKoin().get<BrandingColorProvider>().accentColor)
        // The header and top rows are filled synchronously here, but initBottomItems only starts
        // observation, so the bottom rows appear later.
        initUserInfo()
        initUserPicture()
        initTopItems()
        initBottomItems()
    }

    override fun onResume() {
        super.onResume()
        val baseAppCompatActivity: BaseAppCompatActivity = UIUtil.getBaseAppCompatActivity(activity)

        // Reapplied on every resume, so the title and tracked screen name are restored when the
        // user returns from a screen opened from this menu.
        baseAppCompatActivity.supportActionBar?.title = baseAppCompatActivity.getString(R.string.more_menu_title)
        baseAppCompatActivity.currentScreenName = ScreenNameUtil.TrackedScreen.MORE.screenName
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here marks any pending Facebook request as cancelled, and its callback then
        // skips launching an activity after the user has left.
        cancelGetRequest(getFacebookConfigRequest)
    }

    /**
     * Get Contact Office, BoardName, and set to TextView
     */
    private fun initUserInfo() {
        getCurrentUserInfoInteractor.execute()?.let {
            binding.nameTextView.text = it.displayName
            binding.officeTextView.text = it.officeName
            // The board name comes from a separate interactor and may be null, which leaves the
            // board text empty.
            binding.boardTextView.text = getKoin().get<GetCurrentBoardInteractor>().execute()?.boardName
        }
    }

    /**
     * Get Contact Picture. If the picture file already exists, load it locally, otherwise load it remotely.
     */
    private fun initUserPicture() {
        // The initials are set first as a fallback, so they remain visible when no bitmap or URL
        // image is applied afterwards.
        binding.profileImageView.setInitials(getUserInitials())
        getCurrentUserInfoInteractor.execute()?.let { info ->
            if (info.pictureUrl.isNotBlank()) {
                FileUtil.loadImageFromFile(USER_PICTURE_FILENAME)?.let {
                    binding.profileImageView.setImageBitmap(it)
                } ?: run {
                    binding.profileImageView.setImageUrl(info.pictureUrl)
                }
            }
        }
    }

    /**
     * Create and setup top view item to the component
     */
    private fun initTopItems() {
        // Clearing first guarantees that the container holds only the rows added below.
        binding.topItemsLayout.removeAllViews()

        // Call order decides the on-screen order, and it also decides which row is first and
        // therefore drawn without a separator.
        setupBrandAndShareOption()
        setupSyncConfigOption()
        setupFacebookOption()
        setupSavedSearchesOption()
        setupMembersOption()
        setupCalculatorOption()
    }

    private fun addTopItemView(title: String, icon: Int, onClickListener: View.OnClickListener) {
        // The separator depends on the current child count. The first row sees 0 and gets no
        // separator, while the second sees 1 and gets one, so separators only fall between rows.
        addItemView(
            container = binding.topItemsLayout, title = title, value = "", icon = icon, displaySeparator = binding.topItemsLayout.childCount != 0, onClickListener = onClickListener,
        )
    }

    private fun setupBrandAndShareOption() {
        if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.SEND_LISTING_COLORS)) {
            // The label from LabelKey is used when available, with the local string resource as
            // the fallback; the other rows follow the same rule.
            val title = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_LISTING_COLOR_SCHEME, R.string.more_menu_item_brand_and_share)
            addTopItemView(title, R.drawable.ic_brand_share) {
                val intent = Intent(requireActivity(), BrandingViewTourActivity::class.java)
                startActivity(intent)
                // The new activity slides in from the bottom while the current screen stays in
                // place.
                requireActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.stay)
            }
        }
    }

    private fun setupSyncConfigOption() {
        if (isSyncConfigAvailable()) {
            val title = UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_TITLE, R.string.more_menu_item_sync_config)
            addTopItemView(title, R.drawable.ic_corelogic) { openSyncConfig() }
        }
    }

    private fun setupFacebookOption() {
        // The social networks row is shown only when a Facebook app id is configured.
        if (!DataUtil.isEmpty(SettingsHelper.getFacebookAppId())) {
            val title = UIUtil.getLabelOrLocalString(resources, LabelKey.SOCIAL_NETWORK_TITLE, R.string.more_menu_item_social_networks)
            addTopItemView(title, R.drawable.ic_facebook) { openFacebookViewTour() }
        }
    }

    private fun setupSavedSearchesOption() {
        val title = getString(R.string.more_menu_item_saved_searches)
        addTopItemView(title, R.drawable.ic_saved_search) { openSavedSearches() }
    }

    private fun setupMembersOption() {
        val title = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_AGENTS, R.string.agent_list_title)
        // Navigates inside this fragment's nav graph, using the shared animation options from
        // buildNavOption.
        addTopItemView(title, R.drawable.ic_members) { findNavController().navigate(MoreMenuAgentFragmentDirections.actionMoreMenuFragmentToAgentMainFragment(), buildNavOption()) }
    }

    private fun setupCalculatorOption() {
        val title = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_CALCULATOR, R.string.more_menu_item_calculator)
        addTopItemView(title, R.drawable.ic_calculator) { findNavController().navigate(MoreMenuAgentFragmentDirections.actionMoreMenuFragmentToCalculatorFragment(), buildNavOption()) }
    }

    /**
     * Create and setup bottom view item to the component
     */
    private fun initBottomItems() {
        binding.bottomItemsLayout.removeAllViews()

        viewTourViewModel.run {
            initViewTourConfigs()
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
            // Each emission passes the current config list on to build the bottom rows.
            viewTourConfigs.observe(viewLifecycleOwner) {
                continueInitBottomItems(it)
            }
        }
    }

    /**
     * As with the top list, the call order sets both the row order and which row skips the
     * separator.
     */
    private fun continueInitBottomItems(viewTourConfigs: List<ViewTourConfig>) {
        setupSettingOption()
        setupTechnicalSupportOption()
        setupViewTourOption(viewTourConfigs)
        setupFollowUsOption()
        setupSendFeedbackOption()
        setupTermAndConditionOption()
        setupLogoutOption()
    }

    private fun addBottomItemView(title: String, icon: Int, onClickListener: View.OnClickListener) {
        addItemView(
            container = binding.bottomItemsLayout, title = title, value = "", icon = icon, displaySeparator = binding.bottomItemsLayout.childCount != 0, onClickListener = onClickListener,
        )
    }

    private fun setupSettingOption() {
        val title = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_SETTINGS, R.string.more_menu_item_settings)
        addBottomItemView(title, R.drawable.ic_settings) { findNavController().navigate(MoreMenuAgentFragmentDirections.actionMoreMenuFragmentToSettingNavGraph(), buildNavOption()) }
    }

    private fun setupTechnicalSupportOption() {
        val title = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_SUPPORT, R.string.more_menu_item_support)
        addBottomItemView(title, R.drawable.ic_support) { findNavController().navigate(MoreMenuAgentFragmentDirections.actionMoreMenuFragmentToSupportFragment(), buildNavOption()) }
    }

    private fun setupViewTourOption(viewTourConfigs: List<ViewTourConfig>) {
        // An empty config list hides the view tour row entirely.
        if (viewTourConfigs.isNotEmpty()) {
            val title = getViewTourLabel()

            addBottomItemView(title, R.drawable.ic_viewtour) {
                val intent = Intent(activity, ViewTourActivity::class.java)
                // Tells ViewTourActivity that it was opened from the menu rather than from its
                // other entry points.
                intent.putExtra(ViewTourActivity.IntentKey.VIEWMODE.key, ViewTourActivity.ViewMode.FROM_SETTING)
                startActivity(intent)
            }
        }
    }

    private fun setupFollowUsOption() {
        // The "like us" row appears only when the application config carries a Facebook URL; the
        // intent itself is built by IntentUtil.
        if (getKoin().get<GetCurrentApplicationConfigInteractor>().execute().facebookURL != null) {

            val title = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_SOCIAL, R.string.more_menu_item_like_us)

            addBottomItemView(title, R.drawable.ic_like) {
                val intent = IntentUtil.followFacebookIntent()
                startActivity(intent)
            }
        }
    }

    private fun setupSendFeedbackOption() {
        val title = getString(R.string.more_menu_item_send_feedback)
        addBottomItemView(title, R.drawable.ic_send_feedback) { IntentUtil.openSupportComposeEmail(activity) }
    }

    private fun setupTermAndConditionOption() {
        // The == true comparison treats a missing board or a null version as false, so only a
        // non-empty terms version shows this row.
        if (getKoin().get<GetCurrentBoardInteractor>().execute()?.termsAndConditionsVersion?.isNotEmpty() == true) {
            val title = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_TERMS, R.string.more_menu_item_terms_user_agreement)
            addBottomItemView(title, R.drawable.ic_terms) {
                val intent = Intent(activity, TermsOfUserAgreement::class.java)
                // The flag tells TermsOfUserAgreement that it is being shown from the settings
                // menu.
                intent.putExtra(TermsOfUserAgreement.IntentKey.SHOW_TERMS_IN_SETTINGS.key, true)
                startActivity(intent)
            }
        }
    }

    private fun setupLogoutOption() {
        val title = UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_LOGOUT, R.string.more_menu_item_logout)
        addBottomItemView(title, R.drawable.ic_logout) { showLogoutConfirmationDialog() }
    }

    private fun openFacebookViewTour() {
        // Any earlier request is cancelled before a new one is created, so only the newest
        // response can open the screen.
        cancelGetRequest(getFacebookConfigRequest)
        getFacebookConfigRequest = GetFacebookConfig(object : GetFacebookConfig.Response() {
            override fun onResponse(pRequest: GetRequest, pFacebookConfig: FacebookConfig) {
                // A request cancelled by onPause or by a newer tap is ignored here.
                if (!pRequest.isCanceled) {
                    // The account counts as connected only when both the access token and the uid
                    // are non-empty. For example, a token with an empty uid gives false.
                    val isConnected =
                        !TextUtils.isEmpty(pFacebookConfig.mainAccountConfig.accessToken) && !TextUtils.isEmpty(pFacebookConfig.mainAccountConfig.uid)
                    val intent = Intent(context, SocialNetworkViewTourActivity::class.java)
                    intent.putExtra(SocialNetworkViewTourActivity.IntentKey.IS_CONNECTED.key, isConnected)
                    startActivity(intent)
                    requireActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.stay)
                }
            }
        })
        // The request is queued, and navigation happens only in the onResponse callback above.
        NetworkRequestHelper.getInstance().addToRequestQueue(getFacebookConfigRequest)
    }

    private fun showLogoutConfirmationDialog() {
        // The negative button has an empty handler, so pressing it just closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.more_menu_logout))
            .setPositiveButton(R.string.common_logout) { _, _ ->
                executeLogout()
            }
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .create().apply {
                show()
            }
    }

    private fun executeLogout() {
        pushConfigViewModel.run {
            // The observer is attached before clearFirebaseToken is called. When pushConfigUpdated
            // emits, local data is cleaned and then the app restarts.
            pushConfigUpdated.observe(viewLifecycleOwner) {
                DefaultApp.cleanLocalData()
                ServiceUtil.restartApplication(false, activity)
            }

            clearFirebaseToken()
        }
    }

    companion object {
        /**
         * Name of the locally cached profile picture that initUserPicture tries before the remote
         * URL.
         */
        const val USER_PICTURE_FILENAME = "user_picture.png"
    }
}
