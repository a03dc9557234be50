/*
 * Shows a horizontally scrolling strip of hard-coded user reviews, optionally under a headline.
 * ReviewsList builds a fixed list of Review values and passes each one to ReviewCard inside a
 * LazyRow, after a leading spacer item. ReviewCard stacks an avatar, a name, a fixed five-star row
 * and the review text in a rounded, surface-coloured column. Nothing is fetched or stored, and
 * cards appear in list order.
 */
package app.paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFontFamily
import com.zentaro.conversai.R

/**
 * image is a drawable resource id. The card is fixed at 350dp, and its trailing 16dp padding sits
 * inside that width, so the visible card is 334dp wide and the padding forms the gap to the next
 * card.
 */
@Composable
fun ReviewCard(userName: String, review: String, image: Int) {
    Box(
        modifier = Modifier.width(350.dp).padding(end = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Background comes before padding so the rounded surface also covers the 16dp inset around
        // the content.
        Column(
            modifier = Modifier.background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(8.dp)
            ).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The avatar's accessibility description is the app name. Clipping to a circle before
            // the background keeps both the image and its fill round, and Crop fills the 40dp
            // square.
            Image(
                painter = painterResource(image),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.size(40.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surface, CircleShape),
                contentScale = ContentScale.Crop
            )
            Text(
                text = userName,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFontFamily
                ),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(vertical = 8.dp),
            )
            // The rating is always five stars, whatever the review says. Each star is 16dp with
            // 4dp gaps, so the row is 5×16 + 4×4 = 96dp wide.
            Row(
                modifier = Modifier.wrapContentWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                repeat(5) {
                    // A null contentDescription marks the stars as decorative for accessibility.
                    Image(
                        painter = painterResource(R.drawable.star_rating),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(Color(0xFFFFC107))
                    )
                }
            }
            // Centred review text wraps onto as many lines as it needs, so card height follows
            // text length and cards in the row can differ in height.
            Text(
                text = review,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily
                ),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 8.dp),
            )
        }
    }
}

/**
 * showTitle only toggles the headline; the review strip is shown either way.
 */
@Composable
fun ReviewsList(showTitle: Boolean) {
    // The list is not remembered, so it is rebuilt on every recomposition. Arguments are passed by
    // position (drawable, name, text), so they must match Review's parameter order.
    val reviews = listOf(
        Review(
            R.drawable.user_photo5,
            "Nora Quill",
            "Sheets AI offers powerful tools that make data analysis so much easier. This app's formula generation features have definitely simplified my work life. Highly recommended! This is my favorite Android app right now."
        ),
        Review(
            R.drawable.user_photo1,
            "Felix Brandt",
            "I use spreadsheets daily, and Sheets AI has been a lifesaver. The automation and AI insights save me so much time. Totally worth it! I can't believe how much this app has improved my efficiency."
        ),
        Review(
            R.drawable.user_photo4,
            "Maya Okonkwo",
            "Sheets AI is incredible! It takes care of all the repetitive tasks in Excel. My work is so much easier now. You need this if you’re into spreadsheets."
        ),
        Review(
            R.drawable.user_photo3,
            "Tomas Vireo",
            "Sheets AI has transformed how I handle data. It's user-friendly and works great with Excel and Google Sheets. A real game-changer."
        ),
        Review(
            R.drawable.user_photo2,
            "Iris Calder",
            "If you use Google Sheets this app is a must! Highly recommended!"
        ),
    )

    Column(modifier = Modifier) {
        if (showTitle) {
            // The 80dp side padding narrows the headline so it wraps into centred lines; its 25sp
            // line height is close to the 24sp font size.
            Text(
                modifier = Modifier.padding(start = 80.dp, top = 40.dp, end = 80.dp, bottom = 20.dp),
                color = MaterialTheme.colorScheme.onBackground,
                text = "Experience the AI Loved by 100,000+ Users",
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    lineHeight = 25.sp
                )
            )
        }

        // Cards are composed lazily as they scroll into view. The 1dp spacedBy is added to each
        // card's own 16dp end padding, giving 17dp between visible cards.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            // This spacer item fills the first slot, so the first card starts after it plus the
            // 1dp gap.
            item(content = SmallSpacerComposables.smallSpacerContent)
            // No key is given, so each card is identified by its position in the list.
            items(reviews) { review ->
                ReviewCard(
                    userName = review.userName,
                    review = review.review,
                    image = review.image
                )
            }
        }
    }
}
