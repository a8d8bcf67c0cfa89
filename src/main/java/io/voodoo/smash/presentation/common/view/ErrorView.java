/*
 * Wraps an inflated error layout in a CoordinatorLayout and routes click listeners to its retry
 * button, using the same per-id view cache as the other common views.
 */
package io.voodoo.smash.presentation.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.voodoo.smash.R;
import io.voodoo.smash.ViewIds;

import java.util.HashMap;

public final class ErrorView extends CoordinatorLayout {
    private HashMap viewCache;

    public ErrorView(Context context) {
        this(context, null, 0);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the layout's views become children of this view, where
        // findCachedViewById later finds them.
        LayoutInflater.from(context).inflate(R.layout.view_error, this, true);
    }

    // Looks each view up once and caches it by id
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        ((AppCompatButton) this.findCachedViewById(ViewIds.smashErrorRetryButton)).setOnClickListener(listener);
    }
}
