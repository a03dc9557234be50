/*
 * Renders a centred offline notice made of a title, an explanation and a retry button, all taken
 * from string resources and theme colours. It holds no state, so hiding it after a retry is left
 * to the caller through onRetry.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zentaro.conversai.R

/**
 * Full-screen notice that the device is offline, with a retry button. It is drawn above the screen's
 * other content, whatever the order they are composed in.
 */
@Composable
fun NetworkErrorScreen(onRetry: () -> Unit) {
    // fillMaxSize with a solid theme background covers whatever lies beneath it, instead of
    // letting it show through.
    Column(
        modifier = Modifier
            .zIndex(1f)
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.network_error), style = MaterialTheme.typography.h6,
            color = MaterialTheme.colors.onBackground)
        // Gives 10 dp between the title and the description, against 20 dp before the button.
        Spacer(Modifier.height(10.dp))
        Text(text = stringResource(R.string.network_error_description), textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onBackground)
        Spacer(Modifier.height(20.dp))
        // Calls onRetry directly; this composable changes nothing itself.
        Button(onClick = onRetry) {
            Text(text = stringResource(R.string.retry))
        }
    }
}
