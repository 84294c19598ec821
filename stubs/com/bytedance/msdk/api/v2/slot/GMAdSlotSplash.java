// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
// Holds the parameters of a splash request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    private final int imageWidth;
    private final int imageHeight;
    private final int timeOut;
    private final int splashButtonType;
    private final int downloadType;

    private GMAdSlotSplash(Builder b) {
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        timeOut = b.timeOut;
        splashButtonType = b.splashButtonType;
        downloadType = b.downloadType;
    }

    public static class Builder {
        private int imageWidth;
        private int imageHeight;
        private int timeOut;
        private int splashButtonType;
        private int downloadType;

        public Builder setImageAdSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setSplashButtonType(int splashButtonType) {
            this.splashButtonType = splashButtonType;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(this);
        }
    }
}
