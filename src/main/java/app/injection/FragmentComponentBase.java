package app.injection;

/**
 * Adds nothing beyond its interfaces; ConversAIBaseApplication casts its component to
 * FragmentComponent.
 */
public abstract class FragmentComponentBase implements FragmentComponent, dagger.hilt.android.internal.managers.c_2.a_2, kl.a_2 {
}
