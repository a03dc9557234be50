/*
 * Gives a modifier the card look, reading the fill and outline colours from the Material theme
 * during composition.
 */
package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

/**
 * The look of a card: surface fill with a thin outline, 16dp round corners.
 */
fun Modifier.containerStyle(): Modifier = composed {
    // composed is needed because MaterialTheme.colors can only be read inside composition. Surface
    // fills the card, and background serves as the outline colour, per the theme's role mapping.
    background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
        .border(1.dp, MaterialTheme.colors.background, RoundedCornerShape(16.dp))
}
