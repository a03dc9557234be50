package app.chat.coroutines

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material.MaterialTheme
import com.zentaro.conversai.R
import app.ui.theme.AppTypography

@Composable
fun HttpsLabelContent() {
    // The colour is read at composition from MaterialTheme.colors, unlike the fixed palette colour used
    // by AddButtonContent.
    Text(text = stringResource(R.string.https), color = MaterialTheme.colors.error, fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppTypography.fontFamily)
}
