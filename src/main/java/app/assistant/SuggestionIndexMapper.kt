/*
 * Returns mapper(items[index]) from a SnapshotStateList, so reads made during composition are
 * tracked for recomposition.
 */
package app.assistant

import androidx.compose.runtime.snapshots.SnapshotStateList

class SuggestionIndexMapper<T>(val mapper: (T) -> Any?, val items: SnapshotStateList<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
