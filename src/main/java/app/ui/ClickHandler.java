/*
 * Adapts a Kotlin function that takes a View into a click listener, passing each clicked view to
 * that function.
 */
package app.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ClickHandler implements View.OnClickListener {
    private final Function1<? super View, Unit> callback;

    ClickHandler(Function1<? super View, Unit> callback) {
        this.callback = callback;
    }

    public final void onClick(View view) {
        callback.invoke(view);
    }
}
