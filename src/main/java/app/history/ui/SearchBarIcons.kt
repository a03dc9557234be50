/*
 * Defines reusable composable slots for a search bar: a back arrow, placeholder text, a search
 * glyph and a delete glyph. Each icon draws a drawable resource at 27 by 27 dp and is tinted with
 * the theme's onBackground colour, so it follows the active theme. The slots are stored as lambda
 * values, so they can be passed directly into slot parameters.
 */
package app.history.ui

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
import com.zentaro.conversai.R
import app.ui.theme.AppTypography

val arrowLeftIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.arrow_left),
        contentDescription = "image",
        modifier = Modifier.width(27.dp).height(27.dp),
        tint = MaterialTheme.colors.onBackground
    )
}

/**
 * The placeholder takes the theme's error colour, so changing error in the theme also changes this
 * hint text.
 */
val searchPlaceholder: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.search_conversation),
        color = MaterialTheme.colors.error,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppTypography.fontFamily
    )
}

val searchIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.search_vector),
        contentDescription = "image",
        modifier = Modifier.width(27.dp).height(27.dp),
        tint = MaterialTheme.colors.onBackground
    )
}

val deleteIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.delete),
        contentDescription = "image",
        modifier = Modifier.width(27.dp).height(27.dp),
        tint = MaterialTheme.colors.onBackground
    )
}
