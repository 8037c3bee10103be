package com.alsavia.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap helpers: scaling, drawing a drawable, drawing a text on a round background.
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * The bitmap scaled to exactly newWidth x newHeight.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * The drawable drawn on a bitmap of its intrinsic size (1 x 1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The text centred on a circle of backgroundColor filling width x height; the text is sized to
     * fit inside the circle less padding on each side.
     */
    public static Bitmap textAsBitmap(String text, int textColor, int backgroundColor, int width, int height, int padding) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, backgroundPaint);

        if (text != null && !text.isEmpty()) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            int available = Math.max(1, Math.min(width, height) - 2 * padding);
            textPaint.setTextSize(available);
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            float scale = Math.min((float) available / Math.max(1, bounds.width()), (float) available / Math.max(1, bounds.height()));
            textPaint.setTextSize(available * Math.min(1f, scale) * 0.6f);
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            canvas.drawText(text, width / 2f, height / 2f + bounds.height() / 2f, textPaint);
        }
        return bitmap;
    }
}
