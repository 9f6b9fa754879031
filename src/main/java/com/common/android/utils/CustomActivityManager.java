/*
 * One shared holder for the Application and the main Activity; both stay null until the host sets
 * them, and the AppLovin plugin drops loads and shows while they are null.
 */
package com.common.android.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Holds the application and the main activity that the app hands in, for the plugins to find.
 */
public class CustomActivityManager {
    private static final CustomActivityManager instance = new CustomActivityManager();
    private Application application;
    private Activity mainActivity;

    public static CustomActivityManager getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Context getApplicationContext() {
        // Returns null rather than throwing, so checkSDKInit can just test for a missing
        // application.
        return application == null ? null : application.getApplicationContext();
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
