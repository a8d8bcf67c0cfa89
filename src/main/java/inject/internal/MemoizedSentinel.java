package inject.internal;

/**
 * Stands in a cache for a value still being computed; LazySingleton.checkReentrant does not count
 * it as an earlier result.
 */
public final class MemoizedSentinel {
}
