/*
 * On each animation frame, locates the view in container under the image's current x position via
 * RatingController.findViewAt. It then passes that view's RatingItem tag, or null when the tag has
 * another type, to RatingController.updateItem.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImagePositionListener implements ValueAnimator.AnimatorUpdateListener {
  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    View newTarget = RatingController.findViewAt(owner, (int)imageView.getX(), this.container);
    // Frames with no view under that x skip updateItem entirely.
    if (newTarget != null) {
      Object tag = newTarget.getTag();
      RatingItem targetItem = tag instanceof RatingItem ? (RatingItem) tag : null;

      RatingController.updateItem(owner, targetItem, this.container);
    }
  }

  public ImagePositionListener(RatingController owner, ImageView imageView, ViewGroup container) {
    this.owner = owner;
    this.imageView = imageView;
    this.container = container;
  }

  public final RatingController owner;
  public final ImageView imageView;
  public final ViewGroup container;
}
