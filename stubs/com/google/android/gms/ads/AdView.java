// Stand-in for the Google Mobile Ads SDK: shows no ad and calls no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty view that keeps the last request it was given. */
public class AdView extends FrameLayout {

    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only stored here, unlike the SDK's AdView: no ad is fetched or shown.
        this.request = request;
    }

    /** The request given to the last loadAd call, or null. */
    public AdRequest getRequest() {
        return request;
    }
}
