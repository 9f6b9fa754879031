/*
 * How a shown ad ended; the AppLovin plugin reports a rewarded ad hidden before its reward as
 * SKIPPED.
 */
package com.common.android.base.adunit;

public enum AdCloseType {
    COMPLETED, SKIPPED
}
