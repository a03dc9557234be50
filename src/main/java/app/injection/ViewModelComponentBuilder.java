package app.injection;

/**
 * The eleven class names in b() are the same keys ViewModelComponentImpl.a() registers providers
 * under.
 */
public final class ViewModelComponentBuilder extends ApplicationComponentBase {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ViewModelComponentBuilder(AppComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ActivityComponentBuilder d() {
        return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public final hl.b_2 a() {
        return new hl.b_2(b(),
                new ActivityComponentBuilder(singletonComponent, activityRetainedComponent));
    }

    @Override
    public final void reset() {

    }

  @Override
  public final vc.g_2 b() {
    String[] otherKeys = {"com.zentaro.conversai.ui.settings.SettingsViewModel",
      "com.zentaro.conversai.ui.signin.SignInViewModel",
      "com.zentaro.conversai.ui.splash.SplashViewModel",
      "com.zentaro.conversai.ui.startchat.StartChatViewModel",
      "com.zentaro.conversai.ui.upgrade.UpgradeViewModel"};
    int sizeConstant = vc.g_2.c;

    // Slots 0 to 5 are set directly and slots 6 to 10 are copied from otherKeys, so all 11 are
    // filled.
    Object[] keys = new Object[11];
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
    return vc.g_2.l(11, keys);
  }
}
