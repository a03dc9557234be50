/*
 * Makes a modifier clickable by passing onClick straight to Compose's clickable, keeping its
 * defaults.
 */
package app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

fun Modifier.clickableAction(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
