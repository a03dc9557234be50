/*
 * Holds two ready-made composable lambdas: a plus icon and an "ask me anything" label, which
 * callers place as slot content inside their own layouts. Each one reads MaterialTheme colors and
 * resources only when it is invoked, so it must run inside a composition under the app theme.
 */
package app.chat

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFontFamily
import com.zentaro.conversai.R

internal object AdComposables {
    val plusIconContent = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.plus),
            contentDescription = "image",
            tint = MaterialTheme.colors.onBackground,
            modifier = Modifier
                .width(27.dp)
                .height(27.dp)
        )
    }
    val askMeAnythingContent = @Composable {
        Text(
            text = stringResource(id = R.string.ask_me_anything),
            fontSize = 16.sp,
            color = MaterialTheme.colors.error,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
        )
    }
}
