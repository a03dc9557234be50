/*
 * Holds a list of provider strings and returns that same list reference from getProviders.
 */
package auth.session;

import auth.credential.ProviderListSource;

import java.util.List;

public final class ScopeList implements ProviderListSource {
    public final List providers;

    public ScopeList(List providers) {
        this.providers = providers;
    }

    @Override
    public final List<String> getProviders() {
        return this.providers;
    }
}
