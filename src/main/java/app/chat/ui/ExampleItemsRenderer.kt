/*
 * Renders one lazy-list entry: a bold "Generate" heading above a horizontally scrolling row built
 * from the ExampleGroup at the given index. The four-argument click callback is passed unchanged
 * to SuggestionRowBuilder along with that group.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.model.ExampleGroup
import theme.appFontFamily

class ExampleItemsRenderer(
    private val items: List<ExampleGroup>,
    private val onItemClick: (String, String, List<String>, String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Render(index: Int) {
        // index must lie within items or this lookup throws; the group feeds only the row below,
        // since the heading text is fixed.
        val group = items[index]

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 20.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the heading all the width left in the Row after padding.
            Text(
                text = "Generate",
                modifier = Modifier.weight(1f),
                color = androidx.compose.material.MaterialTheme.colors.onBackground,
                style = TextStyle(
                    fontSize = 25.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    lineHeight = 25.sp,
                ),
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        // SuggestionRowBuilder receives the group and the callback and supplies the row's content
        // lambda, so which entries appear and what a tap passes on are decided there.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 11.dp),
            content = SuggestionRowBuilder(group, onItemClick),
        )
    }
}
