// Stand-in for Google Mobile Ads' AdListener: the callbacks an ad reports to the app. Every callback
// does nothing unless overridden; the stand-in ads call them on the main looper.
package com.google.android.gms.ads;

public abstract class AdListener {
    public AdListener() {
    }

    /** The user came back from a full-screen ad (the interstitial was dismissed). */
    public void onAdClosed() {
    }

    /** A request produced no ad; errorCode says why. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** A request produced an ad, which is now ready (interstitial) or shown (banner). */
    public void onAdLoaded() {
    }
}
