/*
 * Keeps the app's settings in SharedPreferences under fixed keys with defaults. Plain getters read
 * once, setters write with apply(), and a few settings are exposed as flows through observe. Each
 * flow re-reads its value whenever one of its keys changes, so a collector sees writes from these
 * setters and from any other writer of the same preferences.
 */
package app.chat.repository

import android.app.Application
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import preferences.PreferenceStore

class PreferenceStoreImpl(val sharedPreferences: SharedPreferences, app: Application): PreferenceStore{

    /**
     * Emits the onboardingSeen flag that setOnboardingSeen writes, which is false until it is set.
     */
    override fun loadUpgradeSetting(): Flow<Boolean> =
        observe("onboardingSeen") { sharedPreferences.getBoolean("onboardingSeen", false) }

    override fun setOnboardingSeen(seen: Boolean) {
        // apply() updates the in-memory values at once and writes to disk later, so a read right
        // after a setter sees the new value.
        sharedPreferences.edit().putBoolean("onboardingSeen", seen).apply()
    }

    /**
     * Defaults to true; nothing here writes darkMode, so any changes come from other writers of
     * the preferences.
     */
    override fun getDarkMode(): Flow<Boolean> =
        observe("darkMode") { sharedPreferences.getBoolean("darkMode", true) }

    override fun isProVersion(): Boolean = sharedPreferences.getBoolean("proVersion", false)

    override fun setProVersion(isPro: Boolean) {
        sharedPreferences.edit().putBoolean("proVersion", isPro).apply()
    }

    override fun getFreeMessageCount(): Flow<Int> =
        observe("freeMessageCount", "dailyMessageCount") {
            sharedPreferences.getInt("freeMessageCount", sharedPreferences.getInt("dailyMessageCount", 3))
        }

    override fun setFreeMessageCount(count: Int) {
        sharedPreferences.edit().putInt("freeMessageCount", count).apply()
    }

    override fun setDailyMessageCount(count: Int) {
        sharedPreferences.edit().putInt("dailyMessageCount", count).apply()
    }

    override fun isFirstCreditZero(): Boolean = sharedPreferences.getBoolean("firstCreditZero", false)

    override fun isFirstTime(): Boolean = sharedPreferences.getBoolean("firstTime", true)

    override fun setFirstTime(isFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean("firstTime", isFirstTime).apply()
    }

    override fun isFirstTimeAppShare(): Flow<Boolean> =
        observe("appShared") { !sharedPreferences.getBoolean("appShared", false) }

    override fun setAppShared() {
        sharedPreferences.edit().putBoolean("appShared", true).apply()
    }

    override fun getLanguageCode(): String = sharedPreferences.getString("languageCode", null) ?: "en"

    override fun setLanguageCode(languageCode: String) {
        sharedPreferences.edit().putString("languageCode", languageCode).apply()
    }

    override fun getLanguage(): String = sharedPreferences.getString("language", null) ?: "English"

    override fun setLanguage(language: String) {
        sharedPreferences.edit().putString("language", language).apply()
    }

    override fun isFireSaleSeen(): Boolean = sharedPreferences.getBoolean("fireSaleSeen", false)

    override fun setFireSaleSeen() {
        sharedPreferences.edit().putBoolean("fireSaleSeen", true).apply()
    }

    override fun isHardPaywall(): Boolean = sharedPreferences.getBoolean("hardPaywall", false)

    override fun setHardPaywall(isHardPaywall: Boolean) {
        sharedPreferences.edit().putBoolean("hardPaywall", isHardPaywall).apply()
    }

    override fun setApiKey(apiKey: String) {
        sharedPreferences.edit().putString("apiKey", apiKey).apply()
    }

    override fun isSurveyOneDismissed(): Boolean = sharedPreferences.getBoolean("surveyOneDismissed", false)

    /**
     * Emits read() now and after every change of one of keys, including writes made straight to
     * sharedPreferences by the screens.
     */
    private fun <T> observe(vararg keys: String, read: () -> T): Flow<T> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == null || key in keys) trySend(read())
        }
        // The listener is registered before the first read is sent, so a change made in between
        // still produces an emission.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        trySend(read())
        // The flow stays open until the collector cancels, and only then is the listener removed.
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
