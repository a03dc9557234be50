/*
 * Creates a TokenRefreshManager for the app and registers a ForegroundListener with the
 * process-wide BackgroundDetector. That listener pauses and resumes refreshes through paused and
 * the manager.
 */
package auth.session;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import com.google.firebase.FirebaseApp;

public final class TokenRefreshScheduler {
    public final TokenRefreshManager manager;
    /**
     * These are volatile so that writes made from the listener callback are visible to other
     * threads reading them.
     */
    public volatile boolean paused;
    public volatile int retryCount;

    public TokenRefreshScheduler(FirebaseApp appInstance) {
        Context context = appInstance.getApplicationContext();
        TokenRefreshManager tokenRefreshManager = new TokenRefreshManager(appInstance);
        this.paused = false;
        this.retryCount = 0;
        this.manager = tokenRefreshManager;
        // BackgroundDetector must be initialized with the Application before getInstance, so the
        // detector is set up before the listener is added.
        BackgroundDetector.initialize((Application) context.getApplicationContext());
        BackgroundDetector backgroundDetector = BackgroundDetector.getInstance();
        backgroundDetector.getClass();
        ForegroundListener listener = new ForegroundListener(this);
        synchronized (backgroundDetector) {
            backgroundDetector.addListener(listener);
        }

    }
}
