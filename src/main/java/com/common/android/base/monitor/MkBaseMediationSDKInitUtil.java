/*
 * Base for a mediation SDK's init helper: subclasses start the SDK in initSDK and publish progress
 * through setSDKInitializerStatus, which callers poll.
 */
package com.common.android.base.monitor;

/**
 * Tracks one mediation SDK's initialisation: 2 once it is initialised.
 */
public abstract class MkBaseMediationSDKInitUtil {
    /**
     * Volatile, so a poller on another thread sees a status that an SDK callback writes.
     */
    private volatile int sdkInitializerStatus;

    public int getSDKInitializerStatus() {
        return sdkInitializerStatus;
    }

    protected void setSDKInitializerStatus(int status) {
        sdkInitializerStatus = status;
    }

    public abstract void checkMediationSDKInitializerStatus();

    public abstract void waitingAdMediationSDKInit();

    public abstract void endWaitingAdMediationSDKInit();

    public abstract void initSDK();

    public abstract void initAdNetworkExtraBundle();
}
