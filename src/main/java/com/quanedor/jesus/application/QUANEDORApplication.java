package com.quanedor.jesus.application;

import android.app.Application;
import android.content.Context;

import com.quanedor.jesus.PreferencesManager.AppOpenManager;

import e.c.b.c.a.b0.b_2;
import e.c.b.c.a.b0.c_2;
import e.c.b.c.a.q;

/**
 * Application subclass whose onCreate runs once per process, before any activity, so the static
 * context below is set before activities read it.
 */
public class QUANEDORApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        q.q(this, new c_2() {
            @Override
            public void a(b_2 status) {
            }
        });

        new AppOpenManager(this);
        // Assigned last, after the ad setup and AppOpenManager construction, so neither of those
        // can see this field set during construction.
        appContext = this;
    }
}
