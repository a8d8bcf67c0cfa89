/*
 * Empty base class that every thread item type here extends, so they share one type.
 */
package io.voodoo.smash.presentation.thread.adapter;

public class ThreadItem {
}
