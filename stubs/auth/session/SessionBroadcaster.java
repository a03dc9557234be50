// Stand-in for firebase-auth's internal helper that forgets a pending browser/reCAPTCHA flow (firebase-auth is not
// served): the flow's state is kept in one private preferences file, which reset clears.
package auth.session;

import android.content.Context;

public final class SessionBroadcaster {
    static final String PREFS = "com.google.firebase.auth.internal.pendingFlow";

    private SessionBroadcaster() {
    }

    public static void reset(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
