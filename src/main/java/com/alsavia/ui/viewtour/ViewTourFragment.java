/*
 * Shows a swipeable tour whose images, titles and texts come from three array resource ids that
 * are passed as fragment arguments. The host activity must implement ViewTourFragmentCallBack,
 * which is stored in onAttach and read in onViewCreated to label and handle the single button. The
 * fragment listens to its own ViewPager, tracks the selected page in mCurrentPageIndex and saves
 * it across recreation, restoring it in onCreate before the pager is built.
 */
package com.alsavia.ui.viewtour;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alsavia.databinding.ViewTourFragmentBinding;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.color.BrandingColorProvider;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Common Base View tour Fragment.
 */
public class ViewTourFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * The fragment argument keys for the image, title and content array res ids.
     */
    public enum ArgumentKey {
        /**
         * Each key string is the constant's own name, so newInstance and onCreate stay in step as
         * long as both use these constants.
         */
        IMAGES_ARRAY_RES_ID,
        TITLES_ARRAY_RES_ID,
        CONTENTS_ARRAY_RES_ID;

        private final String key;

        ArgumentKey() {
            key = name();
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * The key under which the selected page index is kept in the saved instance state.
     */
    public enum SaveInstanceStateKey {
        CURRENT_PAGE_INDEX;

        private final String key;

        SaveInstanceStateKey() {
            key = name();
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * New Instance of ViewTourFragment.
     * @param imagesId the images array id.
     * @param titlesId the titles array id.
     * @param contentsId the content array id.
     * @return ViewTourFragment instance.
     */
    public static ViewTourFragment newInstance(int imagesId, int titlesId, int contentsId) {
        // The ids go into the argument bundle, which the framework restores with the fragment,
        // rather than into fields.
        ViewTourFragment viewTour = new ViewTourFragment();
        Bundle args = new Bundle();
        args.putInt(ArgumentKey.IMAGES_ARRAY_RES_ID.getKey(), imagesId);
        args.putInt(ArgumentKey.TITLES_ARRAY_RES_ID.getKey(), titlesId);
        args.putInt(ArgumentKey.CONTENTS_ARRAY_RES_ID.getKey(), contentsId);
        viewTour.setArguments(args);

        return viewTour;
    }

    public interface ViewTourFragmentCallBack {
        String getButtonText();

        void onButtonClicked();
    }


    private ViewTourFragmentBinding mBinding;
    /**
     * Starts on the first page; onPageSelected updates it and onCreate overwrites it from saved
     * state.
     */
    private int mCurrentPageIndex = 0;
    private int mImagesArrayResId;
    private int mTitlesArrayResId;
    private int mContentsArrayResId;

    //Callback should implement by activity.
    private ViewTourFragmentCallBack mViewTourFragmentCallBack;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument reads as 0, which is not a valid resource id, so the resource
            // lookups in onViewCreated would throw Resources.NotFoundException.
            mImagesArrayResId = bundle.getInt(ArgumentKey.IMAGES_ARRAY_RES_ID.getKey(), 0);
            mTitlesArrayResId = bundle.getInt(ArgumentKey.TITLES_ARRAY_RES_ID.getKey(), 0);
            mContentsArrayResId = bundle.getInt(ArgumentKey.CONTENTS_ARRAY_RES_ID.getKey(), 0);
        }

        // Only present when the fragment is recreated; the restored index is applied to the pager
        // in onViewCreated.
        if (savedInstanceState != null) {
            mCurrentPageIndex = savedInstanceState.getInt(SaveInstanceStateKey.CURRENT_PAGE_INDEX.getKey(), 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = ViewTourFragmentBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on onAttach having set the callback, which the lifecycle guarantees before
        // onViewCreated.
        mBinding.okViewTourButton.setText(mViewTourFragmentCallBack.getButtonText());
        mBinding.okViewTourButton.setOnClickListener(view1 -> mViewTourFragmentCallBack.onButtonClicked());

        Resources resources = getResources();
        // The three arrays are read by the adapter side by side, so they are expected to have
        // matching lengths.
        mBinding.viewTourViewPager.setAdapter(new ViewTourFragmentPagerAdapter(
                requireActivity(),
                resources.obtainTypedArray(mImagesArrayResId),
                resources.getStringArray(mTitlesArrayResId),
                resources.getStringArray(mContentsArrayResId)));

        // Registered before setCurrentItem so that the page change below reaches onPageSelected.
        mBinding.viewTourViewPager.addOnPageChangeListener(this);

        // With one page or none, no restore is attempted. Otherwise, for a restored index of 2,
        // setCurrentItem(2) moves the pager and reports page 2 through the listener.
        if (mBinding.viewTourViewPager.getAdapter().getCount() > 1) {
            mBinding.viewTourViewPager.setCurrentItem(mCurrentPageIndex);

            // For index 0 the pager is already on page 0, so no selection event fires and the
            // listener is called here directly.
            if (mCurrentPageIndex == 0) {
                onPageSelected(mCurrentPageIndex);
            }
        }

        // Koin resolves the provider when getValue is called.
        Lazy<BrandingColorProvider> brandingColorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);
        mBinding.pageIndicator.setSelectedDotColor(brandingColorProvider.getValue().getAccentColor());
        mBinding.pageIndicator.attachToPager(mBinding.viewTourViewPager);
    }

    /**
     * A host that does not implement the callback fails at attach time with a message naming the
     * activity and the interface.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Verify that the host activity implements the callback interface.
        try {
            //Instantiate the ViewTourFragmentCallBack so we can send events to the host.
            mViewTourFragmentCallBack = (ViewTourFragmentCallBack) activity;
        } catch (ClassCastException e) {
            //The activity doesn't implement the interface, throw exception.
            throw new ClassCastException(activity.toString() + " must implement "
                    + ViewTourFragmentCallBack.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the index last reported by onPageSelected.
        outState.putInt(SaveInstanceStateKey.CURRENT_PAGE_INDEX.getKey(), mCurrentPageIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The only page event the fragment reacts to; scroll progress and scroll state are
        // ignored.
        mCurrentPageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
