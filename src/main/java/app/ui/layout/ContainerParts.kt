/*
 * Maps container roles onto the richtext library. The aliases rename its scope and style types,
 * ContentLayout applies a style through WithStyle, and ContainerContent runs its children with a
 * richtext scope inside a plain Column.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.halilibo.richtext.ui.RichTextScope
import com.halilibo.richtext.ui.RichTextStyle
import com.halilibo.richtext.ui.WithStyle

// The container is richtext's: its content runs in richtext's scope with a richtext style.
typealias ContentScope = RichTextScope
typealias ContainerState = RichTextStyle

val RichTextScope.Default: RichTextScope get() = this

/**
 * Hosts the container's content as it is.
 */
@Composable
fun ContentHost(content: @Composable () -> Unit) {
    content()
}

/**
 * Applies the container's style (merged over the current one) around its children.
 */
@Composable
fun ContentLayout(children: @Composable () -> Unit, scope: ContentScope, state: ContainerState?) {
    scope.WithStyle(state) { children() }
}

/**
 * Lays the children out in a column carrying the caller's modifier.
 */
@Composable
fun ContainerContent(modifier: Modifier, children: @Composable ContentScope.() -> Unit) {
    // The receiver is the RichTextScope companion object, not a scope passed in, so the children
    // always see that one instance.
    Column(modifier = modifier) { RichTextScope.children() }
}
