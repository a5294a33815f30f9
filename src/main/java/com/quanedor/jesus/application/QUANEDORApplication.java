/*
 * Initializes the Mobile Ads SDK with an empty completion listener when the process starts. It
 * then constructs an AppOpenManager with the application and publishes the application as a static
 * Context.
 */
package com.quanedor.jesus.application;

import android.app.Application;
import android.content.Context;

import com.quanedor.jesus.PreferencesManager.AppOpenManager;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.MobileAds;

public class QUANEDORApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        new AppOpenManager(this);
        // appContext stays null until onCreate reaches this line, after the ads initialization
        // call and the AppOpenManager constructor have run.
        appContext = this;
    }
}
