// Stand-in for firebase-auth's internal base of the flows that run once a reCAPTCHA Enterprise token is had
// (firebase-auth is not served): a subclass sends its request with the token.
package auth.session;

import com.google.android.gms.tasks.Task;

public abstract class RecaptchaEnterpriseFlow {

    public abstract Task onRecaptchaToken(String token);
}
