/*
 * Holds one lambda that emits a 30 dp vertical Spacer as lazy-list item content, with
 * LazyItemScope as its receiver. The same instance is returned on every access.
 */
package app.paywall

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SmallSpacerContentLambda {
    val instance: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.height(30.dp))
    }
}
