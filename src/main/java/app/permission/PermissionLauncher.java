/*
 * Singleton that starts the permission flow: it stores the caller's listener in a static field and
 * replaces the contents of the given container with a UserPictureFragment built from the
 * configuration. Each call overwrites the previous listener, and getListener returns null until
 * show has run once.
 */
package app.permission;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionLauncher {
    public static final PermissionLauncher INSTANCE = new PermissionLauncher();
    private static PermissionListener listener;

    private PermissionLauncher() {
    }

    public final PermissionListener getListener() {
        return listener;
    }

    public final void show(FragmentManager fragmentManager, int i, PermissionConfiguration permissionConfiguration, PermissionListener permissionListener) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        Intrinsics.checkParameterIsNotNull(permissionConfiguration, "configuration");
        Intrinsics.checkParameterIsNotNull(permissionListener, "listener");
        listener = permissionListener;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(i, UserPictureFragment.Companion.newInstance(permissionConfiguration));
        // commit schedules the transaction rather than running it at once, so the fragment appears
        // after the current main-thread work finishes.
        transaction.commit();
    }
}
