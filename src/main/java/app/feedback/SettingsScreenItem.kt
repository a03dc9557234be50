/*
 * Renders the whole settings screen as one lazy-list item: three headed sections whose rows each
 * pair a leading icon with a label and usually a trailing chevron. The holder class is built with
 * all callbacks and state up front, and its member extension invoke then draws every row in a
 * single pass inside a lazy item scope. Taps leave this code in three ways: through the
 * constructor lambdas for the language and restore rows, through the UriHandler for the three
 * about rows, and through the switch component that receives the dark-theme state holder.
 */
package app.feedback

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.DarkModeSwitch
import app.ui.modifier.clickableItem as itemClickable
import app.theme.AppFontFamily
import com.zentaro.conversai.R

/**
 * Carries the inputs so the composable body needs no parameters. languageName is typed as
 * read-only State, so this code can only display it, while darkThemeEnabled is a MutableState
 * passed on whole to the switch.
 */
class SettingsScreenItem(
    val onItemClick: () -> Unit,
    val flags: Int,
    val languageName: State<String>,
    val darkThemeEnabled: MutableState<Boolean>,
    val onRestoreClick: () -> Unit,
    val uriHandler: UriHandler
) {


    /**
     * Displays the settings list with various options grouped into sections.
     *
     * The list includes the following sections:
     * 1. General settings, including language selection and a dark theme toggle.
     * 2. Purchase settings, including an option to restore purchases.
     * 3. About section, providing links to help center, privacy policy, and feedback.
     */
    @Composable
    operator fun LazyItemScope.invoke(
    ) {
        // Because invoke is a member extension on LazyItemScope, it can only be called where both
        // this holder and a lazy item scope are receivers. The colors are read once and shared by
        // all rows: onBackground for section titles, onSurface for row content and
        // secondaryVariant for the divider lines.
        val colorScheme = MaterialTheme.colors
        // All three styles share a 25sp line height. Titles are 14sp normal, row labels 16sp
        // normal, and the medium-weight 16sp style is used only for the current language name.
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

        val textTypography = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
            lineHeight = 25.sp
        )

        // The divider is unweighted and comes last, so the Row gives it whatever width is left
        // after the title and 10dp gap. Under Row's default top alignment the 1dp line sits at the
        // top of the row, not at the text's middle.
        Row(modifier = Modifier.padding(horizontal = 16.dp).padding(top = 25.dp)) {
            Text(
                text = (stringResource(R.string.general)),
                color = colorScheme.onBackground,
                style = titleTypography
            )
            Spacer(modifier = Modifier.width(10.dp))
            Divider(color = colorScheme.secondaryVariant, thickness = 1.dp)
        }

        // The click modifier follows both paddings in the chain, so the 20dp gap above and the
        // 16dp side insets fall outside the area it covers. Width example on a 360dp screen: 328dp
        // of content, minus 97dp fixed (27 icon + 20 gap + 15 gap + 35 chevron) and a 60dp
        // language name, leaves 171dp for the label.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp).padding(horizontal = 16.dp)
                .itemClickable(onClick = {
                    onItemClick()
                }),
        ) {
            // Every leading icon in this list uses the app-name string as its content description,
            // not a per-row text.
            Icon(
                painter = painterResource(id = R.drawable.more_circle),
                contentDescription = (stringResource(R.string.app_name)),
                modifier = Modifier.size(27.dp, 27.dp),
                tint = colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(20.dp))
            // Using weight with fill set to true makes the label take all leftover width after the
            // unweighted children are measured, which pushes the value and chevron against the
            // right edge.
            Text(
                text = (stringResource(R.string.language)), modifier = Modifier.weight(1f, true),
                color = colorScheme.onSurface,
                style = paragraphTypography
            )
            // Reading `languageName.value` here subscribes this whole item to the state, so any
            // change recomposes every row below.
            Text(
                text = languageName.value,
                color = colorScheme.onSurface,
                style = textTypography
            )
            Spacer(modifier = Modifier.width(15.dp))
            // With a null description, accessibility services skip the chevron. Its 5dp start
            // padding plus its 30dp size give it a 35dp footprint, a little wider than the 27dp
            // leading icon.
            Icon(
                painter = painterResource(id = R.drawable.right),
                contentDescription = null,
                modifier = Modifier.padding(start = 5.dp).size(30.dp),
                tint = colorScheme.onSurface
            )
        }

        // This row has no click modifier, so tapping the label does nothing; only the switch at
        // its end reacts to input.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp).padding(horizontal = 16.dp),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.dark_theme),
                contentDescription = (stringResource(R.string.app_name)),
                modifier = Modifier.size(27.dp, 27.dp),
                tint = colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(20.dp))
            Text(
                text = (stringResource(R.string.dark_theme)), modifier = Modifier.weight(1f, true),
                color = colorScheme.onSurface,
                style = paragraphTypography
            )
            Spacer(modifier = Modifier.width(20.dp))

            // The switch is given the MutableState holder itself, not its current Boolean, so it
            // works on the same state the caller owns.
            DarkModeSwitch(darkThemeEnabled)
        }



        // Same header layout as the general section: the title, a 10dp gap, then a divider that
        // fills the rest of the row.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 25.dp),
        ) {
            Text(
                text = (stringResource(R.string.purchase)),
                color = colorScheme.onBackground,
                style = titleTypography
            )
            Spacer(modifier = Modifier.width(10.dp))
            Divider(color = colorScheme.secondaryVariant, thickness = 1.dp)
        }


        // The only purchase action is sent out through onRestoreClick; this code does no purchase
        // work itself.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp).padding(horizontal = 16.dp)
                .itemClickable(onClick = {
                    onRestoreClick()
                }),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.buy),
                contentDescription = (stringResource(R.string.app_name)),
                modifier = Modifier.size(27.dp, 27.dp),
                tint = colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(20.dp))
            Text(
                text = (stringResource(R.string.restore_purchase)), modifier = Modifier.weight(1f, true),
                color = colorScheme.onSurface,
                style = paragraphTypography
            )
            Spacer(modifier = Modifier.width(15.dp))
            Icon(
                painter = painterResource(id = R.drawable.right),
                contentDescription = null,
                modifier = Modifier.padding(start = 5.dp).size(30.dp),
                tint = colorScheme.onSurface
            )
        }


        // The about header repeats the same title, gap and divider pattern. Its three rows below
        // open fixed addresses and call none of the holder's lambdas.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 25.dp),
        ) {
            Text(
                text = stringResource(R.string.about), color = colorScheme.onBackground,
                style = titleTypography
            )
            Spacer(modifier = Modifier.width(10.dp))
            Divider(color = colorScheme.secondaryVariant, thickness = 1.dp)
        }


        // The uriHandler opens the help page outside the app, and nothing here observes whether
        // that call succeeds.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp).padding(horizontal = 16.dp)
                .itemClickable(onClick = {
                    uriHandler.openUri("https://forms.example/serve/help-center")
                }),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.paper),
                contentDescription = (stringResource(R.string.app_name)),
                modifier = Modifier.size(27.dp, 27.dp),
                tint = colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(20.dp))
            Text(
                text = (stringResource(R.string.help_center)), modifier = Modifier.weight(1f, true),
                color = colorScheme.onSurface,
                style = paragraphTypography
            )
            Spacer(modifier = Modifier.width(15.dp))
            Icon(
                painter = painterResource(id = R.drawable.right),
                contentDescription = null,
                modifier = Modifier.padding(start = 5.dp).size(30.dp),
                tint = colorScheme.onSurface
            )
        }


        // Same row layout as help center; only the icon, label and fixed policy address differ.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp).padding(horizontal = 16.dp)
                .itemClickable(onClick = {
                    uriHandler.openUri("https://app.termly.io/policy-viewer/policy.html?policyUUID=00000000-0000-0000-0000-000000000000")
                }),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.shield_done),
                contentDescription = (stringResource(R.string.app_name)),
                modifier = Modifier.size(27.dp, 27.dp),
                tint = colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(20.dp))
            Text(
                text = (stringResource(R.string.privacy_policy)), modifier = Modifier.weight(1f, true),
                color = colorScheme.onSurface,
                style = paragraphTypography
            )
            Spacer(modifier = Modifier.width(15.dp))
            Icon(
                painter = painterResource(id = R.drawable.right),
                contentDescription = null,
                modifier = Modifier.padding(start = 5.dp).size(30.dp),
                tint = colorScheme.onSurface
            )
        }

        // Like the other about rows, this one hands a fixed invite address to the uriHandler.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp).padding(horizontal = 16.dp)
                .itemClickable(onClick = {
                    // Handle feedback click
                    uriHandler.openUri("https://discord.com/invite/example")
                }),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.discord),
                contentDescription = (stringResource(R.string.app_name)),
                modifier = Modifier.size(27.dp, 27.dp),
                tint = colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(20.dp))
            // This is the only label given as a literal rather than looked up with stringResource,
            // so it reads the same whatever language is chosen in the row above.
            Text(
                text = ("Feedback & report bugs"), modifier = Modifier.weight(1f, true),
                color = colorScheme.onSurface,
                style = paragraphTypography
            )
            Spacer(modifier = Modifier.width(15.dp))
            Icon(
                painter = painterResource(id = R.drawable.right),
                contentDescription = null,
                modifier = Modifier.padding(start = 5.dp).size(30.dp),
                tint = colorScheme.onSurface
            )
        }
    }

}
