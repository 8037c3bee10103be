/*
 * Builds a dialog for editing one auto post config: an on/off switch labelled with the post type,
 * a description that follows the switch, and an editable post text. newInstance puts the config
 * into the arguments and sets the listener directly on the instance. onCreateDialog reads the
 * config back, fills the views from it, and wires Save and Cancel. Save builds a new config from
 * the switch state and the text and passes it to the listener only when it differs from the
 * original. Either button then dismisses the dialog.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.post;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.data.label.LabelKey;
import com.alsavia.R;
import com.alsavia.data.FacebookAutoPostConfig;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.BaseDialogFragment;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class AutoPostConfigDialogFragment extends BaseDialogFragment {

    /**
     * Read from the arguments in onCreateDialog. It must be non-null there, because the view setup
     * calls its getters without a check.
     */
    private FacebookAutoPostConfig mAutoPostConfig;

    /**
     * Held only as a field, not in the arguments bundle. Save calls it without a null check, so it
     * must be set before the user can press Save.
     */
    private AutoPostConfigListener mCallback;

    private SwitchCompat mIsActiveSwitch;
    private TextView mIsActiveDescriptionTextView;
    private TextInputLayout mPostTextTextInputLayout;
    private TextInputEditText mPostTextTextInputEditText;
    /**
     * Resolved through Koin on the first getValue() call. It supplies the accent colour for both
     * the switch text and its tint.
     */
    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.<BrandingColorProvider>inject(BrandingColorProvider.class);

    public static AutoPostConfigDialogFragment newInstance(FacebookAutoPostConfig autoPostConfig, AutoPostConfigListener autoPostConfigListener) {
        // The capacity of 1 matches the single argument stored below.
        Bundle args = new Bundle(1);
        args.putSerializable(ArgumentKey.AUTO_POST_CONFIG.getKey(), autoPostConfig);

        AutoPostConfigDialogFragment dialogFragment = new AutoPostConfigDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.setAutoPostTypeListener(autoPostConfigListener);
        return dialogFragment;
    }

    public void setAutoPostTypeListener(AutoPostConfigListener autoPostConfigListener) {
        mCallback = autoPostConfigListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // The config must arrive through newInstance. Without that argument mAutoPostConfig stays
        // null, and the getAutoPostType call below dereferences it.
        if (args != null) {
            if (args.containsKey(ArgumentKey.AUTO_POST_CONFIG.getKey()))
                mAutoPostConfig = (FacebookAutoPostConfig) args.getSerializable(ArgumentKey.AUTO_POST_CONFIG.getKey());
        }

        // We get the dialog layout
        @SuppressLint("InflateParams")
        View view = requireActivity().getLayoutInflater().inflate(R.layout.settings_social_network_autopost_config_dialog, null, false);

        // Tapping the dialog body outside the inputs closes the soft keyboard.
        final LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.rootLayout);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit text is assigned later in onCreateDialog, but before the dialog is
                // shown, so it is set by the time any click arrives.
                UIUtil.hideSoftKeyboard(mPostTextTextInputEditText);
            }
        });

        mIsActiveSwitch = (SwitchCompat) view.findViewById(R.id.isActiveSwitch);
        String autoPostTypeLabel = new AutoPostTypeNamer(requireContext()).getAutoPostTypeLabel(mAutoPostConfig.getAutoPostType());
        mIsActiveSwitch.setText(autoPostTypeLabel);
        mIsActiveSwitch.setTextColor(colorProvider.getValue().getAccentColor());
        mIsActiveSwitch.setChecked(mAutoPostConfig.getIsActive());
        // The listener is registered after setChecked, so setting the initial state does not fire
        // it. The description is filled once explicitly below.
        mIsActiveSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UIUtil.hideSoftKeyboard(mPostTextTextInputEditText);
            updateIsActiveDescTextView();
        });
        UIUtil.tintSwitchCompat(mIsActiveSwitch, colorProvider.getValue().getAccentColor());

        mIsActiveDescriptionTextView = (TextView) view.findViewById(R.id.isActiveDescriptionTextView);
        // This must run after both the switch state and the description view are set, because it
        // reads the first and writes the second.
        updateIsActiveDescTextView();

        mPostTextTextInputEditText = (TextInputEditText) view.findViewById(R.id.postTextTextInputEditText);
        mPostTextTextInputEditText.setText(mAutoPostConfig.getSubject());
        mPostTextTextInputLayout = (TextInputLayout) view.findViewById(R.id.postTextTextInputLayout);
        mPostTextTextInputLayout.setHint(UIUtil.getLabelOrLocalString(getResources(), LabelKey.SOCIAL_NETWORK_AUTOPOST_PUBLICATION_TITLE, R.string.social_network_autopost_publication_title));
        mPostTextTextInputLayout.setHelperText(UIUtil.getLabelOrLocalString(getResources(), LabelKey.SOCIAL_NETWORK_AUTOPOST_PUBLICATION_HINT, R.string.social_network_autopost_publication_hint));
        mPostTextTextInputLayout.setEndIconOnClickListener(endIconView -> {
            UIUtil.hideSoftKeyboard(mPostTextTextInputEditText);
            // Opens a full-screen help image. The keyboard is hidden first so it does not stay
            // over the new screen.
            startActivity(new Intent(getContext(), AutoPostConfigDialogHelpActivity.class));
        });

        String dialogTitle = UIUtil.getLabelOrLocalString(getResources(), LabelKey.SOCIAL_NETWORK_AUTOPOST_PUBLISH_WHEN_TITLE, R.string.social_network_autopost_title);

        return new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(dialogTitle)
                .setView(view)
                .setPositiveButton(
                        UIUtil.getLabelOrLocalString(getResources(), LabelKey.SAVE, R.string.common_action_save),
                        (dialog, which) -> {
                            // The post type is copied from the original, so the dialog can change
                            // only the active flag and the text.
                            final FacebookAutoPostConfig modifiedAutoPostConfig = new FacebookAutoPostConfig(
                                    mAutoPostConfig.getAutoPostType(),
                                    mIsActiveSwitch.isChecked(),
                                    mPostTextTextInputEditText.getText().toString());

                            // The listener is skipped when equals reports the edited config as
                            // equal to the original, so saving with no effective change sends no
                            // update.
                            if (!modifiedAutoPostConfig.equals(mAutoPostConfig))
                                mCallback.onAutoPostConfigUpdated(modifiedAutoPostConfig);
                            dismiss();
                        })
                .setNegativeButton(
                        UIUtil.getLabelOrLocalString(getResources(), LabelKey.CANCEL, R.string.common_cancel),
                        (dialog, which) -> dismiss())
                .create();
    }

    private void updateIsActiveDescTextView() {
        // The description follows the switch's current state, not the stored config, so it changes
        // as soon as the user toggles.
        if (mIsActiveSwitch.isChecked()) {
            String onLabel = new AutoPostTypeNamer(requireContext()).getActivatedLabel(mAutoPostConfig.getAutoPostType());
            mIsActiveDescriptionTextView.setText(onLabel);
        } else {
            String offLabel = new AutoPostTypeNamer(requireContext()).getDeactivatedLabel(mAutoPostConfig.getAutoPostType());
            mIsActiveDescriptionTextView.setText(offLabel);
        }
    }

    //----------------------------------------------------------------------------------------------
    // Enum region : BEGIN
    //----------------------------------------------------------------------------------------------

    public enum ArgumentKey {
        AUTO_POST_CONFIG,
        ;

        private final String key;

        ArgumentKey() {
            // The key is the constant name, so AUTO_POST_CONFIG is stored under
            // "AUTO_POST_CONFIG".
            key = this.name();
        }

        public String getKey() {
            return key;
        }
    }

    //----------------------------------------------------------------------------------------------
    // Enum region : END
    //----------------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------------
    // Internal Interface region : BEGIN
    //----------------------------------------------------------------------------------------------

    public interface AutoPostConfigListener {
        /**
         * Receives a newly built config object rather than the one passed to newInstance.
         */
        void onAutoPostConfigUpdated(FacebookAutoPostConfig autoPostConfig);
    }

    //----------------------------------------------------------------------------------------------
    // Internal Interface region : END
    //----------------------------------------------------------------------------------------------
}
