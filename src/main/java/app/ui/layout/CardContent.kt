package app.ui.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The content row of a plan card: full width with room above and below.
 */
fun Modifier.cardContent(): Modifier = fillMaxWidth().padding(vertical = 16.dp)
