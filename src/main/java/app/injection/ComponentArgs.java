package app.injection;

/**
 * Pairs the two components in final fields; null arguments are stored without a check.
 */
public final class ComponentArgs {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ComponentArgs(AppComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
