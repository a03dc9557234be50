/*
 * Shows a fixed onboarding page that pairs a sample spreadsheet formula with its plain-language
 * explanation. The one hard-coded message is passed, by index, to FormulaItemContent inside a
 * non-scrollable list that fills from the bottom, below a large title and subtitle. No state is
 * read, so every recomposition rebuilds the same content.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTypography

@Composable
fun ExplainFormulaScreen() {

    // One message carries both the formula (userText) and its explanation (aiOutput); it is not
    // remembered, so it is recreated on each recomposition.
    val formulas = listOf(model.ChatMessage(userText = "=IFERROR(VLOOKUP(\"123-Marketing\", F:D, 3, FALSE), \"Not Found\")",
            aiOutput = "This formula uses VLOOKUP to find the value '123-Marketing' in the range F:D, and returns the value from the 3rd column. If no match is found, it returns 'Not Found'."))

    // Arrangement.Bottom packs the children against the lower edge, above 16dp of bottom padding,
    // so spare height collects above the title.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Padding comes before fillMaxWidth, so the text spans the width minus 60dp per side, e.g.
        // 280dp on a 400dp screen; the shadow is offset 5px right and down with a 3px blur.
        Text(
            text = "Explain Formulas",
            modifier = Modifier
                .padding(horizontal = 60.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.title,
                shadow = Shadow(Color.Black, Offset(5.0f, 5.0f), 3f),
                lineHeight = 44.sp
            ),
        )


        // Here fillMaxWidth comes first and the padding then insets it by 80dp per side and 20dp
        // on top, leaving 240dp on a 400dp screen.
        Text(
            text = "Just provide the formula and let AI explain what it does",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 80.dp)
                .padding(top = 20.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.title,
                lineHeight = 22.sp
            )
        )

        Spacer(modifier = Modifier.height(16.dp))


        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .height(260.dp),
            contentAlignment = Alignment.TopStart

        ) {
            // reverseLayout draws index 0 at the bottom and grows upward, so the single message
            // sits at the foot of the 260dp box, and with scrolling off the user cannot move it;
            // the test tag lets UI tests find this list.
            LazyColumn(
                modifier = Modifier
                    .testTag("ConversationTestTag")
                    .height(260.dp)
                    .fillMaxWidth(),
                // Status bar inset plus a fixed 90dp inset at the top
                contentPadding = WindowInsets.statusBars.add(WindowInsets(top = 90.dp)).asPaddingValues(),
                reverseLayout = true,
                userScrollEnabled = false,
            ) {
                // The whole list goes along with the index so FormulaItemContent can tell the
                // first and last entries apart.
                items(formulas.size) { index ->

                    FormulaItemContent(formulas = formulas, index = index)
                }
            }
        }
    }
}
