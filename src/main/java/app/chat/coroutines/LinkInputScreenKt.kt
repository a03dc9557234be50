package app.chat.coroutines

import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.a_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import b1.f_2
import b1.v1_2
import com.zentaro.conversai.R
import extensions.customClickable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import r0.g2_2
import r0.i_2
import theme.Accent
import theme.AccentVariant
import theme.AppFontFamily
import toast.AppToast

/**
 * Lets the user enter a link and calls onSubmit only when the text is a valid web URL.
 */
@Composable
fun LinkInputScreen(
    onBack: () -> Unit = {},
    onSubmit: (url: String, title: String) -> Unit = { _, _ -> }
) {
    // Holds the raw field text exactly as typed, which is what gets validated and submitted.
    var url by remember { mutableStateOf("") }
    // Drives the field's border colour and one of the colours passed to the text field, so focus
    // changes are visible.
    var isFocused by remember { mutableStateOf(false) }
    val context = LocalContext.current

    var submitInvalid by remember { mutableStateOf(false) }

    // The toast is raised here, during composition, rather than in the click handler. The flag is
    // cleared straight away so that later recompositions do not show it again. Each failed submit
    // shows it once.
    if (submitInvalid) {
        AppToast.make(
            context,
            context.resources.getString(R.string.invalid_url),
            3,
            true
        ).show()
        submitInvalid = false
    }
    Column(
        modifier = g2_2.a(
            g2_2.b(
                Modifier
                    .background(MaterialTheme.colors.b())
                    .border(1.dp, MaterialTheme.colors.e(), RoundedCornerShape(35))
                    .padding(16.dp)
            )
        ),
        verticalArrangement = Arrangement.c,
        horizontalAlignment = Alignment.m
    ) {
        // Small rounded bar at the top of the panel
        i_2.a(
            Modifier
                .width(50.dp)
                .height(3.dp)
                .background(MaterialTheme.colors.e(), RoundedCornerShape(90.dp))
        )
        Text(
            text = stringResource(R.string.enter_or_paste_link),
            modifier = Modifier.padding(vertical = 20.dp),
            color = MaterialTheme.colors.j(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 22.sp,
                fontWeight = FontWeight.u,
                fontFamily = AppFontFamily,
                lineHeight = 25.sp
            )
        )
        Divider(
            modifier = Modifier.padding(10.dp),
            color = MaterialTheme.colors.i(),
            thickness = 1.dp
        )
        v1_2.a(
            value = url,
            onValueChange = { url = it },
            modifier = a_2.a(
                Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .border(1.dp, if (isFocused) Accent else Color.i, RoundedCornerShape(16.dp))
            ) { focusState -> isFocused = focusState.a() },
            textStyle = TextStyle(
                color = MaterialTheme.colors.j(),
                fontSize = 16.sp,
                fontWeight = FontWeight.t,
                fontFamily = AppFontFamily
            ),
            placeholder = {},
            shape = RoundedCornerShape(16.dp),
            colors = TextFieldDefaults.d(
                MaterialTheme.colors.j(),
                if (isFocused) AccentVariant else MaterialTheme.colors.i(),
                Color.i,
                Color.i,
                Color.i
            )
        )
        Row(
            modifier = Modifier.padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.a,
            verticalAlignment = Alignment.i
        ) {
            f_2.a(
                Modifier
                    .weight(1f)
                    .height(60.dp)
                    .customClickable {
                        // Validates the entered link off the UI thread and hands it on
                        CoroutineScope(Dispatchers.c).launch {
                            // matches() needs the whole text to be a web URL. Nothing is trimmed
                            // first, so empty text or text with surrounding spaces fails and ends
                            // up at the toast.
                            if (Patterns.WEB_URL.matcher(url).matches()) {
                                // The title is always passed empty. onSubmit runs inside the
                                // launched coroutine, not directly in the click handler.
                                onSubmit(url, "")
                            } else {
                                // Setting the flag triggers the recomposition that shows the
                                // invalid-link toast above.
                                submitInvalid = true
                            }
                        }
                    },
                RoundedCornerShape(90.dp),
                Accent,
                5
            ) {}
        }
    }
}
