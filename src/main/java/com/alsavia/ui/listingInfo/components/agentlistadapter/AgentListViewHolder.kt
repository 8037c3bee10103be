/*
 * Draws one agent row and connects its taps to the injected action handlers. bind runs five steps
 * in order. It posts the profile picture update to the main thread, fills the text fields and the
 * top padding, sets up the horizontal actions RecyclerView, gives that RecyclerView a fresh
 * ButtonsConfigsListAdapter built from ButtonConfig entries, and sets the click on the agent info
 * block. The buttons that appear depend on the application config and the board, which are read
 * through Koin interactors on each bind. Whether each button is activated depends on the agent's
 * own data. Holders are recycled, so every bind rewrites each field it touches.
 */
package com.alsavia.ui.listingInfo.components.agentlistadapter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.common.address.toAddressWithoutPostalCodeString
import com.quanelor.data.common.phone.PhoneNumber
import com.quanelor.data.common.phone.PhoneType
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.user.agent.Agent
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.phone.GetPhoneTypeLongLabelInteractor
import com.alsavia.data.ButtonConfig
import com.alsavia.databinding.ListingInfoModuleAgentsListItemBinding
import com.alsavia.ui.common.ButtonsConfigsListAdapter
import com.alsavia.ui.common.extensionfunctions.getAbsolute
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactByEmailAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactByPhoneAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactBySmsAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenContactInfoAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenShowingRequestAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenWebsiteAction
import com.alsavia.ui.profile.ProfileImageView
import com.alsavia.ui.utils.UIUtil
import org.koin.java.KoinJavaComponent.inject
import java.util.Locale

class AgentListViewHolder(
    private val activity: Activity,
    private val listing: ListingDetail,
    private val binding: ListingInfoModuleAgentsListItemBinding,
    private val contactByEmailAction: ContactByEmailAction,
    private val contactByPhoneAction: ContactByPhoneAction,
    private val contactBySmsAction: ContactBySmsAction,
    private val openShowingRequestAction: OpenShowingRequestAction,
    private val openWebSiteAction: OpenWebsiteAction,
    private val openContactInfoAction: OpenContactInfoAction
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These colors are resolved once per holder and shared by every ButtonConfig this holder
     * builds.
     */
    private val actionsIconColor: Int = ContextCompat.getColor(activity, com.alsavia.R.color.common_icon_color)
    private val actionsTextColor: Int = ContextCompat.getColor(activity, com.alsavia.R.color.gray)
    private val actionsIconColorDeactivated: Int = ContextCompat.getColor(activity, com.alsavia.R.color.common_icon_deactivated_lighter_color)
    /**
     * This is captured at construction, before any bind changes it, so the first row can get its
     * layout padding back after this holder has shown a later row.
     */
    private val agentInfoInitialPaddingTop: Int = binding.agentInfo.paddingTop

    fun bind(agent: Agent) {
        bindAgentPicture(agent, binding.profileImageView)
        bindAgentInfo(agent)
        initActionsRecyclerView()
        bindActionsAdapter(agent)
        bindAgentInfoClickListener(agent)
    }

    private fun bindAgentInfo(agent: Agent) {
        // Add spacing above "agent info" for every items but first one
        if (this.absoluteAdapterPosition > 0) {
            val paddingInPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, activity.resources.displayMetrics).toInt()

            binding.agentInfo.setPadding(
                binding.agentInfo.paddingLeft,
                paddingInPx,
                binding.agentInfo.paddingRight,
                binding.agentInfo.paddingBottom
            )
        } else {
            // This reset is needed because a recycled holder that last showed a later row would
            // otherwise keep the 20dp padding on the first row.
            binding.agentInfo.setPadding(
                binding.agentInfo.paddingLeft,
                agentInfoInitialPaddingTop,
                binding.agentInfo.paddingRight,
                binding.agentInfo.paddingBottom
            )
        }
        binding.fullNameTextView.text = agent.name
        // Locale.ROOT keeps the uppercasing the same whatever the device language is.
        binding.corporationNameTextView.text = agent.corporationName.uppercase(Locale.ROOT)
        binding.certificateTextView.text = agent.certificate
        binding.firmNameTextView.text = agent.officeName.uppercase(Locale.ROOT)
        // Visibility is decided after the text is set. An empty field becomes GONE and takes no
        // space, and a reused holder shows the field again once it has text.
        hideIfEmpty(binding.fullNameTextView)
        hideIfEmpty(binding.corporationNameTextView)
        hideIfEmpty(binding.certificateTextView)
        hideIfEmpty(binding.firmNameTextView)
    }

    private fun hideIfEmpty(textView: TextView) {
        val text = textView.text
        val visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        textView.visibility = visibility
    }

    /**
     * The initials and the image URL are applied in a later main-thread message rather than inside
     * bind. The initials come from the agent's name, and the URL is made absolute first.
     */
    private fun bindAgentPicture(agent: Agent, profileImageView: ProfileImageView): Boolean {
        return Handler(Looper.getMainLooper()).post {
            profileImageView.setInitials(UIUtil.getUserInitials(agent.name))
            profileImageView.setImageUrl(agent.pictureUrl.getAbsolute())
        }
    }

    private fun initActionsRecyclerView() {
        binding.actionsRecyclerView.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }
    }

    private fun bindActionsAdapter(agent: Agent) {
        // A new adapter replaces the old one on each bind, so buttons from an earlier agent never
        // carry over.
        val buttonsConfigsList = initButtonsConfigList(agent)
        val adapter = ButtonsConfigsListAdapter(
            activity,
            com.alsavia.R.layout.listing_info_module_agents_list_button_item,
            com.alsavia.R.id.iconImageView,
            com.alsavia.R.id.labelTextView,
            buttonsConfigsList,
            0
        )

        binding.actionsRecyclerView.adapter = adapter
    }

    private fun initButtonsConfigList(agent: Agent): List<ButtonConfig> {
        // With a consumer config the order is showing request, phone, email, SMS, website.
        // Otherwise it is phone, email, SMS, then showing request only if the listing has a
        // showingRequestAgent, then website. SMS is left out when the board id equals
        // CENTRIS_BOARD_ID.
        val buttonsConfigsList = mutableListOf<ButtonConfig>()
        // Koin's inject returns a lazy delegate, so the lookup happens at first use. execute() is
        // called again at the second check rather than cached.
        val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by inject(GetCurrentApplicationConfigInteractor::class.java)

        if (getCurrentApplicationConfigInteractor.execute().isConsumer()) {
            buttonsConfigsList.add(getShowingRequestButtonConfig(agent))
        }
        buttonsConfigsList.add(getContactByPhoneButtonConfig(agent))
        buttonsConfigsList.add(getContactByEmailButtonConfig(agent))
        val getCurrentBoardInteractor: GetCurrentBoardInteractor by inject(GetCurrentBoardInteractor::class.java)
        if (getCurrentBoardInteractor.execute().id != CENTRIS_BOARD_ID) {
            buttonsConfigsList.add(getContactBySmsButtonConfig(agent))
        }
        // This second slot for the showing request is used only in non-consumer mode, and it
        // places the button after SMS rather than first.
        if (!getCurrentApplicationConfigInteractor.execute().isConsumer() && !listing.showingRequestAgent.isEmpty()) {
            buttonsConfigsList.add(getShowingRequestButtonConfig(agent))
        }
        buttonsConfigsList.add(getOpenWebsiteButtonConfig(agent))
        return buttonsConfigsList
    }

    private fun getShowingRequestButtonConfig(agent: Agent): ButtonConfig {
        // The label comes from the agent's showingRequestConfig rather than from a string
        // resource. The button is activated only when that config is not empty.
        return ButtonConfig(
            iconResourceId = AgentActionItem.SHOWING_REQUEST.iconResId,
            iconColor = actionsIconColor,
            deactivatedIconColor = actionsIconColorDeactivated,
            label = agent.showingRequestConfig.label,
            labelColor = actionsTextColor,
            isActivated = !agent.showingRequestConfig.isEmpty(),
            onClickListener = {
                openShowingRequestAction.startAction(agent, listing.summary)
            }
        )
    }

    private fun getContactByPhoneButtonConfig(agent: Agent): ButtonConfig {
        // The activated state follows only the default number, while the click may offer every
        // number the agent has.
        val phoneNumber = agent.phones.defaultPhoneNumber
        return ButtonConfig(
            iconResourceId = AgentActionItem.OPEN_PHONE.iconResId,
            iconColor = actionsIconColor,
            deactivatedIconColor = actionsIconColorDeactivated,
            label = activity.getString(AgentActionItem.OPEN_PHONE.labelResId),
            labelColor = actionsTextColor,
            isActivated = !phoneNumber.isEmpty,
            onClickListener = {
                if (agent.phones.values.size > 1) {
                    showMorePhonesDialog(agent.phones.values)
                } else {
                    contactByPhoneAction.startAction(phoneNumber)
                }
            }
        )
    }

    private fun showMorePhonesDialog(phoneNumberList: List<PhoneNumber>) {
        val numbersArray = getNumbers(phoneNumberList)
        // checkedItem starts at 0, so the first number is preselected, and each tap overwrites it.
        // The positive button reads it only when pressed. For example, with three numbers, tapping
        // the third sets it to 2, so phoneNumberList[2] is passed to contactByPhoneAction.
        var checkedItem = 0

        MaterialAlertDialogBuilder(activity)
            .setTitle(activity.resources.getString(com.alsavia.R.string.common_phone_choose))
            .setNegativeButton(
                activity.resources.getString(com.alsavia.R.string.common_cancel)
            ) { _, _ -> /* no-op */ }
            .setPositiveButton(activity.resources.getString(com.alsavia.R.string.listing_module_agents_list_phone))
            { _, _ -> contactByPhoneAction.startAction(phoneNumberList[checkedItem]) }
            .setSingleChoiceItems(
                numbersArray as Array<CharSequence>,
                checkedItem
            ) { _, which -> checkedItem = which }
            .show()
    }

    /**
     * Entries are built one per number in list order, so the dialog index matches the index into
     * phoneNumberList. Each entry shows the number followed by its long type label in parentheses.
     */
    private fun getNumbers(phoneNumberList: List<PhoneNumber>): Array<String> {
        val phoneNumberStringList: MutableList<String> = mutableListOf()
        for (currentNumber in phoneNumberList) {
            phoneNumberStringList.add("${currentNumber.number} (${getPhoneTypeLabel(currentNumber.type)})")
        }
        return phoneNumberStringList.toTypedArray()
    }

    private fun getPhoneTypeLabel(pPhoneType: PhoneType): String {
        // A new lazy delegate is created on each call, so each number does its own Koin lookup.
        val getPhoneTypeLongLabelUseCase: GetPhoneTypeLongLabelInteractor by inject(GetPhoneTypeLongLabelInteractor::class.java)
        return getPhoneTypeLongLabelUseCase.execute(pPhoneType)
    }

    private fun getContactByEmailButtonConfig(agent: Agent): ButtonConfig {
        // This is activated only when the agent has an email. The click also passes the listing
        // address without its postal code.
        return ButtonConfig(
            iconResourceId = AgentActionItem.OPEN_EMAIL.iconResId,
            iconColor = actionsIconColor,
            deactivatedIconColor = actionsIconColorDeactivated,
            label = activity.getString(AgentActionItem.OPEN_EMAIL.labelResId),
            labelColor = actionsTextColor,
            isActivated = !TextUtils.isEmpty(agent.email),
            onClickListener = {
                contactByEmailAction.startAction(
                    agent.email,
                    listing.summary.address.toAddressWithoutPostalCodeString()
                )
            }
        )
    }

    private fun getContactBySmsButtonConfig(agent: Agent): ButtonConfig {
        // SMS uses the agent's default cellular number, not the general default that the phone
        // button uses, so its activated state depends on that cellular number alone.
        val phoneNumber = agent.phones.getDefaultForType(PhoneType.CELLULAR)
        return ButtonConfig(
            iconResourceId = AgentActionItem.OPEN_SMS.iconResId,
            iconColor = actionsIconColor,
            deactivatedIconColor = actionsIconColorDeactivated,
            label = activity.getString(AgentActionItem.OPEN_SMS.labelResId),
            labelColor = actionsTextColor,
            isActivated = !phoneNumber.isEmpty,
            onClickListener = {
                contactBySmsAction.startAction(
                    phoneNumber,
                    listing.summary
                )
            }
        )
    }

    private fun getOpenWebsiteButtonConfig(agent: Agent): ButtonConfig {
        // This is activated when agent.website has any characters, and the string is passed
        // unchanged to the action.
        return ButtonConfig(
            iconResourceId = AgentActionItem.WEBSITE.iconResId,
            iconColor = actionsIconColor,
            deactivatedIconColor = actionsIconColorDeactivated,
            label = activity.getString(AgentActionItem.WEBSITE.labelResId),
            labelColor = actionsTextColor,
            isActivated = agent.website.isNotEmpty(),
            onClickListener = { openWebSiteAction.startAction(agent.website) }
        )
    }

    private fun bindAgentInfoClickListener(agent: Agent) {
        binding.agentInfo.setOnClickListener {
            // Taps do nothing when boardAgentId is empty or only whitespace.
            if (agent.boardAgentId.isNotBlank()) {
                openContactInfoAction.startAction(agent)
            }
        }
    }

    /**
     * Pairs each action with its icon and label resources. The SHOWING_REQUEST label resource is
     * not read here, because that button takes its label from the agent.
     */
    private enum class AgentActionItem(val iconResId: Int, val labelResId: Int) {
        OPEN_PHONE(
            iconResId = com.alsavia.R.drawable.ic_phone,
            labelResId = com.alsavia.R.string.listing_module_agents_list_phone
        ),
        OPEN_EMAIL(
            iconResId = com.alsavia.R.drawable.ic_email,
            labelResId = com.alsavia.R.string.listing_module_agents_list_email
        ),
        OPEN_SMS(
            iconResId = com.alsavia.R.drawable.ic_sms,
            labelResId = com.alsavia.R.string.listing_module_agents_list_sms
        ),
        WEBSITE(
            iconResId = com.alsavia.R.drawable.ic_website,
            labelResId = com.alsavia.R.string.listing_module_agents_list_website
        ),
        SHOWING_REQUEST(
            iconResId = com.alsavia.R.drawable.ic_open_house,
            labelResId = com.alsavia.R.string.listing_module_agents_list_showing_request
        )
    }

    companion object {
        /**
         * This is compared with the current board's id. When they are equal, the SMS button is
         * left out.
         */
        private const val CENTRIS_BOARD_ID = "1"
    }
}
