// Stand-in for the Google Cast framework (play-services-cast-framework; not served by the
// registry). A plain holder of a load request.
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    private final MediaInfo mediaInfo;

    MediaLoadRequestData(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public MediaInfo getMediaInfo() { return mediaInfo; }

    public static class Builder {
        private MediaInfo mediaInfo;

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
            return this;
        }

        public MediaLoadRequestData build() {
            return new MediaLoadRequestData(mediaInfo);
        }
    }
}
