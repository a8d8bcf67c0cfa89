/*
 * Null checks used by the injection helpers. The two checkNotNull forms throw NullPointerException
 * and return the reference for inline use, while checkProvided throws IllegalStateException naming
 * the expected class.
 */
package inject.internal;

public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNullWithMessage(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * Returns nothing, unlike the others; for a missing String it reports "java.lang.String must
     * be set".
     */
    public static <T> void checkProvided(T instance, Class<T> expectedClazz) {
        if (instance == null) {
            throw new IllegalStateException(expectedClazz.getCanonicalName() + " must be set");
        }
    }
}
