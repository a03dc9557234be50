package auth.session;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.FirebaseApp;

public final class TokenRefreshTask implements Runnable {
    public final TokenRefreshManager manager;
    public final String appName;

    /**
     * Keeps only the app name and resolves the app and FirebaseAuth on each run.
     */
    public TokenRefreshTask(TokenRefreshManager manager1, String str) {
        this.manager = manager1;
        Preconditions.checkNotEmpty(str);
        this.appName = str;
    }

    @Override
    public final void run() {
        // Requests a token only when a user is signed in. A failure goes to
        // RefreshFailureListener, which may post this manager's refresh again.
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance(this.appName));
        if (firebaseAuth.getCurrentUser() != null) {
            Task task = firebaseAuth.getAccessToken(true);
            TokenRefreshManager.logger.e("Token refreshing started");
            task.addOnFailureListener(new RefreshFailureListener(this));
        }
    }
}
