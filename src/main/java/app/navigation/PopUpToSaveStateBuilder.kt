/*
 * Marks the popped entries' state for saving, so a later navigation with restoreState can bring it
 * back.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToSaveStateBuilder : (PopUpToBuilder) -> Unit {
    override operator fun invoke(
        popUpToBuilder: PopUpToBuilder,
    ) {
        popUpToBuilder.saveState = true
    }
}
