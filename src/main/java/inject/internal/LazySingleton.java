/*
 * Wraps a Provider so that its value is created at most once and then shared. get uses
 * double-checked locking over the volatile cache: the unlocked read serves the common case, and
 * the locked re-read keeps two threads from both calling the delegate. After the first call, the
 * cached value is returned and the delegate is never touched again.
 */
package inject.internal;

import javax.inject.Provider;

public final class LazySingleton<T> implements Provider<T> {

    /**
     * Sentinel that marks an empty cache, so null can still be cached as a real value.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Object cache = UNINITIALIZED;
    private volatile Provider<T> delegate;

    private LazySingleton(Provider<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns an existing LazySingleton unchanged, so wrapping twice does not add a second cache
     * layer.
     */
    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        Preconditions.checkNotNull(delegate);
        if (delegate instanceof LazySingleton) {
            return delegate;
        }
        return new LazySingleton<>(delegate);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = cache;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = cache;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // Read after the call, so a value stored by a recursive get() is checked.
                    cache = checkReentrant(cache, result);
                    // Dropping the delegate lets it be collected; it is never read again because
                    // the cache no longer holds the sentinel.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    /**
     * Accepts the new value when nothing was cached yet or the old value is a MemoizedSentinel.
     * Otherwise a recursive call has already stored a value, and only that same object is
     * accepted.
     */
    public static Object checkReentrant(Object oldInstance, Object newInstance) {
        boolean isReentrant = oldInstance != UNINITIALIZED
                && !(oldInstance instanceof MemoizedSentinel);
        if (isReentrant && oldInstance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + oldInstance + " & " + newInstance + ". "
                            + "This is likely due to a circular dependency.");
        }
        return newInstance;
    }
}
