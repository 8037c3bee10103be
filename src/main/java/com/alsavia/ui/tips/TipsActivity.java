/*
 * Builds a two-tab tips screen, where each tab hosts a TipsWebFragment that loads a page made by
 * joining one root URL string with a per-tab start page string. onCreate sets up the
 * FragmentTabHost with the fragment manager before any tab is added, because addTab needs a host
 * that has been set up. A back press goes first to the current tab's web view, and the activity
 * closes only when that web view has no history left.
 */
package com.alsavia.ui.tips;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;

import com.quanelor.data.application.screen.Screen;
import com.alsavia.R;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.utils.UIUtil;

/**
 * Show Tips and facts article. for buying and selling
 */
public class TipsActivity extends BaseAppCompatActivity {

    /**
     * Found in onCreate. onBackPressed reads its current tab tag, which is also the tag of the
     * fragment it looks up.
     */
    private FragmentTabHost tabHost;

    @Override
    protected int getActivityLayout() {
        return R.layout.tips_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.tips_title);

        tabHost = findViewById(R.id.tips_tab_host);
        // setup must run before addTab; realtabcontent is the container that holds the tab
        // fragments.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        final String rootUrl = getString(R.string.tips_root_url);
        final String buying = getString(R.string.tips_buying_start_page);
        final String selling = getString(R.string.tips_selling_start_page);
        // The spec tag ("Buying" or "Selling") becomes the fragment tag that onBackPressed
        // searches for.
        tabHost.addTab(
                tabHost.newTabSpec("Buying").setIndicator(getString(R.string.tips_buying_header)),
                TipsWebFragment.class, TipsWebFragment.getBundle(rootUrl + buying));
        tabHost.addTab(
                tabHost.newTabSpec("Selling").setIndicator(getString(R.string.tips_selling_header)),
                TipsWebFragment.class, TipsWebFragment.getBundle(rootUrl + selling));

        UIUtil.changeTabColor(getResources(), tabHost);
        UIUtil.removeTabWidgetCapsLock(tabHost);

        // hide tabWidget if there is only one tab.
        if (buying.isEmpty() || selling.isEmpty()) {
            // Both tabs are still added and only the strip is hidden, so the first tab stays on
            // screen; an empty start page leaves that tab with the root URL alone.
            tabHost.getTabWidget().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logScreen(Screen.TipsAndFacts.INSTANCE);
    }

    @Override
    public void onBackPressed() {
        // TipsWebFragment.onBackPressed returns true only when its web view cannot go back, so the
        // activity closes only then; otherwise one web page is undone.
        TipsWebFragment tipsWebFragment = (TipsWebFragment) getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        if (tipsWebFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
