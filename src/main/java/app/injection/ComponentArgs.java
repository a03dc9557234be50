package app.injection;

import android.app.Activity;

/**
 * Pairs the two components in final fields; null arguments are stored without a check.
 */
public final class ComponentArgs implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ComponentArgs(AppComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    private Activity activity;

    @Override
    public ComponentArgs activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ViewModelComponentBuilder build() {
        return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
    }
}
