/*
 * Destination content for the language list, whose only exit is a back callback built on the
 * stored controller. The animation scope and the entry are never read, so the content is the same
 * whichever entry shows it.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.language.LanguageScreen

class LanguagesScreenContent(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // Finishing the language choice pops this entry instead of navigating onward, so the
        // screen below shows again.
        LanguageScreen(
            navigateToBack = CloseSheetAction(navController)
        )
    }
}
