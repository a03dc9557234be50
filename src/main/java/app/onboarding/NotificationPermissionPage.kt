/*
 * Shows the last onboarding page, which invites the user to turn on push notifications with a
 * title, a subtitle, a card playing an animated drawable and a "Maybe Later" row. A Coil image
 * loader is built with a decoder chosen by API level and passed into the async image painter, so
 * the drawable is decoded as an animation. The page never reads or requests the permission itself.
 * The caller supplies maybeLaterClicked, and the Maybe Later row runs it inside a coroutine from
 * the remembered scope.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import app.ui.modifier.noRippleClickable
import app.ui.theme.AppFonts
import app.ui.theme.ColorPalette
import com.zentaro.conversai.R
import kotlinx.coroutines.launch

/**
 * The page takes only the dismiss callback, and everything else on it is drawn from theme values
 * and constants. The caller decides where Maybe Later leads.
 */
@Composable
fun NotificationPermissionPage(
    maybeLaterClicked: () -> Unit
) {
    // The context feeds both the image loader and the image request below.
    val context = LocalContext.current
    // Animated drawables need ImageDecoder on API 28+, the GIF decoder below that
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // The check reads the device's runtime API level, not the compile target. For example,
            // a device on API 27 takes the else branch and gets the GIF decoder.
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                // The platform ImageDecoder path is registered only here, on API 28 and above.
                add(ImageDecoderDecoder.Factory())
            } else {
                // Exactly one decoder factory is added on either branch, so each device has a
                // single way to decode the animated resource.
                add(GifDecoder.Factory())
            }

        }
        .build()
    // This scope is remembered across recompositions and cancelled when the screen leaves
    // composition, which also drops a pending Maybe Later launch.
    val scope = rememberCoroutineScope()
    // Top arrangement stacks title, subtitle, card and the Maybe Later row from the top of the
    // page downward, so any leftover height stays empty at the bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding is applied before fillMaxWidth, so the title spans the width minus 40dp on each
        // side.
        Text(
            text = "Enable push notification",
            modifier = Modifier
                .padding(horizontal = Dp(40f))
                .fillMaxWidth(),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.main,
                lineHeight = 44.sp
            )
        )
        // The 80dp side inset makes the subtitle 160dp narrower than the screen, and the extra top
        // padding puts it 20dp below the title.
        Text(
            text = "and receive occasional Spreadsheet formula tips!",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dp(80f), vertical = Dp(0f))
                .padding(top = Dp(20f)),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.main,
                lineHeight = 22.sp
            ),
        )
        // Height comes before padding, so the 20dp vertical padding is taken out of the 240dp,
        // leaving 200dp for content. The padding also sits outside the card's shape and
        // background.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp)
                .padding(horizontal = Dp(40f), vertical = Dp(20f))
                .noRippleClickable { },
            shape = RoundedCornerShape(16.dp),
            backgroundColor = MaterialTheme.colors.primaryVariant,
            elevation = 5.dp
        ){
            // TopStart anchors the image to the card's top-left corner. With ContentScale.Fit and
            // full width, the image keeps its aspect ratio inside the bounds it is given.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The image goes through the loader above, so the decoder picked by API level
                // handles the animated resource.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = ImageRequest
                            .Builder(context)
                            .data(data = R.drawable.push_permission)
                            .build(), imageLoader = imageLoader
                    ),
                    contentDescription = "Loading GIF",
                    modifier = Modifier.fillMaxWidth()
                        .height(300.dp)
                    ,
                    contentScale = ContentScale.Fit,
                )
            }
        }
        // Padding precedes clickable, so only the inner 55dp band (85 minus 2×15) responds to
        // taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(85.dp)
                .padding(15.dp)
                .clickable { scope.launch { maybeLaterClicked()} },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label has no modifier, so it wraps its content. The Row's centre arrangement and
            // vertical alignment place it in the middle of the tappable band.
            Text(
                text = "Maybe Later",
                color = ColorPalette.content,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.main,
                ),

                )
        }
    }
}
