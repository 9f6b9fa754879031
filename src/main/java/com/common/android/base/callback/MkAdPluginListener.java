/*
 * Callbacks a plugin sends for one ad's load, display, click and close; the base plugin passes
 * error messages through String.valueOf, so they are never null.
 */
package com.common.android.base.callback;

import androidx.annotation.NonNull;

import com.common.android.base.adunit.AdCloseType;

public interface MkAdPluginListener {
    void onAdPluginLoaded();

    void onAdPluginBeforeToLoad();

    void onAdPluginFailedToLoad(@NonNull String errorMsg);

    void onAdPluginClicked();

    void onAdPluginOpened();

    void onAdPluginOpenFailed(@NonNull String errorMsg);

    void onAdPluginClosed(@NonNull AdCloseType adCloseType, @NonNull String... additionalInfo);
}
