/*
 * Contract for any object that reports a non-null provider id; AuthUser implements it.
 */
package auth.credential;

import androidx.annotation.NonNull;

public interface ProviderInfo {

    @NonNull
    String getProviderId();

}
