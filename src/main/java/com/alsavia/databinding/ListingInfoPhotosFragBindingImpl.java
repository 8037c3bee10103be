/*
 * Concrete binding for the photos layout. It maps five views into slots, passes them to the parent
 * constructor and schedules a first bind. setVariable routes the BR.viewModel id to setViewModel.
 * The dirty flag, guarded by the instance lock, is set by invalidateAll and cleared by
 * executeBindings, which writes nothing to the views.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;

public class ListingInfoPhotosFragBindingImpl extends ListingInfoPhotosFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps ids to slots: photosViewPager goes to slot 1, which is cast to InfiniteViewPager
        // below. Slot 0 is photoContainer, the root, and has no entry.
        sViewsWithIds.put(R.id.photosViewPager, 1);
        sViewsWithIds.put(R.id.summaryPhotoLayout, 2);
        sViewsWithIds.put(R.id.favoritesBanner, 3);
        sViewsWithIds.put(R.id.pageNumberTextView, 4);
    }

    public ListingInfoPhotosFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListingInfoPhotosFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quanelor.mobile.presentation.ui.listing.banner.favorite.FavoriteBannerContainer) bindings[3]
            , (TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.alsavia.ui.common.component.infiniteviewpager.InfiniteViewPager) bindings[1]
            , (com.alsavia.ui.listingInfo.components.photolist.PhotoListViewHolder) bindings[2]
            );
        // Clears the root's mapping tag, then setRootTag records this binding on the root view.
        this.photoContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending; this class only ever compares the
                // flag with zero.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false, so callers can tell that the variable was not accepted.
        if (BR.viewModel == variableId) {
            setViewModel((com.alsavia.ui.listingInfo.ListingInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alsavia.ui.listingInfo.ListingInfoViewModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; nothing here reads the model into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
