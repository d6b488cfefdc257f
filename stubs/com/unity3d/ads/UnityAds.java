// Stand-in for Unity Ads' UnityAds: no ad network here, initialising does nothing.
package com.unity3d.ads;

import android.content.Context;

public class UnityAds {
    public static void initialize(Context context, String gameId, boolean testMode) {
    }
}
