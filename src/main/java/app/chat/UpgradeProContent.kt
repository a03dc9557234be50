/*
 * Renders an upgrade promotion card: a horizontal row with a Lottie animation inside an
 * accent-colored circle, then a title and description column, then a trailing arrow icon. The
 * caller loads the composition and drives the animation state, and this function only reads them.
 * When title or description is null, the matching localized string resource is shown instead. All
 * text and the icon use ColorPalette.accent.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import app.ui.theme.AppTypography
import app.util.containerStyle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zentaro.conversai.R

/**
 * The caller owns progressValue and composition, so playback, looping and loading happen outside
 * this function.
 */
@Composable
fun UpgradeProContent(
    progressValue: LottieAnimationState,
    composition: LottieCompositionResult,
    title: String?,
    description: String?
) {
    // containerStyle is applied before padding, so the 15dp inset sits inside whatever background
    // or shape that modifier draws.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .containerStyle()
            .padding(15.dp)
    ) {
        // Progress is read inside a lambda, so LottieAnimation reads each new frame value itself.
        // composition.value stays null until loading finishes. On the 60dp square, corners of 90
        // percent produce a full circle.
        LottieAnimation(
            composition = composition.value,
            progress = { progressValue.progress },
            modifier = Modifier
                .size(60.dp, 60.dp)
                .background(ColorPalette.accent, shape = RoundedCornerShape(90))
        )

        Spacer(Modifier.width(10.dp))
        // weight(1f) gives the column only the width left after the fixed parts: 60dp animation,
        // two 10dp spacers and 35dp for the icon with its start padding, 115dp in all. Long text
        // therefore wraps instead of pushing the arrow out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title falls back to the localized upgrade_to_pro string. Any non-null value
            // is shown as given.
            Text(
                text = title ?: stringResource(id = R.string.upgrade_to_pro),
                color = ColorPalette.accent,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.fontFamily,
                    lineHeight = 25.sp
                )
            )

            Spacer(Modifier.height(10.dp))
            // A null description falls back to upgrade_to_pro_description. No maxLines is set, so
            // long text keeps growing the card's height.
            Text(
                text = description ?: stringResource(id = R.string.upgrade_to_pro_description),
                color = ColorPalette.accent,
                style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.fontFamily
                )
            )

        }
        Spacer(Modifier.width(10.dp))

        // A null contentDescription makes accessibility services treat the arrow as decorative.
        Icon(
            painter = painterResource(R.drawable.right),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 5.dp)
                .size(30.dp),
            tint = ColorPalette.accent
        )

    }
}
