/*
 * Builds activity components over the two parent components it was constructed with.
 */
package app.injection;

import android.app.Activity;

/**
 * Pairs the two components in final fields; null arguments are stored without a check.
 */
public final class ActivityComponentBuilderImpl implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ActivityComponentBuilderImpl(AppComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    private Activity activity;

    /**
     * Returns this, so the call can be chained before build().
     */
    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Each call creates a new ActivityComponentImpl, and every one shares the same two parent
     * component instances.
     */
    @Override
    public ActivityComponentImpl build() {
        return new ActivityComponentImpl(singletonComponent, activityRetainedComponent);
    }
}
