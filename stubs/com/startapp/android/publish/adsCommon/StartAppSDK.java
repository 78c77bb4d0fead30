/*
 * Stand-in for the StartApp ad SDK, which can't be had here: init only logs the app id it is given.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    /**
     * returnAds is ignored here, unlike the StartApp SDK, where it switches return ads on or off.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + appId);
    }
}
