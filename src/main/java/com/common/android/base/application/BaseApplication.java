package com.common.android.base.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.common.android.utils.CustomActivityManager;

/**
 * The app's Application: it hands itself to CustomActivityManager, so that the plugins find it.
 */
public class BaseApplication extends Application {
    /**
     * Bound to the main looper, so runOnUiThread works from any thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this the manager has no context, and MkAppLovinPlugin's requests do nothing.
        CustomActivityManager.getInstance().setApplication(this);
    }

    public static void runOnUiThread(Runnable runnable) {
        // Always queues, even when called on the main thread.
        mainHandler.post(runnable);
    }
}
