// Stand-in for the Scissors cropping view (com.lyft.android.scissors; not served by the
// registry; the project holds only its BR class).
// Only the loading callback the app implements; loading is done by CropView.Extensions.load.
package com.lyft.android.scissors;

public final class PicassoBitmapLoader {
    private PicassoBitmapLoader() {
    }

    public interface ImageLoadingCallback {
        void isLoadingComplete();

        void isLoadingFailed();
    }
}
