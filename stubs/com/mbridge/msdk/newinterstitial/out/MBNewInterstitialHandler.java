// Stand-in for the Mintegral SDK, which can't be reached here: an interstitial. A load answers later on the main thread, filled for a
// non-empty unit id; a shown ad plays for PLAY_MS, then completes and closes.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * Shows nothing on screen, unlike the real SDK: any non-empty unit id loads, and a shown ad closes
 * itself as a complete view after PLAY_MS rather than waiting for the user.
 */
public class MBNewInterstitialHandler {
    static final long PLAY_MS = 15_000;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = false;
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(ids.getUnitId())) {
                listener.onResourceLoadFail(ids, "empty unit id");
                return;
            }
            listener.onLoadCampaignSuccess(ids);
            ready = true;
            listener.onResourceLoadSuccess(ids);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        boolean wasReady = ready;
        ready = false;
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!wasReady) {
                listener.onShowFail(ids, "ad not ready");
                return;
            }
            listener.onAdShow(ids);
            mainHandler.postDelayed(() -> {
                if (listener != null) {
                    listener.onVideoComplete(ids);
                    listener.onAdClose(ids, new RewardInfo(true));
                }
            }, PLAY_MS);
        });
    }
}
