// Stand-in for the firebase-auth internal base class that DefaultAuthOperation extends (firebase-auth is not served).
package auth.credential;

public abstract class AuthOperation {
}
