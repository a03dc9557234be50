/*
 * Builds one lazy-list entry: a title from string resources above three rounded, bordered cards,
 * each showing one example string and running its own action on tap. Each card wraps
 * onExampleClick in a different action object, SplitTextSuggestionAction, MedianSuggestionAction
 * or MacroSuggestionAction, and uses its invoke as the click handler. Every tap therefore ends in
 * the same callback, which here accepts a null list. Cards are 10.dp apart, and 20.dp spacers
 * frame the whole block at top and bottom.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import com.zentaro.conversai.R

// Renders the capabilities title followed by three clickable example cards.
class ExamplePanelItem(
    private val onExampleClick: (String, String, List<String>?, String) -> Unit,
) {

    /**
     * As a member extension on LazyItemScope, Content can only be called with both an
     * ExamplePanelItem and a lazy item scope as receivers.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The Box has a single child, so TopStart only positions the column, and the bare Modifier
        // adds no size or padding.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(20.dp))

                // TextAlign.Center centers lines within the Text's own width. Since this Text does
                // not fill the width and the column aligns to the start, a title that fits on one
                // line still sits at the start edge.
                Text(
                    text = stringResource(R.string.capabilities_desc),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = TextStyle(
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                        lineHeight = 25.sp,
                    ),
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(20.dp))

                // remember keyed on onExampleClick keeps one action object across recompositions
                // and builds a new one only when the callback changes. clickable comes first in
                // the chain, so the tap area covers the whole card, including its border and 20.dp
                // inner padding. The border is drawn after the background with the same 16.dp
                // shape, so their edges line up.
                Column(
                    modifier = Modifier
                        .clickable(onClick = remember(onExampleClick) { SplitTextSuggestionAction(onExampleClick)::invoke })
                        .background(
                            color = MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(16.dp),
                        )
                        .border(
                            width = 2.dp,
                            color = MaterialTheme.colorScheme.primary,
                            shape = RoundedCornerShape(16.dp),
                        )
                        .padding(20.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                ) {
                    // All three cards share this 14.sp style with a 25.sp line height, so changing
                    // one alone makes the cards differ.
                    Text(
                        text = stringResource(R.string.excel_example1),
                        modifier = Modifier,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily, lineHeight = 25.sp),
                        textAlign = TextAlign.Center,
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                // The layout matches the first card; only the action, MedianSuggestionAction, and
                // the excel_example2 string differ.
                Column(
                    modifier = Modifier
                        .clickable(onClick = remember(onExampleClick) { MedianSuggestionAction(onExampleClick)::invoke })
                        .background(
                            color = MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(16.dp),
                        )
                        .border(
                            width = 2.dp,
                            color = MaterialTheme.colorScheme.primary,
                            shape = RoundedCornerShape(16.dp),
                        )
                        .padding(20.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = stringResource(R.string.excel_example2),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily, lineHeight = 25.sp),
                        textAlign = TextAlign.Center,
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                // The third card wraps onExampleClick in MacroSuggestionAction and shows
                // vba_example1 rather than an excel string.
                Column(
                    modifier = Modifier
                        .clickable(onClick = remember(onExampleClick) { MacroSuggestionAction(onExampleClick)::invoke })
                        .background(
                            color = MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(16.dp),
                        )
                        .border(
                            width = 2.dp,
                            color = MaterialTheme.colorScheme.primary,
                            shape = RoundedCornerShape(16.dp),
                        )
                        .padding(20.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = stringResource(R.string.vba_example1),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily, lineHeight = 25.sp),
                        textAlign = TextAlign.Center,
                    )
                }

                // This bottom spacer mirrors the 20.dp spacer above the title.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
