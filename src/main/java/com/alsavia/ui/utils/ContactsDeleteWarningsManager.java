/*
 * Drives the dialogs shown around deleting contacts. The static confirmation takes its text from
 * app labels via GetAppLabelInteractor and falls back to local string resources. The instance
 * flow, showContactDeleteWarning, chains up to two dialogs. First comes a no-permission notice
 * whose OK button leads to the linked-contact warning. That warning's Delete button hands the
 * linked IDs to the listener for forced deletion. Each message is chosen in singular or plural
 * form from the count or list size.
 */
package com.alsavia.ui.utils;

import static org.koin.java.KoinJavaComponent.inject;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.label.LabelKey;
import com.quanelor.data.user.permission.UserFeaturePermissionType;
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor;
import com.quanelor.interactor_old.refvalues.applabel.GetAppLabelInteractor;
import com.alsavia.R;

import java.util.List;

import kotlin.Lazy;

/**
 * Utility class for contacts delete operation.
 */
public class ContactsDeleteWarningsManager {

    /**
     * May be null; each dialog method checks it and shows nothing in that case.
     */
    private final Context mContext;
    /**
     * Called from the Delete button of the linked-contact warning, with the linked IDs.
     */
    private final OnContactsDeleteWarningListener mCallback;
    /**
     * Resolved from Koin on the first getValue and then reused by both warning methods.
     */
    private final Lazy<GetAppLabelInteractor> getAppLabelInteractor = inject(GetAppLabelInteractor.class);

    /**
     * The interface to notify if the warning dialog is closed for forced deletion of contacts.
     */
    public interface OnContactsDeleteWarningListener {
        /**
         * Receives the linked IDs that the user confirmed for deletion; the no-permission IDs are
         * not passed.
         */
        void onForceDeleteContactIds(List<String> contactIdsToForceDelete);
    }

    public ContactsDeleteWarningsManager(Context context, OnContactsDeleteWarningListener callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * Shows delete confirmation dialog for contact lists
     *
     * @param context          Context
     * @param deleteContactNum Number of contacts to be deleted
     * @param okListener       Ok button click listener
     */
    public static void showContactDeleteConfirmation(Context context, int deleteContactNum, DialogInterface.OnClickListener okListener) {
        if (context != null) {
            // Starts empty, so the local fallback below is used unless an external-contacts label
            // supplies text.
            String msg = "";

            IsUserFeatureAllowedInteractor isUserFeatureAllowedInteractor = org.koin.java.KoinJavaComponent.<IsUserFeatureAllowedInteractor>inject(IsUserFeatureAllowedInteractor.class).getValue();

            // The external wording is only tried for users allowed the external-contacts feature;
            // other users go straight to the local fallback.
            if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_EXTERNAL_CONTACTS)) {
                GetAppLabelInteractor interactor = org.koin.java.KoinJavaComponent.<GetAppLabelInteractor>inject(GetAppLabelInteractor.class).getValue();
                msg = interactor.execute(deleteContactNum > 1 ?
                                LabelKey.CONTACTS_DELETE_EXT_CONFIRM_MESSAGE :
                                LabelKey.CONTACT_DELETE_EXT_CONFIRM_MESSAGE
                ).getLabel();
            }

            // Also catches an external label that came back null or empty, so that case falls back
            // to the local text too.
            if (TextUtils.isEmpty(msg)) {

                // A deleteContactNum of 0 or 1 gets the singular text.
                if (deleteContactNum > 1) {
                    msg = (UIUtil.getLabelOrLocalString(context.getResources(),
                            LabelKey.CONTACTS_DELETE_CONFIRM_MESSAGE,
                            R.string.contact_delete_multiple)
                    );
                } else {
                    msg = (UIUtil.getLabelOrLocalString(context.getResources(),
                            LabelKey.CONTACT_DELETE_CONFIRM_MESSAGE,
                            R.string.contact_delete_single)
                    );
                }
            }
            // okListener runs when Delete is pressed; Cancel only dismisses.
            new MaterialAlertDialogBuilder(context)
                    .setMessage(msg)
                    .setPositiveButton(context.getResources().getString(R.string.common_action_delete), okListener)
                    .setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * Show the warning message according to permission and isContactLinked.
     *
     * @param noPermissionIds The contact IDs that does not have any delete permission.
     * @param linkedIds       The contact IDs that has a link with any agent.
     * @return true if no permission OR linked to other agent exists. false otherwise.
     */
    public boolean showContactDeleteWarning(List<String> noPermissionIds, List<String> linkedIds) {
        // No-permission IDs take priority, and the linked warning is then reached from that
        // dialog's OK button. The return value depends only on the lists, not on whether mContext
        // allowed a dialog to appear.
        if (!DataUtil.isEmpty(noPermissionIds)) {
            showDeleteContactNoPermissionWarning(noPermissionIds, linkedIds);
            return true;
        } else if (!DataUtil.isEmpty(linkedIds)) {
            showDeleteContactWithLinkWarning(linkedIds);
            return true;
        }
        return false;
    }

    /**
     * Show a warning the contact has no permission.
     */
    private void showDeleteContactNoPermissionWarning(List<String> noPermissionIds, List<String> linkedIds) {

        if (mContext != null) {
            // Only the plural label is tested, and its result decides the source for both counts.
            // If it is null or empty, local strings are used even for a single ID.
            if (!DataUtil.getValueOrEmpty(getAppLabelInteractor.getValue().execute(LabelKey.CONTACTS_DELETE_NO_PERMISSION_MESSAGE))
                    .isEmpty()) {
                // Not cancelable, so OK is the only way out and it always moves on to the linked
                // warning, which shows nothing when linkedIds is empty.
                new MaterialAlertDialogBuilder(mContext)
                        .setMessage(getAppLabelInteractor.getValue().execute(noPermissionIds.size() > 1 ?
                                LabelKey.CONTACTS_DELETE_NO_PERMISSION_MESSAGE : LabelKey.CONTACT_DELETE_NO_PERMISSION_MESSAGE).getLabel()
                        )
                        .setCancelable(false)
                        .setPositiveButton(mContext.getString(R.string.common_ok), (dialog, which) -> {
                            showDeleteContactWithLinkWarning(linkedIds);
                        })
                        .show();
            } else {
                // Same dialog built from local strings; for example, 3 IDs select
                // contact_delete_multiple_no_permission.
                new MaterialAlertDialogBuilder(mContext)
                        .setMessage(noPermissionIds.size() > 1 ?
                                R.string.contact_delete_multiple_no_permission : R.string.contact_delete_single_no_permission)
                        .setCancelable(false)
                        .setPositiveButton(mContext.getString(R.string.common_ok), (dialog, which) -> {
                            showDeleteContactWithLinkWarning(linkedIds);
                        })
                        .show();
            }
        }
    }

    /**
     * Show a warning the contact is linked to other agent
     */
    private void showDeleteContactWithLinkWarning(List<String> linkedIds) {
        // Null or empty linkedIds shows nothing, which ends the chain coming from the
        // no-permission dialog.
        if (mContext != null && !DataUtil.isEmpty(linkedIds)) {
            // Uses the same plural-label test as the no-permission warning to choose between app
            // labels and local strings.
            if (!DataUtil.getValueOrEmpty(getAppLabelInteractor.getValue().execute(LabelKey.CONTACTS_DELETELINK_CONFIRM_MESSAGE))
                    .isEmpty()) {
                new MaterialAlertDialogBuilder(mContext)
                        .setMessage(getAppLabelInteractor.getValue().execute(linkedIds.size() > 1 ?
                                LabelKey.CONTACTS_DELETELINK_CONFIRM_MESSAGE : LabelKey.CONTACT_DELETELINK_CONFIRM_MESSAGE).getLabel())
                        .setPositiveButton(mContext.getString(R.string.common_action_delete), (dialog, which) -> {
                            // Only a Delete press reaches the listener; Cancel just dismisses, and
                            // nothing is deleted by this class.
                            mCallback.onForceDeleteContactIds(linkedIds);
                        })
                        .setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss())
                        .show();
            } else {
                // Local-string version: singular for one ID, plural for more.
                new MaterialAlertDialogBuilder(mContext)
                        .setMessage(linkedIds.size() > 1 ?
                                R.string.contact_delete_multiple_link : R.string.contact_delete_single_link)
                        .setPositiveButton(mContext.getString(R.string.common_action_delete), (dialog, which) -> {
                            mCallback.onForceDeleteContactIds(linkedIds);
                        })
                        .setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss())
                        .show();
            }
        }
    }
}
