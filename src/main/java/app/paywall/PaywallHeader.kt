/*
 * Builds the top of the paywall by stacking layers in one Box: the full-width image, a gradient
 * fading into the theme's primaryVariant colour, a control row, and the two-line headline. It only
 * reads trialState and closeHidden. The close icon's click goes through a PaywallDismissAction
 * built from the view model and the three callbacks, and the restore label's click goes through a
 * RestorePurchasesAction built from trialState. Colours and typography come from the Material 2
 * theme and AppFonts, not from material3. The gradient's endY is 200 pixels while its box is 100dp
 * tall, so at density 3 the bottom 100 pixels of the band are solid primaryVariant.
 */
package app.paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.upgrade.UpgradeViewModel
import app.ui.theme.AppFonts
import app.ui.theme.ColorPalette
import app.ui.util.clickableAction

/**
 * Paywall header: an image with close and restore controls on top and the headline pinned to its
 * bottom edge.
 */
@Composable
fun PaywallHeader(
    trialState: MutableState<Boolean>,
    closeHidden: MutableState<Boolean>,
    viewModel: UpgradeViewModel,
    onDismiss: () -> Unit,
    onFireSale: () -> Unit,
    onRestore: () -> Unit
) {

    // The unnamed arguments fill the Column's vertical arrangement and horizontal alignment, in
    // that order.
    Column(modifier = Modifier, Arrangement.Top, Alignment.Start) {

        // Children draw in declaration order, so the gradient, controls and headline must follow
        // the image or they end up beneath it.
        Box(modifier = Modifier.fillMaxWidth(1f)) {

            // FillWidth scales the image to the full width and keeps its aspect ratio, so its
            // scaled height sets the Box's height unless another child is taller, and BottomCenter
            // refers to that edge.
            Image(
                painter = painterResource(R.drawable.upgrade_image),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.fillMaxWidth(1f), contentScale = ContentScale.FillWidth,
            )

            // Gradient over the bottom edge of the header image
            Box(modifier = Modifier.fillMaxWidth(1f).align(Alignment.BottomCenter).height(100.dp).background(Brush.verticalGradient(listOf(Color.Transparent, MaterialTheme.colors.primaryVariant), startY = 0f, endY = 200f)))

            // SpaceBetween puts close at the start and restore at the end. With close hidden,
            // restore is the only child and moves to the start.
            Row(Modifier.fillMaxWidth(1f).padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                // When closeHidden is true, the header shows no dismiss control.
                if (!closeHidden.value) {
                    // The dismiss action is rebuilt on every recomposition, unlike the remembered
                    // restore action.
                    Icon(
                        painter = painterResource(R.drawable.close),
                        contentDescription = null, modifier = Modifier.size(30.dp).background(ColorPalette.controlBackground, RoundedCornerShape(90)).padding(5.dp).clickableAction(
                            PaywallDismissAction(viewModel, onDismiss, onFireSale, onRestore)
                        ), tint = MaterialTheme.colors.onBackground
                    )
                }
                // remember(trialState) keeps one action instance until a different state object is
                // passed in.
                Text(stringResource(R.string.restore), modifier = Modifier.background(ColorPalette.controlBackground, RoundedCornerShape(90)).padding(horizontal = 10.dp, vertical = 5.dp).clickableAction(
                    remember(trialState) { RestorePurchasesAction(trialState) }
                ), color = MaterialTheme.colors.onBackground, style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.mainFontFamily, lineHeight = 25.sp))
            }

            // Aligned to the image's bottom so the headline sits over the gradient.
            Box(modifier = Modifier.fillMaxWidth(1f).align(Alignment.BottomCenter)) {
                // The row below fills the width, which widens this column to the full Box, so
                // CenterHorizontally centres the first headline across the whole image.
                Column(Modifier, Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    // lineHeight 25.sp is below the 32.sp font size, so if the headline wraps onto
                    // a second line, the lines sit closer together than the glyphs are tall.
                    Text(
                        "Be 4x more productive",
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.mainFontFamily, lineHeight = 25.sp)
                    )
                    // The app name and the badge are centred together as one group.
                    Row(Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                        // The app name is read from resources and prefixed with a literal "with",
                        // so the line follows whatever name the string resources define.
                        Text(
                            "with ${stringResource(R.string.app_name)}",
                            color = MaterialTheme.colors.onBackground,
                            textAlign = TextAlign.Center,
                            style = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Medium, fontFamily = AppFonts.mainFontFamily, lineHeight = 25.sp)
                        )
                        // The fixed 5dp gap sits inside the centred group, so each half ends up
                        // 2.5dp further from the centre than it would without the gap.
                        Spacer(modifier = Modifier.width(5.dp))
                        // The Int passed to RoundedCornerShape is a percentage, which gives the
                        // badge a pill shape.
                        Text(
                            stringResource(R.string.pro),
                            modifier = Modifier.background(ColorPalette.badgeBackground, RoundedCornerShape(90)).padding(horizontal = 9.dp),
                            color = MaterialTheme.colors.onPrimary,
                            textAlign = TextAlign.Center,
                            style = TextStyle(fontSize = 25.sp, fontWeight = FontWeight.Medium, fontFamily = AppFonts.mainFontFamily, lineHeight = 25.sp)
                        )
                    }
                }
            }
        }
    }
    // This spacer sits outside the Column, so the caller's layout places it after the header.
    Spacer(modifier = Modifier.height(20.dp))

}
