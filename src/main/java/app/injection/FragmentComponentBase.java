package app.injection;

/**
 * Adds nothing beyond its interfaces; ConversAIBaseApplication casts its component to
 * FragmentComponent.
 */
public abstract class FragmentComponentBase implements FragmentComponent,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
