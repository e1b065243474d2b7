// Stand-in for the Google Mobile Ads SDK: shows no ad and calls no network.
package com.google.android.gms.ads;

/** An ad request that carries nothing. */
public final class AdRequest {

    private AdRequest() {
    }

    /**
     * This Builder has no setters, unlike the SDK's Builder, which accepts keywords and a content
     * URL.
     */
    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
