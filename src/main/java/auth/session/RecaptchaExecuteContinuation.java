/*
 * Second step of a reCAPTCHA chain: it takes the task that produced a RecaptchaTasksClient, runs
 * the stored action on that client and returns the resulting task.
 */
package auth.session;

import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

public final class RecaptchaExecuteContinuation implements Continuation {
    public final RecaptchaAction action;

    public RecaptchaExecuteContinuation(RecaptchaAction recaptchaAction) {
        this.action = recaptchaAction;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        Task forResult;
        if (task.isSuccessful()) {
            forResult = ((RecaptchaTasksClient) task.getResult()).executeTask(this.action);
        } else {
            // A failed task carries an exception, hence the non-null check. A
            // RecaptchaConfigException is turned into a successful task so the chain goes on; any
            // other exception becomes a failed task.
            Exception exception = task.getException();
            Preconditions.checkNotNull(exception);
            if (exception instanceof RecaptchaConfigException) {
                String message = exception.getMessage();
                // Priority 4 is Log.INFO, so the message is written only when that tag allows info
                // logging.
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - ".concat(String.valueOf(message)));
                }
                forResult = Tasks.forResult("");
            } else {
                forResult = Tasks.forException(exception);
            }
        }
        return forResult;
    }
}
