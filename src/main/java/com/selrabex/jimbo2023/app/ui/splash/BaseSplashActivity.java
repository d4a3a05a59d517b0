/*
 * Base for the splash screen that lets Hilt build an activity component and inject SplashActivity.
 * The constructor registers SplashContextAvailableListener for when a context becomes available.
 * generatedComponent creates the ActivityComponentManager once under a lock and then reuses it.
 * inject uses that component to inject the concrete SplashActivity at most once.
 */
package com.selrabex.jimbo2023.app.ui.splash;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseSplashActivity extends com.selrabex.jimbo2023.app.ui.BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * This must be volatile for the double-checked locking in generatedComponent(). Without it, another thread
     * could see a partly built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Makes inject do its work at most once per instance. It is set before injecting, so a failing
     * injection is not retried.
     */
    private boolean injected = false;

    BaseSplashActivity() {
        addOnContextAvailableListener(new com.selrabex.jimbo2023.app.ui.splash.SplashContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    protected final void inject() {
        if (!injected) {
            injected = true;
            SplashInjector component = ((SplashInjector) generatedComponent());
            // The cast requires the instance to be a SplashActivity; any other subclass throws
            // ClassCastException here.
            SplashActivity activity = (SplashActivity) this;
            component.injectSplashActivity(activity);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-provided view models can be created for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
