/*
 * Runs a two-step dialog in which the user picks which Facebook pages get automatic posting and
 * then sees a confirmation screen. The list shows copies of the callback's page configs with auto
 * post forced on, so every page starts ticked in QuickConfigPagesAdapter. The Save button is
 * rewired in onResume: the first press runs saveQuickConfig and swaps to the confirmation layout
 * instead of closing. The second press closes the dialog and, since a save happened, asks the
 * callback to show publication settings. Skip only dismisses.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.quickconfig;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.data.label.LabelKey;
import com.quanelor.data_old.facebook.AutoPostType;
import com.quanelor.interactor_old.facebook.GetAutoPostTypesInteractor;
import com.alsavia.R;
import com.alsavia.data.FacebookAccountConfig;
import com.alsavia.data.FacebookConfig;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.SocialNetworkCommonCallback;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class QuickConfigDialogFragment extends DialogFragment {

    /**
     * Holds the user's ticked pages; saveQuickConfig reads the selection back from it.
     */
    private QuickConfigPagesAdapter mAdapter;
    private LinearLayout mQuickConfigLayout;
    private LinearLayout mQuickConfigConfirmLayout;
    private Button mPositiveButton;
    private Button mNegativeButton;

    private SocialNetworkCommonCallback mCallback;
    /**
     * Set only by saveQuickConfig, so the Finish press knows the parent must show publication
     * settings again.
     */
    private boolean mMustRefreshParent = false;

    /**
     * The callback must be set before the dialog is created, because onCreateDialog calls
     * mCallback.getFacebookConfig() directly.
     */
    public static QuickConfigDialogFragment newInstance(SocialNetworkCommonCallback callback) {

        QuickConfigDialogFragment fragment = new QuickConfigDialogFragment();
        fragment.setNotificationTypeListener(callback);

        return fragment;
    }

    public void setNotificationTypeListener(SocialNetworkCommonCallback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.settings_social_network_quick_config_dialog, null, false);
        mQuickConfigLayout = view.findViewById(R.id.quickConfigLayout);
        ((TextView) view.findViewById(R.id.titleTextView)).setText(UIUtil.getLabelOrLocalString(getResources(), LabelKey.SOCIAL_NETWORK_QUICK_CONFIG_TITLE, R.string.social_network_fb_quick_config_title));
        ((TextView) view.findViewById(R.id.descriptionTextView)).setText(UIUtil.getLabelOrLocalString(getResources(), LabelKey.SOCIAL_NETWORK_QUICK_CONFIG_DESC, R.string.social_network_fb_quick_config_description));
        mQuickConfigConfirmLayout = view.findViewById(R.id.quickConfigConfirmLayout);
        ((TextView) view.findViewById(R.id.confirmTitleTextView)).setText(UIUtil.getLabelOrLocalString(getResources(), LabelKey.SOCIAL_NETWORK_QUICK_CONFIG_CONFIRM_TITLE, R.string.social_network_fb_quick_config_confirm_title));
        ((TextView) view.findViewById(R.id.confirmDescriptionTextView)).setText(UIUtil.getLabelOrLocalString(getResources(), LabelKey.SOCIAL_NETWORK_QUICK_CONFIG_CONFIRM_DESC, R.string.social_network_fb_quick_config_confirm_description));
        RecyclerView pagesRecyclerView = view.findViewById(R.id.pagesRecyclerView);
        pagesRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pagesRecyclerView.setLayoutManager(linearLayoutManager);
        FacebookConfig facebookConfig = mCallback.getFacebookConfig();
        // Copies are built with auto post set to true, so the adapter preselects every page while
        // the real configs stay unchanged until Save; Skip therefore leaves the stored config as
        // it was.
        List<FacebookAccountConfig> copyList = new ArrayList<>();
        for (FacebookAccountConfig config : facebookConfig.getPagesAccountConfig()) {
            copyList.add(new FacebookAccountConfig(config.getName(), config.getUID(), true, config.getAccessToken(), config.getMainAccount(), config.getPictureUrl()));
        }
        pagesRecyclerView.setAdapter(mAdapter = new QuickConfigPagesAdapter(getContext(), copyList));

        // The empty positive listener only makes the dialog create a Save button; onResume
        // replaces the button's own click listener, so the default dismiss-on-click no longer
        // applies.
        return new MaterialAlertDialogBuilder(requireContext())
                .setView(view)
                .setPositiveButton(UIUtil.getLabelOrLocalString(getResources(), LabelKey.SAVE, R.string.common_action_save), (dialog, which) -> {
                    // Do nothing
                })
                .setNegativeButton(UIUtil.getLabelOrLocalString(getResources(), LabelKey.SKIP, R.string.common_action_skip), (dialog, which) -> {
                    dismiss();
                })
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog's buttons exist only once it is shown, which is why they are wired here and
        // not in onCreateDialog.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            mPositiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            mPositiveButton.setOnClickListener(v -> {
                // A visible confirmation layout means the first press already saved, so this press
                // acts as Finish.
                if (mQuickConfigConfirmLayout.getVisibility() == View.VISIBLE) {
                    if (mMustRefreshParent) {
                        mCallback.showPublicationSettings();
                    }
                    dialog.dismiss();
                } else {
                    saveQuickConfig();
                    mQuickConfigLayout.setVisibility(View.GONE);
                    mQuickConfigConfirmLayout.setVisibility(View.VISIBLE);
                    // Skip is hidden because the config has already been written and skipping
                    // would no longer mean anything.
                    mNegativeButton.setVisibility(View.GONE);
                    mPositiveButton.setText(UIUtil.getLabelOrLocalString(getResources(), LabelKey.FINISH, R.string.common_action_finish));
                }
            });
            // Read only inside the click listener, which cannot run before this assignment.
            mNegativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        }
    }

    /**
     * Writes the adapter's selection into the live config from the callback, not the copies.
     * Example: pages A, B, C with only B ticked give B auto post on and A and C off;
     * atLeastOneSelected is then true, so every auto post type is activated. With nothing ticked,
     * every type is deactivated.
     */
    private void saveQuickConfig() {
        mMustRefreshParent = true;
        FacebookConfig facebookConfig = mCallback.getFacebookConfig();
        List<String> selectedPageUIDS = mAdapter.getSelectedPageUIDS();
        boolean atLeastOneSelected = false;

        // Change selection in page config
        for (FacebookAccountConfig pageConfig : facebookConfig.getPagesAccountConfig()) {
            boolean isSelected = selectedPageUIDS.contains(pageConfig.getUID());
            pageConfig.setAutoPost(isSelected);
            if (isSelected) {
                atLeastOneSelected = true;
            }
        }

        // Set all auto post types to enable if at least one page is selected or set all to disable if no page is selected
        List<AutoPostType> autoPostTypes = KoinJavaComponent.<GetAutoPostTypesInteractor>inject(GetAutoPostTypesInteractor.class).getValue().execute();
        for (AutoPostType type : autoPostTypes) {
            facebookConfig.getAutoPostConfigByType(type).setIsActive(atLeastOneSelected);
        }

        // Persists the changed config through the parent.
        mCallback.saveFacebookConfig(true);
    }

}
