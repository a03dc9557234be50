/*
 * Renders ProBenefitRow for a stored title whenever invoked with a Composer.
 */
package app.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// Restart scope.
class TitledContentLambda(val title: String, val changed: Int) : Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are ignored; the stored mask is forwarded with its lowest bit set.
     */
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        (@Composable { ProBenefitRow(title) } as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}
