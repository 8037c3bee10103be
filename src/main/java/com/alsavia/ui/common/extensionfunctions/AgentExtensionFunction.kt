package com.alsavia.ui.common.extensionfunctions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.quanelor.data.common.address.toAddressWithoutPostalCodeString
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.user.agent.Agent
import com.quanelor.data.user.agent.showingrequest.ShowingRequestConfig
import com.alsavia.R
import com.alsavia.ui.showing.ShowingRequestActivity
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.web.WebActivity

/**
 * Extension function to Agent.startShowingRequest
 *
 * @param listing
 * contains listing summary data needed to prefill
 * @param activity
 * used to start the activity
 * */
fun Agent.startShowingRequest(listing: ListingSummary, activity: Activity) {
    // Copied to a local val so the `is` checks below can smart cast it.
    val showingRequestConfig = showingRequestConfig

    //Trying to start Native
    if(showingRequestConfig is ShowingRequestConfig.Native){
        // The native screen gets only the MLS number and the agent id; it does no other
        // prefilling.
        startShowingRequestNativeActivity(this, listing, activity)
    }else if(showingRequestConfig is ShowingRequestConfig.WebView){
        // A blank URL makes the call do nothing, with no feedback to the user.
        if(showingRequestConfig.url.isNotBlank){
            startShowingRequestWebViewActivity(showingRequestConfig, activity)
        }
    }else if(showingRequestConfig is ShowingRequestConfig.Email && email.isNotBlank()){
        // This runs only when the agent email is not blank. An Email config with a blank email
        // falls through every branch, so nothing happens.
        startShowingRequestEmail(showingRequestConfig, this, listing, activity) //Launch mail app
    }else if(showingRequestConfig is ShowingRequestConfig.Intent){
        // As with WebView, a blank URL means no intent is started.
        if(showingRequestConfig.url.isNotBlank){
            startShowingRequestIntent(showingRequestConfig, activity)
        }
    }
}

/**
 * Opens the "native" showing request activity.
 *
 * @param agent
 * contains the agent id passed to the activity
 * @param listingSummary
 * contains listing summary data needed to prefill
 * @param context
 * used to start the activity
 * */
private fun startShowingRequestNativeActivity(agent: Agent, listingSummary: ListingSummary, context: Activity) {
    val showingRequestIntent = Intent(context, ShowingRequestActivity::class.java)
    showingRequestIntent.putExtra(ShowingRequestActivity.IntentKey.MLS_NUMBER.key, listingSummary.mlsNumber)
    showingRequestIntent.putExtra(ShowingRequestActivity.IntentKey.BOARD_AGENT_ID.key, agent.id)
    context.startActivity(showingRequestIntent)
}

/**
 * Opens the WebViewActivity.
 *
 * @param context
 * used to start the activity
 * */
private fun startShowingRequestWebViewActivity(webViewConfig: ShowingRequestConfig.WebView, context: Activity) {
    //Note: Assumes url is not blank
    val showingRequestWebIntent = Intent(context, WebActivity::class.java)
    showingRequestWebIntent.putExtra(WebActivity.IntentKey.TITLE.name, webViewConfig.label)
    showingRequestWebIntent.putExtra(WebActivity.IntentKey.URL.name, webViewConfig.url.getAbsolute())
    context.startActivity(showingRequestWebIntent)
}

/**
 * Opens a Uri View intent.
 *
 * @param context
 * used to start the activity
 * */
private fun startShowingRequestIntent(intentConfig: ShowingRequestConfig.Intent, context: Activity) {
    //Note: Assumes that url is not blank
    val browserIntent = Intent(Intent.ACTION_VIEW)
    browserIntent.data = Uri.parse(intentConfig.url.getAbsolute())
    ContextCompat.startActivity(context, browserIntent, null)
}

/**
 * Opens the email composer with a showing request addressed to the agent.
 *
 * @param agent
 * contains the agent email
 * @param listingSummary
 * contains listing summary data needed to prefill
 * @param context
 * used to start the activity
 * */
private fun startShowingRequestEmail(emailConfig : ShowingRequestConfig.Email, agent: Agent, listingSummary: ListingSummary, context: Activity) {
    // This repeats the caller's check, so the function stays a no-op for a blank email when called
    // from elsewhere. The `!!` below asserts that both label lookups return non-null.
    // String.replace substitutes every "[0]" with the address without its postal code.
    if(agent.email.isNotBlank()){
        //Subject
        val subject = UIUtil.getLabelOrLocalString(context.resources, emailConfig.subjectLabelKey, R.string.listing_module_agents_list_showing_request_subject)

        //Content
        val content = UIUtil.getLabelOrLocalString(context.resources, emailConfig.contentLabelKey, R.string.listing_module_agents_list_showing_request_message)

        //Email
        IntentUtil.openComposeEmail(
            context,
            arrayOf(agent.email),
            subject!!.replace("[0]", listingSummary.address.toAddressWithoutPostalCodeString()),
            content!!.replace("[0]", listingSummary.address.toAddressWithoutPostalCodeString())
        )
    }
}
