/*
 * Creates a new retained component from the same singleton component on every build() call; the
 * builder keeps no other state.
 */
package app.injection;

/**
 * Holds only the singleton component, stored as given with no null check.
 */
public final class ActivityRetainedComponentBuilderImpl implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponent singletonComponent;

    public ActivityRetainedComponentBuilderImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ActivityRetainedComponent(singletonComponent);
    }
}
