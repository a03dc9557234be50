/*
 * Stateless popUpTo options block whose only effect is setting inclusive to true; every other
 * popUpTo option keeps its default.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

/**
 * Pops the splash entry itself too, so Back does not return to it.
 */
internal object PopUpToConfigurator : (PopUpToBuilder) -> Unit {
    override operator fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
