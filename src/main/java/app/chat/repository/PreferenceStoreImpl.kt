package app.chat.repository

import android.app.Application
import android.content.SharedPreferences

/**
 * app is a plain constructor parameter, so it is not kept after construction.
 */
class PreferenceStoreImpl(private val sharedPreferences: SharedPreferences, app: Application): PreferenceStore{


}
