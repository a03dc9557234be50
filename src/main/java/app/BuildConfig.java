package app;

/**
 * Build constants of the app (the Android build generates this class; the Maven build has it written
 * out). VERSION_NAME is the plain build number that the update check compares with the remote one.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "1";

    private BuildConfig() {
    }
}
