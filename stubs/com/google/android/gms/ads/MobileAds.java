// Stand-in for the ad SDK's MobileAds: there is no ad service here, so there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
