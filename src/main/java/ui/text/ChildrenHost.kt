/*
 * Sets up a rich-text theme from the current Material text style and content color only once. A
 * composition local marks when an outer container has already done this, so nested containers skip
 * it.
 */
package ui.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import com.halilibo.richtext.ui.BasicRichText
import com.halilibo.richtext.ui.RichTextScope
import com.halilibo.richtext.ui.RichTextStyle
import com.halilibo.richtext.ui.RichTextThemeProvider

/**
 * Defaults to false, so a tree with no container above it counts as outermost.
 */
private val insideContainerLocal = staticCompositionLocalOf { false }

@Composable
fun MaterialRichText(
  modifier: Modifier = Modifier,
  style: RichTextStyle? = null,
  children: @Composable RichTextScope.() -> Unit,
) {
  ShowChild {
    BasicRichText(
      modifier = modifier,
      style = style,
      children = children,
    )
  }
}

/** Sets up text style and content color only for the outermost container. */
@Composable
fun ShowChild(child: @Composable () -> Unit) {
  if (!insideContainerLocal.current) {
    RichTextThemeProvider(
      { LocalTextStyle.current },
      TextComposables.textStyleContent,
      { LocalContentColor.current },
      TextComposables.colorContent
    ) {
      // Setting true before composing the child sends any nested ShowChild to the else branch.
      CompositionLocalProvider(insideContainerLocal provides true) { child() }
    }
  } else {
    // An outer container already supplied the theme, so the child is composed directly.
    child()
  }

}
