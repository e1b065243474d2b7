// Stand-in for the Google Mobile Ads SDK: shows no ad and calls no network.
package com.google.android.gms.ads.initialization;

/** The status handed to OnInitializationCompleteListener; the app reads nothing from it. */
public interface InitializationStatus {
}
