/*
 * Renders one chat message as a Markdown bubble, aligned right for the human side and left for the
 * bot side. MessageCard picks the variant, and each variant shows its text through MessageText.
 * Each variant also keeps a remembered visibility flag that a long press on the bubble sets true.
 * That flag opens a dropdown with Copy, handled by CopyMessageAction, and Share, which launches a
 * system chooser for a plain-text send intent. Choosing an item or dismissing the menu sets the
 * flag false again.
 */
package app.chat

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import model.ChatMessage
import app.theme.CodeBackground
import app.theme.CodeFontFamily
import app.theme.CodeText
import app.theme.HumanMessageBackground
import com.halilibo.richtext.markdown.Markdown
import com.halilibo.richtext.ui.CodeBlockStyle
import com.halilibo.richtext.ui.RichTextStyle
import com.halilibo.richtext.ui.TableStyle
import ui.text.MaterialRichText

/**
 * Side padding is mirrored: a human bubble gets 10dp at the start and none at the end, and a bot
 * bubble the reverse. When padded is true, 50dp is added above, so with the 4dp vertical padding
 * the card sits 54dp below the one before it.
 */
@Composable
fun MessageCard(message: ChatMessage, human: Boolean = false, padded: Boolean = false) = Column(Modifier
        .fillMaxWidth()
        .padding(end = if (human) 0.dp else 10.dp)
        .padding(start = if (human) 10.dp else 0.dp)
        .padding(vertical = 4.dp)
        .padding(top = if (padded) 50.dp else 0.dp),
        horizontalAlignment = if (human) Alignment.End else Alignment.Start) {
    if (human)
        HumanMessageCard(message)
    else
        BotMessageCard(message)
}

/**
 * Bot variant: it shows message.text on the theme surface colour, with a 5dp top-start corner and
 * 16dp corners elsewhere.
 */
@Composable
fun BotMessageCard(message: ChatMessage) = Row(Modifier.fillMaxWidth()) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // The shared text is trimmed of common indentation, the same trimming that Copy applies to
    // message.text, so both actions carry identical content.
    val shareIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, message.text.trimIndent())
        type = "text/plain"
    }
    // Remembering the flag keeps the menu's open or closed state across recompositions, and the
    // menu starts closed.
    val visible = remember { mutableStateOf(false) }
    // The chooser has no title, so the user picks the target app each time; the chooser and its
    // intent are rebuilt on every recomposition because neither is remembered.
    val shareIntentAction = Intent.createChooser(shareIntent, null)

    // A long press opens the message menu
    Box(Modifier
            .widthIn(min = 0.dp)
            .background(MaterialTheme.colors.surface, RoundedCornerShape(5.dp, 16.dp, 16.dp, 16.dp))
            .pointerInput(Unit) { detectTapGestures(onLongPress = { visible.value = true }) }) {
        MessageText(message.text)
    }

    // The nested theme swaps surface for the background colour and sets 16dp medium corners, and
    // the change applies only to the menu inside it.
    MaterialTheme(colors = MaterialTheme.colors.copy(surface = MaterialTheme.colors.background),
            shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(CornerSize(16.dp)))) {
        // A non-focusable popup does not take input focus from the rest of the screen while the
        // menu is open.
        DropdownMenu(expanded = visible.value,
                onDismissRequest = { visible.value = false },
                modifier = Modifier
                        .background(MaterialTheme.colors.primary, RoundedCornerShape(16.dp))
                        .border(1.dp, MaterialTheme.colors.secondary, RoundedCornerShape(16.dp)),
                properties = PopupProperties(focusable = false)) {
            DropdownMenuItem(onClick = CopyMessageAction(clipboard, message, visible)) {
                Text("Copy")
            }
            // Share starts the chooser from the composition's context and then closes the menu.
            DropdownMenuItem(onClick = {
                context.startActivity(shareIntentAction)
                visible.value = false
            }) {
                Text("Share")
            }
        }
    }
}

/**
 * Mirror of BotMessageCard for the user's prompt, which gets HumanMessageBackground with a 5dp
 * bottom-end corner. Copy is built with human = true, so it copies prompt rather than text.
 */
@Composable
fun HumanMessageCard(message: ChatMessage) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val shareIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, message.prompt.trimIndent())
        type = "text/plain"
    }
    val visible = remember { mutableStateOf(false) }
    val shareIntentAction = Intent.createChooser(shareIntent, null)

    // A long press opens the message menu
    Box(Modifier
            .widthIn(min = 0.dp)
            .background(HumanMessageBackground, RoundedCornerShape(16.dp, 16.dp, 5.dp, 16.dp))
            .pointerInput(Unit) { detectTapGestures(onLongPress = { visible.value = true }) }) {
        MessageText(message.prompt)
    }

    MaterialTheme(colors = MaterialTheme.colors.copy(surface = MaterialTheme.colors.background),
            shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(CornerSize(16.dp)))) {
        DropdownMenu(expanded = visible.value,
                onDismissRequest = { visible.value = false },
                modifier = Modifier
                        .background(MaterialTheme.colors.primary, RoundedCornerShape(16.dp))
                        .border(1.dp, MaterialTheme.colors.secondary, RoundedCornerShape(16.dp)),
                properties = PopupProperties(focusable = false)) {
            DropdownMenuItem(onClick = CopyMessageAction(clipboard, message, visible, human = true)) {
                Text("Copy")
            }
            DropdownMenuItem(onClick = {
                context.startActivity(shareIntentAction)
                visible.value = false
            }) {
                Text("Share")
            }
        }
    }
}

/**
 * The content is parsed as Markdown. Code blocks use the code font at 14sp on a rounded code
 * background and wrap long lines rather than scrolling, and table borders take the background
 * colour.
 */
@Composable
fun MessageText(content: String) {
    MaterialRichText(modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp),
            style = RichTextStyle(
                    codeBlockStyle = CodeBlockStyle(
                            textStyle = TextStyle(color = CodeText, fontSize = 14.sp, fontFamily = CodeFontFamily),
                            modifier = Modifier.background(CodeBackground, RoundedCornerShape(6.dp)),
                            wordWrap = true),
                    tableStyle = TableStyle(borderColor = MaterialTheme.colors.background))) {
        Markdown(content)
    }
}
