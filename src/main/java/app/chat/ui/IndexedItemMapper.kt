package app.chat.ui

// Applies the mapper to the item at the given index.
internal class IndexedItemMapper(
    private val mapper: NullResultFunction,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Always null, since mapper is NullResultFunction; an out-of-range index still throws
        // first.
        return mapper(items[index])
    }
}
