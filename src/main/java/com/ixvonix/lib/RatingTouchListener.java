/*
 * Handles touches on a row of rating items. On a press or a drag it finds the item under the
 * finger's x position, then shows that item's title and description, records its rating on the
 * shared controller, updates the icon and background, and enables the confirm view. The controller
 * supplies the container and indicator through weak references, the hit test, the highlight and
 * the icon array. lastTouchedView stops a drag from binding the same item again and again.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.coloring.book.paint.by.number.sing2.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class RatingTouchListener implements View.OnTouchListener {
    /**
     * Shared state: the weak refs to the container and indicator, selectedRating and ratingIcons
     * all live here.
     */
    public final RatingController controller;
    public final TextView titleView;
    public final TextView descriptionView;
    public final AppCompatImageView iconView;
    public final View backgroundView;
    public final View confirmView;
    /**
     * Item view bound by the last press or drag, held weakly. It is replaced on every handled
     * event and is null when x hit no item.
     */
    public WeakReference<View> lastTouchedView = null;

    public RatingTouchListener(RatingController ratingController, TextView textView, TextView textView2, AppCompatImageView appCompatImageView, View view, View view2) {
        this.controller = ratingController;
        this.titleView = textView;
        this.descriptionView = textView2;
        this.iconView = appCompatImageView;
        this.backgroundView = view;
        this.confirmView = view2;
    }

    /**
     * Binds the item whose RatingItem sits in the view's tag. A view without such a tag still gets
     * highlighted with null, and its title and description are set to null.
     */
    public final void bindRateItem(@NonNull View view, @NonNull ViewGroup viewGroup) {
        Object tag = view.getTag();
        RatingItem ratingItem = null;
        if (tag instanceof RatingItem) {
            ratingItem = (RatingItem) tag;
        }
        RatingController.highlightItem(this.controller, ratingItem, viewGroup);
        RatingController ratingController = this.controller;
        String title = null;
        if (ratingItem != null) {
            title = ratingItem.title;
        }
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
        String description = null;
        if (ratingItem != null) {
            description = ratingItem.description;
            // selectedRating changes only when a RatingItem is found, so an untagged view leaves
            // the previous rating in place.
            ratingController.selectedRating = ratingItem.rating;
        }
        if (this.descriptionView != null) {
            this.descriptionView.setText(description);
        }
        AppCompatImageView appCompatImageView = this.iconView;
        View view2 = this.backgroundView;
        // The icon and background change only when both views exist, an item was found and the
        // serverDriven flag is on.
        if (!(appCompatImageView == null || view2 == null || ratingItem == null || !((Boolean) FeatureFlags2.serverDriven.getValue()).booleanValue())) {
            // Ratings start at 1, so rating 1 uses ratingIcons[0]. A rating of 0, or one above the
            // array length, would fall outside the array.
            appCompatImageView.setImageResource(ratingController.ratingIcons[ratingItem.rating - 1]);
            // With the promo banner on, only rating 1 gets the bad background. With the
            // sharedPrefs flag instead, ratings 1 and 2 do. So rating 2 is normal in the first
            // case and bad in the second, and with neither flag the background is left as it was.
            if (FeatureFlags2.isPromoBanner()) {
                if (ratingItem.rating == 1) {
                    view2.setBackgroundResource(R.drawable.bg_rate_us_bad);
                } else {
                    view2.setBackgroundResource(R.drawable.bg_rate_us);
                }
            } else if (((Boolean) FeatureFlags2.sharedPrefs.getValue()).booleanValue()) {
                if (ratingItem.rating < 3) {
                    view2.setBackgroundResource(R.drawable.bg_rate_us_bad);
                } else {
                    view2.setBackgroundResource(R.drawable.bg_rate_us);
                }
            }
        }
        View view3 = this.confirmView;
        if (view3 != null) {
            // The confirm view is enabled after every bind, including one that found no
            // RatingItem.
            view3.setEnabled(true);
        }
    }

    @Override // android.view.View.OnTouchListener
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View view2;
        View view3;
        // Every event first notifies the controller and stops any indicator animation, whatever
        // its action.
        this.controller.onUserTouch();
        Reference indicatorRef = this.controller.indicatorRef;
        if (indicatorRef != null) {
            view3 = (ImageView) indicatorRef.get();
        } else {
            view3 = null;
        }
        if (view3 != null) {
            view3.clearAnimation();
        }
        Reference containerRef = this.controller.containerRef;
        ViewGroup viewGroup = null;
        if (containerRef != null) {
            viewGroup = (ViewGroup) containerRef.get();
        }
        // Once the container has been collected, touches are no longer consumed.
        if (viewGroup == null) {
            return false;
        }
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN and 2 is ACTION_MOVE. Up, cancel and every other action return false
        // without binding.
        if (action != 0) {
            if (action != 2) {
                return false;
            }
            WeakReference<View> weakReference = this.lastTouchedView;
            if (weakReference != null) {
                view2 = weakReference.get();
            } else {
                view2 = null;
            }
            View touched = RatingController.findItemAt(this.controller, (int) motionEvent.getX(), viewGroup);
            // During a drag, an item is bound only when it differs from the last one. Crossing a
            // gap sets the last view to null, so returning to the same item binds it again.
            if (!(touched == null || view2 == touched)) {
                bindRateItem(touched, viewGroup);
            }
            this.lastTouchedView = new WeakReference<>(touched);
        } else {
            // A press always binds the item under it, even if it was already selected.
            View touched = RatingController.findItemAt(this.controller, (int) motionEvent.getX(), viewGroup);
            if (touched != null) {
                bindRateItem(touched, viewGroup);
            }
            this.lastTouchedView = new WeakReference<>(touched);
        }
        // Returning true for ACTION_DOWN is what lets the following ACTION_MOVE events reach this
        // listener.
        return true;
    }
}
