// Stand-in for Google Mobile Ads' doubleclick.PublisherAdRequest: the request handed to
// PublisherAdView.loadAd, built with PublisherAdRequest.Builder. The app sets no targeting, so a
// request carries nothing but its existence.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    private PublisherAdRequest(Builder builder) {
    }

    public static final class Builder {
        public Builder() {
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
