/*
 * Shows a clickable accent-colored card that loops a Lottie animation loaded from a raw resource,
 * with an optional title and description under it. A custom shimmer theme is provided through
 * LocalShimmerTheme to everything composed inside the card. The composition loads asynchronously,
 * and its animated progress state drives each drawn frame.
 */
package app.chat

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.modifier.noRippleClickable
import app.ui.theme.ColorPalette
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme
import com.zentaro.conversai.R

object LottieSplashScreen {
    @Composable
    fun drawSplashScreen(
        onClick: () -> Unit = {},
        topPadding: Int = 25,
        horizontalPadding: Int = 16,
        title: String? = null,
        description: String? = null,
    ) {
        // Each shimmer cycle waits 1000ms and then sweeps for 1000ms at constant speed, so one
        // pass takes 2000ms. The band is 150dp wide and fades from transparent to 60% white and
        // back.
        val shimmerTheme = defaultShimmerTheme.copy(
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, delayMillis = 1000, easing = LinearEasing),
            ),
            shaderColors = listOf(
                Color.White.copy(alpha = 0f),
                Color.White.copy(alpha = 0.6f),
                Color.White.copy(alpha = 0f),
            ),
            shimmerWidth = 150.dp,
        )
        // The composition stays null until the raw resource is parsed, and LottieAnimation draws
        // nothing until then.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.upgrade_pro))
        // IterateForever makes progress run from 0 to 1 and restart for as long as this stays
        // composed.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            iterations = LottieConstants.IterateForever,
        )
        CompositionLocalProvider(LocalShimmerTheme provides shimmerTheme) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = topPadding.dp)
                    .padding(horizontal = horizontalPadding.dp)
                    .noRippleClickable(onClick),
                shape = RoundedCornerShape(20.dp),
                backgroundColor = ColorPalette.accent,
                elevation = 5.dp,
            ) {
                // Looping animation with the optional title and description
                Column {
                    // Progress is passed as a lambda, so each frame's value is read inside
                    // LottieAnimation rather than in this function's scope.
                    LottieAnimation(composition = composition, progress = { progress })
                    // A null title or description leaves out its Text entirely, so only the
                    // animation is shown.
                    title?.let { Text(text = it) }
                    description?.let { Text(text = it) }
                }
            }
        }
    }
}
