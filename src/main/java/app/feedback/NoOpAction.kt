/*
 * A shared lambda that does nothing when invoked, for use as a placeholder action.
 */
package app.feedback

val NoOpAction: () -> Unit = {}
