/*
 * Builds four composable row contents for message menu entries, two for copy and two for share,
 * each an icon followed by a text label. Each value is a RowScope extension lambda, so the caller
 * must invoke it inside a Row-shaped slot, which places the icon and label side by side. Icons,
 * labels and tint are all resolved during composition, so they follow the current locale and
 * MaterialTheme colors.
 */
package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import com.zentaro.conversai.R

/**
 * Holds the lambdas as vals, so each one is created once and the same instance is passed to every
 * caller.
 */
object MenuItemLambdas {

        /**
         * Icon is fixed at 25dp and the label has 10dp padding on each side, which puts a 10dp gap
         * between the icon and the text. The contentDescription is a fixed string that
         * accessibility services read as it stands, while the visible label is localized.
         */
        val CopyMenuItemLambda: @Composable RowScope.() -> Unit = {
               Icon(
                   painter = painterResource(R.drawable.copy),
                   contentDescription = "copyMessage",
                   modifier = Modifier.size(25.dp),
                   tint = MaterialTheme.colors.onBackground
               )

               Text(
                   text = stringResource(R.string.copy),
                   modifier = Modifier.padding(horizontal = 10.dp),
                   color = MaterialTheme.colors.onBackground,
                   style = AppTypography.typography.body1
               )

           }


        /**
         * Same layout as the copy entry, using the share drawable and the share string instead.
         */
        val ShareMenuItemLambda: @Composable RowScope.() -> Unit =   {
               Icon(
                   painter = painterResource(R.drawable.share),
                   contentDescription = "shareMessage",
                   modifier = Modifier.size(25.dp),
                   tint = MaterialTheme.colors.onBackground
               )

               Text(
                   text = stringResource(R.string.share),
                   modifier = Modifier.padding(horizontal = 10.dp),
                   style = AppTypography.typography.body1,
                   color = MaterialTheme.colors.onBackground
               )

           }

    /**
     * Draws the same icon, label, sizes and colors as CopyMenuItemLambda. The Text arguments are
     * in a different order, which changes nothing on screen.
     */
    val CopyMenuItemAltLambda: @Composable RowScope.() -> Unit = {
               Icon(
                   painter = painterResource(R.drawable.copy),
                   contentDescription = "copyMessage",
                   modifier = Modifier.size(25.dp),
                   tint = MaterialTheme.colors.onBackground
               )

               Text(
                   text = stringResource(R.string.copy),
                   modifier = Modifier.padding(horizontal = 10.dp),
                   style = AppTypography.typography.body1,
                   color = MaterialTheme.colors.onBackground
               )

           }


        /**
         * Draws the same content as ShareMenuItemLambda, so any change to one has to be repeated
         * here to keep them matching.
         */
        val ShareMenuItemAltLambda: @Composable RowScope.() -> Unit =   {
               Icon(
                   painter = painterResource(R.drawable.share),
                   contentDescription = "shareMessage",
                   modifier = Modifier.size(25.dp),
                   tint = MaterialTheme.colors.onBackground
               )

               Text(
                   text = stringResource(R.string.share),
                   modifier = Modifier.padding(horizontal = 10.dp),
                   style = AppTypography.typography.body1,
                   color = MaterialTheme.colors.onBackground
               )

           }

   }
