/*
 * Keys the handlers by ad unit in a HashMap guarded by synchronized methods:
 * createRewardVideoHandler returns the cached one when present, so context and adSlot only count
 * on the first call for a unit. Example: create(ctx, "slot-a", "u1") then create(ctx, "slot-b",
 * "u1") gives back the slot-a handler. Releasing a unit drops it, so the next create builds a new
 * one.
 */
package com.common.android.mkmintegralplugin;

import android.content.Context;

import com.mbridge.msdk.out.MBRewardVideoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the Mintegral rewarded handlers, one per ad unit, and releases them.
 */
public class MBridgeSDKManager {
    private static final MBridgeSDKManager instance = new MBridgeSDKManager();
    private final Map<String, MBRewardVideoHandler> rewardVideoHandlers = new HashMap<>();

    public static MBridgeSDKManager getInstance() {
        return instance;
    }

    public synchronized MBRewardVideoHandler createRewardVideoHandler(Context context, String adSlot, String adUnit) {
        MBRewardVideoHandler handler = rewardVideoHandlers.get(adUnit);
        if (handler == null) {
            handler = new MBRewardVideoHandler(context, adSlot, adUnit);
            rewardVideoHandlers.put(adUnit, handler);
        }
        return handler;
    }

    public synchronized void releaseRewardVideoHandler(String adUnit) {
        rewardVideoHandlers.remove(adUnit);
    }
}
