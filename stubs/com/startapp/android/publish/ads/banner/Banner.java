/*
 * Stand-in for the StartApp ad SDK's banner view, which can't be had here: an empty strip in the
 * layout, no ad is fetched or shown.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
