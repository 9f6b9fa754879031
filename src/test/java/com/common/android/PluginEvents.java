/*
 * Test listener that turns each plugin callback into a short string in events, plus static helpers
 * that build the main activity and an AdUnitConfig. Every callback goes through record, so a
 * subclass overriding it sees them all, and has lets a test wait for an event by prefix.
 */
package com.common.android;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.common.android.base.adunit.AdCloseType;
import com.common.android.base.adunit.AdUnitConfig;
import com.common.android.base.callback.MkAdPluginListener;
import com.common.android.utils.CustomActivityManager;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what a plugin tells its listener, in order.
 */
public class PluginEvents implements MkAdPluginListener {
    public final List<String> events = new ArrayList<>();

    /** A started activity, handed to CustomActivityManager as the main activity. */
    public static Activity startMainActivity() {
        // setup() takes the activity through create, start and resume, and the new activity
        // replaces any earlier main activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomActivityManager.getInstance().setMainActivity(activity);
        return activity;
    }

    public static AdUnitConfig adUnit(String appId, String adSlot, String adUnit, boolean reward) {
        AdUnitConfig config = new AdUnitConfig();
        config.setAppId(appId);
        config.setAdSlot(adSlot);
        config.setAdUnit(adUnit);
        config.setIsRewardAd(reward);
        return config;
    }

    /** Where each callback goes; the example also prints it. */
    protected void record(String event) {
        events.add(event);
    }

    public boolean has(String event) {
        // Matches by prefix: has("failed") is true for "failed <message>", and has("closed") for
        // either close type.
        return events.stream().anyMatch(e -> e.startsWith(event));
    }

    @Override
    public void onAdPluginLoaded() {
        record("loaded");
    }

    @Override
    public void onAdPluginBeforeToLoad() {
        record("beforeLoad");
    }

    @Override
    public void onAdPluginFailedToLoad(@NonNull String errorMsg) {
        record("failed " + errorMsg);
    }

    @Override
    public void onAdPluginClicked() {
        record("clicked");
    }

    @Override
    public void onAdPluginOpened() {
        record("opened");
    }

    @Override
    public void onAdPluginOpenFailed(@NonNull String errorMsg) {
        record("openFailed " + errorMsg);
    }

    @Override
    public void onAdPluginClosed(@NonNull AdCloseType adCloseType, @NonNull String... additionalInfo) {
        // additionalInfo is dropped; only the close type is recorded.
        record("closed " + adCloseType);
    }
}
