/*
 * Fits any list parameter typed as a content-type lambda, since it implements (Any?) -> Any?.
 */
package app.assistant

// Content type for a list item: none.
object GroupListContentType: (Any?) -> Any? {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }

}
