/*
 * Maps an index to mapper(items[index]); an out-of-range index throws.
 */
package app.assistant

class GroupListIndexMapper<T>(val mapper: (T) -> Any?, val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
