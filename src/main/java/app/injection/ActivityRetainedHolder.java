package app.injection;

/**
 * Holds only the singleton component, stored as given with no null check.
 */
public final class ActivityRetainedHolder {
    public final AppComponent singletonComponent;

    public ActivityRetainedHolder(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
