/*
 * Provides click extensions over Compose's clickable. noRippleClickable passes null for both the
 * interaction source and the indication, and the others forward with the defaults.
 */
package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Click handling without the ripple indication.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)

/**
 * clickableItem, clickableArea and appClickable have identical bodies, so they behave the same.
 */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

fun Modifier.clickableArea(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

fun Modifier.appClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/**
 * Click handling with the ripple, under the argument name the bottom bar passes.
 */
fun Modifier.clickable(action: () -> Unit): Modifier = clickable(onClick = action)
