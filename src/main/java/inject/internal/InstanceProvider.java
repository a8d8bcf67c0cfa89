/*
 * Factory that hands back one fixed object: of rejects null with a message, and get returns that
 * same object on every call.
 */
package inject.internal;

public final class InstanceProvider<T> implements Factory<T> {

    static {
        new InstanceProvider<>(null);
    }

    private final T instance;

    private InstanceProvider(T instance) {
        this.instance = instance;
    }

    public static <T> Factory<T> of(T instance) {
        Preconditions.checkNotNullWithMessage(instance, "instance cannot be null");
        return new InstanceProvider<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
