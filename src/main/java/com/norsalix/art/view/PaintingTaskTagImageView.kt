/*
 * Image view for tag badges. Whenever an image resource is set, it replaces the image with a
 * rounded copy and repositions itself by rewriting its margin layout params. updateTagMargins
 * picks a table by the first FeatureFlags2 check that returns true, in a fixed order, and then
 * picks margins by resource id. Both margin helpers require MarginLayoutParams and always zero the
 * bottom margin. The class and updateTagMargins are open, so a subclass can change the table.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AppUtils
import com.ixvonix.lib.FeatureFlags2
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

open class PaintingTaskTagImageView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Passes 0 as defStyleAttr to the primary constructor.
     */
    constructor(
            context: Context,
            attrs: AttributeSet?
    ) : this(context, attrs, 0)

    /**
     * First lets the superclass load the resource. It then converts the resulting drawable to a
     * bitmap at its intrinsic size and sets a RoundedBitmapDrawable with a corner radius of
     * AppUtils.dpToPx(2f).
     */
    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        // Any failure here is swallowed and the image from super is kept. For example, resId 0
        // leaves no drawable, so the conversion throws and margins are still updated below.
        try {
            val bitmap = drawable.toBitmap()
            setImageDrawable(RoundedBitmapDrawableFactory.create(resources, bitmap).apply { cornerRadius = AppUtils.dpToPx(2f).toFloat() })
        } catch (e: Exception) {
        }
        // Margins are chosen from the resId argument, not the drawable now shown. They are updated
        // even when rounding failed.
        updateTagMargins(resId)
        invalidate()
    }

    /**
     * The first flag returning true decides the branch, and ids not listed in it get zero margins.
     * If every flag is false, the margins are left as they were. Example: isCacheWarmup false,
     * isAdsEnabled true, resId tag_hot gives left 10dp, top 2.5dp, right and bottom 0.
     */
    open fun updateTagMargins(resId: Int) {
        if (FeatureFlags2.isCacheWarmup()) {
            when (resId) {
                R.drawable.img_mark_music -> {
                    setLeftTopRightMargins(4, 4, 0)
                }
                else -> {
                    setLeftTopRightMargins(0, 0, 0)
                }
            }
        } else if (FeatureFlags2.isAdsEnabled()) {
            when (resId) {
                R.drawable.img_mark_music -> {
                    setLeftTopMargins(7.5f, 8.5f)
                }
                // All six tags share the same offsets here. tag_animated gets identical values in
                // its own case below.
                R.drawable.tag_wallpaper, R.drawable.tag_hot, R.drawable.tag_special, R.drawable.tag_vip, R.drawable.tag_featured, R.drawable.tag_gift -> {
                    setLeftTopMargins(10f, 2.5f)
                }
                R.drawable.tag_animated -> {
                    setLeftTopMargins(10f, 2.5f)
                }
                R.drawable.tag_new -> {
                    setLeftTopRightMargins(6, 8, 0)
                }
                else -> {
                    setLeftTopRightMargins(0, 0, 0)
                }
            }
        } else if (FeatureFlags2.isAnalyticsOptIn()) {
            when (resId) {
                R.drawable.img_mark_music -> {
                    setLeftTopRightMargins(4, 4, 0)
                }
                else -> {
                    setLeftTopRightMargins(0, 0, 0)
                }
            }
        } else if (FeatureFlags2.isDebugOverlay()) {
            when (resId) {
                R.drawable.img_mark_music -> {
                    setLeftTopRightMargins(4, 4, 0)
                }
                else -> {
                    setLeftTopRightMargins(0, 0, 0)
                }
            }
        } else if (FeatureFlags2.isOfflineMode()) {
            when (resId) {
                R.drawable.img_mark_music -> {
                    setLeftTopRightMargins(4, 4, 0)
                }
                else -> {
                    setLeftTopRightMargins(0, 0, 0)
                }
            }
        } else if (FeatureFlags2.isRewardedVideo()) {
            when (resId) {
                R.drawable.img_mark_music -> {
                    setLeftTopRightMargins(4, 4, 0)
                }
                else -> {
                    setLeftTopRightMargins(0, 0, 0)
                }
            }
        } else if (FeatureFlags2.isSplashPreload()) {
            when (resId) {
                R.drawable.img_mark_music -> {
                    setLeftTopRightMargins(4, 4, 0)
                }
                else -> {
                    setLeftTopRightMargins(0, 0, 0)
                }
            }
        } else if (FeatureFlags2.isLegacyLayout()) {
            when (resId) {
                R.drawable.img_mark_music -> {
                    setLeftTopRightMargins(4, 4, 0)
                }
                else -> {
                    setLeftTopRightMargins(0, 0, 0)
                }
            }
        } else if (FeatureFlags2.isBannerAds()) {
            when (resId) {
                R.drawable.img_mark_music -> {
                    setLeftTopRightMargins(4, 4, 0)
                }
                else -> {
                    setLeftTopRightMargins(0, 0, 0)
                }
            }
        } else if (FeatureFlags2.isShareSheet()) {
            // The only branch that sets a right margin. tag_animated and tag_wallpaper sit 4dp
            // from the top and right, and img_mark_music gets zeros here.
            when (resId) {
                R.drawable.tag_animated, R.drawable.tag_wallpaper -> {
                    setLeftTopRightMargins(0, 4, 4)
                }
                else -> {
                    setLeftTopRightMargins(0, 0, 0)
                }
            }
        } else if (FeatureFlags2.isHasPremiumPass()) {
            // Same as the isAdsEnabled table except for tag_animated, which falls to zero margins
            // here.
            when (resId) {
                R.drawable.img_mark_music -> {
                    setLeftTopMargins(7.5f, 8.5f)
                }
                R.drawable.tag_wallpaper, R.drawable.tag_hot, R.drawable.tag_special, R.drawable.tag_vip, R.drawable.tag_featured, R.drawable.tag_gift -> {
                    setLeftTopMargins(10f, 2.5f)
                }
                R.drawable.tag_new -> {
                    setLeftTopRightMargins(6, 8, 0)
                }
                else -> {
                    setLeftTopRightMargins(0, 0, 0)
                }
            }
        }
    }

    /**
     * The cast fails if the layout params are null or not MarginLayoutParams, so this needs params
     * from a parent first. Fractional dp such as 7.5 are allowed, and each converted value is
     * truncated by toInt. Reassigning layoutParams triggers a new layout with the changed margins.
     */
    fun setLeftTopMargins(leftDp: Float, topDp: Float) {
        (layoutParams as ViewGroup.MarginLayoutParams).also {
            it.leftMargin = AppUtils.dpToPx(leftDp).toInt()
            it.topMargin = AppUtils.dpToPx(topDp).toInt()
            it.rightMargin = AppUtils.dpToPx(0f).toInt()
            it.bottomMargin = AppUtils.dpToPx(0f).toInt()
            layoutParams = it
        }
    }

    /**
     * Whole-dp variant that also sets a right margin. For example, (6, 8, 0) gives left dpToPx(6),
     * top dpToPx(8), right and bottom 0.
     */
    fun setLeftTopRightMargins(leftDp: Int, topDp: Int, rightDp: Int) {
        (layoutParams as ViewGroup.MarginLayoutParams).also {
            it.leftMargin = AppUtils.dpToPx(leftDp.toFloat()).toInt()
            it.topMargin = AppUtils.dpToPx(topDp.toFloat()).toInt()
            it.rightMargin = AppUtils.dpToPx(rightDp.toFloat()).toInt()
            it.bottomMargin = AppUtils.dpToPx(0f).toInt()
            layoutParams = it
        }
    }

    /**
     * Each touch event goes to DetectTouchUtils.viewOnTouch first. The superclass result is
     * returned unchanged.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never true; measuring always falls through to the superclass.
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
