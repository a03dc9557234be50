// Stand-in for com.google.android.recaptcha.RecaptchaTasksClient (the reCAPTCHA Enterprise SDK is not served).
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
