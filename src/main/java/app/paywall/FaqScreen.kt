/*
 * Renders a collapsible question-and-answer list: FaqList walks the fixed faqItems list and draws
 * one FaqItemRow per entry, giving each row whether it is open and a click callback. The only
 * state is one remembered nullable index in FaqList, so at most one answer is visible at a time.
 * Rows hold no state of their own and just report clicks upward.
 */
package app.paywall

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette

/**
 * FaqList tracks the open entry by its position in this list, so entries are matched to rows by
 * index, not by question text.
 */
val faqItems = listOf(
    FaqItem(
        question = "How does Sheets AI help?",
        answer = "Sheets AI will help you generate formulas 10x faster. It can also help you understand complex formulas. You will save a lot of time and money with Sheets AI."
    ),
    FaqItem(
        question = "Does Sheets AI support multiple language?",
        answer = "Sheets AI supports multiple languages, just type the question in the language you prefer."
    ),
    FaqItem(
        question = "What are the payment options?",
        answer = "Sheets AI offers flexible payment options including one-time lifetime plan and automatic renewals to best fit your needs."
    ),
    FaqItem(
        question = "Can I cancel anytime?",
        answer = "Subscription is managed by the Play store. You can cancel anytime from their subscription setting."
    )
)

/**
 * Stateless row: the caller decides isExpanded and handles onClick, so a tap only changes anything
 * if the parent updates its state in response.
 */
@Composable
fun FaqItemRow(
    question: String,
    answer: String,
    isExpanded: Boolean,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the padded margin around the text is part of the tap
    // target too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the question all the width left after the icon, so long questions
            // wrap instead of pushing the icon off the row.
            Text(
                text = question,
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            Icon(
                imageVector = if (isExpanded) Icons.Filled.Clear else Icons.Filled.AddCircle,
                contentDescription = null,
                tint = ColorPalette.textPrimary
            )
        }

        // The answer is composed only while isExpanded is true or its exit animation is still
        // running; the size change in both directions makes the rows below slide rather than jump.
        AnimatedVisibility(
            visible = isExpanded,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            Text(
                text = answer,
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                color = Color.DarkGray,
                fontSize = 14.sp
            )
        }

        // The divider sits after the answer inside the same Column, so it moves down below the
        // answer when the row opens.
        Divider()
    }
}

@Composable
fun FaqList() {
    // Index of the expanded question, or null while all answers are collapsed.
    var expandedIndex by remember { mutableStateOf<Int?>(null) }
    Column(
        modifier = Modifier
            .padding(vertical = 30.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Frequently Asked Questions",
            color = MaterialTheme.colors.onBackground,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
        )
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
        ) {
            // Tapping the open row sets expandedIndex to null and closes it. For example, with
            // item 2 open, tapping item 0 sets it to 0, which also closes item 2 in the same
            // recomposition.
            faqItems.forEachIndexed { index, faqItem ->
                FaqItemRow(
                    question = faqItem.question,
                    answer = faqItem.answer,
                    isExpanded = expandedIndex == index,
                    onClick = {
                        expandedIndex = if (expandedIndex == index) null else index
                    }
                )
            }
        }
    }
}
