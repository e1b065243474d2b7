// Stand-in for the Google Mobile Ads SDK: shows no ad and calls no network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    /** Tells the listener once, at once, that initialization is complete. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Synchronous here; the SDK calls back after initializing.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
