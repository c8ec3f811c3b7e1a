/*
 * Stand-in for Google Mobile Ads' banner AdView: the ads SDK is not served here. An empty view that
 * a layout can hold; loadAd serves no ad and calls no listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is dropped here; the real AdView calls it on ad events.
     */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }
}
