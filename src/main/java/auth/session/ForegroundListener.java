/*
 * Pauses and resumes token refreshing as the app moves between background and foreground, acting
 * on the TokenRefreshScheduler it was built with.
 */
package auth.session;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class ForegroundListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final TokenRefreshScheduler owner;

    public ForegroundListener(TokenRefreshScheduler owner1) {
        this.owner = owner1;
    }

    @Override // com.google.android.gms.common.api.internal.BackgroundDetector.BackgroundStateChangeListener
    public final void onBackgroundStateChanged(boolean z) {
        TokenRefreshScheduler owner;
        // true means the app went to the background, so the pending refresh runnable is removed
        // from the manager's handler and nothing runs while paused.
        if (z) {
            TokenRefreshScheduler TokenRefreshScheduler = this.owner;
            TokenRefreshScheduler.paused = true;
            TokenRefreshManager tokenRefreshManager = TokenRefreshScheduler.manager;
            tokenRefreshManager.handler.removeCallbacks(tokenRefreshManager.refreshRunnable);
            return;
        }
        TokenRefreshScheduler TokenRefreshScheduler2 = this.owner;
        TokenRefreshScheduler2.paused = false;
        // On return to the foreground, a refresh is scheduled only when retryCount is above zero.
        if (TokenRefreshScheduler2.retryCount > 0 && !TokenRefreshScheduler2.paused) {
            owner = this.owner;
        }
        else {
            return;
        }

        owner.manager.scheduleRefresh();
    }
}
