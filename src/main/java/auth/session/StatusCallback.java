/*
 * Callback that receives a failure as a Status.
 */
package auth.session;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
    void onError(Status status);
}
