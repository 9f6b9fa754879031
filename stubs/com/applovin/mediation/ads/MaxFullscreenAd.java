// Stand-in for AppLovin MAX, which can't be reached here: what its interstitial and rewarded ads share.
// A load answers later on the main thread, filled for a non-empty ad unit; a shown ad is displayed,
// plays for PLAY_MS and is hidden, unless the user closes it first.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class MaxFullscreenAd implements MaxAd {
    static final long PLAY_MS = 15_000;
    static MaxFullscreenAd showing;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    MaxAdListener listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = false;
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError("empty ad unit id"));
            } else {
                ready = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        boolean wasReady = ready;
        ready = false;
        mainHandler.post(() -> {
            if (!wasReady) {
                listener.onAdDisplayFailed(this, new MaxError("ad not ready"));
                return;
            }
            showing = this;
            listener.onAdDisplayed(this);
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
        listener.onAdHidden(this);
    }

    void onWatched() {
    }
}
