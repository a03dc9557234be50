package app.chat

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.ColorPalette
import app.ui.modifier.noRippleClickable
import com.zentaro.conversai.ui.settings.SettingsViewModel

/**
 * Composable function to display a switch for toggling dark mode.
 *
 * This function renders a switch that allows the user to toggle between light and dark themes.
 * The state of the switch (on/off) corresponds to the current theme setting stored in [SettingsViewModel].
 *
 * @param switchOn A mutable state of boolean representing whether dark mode is enabled.
 * @param width The width of the switch container.
 * @param height The height of the switch container.
 * @param checkedTrackColor The color of the track when the switch is on (dark mode enabled).
 * @param uncheckedTrackColor The color of the track when the switch is off (light mode enabled).
 * @param trackPadding The horizontal padding between the track edges and the thumb area.
 * @param radius Currently not used by the switch.
 * @param thumbPadding The padding inside the thumb.
 * @param thumbSize The size of the thumb.
 * @param model An instance of [SettingsViewModel] responsible for setting the dark mode preference.
 *
 * The switch's state is controlled by a mutable state [thumbState], and changes to this state will trigger
 * updates to both the visual representation and the shared preferences where the theme setting is stored.
 *
 * The background color of the switch dynamically adjusts based on whether dark mode is enabled, and the position
 * of the thumb (the toggle button inside the switch) animates smoothly between the two states.
 */

@Composable
fun DarkModeSwitch(
    switchOn: MutableState<Boolean>,
    width: Dp = 45.dp,
    height: Dp = 27.dp,

    checkedTrackColor: Color = ColorPalette.track,
    uncheckedTrackColor: Color = LocalContentColor.current,

    trackPadding: Dp = 2.dp,
    radius: Int = 50,
    thumbPadding : Dp = 2.dp,
    thumbSize : Dp = 22.dp,
    model: SettingsViewModel = viewModel()
) {
    // Seeded once from switchOn and not re-read later. The click flips both values together, so
    // they agree as long as switchOn changes only through this click.
    val thumbState = remember { mutableStateOf(switchOn.value) }
    // In BiasAlignment, -1f places the thumb at the start edge and 1f at the end edge.
    val float = if (thumbState.value) 1f else -1f
    // Animates the bias between the two ends, so the thumb slides rather than jumps.
    val boxAlignment by animateFloatAsState(float)
    // Rebuilt from each animated bias value. A vertical bias of 0f centres the 22dp thumb in the
    // 27dp height.
    val alignment by remember { derivedStateOf { BiasAlignment(boxAlignment, 0f) } }
    // The colour switches at once, while the thumb is still animating.
    val backgroundColor = if (thumbState.value) {
        checkedTrackColor
    } else {
        uncheckedTrackColor
    }

    // Dark Mode Switch
    Box(
        modifier =
        Modifier
            .size(width = width, height = height)
            .background(color = backgroundColor, shape = CircleShape)
            .noRippleClickable {
                thumbState.value = !thumbState.value
                switchOn.value = !switchOn.value
                // The flipped switchOn value is what gets stored under "darkMode", so this line
                // must stay after the flip on the line above.
                model.setDarkModeUseCase.repository.sharedPreferences.edit()
                    .putBoolean("darkMode", switchOn.value).apply()

            },
        contentAlignment = Alignment.Center
    ) {
        // Horizontal padding keeps the thumb trackPadding from each end. With the defaults, the
        // inner width is 45 - 4 = 41dp, so a 22dp thumb travels 19dp.
        Box(
            modifier =
            Modifier
                .padding(start = trackPadding, end = trackPadding)
                .fillMaxSize(),
            contentAlignment = alignment
        ) {
            Box(
                modifier =
                Modifier
                    .size(thumbSize)
                    .background(color = ColorPalette.thumb, shape = CircleShape)
                    .padding(thumbPadding)
            )
        }
    }
}
