/*
 * Reads the hard-paywall flag from PreferenceStoreImpl synchronously, once per call.
 */
package paywall

import app.chat.repository.PreferenceStoreImpl

class IsHardPaywallLocalUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(): Boolean = repository.isHardPaywall()
}
