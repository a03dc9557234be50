/*
 * Returns mapper applied to the item at index; an out-of-range index throws.
 */
package app.history.ui

class ListItemMapper(private val mapper: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
