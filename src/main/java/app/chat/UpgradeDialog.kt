/*
 * Shows a modal dialog that offers two ways to get more credit: upgrading to premium or watching a
 * short ad. The dialog holds no state of its own, and the caller decides what happens through
 * three callbacks. Both choices are cards in a two-column Row and are built the same way apart
 * from their icon, text and bound callback, so a layout edit to one card usually has to be
 * repeated on the other.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.theme.AppFontFamily
import app.theme.DialogColors
import app.ui.modifier.clickableItem
import com.zentaro.conversai.R

/**
 * Compose keeps a Dialog on screen for as long as it stays in composition, so the caller closes it
 * by no longer calling this function, for example from its onDismiss handler. Tapping a card only
 * runs that card's callback.
 */
@Composable
fun UpgradeDialog(
    onDismiss: () -> Unit,
    onClickWatchAd: () -> Unit,
    onUpgrade: () -> Unit
) {
    // The Dialog opens in a separate window, so its placement comes from that window rather than
    // from this Box's full-size TopStart layout.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Under default dialog properties, Compose calls onDismissRequest on a back press or on a
        // tap outside the content. The request does not remove the dialog by itself.
        Dialog(
            onDismissRequest = onDismiss,
        ) {
            // The background and the border share the same 35 dp rounded shape, so the 1 dp
            // outline follows the corners. Padding comes last in the chain, so the 20 dp inset
            // sits inside the border and spaces the title and cards away from the edge.
            Column(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colors.primaryVariant,
                        shape = RoundedCornerShape(35.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.colors.background,
                        shape = RoundedCornerShape(35.dp)
                    )
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title fills the width with centered text. Its 25 sp line height keeps
                // wrapped lines of the 22 sp heading evenly spaced, and the 10 dp padding
                // separates it from the cards below.
                Text(
                    text = stringResource(id = R.string.get_more_credit),
                    color = MaterialTheme.colors.error,
                    style = TextStyle(
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                        lineHeight = 25.sp
                    ),
                    modifier = Modifier
                        .background(
                            color = MaterialTheme.colors.primaryVariant,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(10.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                // Both cards carry weight 1f with a fixed 10 dp Spacer between them, so they split
                // the leftover width evenly. For example, with 300 dp available inside the dialog
                // padding, each card gets (300 − 10) / 2 = 145 dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Modifier order matters here. The first vertical 15 dp padding wraps
                    // everything after it, so it lies outside the drawn background and border and
                    // spaces the card from the title. The second padding insets the icon and text
                    // inside the card. onUpgrade is handed to clickableItem at this point in the
                    // chain.
                    Column(
                        modifier = Modifier
                            .padding(vertical = 15.dp)
                            .clickableItem(onUpgrade)
                            .background(
                                color = MaterialTheme.colors.surface,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .border(
                                width = 2.dp,
                                color = MaterialTheme.colors.background,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(vertical = 15.dp, horizontal = 20.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Both cards use a 30 dp icon tinted with the dialog secondary color, and
                        // each takes the app_name string as its content description.
                        Icon(
                            modifier = Modifier
                                .size(30.dp),
                            painter = painterResource(id = R.drawable.star_vector),
                            tint = DialogColors.secondaryColor,
                            contentDescription = stringResource(id = R.string.app_name)
                        )
                        // The fixed 4 dp gap between the icon and the first text line is the same
                        // in both cards, so their icon and text stacks line up side by side.
                        Spacer(modifier = Modifier.height(4.dp))
                        // This and the next Text stack in the Column, one per line, with the
                        // second drawn in onPrimary.
                        Text(
                            text = "Upgrade to ",
                            color = MaterialTheme.colors.error,
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AppFontFamily,
                                lineHeight = 25.sp
                            )
                        )
                        // ExtraBold weight sets this word apart from the Medium line above it; the
                        // same emphasis is used for " +10" in the other card.
                        Text(
                            text = "Premium",
                            color = MaterialTheme.colors.onPrimary,
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.ExtraBold,
                                fontFamily = AppFontFamily,
                                lineHeight = 25.sp
                            )
                        )
                    }
                    // This fixed gap is taken out of the row width before the two weights divide
                    // what is left.
                    Spacer(modifier = Modifier.width(10.dp))
                    // Repeats the upgrade card's modifier chain step for step, with onClickWatchAd
                    // in place of onUpgrade. Any change to spacing, shape or border on one card
                    // needs the same change here to keep the two cards matching.
                    Column(
                        modifier = Modifier
                            .padding(vertical = 15.dp)
                            .clickableItem(onClickWatchAd)
                            .background(
                                color = MaterialTheme.colors.surface,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .border(
                                width = 2.dp,
                                color = MaterialTheme.colors.background,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(vertical = 15.dp, horizontal = 20.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            modifier = Modifier
                                .size(30.dp),
                            painter = painterResource(id = R.drawable.video),
                            tint = DialogColors.secondaryColor,
                            contentDescription = stringResource(id = R.string.app_name)
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // The first of two lines in this card; "Short Ad" with its number goes on
                        // the second line through the nested Row below.
                        Text(
                            text = "Watch",
                            color = MaterialTheme.colors.error,
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AppFontFamily,
                                lineHeight = 25.sp
                            )
                        )
                        // The nested Row keeps "Short Ad" and " +10" on one line while giving them
                        // different weights and colors. The leading space in " +10" is the only
                        // thing separating them, because the Row adds no spacing of its own.
                        Row {
                            Text(
                                text = "Short Ad",
                                color = MaterialTheme.colors.error,
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = AppFontFamily,
                                    lineHeight = 25.sp
                                )
                            )
                            // Drawn ExtraBold in onPrimary, like "Premium" in the other card, so
                            // the number stands out from the Medium-weight text next to it.
                            Text(
                                text = " +10",
                                color = MaterialTheme.colors.onPrimary,
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = AppFontFamily,
                                    lineHeight = 25.sp
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
