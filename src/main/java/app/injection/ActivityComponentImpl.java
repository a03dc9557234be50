/*
 * Gives Hilt what it needs to create view models for an activity: the set of view model class
 * names from getViewModelKeys() and a builder for the view model component. Every builder and key
 * set is created fresh on each call over the same two parent components, so all view models
 * reached from here share the singleton and retained components.
 */
package app.injection;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

/**
 * The eleven class names in getViewModelKeys() are the same keys ViewModelComponentImpl.getHiltViewModelMap() registers providers
 * under.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ActivityComponentImpl(AppComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ViewModelComponentBuilderImpl getViewModelComponentBuilder() {
        // A new builder on each call, since each builder holds the SavedStateHandle of the one
        // view model it builds.
        return new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key set is rebuilt on every call, and this factory gets its own builder rather than
        // one from getViewModelComponentBuilder().
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent));
    }

    @Override
    public final void reset() {

    }

  @Override
  public final ImmutableSet<String> getViewModelKeys() {
    // A name repeated in keys would be collapsed by the set, so the result would hold fewer than
    // 11 entries.
    String[] otherKeys = {"com.zentaro.conversai.ui.settings.SettingsViewModel",
      "com.zentaro.conversai.ui.signin.SignInViewModel",
      "com.zentaro.conversai.ui.splash.SplashViewModel",
      "com.zentaro.conversai.ui.startchat.StartChatViewModel",
      "com.zentaro.conversai.ui.upgrade.UpgradeViewModel"};

    // Slots 0 to 5 are set directly and slots 6 to 10 are copied from otherKeys, so all 11 are
    // filled.
    String[] keys = new String[11];
    keys[0] = "com.zentaro.conversai.ui.chat.ChatViewModel";
    keys[1] = "com.zentaro.conversai.ui.referral.CouponViewModel";
    keys[2] = "com.zentaro.conversai.ui.history.HistoryViewModel";
    keys[3] = "com.zentaro.conversai.ui.language.LanguageViewModel";
    keys[4] = "com.zentaro.conversai.ui.activity.MainActivityViewModel";
    keys[5] = "com.zentaro.conversai.ui.onboarding.OnboardingViewModel";
    // The count 5 must equal otherKeys.length: a larger count throws, and a smaller one leaves
    // null slots in keys.
    System.arraycopy(otherKeys, 0, keys, 6, 5);
    // The 11 here must match the number of filled entries in keys.
    return ImmutableSet.<String>builderWithExpectedSize(11).add(keys).build();
  }
}
