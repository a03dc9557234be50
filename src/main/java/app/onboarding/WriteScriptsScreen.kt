/*
 * Shows a fixed example of a request and its generated VBA macro under a large shadowed title and
 * a subtitle. The single ChatMessage is held in a list and passed by index to FormulaItemContent
 * inside a fixed-height LazyColumn that the user cannot scroll. Everything on the page is
 * constant, so it holds no state and takes no callbacks. OnboardingScreen shows it as pager page
 * 2.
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTypography

/**
 * Third onboarding page, laid out like GenerateFormulaScreen: a macro written from a description.
 */
@Composable
fun WriteScriptsScreen() {
    // aiOutput holds the macro with \n line breaks and four-space indents, so it prints as
    // multi-line code. Escaped quotes keep the range strings inside the Kotlin literal.
    val scripts = listOf(
        model.ChatMessage(userText = "Write a VBA macro that highlights the duplicates in column A",
            aiOutput = "Sub HighlightDuplicates()\n    Dim c As Range\n    For Each c In Range(\"A1:A100\")\n        If WorksheetFunction.CountIf(Range(\"A1:A100\"), c.Value) > 1 Then c.Interior.Color = vbYellow\n    Next c\nEnd Sub"))

    // Bottom arrangement pushes the whole group down, so any spare height sits above the title.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The shadow is drawn 5 px right and 5 px down from the glyphs with a 3 px blur radius.
        Text(
            text = "Write Scripts",
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.title,
                shadow = Shadow(Color.Black, Offset(5.0f, 5.0f), 3f),
                lineHeight = 44.sp
            )
        )

        Text(
            text = "VBA macros and Apps Script from a plain description",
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

        // Padding comes before height, so the 260dp height applies to the area inside the 20dp
        // side padding.
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .height(260.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // With reverseLayout the single message sits at the bottom of the 260dp list. The top
            // content padding is the status-bar inset plus 90dp, so a 24dp status bar gives 114dp.
            // Scrolling is disabled, so any content beyond the list's height stays out of reach.
            LazyColumn(
                modifier = Modifier
                    .height(260.dp),
                contentPadding = WindowInsets.statusBars.add(WindowInsets(top = 90.dp)).asPaddingValues(),
                reverseLayout = true,
                userScrollEnabled = false,
            ) {
                // items(count) yields index 0 for the single entry. FormulaItemContent receives
                // the whole list together with that index.
                items(scripts.size) { index ->
                    FormulaItemContent(formulas = scripts, index = index)
                }
            }
        }
    }
}
