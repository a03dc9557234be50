/*
 * Shows an onboarding page where written requests map to generated spreadsheet formulas, using two
 * hard-coded messages. Each is passed by index to FormulaItemContent inside a fixed-height,
 * non-scrollable list that fills from the bottom, under a title and subtitle.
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTypography

@Composable
fun GenerateFormulaScreen() {
    // Each message keeps the request in userText and the formula in aiOutput; order matters, since
    // index 0 (the MEDIAN one) is drawn lowest and index 1 above it.
    val formulas = listOf(
        model.ChatMessage(aiOutput = "=MEDIAN(A1, A8)",
            userText = "=How do I calculate the Median of A1 to A8"),
        model.ChatMessage(aiOutput = "=VLOOKUP(\"123\", A2:D100, 4, FALSE)",
                userText =  "=Find the salary of an an employee with id 123."))

    val context = LocalContext.current

    // With Arrangement.Bottom and no padding, the 260dp message area meets the bottom edge and
    // spare height gathers above the title.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Padding before fillMaxWidth leaves the width minus 40dp per side, e.g. 320dp on a 400dp
        // screen.
        Text(
            text = "Generate Formulas",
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


        // fillMaxWidth first, then 80dp of inset per side and 20dp above, so the subtitle is
        // narrower than the title: 240dp against 320dp on a 400dp screen.
        Text(
            text = "by describing the functionality of your formula",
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
            // Without fillMaxWidth, the list's width follows its items within the Box; with
            // reverseLayout and scrolling off, index 0 stays at the bottom and entries that do not
            // fit 260dp stay hidden.
            LazyColumn(
                modifier = Modifier
                    .height(260.dp),
                // Status bar inset plus a fixed 90dp inset at the top
                contentPadding = WindowInsets.statusBars.add(WindowInsets(top = 90.dp)).asPaddingValues(),
                reverseLayout = true,
                userScrollEnabled = false,
            ) {
                // Passing the full list lets FormulaItemContent compare index with formulas.size -
                // 1; here index 1 is last.
                items(formulas.size) { index ->
                    FormulaItemContent(formulas = formulas, index = index)
                }
            }
        }
    }
}
