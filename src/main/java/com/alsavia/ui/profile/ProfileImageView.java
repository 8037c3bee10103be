/*
 * Frame with two overlapping image views from a binding: one shows an InitialsDrawable, the other
 * a bitmap picture that starts hidden. setImageUrl cancels any pending load, clears the picture,
 * and asks the shared Volley ImageLoader for the url. When a response carries a bitmap,
 * setImageBitmap shows it; otherwise the picture stays hidden and the initials view remains.
 * mPictureRequest holds the pending request between these steps, so a new url cancels the one
 * before it.
 */
package com.alsavia.ui.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.databinding.CommonProfileImageViewBinding;

/**
* A round profile picture. The initials are shown until a picture is set or loaded.
*/
public class ProfileImageView extends FrameLayout {

    private final CommonProfileImageViewBinding mBinding;
    /**
     * The pending Volley request; set to null when a load fails or delivers a bitmap.
     */
    private ImageLoader.ImageContainer mPictureRequest;

    public ProfileImageView(Context context) {
        this(context, null);
    }

    public ProfileImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two-argument inflate attaches the layout's views to this frame, so both image views
        // become its children.
        mBinding = CommonProfileImageViewBinding.inflate(LayoutInflater.from(context), this);
        // Both views fill the whole frame, so the picture and the initials overlap exactly.
        mBinding.userInitialsImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBinding.userPictureImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBinding.userPictureImageView.setVisibility(View.GONE);
    }

    public void setInitials(String initials) {
        // Each call creates a new drawable holding the given text.
        mBinding.userInitialsImageView.setImageDrawable(new InitialsDrawable(initials));
        mBinding.userInitialsImageView.setVisibility(View.VISIBLE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBinding.userPictureImageView.setImageBitmap(bitmap);
        // Passing null hides the picture view, leaving the initials view as the one shown.
        mBinding.userPictureImageView.setVisibility(bitmap != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the picture; the initials stay visible when the url is empty or the load fails.
     */
    public void setImageUrl(String url) {
        // Cancelling first stops a slow earlier response from replacing the picture for the new
        // url.
        if (mPictureRequest != null) {
            mPictureRequest.cancelRequest();
            mPictureRequest = null;
        }
        // Clearing the bitmap first means the old picture is not shown while the new one loads, or
        // at all when the url is empty.
        setImageBitmap(null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Volley's ImageLoader may call onResponse at once with isImmediate true and a null bitmap
        // when the image is not cached, then again once it arrives; a cached image comes back at
        // once with its bitmap.
        mPictureRequest = NetworkRequestHelper.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the request is dropped, and the picture stays hidden from the earlier
                // setImageBitmap(null), so only the initials show.
                mPictureRequest = null;
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Only a response with a bitmap ends the request, so an immediate callback without
                // one keeps the container around to be cancelled.
                if (response.getBitmap() != null) {
                    mPictureRequest = null;
                    setImageBitmap(response.getBitmap());
                }
            }
        });
    }

    /**
     * Draws the initials, centred, in white on a grey disc.
     */
    private static final class InitialsDrawable extends Drawable {
        /**
         * Reported as both intrinsic width and height, so the holding view can size a 96 by 96 px
         * image when it wraps its content.
         */
        private static final int INTRINSIC_SIZE_PX = 96;
        private final String mInitials;
        private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        InitialsDrawable(String initials) {
            // Null initials are stored as an empty string, so drawText always has a string to
            // draw.
            mInitials = initials == null ? "" : initials;
            mBackgroundPaint.setColor(Color.GRAY);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            final Rect bounds = getBounds();
            // The disc fits the smaller side: bounds of 96 by 80 give a radius of 40, centred in
            // the bounds.
            final float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, mBackgroundPaint);
            // The text size scales with the disc, so a radius of 40 gives 32 px text.
            mTextPaint.setTextSize(radius * 0.8f);
            // Ascent is negative and descent positive, so subtracting their mean from the centre
            // puts the middle of the glyphs on the centre. For example, an ascent of -30 and a
            // descent of 8 place the baseline at centreY + 11.
            final float baseline = bounds.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(mInitials, bounds.exactCenterX(), baseline, mTextPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha goes to both paints, so the disc and the text fade together.
            mBackgroundPaint.setAlpha(alpha);
            mTextPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            // The filter goes to both paints, so tinting affects the disc and the text alike.
            mBackgroundPaint.setColorFilter(colorFilter);
            mTextPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getIntrinsicWidth() {
            return INTRINSIC_SIZE_PX;
        }

        @Override
        public int getIntrinsicHeight() {
            return INTRINSIC_SIZE_PX;
        }

        @Override
        public int getOpacity() {
            // Translucent because the area outside the disc is left transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
