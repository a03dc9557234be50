/*
 * Shows every app message as a short system toast, whatever look the caller asks for.
 */
package toast

import android.content.Context
import android.widget.Toast

/**
 * The app's toast: a short system toast with the given text. type (1 = success, 3 = error, ...) and
 * icon name the look the caller asks for; a plain Toast has one look for all of them.
 */
object AppToast {
    fun make(context: Context, text: String, type: Int, icon: Boolean): Toast =
        Toast.makeText(context, text, Toast.LENGTH_SHORT)

    /**
     * makeText only forwards to make, so both names give the same short toast.
     */
    fun makeText(context: Context, text: String, type: Int, icon: Boolean): Toast = make(context, text, type, icon)
}
