package app.injection;

import android.app.Application;

import com.zentaro.conversai.ConversAIApp;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;

public abstract class ConversAIBaseApplication extends Application implements kl.b_2 {
    public boolean injected = false;

    public final d_2 componentManager =
        new d_2(new e_2() {});

    @Override
    public void onCreate() {
        // The injected flag makes component setup run at most once, even if onCreate is called
        // again.
        if (!injected) {
            injected = true;
            // c() must return a FragmentComponent, or this cast throws.
            FragmentComponent component = (FragmentComponent) c();
            ConversAIApp app = (ConversAIApp) this;
            component.initialize();
        }

        super.onCreate();
    }

    @Override
    public final Object c() {
        return componentManager.c();
    }
}
