package app.paywall

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

@Stable
data class Review(
    val userName: String,
    val review: String,
    @DrawableRes
    val image: Int
)
