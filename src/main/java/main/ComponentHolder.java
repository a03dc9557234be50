/*
 * Declares the single reset hook that the activity component implements.
 */
package main;

/**
 * MainActivity's injector (Hilt's MainActivity_GeneratedInjector), implemented by the activity component.
 * MainActivity has no injected fields, so reset() does nothing.
 */
public interface ComponentHolder {
    void reset();
}
