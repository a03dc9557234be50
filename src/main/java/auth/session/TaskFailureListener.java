/*
 * Completes the given TaskCompletionSource with the failure, then calls SessionBroadcaster.reset
 * with the stored context.
 */
package auth.session;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskFailureListener implements OnFailureListener {
    public final TaskCompletionSource taskSource;
    public final Context context;

    public TaskFailureListener(TaskCompletionSource taskCompletionSource, Context context1) {
        this.taskSource = taskCompletionSource;
        this.context = context1;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        // The exception is set first, so callers waiting on the task see the failure even if the
        // reset call throws.
        this.taskSource.setException(exception);
        SessionBroadcaster.reset(this.context);
    }
}
