// Stand-in for the Scissors cropping view (com.lyft.android.scissors; not served by the
// registry; the project holds only its BR class).
// An ImageView with a crop viewport of a set width/height ratio, centred in the view; the image is scaled to cover the viewport (centre crop) and can be rotated by quarter turns. crop() returns the bitmap part visible in the viewport; load() decodes a content/file Uri off the main thread.
package com.lyft.android.scissors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CropView extends ImageView {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "CropView");
        t.setDaemon(true);
        return t;
    });

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Extensions extensions = new Extensions(this);
    private Bitmap bitmap;
    private float viewportRatio = 1f;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setColor(Color.argb(0x8C, 0, 0, 0));
        setScaleType(ScaleType.MATRIX);
    }

    /** Sets the viewport width/height ratio (values <= 0 mean 1). */
    public void initCropView(float ratio) {
        viewportRatio = ratio > 0f ? ratio : 1f;
        updateMatrix();
        invalidate();
    }

    public float getViewportRatio() { return viewportRatio; }

    public Bitmap getImageBitmap() { return bitmap; }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        updateMatrix();
    }

    public Extensions extensions() { return extensions; }

    /** The viewport rectangle in view coordinates: the largest rectangle of the ratio that fits. */
    public RectF getViewport() {
        float w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return new RectF();
        float vw = w, vh = w / viewportRatio;
        if (vh > h) { vh = h; vw = h * viewportRatio; }
        float left = (w - vw) / 2f, top = (h - vh) / 2f;
        return new RectF(left, top, left + vw, top + vh);
    }

    /** The part of the bitmap shown in the viewport, or null without a bitmap or a laid-out view. */
    public Bitmap crop() {
        if (bitmap == null) return null;
        RectF viewport = getViewport();
        if (viewport.isEmpty()) {
            // not laid out: centre crop of the whole bitmap at the ratio
            float bw = bitmap.getWidth(), bh = bitmap.getHeight();
            float cw = bw, ch = bw / viewportRatio;
            if (ch > bh) { ch = bh; cw = bh * viewportRatio; }
            return Bitmap.createBitmap(bitmap, (int) ((bw - cw) / 2f), (int) ((bh - ch) / 2f),
                    Math.max(1, (int) cw), Math.max(1, (int) ch));
        }
        Bitmap out = Bitmap.createBitmap(Math.max(1, Math.round(viewport.width())),
                Math.max(1, Math.round(viewport.height())), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(-viewport.left, -viewport.top);
        canvas.drawBitmap(bitmap, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF viewport = getViewport();
        if (viewport.isEmpty()) return;
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(viewport, Path.Direction.CW);
        canvas.drawPath(path, overlayPaint);
    }

    /** Scales the bitmap to cover the viewport, centred. */
    private void updateMatrix() {
        if (bitmap == null) return;
        RectF viewport = getViewport();
        if (viewport.isEmpty()) return;
        float scale = Math.max(viewport.width() / bitmap.getWidth(), viewport.height() / bitmap.getHeight());
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.postTranslate(viewport.centerX() - bitmap.getWidth() * scale / 2f,
                viewport.centerY() - bitmap.getHeight() * scale / 2f);
        setImageMatrix(m);
    }

    private void rotate(float degrees) {
        if (bitmap == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    public static class Extensions {
        private final CropView cropView;

        Extensions(CropView cropView) {
            this.cropView = cropView;
        }

        /** Decodes [uri] in the background, shows it, then calls the callback on the main thread. */
        public void load(final Uri uri, final PicassoBitmapLoader.ImageLoadingCallback callback) {
            final Context context = cropView.getContext();
            final Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(() -> {
                Bitmap decoded = null;
                if (uri != null) {
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        decoded = in == null ? null : BitmapFactory.decodeStream(in);
                    } catch (IOException | RuntimeException e) {
                        decoded = null;
                    }
                }
                final Bitmap result = decoded;
                main.post(() -> {
                    if (result != null) {
                        cropView.setImageBitmap(result);
                        if (callback != null) callback.isLoadingComplete();
                    } else if (callback != null) {
                        callback.isLoadingFailed();
                    }
                });
            });
        }

        public void rotateLeft() { cropView.rotate(-90f); }

        public void rotateRight() { cropView.rotate(90f); }

        /** Opens the system image picker; the picked image comes back to [activity] as a result. */
        public void pickUsing(Activity activity, int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, requestCode);
        }

        public CropRequest crop() { return new CropRequest(cropView); }
    }

    public static class CropRequest {
        private final CropView cropView;
        private int quality = 100;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        CropRequest(CropView cropView) {
            this.cropView = cropView;
        }

        public CropRequest quality(int quality) {
            this.quality = Math.max(0, Math.min(100, quality));
            return this;
        }

        public CropRequest format(Bitmap.CompressFormat format) {
            if (format != null) this.format = format;
            return this;
        }

        /** Crops now (on the calling thread) and writes the result to [file] in the background. */
        public Future<Void> into(final File file) {
            final Bitmap cropped = cropView.crop();
            return EXECUTOR.submit((Callable<Void>) () -> {
                if (cropped == null) throw new IllegalStateException("no image to crop");
                try (OutputStream out = new FileOutputStream(file)) {
                    cropped.compress(format, quality, out);
                }
                return null;
            });
        }

        public Future<Void> into(final OutputStream out, final boolean closeWhenDone) {
            final Bitmap cropped = cropView.crop();
            return EXECUTOR.submit((Callable<Void>) () -> {
                if (cropped == null) throw new IllegalStateException("no image to crop");
                try {
                    cropped.compress(format, quality, out);
                } finally {
                    if (closeWhenDone) out.close();
                }
                return null;
            });
        }
    }
}
