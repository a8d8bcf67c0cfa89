/*
 * ThreadItem carrying a single active flag, fixed at construction.
 */
package io.voodoo.smash.presentation.thread.adapter;

public final class ThreadStatus extends ThreadItem {
    private final boolean active;

    public ThreadStatus(boolean active) {
        this.active = active;
    }

    public final boolean getActive() {
        return active;
    }
}
