package app.injection;

/**
 * Adds nothing beyond its interfaces; ConversAIBaseApplication casts its component to
 * ConversAIAppInjector.
 */
public abstract class SingletonComponentBase implements ConversAIAppInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
