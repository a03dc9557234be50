/*
 * Callback that opens splash_screen; NavigateOptionsBuilder is shared with the welcome and
 * start-chat navigators, so editing it changes all three.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToSplashScreen(
    private val navigator: NavHostController,
) : Function0<Unit> {
    /**
     * Navigates to splash_screen with NavigateOptionsBuilder as the options.
     */
    override fun invoke() {
        navigator.navigate("splash_screen", NavigateOptionsBuilder)
    }
}
