package app.injection;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    public final AppComponent singletonComponent;
    public Provider<ActivityRetainedLifecycle> activityComponentProvider;
    /**
     * self is this, so activityComponentBuilder() hands this component to ActivityComponentBuilderImpl.
     */
    public final ActivityRetainedComponent self = this;

    public ActivityRetainedComponent(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // initialize() runs inside the constructor, so the lifecycle can be asked for as soon as construction
        // returns.
        initialize();
    }

    private void initialize() {
        this.activityComponentProvider = DoubleCheck.provider(new SuppliedProvider<>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return activityComponentProvider.get();
    }

  @Override
  public final ActivityComponentBuilderImpl activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(singletonComponent, self);
    }

    public static final class SuppliedProvider<T> implements Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Every get() builds a new RetainedLifecycleImpl. The cast to T is unchecked, so a wrong type fails
            // only where the result is used.
            return (T) new RetainedLifecycleImpl();
        }
    }
}
