package ui.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle

/**
 * Each lambda wraps content in one provider; ShowChild passes both to ProvideTextStyleAndColor
 * alongside readers of the current values.
 */
object TextComposables {
  /** Provides the given text style to the content. */
  val textStyleContent: @Composable (TextStyle, @Composable () -> Unit) -> Unit =
    { textStyle, content -> ProvideTextStyle(textStyle, content) }

  /** Provides the given color as the content color to the content. */
  val colorContent: @Composable (Color, @Composable () -> Unit) -> Unit =
    { color, content -> CompositionLocalProvider(LocalContentColor provides color) { content() } }
}
