/*
 * Shows the support screen as a list of tappable rows built in code on the fragment's root view.
 * Each time the fragment resumes, it does three things. It sets the action bar title from a label
 * with a local string fallback, records the tracked screen name on the host activity, and rebuilds
 * the rows. The rows are a feedback row showing the support email, a call row only when a support
 * phone exists, and a terms row. Each row goes through the inherited five-argument addItemView via
 * a local wrapper that passes whether the container already holds rows.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.quanelor.data.LabelKey
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.databinding.MoreSupportFragBinding
import com.alsavia.firebase.analytics.ScreenNameUtil
import com.alsavia.ui.mainmenu.tabcontent.moremenu.BaseMoreAndSettingsFragment
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.utils.UIUtil

/**
 * Support screen: send feedback to the board's support email, call its support phone and read
 * the terms of use.
 */
class SupportFragment : BaseMoreAndSettingsFragment() {

    /**
     * Set in onCreateView; initItems reads it from onResume, which the fragment lifecycle runs
     * after the view is created.
     */
    private lateinit var binding: MoreSupportFragBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MoreSupportFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        UIUtil.setActionBarTitle(activity, UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_SUPPORT, R.string.more_menu_item_support))
        UIUtil.getBaseAppCompatActivity(activity)?.currentScreenName = ScreenNameUtil.TrackedScreen.SUPPORT.screenName
        initItems()
    }

    private fun initItems() {
        // Rebuilt on every resume, so the rows follow the current board.
        val container = binding.root as ViewGroup
        // Clearing first keeps rows from doubling up when the screen resumes again, for example
        // after returning from another activity.
        container.removeAllViews()

        val supportEmail = DefaultApp.getSupportEmail()
        // The feedback row is added even when no support email is set; orEmpty then shows an empty
        // value.
        addItemView(
            container,
            UIUtil.getLabelOrLocalString(resources, LabelKey.SUPPORT_BUTTON_SEND_FEEDBACK, R.string.more_menu_item_send_feedback),
            supportEmail.orEmpty(),
            R.drawable.ic_email,
        ) { IntentUtil.openSupportComposeEmail(requireActivity()) }

        val supportPhone = DefaultApp.getSupportPhone()
        // TextUtils.isEmpty is true for both null and empty, so in either case the call row is
        // left out and openDialer is never reached.
        if (!TextUtils.isEmpty(supportPhone)) {
            addItemView(
                container,
                UIUtil.getLabelOrLocalString(resources, LabelKey.SUPPORT_BUTTON_CALL_US, R.string.support_button_call_us),
                supportPhone,
                R.drawable.ic_phone,
            ) { IntentUtil.openDialer(requireActivity(), supportPhone) }
        }

        // The terms row passes an empty value because it has no detail text to show.
        addItemView(
            container,
            UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_TERMS, R.string.more_menu_item_terms_user_agreement),
            "",
            R.drawable.ic_terms,
        ) { openTermsOfUse() }
    }

    private fun addItemView(container: ViewGroup, title: String, value: String, @DrawableRes icon: Int, onClick: () -> Unit) {
        // The flag is computed before the row is added. The first row sees childCount 0 and passes
        // false; later rows see 1 or 2 and pass true.
        addItemView(container, title, value, icon, container.childCount != 0) { onClick() }
    }

    private fun openTermsOfUse() {
        val intent = Intent(requireContext(), TermsOfUserAgreement::class.java)
        // The extra name comes from the terms activity's own IntentKey enum, so sender and
        // receiver share one key string.
        intent.putExtra(TermsOfUserAgreement.IntentKey.SHOW_TERMS_IN_SETTINGS.key, true)
        startActivity(intent)
    }

    companion object {
        /**
         * JvmStatic lets Java callers write SupportFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance() = SupportFragment()
    }
}
