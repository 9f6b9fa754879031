/*
 * Eagerly built singleton whose runOnNewSubThread starts a brand-new thread for each runnable,
 * with no pool or queue.
 */
package com.common.android.base;

public class BaseInternalManager {
    private static final BaseInternalManager instance = new BaseInternalManager();

    public static BaseInternalManager getInstance() {
        return instance;
    }

    public void runOnNewSubThread(Runnable runnable) {
        new Thread(runnable).start();
    }
}
