// Stand-in for the Vungle SDK, which can't be reached here: what its interstitial and rewarded ads share. A played ad starts,
// makes its impression, plays for PLAY_MS and ends, unless the user closes it first.
package com.vungle.ads;

import android.content.Context;

abstract class FullscreenAd extends BaseAd {
    static final long PLAY_MS = 15_000;
    static FullscreenAd showing;

    FullscreenAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void play(Context context) {
        boolean canPlay = loaded;
        loaded = false;
        mainHandler.post(() -> {
            if (!canPlay) {
                adListener.onAdFailedToPlay(this, new VungleError("ad not loaded"));
                return;
            }
            showing = this;
            adListener.onAdStart(this);
            adListener.onAdImpression(this);
            mainHandler.postDelayed(() -> end(true), PLAY_MS);
        });
    }

    void end(boolean watched) {
        if (showing != this) {
            return;
        }
        showing = null;
        if (watched) {
            onWatched();
        }
        adListener.onAdEnd(this);
    }

    void onWatched() {
    }
}
