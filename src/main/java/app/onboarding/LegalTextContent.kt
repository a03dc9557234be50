/*
 * Shows an annotated legal text in the theme's error colour, centred, and turns taps into link
 * opening through OpenLegalLinkAction.
 */
package app.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AnimatedVisibilityScope.LegalTextContent(
    annotatedString: AnnotatedString,
    uriHandler: UriHandler
) {
    // Copies body2, so any typography settings not overridden here are kept, and only the colour,
    // size and alignment change.
    val style = MaterialTheme.typography.body2.copy(
        color = MaterialTheme.colors.error,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
    // ClickableText passes the tapped character offset to onClick, and a new action object is
    // built on each recomposition.
    ClickableText(
        text = annotatedString,
        modifier = Modifier.padding(bottom = 10.dp),
        style = style,
        onClick = OpenLegalLinkAction(annotatedString, uriHandler)
    )
}
