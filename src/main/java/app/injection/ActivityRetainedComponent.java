package app.injection;

public final class ActivityRetainedComponent extends ActivityComponentBase {
    public final AppComponent singletonComponent;
    public yl.a_2<el.a_2> activityComponentProvider;
    /**
     * self is this, so b() hands this component to ComponentArgs.
     */
    public final ActivityRetainedComponent self = this;

    public ActivityRetainedComponent(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // initialize() runs inside the constructor, so a() can be called as soon as construction
        // returns.
        initialize();
    }

    private void initialize() {
        this.activityComponentProvider = ll.a_2.a(new SuppliedProvider<>());
    }

    @Override
    public final el.a_2 a() {
        return activityComponentProvider.get();
    }

  @Override
  public final ComponentArgs b() {
        return new ComponentArgs(singletonComponent, self);
    }

    public static final class SuppliedProvider<T> implements yl.a_2<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Every get() builds a new hl.g_2. The cast to T is unchecked, so a wrong type fails
            // only where the result is used.
            return (T) new hl.g_2();
        }
    }
}
