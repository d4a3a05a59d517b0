/*
 * Starts the process in a fixed order. It stores the application context for static readers, opens
 * the preference stores, counts the launch, builds the singleton component, and only then starts
 * the ads SDK. When the SDK is ready it broadcasts "admob-init" and may load one app-open ad. That
 * ad sits in a field until setExitListener takes it for an activity.
 */
package com.selrabex.jimbo2023.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

import app.prefs.AppPrefs;
import component.AppComponentBuilder;
import component.AppSingletonComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The application: holds the singleton graph, counts launches, and tells the splash (local
 * broadcast "perform_action") when the ads SDK is ready and when an app-open ad has loaded.
 */
public class App extends Application implements GeneratedComponentManager<Object> {
    /**
     * Read through getContext by static helpers such as AnalyticsLogger and AppConfig; it is null
     * until onCreate assigns it.
     */
    private static Context context;
    private AppSingletonComponent component;
    /**
     * Holds the loaded app-open ad. setExitListener clears it, so each loaded ad is shown at most
     * once.
     */
    private AppOpenAd appOpenAd;

    public interface ExitListener {
        void onExit();
    }

    public static Context getContext() {
        return context;
    }

    /** The language saved in the settings, else the device's. */
    public static String getLanguage() {
        String language = AppPrefs.getLanguageLocale();
        return language != null ? language : Locale.getDefault().getLanguage();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so later steps here that call getContext see the
        // application.
        context = this;
        AppPrefs.initPreferences(this);
        MMKV.initialize(this);
        // Runs once per process start, so the stored count goes up by one each time the process
        // launches.
        AppPrefs.setAppLaunchCount(AppPrefs.getAppLaunchCount() + 1);
        AppComponentBuilder builder = AppComponentBuilder.builder();
        builder.setContextHolder(new ApplicationContextModule(this));
        component = builder.build();
        component.injectApplication();
        // "admob-init" goes out before the app-open load starts, so "open-app-loaded" can only
        // follow it.
        MobileAds.initialize(this, status -> {
            sendAction("admob-init");
            String unit = AppPrefs.getAppOpenAdUnit();
            // Needs both the switch on and a saved unit; otherwise no ad loads and appOpenAd stays
            // null.
            if (AppPrefs.isAppOpenActive() && unit != null) {
                AppOpenAd.load(this, unit, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        sendAction("open-app-loaded");
                    }
                });
            }
        });
    }

    private void sendAction(String action) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("perform_action").putExtra("action", action));
    }

    /** Shows the loaded app-open ad on the activity; the listener runs when it closes (at once without one). */
    public void setExitListener(Activity activity, ExitListener listener) {
        // Taking the ad out before showing it means a second call finds null and runs the listener
        // at once.
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        if (ad == null) {
            listener.onExit();
            return;
        }
        // Dismissal and failure to show both end in the listener, so the caller goes on either
        // way.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onExit();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                listener.onExit();
            }
        });
        ad.show(activity);
    }

    @Override
    public Object generatedComponent() {
        return component;
    }
}
