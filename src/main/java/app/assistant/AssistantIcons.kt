/*
 * Holds a composable lambda that draws the right-arrow drawable in the palette's icon tint; its
 * null content description marks it as decorative.
 */
package app.assistant

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zentaro.conversai.R
import app.ui.theme.ColorPalette

object AssistantIcons {
    val arrowIcon = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.arrow_right),
            tint = ColorPalette.icon,
            contentDescription = null
        )
    }

}
