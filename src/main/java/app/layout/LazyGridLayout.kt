/*
 * Composes the grid. It first records in dirty bit fields which parameters changed, and skips the
 * whole body when none did. Otherwise it resolves the defaults (an empty modifier, zero padding,
 * forward layout and a spline-decay fling) and remembers the item provider, semantic state,
 * coroutine scope, prefetcher and measure policy, each rebuilt only when its keys change. It then
 * publishes the orientation and prefetcher to GridState, lets updateScrollPosition pass the item
 * count on, and calls LazyLayout with the modifier chain, the shared prefetch state and the cached
 * policy. The restart scope re-invokes it with the resolved values, and updateScrollPosition
 * follows the same dirty-flag pattern in its own group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.layout

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.lazyLayoutSemantics
import androidx.compose.foundation.overscroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.State
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.coroutines.EmptyCoroutineContext
import app.layout.GridMeasurePolicy
import app.layout.GridPrefetcher
import app.layout.GridIntervalContent
import app.layout.ItemCountProvider
import app.layout.GridItemProvider
import app.layout.GridState
import app.layout.GridSemanticState
import app.layout.z_2

// Grid layout with its composer bookkeeping written out; bits of `defaults` mark parameters to default.
fun LazyGridLayout(
    modifier: Modifier?,
    state: GridState,
    slotSizesSums: (Density, Constraints) -> List<Int>,
    contentPadding: PaddingValues?,
    reverseLayout: Boolean,
    vertical: Boolean,
    flingBehavior: FlingBehavior?,
    userScrollEnabled: Boolean,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    content: (GridIntervalContent) -> Unit,
    composer: Composer?,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    // Each parameter owns a 3-bit field of dirty starting at bit 1: modifier at 0xe, state at
    // 0x70, and so on up to 0x70000000. Bit 0 comes from the caller. A defaulted parameter gets 6.
    // Otherwise the field gets 4 or 2 from the changed or changedInstance result, unless the caller already filled
    // it.
    var dirty = changed
    // A var because a defaulted reverse is rewritten to false below, and the restart lambda
    // captures the resolved value.
    var reverse = reverseLayout
    // Opens the restart group that endRestartGroup closes at the end; every group started in
    // between must be ended in the same order.
    val composerImpl = composer!!.startRestartGroup(152645664)
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        // dirty still equals changed here, so setting the modifier field to 6 keeps every bit the
        // caller passed.
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        // The state field sits three bits above the modifier's: unchanged gives 2 << 3 = 16,
        // changed gives 4 << 3 = 32, and defaulted gives 6 << 3 = 0x30.
        dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        // A function parameter goes through changedInstance, which compares by identity, so a new
        // lambda instance counts as changed.
        dirty = dirty or (if (composerImpl.changedInstance(slotSizesSums)) 256 else 128)
    }
    val paddingDefault = defaults and 8
    if (paddingDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.changed(contentPadding)) 2048 else 1024)
    }
    val reverseDefault = defaults and 0x10
    if (reverseDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.changed(reverse)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.changed(vertical)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        // Fling never gets 6. When it is defaulted it gets 2 without calling changed, and its field is
        // cleared again once the value is resolved.
        dirty = dirty or (if ((defaults and 0x40) == 0 && composerImpl.changed(flingBehavior)) 1048576 else 524288)
    }
    if ((defaults and 0x80) != 0) {
        dirty = dirty or 0xc00000
    } else if ((0x1c00000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(userScrollEnabled)) 8388608 else 4194304)
    }
    if ((defaults and 0x100) != 0) {
        dirty = dirty or 100663296
    } else if ((0xe000000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(verticalArrangement)) 67108864 else 33554432)
    }
    if ((defaults and 0x200) != 0) {
        dirty = dirty or 805306368
    } else if ((0x70000000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(horizontalArrangement)) 536870912 else 268435456)
    }
    // content is the only parameter in changed1 and uses the same field layout at 0xe.
    val dirty1 = if ((defaults and 0x400) != 0) {
        changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (composerImpl.changedInstance(content)) 4 else 2)
    } else changed1

    val modifierValue: Modifier?
    val paddingValue: PaddingValues?
    val flingValue: FlingBehavior?
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0xb) == 2 && composerImpl.skipping) {
        // skipToGroupEnd leaves the earlier composition of this group in place; the parameters as
        // passed are kept only for the restart lambda.
        composerImpl.skipToGroupEnd()
        modifierValue = modifier
        paddingValue = contentPadding
        flingValue = flingBehavior
    } else {
        // startDefaults and endDefaults bracket the code that resolves default values, so the
        // reuse path below can skip just that part.
        composerImpl.startDefaults()
        val empty = Composer.Empty
        // When bit 0 is set and defaultsInvalid is false, the values passed in are reused as they stand.
        // Defaults are applied only on the other path.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            // Skips the remembered content of the defaults group, so the cached fling is neither
            // read nor rebuilt.
            composerImpl.skipToGroupEnd()
            if ((defaults and 0x40) != 0) {
                // The fling field is cleared to 0 whenever fling was defaulted, on both paths.
                dirty = dirty and 0x380000.inv()
            }
            modifierValue = modifier
            paddingValue = contentPadding
            flingValue = flingBehavior
        } else {
            // Modifier here is the empty companion modifier.
            modifierValue = if (modifierDefault != 0) Modifier else modifier
            // A defaulted padding is zero on every side.
            paddingValue = if (paddingDefault != 0) PaddingValues(0.dp) else contentPadding
            if (reverseDefault != 0) {
                reverse = false
            }
            if ((defaults and 0x40) != 0) {
                // The decay and the fling sit in their own replaceable group, so their slots exist
                // only while fling is defaulted.
                composerImpl.startReplaceableGroup(1107739818)
                val decay = (@Composable { rememberSplineBasedDecay<Float>() } as (Composer, Int) -> DecayAnimationSpec<Float>)(composerImpl, 0)
                composerImpl.startReplaceableGroup(1157296644)
                val decayChanged = composerImpl.changed(decay)
                var cachedFling = composerImpl.rememberedValue()
                // The fling object is rebuilt only when changed(decay) is true or the slot still holds
                // the empty marker. Otherwise the same DefaultFlingBehavior is reused.
                if (decayChanged || cachedFling == empty) {
                    cachedFling = DefaultFlingBehavior(decay)
                    composerImpl.updateRememberedValue(cachedFling)
                }
                composerImpl.endReplaceableGroup()
                flingValue = cachedFling as DefaultFlingBehavior
                composerImpl.endReplaceableGroup()
                dirty = dirty and 0x380000.inv()
            } else {
                flingValue = flingBehavior
            }
        }
        composerImpl.endDefaults()
        // One overscroll effect is shared by the overscroll modifier and the scrollable modifier,
        // so the drawn effect and the scroll input use the same object.
        val overscroll = (@Composable { ScrollableDefaults.overscrollEffect() } as (Composer, Int) -> OverscrollEffect)(composerImpl, 0)

        composerImpl.startReplaceableGroup(1831211759)
        // The provider is keyed only on state, so a new content lambda reaches GridItemProvider through
        // contentState without rebuilding it.
        val contentState = (@Composable { rememberUpdatedState(content) } as (Composer, Int) -> State<(GridIntervalContent) -> Unit>)(composerImpl, 0)
        composerImpl.startReplaceableGroup(1157296644)
        // Same pattern as the fling: changed(state) or an empty slot creates a new provider;
        // otherwise the remembered one is reused.
        val stateChanged = composerImpl.changed(state)
        var cachedProvider = composerImpl.rememberedValue()
        if (stateChanged || cachedProvider == empty) {
            cachedProvider = GridItemProvider(state, z_2(contentState))
            composerImpl.updateRememberedValue(cachedProvider)
        }
        composerImpl.endReplaceableGroup()
        val itemProvider = cachedProvider as GridItemProvider
        composerImpl.endReplaceableGroup()

        composerImpl.startReplaceableGroup(-1247008005)
        composerImpl.startReplaceableGroup(511388516)
        val semanticStateChanged = composerImpl.changed(state)
        // reverse is a key here even though GridSemanticState receives only state, so flipping reverse also
        // rebuilds the semantic state.
        val semanticKeysChanged = composerImpl.changed(reverse) or semanticStateChanged
        var cachedSemantics = composerImpl.rememberedValue()
        if (semanticKeysChanged || cachedSemantics == empty) {
            cachedSemantics = GridSemanticState(state)
            composerImpl.updateRememberedValue(cachedSemantics)
        }
        composerImpl.endReplaceableGroup()
        val semanticState = cachedSemantics as GridSemanticState
        composerImpl.endReplaceableGroup()

        composerImpl.startReplaceableGroup(773894976)
        composerImpl.startReplaceableGroup(-492369756)
        var cachedScope = composerImpl.rememberedValue()
        // The coroutine scope has no keys. It is created on the first pass and then kept.
        if (cachedScope == empty) {
            // CompositionScopedCoroutineScopeCanceller, as used by rememberCoroutineScope, cancels
            // the scope once the composition forgets it.
            val scope = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            val scopeHolder = CompositionScopedCoroutineScopeCanceller(scope)
            composerImpl.updateRememberedValue(scopeHolder)
            cachedScope = scopeHolder
        }
        composerImpl.endReplaceableGroup()
        val coroutineScope = (cachedScope as CompositionScopedCoroutineScopeCanceller).coroutineScope
        composerImpl.endReplaceableGroup()

        composerImpl.startReplaceableGroup(511388516)
        // Both changed calls always run because of or, so the slot sequence is the same on every
        // pass; a new state or a new orientation builds a new prefetcher.
        val prefetchKeysChanged = composerImpl.changed(state) or composerImpl.changed(vertical)
        var cachedPrefetch = composerImpl.rememberedValue()
        if (prefetchKeysChanged || cachedPrefetch == empty) {
            cachedPrefetch = GridPrefetcher(coroutineScope, vertical)
            composerImpl.updateRememberedValue(cachedPrefetch)
        }
        composerImpl.endReplaceableGroup()
        val prefetch = cachedPrefetch as GridPrefetcher
        // Written on every pass, not only when the prefetch object is rebuilt.
        state.prefetcher.value = prefetch

        composerImpl.startReplaceableGroup(237903564)
        // itemProvider is left out because it is rebuilt only when state changes, and state is
        // already a key. userScrollEnabled is left out because the policy never reads it.
        val keys = arrayOf<Any?>(
            state, slotSizesSums, paddingValue, reverse, vertical,
            horizontalArrangement, verticalArrangement, prefetch
        )
        composerImpl.startReplaceableGroup(-568225417)
        // The state field is handed on in the same 0x70 position that updateScrollPosition reads.
        // Its itemProvider field stays 0, so changed is called for it there.
        val stateDirty = dirty and 0x70
        var anyKeyChanged = false
        // Uses or rather than ||, so changed is called for all eight keys on every pass even after one
        // returns true. The sequence of calls stays the same each time.
        for (index in 0 until 8) {
            anyKeyChanged = anyKeyChanged or composerImpl.changed(keys[index])
        }
        // An empty slot on the first pass counts as a change too, so the policy is always created
        // once.
        var cachedPolicy = composerImpl.rememberedValue()
        if (anyKeyChanged || cachedPolicy == empty) {
            // Every value the policy reads must appear in keys. A value missing from keys leaves
            // the cached GridMeasurePolicy in use after that value changes.
            cachedPolicy = GridMeasurePolicy(
                vertical, paddingValue, reverse, state, itemProvider,
                slotSizesSums, verticalArrangement, horizontalArrangement, prefetch
            )
            composerImpl.updateRememberedValue(cachedPolicy)
        }
        composerImpl.endReplaceableGroup()
        // GridMeasurePolicy is itself the (LazyLayoutMeasureScope, Constraints) -> MeasureResult
        // function that LazyLayout takes.
        val measurePolicy = cachedPolicy as (LazyLayoutMeasureScope, Constraints) -> MeasureResult
        composerImpl.endReplaceableGroup()

        // Written on every pass, before updateScrollPosition and the layout call.
        state.isVertical.value = vertical
        // updateScrollPosition has its own restart group, so when the item count it reads changes,
        // only that call needs to re-run.
        updateScrollPosition(itemProvider, state, composerImpl, stateDirty)
        val verticalOrientation = Orientation.Vertical
        // The one orientation drives semantics, clipping and scrolling alike.
        val orientation = if (vertical) verticalOrientation else Orientation.Horizontal
        // The chain runs in this order: the caller's modifier, GridState's remeasurement and
        // placed hooks, semantics, clipping, overscroll, and then scrollable in the LazyLayout
        // call.
        val scrollModifier = (
            (@Composable {
                modifierValue!!.then(state.remeasurementModifier).then(state.placedModifier)
                    .lazyLayoutSemantics({ itemProvider }, semanticState, orientation, userScrollEnabled, reverse)
            } as (Composer, Int) -> Modifier)(composerImpl, 0)
                .clipScrollableContainer(orientation)
            )
            .overscroll(overscroll)
        // Reading LocalLayoutDirection ties this composition to the direction, so a change of
        // direction recomposes it.
        val layoutDirection = composerImpl.consume(LocalLayoutDirection)
        // Worked cases: vertical and not reversed gives reverseDirection true; horizontal,
        // right-to-left and not reversed gives false; horizontal, right-to-left and reversed gives
        // true.
        val notReversed = !reverse
        // Horizontal grids flip their scroll direction in right-to-left layouts.
        val reverseDirection =
            if (layoutDirection == LayoutDirection.Rtl && orientation != verticalOrientation) !notReversed else notReversed
        (@Composable {
            // LazyLayout receives the same prefetchState that GridPrefetcher schedules on, and the
            // cached policy, which is replaced only when one of its keys changes.
            LazyLayout(
                { itemProvider },
                scrollModifier.scrollable(
                    state, orientation, overscroll, userScrollEnabled,
                    reverseDirection, flingValue, state.interactionSource
                ),
                state.prefetchState, measurePolicy
            )
        } as (Composer, Int) -> Unit)(composerImpl, 0)
    }

    // The lambda captures the resolved modifier, padding, reverse and fling, and passes changed or
    // 1. The re-run therefore fails the skip test and can take the reuse path instead of
    // defaulting again.
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        // The resolved values are copied into vals so the lambda captures them rather than the raw
        // parameters; a defaulted padding passes on as PaddingValues(0.dp).
        val modifierArg = modifierValue
        val paddingArg = paddingValue
        val reverseArg = reverse
        val flingArg = flingValue
        restartScope.updateScope { nextComposer: Composer, _: Int ->
            LazyGridLayout(
                modifierArg, state, slotSizesSums, paddingArg, reverseArg, vertical, flingArg,
                userScrollEnabled, verticalArrangement, horizontalArrangement, content,
                nextComposer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults
            )
            Unit
        }
    }
}

// Hands the item provider to the state once it has items.
fun updateScrollPosition(itemProvider: ItemCountProvider, state: GridState, composer: Composer?, changed: Int) {
    // Same group bracket as LazyGridLayout: every path reaches endRestartGroup below.
    val composerImpl = composer!!.startRestartGroup(950944068)
    // Uses the same field layout as LazyGridLayout: itemProvider at 0xe, state at 0x70.
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(itemProvider)) 4 else 2) or changed
    } else changed
    // When LazyGridLayout passes 16 (state unchanged), changed is not called again and the field
    // stays at 2.
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
    }
    // 0x5b and 18 are the two-field form of the skip test: bits 1 and 4 must be set, and bits 0, 3
    // and 6 clear.
    if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Only a provider whose count() is positive is handed to state.updateItemCount. At zero the state is left as
        // it was.
        if (itemProvider.count() > 0) {
            state.updateItemCount(itemProvider)
        }
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        // changed or 1 sets bit 0, which the 0x5b test requires to be clear, so the re-run always
        // executes the body instead of skipping.
        restartScope.updateScope { nextComposer: Composer, _: Int ->
            updateScrollPosition(itemProvider, state, nextComposer, updateChangedFlags(changed or 1))
            Unit
        }
    }
}
