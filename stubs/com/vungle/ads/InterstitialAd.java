// Stand-in for the Vungle SDK, which can't be reached here: an interstitial (see FullscreenAd).
package com.vungle.ads;

import android.content.Context;

public class InterstitialAd extends FullscreenAd {
    public InterstitialAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId);
    }
}
