/*
 * Singleton that opens the user name screen. It keeps the caller's listener in a static field for
 * UserNameFragment to read on submit, then adds a new UserNameFragment to the given container.
 * Each call replaces the stored listener.
 */
package app.username;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class UserNameLauncher {
    public static final UserNameLauncher INSTANCE = new UserNameLauncher();
    private static UserNameListener listener;

    private UserNameLauncher() {
    }

    public final UserNameListener getListener() {
        return listener;
    }

    public final void show(FragmentManager fragmentManager, int i, UserNameConfiguration userNameConfiguration, UserNameListener userNameListener) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        Intrinsics.checkParameterIsNotNull(userNameConfiguration, "configuration");
        Intrinsics.checkParameterIsNotNull(userNameListener, "listener");
        listener = userNameListener;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add puts the fragment on top of any already in the container instead of replacing them.
        transaction.add(i, UserNameFragment.companion.create(userNameConfiguration));
        transaction.commit();
    }
}
