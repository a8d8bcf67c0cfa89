package inject.internal;

import javax.inject.Provider;

/**
 * A provider of this library: InstanceProvider is one, and LazySingleton memoizes any of them.
 */
public interface Factory<T> extends Provider<T> {
}
