package app.ui;

import android.view.View;

/**
 * Forwards each click, with its view, to the wrapped callback.
 */
final class ClickHandler implements View.OnClickListener {
    private final h.y.c.b_2 callback;

    ClickHandler(h.y.c.b_2 callback) {
        this.callback = callback;
    }

    public final void onClick(View view) {
        callback.b(view);
    }
}
