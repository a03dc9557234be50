/*
 * Creates the application's AppComponent through Hilt's ApplicationComponentManager, giving it an
 * ApplicationModule over this application and a NetworkModule, then initializes that component
 * once in onCreate before the platform's own onCreate runs.
 */
package app.injection;

import android.app.Application;

import com.zentaro.conversai.ConversAIApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

import module.ApplicationModule;
import network.NetworkModule;

public abstract class ConversAIBaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Set before initialization, so a second onCreate call on this instance skips it.
     */
    public boolean injected = false;

    /**
     * The supplier runs when generatedComponent() is first called, not when this field is created.
     */
    public final ApplicationComponentManager componentManager =
        new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
                return new AppComponent(new ApplicationModule(ConversAIBaseApplication.this), new NetworkModule());
            }
        });

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // generatedComponent() must return a ConversAIAppInjector, or this cast throws.
            ConversAIAppInjector component = (ConversAIAppInjector) generatedComponent();
            ConversAIApp app = (ConversAIApp) this;
            component.initialize();
        }

        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, so callers share the component it holds.
        return componentManager.generatedComponent();
    }
}
