/*
 * Gives its callers the preference store through its repository property.
 */
package coupon

import app.chat.repository.PreferenceStoreImpl

class RedeemCouponUseCase(val repository: PreferenceStoreImpl)
