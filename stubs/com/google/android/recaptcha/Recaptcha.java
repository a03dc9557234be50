// Stand-in for com.google.android.recaptcha.Recaptcha (the reCAPTCHA Enterprise SDK is not served and its service
// cannot be reached here): no client can be had.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        // Always fails here; the SDK gives a client.
        return Tasks.forException(new IllegalStateException("The reCAPTCHA service cannot be reached."));
    }
}
