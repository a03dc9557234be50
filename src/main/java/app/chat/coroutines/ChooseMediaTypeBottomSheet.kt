/*
 * Renders a bottom-sheet panel that offers two media sources, camera and link, both gated on a
 * Boolean read from the view model's sendingFlow. On first composition it launches loadMessages in
 * the view model's own scope. Both rows route a tap the same way: when the flag is false they show
 * a PRO badge and call onProClick, otherwise they call their own callback. The caller supplies
 * every reaction through the lambdas, and their empty defaults make an unwired tap do nothing.
 */
package app.chat.coroutines

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.ui.theme.ColorPalette
import theme.appFontFamily
import app.ui.modifier.clickableItem as customClickable
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.chat.ChatViewModel
import com.zentaro.conversai.ui.chat.loadMessages
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * With the default model argument, hiltViewModel resolves the view model from the nearest
 * ViewModelStoreOwner, so the sheet shares that instance with anything else under the same owner.
 * Previews or tests can pass a model directly.
 */
@Composable
fun ChooseMediaTypeBottomSheet(
    onCameraClick: () -> Unit = {},
    onLinkClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onProClick: () -> Unit = {},
    model: ChatViewModel = hiltViewModel()
) {
    // asStateFlow gives a read-only view of the view model's mutable flow, and collectAsState
    // recomposes the sheet on every new value. Badges and click routing therefore follow the
    // latest flag without reopening the sheet.
    val isPro by model.sendingFlow.asStateFlow().collectAsState()

    // Start the view model's loading job once, when the sheet enters composition
    LaunchedEffect(Unit) {
        // Launching in viewModelScope rather than the effect's own scope means the job is not
        // cancelled when the sheet leaves composition; it lives until the view model is cleared.
        // Each time the sheet enters composition again, another launch starts.
        model.viewModelScope.launch {
            loadMessages(model)
        }
    }
    // The background is applied before the 16dp padding, so it covers the whole sheet while the
    // content is inset. The background itself is given no shape; only the 35dp border is rounded.
    Column(
        modifier =
            Modifier
                .background(
                    color = MaterialTheme.colors.primaryVariant
                )
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colors.background,
                    shape = RoundedCornerShape(35.dp)
                )
                .padding(
                    16.dp
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // handle bar
        Box(
            modifier = Modifier
                .width(50.dp)
                .height(3.dp)
                .background(
                    color = MaterialTheme.colors.background,
                    shape = RoundedCornerShape(90.dp)
                )
        )
        // title
        Text(
            text = stringResource(R.string.choose_media_source),
            color = MaterialTheme.colors.onBackground,
            modifier = Modifier.padding(vertical = 20.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                lineHeight = 25.sp
            )
        )
        // A padding of 10dp on all sides puts 10dp of space above and below the line and shortens
        // the full-width divider by 10dp at each end. The same spec separates the title, the
        // camera row and the link row.
        Divider(
            modifier = Modifier.padding(10.dp),
            color = MaterialTheme.colors.onSecondary,
            thickness = 1.dp
        )
        // camera button section
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
                .padding(horizontal = 16.dp)
                .customClickable {
                    // The lambda captures isPro from the composition that built it. A new flow
                    // value recomposes the row and replaces the lambda, so the routing and the
                    // badge come from the same value.
                    if (!isPro) {
                        // Show Pro screen if user is not Pro
                        onProClick()
                    } else {
                        // Execute the camera action for Pro users
                        onCameraClick()
                    }
                }
        ) {
            // This icon draws across its full 27dp box.
            Icon(
                painter = painterResource(R.drawable.scan),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.size(width = 27.dp, height = 27.dp),
                tint = MaterialTheme.colors.onBackground
            )
            Spacer(modifier = Modifier.width(20.dp))
            // weight(1f) gives the label all the width left over by its fixed-size siblings. That
            // pushes the optional badge and the arrow to the row's right edge.
            Text(
                text = stringResource(R.string.camera),
                color = MaterialTheme.colors.onBackground,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    lineHeight = 25.sp
                )
            )
            // This spacer stays even when the badge is hidden. The arrow then starts 15dp plus its
            // own 5dp start padding, 20dp in all, after the label.
            Spacer(modifier = Modifier.width(15.dp))
            // Show PRO text for non-Pro users
            if (!isPro) {
                // A 90dp corner radius exceeds half the pill's height, so its ends come out fully
                // round. The padding comes after the background, so the coloured pill extends 9dp
                // past the text on each side.
                Text(
                    text = stringResource(R.string.pro),
                    color = MaterialTheme.colors.onPrimary,
                    modifier = Modifier
                        .background(
                            color = ColorPalette.accent,
                            shape = RoundedCornerShape(90.dp)
                        )
                        .padding(horizontal = 9.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                        lineHeight = 25.sp
                    )
                )
            }
            // Because the start padding is applied before size, the arrow takes 35dp of width: a
            // 5dp gap plus a 30dp icon.
            Icon(
                painter = painterResource(R.drawable.right),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(30.dp),
                tint = MaterialTheme.colors.onBackground
            )
        }
        Divider(
            modifier = Modifier.padding(10.dp),
            color = MaterialTheme.colors.onSecondary,
            thickness = 1.dp
        )
        // link button section
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
                .padding(horizontal = 16.dp)
                .customClickable {
                    // This uses the same routing as the camera row: a false flag diverts the tap
                    // to onProClick instead of onLinkClick.
                    if (!isPro) {
                        // Show Pro screen if user is not Pro
                        onProClick()
                    } else {
                        // Execute the link action for Pro users
                        onLinkClick()
                    }
                }
        ) {
            // Here the padding comes after size, which shrinks the drawn image to 23dp inside the
            // same 27dp slot the camera icon uses. The labels of the two rows therefore stay
            // aligned.
            Icon(
                painter = painterResource(R.drawable.link),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier
                    .size(width = 27.dp, height = 27.dp)
                    .padding(2.dp),
                tint = MaterialTheme.colors.onBackground
            )
            Spacer(modifier = Modifier.width(20.dp))
            Text(
                text = stringResource(R.string.link),
                color = MaterialTheme.colors.onBackground,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    lineHeight = 25.sp
                )
            )
            // As in the camera row, this gap stays whether or not the badge is shown.
            Spacer(modifier = Modifier.width(15.dp))
            // Show PRO text for non-Pro users
            if (!isPro) {
                Text(
                    text = stringResource(R.string.pro),
                    color = MaterialTheme.colors.onPrimary,
                    modifier = Modifier
                        .background(
                            color = ColorPalette.accent,
                            shape = RoundedCornerShape(90.dp)
                        )
                        .padding(horizontal = 9.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                        lineHeight = 25.sp
                    )
                )
            }
            // This is the same 35dp-wide arrow as in the camera row, a 5dp gap plus a 30dp icon.
            Icon(
                painter = painterResource(R.drawable.right),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(30.dp),
                tint = MaterialTheme.colors.onBackground
            )
        }
        // This closing divider under the link row uses the same 10dp spacing as the dividers above
        // it.
        Divider(
            modifier = Modifier.padding(10.dp),
            color = MaterialTheme.colors.onSecondary,
            thickness = 1.dp
        )
    }
}
