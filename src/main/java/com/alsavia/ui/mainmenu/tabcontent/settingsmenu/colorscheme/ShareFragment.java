/*
 * Shows a share screen for the agent's branding link and lets the user send it to a contact by SMS
 * or email. onCreateView fills the fields from the fragment arguments, falling back to the agent's
 * branding URL, and binds them to the views. Both buttons call getShareInstructionsOrEmailOrSMS,
 * which queues a GetBrandingMsg request. Its response either stores fresh instruction texts and
 * notifies a listener, or opens an email or SMS composer with the server's text. Only one request
 * is kept in mGetBrandingMsg; it is cancelled before a new one is queued and when the fragment
 * pauses.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanelor.core_old.DataUtil;
import com.quanelor.data.label.LabelKey;
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor;
import com.quanelor.interactor.user.GetAgentUserInfoInteractor;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.databinding.SettingsColorSchemeShareFragBinding;
import com.alsavia.network.GetBrandingMsg;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.extensionfunctions.UrlExtensionFunctionKt;
import com.alsavia.ui.utils.IntentUtil;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ShareFragment extends BaseFragment {

    private GetBrandingMsg mGetBrandingMsg;
    private String mContactId;
    private String mSubject;
    private String mTitleLink;
    private String mContactFullName;
    private String mShareUrl;
    private String mContactSmsNumber;
    /**
     * Single-slot array so the contact email can be passed straight to the email composer as its
     * recipient list; the slot stays null unless the CONTACT_EMAIL argument is set.
     */
    private String mContactEmail[] = new String[1];
    private String mContent;
    private String mLabelSmsButton;
    private String mLabelEmailButton;

    /**
     * Listener from the latest getShareInstructionsOrEmailOrSMS call; the button handlers pass
     * null.
     */
    private OnManageShareFragmentEventListener mCallback;

    /**
     * Keys for the argument bundle; getKey returns the constant's own name, so the bundle key for
     * CONTACT_ID is the string "CONTACT_ID".
     */
    public enum ArgumentKey {
        FULL_BRAND_CODE_URL,
        CONTACT_ID,
        CONTACT_FULL_NAME,
        CONTACT_SMS_NUMBER,
        CONTACT_EMAIL,
        SUBJECT,
        TITLE_LINK,
        CONTENT,
        SMS_BUTTON_LABEL,
        EMAIL_BUTTON_LABEL
        ;

        public String getKey() {
            return name();
        }
    }

    /**
     * Called only from the INSTRUCTIONS branch of the branding response, after the new texts have
     * been stored in the fields.
     */
    public interface OnManageShareFragmentEventListener {
        void onResponseGetBrandingMsg();
    }

    public ShareFragment() {
        // Required empty public constructor
    }

    /**
     * Without arguments, getArguments() is null in onCreateView. The share URL then comes only
     * from the agent's branding URL, and the text fields stay null.
     */
    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    public static ShareFragment newInstance(String fullBrandCodeUrl, String contactId, String contactFullName, String contactSmsNumber,
                                            String contactEmail, String subject, String content, String titleLink, String smsButtonLabel, String emailButtonLabel) {
        ShareFragment fragment = new ShareFragment();

        // Every key is always stored, even with a null value, so each containsKey check in
        // onCreateView passes; a null brand code URL keeps the default taken from the agent's
        // branding URL.
        Bundle bundle = new Bundle(10);
        bundle.putString(ArgumentKey.FULL_BRAND_CODE_URL.getKey(), fullBrandCodeUrl);
        bundle.putString(ArgumentKey.CONTACT_ID.getKey(), contactId);
        bundle.putString(ArgumentKey.CONTACT_SMS_NUMBER.getKey(), contactSmsNumber);
        bundle.putString(ArgumentKey.CONTACT_EMAIL.getKey(), contactEmail);
        bundle.putString(ArgumentKey.CONTACT_FULL_NAME.getKey(), contactFullName);
        bundle.putString(ArgumentKey.SUBJECT.getKey(), subject);
        bundle.putString(ArgumentKey.CONTENT.getKey(), content);
        bundle.putString(ArgumentKey.TITLE_LINK.getKey(), titleLink);
        bundle.putString(ArgumentKey.SMS_BUTTON_LABEL.getKey(), smsButtonLabel);
        bundle.putString(ArgumentKey.EMAIL_BUTTON_LABEL.getKey(), emailButtonLabel);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        SettingsColorSchemeShareFragBinding binding = SettingsColorSchemeShareFragBinding.inflate(inflater, container, false);

        // Title of shared action bar
        UIUtil.setActionBarTitle(getActivity(),
                UIUtil.getLabelOrLocalString(getResources(), LabelKey.BUTTON_LISTING_COLOR_SCHEME,
                        R.string.more_menu_item_brand_and_share));

        // The default is set before the arguments are read, so a non-null FULL_BRAND_CODE_URL
        // argument can replace it.
        mShareUrl = getShareUrl();

        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(ArgumentKey.FULL_BRAND_CODE_URL.getKey())) {
                mShareUrl = arguments.getString(ArgumentKey.FULL_BRAND_CODE_URL.getKey(), mShareUrl);
            }

            if (arguments.containsKey(ArgumentKey.CONTACT_FULL_NAME.getKey())) {
                mContactFullName = arguments.getString(ArgumentKey.CONTACT_FULL_NAME.getKey());
            }

            if (arguments.containsKey(ArgumentKey.CONTACT_SMS_NUMBER.getKey())) {
                mContactSmsNumber = arguments.getString(ArgumentKey.CONTACT_SMS_NUMBER.getKey());
            }

            if (arguments.containsKey(ArgumentKey.CONTACT_EMAIL.getKey())) {
                mContactEmail[0] = arguments.getString(ArgumentKey.CONTACT_EMAIL.getKey());
            }

            if (arguments.containsKey(ArgumentKey.CONTACT_ID.getKey())) {
                mContactId = arguments.getString(ArgumentKey.CONTACT_ID.getKey());
            }

            if (arguments.containsKey(ArgumentKey.SUBJECT.getKey())) {
                mSubject = arguments.getString(ArgumentKey.SUBJECT.getKey());
            }

            if (arguments.containsKey(ArgumentKey.TITLE_LINK.getKey())) {
                mTitleLink = arguments.getString(ArgumentKey.TITLE_LINK.getKey());
            }

            if (arguments.containsKey(ArgumentKey.CONTENT.getKey())) {
                mContent = arguments.getString(ArgumentKey.CONTENT.getKey());
            }

            if (arguments.containsKey(ArgumentKey.SMS_BUTTON_LABEL.getKey())) {
                mLabelSmsButton = arguments.getString(ArgumentKey.SMS_BUTTON_LABEL.getKey());
            }

            if (arguments.containsKey(ArgumentKey.EMAIL_BUTTON_LABEL.getKey())) {
                mLabelEmailButton = arguments.getString(ArgumentKey.EMAIL_BUTTON_LABEL.getKey());
            }
        }

        // The URL text view width depends on the container's measured width, which is only known
        // after layout. The listener removes itself on its first call so the resize runs once.
        // Example: a 1000 px container with 16 px start and end margins gives a 968 px text width.
        binding.shareContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.shareContentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.shareUrlTextView.getLayoutParams();
                layoutParams.width = binding.shareContentLayout.getWidth() - layoutParams.getMarginStart() - layoutParams.getMarginEnd();
                binding.shareUrlTextView.setLayoutParams(layoutParams);
            }
        });

        ImageView shareHeaderImageView = binding.shareHeaderImageView;

        // A non-empty contact id swaps the header image for the full-branding background.
        if (!TextUtils.isEmpty(mContactId)) {
            shareHeaderImageView.setImageDrawable(UIUtil.getDrawable(getResources(), R.drawable.settings_color_scheme_share_full_branding_bg));
            shareHeaderImageView.invalidate();
        }

        // Title
        binding.titleTextView.setText(mSubject);

        // SubTitle
        if (!TextUtils.isEmpty(mTitleLink)) {
            binding.subtitleTextView.setText(mTitleLink.toUpperCase());
        }

        // Instructions
        binding.instructionsTextView.setText(mContent);

        // Both contact labels show the same formatted name, and both are hidden when no name was
        // given.
        if (!TextUtils.isEmpty(mContactFullName)) {
            binding.contactName1TextView.setText(getString(R.string.common_with, mContactFullName));
            binding.contactName2TextView.setText(getString(R.string.common_with, mContactFullName));
        } else {
            binding.contactName1TextView.setVisibility(View.GONE);
            binding.contactName2TextView.setVisibility(View.GONE);
        }

        String shareUrlText = mShareUrl.replace("https://", "").replace("http://", "");
        SpannableString spannableString = new SpannableString(shareUrlText);
        spannableString.setSpan(new UnderlineSpan(), 0, shareUrlText.length(), 0);
        binding.shareUrlTextView.setText(spannableString);

        // Button SMS
        Button shareBySmsButton = binding.shareBySmsButton;
        shareBySmsButton.setText(mLabelSmsButton);
        shareBySmsButton.setOnClickListener(view -> {
            // Devices without telephony get an error dialog and no network request. The email
            // button has no such check.
            if (requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                getShareInstructionsOrEmailOrSMS(GetBrandingMsg.ContentFormat.SMS_TEXT, mContactId, null);
            } else {
                ErrorDialogs.showErrorDialog(getString(R.string.common_error_sms_service_not_available));
            }
        });

        // Button Email
        Button shareByEmailButton = binding.shareByEmailButton;
        shareByEmailButton.setText(mLabelEmailButton);
        shareByEmailButton.setOnClickListener(
                view -> getShareInstructionsOrEmailOrSMS(GetBrandingMsg.ContentFormat.EMAIL_TEXT, mContactId, null));

        return binding.getRoot();
    }

    /**
     * Resolves the user-info interactor through Koin and takes the agent's branding URL. That URL
     * is passed through getAbsolute before use.
     */
    private String getShareUrl() {
        return UrlExtensionFunctionKt.getAbsolute(KoinJavaComponent.<GetAgentUserInfoInteractor>inject(GetAgentUserInfoInteractor.class).getValue().execute().getBrandingUrl());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing hands any pending branding request to cancelGetRequest, so its response is not
        // handled while the fragment is paused.
        cancelGetRequest(mGetBrandingMsg);
    }

    /**
     * Opens the full mShareUrl, scheme included, with an ACTION_VIEW intent; it relies on
     * onCreateView having set mShareUrl.
     */
    private void openShareUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(mShareUrl));
        startActivity(intent);
    }

    /**
     * Also called from outside the fragment with the INSTRUCTIONS format and a listener. The
     * INSTRUCTIONS branch calls that listener without a null check, so those callers must pass
     * one. The format is captured by the response object to choose what to do with the reply.
     */
    public void getShareInstructionsOrEmailOrSMS(final GetBrandingMsg.ContentFormat pContentFormat, String pContactId, OnManageShareFragmentEventListener pCallback) {
        mCallback = pCallback;

        GetAgentUserInfoInteractor getAgentUserInfoInteractor = KoinJavaComponent.<GetAgentUserInfoInteractor>inject(GetAgentUserInfoInteractor.class).getValue();
        // When the agent user info is empty, nothing is sent and no error is shown.
        if (!getAgentUserInfoInteractor.execute().isEmpty()) {
            // Cancels the previous request first, so only the latest one can deliver a response.
            cancelGetRequest(mGetBrandingMsg);

            Lazy<GetCurrentLanguageInteractor> getCurrentLanguageInteractor = KoinJavaComponent.inject(GetCurrentLanguageInteractor.class);
            // The request carries the current language key, the content format and the contact id.
            mGetBrandingMsg = new GetBrandingMsg(getCurrentLanguageInteractor.getValue().execute().getKey(), pContentFormat, pContactId, new GetBrandingMsg.Response() {
                @Override
                public boolean onResponseWithError(GetRequest request, int errorCode, String errorText, String errorDetails) {
                    // Errors fall through to the default handling in GetBrandingMsg.Response.
                    return super.onResponseWithError(request, errorCode, errorText, errorDetails);
                }

                @Override
                public void onResponse(GetRequest request, String pSubject, String pTitleLink, String pHeaderLabel, String pLabelSmsButton, String pLabelEmailButton, String pContent) {
                    // Only the fields are updated here; the views set in onCreateView are not
                    // refreshed by this branch.
                    if (GetBrandingMsg.ContentFormat.INSTRUCTIONS.equals(pContentFormat)) {
                        mSubject = pSubject;
                        mTitleLink = pTitleLink;
                        mLabelSmsButton = pLabelSmsButton;
                        mLabelEmailButton = pLabelEmailButton;
                        mContent = pContent;

                        mCallback.onResponseGetBrandingMsg();
                    } else if (GetBrandingMsg.ContentFormat.EMAIL_TEXT.equals(pContentFormat)) {
                        // The email is addressed to mContactEmail, using the subject and body
                        // returned by the server.
                        IntentUtil.openComposeEmail(getActivity(), mContactEmail, pSubject, pContent);
                    } else if (GetBrandingMsg.ContentFormat.SMS_TEXT.equals(pContentFormat)) {
                        // The SMS body comes from the server; the contact number goes through
                        // DataUtil.getValueOrEmpty before being handed to sendSMS.
                        IntentUtil.sendSMS(requireActivity(), pContent, DataUtil.getValueOrEmpty(mContactSmsNumber));
                    }
                }
            });

            // The request runs on the shared queue, so the response arrives later through the
            // callbacks above.
            NetworkRequestHelper.getInstance().addToRequestQueue(mGetBrandingMsg);
        }
    }

}
