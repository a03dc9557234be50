/*
 * Draws the layer behind a history row while the row is swiped. Its color and icon size follow
 * dismissState.targetValue: at Default the box uses the theme's primary variant and the delete
 * icon sits at 0.75 scale, and once the target leaves Default both animate to the dismiss color
 * and full size. Tapping the layer opens the conversation through OpenConversationAction, built
 * from the same callback and state as the row's foreground.
 */
package app.history.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zentaro.conversai.R
import app.ui.modifier.clickableItem
import model.Conversation
import app.ui.theme.ColorPalette

@OptIn(ExperimentalMaterialApi::class)
class DismissBackground(private val dismissState: DismissState, private val onOpenConversation: (String, String, List<String>?, String?) -> Unit, private val conversationState: State<Conversation>) {
    @Composable
    operator fun invoke() {
        // targetValue is where the swipe would settle if released now, so the color switches while
        // the finger is still down, before the dismissal completes.
        val color = when (dismissState.targetValue) {
            DismissValue.Default -> MaterialTheme.colors.primaryVariant
            else -> ColorPalette.dismissBackground
        }
        // A 100 ms tween keeps the color switch quick, while the scale below uses the default
        // spring.
        val animatedColor by animateColorAsState(targetValue = color, animationSpec = tween(100))
        val icon = painterResource(R.drawable.delete_filled)
        val scale by animateFloatAsState(
            targetValue = if (dismissState.targetValue == DismissValue.Default) 0.75f else 1f
        )
        // Keyed on onOpenConversation and conversationState, so the click action is rebuilt only when one of
        // them changes.
        val onClick = remember(onOpenConversation, conversationState) { OpenConversationAction(onOpenConversation, conversationState) }

        // The outer 5.dp padding leaves a margin around the rounded background, and the inner
        // 15.dp keeps the icon off the edge; CenterEnd puts the icon on the side that an
        // end-to-start swipe uncovers.
        Box(
            modifier = Modifier
                .clickableItem(onClick)
                .padding(5.dp)
                .fillMaxSize()
                .background(animatedColor, RoundedCornerShape(16))
                .padding(15.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            Icon(
               painter = icon,
               contentDescription = "Delete Icon",
               modifier = Modifier.scale(scale),
               tint = ColorPalette.iconTint
            )
        }
    }
}
