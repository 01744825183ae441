/*
 * Runs once per process, before any activity. After the base onCreate, it passes itself and
 * MyAppListener.INSTANCE to s2.l_2.a.
 */
package com.ralvavio.adimov.qrscanner;

import android.app.Application;

import app.listeners.MyAppListener;

/**
 * The application named in the manifest. Ads are initialised once, when the process starts.
 */
public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        s2.l_2.a(this, MyAppListener.INSTANCE);
    }
}
