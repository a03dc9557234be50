/*
 * Wraps each section's Content in a stored lambda of type LazyItemScope.() -> Unit, so callers can
 * pass a section straight to a lazy list item.
 */
package app.paywall

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object UpgradeScreenContent {
    /**
     * with(...) is needed because Content is a member extension. It requires the object as
     * dispatch receiver and the LazyItemScope as extension receiver.
     */
    val unlimitedFeaturesItemLambda: @Composable LazyItemScope.() -> Unit = {
        with(UnlimitedFeaturesItem) { Content() }
    }

    val socialProofItemLambda: @Composable LazyItemScope.() -> Unit = {
        with(SocialProofItem) { Content() }
    }

    val includedFeaturesItemLambda: @Composable LazyItemScope.() -> Unit = {
        with(IncludedFeaturesItem) { Content() }
    }

    val successStoriesItemLambda: @Composable LazyItemScope.() -> Unit = {
        with(SuccessStoriesItem) { Content() }
    }

    val footerItemLambda: @Composable LazyItemScope.() -> Unit = {
        with(FooterItem) { Content() }
    }

    val bottomSpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        with(BottomSpacerItem) { Content() }
    }
}
