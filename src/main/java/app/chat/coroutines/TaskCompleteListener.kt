/*
 * Adapts a Kotlin lambda to the Play services OnCompleteListener interface, passing each completed
 * Task straight through.
 */
package app.chat.coroutines

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class TaskCompleteListener(
    private val callback: (Task<Any>) -> Unit
) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        callback(task)
    }
}
