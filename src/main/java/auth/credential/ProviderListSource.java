/*
 * Contract for any source that supplies a list of provider strings.
 */
package auth.credential;

import java.util.List;

public interface ProviderListSource {

    public List<String> getProviders();
}
