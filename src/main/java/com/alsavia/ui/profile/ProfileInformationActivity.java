/*
 * Hosts one profile detail fragment, chosen from the Type in the launching intent's extras and
 * created with the id and names found there. The fragment is kept under a fixed tag, so after
 * recreation the existing one is reused and only the type is read back. As the fragment's
 * listener, the activity finishes when the profile is missing, sets a result for the caller and
 * opens the contact edit screen. It also rebuilds the fragment after the branding dialog closes in
 * consumer mode, and it passes activity results down to the fragment.
 */
package com.alsavia.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.alsavia.R;
import com.alsavia.ui.agent.AgentInfoFragment;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.contact.ContactInfoFragment;
import com.alsavia.ui.contact.edit.ContactAddUpdateActivity;
import com.alsavia.ui.lead.LeadInfoFragment;
import com.alsavia.ui.office.OfficeInfoFragment;

import org.koin.java.KoinJavaComponent;

public class ProfileInformationActivity extends BaseAppCompatActivity implements OnProfileInfoFragmentEventListener {

    /**
     * The same tag is used to add the fragment and to find it again for every profile type, not
     * only agents.
     */
    private static final String AGENT_INFO_FRAG_TAG = "agent_info_frag";

    public enum IntentKey {

        PROFILE_ID("i"),
        PROFILE_TYPE("t"),
        PROFILE_FIRST_NAME("fn"),
        PROFILE_LAST_NAME("ln"),
        ADDED_FROM_MEMBERS("added_from_members");

        private final String key;

        IntentKey(final String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ResultKey {

        DATA_IS_DIRTY("data_is_ditry");

        private final String key;

        ResultKey(final String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    ProfileInfoFragment mProfileInfoFragment;
    private Type mType;

    public enum Type {

        AGENT,
        CONTACT,
        LEAD,
        OFFICE
    }

    /**
     * The type is stored as a Serializable, and onCreate and refreshCurrentFragment cast it back
     * to Type.
     */
    public static Bundle getBundle(final String profileId, final Type type, final String firstName, final String lastName, boolean addedFromMembers) {
        final Bundle bundle = new Bundle(1);
        bundle.putString(IntentKey.PROFILE_ID.getKey(), profileId);
        bundle.putSerializable(IntentKey.PROFILE_TYPE.getKey(), type);
        bundle.putString(IntentKey.PROFILE_FIRST_NAME.getKey(), firstName);
        bundle.putString(IntentKey.PROFILE_LAST_NAME.getKey(), lastName);
        bundle.putBoolean(IntentKey.ADDED_FROM_MEMBERS.getKey(), addedFromMembers);

        return bundle;
    }

    /**
     * Carries no profile id; for AGENT this makes the empty-id check in
     * onBrandingChangeDialogClosed pass.
     */
    public static Bundle getBundle(final Type type) {
        final Bundle bundle = new Bundle(1);
        bundle.putSerializable(IntentKey.PROFILE_TYPE.getKey(), type);

        return bundle;
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.profile_information_activity;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After a configuration change the FragmentManager already holds the tagged fragment, so
        // building a new one is skipped and only mType is restored.
        if ((mProfileInfoFragment = (ProfileInfoFragment) this.getSupportFragmentManager().findFragmentByTag(AGENT_INFO_FRAG_TAG)) == null) {
            refreshCurrentFragment();
        } else {
            mType = (Type) this.getIntent().getExtras().getSerializable(IntentKey.PROFILE_TYPE.getKey());
        }
    }

    private void refreshCurrentFragment() {
        final Bundle bundle = this.getIntent().getExtras();
        final String profileId = bundle.getString(IntentKey.PROFILE_ID.getKey());
        mType = (Type) bundle.getSerializable(IntentKey.PROFILE_TYPE.getKey());
        final String firstName = bundle.getString(IntentKey.PROFILE_FIRST_NAME.getKey());
        final String lastName = bundle.getString(IntentKey.PROFILE_LAST_NAME.getKey());
        final boolean addedFromMembers = bundle.getBoolean(IntentKey.ADDED_FROM_MEMBERS.getKey());
        // Only agents forward ID_TYPE, written into the fragment's arguments before the commit so
        // its onCreate can read it.
        if (Type.AGENT.equals(mType)) {
            mProfileInfoFragment = AgentInfoFragment.newInstance(profileId, firstName, lastName);
            String idType = bundle.getString(ProfileInfoFragment.ArgumentKey.ID_TYPE.getKey());
            if (idType != null) {
                mProfileInfoFragment.getArguments().putString(ProfileInfoFragment.ArgumentKey.ID_TYPE.getKey(), idType);
            }
        } else if (Type.LEAD.equals(mType)) {
            mProfileInfoFragment = LeadInfoFragment.newInstance(profileId, firstName, lastName);
        } else if (Type.CONTACT.equals(mType)) {
            mProfileInfoFragment = ContactInfoFragment.Companion.newInstance(profileId, firstName, lastName);
        } else if (Type.OFFICE.equals(mType)) {
            mProfileInfoFragment = OfficeInfoFragment.Companion.newInstance(profileId, null, null);
        }
        // The toast appears each time this method runs with the flag set, including rebuilds after
        // the branding dialog.
        if(addedFromMembers) {
            AppToast.makeText(this, R.string.contact_edit_saved, Toast.LENGTH_SHORT).show();
        }
        // replace removes whatever fragment is in the frame, so a rebuild swaps in the new
        // instance under the same tag.
        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFrameLayout, mProfileInfoFragment, AGENT_INFO_FRAG_TAG)
                .commit();
    }

    @Override
    public void onProfileNotFound() {
        this.finish();
    }

    @Override
    public void onBrandingChangeDialogClosed() {
        final String profileId = this.getIntent().getExtras().getString(IntentKey.PROFILE_ID.getKey());
        final GetCurrentApplicationConfigInteractor getCurrentApplicationConfigInteractor = KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue();
        final boolean isConsumer = getCurrentApplicationConfigInteractor.execute().isConsumer();

        // Rebuilds only when all three hold: consumer configuration, AGENT type, and an empty or
        // missing profile id.
        if(isConsumer && Type.AGENT.equals(mType) && TextUtils.isEmpty(profileId)){
            refreshCurrentFragment();
        }
    }

    @Override
    public void refreshParentList(boolean dataIsDirty) {
        final Intent intent = new Intent();
        intent.putExtra(ResultKey.DATA_IS_DIRTY.getKey(), true);

        // The result reaches the caller only when this activity finishes.
        this.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void showEditForm(String profileId) {
        // Only contacts have an edit screen; calls for other types do nothing.
        if (Type.CONTACT.equals(mType)) {
            final Intent intent = new Intent(this, ContactAddUpdateActivity.class);
            intent.putExtra(ContactAddUpdateActivity.IntentKey.CONTACT_ID.getKey(), profileId);
            // The request code comes from ContactInfoFragment, so the result forwarded in
            // onActivityResult carries the code that fragment checks for.
            this.startActivityForResult(intent, ContactInfoFragment.RequestCode.UPDATE_CONTACT.getCode());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity started the edit screen, so without this forwarding the fragment would
        // never see the result.
        if (mProfileInfoFragment != null) {
            mProfileInfoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
