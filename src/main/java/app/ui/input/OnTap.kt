/*
 * Attaches Compose's default clickable under a shorter name and calls onClick on each click.
 */
package app.ui.input

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

fun Modifier.onTap(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
