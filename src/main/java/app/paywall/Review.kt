/*
 * Holds one displayed review: drawable image, user name and text.
 */
package app.paywall

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

@Stable
data class Review(
    @DrawableRes
    val image: Int,
    val userName: String,
    val review: String
)
