/*
 * Declares every stored setting the use cases read and write, one getter and setter pair per flag.
 * Flow getters follow later changes, while the plain getters return only the value at call time.
 * Some flags have only a getter or only a setter here.
 */
package preferences

import kotlinx.coroutines.flow.Flow

/**
 * The app's stored settings and flags. The Flow getters emit the stored value and then each
 * change of it.
 */
interface PreferenceStore {
    /** Whether the onboarding was finished (the upgrade screen closed after it); false until then. */
    fun loadUpgradeSetting(): Flow<Boolean>
    fun setOnboardingSeen(seen: Boolean)

    fun getDarkMode(): Flow<Boolean>

    /**
     * Read at call time, so a screen that reads it once will not see a later purchase until it
     * reads it again.
     */
    fun isProVersion(): Boolean
    fun setProVersion(isPro: Boolean)

    /** Free messages left; until one is stored, the daily message count. */
    fun getFreeMessageCount(): Flow<Int>
    fun setFreeMessageCount(count: Int)
    /**
     * Stores the count that getFreeMessageCount falls back to while no free count is stored.
     */
    fun setDailyMessageCount(count: Int)

    fun isFirstCreditZero(): Boolean

    fun isFirstTime(): Boolean
    fun setFirstTime(isFirstTime: Boolean)

    /** True until the app has been shared once. */
    fun isFirstTimeAppShare(): Flow<Boolean>
    /**
     * Takes no argument and records only that the app was shared.
     */
    fun setAppShared()

    fun getLanguageCode(): String
    fun setLanguageCode(languageCode: String)
    fun getLanguage(): String
    fun setLanguage(language: String)

    fun isFireSaleSeen(): Boolean
    fun setFireSaleSeen()

    fun isHardPaywall(): Boolean
    fun setHardPaywall(isHardPaywall: Boolean)

    /**
     * Only a setter is declared. The key that requests carry comes from GetApiKeyUseCase, not from
     * this store.
     */
    fun setApiKey(apiKey: String)

    /**
     * Read-only here; no setter for this flag is declared.
     */
    fun isSurveyOneDismissed(): Boolean
}
