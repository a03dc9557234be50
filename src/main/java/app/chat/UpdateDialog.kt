/*
 * Shows a modal dialog with a title, a divider, a message and one full-width button, all styled
 * from MaterialTheme colors and the app font. onDismiss is used both as the Dialog's dismiss
 * request (back press or tap outside) and as the button's click action, so every way of leaving
 * the dialog reaches the same callback. The dialog stays on screen for as long as the caller keeps
 * composing UpdateDialog.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.chat.UpdateButtonComposables.updateButtonContent
import app.ui.modifier.clickableArea
import app.ui.theme.AppFonts
import app.ui.theme.ColorPalette
import com.zentaro.conversai.R

@Composable
fun UpdateDialog(
    onDismiss: () -> Unit,
) {
    // Dialog only reports the dismiss request through onDismiss and never hides itself.
    Dialog(onDismissRequest = onDismiss) {
        // The background and the border use the same corner shape so the outline follows the fill.
        // The Float overload of RoundedCornerShape takes pixels, so the 35 radius looks larger on
        // low-density screens than on high-density ones.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.primaryVariant, shape = RoundedCornerShape(35f))
                .border(1.dp, MaterialTheme.colors.background, shape = RoundedCornerShape(35f))
                .padding(16.dp),
            Arrangement.Top,
            Alignment.Start
        ) {

            // TextAlign.Center only centers lines inside this Text's own width. The Text itself
            // sits at the start because the Column uses Alignment.Start.
            Text(
                modifier = Modifier.padding(vertical = 20.dp),
                text = stringResource(R.string.update),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily,
                    lineHeight = 25.sp
                ),
            )

            // padding(10.dp) applies on all four sides, so the rule is inset 10 dp at both ends
            // and spaced 10 dp above and below.
            Divider(
                modifier = Modifier.padding(10.dp),
                color = MaterialTheme.colors.onSecondary,
                thickness = 1.dp
            )

            // The message gets the same 20 dp vertical spacing and bold font as the title, but at
            // 18 sp instead of 22 sp.
            Text(
                modifier = Modifier.padding(vertical = 20.dp),
                text = stringResource(R.string.there_is_new_version),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily,
                    lineHeight = 25.sp
                ),
            )

            Row(
                Modifier.padding(vertical = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) makes this only child take the whole width of the Row. The 90-pixel
                // corner radius is clamped to half the height. For example, at density 3 the 60 dp
                // height is 180 px, so a 90 px radius gives fully round ends.
                Surface(
                    modifier = Modifier
                        .height(60.dp)
                        .weight(1f)
                        .clickableArea {
                            // Tapping the button closes the dialog the same way a dismiss request
                            // does.
                            onDismiss()
                        },
                    shape = RoundedCornerShape(90f),
                    color = ColorPalette.buttonBackground
                ) {
                    // The button's label comes from updateButtonContent, which draws inside the
                    // Surface's shape and color.
                    updateButtonContent()
                }
            }
        }
    }
}
