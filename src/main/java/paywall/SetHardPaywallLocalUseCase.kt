/*
 * Passes the given hard-paywall flag to PreferenceStoreImpl.setHardPaywall and returns what it
 * returns.
 */
package paywall

import app.chat.repository.PreferenceStoreImpl

class SetHardPaywallLocalUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(isHardPaywall: Boolean) = repository.setHardPaywall(isHardPaywall)
}
