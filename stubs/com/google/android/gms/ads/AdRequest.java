// Stand-in for Google Mobile Ads' AdRequest: the request handed to InterstitialAd.loadAd, built with
// AdRequest.Builder. The app sets no targeting, so a request carries nothing but its existence.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest(Builder builder) {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
