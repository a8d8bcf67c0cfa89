/*
 * Checks that LazySingleton calls its delegate once and shares the value, that it throws on a
 * re-entrant call returning another instance, and that InstanceProvider.of rejects null.
 */
package inject.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import org.junit.Test;

public class LazySingletonTest {

    @Test
    public void delegateRunsOnceAndItsValueIsShared() {
        AtomicInteger calls = new AtomicInteger();
        // The delegate returns its call count: a second run would give 2 instead of 1.
        Provider<Integer> counter = LazySingleton.of((Provider<Integer>) calls::incrementAndGet);
        assertEquals(Integer.valueOf(1), counter.get());
        assertEquals(Integer.valueOf(1), counter.get());
        assertEquals(1, calls.get());
    }

    @Test
    public void recursiveCallGivingAnotherInstanceIsRefused() {
        AtomicInteger depth = new AtomicInteger();
        // The one-slot array lets the lambda reach the provider being built.
        Provider<Object>[] singleton = new Provider[1];
        singleton[0] = LazySingleton.of((Provider<Object>) () -> {
            // Only the first run re-enters. The nested run returns one new object and the outer
            // run returns another, and get is expected to throw.
            if (depth.getAndIncrement() == 0) {
                singleton[0].get();
            }
            return new Object();
        });
        assertThrows(IllegalStateException.class, singleton[0]::get);
    }

    @Test
    public void instanceProviderRefusesNull() {
        assertThrows(NullPointerException.class, () -> InstanceProvider.of(null));
    }
}
