/*
 * ThreadItem with no fields; its type alone marks the entry.
 */
package io.voodoo.smash.presentation.thread.adapter;

public final class ThreadNone extends ThreadItem {
}
