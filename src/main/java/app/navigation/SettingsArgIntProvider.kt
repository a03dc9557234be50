/*
 * Returns the full height unchanged, so the settings_screen slide starts one height below.
 */
package app.navigation

internal object SettingsArgIntProvider : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return (value as Number).toInt()
    }
}
