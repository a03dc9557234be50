/*
 * Reacts to a failed token refresh by backing off and posting the manager's refresh runnable
 * again. Only FirebaseNetworkException failures are rescheduled; other exceptions are ignored
 * here.
 */
package auth.session;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.android.gms.common.logging.Logger;
import com.google.firebase.FirebaseNetworkException;

public final class RefreshFailureListener implements OnFailureListener {
    public final TokenRefreshTask task;

    public RefreshFailureListener(TokenRefreshTask task) {
        this.task = task;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        if (exception instanceof FirebaseNetworkException) {
            TokenRefreshManager.logger.e("Failure to refresh token; scheduling refresh after failure");
            TokenRefreshManager tokenRefreshManager = this.task.manager;
            int i = (int)tokenRefreshManager.delaySeconds;
            long j = 30L;
            // Doubles delays from 30 to 480 seconds, holds 960 at 960 and resets any other value
            // to 30. Starting at 30, this gives 60, 120, 240, 480, 960, then 960 again.
            if(i != 30 && i != 60 && i != 120 && i != 240 && i != 480) {
                if(i != 960) {
                    j = 30L;
                }
                else {
                    j = 960L;
                }
            }
            else {
                j = tokenRefreshManager.delaySeconds + tokenRefreshManager.delaySeconds;
            }

            tokenRefreshManager.delaySeconds = j;
            TokenRefreshManager tokenRefreshManager1 = this.task.manager;
            // Records the wall-clock due time using the new delay. For example, 60 seconds adds
            // 60000 ms to the current time, and the same delay in milliseconds is used for the
            // post below.
            tokenRefreshManager1.nextRefreshMillis = System.currentTimeMillis() + (tokenRefreshManager1.delaySeconds * 1000);
            Logger logger = TokenRefreshManager.logger;
            long j8 = tokenRefreshManager1.nextRefreshMillis;
            logger.e("Scheduling refresh for " + j8);
            TokenRefreshManager tokenRefreshManager2 = this.task.manager;
            tokenRefreshManager2.handler.postDelayed(tokenRefreshManager2.refreshRunnable, tokenRefreshManager2.delaySeconds * 1000);
        }
    }
}
