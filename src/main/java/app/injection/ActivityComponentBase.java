/*
 * Abstract Hilt activity component base with no members of its own; it only gathers the activity,
 * view model factory and component-holder interfaces.
 */
package app.injection;

public abstract class ActivityComponentBase implements main.ComponentHolder,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent{
}
