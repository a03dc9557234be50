/*
 * Gives two RichTextScope composable lambdas that render one markdown AST node through
 * MarkdownRichText; the file-level suppressions let this code reach library members hidden from
 * outside modules.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.html

import androidx.compose.runtime.Composable
import com.halilibo.richtext.markdown.MarkdownRichText
import com.halilibo.richtext.markdown.node.AstNode
import com.halilibo.richtext.ui.RichTextScope

/**
 * Passes the node through unchanged, so nothing here limits which node kinds it accepts.
 */
internal val listItemComposable: @Composable RichTextScope.(AstNode) -> Unit =
    { MarkdownRichText(it) }

/**
 * Behaves the same as listItemComposable; both hand the item to MarkdownRichText.
 */
internal val astListItemComposable: @Composable RichTextScope.(AstNode) -> Unit =
    { astListItem -> MarkdownRichText(astListItem) }
