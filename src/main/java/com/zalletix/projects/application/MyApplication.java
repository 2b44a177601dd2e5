/*
 * Stores the application itself in a static field when the process creates it, so appContext stays
 * null until onCreate has run.
 */
package com.zalletix.projects.application;

import android.app.Application;
import android.content.Context;

/** The app's Application: keeps the application context for code that has none at hand. */
public class MyApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
