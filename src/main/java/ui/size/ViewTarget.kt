/*
 * Binds a view and a padding flag to the inherited sizing logic; two targets are equal only when
 * both the view and the flag match.
 */
package ui.size

import android.view.View

/**
 * A [ViewSizeResolver] backed by a given [View].
 */
class ViewTarget<out T : View>(
    override val view: T,
    override val subtractPadding: Boolean,
) : ViewSizeResolver<T> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewTarget<*> &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        // Combines both fields that equals compares.
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
