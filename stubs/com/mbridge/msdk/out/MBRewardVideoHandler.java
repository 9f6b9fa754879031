// Stand-in for the Mintegral SDK, which can't be reached here: a rewarded ad. A load answers later on the main thread, filled for a
// non-empty unit id; a shown ad plays for PLAY_MS, then completes and closes as a complete view,
// unless the user closes it first.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MBRewardVideoHandler {
    static final long PLAY_MS = 15_000;
    private static MBRewardVideoHandler showing;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /** Asks for the server's extra reward; no server answers here. */
    public void setRewardPlus(boolean rewardPlus) {
    }

    public void load() {
        ready = false;
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(ids.getUnitId())) {
                listener.onVideoLoadFail(ids, "empty unit id");
                return;
            }
            listener.onLoadSuccess(ids);
            ready = true;
            listener.onVideoLoadSuccess(ids);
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
            showing = this;
            listener.onAdShow(ids);
            mainHandler.postDelayed(() -> close(true), PLAY_MS);
        });
    }

    /**
     * The user closes the ad on screen before its end: it closes as an incomplete view.
     */
    public static void closeEarly() {
        if (showing != null) {
            showing.close(false);
        }
    }

    private void close(boolean completeView) {
        if (showing != this) {
            return;
        }
        showing = null;
        if (listener != null) {
            if (completeView) {
                listener.onVideoComplete(ids);
            }
            listener.onAdClose(ids, new RewardInfo(completeView));
        }
    }
}
