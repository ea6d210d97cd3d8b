/*
 * Reacts to pan and zoom changes on the painting task view by hiding the section reveal overlay
 * and the touch hint, and on zoom also decides whether a reset-scale button shows. Both callbacks
 * read views straight off the activity's fields. Each field must be set before the first callback,
 * because a null one throws the uninitialized-property exception instead of being skipped.
 */
package com.norsalix.art.activity;

import android.graphics.PointF;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.view.PaintingRevealImageView;
import com.norsalix.art.view.PaintingTaskView;

public final class PaintingTaskViewListener implements PaintingTaskView.OnStateChangedListener {
    public final PaintingTaskActivity activity;

    public PaintingTaskViewListener(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
    }

    @Override
    public final void onCenterChanged(PointF center, int origin) {
        // Resets and hides the reveal view, then stops and hides the touch animation, and the
        // center and origin arguments are not used.
        PaintingRevealImageView revealView = this.activity.sectionRevealView;
        View view = null;
        if (revealView != null) {
            revealView.reset();
            View revealView2 = this.activity.sectionRevealView;
            if (revealView2 != null) {
                // 8 is View.GONE, so the hidden views also give up their layout space.
                revealView2.setVisibility(8);
                View touchView = this.activity.ivTouchAnimation;
                if (touchView != null) {
                    touchView.clearAnimation();
                    View touchView2 = this.activity.ivTouchAnimation;
                    if (touchView2 != null) {
                        view = touchView2;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivTouchAnimation");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivTouchAnimation");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sectionRevealView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sectionRevealView");
            throw null;
        }
        // The touch view is carried out of the nested checks in a local, so its hide runs only
        // after every field check has passed.
        view.setVisibility(8);
    }

    @Override
    public final void onScaleChanged(float scale, int origin) {
        // Hides the same views as onCenterChanged before it measures the zoom.
        PaintingRevealImageView revealView = this.activity.sectionRevealView;
        if (revealView != null) {
            revealView.reset();
            View revealView2 = this.activity.sectionRevealView;
            if (revealView2 != null) {
                revealView2.setVisibility(8);
                View touchView = this.activity.ivTouchAnimation;
                if (touchView != null) {
                    touchView.clearAnimation();
                    View touchView2 = this.activity.ivTouchAnimation;
                    if (touchView2 != null) {
                        touchView2.setVisibility(8);
                        // The task view serves as a plain View for its on-screen size and as a
                        // SubsamplingScaleImageView for the source image size.
                        View taskView = this.activity.taskView;
                        if (taskView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("taskView");
                            throw null;
                        } else if (taskView.getWidth() > 0) {
                            View taskView2 = this.activity.taskView;
                            if (taskView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("taskView");
                                throw null;
                            } else if (taskView2.getHeight() > 0) {
                                SubsamplingScaleImageView scaleView = this.activity.taskView;
                                if (scaleView != null) {
                                    // The ratios compare the scaled source size with the view
                                    // size. For example, a 2000x1000 source at scale 0.6 in a
                                    // 1000x1000 view gives 1.2 and 0.6, and the larger one, 1.2,
                                    // hides the button. At scale 1.0 the width ratio is 2.0 and
                                    // the button shows.
                                    float sWidth = ((float) scaleView.getSWidth()) * scale;
                                    View taskView3 = this.activity.taskView;
                                    if (taskView3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("taskView");
                                        throw null;
                                    }
                                    float width = sWidth / ((float) taskView3.getWidth());
                                    SubsamplingScaleImageView scaleView2 = this.activity.taskView;
                                    if (scaleView2 != null) {
                                        float sHeight = ((float) scaleView2.getSHeight()) * scale;
                                        View taskView4 = this.activity.taskView;
                                        if (taskView4 != null) {
                                            // Shows the reset button once the image is zoomed past 1.5x of the view.
                                            float max = Math.max(width, sHeight / ((float) taskView4.getHeight()));
                                            View resetView = this.activity.ivResetScale;
                                            if (resetView != null) {
                                                // 0 is View.VISIBLE and 8 is View.GONE, and a ratio
                                                // of exactly 1.5 hides the button.
                                                resetView.setVisibility(max > 1.5f ? 0 : 8);
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("ivResetScale");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("taskView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("taskView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("taskView");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivTouchAnimation");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivTouchAnimation");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sectionRevealView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sectionRevealView");
            throw null;
        }
    }
}
