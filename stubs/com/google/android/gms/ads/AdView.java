package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for the ad banner (ad services are not rebuilt here): an empty view that loads
 * nothing.
 */
public class AdView extends View {
    /**
     * Leaves the ad size and ad unit id attributes in attrs unread, where the real AdView takes
     * them from its layout.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
