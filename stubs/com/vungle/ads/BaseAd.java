// Stand-in for the Vungle SDK, which can't be reached here: an ad for a placement; a load answers later on the main thread, filled for a non-empty
// placement id and failed for an empty one.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class BaseAd {
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Context context;
    private final String placementId;
    BaseAdListener adListener;
    boolean loaded;

    BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * adMarkup is ignored here; the Vungle SDK loads a non-null markup as a bid.
     */
    public void load(String adMarkup) {
        loaded = false;
        mainHandler.post(() -> {
            if (adListener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                adListener.onAdFailedToLoad(this, new VungleError("empty placement id"));
            } else {
                loaded = true;
                onLoaded();
                adListener.onAdLoaded(this);
            }
        });
    }

    void onLoaded() {
    }

    public boolean canPlayAd() {
        return loaded;
    }
}
