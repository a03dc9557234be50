/*
 * Nests ContentLayout inside ContentHost, passing the caller's children and modifier through
 * ContainerContent, with the default scope.
 */
package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * General Container composable
 */
@Composable
fun Container(
    modifier: Modifier = Modifier,
    state: ContainerState? = null,
    children: @Composable ContentScope.() -> Unit,
) {
    ContentHost {
        // The state stays null when the caller passes none.
        ContentLayout(
            children = {
                ContainerContent(modifier, children)
            },
            scope = ContentScope.Default,
            state = state,
        )
    }
}
