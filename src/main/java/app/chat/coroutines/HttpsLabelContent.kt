package app.chat.coroutines

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import b1.h_2
import com.zentaro.conversai.R
import app.ui.theme.TextColors

@Composable
fun HttpsLabelContent() {
    // The colour is read at composition from h_2.a_5.current, unlike the fixed palette colour used
    // by AddButtonContent.
    Text(text = stringResource(R.string.https), color = h_2.a_5.current.g(), fontSize = 16.sp, fontWeight = FontWeight.t, fontFamily = TextColors.fontFamily)
}
