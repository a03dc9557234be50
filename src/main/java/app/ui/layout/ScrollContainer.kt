package app.ui.layout

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Passes a vertically scrollable modifier to [content], or a plain one when scrolling is disabled.
 */
@Composable
internal fun ContentScope.ScrollContent(
    disableScroll : Boolean,
    content: @Composable ContentScope.(modifier: Modifier) -> Unit,
){
    val scrollModifier =
        if (true != disableScroll) {
            // Scroll state is remembered only while scrolling is enabled, so disabling and
            // re-enabling scrolling starts again at the top.
            val scrollState = rememberScrollState()
            Modifier.verticalScroll(scrollState)
        } else Modifier
    content(scrollModifier)
}
