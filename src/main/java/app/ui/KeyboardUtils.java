/*
 * Shows and hides the soft keyboard for a view through a single shared instance, fetching the
 * input method service from the given activity on each call. Both methods accept a null activity
 * or view and skip the steps that need them.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    public static final KeyboardUtils Instance;

    private KeyboardUtils() {
    }

    static {
        KeyboardUtils keyboardUtils = new KeyboardUtils();
        Instance = keyboardUtils;
    }

    public final void hideKeyboard(Activity activity, View view) {
        IBinder windowToken;
        if (activity != null) {
            Object systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // A service of any other type is treated as absent, so the cast below cannot fail.
            if (!(systemService instanceof InputMethodManager)) {
                systemService = null;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            if (inputMethodManager != null) {
                if (view != null) {
                    windowToken = view.getWindowToken();
                } else {
                    windowToken = null;
                }
                // With a null view the window token passed here is null.
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
        // Focus is cleared even when the activity is null and the keyboard could not be hidden.
        if (view != null) {
            view.clearFocus();
        }
    }

    /**
     * Focus is requested before showSoftInput because the input method targets the focused view.
     */
    public final void showKeyboard(Activity activity, View view) {
        if (view != null) {
            view.requestFocus();
        }
        if (activity != null) {
            Object systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!(systemService instanceof InputMethodManager)) {
                systemService = null;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            if (inputMethodManager != null) {
                // SHOW_IMPLICIT marks this as an implicit request rather than one made directly by
                // the user.
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
