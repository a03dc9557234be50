/*
 * Owns one background HandlerThread per FirebaseApp, with a TokenRefreshTask that is posted to it.
 * Callers set nextRefreshMillis and then call scheduleRefresh. scheduleRefresh cancels any pending
 * run before posting, so at most one refresh is ever queued.
 */
package auth.session;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.firebase.FirebaseApp;

/**
 * Runs the token refresh of one app on its own background thread, at nextRefreshMillis.
 */
public final class TokenRefreshManager {
    public static final Logger logger = new Logger("TokenRefresher", "FirebaseAuth:");

    public final Handler handler;
    public final TokenRefreshTask refreshRunnable;
    /**
     * Both fields are volatile, so a value written on a caller's thread is seen by other threads
     * without locking.
     */
    public volatile long delaySeconds;
    public volatile long nextRefreshMillis;

    public TokenRefreshManager(FirebaseApp app) {
        Preconditions.checkNotNull(app);
        HandlerThread thread = new HandlerThread("TokenRefresher", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        this.handler = new Handler(thread.getLooper());
        this.refreshRunnable = new TokenRefreshTask(this, app.getName());
    }

    /** Replaces any pending refresh with one at nextRefreshMillis (at once when that has passed). */
    public void scheduleRefresh() {
        logger.v("Scheduling refresh for " + nextRefreshMillis);
        handler.removeCallbacks(refreshRunnable);
        // The delay is cut to whole seconds. For example, nextRefreshMillis 7,500 ms ahead gives
        // delaySeconds 7 and a post 7,000 ms out. A time already past clamps to 0 and runs as soon
        // as the handler thread is free.
        delaySeconds = Math.max(nextRefreshMillis - System.currentTimeMillis(), 0L) / 1000;
        handler.postDelayed(refreshRunnable, delaySeconds * 1000);
    }
}
