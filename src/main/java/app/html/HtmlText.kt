/*
 * Renders an HTML string in Compose by hosting a platform TextView.
 */
package app.html

import android.text.Html
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun HtmlText(content: String) {
    // The factory builds the view once, and update reparses and sets the text on each run.
    AndroidView(
        factory = { context ->
            TextView(context)
        },
        update = { view ->
            view.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY))
        }
    )
}
