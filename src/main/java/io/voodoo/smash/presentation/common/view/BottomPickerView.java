/*
 * Builds a bottom-sheet picker on a CoordinatorLayout. The constructor inflates a shared base
 * frame, places the subclass's own layout inside it, and attaches a BottomSheetBehavior to the
 * card so that show expands it and hide moves it to the hidden state. A dimming background behind
 * the card is made visible by show and hidden again by the sheet callback whenever the sheet
 * reaches the hidden state, whether through hide, a background or close-button tap, or a swipe.
 * Subclasses supply the content layout and may opt into a close button and react through onHidden.
 */
package io.voodoo.smash.presentation.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.voodoo.smash.R;
import io.voodoo.smash.ViewIds;

import java.util.HashMap;

public abstract class BottomPickerView extends CoordinatorLayout {

    /**
     * Records whether the picker is meant to be open; show, hide and the hidden-state callback set
     * it.
     */
    private boolean showing;
    private final BottomSheetBehavior<CardView> bottomSheetBehavior;
    private HashMap viewCache;

    /**
     * Layout resource id of the subclass content, inflated into the frame once from the
     * constructor.
     */
    public abstract int getView();

    public void onHidden() {
    }

    public void onSetup() {

    }

    public boolean hasCloseButton() {
        return false;
    }

    public final boolean isShowing() {
        return this.showing;
    }

    /**
     * Changes only the flag; the sheet position and the background visibility stay as they are.
     */
    public final void setShowing(boolean isShowing) {
        this.showing = isShowing;
    }

    /**
     * getView, onSetup and hasCloseButton are called from here, so subclass overrides run before
     * the subclass's own field initializers and must not rely on those fields.
     */
    public BottomPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The base layout is attached first because every later lookup searches this view's
        // children for the frame, card, background, dash and close views.
        inflater.inflate(R.layout.view_base_picker, this, true);
        // With attachToRoot false the content view itself is returned, and it is then added to the
        // frame rather than to this layout.
        final View view = inflater.inflate(this.getView(), this, false);
        FrameLayout frameLayout = (FrameLayout) this.findCachedViewById(ViewIds.viewPickerFrameLayout);
        frameLayout.addView(view);

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );

        setLayoutParams(cardParams);

        // The background is only visible while the picker is shown
        View pickerBackground = findCachedViewById(ViewIds.viewPickerBackground);
        pickerBackground.setVisibility(View.GONE);
        findCachedViewById(ViewIds.viewPickerBackground).setOnClickListener(new OnClickListener() {

            @Override
            public final void onClick(View it) {
                BottomPickerView.this.hide();
            }
        });

        // BottomSheetBehavior.from throws unless the card's layout params carry a bottom-sheet
        // behavior, so the base layout must declare one on the card.
        BottomSheetBehavior<CardView> behavior = BottomSheetBehavior.from((CardView) findCachedViewById(ViewIds.viewPickerCard));
        bottomSheetBehavior = behavior;
        // Starts hidden so the picker stays off-screen until show is called.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Other states such as dragging or expanded are ignored; only reaching hidden
                // resets the flag, hides the background and notifies the subclass.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    BottomPickerView.this.showing = false;
                    View pickerBackground = BottomPickerView.this.findCachedViewById(ViewIds.viewPickerBackground);
                    pickerBackground.setVisibility(View.GONE);
                    BottomPickerView.this.onHidden();
                }

            }
        });
        this.onSetup();
        CardView viewPickerCard;
        float radius;
        // With a close button the drag dash is hidden and the card gets square corners; otherwise
        // the dash shows and the corners use the shared round-card radius.
        if (this.hasCloseButton()) {
            View viewPickerDash = findCachedViewById(ViewIds.viewPickerDash);
            viewPickerDash.setVisibility(View.GONE);
            AppCompatImageView viewPickerClose = (AppCompatImageView) findCachedViewById(ViewIds.viewPickerClose);
            viewPickerClose.setVisibility(View.VISIBLE);
            ((AppCompatImageView) findCachedViewById(ViewIds.viewPickerClose)).setOnClickListener(new OnClickListener() {

                @Override
                public final void onClick(View it) {
                    BottomPickerView.this.hide();
                }
            });
            viewPickerCard = (CardView) findCachedViewById(ViewIds.viewPickerCard);
            radius = 0.0F;
        } else {
            View viewPickerDash = findCachedViewById(ViewIds.viewPickerDash);
            viewPickerDash.setVisibility(View.VISIBLE);
            AppCompatImageView viewPickerClose = (AppCompatImageView) findCachedViewById(ViewIds.viewPickerClose);
            viewPickerClose.setVisibility(View.GONE);
            viewPickerCard = (CardView) findCachedViewById(ViewIds.viewPickerCard);
            radius = (float) this.getResources().getDimensionPixelSize(R.dimen.smash__item_round_card_radius);
        }

        viewPickerCard.setRadius(radius);
    }


    public BottomPickerView(Context context) {
        this(context, null, 0);
    }

    public BottomPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void hide() {
        // Setting the hidden state lets the callback above hide the background and call onHidden
        // once the sheet gets there.
        this.showing = false;
        this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    protected final void show() {
        this.showing = true;
        // The background is made visible before expanding, so a tap outside the card can close the
        // picker.
        View pickerBackground = findCachedViewById(ViewIds.viewPickerBackground);
        pickerBackground.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    // Looks each view up once and caches it by id
    public View findCachedViewById(int viewId) {
        // The map is created on first use. Keys are boxed view ids. An id with no matching view
        // stores null, and because a null result from get counts as a miss, that id is searched
        // again on each call. Example: the first call for an id runs findViewById and stores the
        // view; the second call returns it from the map.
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
