/*
 * Builds the clear-history confirmation panel from top to bottom: a small handle bar, a title, a
 * divider, a question, and a row holding the cancel and confirm pill buttons. The panel keeps no
 * state of its own. It only forwards taps to onCancel and onConfirm. Both callbacks default to
 * empty lambdas, so a caller that omits them gets buttons that do nothing. The button labels come
 * from ClearHistoryDialogButtons and are passed in as card content.
 */
package app.history.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zentaro.conversai.R
import app.ui.modifier.appClickable
import app.ui.theme.ColorPalette
import app.ui.theme.AppTypography

/**
 * The caller decides what confirming does, because nothing in this function removes history
 * itself.
 */
@Composable
fun ClearHistorySection(
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    // Modifier order matters here. The background is drawn without a shape before the border, so
    // the fill stays rectangular while the border follows a 35 percent rounded outline. Padding
    // comes last, so it insets the content inside the border.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.primaryVariant)
            .border(1.dp, MaterialTheme.colors.background, RoundedCornerShape(35))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Small rounded bar above the title
        Box(
            modifier = Modifier
                .width(50.dp)
                .height(3.dp)
                .background(MaterialTheme.colors.background, RoundedCornerShape(90.dp))
        )

        // Vertical padding of 20 dp separates the title from the handle bar above it and from the
        // divider below it.
        Text(
            text = stringResource(R.string.clear_all_history),
            modifier = Modifier.padding(vertical = 20.dp),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTypography.fontFamily,
                lineHeight = 25.sp
            )
        )

        // Padding of 10 dp on every side keeps this 1 dp line away from the panel edges and adds
        // space above and below it.
        Divider(
            modifier = Modifier.padding(10.dp),
            color = MaterialTheme.colors.onSecondary,
            thickness = 1.dp
        )

        Text(
            text = stringResource(R.string.are_you_sure_delete_all_history),
            modifier = Modifier.padding(vertical = 20.dp),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTypography.fontFamily,
                lineHeight = 25.sp
            )
        )

        // Both cards use weight(1f), so they split the row width left over after the fixed 20 dp
        // spacer equally between them.
        Row(
            modifier = Modifier.padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The cancel card is flat, with elevation 0, and calls onCancel through appClickable.
            // Its height comes before weight here, while the confirm card lists them in the
            // opposite order, yet both cards end up 60 dp tall.
            Card(
                modifier = Modifier
                    .height(60.dp)
                    .weight(1f)
                    .appClickable { onCancel() },
                shape = RoundedCornerShape(90.dp),
                backgroundColor = ColorPalette.secondaryButton,
                elevation = 0.dp,
                content = ClearHistoryDialogButtons.cancelButton
            )

            Spacer(modifier = Modifier.width(20.dp))

            // The confirm card sits on the accent fill with 5 dp elevation, which raises it above
            // the flat cancel card. Tapping it calls onConfirm.
            Card(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp)
                    .appClickable { onConfirm() },
                shape = RoundedCornerShape(90.dp),
                backgroundColor = ColorPalette.accent,
                elevation = 5.dp,
                content = ClearHistoryDialogButtons.confirmClearButton
            )
        }
    }
}
