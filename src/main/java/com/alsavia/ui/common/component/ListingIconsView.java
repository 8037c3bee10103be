/*
 * Compound row that inflates common_listing_icons_view into itself and shows bedroom, bathroom and
 * room counts, each as a layout holding an icon and a text. The constructor looks up the three
 * groups, tints each icon through UIUtil.setColorIcon and hides the rooms group. The public
 * setters restyle all three texts at once. setIsIconsEquallyCentered rewrites each group's
 * LinearLayout params to switch between equal-width columns and left-packed groups.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.R;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;
import com.alsavia.ui.utils.UIUtil;

public class ListingIconsView extends LinearLayout {
    private Resources mResources;

    private LinearLayout mBedroomsLinearLayout;
    private ImageView mBedroomsImageView;
    private TextView mNumberOfBedroomsTextView;

    private LinearLayout mBathroomsLinearLayout;
    private ImageView mBathroomsImageView;
    private TextView mNumberOfBathroomsTextView;
    
    private LinearLayout mRoomsLinearLayout;
    private ImageView mRoomsImageView;
    private TextView mNumberOfRoomsTextView;

    public ListingIconsView(Context context) {
        // Passing null attrs sends code-built instances through the same inflation and lookups.
        this(context, null);
    }

    public ListingIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes this view the parent of the inflated children, which is why
        // findViewById works right after.
        inflater.inflate(R.layout.common_listing_icons_view, this, true);

        mResources = getResources();
        mBedroomsLinearLayout = findViewById(R.id.bedroomsLinearLayout);
        mBedroomsImageView = findViewById(R.id.bedroomsImageView);
        UIUtil.setColorIcon(mBedroomsImageView, mResources);
        mNumberOfBedroomsTextView = findViewById(R.id.numberOfBedroomsTextView);
        
        mBathroomsLinearLayout = findViewById(R.id.bathroomsLinearLayout);
        mBathroomsImageView = findViewById(R.id.bathroomsImageView);
        UIUtil.setColorIcon(mBathroomsImageView, mResources);
        mNumberOfBathroomsTextView = findViewById(R.id.numberOfBathroomsTextView);

        mRoomsLinearLayout = findViewById(R.id.roomsLinearLayout);
        // The rooms group starts hidden; the setters below still style its text.
        mRoomsLinearLayout.setVisibility(GONE);
        mRoomsImageView = findViewById(R.id.roomsImageView);
        UIUtil.setColorIcon(mRoomsImageView, mResources);
        mNumberOfRoomsTextView = findViewById(R.id.numberOfRoomsTextView);
    }

    public void setTextColor(int color) {
        mNumberOfBedroomsTextView.setTextColor(color);
        mNumberOfBathroomsTextView.setTextColor(color);
        mNumberOfRoomsTextView.setTextColor(color);
    }

    public void setTextSize(int size) {
        // The size is taken as pixels and converted, since TextView.setTextSize(float) reads its
        // argument as sp.
        final float fontSize = NumberExtensionFunctionsKt.getPxToSp(size);

        mNumberOfBedroomsTextView.setTextSize(fontSize);
        mNumberOfBathroomsTextView.setTextSize(fontSize);
        mNumberOfRoomsTextView.setTextSize(fontSize);
    }

    /**
     * Set if the icons are equally centered in the layout. Otherwise the icons are aligned to the left.
     *
     * @param isEquallyCentered true if the icons are equally-centered in the layout. False otherwise.
     */
    public void setIsIconsEquallyCentered(boolean isEquallyCentered) {
        // Width 0 with weight 1 gives each of the three groups an equal share of the row;
        // WRAP_CONTENT with weight 0 packs them at their natural width.
        int width = isEquallyCentered ? 0 : LayoutParams.WRAP_CONTENT;
        int weight = isEquallyCentered ? 1 : 0;
        // These are raw pixels, so the gap looks smaller on denser screens.
        int marginLeftInPixels = isEquallyCentered ? 0 : 15; // LayoutParams unit is pixel

        // The first group never gets a left margin, so the row starts flush.
        updateLayoutParam(mBedroomsLinearLayout, width, weight, 0);
        updateLayoutParam(mBathroomsLinearLayout, width, weight, marginLeftInPixels);
        updateLayoutParam(mRoomsLinearLayout, width, weight, marginLeftInPixels);
    }

    private void updateLayoutParam(LinearLayout view, int width, int weight, int marginLeftInPixels) {
        // The cast needs each group to be a direct child of a LinearLayout, which this view is;
        // setLayoutParams below makes the change take effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = weight;
        layoutParams.width = width;
        layoutParams.setMargins(marginLeftInPixels, 0, 0, 0);
        view.setLayoutParams(layoutParams);
    }
}
