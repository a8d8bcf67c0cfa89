/*
 * Single shared entry point for showing the login screen: show stores the listener in a static
 * field, then swaps a MainLoginFragment built from the configuration into the container layoutId.
 * getListener returns the latest stored listener, or null before any show call.
 */
package app.login.config;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.login.fragment.MainLoginFragment;

public final class LoginManager {
    public static final LoginManager INSTANCE;

    private static LoginEventListener listener;

    static {
        INSTANCE = new LoginManager();
    }

    private LoginManager() {
    }

    public final LoginEventListener getListener() {
        return listener;
    }

    public final void show(FragmentManager fragmentManager
            , int layoutId, LoginConfiguration configuration, LoginEventListener listener) {

        // Set before the transaction is committed, and each call overwrites the previous listener.
        LoginManager.listener = listener;
        MainLoginFragment fragment = MainLoginFragment.Companion.newInstance(configuration);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(layoutId, fragment);
        transaction.commit();
    }
}
