/*
 * Adds a default clickable to any passed modifier through an object function instead of an
 * extension.
 */
package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Adds click handling to a given modifier.
 */
object ClickModifier {
    fun onClick(modifier: Modifier, action: () -> Unit): Modifier = modifier.clickable(onClick = action)
}
