package ui.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import app.ui.layout.LayoutContainer
import app.ui.layout.LayoutParams
import app.ui.layout.LayoutScope
import app.ui.layout.ProvideTextStyleAndColor
import b1.k_2
import b1.m4_2

/**
 * False at the root, so only the outermost Container installs text style and color.
 */
private val insideContainerLocal = staticCompositionLocalOf { false }

@Composable
fun Container(
  modifier: Modifier = Modifier,
  layoutParams: LayoutParams? = null,
  children: @Composable LayoutScope.() -> Unit,
) {
  ShowChild {
    LayoutContainer.Container(
      modifier = modifier,
      layoutParams = layoutParams,
      children = children,
    )
  }
}

/** Sets up text style and content color only for the outermost container. */
@Composable
fun ShowChild(child: @Composable () -> Unit) {
  if (!insideContainerLocal.current) {
    ProvideTextStyleAndColor(
      { m4_2.a_5.current },
      TextComposables.textStyleContent,
      { k_2.a_5.current },
      TextComposables.colorContent
    ) {
      // Marks the subtree so nested Containers call their child directly instead of providing the
      // same values again.
      CompositionLocalProvider(insideContainerLocal provides true) { child() }
    }
  } else {
    child()
  }

}
