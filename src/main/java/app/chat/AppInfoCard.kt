/*
 * Draws a fixed-size clickable card that stacks an icon, a bold title and a smaller subtitle in a
 * column. Colors come from MaterialTheme.colors and fonts from AppFonts.main, so the card follows
 * the active theme. The caller supplies the drawable resource, both texts and the tap action.
 */
package app.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifier.noRippleClickable
import app.ui.theme.AppFonts
import com.zentaro.conversai.R

@Composable
fun drawAppInfoCard(
    iconRes: Int,
    color: Long,
    title: String,
    subtitle: String,
    onClick: () -> Unit
){
    // Modifier order sets the layout. The first 5dp padding is an outer margin outside the click
    // area, and the size fixes the card at 170 by 200dp. The background and border share the 16dp
    // corner radius, and the last 16dp padding insets the content.
    Column(
        modifier = Modifier
            .padding(5.dp)
            .noRippleClickable(onClick)
            .size(width = 170.dp, height = 200.dp)
            .height(200.dp)
            .background(color = MaterialTheme.colors.surface, shape = RoundedCornerShape(16.dp))
            .border(width = 2.dp, color = MaterialTheme.colors.background, shape = RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // icon
        Image(
            painter = painterResource(iconRes),
            contentDescription = stringResource(R.string.app_name),
            modifier = Modifier
                .size(width = 60.dp, height = 60.dp)
                .background(color = MaterialTheme.colors.surface, shape = RoundedCornerShape(16.dp))
                .padding(10.dp),
        )

        // The icon box is 60dp with 10dp inner padding, so the image is drawn in a 40dp square on
        // the card's own surface color. The fixed 10dp gaps and the 16dp insets leave the title
        // and subtitle to share the rest of the 200dp height.
        Spacer(modifier = Modifier.height(10.dp))
        // name
        Text(
            text = title,
            color = MaterialTheme.colors.onBackground,
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.main,
                lineHeight = 25.sp,
            )
        )

        // The subtitle uses the theme's error color at 14sp, set below the 18sp bold title.
        Spacer(modifier = Modifier.height(10.dp))
        // description
        Text(
            text = subtitle,
            color = MaterialTheme.colors.error,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.main,
                lineHeight = 20.sp,
            )
        )
    }
}
