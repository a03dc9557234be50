/*
 * Holds the HTTPS label and add button as reusable composable lambda values.
 */
package app.chat.coroutines

import androidx.compose.runtime.Composable

object ScanComposables {
    val httpsLabel: @Composable () -> Unit = { HttpsLabelContent() }
    val addButton: @Composable () -> Unit = { AddButtonContent() }
}
