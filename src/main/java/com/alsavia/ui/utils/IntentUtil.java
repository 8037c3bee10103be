/*
 * Builds and launches platform intents for web pages, dialing, email, sharing and SMS. Context,
 * current config, board and user come from Koin at call time rather than being passed in, so these
 * helpers rely on the Koin graph being set up. The open methods wrap startActivity and turn
 * ActivityNotFoundException into a toast or error dialog, while the get methods only build intents
 * and leave launching and its failure to the caller. The support email body is assembled from
 * string resources plus app, device, user and board details before going through the shared
 * compose-email builder.
 */
package com.alsavia.ui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.quanelor.core_old.DataUtil;
import com.quanelor.data.application.config.ApplicationConfig;
import com.quanelor.data.board.Board;
import com.quanelor.data.user.User;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.board.GetCurrentBoardInteractor;
import com.quanelor.interactor.user.GetCurrentUserInteractor;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.extensionfunctions.ContextExtensionFunctionKt;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class IntentUtil {

    public static Intent getWebIntent(String url) {
        String lowerCaseUrl = url.toLowerCase();

        //Some url are not valid if there is no scheme so we set "http://" by default
        if (!lowerCaseUrl.contains("http://") && !lowerCaseUrl.contains("https://")) {
            url = "http://" + url;
        }

        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Cuts everything from Ext. on, then keeps only digits: 555-1234 Ext. 12 becomes 555-1234 and
     * then 5551234. A leading plus sign or any letter is dropped as well.
     */
    public static Intent getTelIntent(String pPhone) {
        //the phoneNumbers may have 'ext' in it, but dialing numbers will extract the number by itself.
        //Not sure it work all times though, so we remove whatever comes after Ext. if found.
        if (pPhone.contains("Ext.")) {
            pPhone = pPhone.substring(0, pPhone.indexOf("Ext."));
        }
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getNumbersFromString(pPhone)));
    }

    /**
     * Uses the configured Facebook URL when some activity can handle it and switches to the
     * configured web page URL otherwise; the current config is cast to AgentConfig before either
     * URL is read.
     */
    public static Intent followFacebookIntent() {

        Lazy<Context> contextLazy = KoinJavaComponent.inject(Context.class);
        ApplicationConfig.AgentConfig agentConfig = (ApplicationConfig.AgentConfig) KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue().execute();

        Intent fbIntent = new Intent(Intent.ACTION_VIEW);
        fbIntent.setData(Uri.parse(agentConfig.getFacebookConfig().getURL()));
        List<ResolveInfo> activities = contextLazy.getValue().getPackageManager().queryIntentActivities(fbIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // No activity matched the first URL, so the web page URL replaces it on the same intent.
        if (activities.size() == 0) {
            fbIntent.setData(Uri.parse(agentConfig.getFacebookConfig().getWebPageURL()));
        }
        return fbIntent;
    }

    /**
     * Keeps the characters for which Character.isDigit is true, in their order; an input without
     * digits yields an empty string.
     */
    private static String getNumbersFromString(String src) {
        StringBuilder builder = new StringBuilder();
        for (char c : src.toCharArray()) {
            if (Character.isDigit(c)) {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    /**
     * Builds a chooser intent for a support email to DefaultApp.getSupportEmail with the
     * configured BCC, whose body lists app name, app version, OS release, device model, agent
     * login for non-consumer configs, current board name and a closing problem line, in that
     * order.
     */
    public static Intent getSupportComposeEmailIntent() {
        Lazy<Context> contextLazy = KoinJavaComponent.inject(Context.class);
        // The application name comes from the label resource in the application info.
        String applicationName = contextLazy.getValue().getString(contextLazy.getValue().getApplicationInfo().labelRes);
        final String subject = contextLazy.getValue().getString(R.string.support_email_subject, applicationName);

        String text = contextLazy.getValue().getString(R.string.support_email_body_app, applicationName);
        final String appVersion = ContextExtensionFunctionKt.getAppVersion(contextLazy.getValue(), true);
        text += contextLazy.getValue().getString(R.string.support_email_body_app_version, appVersion);
        text += contextLazy.getValue().getString(R.string.support_email_body_os_version, Build.VERSION.RELEASE);
        text += contextLazy.getValue().getString(R.string.support_email_body_device_model, Build.MODEL);
        Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractorLazy = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);
        // add only if the user is not a consumer ==> if the user is logged
        if (!getCurrentApplicationConfigInteractorLazy.getValue().execute().isConsumer()) {
            // Skipped for consumer configs, which leaves the body without a login line.
            text += contextLazy.getValue().getString(R.string.support_email_body_user_login, getAgentUserName());
        }
        final Board currentBoard = KoinJavaComponent.<GetCurrentBoardInteractor>inject(GetCurrentBoardInteractor.class).getValue().execute();
        // Defaults to an empty name when no board is current, so the board line is still added
        // with nothing filled in.
        String boardName = "";
        if (currentBoard != null) {
            boardName = currentBoard.getBoardName();
        }
        text += contextLazy.getValue().getString(R.string.support_email_body_board, boardName);
        text += contextLazy.getValue().getString(R.string.support_email_body_problem);
        // A null BCC address from config is dropped later by removeNullEmailRecipients.
        final String[] bccEmail = new String[]{getCurrentApplicationConfigInteractorLazy.getValue().execute().getSupportEmailBcc()};
        return getComposeEmailIntent(new String[]{DefaultApp.getSupportEmail()}, bccEmail, subject, text);

    }

    /**
     * Shows the no-email-client toast when startActivity throws ActivityNotFoundException.
     */
    public static void openSupportComposeEmail(Activity pActivity) {
        try {
            Intent emailIntent = getSupportComposeEmailIntent();
            pActivity.startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            AppToast.makeText(pActivity, R.string.common_error_no_email_client, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the agent user name only when the current user is a User.Agent; any other user, or
     * none, gives an empty string.
     */
    private static String getAgentUserName() {
        String agentUserId = "";
        final User currentUser = KoinJavaComponent.<GetCurrentUserInteractor>inject(GetCurrentUserInteractor.class).getValue().execute();
        if (currentUser instanceof User.Agent) {
            agentUserId = currentUser.getAgentUserName();
        }
        return agentUserId;
    }

    /**
     * Public form that sends no BCC.
     */
    public static void openComposeEmail(Activity pActivity, String[] pTo, String pSubject, String pText) {
        openComposeEmail(pActivity, pTo, null, pSubject, pText);
    }

    private static void openComposeEmail(Activity pActivity, String[] pTo, String[] pBcc, String pSubject, String pText) {
        try {
            pActivity.startActivity(getComposeEmailIntent(pTo, pBcc, pSubject, pText));
        } catch (ActivityNotFoundException e) {
            AppToast.makeText(pActivity, R.string.common_error_no_email_client, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * SENDTO with bare mailto: data limits handlers to email apps; recipients, subject and text go
     * in extras, each only when present, and the result is wrapped in a chooser titled with
     * common_send_mail.
     */
    private static Intent getComposeEmailIntent(String[] pTo, String[] pBcc, String pSubject, String pText) {
        Lazy<Context> contextLazy = KoinJavaComponent.inject(Context.class);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        // The length check runs before null removal, so an array holding only nulls still sets the
        // extra, to an empty array.
        if (pTo != null && pTo.length > 0) {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, removeNullEmailRecipients(pTo));
        }
        if (pBcc != null && pBcc.length > 0) {
            emailIntent.putExtra(Intent.EXTRA_BCC, removeNullEmailRecipients(pBcc));
        }
        if (pSubject != null) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, pSubject);
        }
        if (pText != null) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, pText);
        }
        return Intent.createChooser(emailIntent, contextLazy.getValue().getText(R.string.common_send_mail));
    }


    /**
     * Copies into an ArrayList because the list from Arrays.asList is fixed-size and cannot remove
     * elements; removeAll with a singleton null list drops every null, turning {a, null, b} into
     * {a, b}.
     */
    private static String[] removeNullEmailRecipients(String[] pRecipients) {
        List<String> recipients = new ArrayList<String>(Arrays.asList(pRecipients));
        recipients.removeAll(Collections.singletonList(null));
        return recipients.toArray(new String[recipients.size()]);
    }

    /**
     * Always goes through a chooser titled with common_share_dialog_title;
     * ActivityNotFoundException is not caught here.
     */
    public static void openShareIntent(Context pContext, String pText) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, pText);
        pContext.startActivity(Intent.createChooser(shareIntent, pContext.getString(R.string.common_share_dialog_title)));
    }

    public static void sendSMS(final Activity pActivity, final String pBodyText, final String pRecipient) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // a null recipient would otherwise give the data "sms:null"
        intent.setData(Uri.parse("sms:" + DataUtil.getValueOrEmpty(pRecipient)));
        // The body travels in the sms_body extra next to the sms: data.
        intent.putExtra("sms_body", pBodyText);
        try {
            pActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no SMS handler an error dialog is shown instead of the launch.
            ErrorDialogs.showErrorDialog(pActivity.getString(R.string.common_error_sms_service_not_available));
        }
    }

    /**
     * On failure the toast quotes the number as given, before the Ext. cut and digit filtering
     * done by getTelIntent.
     */
    public static void openDialer(Activity pActivity, String pPhoneNumber) {
        try {
            pActivity.startActivity(getTelIntent(pPhoneNumber));
        } catch (ActivityNotFoundException e) {
            AppToast.makeText(pActivity, pActivity.getString(R.string.listing_error_not_valid_phone_number, pPhoneNumber), Toast.LENGTH_LONG).show();
        }
    }
}
