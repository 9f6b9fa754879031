package com.common.android.base;

import com.common.android.base.callback.SDKInitializeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Brings one ad network's SDK up once. The status is kept by SDK name: 1 while it initializes, 2
 * once it is initialized; the listeners cached meanwhile are released on success or failure.
 */
public abstract class MkAdSdkInitializer {
    /**
     * Concurrent because it is read from callers and written from SDK callbacks; no entry means
     * never started or last init failed.
     */
    protected final Map<String, Integer> initializationStatus = new ConcurrentHashMap<>();
    /**
     * Guarded by this object's lock; touched only through the two synchronized methods.
     */
    private final List<SDKInitializeListener> cachedListeners = new ArrayList<>();

    protected boolean isSdkInitialized(String sdkName) {
        // equals on a boxed 2 avoids unboxing, so a missing entry reads false rather than
        // throwing.
        return Integer.valueOf(2).equals(initializationStatus.get(sdkName));
    }

    protected boolean isSdkInitializing(String sdkName) {
        return Integer.valueOf(1).equals(initializationStatus.get(sdkName));
    }

    protected synchronized void cacheSDKInitializeListeners(SDKInitializeListener sdkInitializeListener) {
        if (sdkInitializeListener != null) {
            cachedListeners.add(sdkInitializeListener);
        }
    }

    /**
     * Answers the caller at once when the SDK is initialized; else caches its listener, which hears
     * onSDKInitializing while an init runs. True when no init runs yet.
     */
    protected boolean answerOrCache(SDKInitializeListener sdkInitializeListener) {
        if (isSdkInitialized(getSDKName())) {
            if (sdkInitializeListener != null) {
                sdkInitializeListener.onSDKInitSuccess();
            }
            // False tells the caller not to start an init.
            return false;
        }

        // Cached even when no init runs: the caller that starts one relies on this listener being
        // released with the rest.
        cacheSDKInitializeListeners(sdkInitializeListener);

        if (isSdkInitializing(getSDKName())) {
            if (sdkInitializeListener != null) {
                sdkInitializeListener.onSDKInitializing();
            }
            return false;
        }
        return true;
    }

    protected void doSDKInitializeSuccess(String sdkName) {
        // Status is set before the listeners run, so one that asks again is answered at once.
        initializationStatus.put(sdkName, 2);
        for (SDKInitializeListener listener : releaseCachedListeners()) {
            listener.onSDKInitSuccess();
        }
    }

    protected void doSDKInitializeFail(String sdkName, String error) {
        // Dropping the entry lets a later answerOrCache return true, so a new init can start.
        initializationStatus.remove(sdkName);
        for (SDKInitializeListener listener : releaseCachedListeners()) {
            listener.onSDKInitError(error);
        }
    }

    private synchronized List<SDKInitializeListener> releaseCachedListeners() {
        // Copied and cleared under the lock; a listener that caches again lands in the fresh list,
        // not in the batch being answered.
        List<SDKInitializeListener> listeners = new ArrayList<>(cachedListeners);
        cachedListeners.clear();
        return listeners;
    }

    /**
     * A mediation SDK is about to bring this SDK up: hold back this initializer's own init.
     */
    public abstract void startWaitingAdMediationSDKInit();

    /**
     * The mediation SDK is done: release the cached listeners, or let the next init run.
     */
    public abstract void endWaitingAdMediationSDKInit();

    public abstract void onPreCreated();

    public abstract void onPause();

    public abstract void onResume();

    public abstract String getSDKName();
}
