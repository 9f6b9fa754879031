// Stand-in for the Mintegral SDK, which can't be reached here: init answers later on the main thread, and fails without an app id and
// an app key.
package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    public enum PLUGIN_LOAD_STATUS { INITIAL, COMPLETED }

    private volatile PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(configuration.get("appId")) || TextUtils.isEmpty(configuration.get("appKey"))) {
                listener.onInitFail("app id and app key are needed");
            } else {
                status = PLUGIN_LOAD_STATUS.COMPLETED;
                listener.onInitSuccess();
            }
        });
    }

    public PLUGIN_LOAD_STATUS getStatus() {
        return status;
    }
}
