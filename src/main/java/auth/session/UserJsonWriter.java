/*
 * Holds a single AuthUser reference, set once at construction in a final field.
 */
package auth.session;

/**
 * The view of a user that AuthUser.getMetadata() hands out; it reads the user it was built for.
 */
public final class UserJsonWriter {
    public final AuthUser user;

    public UserJsonWriter(AuthUser user) {
        this.user = user;
    }
}
