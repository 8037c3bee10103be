/*
 * Shows a settings screen that lists the Facebook main account followed by every page from the
 * hosting activity's callback, using FacebookPagesAdapter in a RecyclerView built in code. The
 * user's name and an optional page UID come in as arguments; when a UID is given, the list scrolls
 * to that page shortly after the view is created. The action bar is set to a Facebook title, the
 * user's name as subtitle, and Facebook blue colours. An options menu item opens a confirmation
 * dialog that lets the callback disconnect Facebook. The callback is taken from the activity in
 * onAttach, and onCreateView needs it there.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.pages;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.label.LabelKey;
import com.alsavia.R;
import com.alsavia.data.FacebookAccountConfig;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.component.LinearLayoutManagerWithSmoothScroller;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.SocialNetworkCommonCallback;
import com.alsavia.ui.utils.ColorUtil;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;

/**
 * Facebook pages screen.
 * <BR/>
 * The current user's profile and all pages allowed by the current user are listed.
 * <BR/>
 * For each Facebook page the following informations are displayed :
 * <BR/>
 * <ul>
 * <li>Page name</li>
 * <li>Picture</li>
 * <li>Number of "likes"</li>
 * </ul>
 */
public class FacebookPagesFragment extends BaseFragment {

    private String mFullName;
    /**
     * Null or empty means no scroll; otherwise this UID is the page to scroll to once the list is
     * shown.
     */
    private String mSelectedPageUID;

    private SocialNetworkCommonCallback mCallback;
    private RecyclerView mRecyclerView;
    /**
     * Built as the main account followed by the pages, and handed to the adapter as its list.
     */
    private ArrayList<FacebookAccountConfig> mEntries;

    /**
     * Both values go into the arguments Bundle, so they survive the fragment being recreated;
     * onCreateView reads them back.
     */
    public static FacebookPagesFragment newInstance(String fullName, String selectedPageUid) {
        FacebookPagesFragment facebookPagesFragment = new FacebookPagesFragment();

        Bundle bundle = new Bundle(2);

        bundle.putSerializable(ArgumentKey.FULL_NAME.getKey(), fullName);
        bundle.putSerializable(ArgumentKey.SELECTED_PAGE_UID.getKey(), selectedPageUid);

        facebookPagesFragment.setArguments(bundle);
        return facebookPagesFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mFullName = bundle.getString(ArgumentKey.FULL_NAME.getKey());
            // The default null covers arguments that never held this key.
            mSelectedPageUID = bundle.getString(ArgumentKey.SELECTED_PAGE_UID.getKey(), null);
        }

        // Runs after the arguments are read, since the subtitle uses mFullName.
        initStatusAndActionbar();

        // List display
        mRecyclerView = new RecyclerView(getContext());
        // The RecyclerView is built in code and returned as the whole fragment view, filling its
        // parent.
        final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
        mRecyclerView.setLayoutParams(layoutParams);
        mRecyclerView.setHorizontalScrollBarEnabled(false);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setHasFixedSize(false);
        final LinearLayoutManagerWithSmoothScroller layoutManager = new LinearLayoutManagerWithSmoothScroller(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.common_background_gray));

        // Lets onCreateOptionsMenu add the disconnect item.
        setHasOptionsMenu(true);

        // Must exist before initListAdapter, which clears it and fills it.
        mEntries = new ArrayList<>();
        initListAdapter();

        return mRecyclerView;
    }

    private void initStatusAndActionbar() {
        UIUtil.setActionBarTitle(getActivity(),
                UIUtil.getLabelOrLocalString(getResources(),
                        LabelKey.SOCIAL_NETWORK_FB_PAGES_TITLE,
                        R.string.social_network_fb_pages_actionbar_title)
        );

        UIUtil.setActionBarSubtitle(getActivity(), mFullName);

        UIUtil.setActionBarBackgroundColor(getActivity(), ResourcesCompat.getColor(getResources(), R.color.com_facebook_blue, null));
        // The status bar uses a darker variant of the same Facebook blue as the action bar.
        requireActivity().getWindow().setStatusBarColor(ColorUtil.getDarkerColor(ResourcesCompat.getColor(getResources(), R.color.com_facebook_blue, null)));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // onCreateView relies on this callback. A host that does not implement it fails here
            // with a ClassCastException naming the activity.
            mCallback = (SocialNetworkCommonCallback) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement "
                    + SocialNetworkCommonCallback.class.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen only when the host is a BaseAppCompatActivity.
        final BaseAppCompatActivity baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (baseAppCompatActivity != null) {
            baseAppCompatActivity.logScreen(Screen.FacebookPages.INSTANCE);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.settings_social_network_fb_pages_fragment, menu);

        // The disconnect item shows the same label as the dialog's confirm button, upper-cased.
        menu.findItem(R.id.menu_disconnect).setTitle(UIUtil.getLabelOrLocalString(getResources(),
                LabelKey.SOCIAL_NETWORK_FB_DISCONNECT,
                R.string.social_network_fb_pages_disconnect_confirm_button).toUpperCase());

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Consumes only the disconnect item; any other item falls through to the superclass.
        if (item.getItemId() == R.id.menu_disconnect) {
            showConfirmLogoutDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initialize the adapter.
     * <BR/>
     * The main account is listed first, followed by all pages allowed by the user.
     */
    public void initListAdapter() {
        // With no config, the list stays without an adapter and nothing is scrolled.
        if (mCallback.getFacebookConfig() != null) {
            // Clearing first lets this public method be called again to rebuild the list without
            // duplicating rows.
            mEntries.clear();
            // Main account added first, so it is row 0 and its UID maps to index 0.
            mEntries.add(mCallback.getFacebookConfig().getMainAccountConfig());
            mEntries.addAll(mCallback.getFacebookConfig().getPagesAccountConfig());

            // A new adapter on each call, bound to the same mEntries list object.
            final FacebookPagesAdapter adapter = new FacebookPagesAdapter(getActivity(), mEntries);
            mRecyclerView.setAdapter(adapter);

            if (!DataUtil.isEmpty(mSelectedPageUID)) {
                int indexToScroll = findUserPageIndex(mSelectedPageUID);
                scrollToPage(indexToScroll);
            }
        }
    }

    /**
     * Find Facebook page UID user index
     */
    private int findUserPageIndex(final String userPageUid) {
        // Linear scan of the rows. Entries [main, A, B] with the UID of B give 2.
        int index = 0;

        for (FacebookAccountConfig facebookAccountConfig : mEntries) {
            // Calls getUID() on each entry, so an entry with a null UID would throw here.
            if (facebookAccountConfig.getUID().equals(userPageUid)) {
                return index;
            } else {
                index++;
            }
        }
        // An unknown UID falls back to 0, which scrolls to the main account at the top.
        return 0;
    }

    /**
     * Display the correct page in the view
     */
    private void scrollToPage(final int pageIndexToShow) {
        // The no-argument Handler posts to the calling thread's looper, so the scroll runs about
        // 100 ms later, after onCreateView has returned its view.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mRecyclerView.getLayoutManager().smoothScrollToPosition(mRecyclerView, null, pageIndexToShow);
            }
        }, 100);
    }

    /**
     * Display a dialog to confirm log out from Facebook.
     */
    private void showConfirmLogoutDialog() {
        String logoutText = UIUtil.getLabelOrLocalString(getResources(),
                LabelKey.SOCIAL_NETWORK_FB_DISCONNECT,
                R.string.social_network_fb_pages_disconnect_confirm_button);

        // Confirm calls onDisconnectFacebook on the callback and closes the dialog; Cancel only
        // closes it.
        new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(UIUtil.getLabelOrLocalString(getResources(),
                        LabelKey.SOCIAL_NETWORK_FB_DISCONNECT_CONFIRM_TITLE,
                        R.string.social_network_fb_pages_disconnect_confirm_title))
                .setMessage(UIUtil.getLabelOrLocalString(getResources(),
                        LabelKey.SOCIAL_NETWORK_FB_DISCONNECT_CONFIRM_MESSAGE,
                        R.string.social_network_fb_pages_disconnect_confirm_message))
                .setPositiveButton(logoutText, (dialog, i) -> {
                    mCallback.onDisconnectFacebook();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.common_cancel, (dialog, i) -> dialog.dismiss())
                .show();
    }

    /**
     * Bundle keys for newInstance's arguments.
     */
    public enum ArgumentKey {
        FULL_NAME,
        SELECTED_PAGE_UID;

        private final String key;

        ArgumentKey() {
            // Each key is the constant's own name; for example FULL_NAME gives "FULL_NAME".
            key = name();
        }

        public String getKey() {
            return key;
        }
    }
}
