/*
 * Hosts an agent list and, on two-pane layouts, an agent details pane beside it, choosing the
 * layout from the IsTwoPane resource. A list click reaches onListItemClicked and then
 * showAgentDetails, which either swaps the details child fragment in place or starts
 * ProfileInformationActivity. Clearing the selection removes the details child, asks the list to
 * update its highlight and shows the empty-pane message. The selected agent id is the shared
 * state: it is saved and restored across recreation, re-applied in onActivityCreated, and kept
 * only in two-pane mode. The message helpers use the text view found in onCreateView, so they must
 * not run before the view exists.
 */
package com.alsavia.ui.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.quanelor.data.user.agent.Agent;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.alsavia.R;
import com.alsavia.data.Profile;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseNavigationFragment;
import com.alsavia.ui.profile.BackPressHandledByInterface;
import com.alsavia.ui.profile.OnAgentListFragmentEventListener;
import com.alsavia.ui.profile.OnProfileInfoFragmentEventListener;
import com.alsavia.ui.profile.ProfileInformationActivity;
import com.alsavia.ui.utils.UIUtil;

import org.koin.java.KoinJavaComponent;

public class AgentMainFragment extends BaseNavigationFragment implements OnAgentListFragmentEventListener, OnProfileInfoFragmentEventListener, BackPressHandledByInterface {

    /**
     * Request code used when the details activity is started in single-pane mode.
     */
    public static final int OPEN_AGENT_DETAILS_REQUEST_CODE = 201;
    /**
     * Argument key read by getActionbarTitleFromBundle to build the list's title.
     */
    public static final String AGENT_LIST_TITLE_KEY = "agent_list_title";
    /**
     * The child tags let the fragments be found again after the child fragment manager restores
     * them.
     */
    private static final String AGENT_LIST_FRAG_TAG = "agent_list_frag";
    private static final String AGENT_INFO_FRAG_TAG = "agent_info_frag";
    private TextView mEmptyAgentDetailTextView;
    /**
     * Null means no agent is selected. In single-pane mode this is kept null because details open
     * in a separate activity.
     */
    private String mSelectedAgentId = null;

    private enum SaveInstanceStateKey {
        SELECTED_AGENT_ID;

        /**
         * The key is the constant's name, so SELECTED_AGENT_ID is stored under
         * "SELECTED_AGENT_ID".
         */
        public String getKey() {
            return name();
        }
    }

//-------------------------------------------------------------------------------------------------------------------
// Static init methods
//-------------------------------------------------------------------------------------------------------------------

    public static AgentMainFragment newInstance() {
        return new AgentMainFragment();
    }

//-------------------------------------------------------------------------------------------------------------------
// Overriden methods
//-------------------------------------------------------------------------------------------------------------------

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null is stored when nothing is selected, and onCreate reads it back as null.
        outState.putString(SaveInstanceStateKey.SELECTED_AGENT_ID.getKey(), mSelectedAgentId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // This is restored before onActivityCreated, which uses it to reopen the details.
            mSelectedAgentId = savedInstanceState.getString(SaveInstanceStateKey.SELECTED_AGENT_ID.getKey());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View result = inflater.inflate(R.layout.agent_main_frag, container, false);
        initPane(result);
        mEmptyAgentDetailTextView = result.findViewById(R.id.emptyAgentDetailTextView);
        // The config decides which empty-pane message fits this build of the app.
        GetCurrentApplicationConfigInteractor getCurrentApplicationConfigInteractor = KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue();
        mEmptyAgentDetailTextView.setText(getString(getCurrentApplicationConfigInteractor.execute().isConsumer() ? R.string.agent_main_details_pane_empty_message_client_app : R.string.agent_main_details_pane_empty_message_agent_app));
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After recreation the child fragment manager has already restored the tagged list, so a
        // new one is added only on the first creation. Adding another would stack a duplicate.
        if (getCurrentListFragment() == null) {
            AgentListFragment agentListFragment = AgentListFragment.newInstance(getActionbarTitleFromBundle());
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.agentListFrameLayout, agentListFragment, AGENT_LIST_FRAG_TAG);
            ft.commit();
        }

        AgentInfoFragment currentDetailFragment = getCurrentDetailsFragment();
        if (currentDetailFragment != null) {
            // A details fragment restored from a two-pane layout has no visible container in
            // single-pane mode, because initPane hid its pane. It is therefore removed, and the
            // selection below reopens it as an activity instead.
            if (!isTwoPane()) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.remove(currentDetailFragment);
                ft.commit();
            }
        }

        // If a two-pane id was restored into a single-pane layout, showAgentDetails starts the
        // details activity and clears the id. In two-pane mode it reuses the restored details
        // fragment when that fragment is for the same id.
        if (!TextUtils.isEmpty(mSelectedAgentId)) {
            showAgentDetails(mSelectedAgentId);
        } else if (isTwoPane()) {
            showSelectAgentMessageLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseAppCompatActivity baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (baseAppCompatActivity != null && baseAppCompatActivity.getToolbar() != null) {
            // The toolbar is made visible again each time this fragment resumes.
            baseAppCompatActivity.getToolbar().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isProfileSelectable() {
        // List items stay highlighted as selected only when their details are shown alongside the
        // list.
        return isTwoPane();
    }

//-------------------------------------------------------------------------------------------------------------------
// Private methods
//-------------------------------------------------------------------------------------------------------------------

    private String getActionbarTitleFromBundle() {
        final Bundle arguments = getArguments();
        // With no arguments or no title entry, the list gets an empty title.
        return arguments != null ? arguments.getString(AGENT_LIST_TITLE_KEY, "") : "";
    }

    /**
     * Get the current agent list fragment if it is inserted
     *
     * @return The agent list fragment, null if not inserted
     */
    private AgentListFragment getCurrentListFragment() {
        return (AgentListFragment) getChildFragmentManager().findFragmentByTag(AGENT_LIST_FRAG_TAG);
    }

    /**
     * Get the current details fragment if it is opened
     *
     * @return The agent details fragment, null if not opened
     */
    private AgentInfoFragment getCurrentDetailsFragment() {
        return (AgentInfoFragment) getChildFragmentManager().findFragmentByTag(AGENT_INFO_FRAG_TAG);
    }

    /**
     * Show the "select an agent" message layout asking the user to select an agent
     */
    private void showSelectAgentMessageLayout() {
        mEmptyAgentDetailTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Hide the "select an agent" message layout
     */
    private void hideSelectAgentMessageLayout() {
        mEmptyAgentDetailTextView.setVisibility(View.GONE);
    }

    /**
     * Init the pane layout and its width according to the currently configured pane mode
     *
     * @param containerView The main container view to init
     */
    private void initPane(View containerView) {
        final RelativeLayout agentListPaneLayout = containerView.findViewById(R.id.agentListPaneLayout);
        final ViewGroup.LayoutParams agentListPaneLayoutParams = agentListPaneLayout.getLayoutParams();

        if (isTwoPane()) {
            // The list pane gets a fixed share of the display width. For example, a 40% fraction
            // on a 1080 px display gives 0.4 × 1080 = 432 px, and the int cast truncates any
            // remainder.
            int displayWidthPx = UIUtil.getDisplayWidthPx(requireContext());
            final float listWidthPercent = getResources().getFraction(R.fraction.LeftPaneWidthPercent, 1, 1);
            agentListPaneLayoutParams.width = (int) (listWidthPercent * (float) displayWidthPx);
            containerView.findViewById(R.id.agentDetailPaneLayout).setVisibility(View.VISIBLE);
        } else {
            // In single-pane mode the details pane is hidden and the list fills the width.
            containerView.findViewById(R.id.agentDetailPaneLayout).setVisibility(View.GONE);
            agentListPaneLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Check if this fragment is on a single or two-pane layout
     *
     * @return TRUE if the current layout is two-pane, FALSE otherwise
     */
    private boolean isTwoPane() {
        // This is a resource value, so it can differ by device configuration and can change when
        // the fragment is recreated.
        return getResources().getBoolean(R.bool.IsTwoPaneMode);
    }

    /**
     * Clear the selected agent
     */
    @Override
    public void clearSelectedProfile() {
        // The id is cleared first so that the list, when it queries getSelectedProfileId, sees no
        // selection.
        mSelectedAgentId = null;
        // We need to remove any agent detail fragment inserted
        AgentInfoFragment currentDetailsFragment = getCurrentDetailsFragment();

        if (currentDetailsFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(currentDetailsFragment);
            ft.commit();
        }
        // If there is a list, let it update its selected agent
        AgentListFragment currentListFragment = getCurrentListFragment();
        if (currentListFragment != null) {
            // The list decides for itself whether to pick another agent or clear its highlight.
            currentListFragment.selectOrClearSelectedAgentIfNeeded();
        }

        // In two-pane mode the empty details pane shows the prompt message again.
        if (isTwoPane()) showSelectAgentMessageLayout();
    }

    /**
     * Handle a click on a list item
     *
     * @param agent The agent that was clicked
     */
    @Override
    public void onListItemClicked(Agent agent) {
        if (isTwoPane()) {
            // The id is stored only in two-pane mode. In single-pane mode showAgentDetails sets it
            // to null anyway.
            mSelectedAgentId = agent.getId();
        }
        // Names are passed from the clicked agent. The restore path in onActivityCreated passes
        // null names.
        showAgentDetails(agent.getId(), agent.getFirstName(), agent.getLastName());
    }

    @Override
    public String getSelectedProfileId() {
        return mSelectedAgentId;
    }

    private void showAgentDetails(String profileId) {
        showAgentDetails(profileId, null, null);
    }

    private void showAgentDetails(String profileId, String firstName, String lastName) {
        // The message is hidden in both modes. In single-pane mode its pane is already gone.
        hideSelectAgentMessageLayout();
        if (isTwoPane()) {
            AgentInfoFragment currentDetailsFragment = getCurrentDetailsFragment();
            // In two-pane mode, we only replace the details if none is opened or it is for a different agent
            if (currentDetailsFragment == null || (profileId != null && !profileId.equals(currentDetailsFragment.getProfileId()))) {
                currentDetailsFragment = AgentInfoFragment.newInstance(profileId, firstName, lastName);
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.agentDetailFrameLayout, currentDetailsFragment, AGENT_INFO_FRAG_TAG);
                ft.commit();
            }
        } else {
            // The id is cleared so that recreating this fragment does not start the details
            // activity a second time.
            mSelectedAgentId = null;
            Intent intent = new Intent(getContext(), ProfileInformationActivity.class);
            intent.putExtras(ProfileInformationActivity.getBundle(profileId, ProfileInformationActivity.Type.AGENT, firstName, lastName, false));
            // The activity result is tied to OPEN_AGENT_DETAILS_REQUEST_CODE.
            startActivityForResult(intent, OPEN_AGENT_DETAILS_REQUEST_CODE);
        }
    }

    @Override
    public void onProfileSelected(Profile profile) {
        // Do nothing
    }

    @Override
    public void refreshParentList(boolean setEditedFlag) {

    }

    @Override
    public void onProfileNotFound() {
        // When the shown profile cannot be found, the selection is dropped and the empty-pane
        // state returns.
        clearSelectedProfile();
    }

    @Override
    public boolean mustHandleBackPressFromParent() {
        // In two-pane mode we clear the selected agent if there is one
        if (isTwoPane() && getCurrentDetailsFragment() != null) {
            clearSelectedProfile();
        } else {
            // If there is a list, we ask the list to handle this
            AgentListFragment currentListFragment = getCurrentListFragment();
            if (currentListFragment != null) {
                return currentListFragment.mustHandleBackPressFromParent();
            }
            return true;
        }
        return false;
    }

    @Override
    public void showEditForm(String id) {

    }

}
