/*
 * Continues a config-fetch task. On success it asks the reCAPTCHA library for a client task bound
 * to the config's site key and returns that task, so the chained task completes with the client.
 * Along the way it writes the handler's config field and its cache. Later readers of the handler
 * therefore find both the config and the client task under key.
 */
package auth.session;

import android.app.Application;

import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzadq;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.Recaptcha;

/**
 * Turns a fetched reCAPTCHA config into the task of a reCAPTCHA client for its site key and keeps that task in the
 * handler's cache under the key. A failed fetch becomes a RecaptchaConfigException.
 */
public final class RecaptchaConfigContinuation implements Continuation {
    public final RecaptchaHandler handler;
    public final String key;

    public RecaptchaConfigContinuation(RecaptchaHandler handler, String key) {
        this.handler = handler;
        this.key = key;
    }

    @Override
    public final Object then(Task task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            // When the failed task carries no exception, the resulting exception's message is
            // null.
            return Tasks.forException(new RecaptchaConfigException(exception == null ? null : exception.getMessage()));
        }
        zzadq config = (zzadq) task.getResult();
        String siteKey = config.zzb();
        // When zzac.zzd accepts the site key, no client is requested and nothing on the handler
        // changes.
        if (zzac.zzd(siteKey)) {
            return Tasks.forException(new RecaptchaConfigException("No reCAPTCHA Enterprise site key configured for " + this.key));
        }
        // The config is stored only after the site key passes the check above, so a rejected
        // config never replaces an earlier one.
        this.handler.config = config;
        Task client = Recaptcha.getTasksClient((Application) this.handler.app.getApplicationContext(), siteKey);
        // The cache holds the pending task, not a finished client, so callers arriving while it
        // still runs share the same task.
        this.handler.cache.put(this.key, client);
        return client;
    }
}
