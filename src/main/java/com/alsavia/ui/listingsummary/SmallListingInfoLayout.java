/*
 * Builds a compound view that shows a compact summary of one real-estate listing: a photo, a
 * status badge, a price, a banner, the listing type, the address and the room, bath and area
 * counts. Each constructor inflates a layout into this LinearLayout, caches its child views and
 * then sizes the picture frame from the pictureWidth attribute. bindListingInfo is the one entry
 * point that fills the view, running the binders in a fixed order. mPhotoRequest holds the pending
 * Volley image load so that a rebind can cancel it. mResources is only assigned inside
 * bindListingInfo, so the visibility helpers that read it depend on a bind having started.
 */
package com.alsavia.ui.listingsummary;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.quanelor.data.common.Color;
import com.quanelor.data.common.address.AddressFormatterExtensionKt;
import com.quanelor.data.listing.ListingPrice;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.listing.LivingArea;
import com.quanelor.data.listing.Photo;
import com.quanelor.data.listing.SaleInfo;
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType;
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.ui.common.ImageSize;
import com.alsavia.ui.common.bindingadapter.ListingBannerBindingAdapterKt;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.ObliqueStrikeTextView;
import com.alsavia.ui.utils.ShowHideAnimationHelper;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.UnitUtil;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * SmallListingInfoLayout is used to display the listings' small information
 */
public class SmallListingInfoLayout extends LinearLayout {
	/**
	 * Default picture width in dp, used whenever neither the pictureWidth attribute nor
	 * setPictureWidth supplies a positive pixel width.
	 */
	private static final int PHOTO_DEFAULT_WIDTH_DP = 135;
	/**
	 * Duration handed to ShowHideAnimationHelper when a bitmap arrives from a later network
	 * response rather than straight from the cache.
	 */
	private static final int PHOTO_FADE_IN_DURATION = 300;
	/**
	 * The picture height is the width times this ratio, truncated; a 270 px width gives (int)
	 * 221.99 = 221 px.
	 */
	private static final double PHOTO_HEIGHT_WIDTH_RATIO = 0.8222;
	private static final int GENERIC_SMALL_LISTING_INFO_LAYOUT_RES_ID = R.layout.listing_info_small_generic_layout;
	private static final ImageSize DEFAULT_IMAGE_SIZE = ImageSize.MEDIUM;
	private FrameLayout mPictureFrameLayout;
	private ImageView mPictureImageView;
	/**
	 * Holds the in-flight Volley image request; it is null when no request is pending and is
	 * cleared on an error or on a response that carries a bitmap.
	 */
	public ImageLoader.ImageContainer mPhotoRequest;
	private ImageView mListingStatusColorImageView;
	private TextView mListingStatusTextView;
	private TextView mBannerTextView;
	private TextView mPriceTextView;
	private TextView mPriceInfoTextView;
	private ObliqueStrikeTextView mPreviousPriceTextView;
	private TextView mListingTypeTextView;
	private TextView mAddressTextView;
	private TextView mCityTextView;
	private TextView mNumberOfBathroomsTextView;
	private TextView mNumberOfBedroomsTextView;
	private TextView mNumberOfRoomsTextView;
	private TextView mNumberOfSquareFeetTextView;
	private TextView mNumberOfSquareFeetUnitTextView;
	private LinearLayout mRoomsQtyLayout;
	private LinearLayout mSqFtQtyLayout;
	private View mRoomsQtyDivider;
	private View mSqFtDivider;
	private Resources mResources;
	/**
	 * Stays true until setListingTypeTextColor is called; while it is true, every bind repaints
	 * the listing type with the branding accent color.
	 */
	private boolean mIsListingTypeMainColor = true;
	/**
	 * Resolved through Koin only when getValue is first called, during a bind.
	 */
	private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

	/**
	 * Default mode; isRoomsQtyVisible and isSqFtVisible read it on each bind.
	 */
	private RoomsBedsBathFootageVisibility mRoomsBedsBathFootageVisibility = RoomsBedsBathFootageVisibility.SHOW_BED_BATH_PLUS_ONE;


	public SmallListingInfoLayout(Context context) {
		super(context);
		inflateLayout(context, null, null);

		initAttributeSet(null);
	}

	public SmallListingInfoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context, attrs, null);

		initAttributeSet(attrs);
	}

	public SmallListingInfoLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context, attrs, null);

		initAttributeSet(attrs);
	}

	public SmallListingInfoLayout(Context context, ViewGroup parent) {
		super(context);
		inflateLayout(context, null, parent);

		initAttributeSet(null);
	}

	private void inflateLayout(Context context, AttributeSet attrs, ViewGroup parent) {
		int layoutResId = GENERIC_SMALL_LISTING_INFO_LAYOUT_RES_ID;

		// attrs is null when the (Context) or (Context, ViewGroup) constructor is used; the lookup
		// then returns the generic layout as its fallback value.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmallListingInfoLayout, 0, 0);
		try {
			layoutResId = a.getResourceId(R.styleable.SmallListingInfoLayout_layoutResId, GENERIC_SMALL_LISTING_INFO_LAYOUT_RES_ID);
		} finally {
			// Recycled in finally so the TypedArray is released even if the lookup throws.
			a.recycle();
		}

		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
			layoutResId,
			this,
			true
		);

		// A custom layoutResId must still declare these ids; only the picture views and the status
		// text are null-checked later, and the dividers are dereferenced right away.
		mPictureFrameLayout = findViewById(R.id.pictureFrameLayout);
		mPictureImageView = findViewById(R.id.pictureImageView);
		mListingStatusColorImageView = findViewById(R.id.listingStatusColorImageView);
		mListingStatusTextView = findViewById(R.id.listingStatusTextView);
		mBannerTextView = findViewById(R.id.bannerTextView);
		mPriceTextView = findViewById(R.id.priceTextView);
		mPriceInfoTextView = findViewById(R.id.priceInfoTextView);
		mPreviousPriceTextView = findViewById(R.id.previousPriceTextView);
		mListingTypeTextView = findViewById(R.id.listingTypeTextView);
		mAddressTextView = findViewById(R.id.addressTextView);
		mCityTextView = findViewById(R.id.cityTextView);
		mNumberOfBathroomsTextView = findViewById(R.id.numberOfBathroomsTextView);
		mNumberOfBedroomsTextView = findViewById(R.id.numberOfBedroomsTextView);
		mNumberOfRoomsTextView = findViewById(R.id.numberOfRoomsTextView);
		mRoomsQtyLayout = findViewById(R.id.roomsQtyLayout);
		mNumberOfSquareFeetTextView = findViewById(R.id.numberOfSquareFeetTextView);
		mNumberOfSquareFeetUnitTextView = findViewById(R.id.numberOfSquareFeetUnitTextView);
		mSqFtQtyLayout = findViewById(R.id.sqFtQtyLayout);
		mRoomsQtyDivider = findViewById(R.id.roomsQtyDivider);
		// Both dividers start hidden; bindRoomsQty and bindSqFt show each one only together with
		// its value layout.
		mRoomsQtyDivider.setVisibility(View.GONE);
		mSqFtDivider = findViewById(R.id.sqFtDivider);
		mSqFtDivider.setVisibility(View.GONE);
	}

	public ImageView getPictureImageView() {
		return mPictureImageView;
	}

	/**
	 * The value goes straight to TextView.setTextColor(int) as a color int, and clearing the flag
	 * stops later binds from overwriting it with the accent color.
	 */
	public void setListingTypeTextColor(int resColorId) {
		mListingTypeTextView.setTextColor(resColorId);
		mIsListingTypeMainColor = false;
	}

	public void setListingTypeVisibility(int visibility) {
		mListingTypeTextView.setVisibility(visibility);
	}

	/**
	 * Set rooms and footage appearance
	 * @param roomsBedsBathFootageVisibility		Constant indicating which information to show
	 */
	public void setRoomsBedsBathFootageVisibility(RoomsBedsBathFootageVisibility roomsBedsBathFootageVisibility) {
		// Takes effect only on the next bindListingInfo call; nothing is rebound here.
		mRoomsBedsBathFootageVisibility = roomsBedsBathFootageVisibility;
	}

	/**
	 * Tablets and SHOW_ALL always show rooms. Under SHOW_BED_BATH_PLUS_ONE on a phone, rooms show
	 * only when the living area's area is empty, so an empty area gives true and "1200" gives
	 * false. SHOW_BED_BATH_ONLY on a phone gives false.
	 */
	private boolean isRoomsQtyVisible(ListingSummary listing) {
		return (UIUtil.isTablet(mResources)
				|| RoomsBedsBathFootageVisibility.SHOW_ALL.equals(mRoomsBedsBathFootageVisibility)
				|| (RoomsBedsBathFootageVisibility.SHOW_BED_BATH_PLUS_ONE.equals(mRoomsBedsBathFootageVisibility) && TextUtils.isEmpty(listing.getLivingArea().getArea())));
	}

	/**
	 * False only for SHOW_BED_BATH_ONLY on a phone; every other combination allows the area block.
	 */
	private boolean isSqFtVisible() {
		return (UIUtil.isTablet(mResources)
				|| RoomsBedsBathFootageVisibility.SHOW_ALL.equals(mRoomsBedsBathFootageVisibility)
				|| RoomsBedsBathFootageVisibility.SHOW_BED_BATH_PLUS_ONE.equals(mRoomsBedsBathFootageVisibility));
	}


	/**
	 * Bind the given listing information to the view
	 * Will call off {@link SmallListingInfoLayout#bindListingInfo(ListingSummary, Boolean)}
     * with bannerKey false
	 * @param listing	The listing to bind
	 */
	public void bindListingInfo(ListingSummary listing) {
		// Delegates with bannerKey set to false.
		bindListingInfo(listing, false);
	}

	/**
	 * Bind the given listing information to the view
     * and set the banner's text depending of the value of the boolean bannerKey
	 * @param listing	        The listing to bind
	 * @param bannerKey		    Flag passed on to the banner binding
     */
	public void bindListingInfo(ListingSummary listing, Boolean bannerKey) {
		// Refreshed first because bindBathroomsQty and the visibility helpers read mResources.
		mResources = getResources();
		// A null listing hides the whole view but leaves the previously bound text in the child
		// views.
		if(listing == null) {
			// No information, hide the layout
			setVisibility(View.GONE);
			return;
		}
		setVisibility(View.VISIBLE);

		// The photo is bound first so that any request from an earlier bind is cancelled before
		// anything else changes.
		bindPhoto(listing.getPhotos(), DEFAULT_IMAGE_SIZE);
		bindListingStatus(listing);
		bindPrice(listing);
		bindBanner(listing, bannerKey);
		setTextViewValue(mListingTypeTextView, DefaultApp.getListingTypeLabel(listing.getCategoryCode(), false));
		// Skipped once a caller has set its own listing type color.
		if(mIsListingTypeMainColor) {
			mListingTypeTextView.setTextColor(colorProvider.getValue().getAccentColor());
		}
		setTextViewValue(mAddressTextView, AddressFormatterExtensionKt.toAddressWithoutPostalCodeString(listing.getAddress()));
		// With area "Downtown" and city "Springfield" this yields "Downtown, Springfield"; with no
		// area it is just the city, and with a null address it is an empty string.
		String cityName = "";
		if (listing.getAddress() != null) {
			if (!TextUtils.isEmpty(listing.getAddress().getArea())) cityName = listing.getAddress().getArea() + ", ";
			cityName += listing.getAddress().getCity();
		}
		setTextViewValue(mCityTextView, cityName);

		bindBedroomsQty(listing.getRoomCount().getBedroom());
		bindBathroomsQty(BigDecimal.valueOf(listing.getRoomCount().getBathroom()), listing.getRoomCount().getHalfBathroom());
		bindRoomsQty(listing);
		bindSqFt(listing.getLivingArea());
	}

	private void bindPhoto(List<Photo> photos, ImageSize imageSize) {
		if(mPictureImageView == null) {
			return;
		}

		// Hiding the image and resetting the placeholder means a reused view never shows the
		// previous listing's photo while the new one loads.
		mPictureImageView.setVisibility(View.GONE);
		mPictureImageView.setImageResource(R.drawable.common_photo_placeholder_listing);
		// Cancelling stops a late response from an earlier bind from overwriting this listing's
		// photo.
		if(mPhotoRequest != null) {
			mPhotoRequest.cancelRequest();
			mPhotoRequest = null;
		}
		// photos must not be null; with an empty list the image view stays GONE behind the
		// placeholder.
		if(photos.size() > 0) {

			if (imageSize == null) imageSize = DEFAULT_IMAGE_SIZE;
			String url = ImageSize.getImageURL(photos.get(0).getUrl(), imageSize);
			// When no URL can be built, no request is made and the image stays hidden.
			if (! TextUtils.isEmpty(url)) {
				// The returned container is kept so the next bind or a caller can cancel the
				// request; Volley may call onResponse synchronously before get returns.
				mPhotoRequest = NetworkRequestHelper.getInstance().getImageLoader().get(
					url,
					new ImageLoader.ImageListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// On failure the placeholder set earlier is revealed instead of a
							// photo.
							mPhotoRequest = null;
							// Show the placeholder photo
							mPictureImageView.setVisibility(View.VISIBLE);
						}

						@Override
						public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
							// A null bitmap is Volley's immediate callback for an uncached image;
							// it is ignored, and the real response comes later.
							if(response.getBitmap() != null) {
								mPhotoRequest = null;

								mPictureImageView.setImageBitmap(response.getBitmap());
								// Only network-delivered bitmaps fade in, while cached ones
								// (isImmediate true) appear at once.
								if(!isImmediate) {
									ShowHideAnimationHelper animation = new ShowHideAnimationHelper(mPictureImageView, PHOTO_FADE_IN_DURATION);
									animation.show();
								} else {
									mPictureImageView.setVisibility(View.VISIBLE);
								}
							}
						}

					}
				);
			}
		}
	}

	/**
	 * With no attribute the width stays -1, which setPictureWidth turns into the default width.
	 */
	private void initAttributeSet(AttributeSet attrs) {
		float pictureWidth = -1;

		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SmallListingInfoLayout, 0, 0);
		try {
			pictureWidth = a.getDimension(R.styleable.SmallListingInfoLayout_pictureWidth, -1);
		} finally {
			a.recycle();
		}

		// Truncates the dimension, so 120.7 px becomes 120 px.
		int pictureWidthPx = (int) pictureWidth;

		setPictureWidth(pictureWidthPx);
	}

	public void setPictureWidth(int pictureWidthPx) {
		if(mPictureFrameLayout != null) {
			ViewGroup.LayoutParams layoutParams = mPictureFrameLayout.getLayoutParams();
			// Any non-positive width, such as the -1 fallback, switches to 135 dp converted by
			// UnitUtil.dpToPx.
			if(pictureWidthPx > 0) {
				layoutParams.width = pictureWidthPx;
			} else {
				layoutParams.width = UnitUtil.dpToPx(PHOTO_DEFAULT_WIDTH_DP, getResources());
			}
			layoutParams.height = (int) (layoutParams.width * PHOTO_HEIGHT_WIDTH_RATIO);

			mPictureFrameLayout.setLayoutParams(layoutParams);
			// Reapplying the layout params triggers a relayout with the new size.
			mPictureFrameLayout.invalidate();
		}
	}

	/**
	 * Will set the listing status label and colorImageView
	 * @param listing 	The information to bind to the view
     */
	private void bindListingStatus(ListingSummary listing) {
		// Only the text is null-checked; the color image view must exist, and its background must
		// be a LayerDrawable with a GradientDrawable layer shape_state or the casts throw.
		if(mListingStatusTextView != null) {
			setTextViewValue(mListingStatusTextView, getVisibleListingStatusLabel(listing));
		}
		LayerDrawable bgDrawable = (LayerDrawable) mListingStatusColorImageView.getBackground();
		GradientDrawable shape = (GradientDrawable) bgDrawable.findDrawableByLayerId(R.id.shape_state);
		shape.setColor(parseListingStatusGroupColor(listing.getListingStatusGroup().getColor()));
	}

	/**
	 * This method it is used for getting the visible listing status label.
	 * If the app is showing and information for  canada and the listing summary is pac based
     * shows the listing status group label otherwise shows the listing status label.
	 * @param listing   The listing to get the label
     * @return          The status label
     */
	private String getVisibleListingStatusLabel(ListingSummary listing) {
		// The config interactor is looked up through Koin on every call.
		GetCurrentApplicationConfigInteractor appConfigInteractor =
			KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue();
		// The group label is used only when both the Canada config and the listing's isPac flag
		// are true; otherwise the plain status label is used.
		boolean isShowingPacStatusForListingSummary = appConfigInteractor.execute().isCanada() &&
			listing.isPac();

		return isShowingPacStatusForListingSummary ?
			listing.getListingStatusGroup().getLabel() :
			listing.getListingStatus().getLabel();
	}

	/**
	 * Parse a color to a color integer.
	 * @param color a with the red, green and blue value for a specific color.
     * @return a color integer, black if the color cannot be parsed.
     */
	private int parseListingStatusGroupColor(Color color) {
		// Any failure, such as a null color or an unparsable string, falls back to black.
		try {
			return android.graphics.Color.parseColor(color.toHexadecimal());
		} catch (Exception e) {
			// failsafe, if the color cannot be parsed.
			return android.graphics.Color.parseColor("#000000");
		}
	}

	/**
	 * Bind the correct price and price info depending of the listing status information
	 * @param listing 	The listing to bind
     */
	private void bindPrice(ListingSummary listing) {
		// Only the SOLD group type uses sale info; every other status shows asking prices.
		if(listing.getListingStatusGroup().getType() == ListingStatusGroupType.SOLD){
			bindPriceForSoldListing(listing);
		}else{
			bindAskingPrices(listing);
		}
	}

	/**
	 * Bind the sold price information for the "Sold" listing
	 * @param listing   The listing information to bind
     */
	private void bindPriceForSoldListing(ListingSummary listing){
		// The sold price comes from any SaleInfo subtype, but the info text is only taken from
		// SaleInfo.Sold and is otherwise cleared.
		setTextViewValue(mPriceTextView, UIUtil.formatCurrencyDecimal(listing.getSaleInfo().getPrice()));
		if(listing.getSaleInfo() instanceof SaleInfo.Sold) {
			setTextViewValue(mPriceInfoTextView, ((SaleInfo.Sold) listing.getSaleInfo()).getInfo());
		}else{
			setTextViewValue(mPriceInfoTextView, "");
		}
		// The info view is always visible for sold listings, and the strike-through previous price
		// is always hidden.
		mPriceInfoTextView.setVisibility(View.VISIBLE);
		mPreviousPriceTextView.setVisibility(View.GONE);
	}

	/**
	 * Bind the "Asking" price information, and the previous price
	 * for the "Price drop" listings
	 * @param listing   The listing information to bind
     */
	private void bindAskingPrices(ListingSummary listing){
		// With no asking prices, the price views are cleared.
		if(listing.getAskingPrices().size() > 0) {
			// Only the first asking price and its info are shown.
			setTextViewValue(mPriceTextView, UIUtil.formatCurrencyDecimal(listing.getAskingPrices().get(0).getPrice()));
			setTextViewValue(mPriceInfoTextView, listing.getAskingPrices().get(0).getInfo());
			mPriceInfoTextView.setVisibility(View.VISIBLE);
			mPreviousPriceTextView.setVisibility(View.GONE);

			GetCurrentApplicationConfigInteractor appConfigInteractor =
				KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue();
			// A previous price replaces the info line only when the config allows price drops, the
			// listing is flagged as a price drop, and the info text just bound is empty.
			if(appConfigInteractor.execute().isUserCanSeePriceDrop()
				&& listing.isPriceDrop()
				&& TextUtils.isEmpty(mPriceInfoTextView.getText().toString())) {
				// Stays zero, and is shown as zero, when the first price is not a
				// ListingPrice.AskingPrice.
				BigDecimal previousPriceValue = BigDecimal.ZERO;
				if(listing.getAskingPrices().get(0) instanceof ListingPrice.AskingPrice) {
					previousPriceValue = BigDecimal.valueOf(((ListingPrice.AskingPrice) listing.getAskingPrices().get(0)).getPreviousPrice());
				}
				setTextViewValue(mPreviousPriceTextView, UIUtil.formatCurrencyDecimal(previousPriceValue));
				mPreviousPriceTextView.setVisibility(View.VISIBLE);
				mPriceInfoTextView.setVisibility(View.GONE);
			}
		} else {
			// The info view's visibility is left as it was; only its text is cleared.
			setTextViewValue(mPriceTextView, "");
			setTextViewValue(mPriceInfoTextView, "");
			mPreviousPriceTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Setting the banner information
     * @param listing       The listing summary object to get information
     * @param bannerKey     Flag passed on to the banner binding
     */
	private void bindBanner(ListingSummary listing, Boolean bannerKey){
		// The banner's text and visibility are left entirely to the shared binding adapter.
		ListingBannerBindingAdapterKt.loadListingSummaryBanner(mBannerTextView, listing, bannerKey);
	}

	private void bindBedroomsQty(Integer bedroomCount) {
		// The count is unboxed here, so a null count throws; zero or negative counts show the "not
		// available" string.
		if(bedroomCount > 0) {
			mNumberOfBedroomsTextView.setText(String.valueOf(bedroomCount));
		} else {
			mNumberOfBedroomsTextView.setText(getResources().getString(R.string.common_na));
		}
	}

	private void bindBathroomsQty(BigDecimal bathroomCount, Integer halfCount) {
		// The bath and half-bath counts are formatted together into one string by UIUtil.
		mNumberOfBathroomsTextView.setText(UIUtil.getBathroomsQtyString(bathroomCount, halfCount, mResources));
	}

	private void bindRoomsQty(ListingSummary listing) {
		// For example, on a phone under SHOW_ALL with 7 rooms, "7" and its divider are shown; with
		// 0 rooms both stay hidden.
		if(isRoomsQtyVisible(listing) && listing.getRoomCount().getRoom() > 0) {
			mNumberOfRoomsTextView.setText(String.valueOf(listing.getRoomCount().getRoom()));
			mRoomsQtyLayout.setVisibility(View.VISIBLE);
			mRoomsQtyDivider.setVisibility(View.VISIBLE);
		} else {
			mRoomsQtyLayout.setVisibility(View.GONE);
			mRoomsQtyDivider.setVisibility(View.GONE);
		}
	}

	private void bindSqFt(LivingArea livingArea) {
		// The number, not the area field checked in isRoomsQtyVisible, decides here; an empty
		// number hides the block and its divider.
		if(isSqFtVisible() && ! TextUtils.isEmpty(livingArea.getNumber())) {
			mNumberOfSquareFeetTextView.setText(livingArea.getNumber());
			mNumberOfSquareFeetUnitTextView.setText(livingArea.getUnit());
			mSqFtDivider.setVisibility(View.VISIBLE);
			mSqFtQtyLayout.setVisibility(View.VISIBLE);
		} else {
			mSqFtDivider.setVisibility(View.GONE);
			mSqFtQtyLayout.setVisibility(View.GONE);
		}
	}

	private void setTextViewValue(TextView textView, String value) {
		// All bound text passes through UIUtil.fixForNullWordInString before display.
		textView.setText(UIUtil.fixForNullWordInString(value));
	}

	/**
	 * Chooses how many count blocks appear next to beds and baths on phones; tablets ignore it.
	 */
	public enum RoomsBedsBathFootageVisibility {
		SHOW_BED_BATH_ONLY,
		SHOW_BED_BATH_PLUS_ONE,
		SHOW_ALL
	}

}
