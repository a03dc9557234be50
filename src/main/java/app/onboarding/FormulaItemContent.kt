/*
 * Renders one list entry as two MessageCard calls for the same message, stacked in a Column, with
 * spacing chosen by the entry's position.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.ChatMessage
import app.chat.MessageCard

@Composable
fun FormulaItemContent(formulas: List<ChatMessage>, index: Int) {
    // Only index 0 gets 10dp below it; in both screens' reversed lists that is the lowest entry.
    Box(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = if (index == 0) 10.dp else 0.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The third argument is true only for the last index, e.g. index 1 when there are two
            // messages.
            MessageCard(formulas[index],true, index == formulas.size-1)

            MessageCard(formulas[index])

        }

    }
}
