/*
 * A full-screen, swipeable photo viewer. onCreate reads a photo list and a starting index from the
 * launching intent. It builds a pager adapter that presents the list as a long repeating run of
 * pages and opens in the middle of that run, so the user can swipe either way. Each page selection
 * maps the pager position back to a list index, rewrites the toolbar title, and, while casting is
 * active, sends that photo to the Cast device. The Cast session listener is added in onResume and
 * removed in onPause. A back press returns the current index as the activity result.
 */
package com.alsavia.ui.listingInfo.components.viewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.material.appbar.MaterialToolbar;
import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.common.Url;
import com.quanelor.data.listing.Photo;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.ImageSize;
import com.alsavia.ui.common.extensionfunctions.BundleExtentionFunctionKt;
import com.alsavia.ui.common.extensionfunctions.UrlExtensionFunctionKt;
import com.alsavia.ui.listingInfo.ListingCast;
import com.alsavia.ui.utils.ShowHideAnimationHelper;
import com.alsavia.ui.utils.UIUtil;

import java.util.List;

public class ListingImageZoomActivity extends BaseAppCompatActivity {

    /**
     * Extras keys read in onCreate; each key string equals the constant's own name, so
     * LISTING_PHOTOS is stored under "LISTING_PHOTOS".
     */
    public enum IntentKey {
        LISTING_PHOTOS,
        LISTING_PHOTO_INDEX;

        private final String key;

        IntentKey() {
            this.key = this.name();
        }

        public String getKey() {
            return this.key;
        }
    }

    /**
     * Key under which onBackPressed returns the list index of the photo on screen.
     */
    public enum ResultKey {
        CURRENT_PHOTO_NUMBER;

        private final String key;

        ResultKey() {
            this.key = this.name();
        }

        public String getKey() {
            return this.key;
        }
    }

    /**
     * Pager size multiplier: with 5 photos the pager reports 5000 pages and opens at page 2500.
     */
    private static final int GLOBAL_VIRTUAL_COEFFICIENT = 1000;
    /**
     * Placeholder URL; instantiateItem and loadImage skip any photo whose URL equals it.
     */
    private static final Url DUMMY_IMAGE_URL = new Url("dummy", "");
    /**
     * Duration passed to ShowHideAnimationHelper when a photo arrives from the network rather than
     * the cache.
     */
    private static final int PHOTO_FADE_IN_DURATION = 300;

    private ImageLoader mImageLoader;
    private LayoutInflater mInflater;
    /**
     * Index into mImagesList, not a pager position. It is 0 unless the intent supplies one, is
     * updated on every page selection, and is returned on back press.
     */
    private int mCurrentPhotoIndex = 0;
    private List<Photo> mImagesList;
    private ImagePagerAdapter mImagePagerAdapter;
    private SessionManager mSessionManager;
    private CastSession mCastSession;
    private final SessionManagerListener<CastSession> mSessionManagerListener = new SessionManagerListenerImpl();
    /**
     * Title last built by displayImagePositionAndDesc; loadImage sends it as the Cast caption, so
     * the title must be refreshed before loadImage runs.
     */
    private String mDescription;

    @Override
    protected int getActivityLayout() {
        return R.layout.listing_info_picture_zoom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //transparent status bar
        getWindow().setStatusBarColor(0);

        //get extras
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(IntentKey.LISTING_PHOTOS.getKey())) {
                mImagesList = BundleExtentionFunctionKt.getPhotoList(extras, IntentKey.LISTING_PHOTOS.getKey());
            }
            // Without this extra the viewer opens on the first photo.
            if (extras.containsKey(IntentKey.LISTING_PHOTO_INDEX.getKey()))
                mCurrentPhotoIndex = extras.getInt(IntentKey.LISTING_PHOTO_INDEX.getKey());
        }

        // Obtained before the pager listener and the casting checks below, which both read it.
        mSessionManager = CastContext.getSharedInstance(this).getSessionManager();

        final MaterialToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.parseColor("#00000000"));
            UIUtil.setBackground(toolbar, ContextCompat.getDrawable(this, R.drawable.common_toolbar_background_translucent));
            displayImagePositionAndDesc(mCurrentPhotoIndex, mImagesList.size());
        }

        mInflater = LayoutInflater.from(this);
        mImageLoader = NetworkRequestHelper.getInstance().getImageLoader();

        mImagePagerAdapter = new ImagePagerAdapter(mImagesList);

        final ViewPager pager = (ZoomableViewPager) findViewById(R.id.pagerImageProperty);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Pager positions run far past the list size, so the position is reduced to a list
                // index before anything else uses it.
                mCurrentPhotoIndex = mImagePagerAdapter.getImageIndexFromPosition(position);
                final int photosListSize = mImagesList.size();
                displayImagePositionAndDesc(mCurrentPhotoIndex, photosListSize);

                // load picture on Cast device
                if (ListingCast.Companion.isCastingActivated(mSessionManager)) {
                    // Runs after displayImagePositionAndDesc so that the Cast caption matches the
                    // new photo.
                    loadImage();
                }
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
        pager.setAdapter(mImagePagerAdapter);
        // Jumps without animation to the middle of the run plus the index. For example, 4 photos
        // and index 2 give 2000 + 2 = 2002, which getImageIndexFromPosition maps back to 2.
        pager.setCurrentItem(mImagePagerAdapter.getImagePositionFromIndex(mCurrentPhotoIndex), false);

        displayImagePositionAndDesc(mCurrentPhotoIndex, mImagesList.size());

        // If a Cast session is already active, the opening photo is sent at once rather than
        // waiting for a swipe.
        if (ListingCast.Companion.isCastingActivated(mSessionManager)) {
            loadImage();
        }
    }

    /**
     * Builds the title as the description plus two spaces plus "(n/total)", or just "(n/total)"
     * when the description is empty. For example, index 2 of 5 with "Kitchen" gives "Kitchen
     * (3/5)".
     */
    private void displayImagePositionAndDesc(final int currentIndex, final int numberOfImages) {
        final String desc = mImagesList.get(currentIndex).getDescription();
        mDescription = ((!TextUtils.isEmpty(desc)) ? desc + "  " : "") + "(" + (currentIndex + 1) + "/" + numberOfImages + ")";
        setToolbarTitle(mDescription);
    }

    /**
     * Adapter for image pager
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private final List<Photo> images;
        private final int imagesCount;
        /**
         * Page count reported to the pager, imagesCount * GLOBAL_VIRTUAL_COEFFICIENT.
         */
        private final int realPosition;
        /**
         * List index of the page being built; it starts at imagesCount - 1 and is recomputed in
         * instantiateItem only for positions at or past imagesCount.
         */
        private int virtualPosition;

        ImagePagerAdapter(final List<Photo> images) {
            this.images = images;
            this.imagesCount = images.size();
            this.realPosition = imagesCount * GLOBAL_VIRTUAL_COEFFICIENT;
            this.virtualPosition = imagesCount - 1;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            // The object is the page view that instantiateItem added and returned.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return realPosition;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Each page is inflated fresh; destroyItem removes it again.
            final View imageLayout = mInflater.inflate(R.layout.listing_info_picture_zoom_item, container, false);
            final PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.photoView);
            // hide the actual photoView so we don't get initial focus animation issues
            photoView.setVisibility(View.GONE);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading_property_info);
            spinner.setVisibility(View.GONE);

            // Reduces the position modulo imagesCount by integer division. For example, position
            // 2503 with 5 photos gives mod 500 and index 3.
            if (position >= imagesCount) {
                final int mod = position / imagesCount;
                this.virtualPosition = position - (imagesCount * mod);
            }

            // The transition name ends in the list index, so pages showing the same photo get the
            // same name.
            final String photoViewTransitionName = container.getContext().getString(R.string.listing_info_photo_transition_name) + '_' + virtualPosition;
            photoView.setTransitionName(photoViewTransitionName);


            final Url pictureUrl = images.get(virtualPosition).getUrl();
            // Only real URLs are fetched. For blank or placeholder URLs the page keeps its spinner
            // hidden and its PhotoView gone.
            if (pictureUrl.isNotBlank() && !DUMMY_IMAGE_URL.equals(pictureUrl)) {
                spinner.setVisibility(View.VISIBLE);
                // Requests the ORIGINAL size variant of the absolute URL.
                final String imageUrl = ImageSize.getImageUrlForImageSize(UrlExtensionFunctionKt.getAbsolute(pictureUrl), ImageSize.ORIGINAL);
                mImageLoader.get(imageUrl, new ImageLoader.ImageListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        spinner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(final ImageLoader.ImageContainer bitmapResponse, final boolean isImmediate) {
                        // A response without a bitmap changes nothing, leaving the spinner up and
                        // the photo hidden; only a response that carries a bitmap reveals the
                        // photo.
                        if (bitmapResponse.getBitmap() != null) {
                            photoView.setImageBitmap(bitmapResponse.getBitmap());
                            spinner.setVisibility(View.GONE);
                            // show the photo - only do the fade in if the image isn't cached
                            if (!isImmediate) {
                                final ShowHideAnimationHelper animate = new ShowHideAnimationHelper(photoView, PHOTO_FADE_IN_DURATION);
                                animate.show();
                            } else {
                                photoView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, used for both width and height.
            container.addView(imageLayout, -1, -1);

            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(final View v, final Object o) {
            // A page matches the object that instantiateItem returned for it, which is the page
            // view itself.
            return v.equals(o);
        }

        /**
         * Try to start view pager from middle position to have infinite carousel effect
         *
         * @return First position of the image
         */
        int getFirstImagePosition() {
            // switch to the middle of the pager to have infinite carousel effect
            return (imagesCount * GLOBAL_VIRTUAL_COEFFICIENT) / 2;
        }

        /**
         * Get position in the view pager from the image index
         *
         * @param imageIndex Image index
         * @return position in the view pager
         */
        int getImagePositionFromIndex(final int imageIndex) {

            // Because imagesCount * 1000 is even, the midpoint is imagesCount * 500, a multiple of
            // imagesCount. The first position therefore always maps to index 0, and adding
            // imageIndex lands on that photo.
            final int firstPos = getFirstImagePosition();
            return firstPos + imageIndex;
        }

        /**
         * Return the image index from the position in the view pager
         *
         * @param imagePosition Image position in the view pager
         * @return Actual image index
         */
        int getImageIndexFromPosition(final int imagePosition) {
            // For positions at or past imagesCount, the result is the remainder after removing
            // whole multiples of imagesCount; for example, 2002 with 4 photos gives 2.
            int actualIndex = 0;
            if (imagePosition >= imagesCount) {
                final int mod = imagePosition / imagesCount;
                actualIndex = imagePosition - (imagesCount * mod);
            }

            return actualIndex;
        }
    }

    /**
     * Keeps mCastSession in step with session events and invalidates the options menu so the Cast
     * button is rebuilt.
     */
    private class SessionManagerListenerImpl implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            mCastSession = session;
            invalidateOptionsMenu();
            // A newly started session gets the current photo immediately; a resumed session does
            // not.
            loadImage();
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // Clears the field only when the ended session is the one being tracked.
            if (session == mCastSession) {
                mCastSession = null;
            }
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            mCastSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    }

    /**
     * Casts the current photo using the ORIGINAL size absolute URL and mDescription as the
     * caption; empty or placeholder URLs are skipped.
     */
    private void loadImage() {
        final Url pictureUrl = mImagesList.get(mCurrentPhotoIndex).getUrl();
        final String pictureUrlStr = UrlExtensionFunctionKt.getAbsolute(pictureUrl);
        if (!TextUtils.isEmpty(pictureUrlStr) && !DUMMY_IMAGE_URL.equals(pictureUrl)) {
            final String imageUrl = ImageSize.getImageUrlForImageSize(pictureUrlStr, ImageSize.ORIGINAL);
            ListingCast.Companion.loadImage(new Photo(new Url(imageUrl, ""), mDescription), mSessionManager);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.listing_info_photo_zoom, menu);
        // Binds the Cast route button to a menu item, so it must follow the inflate call that
        // creates that item.
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        logScreen(Screen.ListingPhotos.INSTANCE);

        // Re-reads the session on resume, because no listener was attached while the activity was
        // paused.
        mCastSession = mSessionManager.getCurrentCastSession();
        mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession.class);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Override Transition; Set the pending transition animation to 0.
        // This replaces the default transition animation.
        overridePendingTransition(0, 0);

        // Matches the registration in onResume, so no callbacks arrive while the activity is
        // paused.
        mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
        mCastSession = null;
    }

    @Override
    public void onBackPressed() {
        final Intent intentData = new Intent();
        // Returns the list index, not the pager position.
        intentData.putExtra(ResultKey.CURRENT_PHOTO_NUMBER.name(), mCurrentPhotoIndex);
        setResult(Activity.RESULT_OK, intentData);
        finish();
    }

}
