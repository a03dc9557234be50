// The body drives the composer the way compiled Compose code does; ComposeUiNode, RowScopeInstance,
// materializerOf, rowMeasurePolicy, columnMeasurePolicy and invalidApplier are Compose's published internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION", "DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.feedback

import android.content.Context
import app.ui.modifier.ClickModifier
import app.ui.theme.ColorPalette
import app.ui.theme.AppTypography
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.materializerOf
import androidx.compose.runtime.Composable
import androidx.compose.foundation.border
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

/**
 * Implements the composable function type over LazyItemScope, so an instance can be passed
 * wherever such item content is expected; its two fields are read only to build the click handlers
 * of the two cards.
 */
class RateShareItem(
    val rateVisible: MutableState<Boolean>,
    val context: Context,
) : @Composable (LazyItemScope) -> Unit {

    /**
     * Called with the scope, in the current composition. Lays out one row with a rate card
     * and a share card; rateVisible feeds the rate card's click handler and context feeds the
     * share card's.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Every group, node and remembered-value call below goes to this composer, in the order it
        // expects.
        val compose = currentComposer
        // Recompose unless the composer allows skipping.
        val shouldCompose = !compose.skipping

        // When the composer is skipping, the else branch calls skipToGroupEnd, so the content
        // already stored for this group is kept unchanged.
        if (shouldCompose) {

            // Row holding the rate card and the share card side by side.
            val rowModifier = Modifier.fillMaxWidth(1.0F).padding(
                horizontal = 16.dp,
            )

            // Each group opened from here is closed by the endReplaceableGroup() and endNode() calls at
            // the end. Adding or removing a step between them must keep the opens and closes balanced.
            compose.startReplaceableGroup(693286680)

            // Places the two cards and the gap between them from the start edge, aligned to the
            // top of the row.
            val rowPolicy = rowMeasurePolicy(
                Arrangement.Start,
                Alignment.Top,
            )

            compose.startReplaceableGroup(-1323940314)

            // The locals captured here are written onto the row node, so the node resolves
            // composition locals from this position.
            val rowLocals = compose.currentCompositionLocalMap

            // The same node factory is passed to createNode for the row and for both card columns.
            val applier = ComposeUiNode.Constructor

            // Produces a function that applies the row modifier to the node; it runs through
            // SkippableUpdater once the node is open.
            val rowContent = materializerOf(rowModifier)

            // invalidApplier() runs whenever compose.applier is not an Applier; the node steps below rely on
            // that type.
            if (compose.applier !is Applier<*>) {
                invalidApplier()
            }

            // Paired with the endNode call near the end that closes the row node.
            compose.startReusableNode()

            // Exactly one branch runs per pass: createNode(applier) when inserting, useNode() otherwise.
            if (compose.inserting) {
                compose.createNode(applier)
            } else {
                compose.useNode()
            }

            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy

            // Updater.set applies the setter when the node is new or when the value differs from
            // the one stored on the previous pass.
            Updater<ComposeUiNode>(compose).set(rowPolicy, setMeasurePolicy)

            val setCompositionLocalMap = ComposeUiNode.SetResolvedCompositionLocals

            Updater<ComposeUiNode>(compose).set(rowLocals, setCompositionLocalMap)
            rowContent(SkippableUpdater(compose))
            // Opens the group for the row's children; it closes just before the row's endNode.
            compose.startReplaceableGroup(2058660585)

            // Gives the weight modifier used on both cards.
            val rowScope = RowScopeInstance

            // Arrangement and alignment shared by both card columns: children stack top to bottom,
            // aligned to the start edge.
            val columnArrangement = Arrangement.Top

            val columnAlignment = Alignment.Start

            // Rate card.
            val ratePadding = Modifier.padding(
                vertical = 15.dp,
            )

            compose.startReplaceableGroup(1157296644)

            val rateFlag = rateVisible

            // Compares rateVisible with the value recorded on the previous pass and records it for
            // the next pass.
            val rateFlagChanged = compose.changed(rateFlag)

            // On the first composition this slot holds the Composer.Empty marker.
            var rateAction = compose.rememberedValue()

            val emptySlot = Composer.Empty

            // A new ShowFlagAction is made only when compose.changed reports rateVisible as changed or
            // the slot still holds the Composer.Empty marker. Otherwise the stored instance is
            // reused, so the click handler keeps the same object across recompositions.
            if (rateFlagChanged || rateAction === emptySlot) {
                // Example: first pass, the slot is empty, so an action is created and stored;
                // later passes with the same MutableState see no change and a filled slot, and
                // reuse it.
                rateAction = ShowFlagAction(rateFlag)

                compose.updateRememberedValue(rateAction)
            }

            compose.endReplaceableGroup()

            // The stored value comes back from compose.rememberedValue() untyped, hence the cast.
            val rateButton = ClickModifier.onClick(
                ratePadding,
                rateAction as Function0<Unit>,
            )

            val rateShape = RoundedCornerShape(16.dp)

            // Read during composition, so the cards follow the current theme's colors.
            val colors = MaterialTheme.colors

            // The 15dp vertical padding comes earlier in the chain than background and border, so
            // the card is drawn inset from the row's top and bottom edges.
            val rateBackground = rateButton.background(
                colors.surface,
                rateShape,
            )

            // One width shared by the borders of both cards.
            val borderWidth = 2.dp

            val rateBorder = rateBackground.border(
                borderWidth,
                colors.onPrimary,
                RoundedCornerShape(16.dp),
            )

            // Padding after the border keeps the content 20dp from the sides and 15dp from the top
            // and bottom; weight 1 with fill on both cards splits the free width equally, e.g. a
            // 360dp row minus 32dp of padding and the 10dp gap leaves 318dp, so each card is 159dp
            // wide.
            val rateCard = with(rowScope) {
                rateBorder.padding(
                    20.dp,
                    15.dp,
                ).weight(
                    1.0F,
                    true,
                )
            }

            // Opens the rate card's column; the same open-and-close pattern is repeated for the
            // share card.
            compose.startReplaceableGroup(-483455358)

            val rateColumnPolicy = columnMeasurePolicy(
                columnArrangement,
                columnAlignment,
            )

            compose.startReplaceableGroup(-1323940314)

            val rateLocals = compose.currentCompositionLocalMap

            // Applied to the card's node below, the same way the row modifier is applied to the
            // row node.
            val rateContent = materializerOf(rateCard)

            // Same type check as for the row, made again before this card's node steps.
            if (compose.applier !is Applier<*>) {
                invalidApplier()
            }

            compose.startReusableNode()

            if (compose.inserting) {
                compose.createNode(applier)
            } else {
                compose.useNode()
            }

            Updater<ComposeUiNode>(compose).set(rateColumnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(compose).set(rateLocals, setCompositionLocalMap)
            rateContent(SkippableUpdater(compose))
            // Opens the group for the rate card's icon, spacer and text.
            compose.startReplaceableGroup(2058660585)

            val starIcon = painterResource(
                com.zentaro.conversai.R.drawable.star_vector,
            )

            val iconDescription = stringResource(
                com.zentaro.conversai.R.string.app_name,
            )

            // Used for both width and height of each card's icon.
            val iconSize = 30.dp

            Icon(
                starIcon,
                iconDescription,
                Modifier.size(
                    iconSize,
                    iconSize,
                ),
                ColorPalette.iconTint,
            )

            val iconGap = 10.dp

            Spacer(
                Modifier.width(
                    iconGap,
                ),
            )

            // Positional arguments follow Material's Text order: color error, overflow clip, soft
            // wrap on, unlimited max lines, at least one line; size, weight, font and 25sp line
            // height come from the style, since the direct size and line height arguments are
            // unspecified.
            Text(
                "Rate app!",
                Modifier,
                colors.error,
                TextUnit.Unspecified,
                null,
                null,
                null,
                TextUnit.Unspecified,
                null,
                null,
                TextUnit.Unspecified,
                TextOverflow.Clip,
                true,
                Int.MAX_VALUE,
                1,
                null,
                TextStyle(
                    Color.Unspecified,
                    16.sp,
                    FontWeight.Medium,
                    null,
                    null,
                    AppTypography.appFont,
                    null,
                    TextUnit.Unspecified,
                    null,
                    null,
                    null,
                    lineHeight = 25.sp,
                ),
            )

            // Closes the rate card's content group, then its node, then the two groups opened
            // before the node.
            compose.endReplaceableGroup()

            compose.endNode()

            compose.endReplaceableGroup()

            compose.endReplaceableGroup()

            // Converted to dp below, giving a 10dp gap between the two cards.
            val cardGap = 10f

            Spacer(
                Modifier.width(
                    cardGap.dp,
                ),
            )

            // Share card.
            val shareButton = ClickModifier.onClick(
                Modifier.padding(
                    vertical = 15.dp,
                ),
                ShareAction(context),
            )

            val shareShape = RoundedCornerShape(16.dp)

            // The same chain as the rate card, written as one expression: outer padding and click,
            // background, border, inner padding, equal weight.
            val shareCard = with(rowScope) {
                shareButton.background(
                    colors.surface,
                    shareShape,
                ).border(
                    borderWidth,
                    colors.onPrimary,
                    RoundedCornerShape(16.dp),
                ).padding(
                    20.dp,
                    15.dp,
                ).weight(
                    1.0F,
                    true,
                )
            }

            // Repeats the rate card's column setup for the share card.
            compose.startReplaceableGroup(-483455358)

            val shareColumnPolicy = columnMeasurePolicy(
                columnArrangement,
                columnAlignment,
            )

            compose.startReplaceableGroup(-1323940314)

            val shareLocals = compose.currentCompositionLocalMap

            val shareContent = materializerOf(shareCard)

            // The same type check again, made before the share card's node steps.
            if (compose.applier !is Applier<*>) {
                invalidApplier()
            }

            compose.startReusableNode()

            if (compose.inserting) {
                compose.createNode(applier)
            } else {
                compose.useNode()
            }

            Updater<ComposeUiNode>(compose).set(shareColumnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(compose).set(shareLocals, setCompositionLocalMap)
            shareContent(SkippableUpdater(compose))
            // Opens the group for the share card's icon, spacer and text.
            compose.startReplaceableGroup(2058660585)

            Icon(
                painterResource(
                    com.zentaro.conversai.R.drawable.share,
                ),
                stringResource(
                    com.zentaro.conversai.R.string.app_name,
                ),
                Modifier.size(
                    iconSize,
                    iconSize,
                ),
                ColorPalette.iconTint,
            )

            Spacer(
                Modifier.width(
                    iconGap,
                ),
            )

            // Same styling as the rate label; only the text comes from a string resource.
            Text(
                stringResource(
                    com.zentaro.conversai.R.string.share,
                ),
                Modifier,
                colors.error,
                TextUnit.Unspecified,
                null,
                null,
                null,
                TextUnit.Unspecified,
                null,
                null,
                TextUnit.Unspecified,
                TextOverflow.Clip,
                true,
                Int.MAX_VALUE,
                1,
                null,
                TextStyle(
                    Color.Unspecified,
                    16.sp,
                    FontWeight.Medium,
                    null,
                    null,
                    AppTypography.appFont,
                    null,
                    TextUnit.Unspecified,
                    null,
                    null,
                    null,
                    lineHeight = 25.sp,
                ),
            )

            // Closes the share card's content group, its node and its two outer groups, in reverse
            // order of opening.
            compose.endReplaceableGroup()

            compose.endNode()

            compose.endReplaceableGroup()

            compose.endReplaceableGroup()

            // Closes the row's children group, then the row node, then the two groups opened
            // first, leaving the composer balanced.
            compose.endReplaceableGroup()

            compose.endNode()

            compose.endReplaceableGroup()

            compose.endReplaceableGroup()
        } else {
            // Leaves everything this method wrote on the previous pass untouched.
            compose.skipToGroupEnd()
        }
    }
}
