package app.chat.ui

// Mapper that yields null for every item.
internal object NullResultFunction : (Any?) -> Any?, java.io.Serializable {
    /**
     * Stateless singleton; every input, including null, maps to null.
     */
    override fun invoke(item: Any?): Any? = null
}
