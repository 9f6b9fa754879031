/*
 * Callback that receives the advertising id once its fetch has produced one.
 */
package com.common.android.analyticscenter.utils;

public interface AndroidUUIDListener {
    void onGetGAIDFinish(String gaid);
}
