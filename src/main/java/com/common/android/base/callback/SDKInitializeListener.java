/*
 * Hears one SDK init: still running, finished, or failed with a message.
 */
package com.common.android.base.callback;

public interface SDKInitializeListener {
    void onSDKInitializing();

    void onSDKInitSuccess();

    void onSDKInitError(String error);
}
