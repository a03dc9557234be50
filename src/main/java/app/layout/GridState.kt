/*
 * Holds the grid's scroll position and the numbers from the last measure pass, mostly in Compose
 * snapshot state; itemOffsets and remeasurement are plain fields. GridMeasurePolicy writes the
 * viewport, padding, itemOffsets and maxScrollOffset on every measure. onScroll clamps against
 * that last maxScrollOffset and scrollToItem looks items up in itemOffsets, so both depend on an
 * earlier measure. Around the state sit the item provider, which counts and composes items from
 * the declared intervals; the semantic state, which mirrors the scroll numbers for accessibility;
 * and the prefetcher, which schedules the item after the last one shown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.layout

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Remeasurement
import androidx.compose.ui.layout.RemeasurementModifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.semantics.CollectionInfo
import kotlinx.coroutines.CoroutineScope

// The grid's own pieces that LazyGridLayout (LazyGridLayout.kt) reads. Compose foundation keeps the LazyGrid counterparts of
// these internal (LazyGridState's internals, the item provider, the interval content, the semantic state), so they
// are written here from what the grid layout calls.

/** The grid's scroll state. */
class GridState : ScrollableState {
    /** The prefetcher of the current composition. */
    val prefetcher: MutableState<GridPrefetcher?> = mutableStateOf(null)

    /** Whether the grid scrolls vertically. */
    val isVertical: MutableState<Boolean> = mutableStateOf(true)

    /** The number of items of the last provider handed over. */
    var itemCount by mutableIntStateOf(0)

    /** How far the content is scrolled along the main axis, in pixels. */
    var scrollOffset by mutableFloatStateOf(0f)

    /** The largest scrollOffset the last measure pass allowed. */
    var maxScrollOffset by mutableFloatStateOf(0f)

    /** The main-axis size of the viewport and the padding before and after the content, from the last measure. */
    var viewport by mutableIntStateOf(0)
    /**
     * This is the sum of the main-axis padding before and after the content, not the padding of
     * one side.
     */
    var contentPadding by mutableIntStateOf(0)

    /** The main-axis offset of each item's line, from the last measure. */
    var itemOffsets: List<Int> = emptyList()

    /**
     * Set only by remeasurementModifier once the layout hands its Remeasurement over; it is null
     * until then.
     */
    var remeasurement: Remeasurement? = null
        private set

    /** Hands the layout's Remeasurement to the state. */
    val remeasurementModifier: Modifier = object : RemeasurementModifier {
        override fun onRemeasurementAvailable(remeasurement: Remeasurement) {
            this@GridState.remeasurement = remeasurement
        }
    }

    /**
     * Snapshot state, so readers recompose when it turns true; it is only ever set to true here.
     */
    var hasLaidOut by mutableStateOf(false)
        private set

    /** Marks the state once the grid has been placed. */
    val placedModifier: Modifier = Modifier.onPlaced { hasLaidOut = true }

    val interactionSource = MutableInteractionSource()
    /**
     * The same prefetch state goes to LazyLayout and to GridPrefetcher, which schedules its
     * prefetches on it.
     */
    val prefetchState = LazyLayoutPrefetchState()

    /**
     * Deltas arrive with the opposite sign to onScroll's distance, so they are negated going in
     * and the used amount is negated coming out. A delta of -30 becomes a distance of 30 and, if
     * fully used, returns -30.
     */
    private val scrollableState = ScrollableState { delta -> -onScroll(-delta) }

    /** Moves the content by distance (positive: towards the end) within 0..maxScrollOffset; returns what was used. */
    fun onScroll(distance: Float): Float {
        val old = scrollOffset
        // Clamped to the last measured maxScrollOffset: with a limit of 500, offset 480 and
        // distance 50 end at 500 and report 20 used.
        val new = (old + distance).coerceIn(0f, maxScrollOffset)
        scrollOffset = new
        return new - old
    }

    /** Takes over the provider's item count; the scroll offset is kept within the new content. */
    fun updateItemCount(itemProvider: ItemCountProvider) {
        itemCount = itemProvider.count()
        // maxScrollOffset comes from the last measure pass, so the offset is pulled back to that
        // limit.
        if (scrollOffset > maxScrollOffset) scrollOffset = maxScrollOffset
    }

    suspend fun scrollToItem(index: Int) {
        // An item with no recorded offset targets maxScrollOffset instead, and onScroll clamps the
        // result either way.
        val target = itemOffsets.getOrNull(index)?.toFloat() ?: maxScrollOffset
        // scrollBy goes through scrollableState and so through onScroll, which clamps the jump;
        // isScrollInProgress is true while it runs.
        scroll { scrollBy(target - scrollOffset) }
    }

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override fun dispatchRawDelta(delta: Float): Float = scrollableState.dispatchRawDelta(delta)

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) =
        scrollableState.scroll(scrollPriority, block)
}

/** The item provider as the grid layout reads it: count() is the number of items. */
interface ItemCountProvider {
    fun count(): Int
}

/** The scope of a grid item's content. */
class GridItemScope private constructor() {
    companion object {
        @JvmField
        val Instance = GridItemScope()
    }
}

/** A run of count items from start whose content gets the item scope and the index within the run. */
class GridInterval(val start: Int, val count: Int, val content: (GridItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit)

/** The grid's content: the runs of items its content lambda declared. */
class GridIntervalContent {
    val intervals = ArrayList<GridInterval>()
    /**
     * A running total of items, so each new interval starts where the previous one ended.
     */
    var itemCount = 0
        private set

    @Suppress("UNCHECKED_CAST")
    fun items(count: Int, itemContent: @androidx.compose.runtime.Composable GridItemScope.(Int) -> Unit) {
        // The composable lambda is kept in its form that takes a Composer and a flags Int. Calling
        // items(3) and then items(2) gives intervals starting at 0 and 3, and an itemCount of 5.
        intervals.add(GridInterval(itemCount, count, itemContent as (GridItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit))
        itemCount += count
    }

    /** The run holding the index and the index within that run. */
    fun intervalAt(index: Int): Pair<GridInterval, Int> {
        // The last interval starting at or before index holds it. With starts 0 and 3, index 4
        // gives the interval at 3 and local index 1; with no such interval, last throws.
        val interval = intervals.last { it.start <= index }
        return interval to index - interval.start
    }
}

/** The content as declared by the latest content lambda. */
class z_2(val contentState: State<(GridIntervalContent) -> Unit>) {
    /**
     * derivedStateOf rebuilds the content only when a state read during the build changes, such as
     * the lambda in contentState; other reads return the cached GridIntervalContent.
     */
    val scope: GridIntervalContent by derivedStateOf { GridIntervalContent().apply(contentState.value) }
}

/** The grid's item provider: items come from the content and render through ComposableHolder. */
class GridItemProvider(val state: GridState, val content: z_2) : ItemCountProvider, androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider {
    /**
     * count() and itemCount both read content.scope, so both follow the latest content lambda.
     */
    override fun count(): Int = itemCount

    override val itemCount: Int
        get() = content.scope.itemCount

    @androidx.compose.runtime.Composable
    override fun Item(index: Int, key: Any) {
        // key is not used; the index alone picks the interval and the index within it.
        val (interval, localIndex) = content.scope.intervalAt(index)
        ComposableHolder(interval, localIndex, androidx.compose.runtime.currentComposer, 0)
    }
}

/** What accessibility reads of the grid. */
class GridSemanticState(val state: GridState) : LazyLayoutSemanticState {
    override val viewport: Int
        get() = state.viewport
    override val contentPadding: Int
        get() = state.contentPadding
    override val scrollOffset: Float
        get() = state.scrollOffset
    override val maxScrollOffset: Float
        get() = state.maxScrollOffset

    // Like LazyGridState: the number of rows and columns is not known to accessibility.
    override fun collectionInfo(): CollectionInfo = CollectionInfo(-1, -1)

    override suspend fun scrollToItem(index: Int) = state.scrollToItem(index)
}

/** Prefetches the item after the last one shown, while the grid is in composition. */
class GridPrefetcher(val coroutineScope: CoroutineScope, val vertical: Boolean) {
    private var handle: LazyLayoutPrefetchState.PrefetchHandle? = null
    private var prefetchedIndex = -1

    fun onItemsShown(state: GridState, lastShownIndex: Int, itemCount: Int) {
        val next = lastShownIndex + 1
        // The same next index as last time keeps the pending prefetch instead of rescheduling it
        // on every measure.
        if (next == prefetchedIndex) return
        // At most one prefetch is pending, so any other index cancels the current one first.
        handle?.cancel()
        handle = null
        prefetchedIndex = -1
        // After the last item, next falls outside 0 until itemCount and nothing is scheduled:
        // lastShownIndex 11 with 12 items leaves no prefetch.
        if (next in 0 until itemCount) {
            handle = state.prefetchState.schedulePrefetch(next)
            prefetchedIndex = next
        }
    }
}
