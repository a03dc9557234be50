/*
 * Wraps a callback in a new no-argument lambda that simply calls it.
 */
package app.feedback

fun CallbackRunner(callback: () -> Unit): () -> Unit = { callback() }
