/*
 * A single-line, centered TextView whose background is a GradientDrawable, with an optional
 * stroked pill-shaped border. setStyle applies a StyleConfig: colors, text size (16 when unset,
 * converted by ScreenUtils.toPixels), weight, alpha, padding and the border paint. onSizeChanged
 * keeps the corner radius at half the height and refits the border rectangle, which onDraw strokes
 * after the text. onMeasure shrinks the text size to fit an exact height and width before normal
 * measurement.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class StyledTextView extends TextView implements StyledView {
  @Nullable public GradientDrawable backgroundDrawable;
  @Nullable public Paint borderPaint;
  /**
   * Inset by half the stroke width on each side so the stroke, centered on the rect's edges, stays
   * inside the view.
   */
  public final RectF borderRect = new RectF();
  public boolean hasBorder = false;

  public StyledTextView(Context context) {
    super(context);

    backgroundDrawable = new GradientDrawable();
    backgroundDrawable.setColor(ColorPalette.BACKGROUND);
    backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
    setBackgroundDrawable(backgroundDrawable);

    setGravity(Gravity.CENTER);
    setMaxLines(1);
  }

  @Override
  public void setStyle(@NonNull StyleConfig style) {
    // A null borderEnabled counts as no border; switching the border off keeps any earlier
    // borderPaint, but onDraw checks hasBorder first.
    hasBorder = style.borderEnabled != null ? style.borderEnabled : false;
    if (hasBorder) {
      borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      borderPaint.setStyle(Paint.Style.STROKE);
      borderPaint.setColor(style.getTextColor());
      borderPaint.setStrokeWidth(style.getBorderWidth(getContext()));
      float halfStroke = borderPaint.getStrokeWidth() / 2.0F;
      // Uses the current size, which is 0 before the first layout; onSizeChanged resets the rect
      // once real dimensions arrive.
      borderRect.set(halfStroke, halfStroke, getWidth() - halfStroke, getHeight() - halfStroke);
    }

    setTextColor(style.getTextColor());
    // Goes through the override below, so it recolors the rounded drawable instead of replacing
    // the background.
    setBackgroundColor(style.getBackgroundColor());
    setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        ScreenUtils.toPixels(getContext(), style.textSize != null ? style.textSize : 16.0F));
    // A null fontWeight falls back to style 0, Typeface.NORMAL.
    setTypeface(Typeface.create(Typeface.DEFAULT, style.fontWeight != null ? style.fontWeight : 0));
    setAlpha(style.getAlpha());
    setPadding(
        style.getPaddingLeft(getContext()),
        style.getPaddingTop(getContext()),
        style.getPaddingRight(getContext()),
        style.getPaddingBottom(getContext()));
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {

    DetectTouchUtils.viewOnTouch("bolts", this, event);

    return super.dispatchTouchEvent(event);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if ((hasBorder) && ((borderPaint) != null)) {
      // A radius of half the height makes both ends fully round.
      float radius = getHeight() / 2.0F;
      canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
    }
  }

  // Shrinks the text so it fits an exact height and, if needed, an exact width.
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    if (heightMode == MeasureSpec.EXACTLY) {
      // An exact height sets the text size to that height minus vertical compound padding, e.g. 48
      // px with 8 px top and bottom gives 32 px.
      int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
      if (getTextSize() != availableHeight) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, availableHeight);
      }
    }

    if ((widthMode == MeasureSpec.EXACTLY) && (getText() != null)) {
      int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
      float maxTextWidth = getPaint().measureText(getText(), 0, getText().length());
      if (availableWidth < maxTextWidth){
        // Scales the size by the fitting ratio and truncates, e.g. 32 px text measuring 200 px in
        // 150 px of space becomes (int)(32 * 0.75) = 24 px.
        int textSize = (int)(getTextSize() * (availableWidth /maxTextWidth));
        if (getTextSize() != textSize) {
          setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
      }
    }
    // Sizes are adjusted before this call so the superclass measures with the final text size.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }


  @Override
  public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);

    if (backgroundDrawable != null) {
      backgroundDrawable.setCornerRadius(height / 2.0F);
    }

    if (((hasBorder) && (this.borderPaint != null))) {
      float halfStroke = borderPaint.getStrokeWidth() / 2.0F;
      borderRect.set(0.0F + halfStroke, 0.0F + halfStroke, width - halfStroke, height - halfStroke);
    }
  }

  @Override
  public void setBackgroundColor(int color) {
    // Before the drawable exists the color is dropped; the view's own background is never replaced
    // here.
    if (backgroundDrawable != null) {
      backgroundDrawable.setColor(color);

    }
  }
}
