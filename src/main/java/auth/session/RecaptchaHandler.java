/*
 * Produces a reCAPTCHA task for a tenant key. When allowed, it reuses a task from cache; otherwise
 * it requests the "RECAPTCHA_ENTERPRISE" config for the auth's tenant and chains
 * RecaptchaConfigContinuation. Either way the result is followed by RecaptchaExecuteContinuation,
 * which runs the given action.
 */
package auth.session;

import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzadq;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;

public final class RecaptchaHandler {
    public final FirebaseApp app;
    public final FirebaseAuth auth;
    public final HashMap cache = new HashMap();
    public zzadq config;

    public RecaptchaHandler(FirebaseApp app1, FirebaseAuth auth1) {
        this.app = app1;
        this.auth = auth1;
    }

    public final Task getRecaptchaTask(String str, Boolean bool, RecaptchaAction recaptchaAction) {
        Task task;
        // When zzac.zzd(str) holds, the key becomes "*", so all such calls share one cache entry.
        if (zzac.zzd(str)) {
            str = "*";
        }
        task = (Task)this.cache.get(str);
        String str2 = null;
        Object obj = null;
        // A true bool skips the cache and forces a new config request. bool must not be null,
        // because it is unboxed here.
        if(bool) {
            obj = null;
        }
        else {
            obj = task;
        }

        if (obj == null) {
            if(zzac.zzd(str)) {
                str2 = "*";
            }
            else {
                str2 = str;
            }

            if(bool) {
                task = null;
            }
            else {
                task = (Task) this.cache.get(str2);
            }

            if(task == null) {
                FirebaseAuth firebaseAuth = this.auth;
                task = firebaseAuth.e.zzm(firebaseAuth.getTenantId(), "RECAPTCHA_ENTERPRISE").continueWithTask(new RecaptchaConfigContinuation(this, str2));
            }
        }
        return task.continueWithTask(new RecaptchaExecuteContinuation(recaptchaAction));
    }

}
