// Stand-in: the GDT ad network SDK's video options (the stand-in plays no video, so it keeps none of them).
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setEnableDetailPage(boolean enable) {
            return this;
        }

        public Builder setEnableUserControl(boolean enable) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
