/*
 * The single method takes and returns nothing, so callers have no result to check.
 */
package app.injection;

/**
 * The application's injector (Hilt's ConversAIApp_GeneratedInjector): ConversAIBaseApplication calls
 * initialize() once in onCreate. The application has no injected fields, so the component does nothing.
 */
public interface ConversAIAppInjector {
    void initialize();
}
