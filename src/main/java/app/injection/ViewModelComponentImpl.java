/*
 * Builds every ViewModel that the Hilt view model factory can hand out, keyed by its fully
 * qualified class name. The constructor stores the application-wide AppComponent and this
 * component's SavedStateHandle, then initialize() creates one SwitchingProvider per view model,
 * each with a fixed index from 0 to 10. getHiltViewModelMap() maps the class-name keys to those
 * providers. A provider's get() switches on its index and constructs the view model along with
 * whatever use cases it needs, wired to the AppComponent's preference store, Firestore source,
 * DAO, API service or conversation repository. Nothing is cached at that level: each get() call
 * builds a new view model.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import javax.inject.Provider;

import chat.CreateMessagesUseCase;
import chat.GetFreeMessageCountUseCase;
import chat.GetMessagesUseCase;
import chat.SetFreeMessageCountUseCase;
import chat.TextCompletionsWithStreamUseCase;

import com.zentaro.conversai.ui.activity.MainActivityViewModel;
import com.zentaro.conversai.ui.chat.ChatViewModel;
import com.zentaro.conversai.ui.history.HistoryViewModel;
import com.zentaro.conversai.ui.language.LanguageViewModel;
import com.zentaro.conversai.ui.onboarding.OnboardingViewModel;
import com.zentaro.conversai.ui.referral.CouponViewModel;
import com.zentaro.conversai.ui.settings.SettingsViewModel;
import com.zentaro.conversai.ui.signin.SignInViewModel;
import com.zentaro.conversai.ui.splash.SplashViewModel;
import com.zentaro.conversai.ui.startchat.StartChatViewModel;
import com.zentaro.conversai.ui.upgrade.UpgradeViewModel;

import config.GetDailyMessageCountUseCase;
import config.GetSurveyOneUseCase;
import config.IsThereUpdateUseCase;
import config.SetApiKeyLocalUseCase;
import config.SetDailyMessageCountLocalUseCase;
import config.SetSurveyOneUseCase;

import conversation.CreateConversationUseCase;
import conversation.DeleteAllConversationUseCase;
import conversation.DeleteConversationUseCase;
import conversation.GetConversationsUseCase;

import coupon.RedeemCouponUseCase;

import firebase.SetMessageUseCase;

import app.chat.repository.ConversAIChatRepository;
import app.chat.repository.ConversationLocalSourceImpl;

import language.GetCurrentLanguageCodeUseCase;
import language.GetCurrentLanguageUseCase;
import language.SetCurrentLanguageCodeUseCase;
import language.SetCurrentLanguageUseCase;

import paywall.GetHardPaywallUseCase;
import paywall.IsHardPaywallLocalUseCase;
import paywall.SetHardPaywallLocalUseCase;

import sharing.FirstTimeAppSharedFlowUseCase;
import sharing.SetFirstTimeAppSharedUseCase;

import theme.GetDarkModeUseCase;
import theme.SetDarkModeUseCase;

import user.IsFireSaleSeenUseCase;
import user.IsFirstCreditZeroUseCase;
import user.IsFirstTimeUseCase;
import user.IsProVersionUseCase;
import user.SetFireSaleSeenUseCase;
import user.SetFirstCreditZeroUseCase;
import user.SetFirstTimeUseCase;
import user.SetProVersionUseCase;

/**
 * One instance serves one SavedStateHandle, so view models built from it share that handle; only
 * ChatViewModel actually receives it.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {

  /**
   * SwitchingProvider also reaches this object through viewModelComponent.singletonComponent; both
   * paths lead to the same AppComponent because initialize() passes it alongside this.
   */
  public final AppComponent singletonComponent;
  public final SavedStateHandle savedStateHandle;
  /**
   * Raw SwitchingProvider fields, each assigned once in initialize(); the raw type lets them go
   * into the raw map builder below without casts.
   */
  public SwitchingProvider chatViewModelProvider;
  public SwitchingProvider couponViewModelProvider;
  public SwitchingProvider historyViewModelProvider;
  public SwitchingProvider languageViewModelProvider;
  public SwitchingProvider mainActivityViewModelProvider;
  public SwitchingProvider onboardingViewModelProvider;
  public SwitchingProvider settingsViewModelProvider;
  public SwitchingProvider signInViewModelProvider;
  public SwitchingProvider splashViewModelProvider;
  public SwitchingProvider startChatViewModelProvider;
  public SwitchingProvider upgradeViewModelProvider;

  /**
   * Nothing is checked here; a null singletonComponent surfaces only as a NullPointerException
   * when a provider's get() runs.
   */
  public ViewModelComponentImpl(
    AppComponent singletonComponent,
    ActivityRetainedComponent activityRetainedComponent,
    SavedStateHandle savedStateHandle) {

    this.singletonComponent = singletonComponent;
    this.savedStateHandle = savedStateHandle;
    // The two final fields are set before initialize(), so the providers, which read them through
    // this at get() time, always see them assigned.
    initialize();
  }

  private void initialize() {
    // Each index must match its case in SwitchingProvider.get(); here 0 builds ChatViewModel, and
    // shifting a number would hand out a different view model under this key.
    this.chatViewModelProvider =
      new SwitchingProvider<>(singletonComponent, this, 0);
    this.couponViewModelProvider =
      new SwitchingProvider<>(singletonComponent, this, 1);
    this.historyViewModelProvider =
      new SwitchingProvider<>(singletonComponent, this, 2);
    this.languageViewModelProvider =
      new SwitchingProvider<>(singletonComponent, this, 3);
    this.mainActivityViewModelProvider =
      new SwitchingProvider<>(singletonComponent, this, 4);
    this.onboardingViewModelProvider =
      new SwitchingProvider<>(singletonComponent, this, 5);
    this.settingsViewModelProvider =
      new SwitchingProvider<>(singletonComponent, this, 6);
    this.signInViewModelProvider =
      new SwitchingProvider<>(singletonComponent, this, 7);
    this.splashViewModelProvider =
      new SwitchingProvider<>(singletonComponent, this, 8);
    this.startChatViewModelProvider =
      new SwitchingProvider<>(singletonComponent, this, 9);
    this.upgradeViewModelProvider =
      new SwitchingProvider<>(singletonComponent, this, 10);
  }

  /**
   * Builds a new immutable map on every call, but the map holds the same provider instances stored
   * by initialize(), so repeated calls share providers while each get() still yields a fresh view
   * model.
   */
  @Override
  public final ImmutableMap<String, Provider<ViewModel>> getHiltViewModelMap() {
    // The 11 passed to the builder equals the number of builder.put calls below; adding a
    // view model means raising both.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(11);
    // Keys are plain strings, so renaming or moving a view model class will not fail compilation.
    // The string must be edited by hand and must match ActivityComponentImpl.getViewModelKeys().
    builder.put("com.zentaro.conversai.ui.chat.ChatViewModel", chatViewModelProvider);
    builder.put("com.zentaro.conversai.ui.referral.CouponViewModel", couponViewModelProvider);
    builder.put("com.zentaro.conversai.ui.history.HistoryViewModel", historyViewModelProvider);
    builder.put("com.zentaro.conversai.ui.language.LanguageViewModel", languageViewModelProvider);
    builder.put("com.zentaro.conversai.ui.activity.MainActivityViewModel", mainActivityViewModelProvider);
    builder.put("com.zentaro.conversai.ui.onboarding.OnboardingViewModel", onboardingViewModelProvider);
    builder.put("com.zentaro.conversai.ui.settings.SettingsViewModel", settingsViewModelProvider);
    builder.put("com.zentaro.conversai.ui.signin.SignInViewModel", signInViewModelProvider);
    builder.put("com.zentaro.conversai.ui.splash.SplashViewModel", splashViewModelProvider);
    builder.put("com.zentaro.conversai.ui.startchat.StartChatViewModel", startChatViewModelProvider);
    builder.put("com.zentaro.conversai.ui.upgrade.UpgradeViewModel", upgradeViewModelProvider);

    // build() throws IllegalArgumentException on a duplicate key, so two puts with the same class
    // name fail here instead of one replacing the other.
    return builder.build();
  }

  /**
   * One provider class for all eleven view models; the unchecked cast in get() never verifies T,
   * so a key whose index points at another class fails only where the view model is used.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {

    /**
     * Kept so get() can read the component's savedStateHandle and singletonComponent when it runs,
     * not when the provider is built.
     */
    public final ViewModelComponentImpl viewModelComponent;
    /**
     * Same object as viewModelComponent.singletonComponent when built by initialize(); cases 4, 5,
     * 8 and 10 read this field directly.
     */
    public final AppComponent singletonComponent;
    /**
     * Selects the branch in get(); valid values are 0 to 10, anything else reaches the default
     * branch.
     */
    public final int index;

    public SwitchingProvider(AppComponent singletonComponent, ViewModelComponentImpl viewModelComponent, int index) {
      this.singletonComponent = singletonComponent;
      this.viewModelComponent = viewModelComponent;
      this.index = index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      return switch (index) {
        // ChatViewModel gets two separate ConversationLocalSourceImpl objects, each over its own
        // daoProvider.get() result, plus this component's savedStateHandle; the chat repository
        // combines the API service, the API key use case and a SetApiKeyLocalUseCase over the
        // preference store.
        case 0 -> (T) new ChatViewModel(
          new TextCompletionsWithStreamUseCase(
            new ConversAIChatRepository(
              viewModelComponent.singletonComponent.apiServiceProvider.get(),
              viewModelComponent.singletonComponent.provideApiKeyUseCase(),
              new SetApiKeyLocalUseCase(viewModelComponent.singletonComponent.providePreferenceStore()))),
          new CreateMessagesUseCase(
            new ConversationLocalSourceImpl(viewModelComponent.singletonComponent.daoProvider.get())),
          new GetMessagesUseCase(
            new ConversationLocalSourceImpl(viewModelComponent.singletonComponent.daoProvider.get())),
          new CreateConversationUseCase(
            AppComponent.provideConversationRepository(viewModelComponent.singletonComponent)), viewModelComponent.savedStateHandle,
          new IsProVersionUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new GetFreeMessageCountUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetFreeMessageCountUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetProVersionUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new FirstTimeAppSharedFlowUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetFirstTimeAppSharedUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new IsFirstCreditZeroUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetFirstCreditZeroUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetMessageUseCase(
            viewModelComponent.singletonComponent.provideFirestoreSource()));

        // Every CouponViewModel dependency, including RedeemCouponUseCase, is built over the
        // preference store alone.
        case 1 -> (T) new CouponViewModel(
          new GetFreeMessageCountUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetFreeMessageCountUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new RedeemCouponUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()));

        // Each conversation use case gets the result of its own AppComponent.provideConversationRepository call.
        case 2 -> (T) new HistoryViewModel(
          new GetConversationsUseCase(
            AppComponent.provideConversationRepository(viewModelComponent.singletonComponent)),
          new DeleteConversationUseCase(
            AppComponent.provideConversationRepository(viewModelComponent.singletonComponent)),
          new DeleteAllConversationUseCase(
            AppComponent.provideConversationRepository(viewModelComponent.singletonComponent)),
          new GetDarkModeUseCase(viewModelComponent.singletonComponent.providePreferenceStore()));

        // All three language use cases are built over the preference store.
        case 3 -> (T) new LanguageViewModel(
          new GetCurrentLanguageCodeUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetCurrentLanguageCodeUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetCurrentLanguageUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()));

        // Mixes both AppComponent paths, which reach the same object; the daily message count and
        // hard paywall Get use cases take the Firestore source, while their Set…Local counterparts
        // take the preference store.
        case 4 -> (T) new MainActivityViewModel(
          new GetDarkModeUseCase(viewModelComponent.singletonComponent.providePreferenceStore()),
          new GetCurrentLanguageCodeUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetFirstTimeUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          singletonComponent.provideApiKeyUseCase(),
          new SetApiKeyLocalUseCase(
            singletonComponent.providePreferenceStore()),
          new GetDailyMessageCountUseCase(
            viewModelComponent.singletonComponent.provideFirestoreSource()),
          new SetDailyMessageCountLocalUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new GetHardPaywallUseCase(
            viewModelComponent.singletonComponent.provideFirestoreSource()),
          new SetHardPaywallLocalUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()));

        // OnboardingViewModel, like SplashViewModel in case 8, takes the preference store itself
        // rather than a use case.
        case 5 -> (T) new OnboardingViewModel(
          singletonComponent.providePreferenceStore());

        // Every settings dependency, including the Is and Set pro version pair, is built over the
        // preference store.
        case 6 -> (T) new SettingsViewModel(
          new SetDarkModeUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new GetCurrentLanguageUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new IsProVersionUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetProVersionUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new GetSurveyOneUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetSurveyOneUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()));

        // SignInViewModel has no constructor dependencies, so this branch never touches the
        // AppComponent.
        case 7 -> (T) new SignInViewModel();

        case 8 -> (T) new SplashViewModel(
          singletonComponent.providePreferenceStore());

        // Only IsThereUpdateUseCase takes the Firestore source here; the other five use cases take
        // the preference store.
        case 9 -> (T) new StartChatViewModel(
          new IsProVersionUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetProVersionUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new IsFirstTimeUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetFirstTimeUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new IsThereUpdateUseCase(
            viewModelComponent.singletonComponent.provideFirestoreSource()),
          new GetCurrentLanguageCodeUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()));

        // The last argument is the preference store itself, given alongside five use cases built
        // over it.
        case 10 -> (T) new UpgradeViewModel(
          new SetProVersionUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new IsFireSaleSeenUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new SetFireSaleSeenUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new IsFirstCreditZeroUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          new IsHardPaywallLocalUseCase(
            viewModelComponent.singletonComponent.providePreferenceStore()),
          singletonComponent.providePreferenceStore());

        // Reached only for an index outside 0 to 10, which initialize() never creates; the
        // AssertionError carries that index as its message.
        default -> throw new AssertionError(index);
      };
    }
  }
}
