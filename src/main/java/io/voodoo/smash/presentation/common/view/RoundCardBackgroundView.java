/*
 * Draws a card background from colour strings and an image address. setGradient colours the border
 * card, paints a top-to-bottom two-colour gradient with rounded corners on the container card, and
 * loads the image through Glide as a bitmap tiled across the vortex view. Views are found through
 * the per-id cache. The image arrives asynchronously, after setGradient has returned.
 */
package io.voodoo.smash.presentation.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import io.voodoo.smash.R;
import io.voodoo.smash.ViewIds;

import java.util.HashMap;

public final class RoundCardBackgroundView extends ConstraintLayout {
    private HashMap viewCache;

    public RoundCardBackgroundView(Context context) {
        this(context, null, 0);
    }

    public RoundCardBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCardBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.round_card_background, this, true);
    }

    public final void setGradient(String gradientStart, String gradientEnd, String borderColor, String vortexUrl) {
        int borderColorValue;
        int startColor;
        int endColor;
        // The three parses share one try, so a failure in any of them replaces all three. Example:
        // border "#112233" parses, gradientStart "oops" throws, and the catch then sets the border
        // to its default as well.
        try {
            borderColorValue = Color.parseColor(borderColor);
            startColor = Color.parseColor(gradientStart);
            endColor = Color.parseColor(gradientEnd);
        } catch (Exception e) {
            // Fall back to the default colours when any value can't be parsed
            borderColorValue = Color.parseColor("#290F77");
            startColor = Color.parseColor("#8722ff");
            endColor = Color.parseColor("#5a22ff");
        }

        ((CardView) this.findCachedViewById(ViewIds.roundCardBackgroundBorder)).setCardBackgroundColor(borderColorValue);
        // In the TOP_BOTTOM gradient the start colour sits at the top and the end colour at the
        // bottom.
        int[] colors = new int[]{startColor, endColor};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // Rounds the drawable's own corners with the same round-card dimension that
        // BottomPickerView uses for its rounded card.
        gd.setCornerRadius((float) this.getResources().getDimensionPixelSize(R.dimen.smash__item_round_card_radius));
        ((CardView) this.findCachedViewById(ViewIds.roundCardBackgroundContainer)).setBackground(gd);
        // Glide.with(this) ties the request to this view, so Glide manages the load together with
        // the view's host lifecycle.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(vortexUrl);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                BitmapDrawable tiledDrawable = new BitmapDrawable(RoundCardBackgroundView.this.getResources(), resource);
                // REPEAT on both axes tiles the bitmap at its own size instead of stretching it
                // over the vortex view.
                tiledDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                View vortexView = RoundCardBackgroundView.this.findCachedViewById(ViewIds.roundCardBackgroundVortex);
                vortexView.setBackground(tiledDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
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
}
