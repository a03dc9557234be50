package ui.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import b1.k_2
import b1.m4_2

/**
 * Each lambda wraps content in one provider; ShowChild passes both to ProvideTextStyleAndColor
 * alongside readers of the current values.
 */
object TextComposables {
  /** Provides the given text style to the content. */
  val textStyleContent: @Composable (TextStyle, @Composable () -> Unit) -> Unit =
    { textStyle, content -> m4_2.a(textStyle, content) }

  /** Provides the given color as the content color to the content. */
  val colorContent: @Composable (Color, @Composable () -> Unit) -> Unit =
    { color, content -> CompositionLocalProvider(k_2.a_5 provides color) { content() } }
}
