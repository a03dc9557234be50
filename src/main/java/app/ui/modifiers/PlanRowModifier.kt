package app.ui.modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The row of a plan's texts: full width with room above and below.
 */
fun Modifier.planRowModifier(): Modifier = fillMaxWidth().padding(vertical = 16.dp)
