/*
 * Handles text taps by checking two annotation tags at the tapped offset and opening a fixed URI
 * for each tag found.
 */
package app.onboarding

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

/** Opens the legal page whose annotation covers the tapped character offset. */
class OpenLegalLinkAction(
    private val annotatedString: AnnotatedString,
    private val uriHandler: UriHandler
) : (Int) -> Unit {

    override fun invoke(offset: Int) {
        // Using the same value for start and end selects only the annotations whose range covers
        // the tapped offset.
        val privacyPolicy = annotatedString
            .getStringAnnotations(tag = "PrivacyPolicy", start = offset, end = offset)
            .firstOrNull()
        if (privacyPolicy != null) {
            uriHandler.openUri("https://legal.example/chat-ai/privacy")
        }
        // This check does not depend on the first one, so an offset covered by both tags opens
        // both URIs, and an offset covered by neither opens nothing.
        if (annotatedString.getStringAnnotations(tag = "TermsOfUse", start = offset, end = offset).firstOrNull() != null) {
            uriHandler.openUri("https://legal.example/chat-ai")
        }
    }
}
