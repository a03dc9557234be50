/*
 * Renders one history row: the conversation's title on a single line above its reformatted date,
 * with an arrow icon on the right, and opens the conversation when tapped. The row reads
 * conversationState.value on each composition, so when the state holds a new conversation the text
 * is redrawn. Clicks go through ConversationSelectAction, which reads the id from the same state
 * at tap time rather than capturing it here.
 */
package app.history.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zentaro.conversai.R
import app.ui.modifier.clickableItem
import model.Conversation
import app.ui.theme.AppTypography
import java.text.SimpleDateFormat
import java.util.Locale

class HistoryItemContent(private val onOpenConversation: (String, String, List<String>?, String?) -> Unit, private val conversationState: State<Conversation>) {
    @Composable
    operator fun invoke() {
        val conversation = conversationState.value

        // The input must be a timestamp with a millisecond fraction and a zone offset; XXX accepts
        // either Z or a form like +02:00. Locale.ENGLISH keeps parsing the same on every device.
        val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH)
        // The output uses the device locale, so the abbreviated month name follows the user's
        // language.
        val desiredFormat = SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault())
        val inputDateStr = conversation.date
        // parse throws ParseException when the text does not match the pattern, and nothing here
        // catches it.
        val date = originalFormat.parse(inputDateStr)
        val formattedDate = desiredFormat.format(date)
        // Remembered per onOpenConversation and conversationState, so the same action instance survives
        // recomposition.
        val onClick = remember(onOpenConversation, conversationState) { ConversationSelectAction(onOpenConversation, conversationState) }
        // The outer 5.dp padding spaces the rows apart, the background and border are drawn inside
        // that margin, and the final 15.dp insets the title, date and icon.
        var modifier = Modifier.clickableItem(onClick).padding(5.dp).fillMaxWidth().background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp)).border(2.dp, MaterialTheme.colors.background, RoundedCornerShape(16.dp)).padding(15.dp)

        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the 30.dp icon does not use, so a
            // long title is cut off instead of pushing the arrow away.
            Column(modifier = Modifier
                .weight(1f)) {
                // maxLines = 1 keeps every row the same height whatever the title length.
                Text(
                    text = conversation.title, color = MaterialTheme.colors.onBackground, maxLines = 1, style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.fontFamily, lineHeight = 25.sp),
                )

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    text = formattedDate, color = MaterialTheme.colors.error, style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = AppTypography.fontFamily, lineHeight = 25.sp),
                )
            }

            Icon(
                painter = painterResource(id = R.drawable.right), contentDescription = null, modifier = Modifier
                    .padding(start = 5.dp)
                    .width(30.dp), tint = MaterialTheme.colors.onBackground
            )
        }
    }
}
