// Stand-in for the Mintegral SDK, which can't be reached here: a banner view; a load answers later on the main thread, filled for a
// non-empty unit id. It follows its activity's pause and resume, and a release drops its listener.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;
    private boolean paused;
    private boolean released;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize bannerSize, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
        released = false;
    }

    /** Seconds between refreshes; 0 turns refresh off, and no refresh runs here. */
    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (released || listener == null) {
                return;
            }
            if (TextUtils.isEmpty(ids.getUnitId())) {
                listener.onLoadFailed(ids, "empty unit id");
            } else {
                listener.onLoadSuccessed(ids);
            }
        });
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void release() {
        released = true;
        listener = null;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isReleased() {
        return released;
    }
}
