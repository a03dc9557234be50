/*
 * Draws the logout confirmation sheet: a drag handle, a title, a divider, a question and two
 * equal-width pill buttons side by side. The caller supplies onCancel and onConfirm, and each is
 * invoked only from the clickAction lambda on its own card. The sheet holds no state and never
 * dismisses itself, so closing it is left to the callbacks. The button labels come from
 * cancelButtonContent and confirmLogoutContent.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.ui.theme.ColorPalette
import app.ui.theme.AppTypography
import app.ui.modifier.clickableItem as clickAction
import com.zentaro.conversai.R

/**
 * Both callbacks default to empty lambdas, so the sheet can be composed without handlers, and both
 * buttons then do nothing.
 */
@Composable
fun showLogoutConfirmation(
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    // Only the border has 35dp rounded corners, while the background uses RectangleShape. Padding
    // comes after both, so the 16dp inset lies inside the border and the background.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.primaryVariant, RectangleShape)
            .border(1.dp, MaterialTheme.colors.background, RoundedCornerShape(35.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .width(50.dp)
                .height(3.dp)
                .background(
                    MaterialTheme.colors.background,
                    RoundedCornerShape(90.dp)
                )
        )
        Text(
            text = stringResource(R.string.logout),
            style = TextStyle(
                fontFamily = AppTypography.fontFamily,
                fontWeight = FontWeight.SemiBold,
                fontSize = 22.sp,
                lineHeight = 25.sp
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(vertical = 20.dp),
            color = MaterialTheme.colors.secondary
        )
        // Padding of 10dp on every side keeps the line short of the column edges and adds space
        // above and below it.
        Divider(
            modifier = Modifier.padding(10.dp),
            thickness = 1.dp,
            color = MaterialTheme.colors.onSecondary
        )

        Text(
            text = stringResource(R.string.are_you_sure_logout),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(vertical = 20.dp),
            style = TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 18.sp,
                lineHeight = 25.sp,
                fontFamily = AppTypography.fontFamily
            ),
            color = MaterialTheme.colors.onBackground
        )
        // Because both cards carry weight(1f), the Row takes the full width the column allows and
        // splits what is left after the 20dp spacer evenly. For example, 300dp available gives
        // each card 140dp.
        Row(
            modifier = Modifier.padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A 90dp corner radius is more than half the 60dp height, so the shape clamps it and
            // the card becomes a pill.
            Card(
                modifier = Modifier
                    .height(60.dp)
                    .weight(1f)
                    .clickAction {
                        onCancel()
                    },
                shape = RoundedCornerShape(90.dp),
                backgroundColor = ColorPalette.neutral,
                elevation = 0.dp,
                content = cancelButtonContent
            )
            Spacer(modifier = Modifier.width(20.dp))

            // Same size and shape as the cancel card, but filled with the accent color and raised
            // 5dp, unlike the flat cancel card.
            Card(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp)
                    .clickAction {
                        onConfirm()
                    },
                shape = RoundedCornerShape(90.dp),
                backgroundColor = ColorPalette.accent,
                elevation = 5.dp,
                content = confirmLogoutContent
            )
        }
    }
}
