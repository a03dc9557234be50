package app.injection;

/**
 * An empty base; ViewModelComponentImpl extends it and implements the inherited getHiltViewModelMap().
 */
public abstract class ViewModelComponentBase implements
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
