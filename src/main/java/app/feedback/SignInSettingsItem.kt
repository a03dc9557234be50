/*
 * Picks its layout from state.isSignInSuccessful alone, while the picture and name are read from
 * googleAuthUiClient during composition rather than from the state. Both layouts only navigate;
 * signing in and signing out happen on the screens they open. The header with the Account title
 * and a divider is drawn in either case.
 */
package app.feedback

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFontFamily
import app.ui.modifier.clickableItem
import app.ui.theme.ColorPalette
import auth.signin.GoogleAuthUiClient
import auth.signin.SignInState
import coil.compose.AsyncImage
import com.zentaro.conversai.R

/**
 * The account entry of the settings list. Signed out, it shows the "Sign in with Google" card, which
 * opens the sign-in screen. Signed in, it shows the account's picture and name and a Logout row, which
 * opens the logout confirmation sheet.
 */
@Composable
fun SignInSettingsItem(
    state: SignInState,
    navigateToSignIn: () -> Unit,
    googleAuthUiClient: GoogleAuthUiClient,
    navigateToLogout: () -> Unit = {},
) {
    val colorScheme = MaterialTheme.colors
    // Header text style at 14sp; both styles share a 25sp line height.
    val titleTypography = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily,
        lineHeight = 25.sp
    )
    val paragraphTypography = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily,
        lineHeight = 25.sp
    )

    Row(modifier = Modifier.padding(horizontal = 16.dp).padding(top = 25.dp)) {
        Text(
            text = stringResource(R.string.account),
            color = colorScheme.onBackground,
            style = titleTypography
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Unweighted in the Row, the divider takes the width left after the title and the 10dp
        // spacer.
        Divider(color = colorScheme.secondaryVariant, thickness = 1.dp)
    }

    if (state.isSignInSuccessful) {
        // Read again on each recomposition of this branch; a null user gives the default icon and
        // an empty name, since both reads go through safe calls.
        val userData = googleAuthUiClient.getSignedInUser()
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp).padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A user without a picture URL gets the bundled profile icon at the same 27dp size.
            if (userData?.profilePictureUrl != null) {
                // Cropped into a 27dp circle, so the loaded picture lines up with the icons below
                // it.
                AsyncImage(
                    model = userData.profilePictureUrl,
                    contentDescription = null,
                    modifier = Modifier.size(27.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                Icon(
                    painter = painterResource(id = R.drawable.profile),
                    contentDescription = null,
                    modifier = Modifier.size(27.dp, 27.dp),
                    tint = colorScheme.onSurface
                )
            }
            Spacer(modifier = Modifier.width(20.dp))
            // weight(1f, true) gives the name all the width left after the picture and the spacer.
            Text(
                text = userData?.username.orEmpty(), modifier = Modifier.weight(1f, true),
                color = colorScheme.onSurface,
                style = paragraphTypography
            )
        }

        // The row only calls navigateToLogout; the sheet it opens does the actual sign-out.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp).padding(horizontal = 16.dp)
                .clickableItem(onClick = {
                    navigateToLogout()
                }),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.logout),
                contentDescription = null,
                modifier = Modifier.size(27.dp, 27.dp),
                tint = colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(20.dp))
            Text(
                text = stringResource(R.string.logout), modifier = Modifier.weight(1f, true),
                color = colorScheme.onSurface,
                style = paragraphTypography
            )
            // This 15dp spacer plus the arrow's 5dp start padding leaves 20dp between the label
            // and the arrow, matching the 20dp gap after the icon.
            Spacer(modifier = Modifier.width(15.dp))
            Icon(
                painter = painterResource(id = R.drawable.right),
                contentDescription = null,
                modifier = Modifier.padding(start = 5.dp).size(30.dp),
                tint = colorScheme.onSurface
            )
        }
    } else {
        // Height 85dp minus 15dp padding on each side leaves a 55dp card; 90dp corners exceed half
        // of that and are scaled down, so the ends are fully round. The card's content comes from
        // googleSignInContent.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(85.dp)
                .padding(15.dp)
                .clickableItem(onClick = {
                    navigateToSignIn()
                }),
            shape = RoundedCornerShape(90.dp),
            backgroundColor = ColorPalette.accent,
            elevation = 5.dp,
            content = googleSignInContent
        )
    }
}
