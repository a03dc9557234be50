package auth.credential;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Plain data class holding an operation and its parameters.
 */
public final class EmailLinkParams {
    /** Type of the operation. */
    public final String operation;

    /** Parameters of the operation. */
    public final Map<String, Object> data;

    /**
     * The map is stored as given, not copied. operation may be null.
     */
    public EmailLinkParams(String operation, @NonNull Map<String, Object> data) {
        this.operation = operation;
        this.data = data;
    }
}
