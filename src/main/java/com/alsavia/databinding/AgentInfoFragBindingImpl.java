/*
 * Concrete binding for agent_info_frag that finds the layout's views and fills the fields declared
 * by its parent, with no bound variables or observed data. A static table gives each view id an
 * index into the array that mapBindings fills while walking from the root. The private constructor
 * passes those entries, cast to their view types, to the parent constructor in the parent's
 * parameter order. With nothing to observe, the binding lifecycle methods only set or clear a
 * single dirty flag.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class AgentInfoFragBindingImpl extends AgentInfoFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is kept for the root CoordinatorLayout, so the ids use indexes 1 through 11,
        // which is why mapBindings is asked for 12 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.detailsNestedScrollView, 2);
        sViewsWithIds.put(R.id.suggestedLinkedListingsLayout, 3);
        sViewsWithIds.put(R.id.agentListingsLayout, 4);
        sViewsWithIds.put(R.id.agentBuyerSideListingLayout, 5);
        sViewsWithIds.put(R.id.immocontactLayout, 6);
        sViewsWithIds.put(R.id.myOfficeDetailsLayout, 7);
        sViewsWithIds.put(R.id.phonesLayout, 8);
        sViewsWithIds.put(R.id.emailsLayout, 9);
        sViewsWithIds.put(R.id.corporationNameLayout, 10);
        sViewsWithIds.put(R.id.websiteLayout, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public AgentInfoFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a 12-entry array using
        // sViewsWithIds; no included layouts are mapped, so sIncludes stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AgentInfoFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. If the layout's view
        // types change, a cast fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.alsavia.ui.profile.LabelBadgeInfoLayout) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.alsavia.ui.profile.ProfileHeaderAppBarLayout) bindings[1]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.alsavia.ui.profile.LabelRecyclerViewInfoLayout) bindings[9]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[6]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[7]
            , (com.alsavia.ui.profile.LabelRecyclerViewInfoLayout) bindings[8]
            , (com.alsavia.ui.profile.LabelBadgeInfoLayout) bindings[3]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[11]
            );
        // bindings[0] is the root view itself, kept as a private field because the parent declares
        // no field for it.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on root so that later binding lookups on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the single bit 0x1; any nonzero
                // value makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the only work done here, because there are no expressions to
        // evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
