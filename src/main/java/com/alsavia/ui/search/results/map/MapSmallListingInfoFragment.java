package com.alsavia.ui.search.results.map;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.quanelor.core.DataUtil;
import com.quanelor.data.BinaryValue;
import com.quanelor.data.common.Url;
import com.quanelor.data.common.address.AddressFormatterExtensionKt;
import com.quanelor.data.listing.ListingDetail;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.listing.Photo;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.network.GetListings;
import com.alsavia.network.GetListingsCommon;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.ImageSize;
import com.alsavia.ui.common.component.OnSwipeListener;
import com.alsavia.ui.listingsummary.SmallListingInfoLayout;
import com.alsavia.ui.search.results.StreetViewActivity;
import com.alsavia.ui.utils.ShowHideAnimationHelper;
import com.alsavia.ui.utils.UIUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Hosts an overlay of listing info on top of a full-width photo pager. When the info is shown the
 * page counter is hidden, and when the info is hidden the counter is shown.
 */
public class MapSmallListingInfoFragment extends BaseFragment {

    private static final int LISTING_INFO_AND_PAGER_FADE_IN_OUT_DURATION = 500;
    private static final int PHOTO_FADE_IN_DURATION = 500;
    public static final float PHOTO_HEIGHT_WIDTH_RATIO = 0.5f; //height = .5 of width
    private static final String DUMMY_IMAGE_URL = "dummy_url";
    private static final String VIEWPAGER_PHOTO_TAG = "photo_view_";

    private ShowHideAnimationHelper mSmallListingInfoShowHideAnimationHelper;
    private ShowHideAnimationHelper mPageNumberShowHideAnimationHelper;

    private final int LISTING_INFO_HIDDEN_FOR_X_MILLISECONDS = 2000;

    private ListingSummary mListing;
    private String mCurrentListingId;

    private FragmentEventListener mCallback;

    private ViewPager mViewPager;
    private SmallListingInfoLayout mSmallListingInfoLayout;
    private TextView mPageNumberTextView;

    private GetListings mGetListings;

    private GestureDetector mGestureDetector;
    private LayoutInflater mLayoutInflater;

    private ImageSize mPhotoImageSize;

    /**
     * The callback is kept only in a field, not in the arguments bundle, so a recreated fragment
     * has one only if setCallback is called again.
     */
    public static MapSmallListingInfoFragment newInstance(FragmentEventListener pFragmentEventListener) {
        MapSmallListingInfoFragment fragment = new MapSmallListingInfoFragment();
        fragment.setCallback(pFragmentEventListener);
        return fragment;
    }

    public void setCallback(FragmentEventListener pCallback) {
        mCallback = pCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_results_map_small_listing_info_fragment, container, false);

        if (savedInstanceState != null) {
            mCurrentListingId = savedInstanceState.getString(SavedInstanceKey.CURRENT_LISTING_ID.getKey());
        }

        mViewPager = view.findViewById(R.id.listingImageViewPager);
        initViewPager(mViewPager);

        mSmallListingInfoLayout = view.findViewById(R.id.smallListingInfoLayout);
        mSmallListingInfoLayout.setListingTypeTextColor(ContextCompat.getColor(requireContext(), android.R.color.white));
        mSmallListingInfoLayout.setRoomsBedsBathFootageVisibility(SmallListingInfoLayout.RoomsBedsBathFootageVisibility.SHOW_ALL);

        FrameLayout listingInfoLayout = view.findViewById(R.id.listingInfoLayout);
        mSmallListingInfoShowHideAnimationHelper = new ShowHideAnimationHelper(listingInfoLayout, LISTING_INFO_AND_PAGER_FADE_IN_OUT_DURATION);
        mSmallListingInfoShowHideAnimationHelper.setCallback(new ShowHideAnimationHelper.ShowHideAnimationCallback() {
            @Override
            public void onShowing() {
                //Hide page number when showing listing info.
                mPageNumberShowHideAnimationHelper.hide();
            }

            @Override
            public void onHiding() {
                //Show page number as soon as we hide listing info bar.
                mPageNumberShowHideAnimationHelper.show();
            }
        });

        mPageNumberTextView = view.findViewById(R.id.pageNumberTextView);
        mPageNumberShowHideAnimationHelper = new ShowHideAnimationHelper(mPageNumberTextView, LISTING_INFO_AND_PAGER_FADE_IN_OUT_DURATION);

        ImageView streetViewButton = view.findViewById(R.id.streetViewButton);
        streetViewButton.setOnClickListener(buttonView -> {
            if (mListing != null) {
                Intent intent = new Intent(getContext(), StreetViewActivity.class);
                intent.putExtra(StreetViewActivity.IntentKey.ACTIONBAR_TITLE.getKey(), AddressFormatterExtensionKt.toAddressWithoutPostalCodeString(mListing.getAddress()));
                intent.putExtra(StreetViewActivity.IntentKey.LATITUDE.getKey(), mListing.getLocation().getLatitude());
                intent.putExtra(StreetViewActivity.IntentKey.LONGITUDE.getKey(), mListing.getLocation().getLongitude());
                startActivity(intent);
            }
        });

        initLayoutSize(view);

        mLayoutInflater = LayoutInflater.from(getContext());

        // Must be set before the adapter or touch handling read it. Tablets load larger photos,
        // and the chosen size is passed on to the listing view.
        mPhotoImageSize = ImageSize.LARGE;
        if (UIUtil.isTablet(getResources())) {
            mPhotoImageSize = ImageSize.XLARGE;
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores null when no listing is bound, so nothing is restored on resume.
        outState.putString(SavedInstanceKey.CURRENT_LISTING_ID.getKey(), mCurrentListingId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shows the info bar without animation, so the fragment comes back with the info visible
        // even if a drag had hidden it.
        mSmallListingInfoShowHideAnimationHelper.show(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // After recreation mListing is null but the id survives in the saved state, so the
        // listing is fetched again here.
        if (mListing == null && !TextUtils.isEmpty(mCurrentListingId)) {
            //On device rotation this is the point at which a listing would be restored.
            sendGetListingInfoFull(mCurrentListingId);
        }
    }

    private void initViewPager(final ViewPager pViewPager) {
        pViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pPosition, float pPositionOffset, int pPositionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pPosition) {
                // Landing on the first photo, including swiping back to it, is not tracked as a
                // swipe.
                if (pPosition != 0 && mListing != null) {
                    //NOTE as soon as a user swipes we will send a tracker on photo swiped
                    //even if the image for the new position is not loaded yet.
                    sendTrackerOnPhotoSwiped(mListing);
                }

                bindImagePosition(pPosition, Objects.requireNonNull(pViewPager.getAdapter()).getCount());
            }

            @Override
            public void onPageScrollStateChanged(int pState) {
            }
        });


        /*
         * Set up a gesture detector to be used to hide the listing info window on a downward swipe.
         */
        mGestureDetector = new GestureDetector(getContext(), new OnSwipeListener() {
            @Override
            public boolean onSwipe(Direction direction) {
                // Any swipe is consumed by the detector, but only a downward one closes the
                // window. mCallback must be set before the pager is touched.
                if (direction == Direction.down) {
                    mCallback.hideListingInfoWindow();
                }

                return true;
            }
        });

        /*
         * Handle taps and moves on the photo pager; the event is still passed on to the pager.
         */
        pViewPager.setOnTouchListener(new View.OnTouchListener() {
            private boolean mustHideListingDetails = false;
            private float startingPointX, startingPointY;

            @Override
            public boolean onTouch(View pView, MotionEvent pMotionEvent) {
                //Check if the gesture detector (swipes down on the listing info window) should take over.
                mGestureDetector.onTouchEvent(pMotionEvent);

                if (mListing != null) {
                    switch (pMotionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //Save the starting point coordinates so that we know if the up event
                            //was more than a couple of pixels from the down coordinates.
                            startingPointX = pMotionEvent.getX();
                            startingPointY = pMotionEvent.getY();

                            //Make sure there is at least one photo and that it is not the dummy image.
                            if (mListing.getPhotos().size() >= 1
                                    && !DUMMY_IMAGE_URL.equals(mListing.getPhotos().get(0).getUrl().getValue())) {
                                //Hide the listing details on the next move event.
                                mustHideListingDetails = true;
                            }

                            break;
                        case MotionEvent.ACTION_UP:
                            /*
                             * Make sure the touch pointer moved only a few pixels from the original down
                             * position, in which case we consider this event an on click event.
                             */

                            final float x = pMotionEvent.getX();
                            final float y = pMotionEvent.getY();

                            //Provided we did not move past the x and y ranges.
                            boolean isClick = startingPointX + 50 > x && startingPointX - 50 < x
                                    && startingPointY + 50 > y && startingPointY - 50 < y;

                            /*
                             * If it's a click,
                             * then show full listing view fragment.
                             */
                            if (isClick) {
                                // Clears the flag so a later stray move event does not hide the
                                // info after the listing view was opened.
                                mustHideListingDetails = false;

                                //Get reference to the current image so that we can use it in the transition.
                                //We'll use view with a tag "photo_view_currentItemIndex".
                                final ImageView photoImageView = mViewPager.findViewWithTag(VIEWPAGER_PHOTO_TAG
                                        + mViewPager.getCurrentItem()
                                ).findViewById(R.id.photoImageView);

                                mCallback.openListingView(mListing, photoImageView, mPhotoImageSize);
                            }

                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Hides the info only on the first move after a press, then lets it
                            // come back by itself after LISTING_INFO_HIDDEN_FOR_X_MILLISECONDS.
                            if (mustHideListingDetails) {
                                mSmallListingInfoShowHideAnimationHelper.hide();
                                mSmallListingInfoShowHideAnimationHelper.setShowAgainTimerInMilliseconds(LISTING_INFO_HIDDEN_FOR_X_MILLISECONDS);

                                mustHideListingDetails = false;
                            }
                            break;
                    }
                }

                // Returning false lets the pager still receive the event, so swipes between photos
                // keep working alongside the tap, move and swipe-down handling.
                return false;
            }
        });
    }

    /**
     * Init sizes.
     */
    private void initLayoutSize(View pView) {
        Point layoutSize = getLayoutSize();
        pView.setLayoutParams(new ViewGroup.LayoutParams(layoutSize.x, layoutSize.y)); //layout for the container view

        //Set layout params
        mSmallListingInfoLayout.setLayoutParams(new FrameLayout.LayoutParams(layoutSize.x, layoutSize.y)); //small listing information overlay on top
        mViewPager.setLayoutParams(new FrameLayout.LayoutParams(layoutSize.x, layoutSize.y)); //image viewpager inside the small listing information
    }

    /**
     * Returns calculated layout size.
     *
     * @return point as width and height
     */
    public Point getLayoutSize() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);

        // Height is half the screen width, truncated. A width of 1080 gives 1080 x 540, and 1081
        // also gives 540.
        return new Point(screenSize.x, (int) (screenSize.x * PHOTO_HEIGHT_WIDTH_RATIO));
    }

    /**
     * Displays listing summary information on a small listing information layout.
     *
     * @param pListing a listing summary
     */
    public void bindListingInfo(final ListingSummary pListing) {
        //Make sure we marked listing as current.
        mListing = pListing;

        if (mListing != null) {
            mCurrentListingId = mListing.getId();

            // Cancels a pending show-again timer from the previous listing, so that timer cannot
            // fire during the new listing.
            mSmallListingInfoShowHideAnimationHelper.cancelShowAgainTimerAndShowView(false);
            mPageNumberShowHideAnimationHelper.hide(false);

            initListingInfo(mListing);
            initListingPhotoAdapter(mListing, false);
            sendTrackerOnMapSmallListingInfoBottomSheetOpened(mListing);

            //Send a server request to get the full listing information.
            sendGetListingInfoFull(pListing.getId());
        } else {
            mCurrentListingId = null;
        }
    }

    /**
     * Initialize basic information about the
     * listing.
     */
    private void initListingInfo(ListingSummary pListing) {
        mSmallListingInfoLayout.bindListingInfo(pListing);
    }

    /**
     * Initializes photo collection adapter.
     *
     * @param pListing         a listing
     * @param pBindInitialItem bind by first image
     */
    private void initListingPhotoAdapter(ListingSummary pListing, boolean pBindInitialItem) {
        //Create a dummy image since collection is empty.
        if (DataUtil.isEmpty(pListing.getPhotos())) {
            // Adds a placeholder entry to the listing's photo list so the pager has one page.
            // Touch handling and instantiateItem both recognise this entry by DUMMY_IMAGE_URL.
            pListing.getPhotos().add(new Photo(new Url(DUMMY_IMAGE_URL, ""), ""));
        }

        //initiate a photo pager adapter
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(pListing.getPhotos());
        mViewPager.setAdapter(imagePagerAdapter);

        // Setting an adapter does not fire onPageSelected, so the counter text is only set here
        // when asked. On the first bind it stays hidden anyway, because the info bar is showing.
        if (pBindInitialItem) {
            bindImagePosition(0, imagePagerAdapter.getCount());
        }
    }

    /**
     * Sends a server request to get the entire listing payload information.
     */
    private void sendGetListingInfoFull(String listingId) {
        // Drops any request still in flight for an earlier listing, so its response cannot replace
        // the photos of the listing now shown.
        if (mGetListings != null) {
            mGetListings.cancel();
        }
        Map<String, Object> params = new HashMap<>();
        params.put(GetListingsCommon.RequestKey.IDS.getKey(), listingId);
        params.put(GetListingsCommon.RequestKey.LOOKUP.getKey(), GetListingsCommon.LookupType.ID.getKey());

        // Also request all photos.
        params.put(GetListingsCommon.RequestKey.INCLUDE_PICTURES.getKey(), BinaryValue.TRUE.getKey());

        mGetListings = new GetListings(getContext(), params, new GetListings.Response() {
            @Override
            public void onResponse(GetRequest pRequest, List<ListingDetail> pListingDetailsList, int httpStatus, int pNumberReturned, int pTotalNumberFound) {
                // Ignores responses whose request was cancelled by a newer call. The pager is
                // rebuilt from the full details; mListing and the info layout keep the summary
                // unless none is bound yet, as after recreation.
                if (!pRequest.isCanceled() && !pListingDetailsList.isEmpty()) {
                    ListingDetail detail = pListingDetailsList.get(0);
                    if (mListing == null) {
                        mListing = detail.getSummary();
                        initListingInfo(mListing);
                    }
                    initListingPhotoAdapter(detail.getSummary(), true);
                }
            }
        });

        NetworkRequestHelper.getInstance().addToRequestQueue(mGetListings);
    }

    private void bindImagePosition(int pPosition, int pCount) {
        // Positions are 0-based but the label is 1-based. Position 2 of 10 shows "3/10".
        mPageNumberTextView.setText((pPosition + 1) + "/" + pCount);
    }

    /**
     * {@link PagerAdapter} for displaying listing photos inside a {@link ViewPager}.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private final List<Photo> images;
        private ImageLoader mImageLoader;

        ImagePagerAdapter(List<Photo> pImages) {
            images = pImages;
            mImageLoader = NetworkRequestHelper.getInstance().getImageLoader();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page starts with the photo GONE over the placeholder, and the photo becomes
            // visible only once a bitmap arrives. On a load error the placeholder stays.
            View view = mLayoutInflater.inflate(R.layout.search_results_map_small_listing_info_photo, container, false);
            view.setTag(VIEWPAGER_PHOTO_TAG + position);

            final ImageView photoImageView = view.findViewById(R.id.photoImageView);

            //Force center crop image display.
            photoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page gets its own transition name, suffixed with its position, so the
            // shared-element transition targets the tapped photo.
            photoImageView.setTransitionName(container.getContext().getString(R.string.listing_info_photo_transition_name) + "_" + position);
            photoImageView.setVisibility(View.GONE);

            ImageView placeHolderImageView = view.findViewById(R.id.placeholderImageView);
            placeHolderImageView.setImageResource(R.drawable.common_photo_placeholder_listing);

            //Hide the loading progress bar.
            ProgressBar loadingPhotoProgressBar = view.findViewById(R.id.loading_property_info);
            loadingPhotoProgressBar.setVisibility(View.GONE);

            String imgURL = images.get(position).getUrl().getValue();

            if (!TextUtils.isEmpty(imgURL) && !DUMMY_IMAGE_URL.equals(imgURL)) {
                mImageLoader.get(ImageSize.getImageURL(images.get(position).getUrl(), mPhotoImageSize), new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer pResponse, boolean pIsImmediate) {
                        // Volley's ImageLoader reports immediately with a null bitmap when the
                        // image is not cached, so those calls are skipped.
                        if (pResponse.getBitmap() != null) {
                            photoImageView.setImageBitmap(pResponse.getBitmap());

                            //Fade in photo only if response was not immediate.
                            if (!pIsImmediate) {
                                new ShowHideAnimationHelper(photoImageView, PHOTO_FADE_IN_DURATION).show();
                            } else {
                                photoImageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError pError) {
                    }
                });
            }

            // The index passed to addView is not what positions a page: the pager lays pages out
            // by their position.
            container.addView(view, 0);

            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so the view and the key object are the
            // same.
            return view.equals(object);
        }
    }

    public void sendTrackerOnPhotoSwiped(ListingSummary pListingSummary) {
        DefaultApp.getTrackerControllerDispatcher().onListingPhotoSwiped(pListingSummary.buildTrackingEvent());
    }

    private void sendTrackerOnMapSmallListingInfoBottomSheetOpened(ListingSummary pListing) {
        DefaultApp.getTrackerControllerDispatcher().onOpenListingSummary(pListing.buildTrackingEvent());
    }

    /**
     * Callback to let the host hide the listing info window
     * or open the full listing view.
     */
    public interface FragmentEventListener {
        void hideListingInfoWindow();

        void openListingView(ListingSummary pListing, ImageView pImgView, ImageSize pImgSize);
    }

    public enum SavedInstanceKey {
        CURRENT_LISTING_ID;

        public String getKey() {
            return key;
        }

        private final String key;

        SavedInstanceKey() {
            // The bundle key is the constant's name, so renaming the constant changes the
            // saved-state key.
            key = name();
        }
    }

}
