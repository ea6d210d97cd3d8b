/*
 * Shows painting tasks in a RecyclerView grid, taken from either a paged list or a plain local
 * list, and binds each card's preview image, progress, tags, price and collect icon.
 * getItemViewType picks a view type from the header and footer flags, the promotion rule and the
 * task's type. onCreateViewHolder turns that type and the layout flags into a layout and a holder
 * class, and onBindViewHolder with bindTaskView then fill the card and route taps to the
 * ItemActionListener. usingPagedList selects the data: submitList switches to the paged list,
 * updateTaskList switches to localItems, and getItem and getItemCount follow that choice.
 * loadingPositions is shared with holders and Glide listeners and collects the positions whose
 * preview has been set, which gates the press animation.
 */
package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.coloring.book.paint.by.number.sing2.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.ItemLoadingView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * Constructor flags are fixed for the adapter's life and steer the layout choice and which card
 * decorations appear. The open hooks and isStaggered let a subclass change the layout without
 * touching binding. allowLongPress takes its default from a feature flag: when it is true, a long
 * press on a card reports onTaskLongClick and the card's collect icon stays hidden.
 */
@Suppress("MemberVisibilityCanBePrivate")
open class PaintingTaskListAdapter(
    val context: Context,
    val compactMode: Boolean = false,
    @JvmField var showCardBorder: Boolean = true,
    val showTags: Boolean = true,
    @JvmField val preferHighRes: Boolean = true,
    @JvmField val showCollect: Boolean = true,
    val spanCount: Int,
    val hasHeader: Boolean = false,
    val layoutMode: Int = 0,
    val lifecycleOwner: LifecycleOwner? = null,
    val hasFooter: Boolean = false,
    val showFinishedCard: Boolean = false,
    val showRankTags: Boolean = false,
    val allowLongPress: Boolean = !FeatureFlags2.isPushNotifications(),
) : PagedListAdapter<PaintingTaskBrief, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Callbacks for user actions on cards. Holders store the listener they get from
     * provideItemListener when they are created. Click lambdas call provideItemListener again at
     * tap time, so a listener set later reaches those taps but not the references already stored
     * in holders.
     */
    interface ItemActionListener {
        fun onSharedViewsChanged(visible: Boolean, firstView: View?, secondView: View?)
        fun onTaskCollect(task: PaintingTaskBrief, collected: Boolean)
        fun onExploreMoreClick()
        fun onTouchPosition(x: Float, y: Float)
        fun onGiftClick()
        /**
         * As called from onBindViewHolder: location is the preview's on-screen x and y, bitmap is
         * the preview image when it is a BitmapDrawable, and animate is true exactly when bitmap
         * is non-null.
         */
        fun onTaskClick(location: IntArray, task: PaintingTaskBrief, position: Int, fromUser: Boolean, bitmap: Bitmap?, animate: Boolean)
        fun onHalloweenUnlockClick()
        fun onCategoryMoreClick()
        fun onTaskLongClick(position: Int, task: PaintingTaskBrief)
        fun onLoadMore()
        fun onTransferClick(position: Int, task: PaintingTaskBrief)
    }

    interface Callback2 {
        fun onStatusChanged(status: LoadStatus)
    }

    /**
     * Holds one task card. Most views are nullable because the item layouts differ and
     * findViewById gives null where a view is absent, so every use goes through a safe call.
     * ivPreview and ivDone are non-null and must exist in every layout used with this holder. mode
     * 1 gives loadPreview a taller request; any other mode requests a square one.
     */
    open class TaskViewHolder(
        itemView: View,
        itemListener: ItemActionListener?,
        val mode: Int,
    ) : RecyclerView.ViewHolder(itemView) {
        val animationView: ItemLoadingView? = itemView.findViewById(R.id.animation_view)

        val ivPreview: AppCompatImageView = itemView.findViewById(R.id.iv_preview)

        val ivTag: AppCompatImageView? = itemView.findViewById(R.id.iv_tag)
        val shimmerLayout: ShimmerFrameLayout? = itemView.findViewById(R.id.shimmer_layout)
        val shimmerTag: AppCompatImageView? = itemView.findViewById(R.id.iv_tag_shimmer)

        val shimmerLayoutNew: ShimmerFrameLayout? = itemView.findViewById(R.id.new_shimmer_layout)
        val shimmerTagNew: AppCompatImageView? = itemView.findViewById(R.id.iv_new_tag_shimmer)

        val ivDone: AppCompatImageView = itemView.findViewById(R.id.iv_done_label)

        val ivProgress: AppCompatImageView? = itemView.findViewById(R.id.iv_progress_label)

        val ivJigsawMask: AppCompatImageView? = itemView.findViewById(R.id.iv_mask)
        val ivVideoAd: AppCompatImageView? = itemView.findViewById(R.id.iv_video_ad)
        val ivCollect: AppCompatImageView? = itemView.findViewById(R.id.iv_collect)
        val ivNew: AppCompatImageView? = itemView.findViewById(R.id.iv_new)
        val ivMusic: AppCompatImageView? = itemView.findViewById(R.id.iv_music)
        val ivFbLabel: AppCompatImageView? = itemView.findViewById(R.id.iv_fb_label)
        val container: View? = itemView.findViewById(R.id.cl_container)

        init {
            itemView.findViewById<ItemClickCollectView>(R.id.collect_view)
            itemView.findViewById<CardView>(R.id.card_local_border)
        }

        val notHighlightContainer: View? = itemView.findViewById(R.id.not_highlight_area)
        val diamondContainer: ConstraintLayout? = itemView.findViewById(R.id.cl_diamond_container)
        val priceCount: AppCompatTextView? = itemView.findViewById(R.id.tv_diamond_count)

        val ivQuestBadge: AppCompatImageView? = itemView.findViewById(R.id.iv_badge_quest)

        val itemListener: ItemActionListener? = itemListener

        /**
         * Found by a runtime id lookup of border_img in bindTaskView and kept for later binds of
         * this holder.
         */
        var ivFrame: FrameLayout? = null
        var countView: AppCompatTextView? = null
        /**
         * Set only for the holder at position 0 by onBindViewHolder; updateImageState writes true
         * into it.
         */
        var imageState: MutableStateFlow<Boolean>? = null
        /**
         * The item last bound by bindTaskView, except in layoutMode 4, where binding returns
         * before this is set.
         */
        var boundTask: PaintingTaskBrief? = null
        /**
         * The running wave animation on ivProgress. showProgress cancels it on every call, so a
         * recycled card never keeps the previous card's animation.
         */
        private var progressAnimator: ObjectAnimator? = null

        init {
            ivPreview.clipToOutline = true
            ivTag?.clipToOutline = true
            // the props counter only exists in some item layouts
            val resId = itemView.context.resources.getIdentifier("tv_props_count", "id", itemView.context.packageName)
            // getIdentifier returns 0 when no such id is defined, and countView then stays null.
            if (resId != 0) {
                countView = itemView.findViewById(resId)
            }
        }

        /**
         * A price of 0 hides the price badge. Any other value shows the badge and hides the
         * video-ad icon, so a priced card never shows both; showVideoAd checks the badge as well.
         */
        fun showDiamondPrice(diamondPrice: Int) {
            if (diamondPrice == 0) {
                diamondContainer?.visibility = View.GONE
            } else {
                diamondContainer?.visibility = View.VISIBLE
                priceCount?.text = diamondPrice.toString()
                ivVideoAd?.visibility = View.GONE
            }
        }

        /**
         * Clears the old image and shows the loading view first, so a recycled card does not show
         * the previous task. The Glide request is posted so that ivPreview has been laid out and
         * its width is known. Example: width 300 in mode 1 requests 300 x 533 (300 * 1.7777778 =
         * 533.3, truncated); width 0 before layout falls back to 512 x 512 in mode 0.
         */
        fun loadPreview(previewPath: String, visibleItemPositions: LinkedHashSet<Int>) {
            animationView?.visibility = View.VISIBLE
            ivPreview.setImageResource(android.R.color.transparent)
            // The context is checked both now and inside the post, since the screen may close
            // before the post runs and Glide rejects a destroyed activity.
            if (!ActivityUtils.isContextAlive(ivPreview.context)) return
            ivPreview.post {
                if (!ActivityUtils.isContextAlive(ivPreview.context)) return@post
                // Capped at 512 px wide; mode 1 items are 16:9 tall, the others square.
                val width = if (ivPreview.width > 0) minOf(ivPreview.width, 512) else 512
                Glide.with(ivPreview.context).load(previewPath)
                    .addListener(PreviewLoadedListener(this, visibleItemPositions))
                    .override(width, (width * if (mode == 1) 1.7777778f else 1f).toInt())
                    .into(ivPreview)
            }
        }

        /**
         * An id of 0 hides the tag; any other drawable is shown with margin as padding on all four
         * sides. The shimmer overlay is updated in both cases, so passing shimmer false also stops
         * a shimmer left from an earlier bind.
         */
        fun showTag(
            @DrawableRes id: Int,
            margin: Int,
            shimmer: Boolean,
        ) {
            if (id != 0) {
                ivTag?.visibility = View.VISIBLE
                ivTag?.setPadding(margin, margin, margin, margin)
                ivTag?.setImageResource(id)
            } else {
                ivTag?.visibility = View.GONE
            }
            updateShimmer(shimmerTag, shimmerLayout, ivTag, shimmer)
        }

        /**
         * A visible price badge wins: the video-ad icon stays hidden whatever showVideoAd says.
         */
        open fun showVideoAd(showVideoAd: Boolean) {
            if (diamondContainer != null && diamondContainer.visibility == View.VISIBLE) {
                ivVideoAd?.visibility = View.GONE
            } else {
                ivVideoAd?.visibility = if (showVideoAd) View.VISIBLE else View.GONE
            }
        }

        /**
         * Sets the done mark, the in-progress mark and the jigsaw mask from a progress value of 0
         * to 100. With the premium pass, ivDone shows only at 100. Without the pass, it shows at
         * 100 or whenever it is a LottieProgressView, which then draws the given progress. Example
         * without the pass: progress 40 shows a LottieProgressView at 40 but hides a plain image.
         * With the pass and no fast path, a shown ivDone takes drawable id instead.
         */
        @SuppressLint("ObjectAnimatorBinding")
        open fun showProgress(
            progress: Int,
            @DrawableRes id: Int,
            isJigsawMode: Boolean,
        ) {
            if (progress < 100 && FeatureFlags2.isHasPremiumPass()) {
                ivDone.visibility = View.GONE
            } else if (progress >= 100 || ivDone is LottieProgressView) {
                ivDone.visibility = View.VISIBLE
                if (FeatureFlags2.isHasPremiumPass() && !FeatureFlags2.isFastPath()) {
                    ivDone.setImageResource(id)
                } else {
                    if (ivDone is LottieProgressView) {
                        (ivDone as LottieProgressView).setProgress(progress)
                    }
                }
            } else {
                ivDone.visibility = View.GONE
            }

            if (ivProgress is LottieProgressView) {
                progressAnimator?.cancel()
                progressAnimator = null
                // Only values 1 to 99 show the progress mark; 0 (not started) and 100 (done) hide
                // it.
                if (progress in 1..99) {
                    (ivProgress as LottieProgressView).setProgress(progress)
                    ivProgress.visibility = View.VISIBLE
                    if (FeatureFlags2.isHasPremiumPass()) {
                        // With the pass, ObjectAnimator drives the waveShiftRatio property by name
                        // from 0 to 1 each second, repeating until the next showProgress call
                        // cancels it.
                        val animator = ObjectAnimator.ofFloat(ivProgress, "waveShiftRatio", 0f, 1f)
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.duration = 1000L
                        animator.interpolator = LinearInterpolator()
                        animator.start()
                        progressAnimator = animator
                        (ivProgress as LottieProgressView).setImageResource(id)
                    }
                } else {
                    ivProgress.visibility = View.GONE
                }
            }
            // The jigsaw mask is changed only with the pass and without the fast path; otherwise
            // it keeps whatever visibility the layout or an earlier bind left.
            if (FeatureFlags2.isHasPremiumPass() && !FeatureFlags2.isFastPath()) {
                if (isJigsawMode) {
                    ivJigsawMask?.visibility = View.VISIBLE
                    if (progress >= 100) {
                        ivJigsawMask?.setImageResource(R.drawable.img_jigsaw_done_rotate)
                    } else {
                        ivJigsawMask?.setImageResource(R.drawable.img_jigsaw_progress_rotate)
                    }
                } else {
                    ivJigsawMask?.visibility = View.GONE
                }
            }
        }

        /**
         * Lays a shimmering copy of targetView's image over it. It does nothing when targetView is
         * null. On low-end devices, or with shimmer false, it hides and stops the overlay. Padding
         * and margins are copied from the target so the overlay covers exactly the tag's area.
         */
        fun updateShimmer(
            shimmerImage: AppCompatImageView?,
            shimmerFrame: ShimmerFrameLayout?,
            targetView: AppCompatImageView?,
            shimmer: Boolean,
        ) {
            if (targetView == null) return
            if (shimmer && !PaintingApplication.isLowEndDevice) {
                shimmerFrame?.visibility = View.VISIBLE
                shimmerFrame?.setPadding(
                    targetView.paddingLeft, targetView.paddingTop,
                    targetView.paddingRight, targetView.paddingBottom
                )

                val targetLp = targetView.layoutParams as? ViewGroup.MarginLayoutParams
                val shimmerLp = shimmerFrame?.layoutParams as? ViewGroup.MarginLayoutParams

                // align the shimmer overlay with the tag it covers
                if (targetLp != null && shimmerLp != null) {
                    shimmerLp.setMargins(
                        targetLp.leftMargin,
                        targetLp.topMargin,
                        targetLp.rightMargin,
                        targetLp.bottomMargin
                    )
                    shimmerFrame?.layoutParams = shimmerLp
                }

                shimmerFrame?.startShimmer()
                shimmerImage?.visibility = View.VISIBLE
                // The overlay copies the target's current drawable, so the target's image must be
                // set before this call, as showTag does.
                shimmerImage?.setImageDrawable(targetView.drawable)
            } else {
                shimmerFrame?.visibility = View.GONE
                shimmerFrame?.stopShimmer()
                shimmerImage?.visibility = View.GONE
            }
        }

        /**
         * Sets imageState to true in a new coroutine on the main thread; this is a no-op for every
         * holder except the one at position 0, whose imageState is set.
         */
        fun updateImageState() {
            CoroutineScope(Dispatchers.Main).launch {
                imageState?.value = true
            }
        }
    }

    /**
     * Used for all task cards when shouldShowFinishCard is true and the RTL layout flag is on. Its
     * border and spacing views are non-null, so the finish layout must contain them.
     */
    class FinishedViewHolder(
        itemView: View,
        mItemListener: ItemActionListener?,
        mode: Int
    ) : TaskViewHolder(itemView, mItemListener, mode) {

        val ivStartBorder: View = itemView.findViewById(R.id.iv_start_border)
        val ivEndBorder: View = itemView.findViewById(R.id.iv_end_border)
        val spaceStart: View = itemView.findViewById(R.id.space_start)
        val spaceEnd: View = itemView.findViewById(R.id.space_end)
    }

    /**
     * The header card (view type 1); a tap anywhere on it reports onGiftClick.
     */
    class GiftViewHolder(itemView: View, itemActionListener: ItemActionListener?) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener { itemActionListener?.onGiftClick() }
        }
    }

    /**
     * The event is reported when the holder is created, not on each bind, so recycling the holder
     * does not repeat it.
     */
    class HalloweenViewHolder(context: Context, itemView: View, itemActionListener: ItemActionListener?) :
        RecyclerView.ViewHolder(itemView) {

        val priceText: AppCompatTextView = itemView.findViewById(R.id.tv_unlock_halloween_price)

        init {
            Analytics.Tracker.reportSimpleEvent("HalloweenList_IAPButton_onCreate")
            itemView.setOnClickListener { itemActionListener?.onHalloweenUnlockClick() }
        }
    }

    /**
     * The footer card (view type 4). Its icon and text are hidden under any of the listed build or
     * feature flags, but their click listeners are still set.
     */
    class ExploreMoreViewHolder(
        context: Context,
        itemView: View,
        itemActionListener: ItemActionListener?
    ) : RecyclerView.ViewHolder(itemView) {

        init {
            val ivIcon = itemView.findViewById<AppCompatImageView>(R.id.iv_icon)
            val tvText = itemView.findViewById<AppCompatTextView>(R.id.tv_text)

            if (FeatureFlags2.isFreeTierOnly() || FeatureFlags2.isDiagnosticsOn() || FeatureFlags.isOfflineBuild() ||
                FeatureFlags.isLiteBuild() || FeatureFlags.isKidsBuild() || FeatureFlags.isRegionalBuild() ||
                FeatureFlags2.isLegacyLayout() || FeatureFlags.isAdFreeBuild() || FeatureFlags.isGuestMode()
            ) {
                ivIcon.visibility = View.GONE
                tvText.visibility = View.GONE
            }

            ivIcon.setOnClickListener(MultiActionClickListener(13, itemActionListener, context))
            tvText.setOnClickListener(MultiActionClickListener(13, itemActionListener, context))

            // Inflating against the parent gives layout params of the parent's kind. In a
            // staggered grid this cast succeeds and the card spans all columns; otherwise the cast
            // gives null and nothing changes.
            val layoutParams = itemView.layoutParams
            (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    /**
     * The banner card (view type 12). It spans the full width in a staggered grid, and the adapter
     * keeps a weak reference to each one in adBanners.
     */
    class AdViewHolder(context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val bannerView: BannerAdView = itemView.findViewById(R.id.ad)

        init {
            val layoutParams = itemView.layoutParams
            (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    /**
     * The card for view types 17 and 18; onBindViewHolder loads transferImg into previewView and
     * hides loadingView when the image arrives.
     */
    class TransferViewHolder(
        context: Context,
        itemView: View,
        val itemListener: ItemActionListener?
    ) : RecyclerView.ViewHolder(itemView) {

        val loadingView: ItemLoadingView = itemView.findViewById(R.id.animation_view)
        val previewView: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        val cancelView: AppCompatImageView = itemView.findViewById(R.id.iv_cancel)
    }

    /**
     * Read through provideItemListener. Holders created before this is set keep null in their own
     * itemListener field.
     */
    var itemListener: ItemActionListener? = null
    var callback: Callback2? = null

    /**
     * True on API 21 and later when more than one span is requested. The value is cached on first
     * read; subclasses can override isStaggered instead.
     */
    val staggered: Boolean by lazy {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && spanCount > 1
    }

    /**
     * The data while usingPagedList is false; updateTaskList fills it and submitList clears it.
     */
    val localItems = ArrayList<PaintingTaskBrief>()
    var usingPagedList = true

    /**
     * Index and task of the first and last video items tracked by refreshVisibleVideoRange; the
     * pair (null, null) means none is tracked.
     */
    var firstVisibleVideo: Pair<Int?, PaintingTaskBrief?> = Pair(null, null)
    var lastVisibleVideo: Pair<Int?, PaintingTaskBrief?> = Pair(null, null)

    /**
     * Maps a task id to the last seen modification time of its local preview file, or 0 when there
     * is no file; updateTaskList rebinds a card whenever this value changes.
     */
    val lastModifiedCache = LinkedHashMap<String, Long>()
    /**
     * Adapter positions whose preview was loaded or set from a local file or the placeholder. The
     * press animation in onBindViewHolder runs only for these. Positions are added here and never
     * removed.
     */
    var loadingPositions = LinkedHashSet<Int>()
    /**
     * Weak references, so this list does not keep dropped holders alive.
     */
    var adBanners = ArrayList<WeakReference<AdViewHolder>>()

    @JvmField var pendingPosition = 0
    @JvmField var halloweenEnabled = false
    @JvmField var footerText: String? = null
    @JvmField var hideVideoLabel = false
    @JvmField var discountActive = false
    /**
     * Tasks whose id appears here count as free: they get no price badge and no video-ad label.
     */
    @JvmField var unlockTasks: List<UnlockTaskInfo>? = null

    /**
     * Shared with the holder at position 0. Each bind of that position resets it to false, and it
     * becomes true once that card's image is in.
     */
    var imageStateFlow = MutableStateFlow(false)

    open fun provideItemListener(): ItemActionListener? = itemListener

    /**
     * Subclass hooks. The defaults give the plain grid: no wallpaper layout, no discount, the
     * category ad layout, no custom layout and no finish card.
     */
    open fun isWallpaperLayout(): Boolean = false
    open fun isDiscountEnabled(): Boolean = false
    open fun isRecommendMode(): Boolean = false
    open fun getCustomLayoutRes(): Int = 0
    open fun shouldShowFinishCard(): Boolean = false

    /**
     * The column count comes from the device (4 on tablets, 2 otherwise), not from spanCount. A
     * staggered grid gets no span lookup. A plain grid gets TaskSpanSizeLookup, with
     * lookupCallback as its last-item full-span switch and hideAd as the switch that turns it off.
     */
    fun createLayoutManager(
        adapterHolder: PaintingTaskListAdapter,
        lookupCallback: Boolean,
        hideAd: Boolean,
    ): RecyclerView.LayoutManager {
        val spans = if (AppUtils3.isTablet(context)) 4 else 2
        if (isStaggered()) {
            return StaggeredGridLayoutManager(spans, StaggeredGridLayoutManager.VERTICAL)
        }

        val glm = GridLayoutManager(context, spans)
        glm.orientation = GridLayoutManager.VERTICAL
        glm.spanSizeLookup =
            TaskSpanSizeLookup(adapterHolder, spans, lookupCallback, glm, hideAd)

        return glm
    }

    /**
     * Builds and binds a detached copy of the card at position, using the old holder's parent only
     * for inflation; it returns null when that holder is not in a ViewGroup. The container's
     * margins are zeroed so the returned view's size is the card alone. Binding has the same side
     * effects as a normal bind, such as Glide loads and loadingPositions updates.
     */
    fun createMeasureView(oldViewHolder: RecyclerView.ViewHolder, position: Int): View? {
        val parentView = oldViewHolder.itemView.parent
        if (parentView !is ViewGroup) return null
        val vh = onCreateViewHolder(parentView, getItemViewType(position))
        bindTaskView(vh, position)
        if (vh is TaskViewHolder) {
            vh.container?.layoutParams = vh.container?.layoutParams?.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    topMargin = 0
                    bottomMargin = 0
                    marginStart = 0
                    marginEnd = 0
                }
            }
            vh.container?.requestLayout()
        }
        return vh.itemView
    }

    open fun isStaggered(): Boolean = staggered

    /**
     * Staggered grids get 3 dp spacing under the legacy layout flag and 5 dp otherwise, rounded to
     * pixels; plain grids take the half horizontal item margin from resources.
     */
    fun createItemDecoration(resources: Resources) = if (isStaggered()) {
        if (FeatureFlags2.isLegacyLayout()) GridSpacingDecoration(
            2,
            0, DisplayUtils.dp(3f).roundToInt()
        ) else GridSpacingDecoration(
            2,
            0, DisplayUtils.dp(5f).roundToInt()
        )
    } else {
        GridSpacingDecoration(
            2, 0,
            resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
        )
    }

    /**
     * The local list counts only its items, with no header or footer. The paged list adds one for
     * a header, and one for a footer only when the total is already above zero. Example: 10 items
     * with header and footer give 12; 0 items and no header give 0, so no footer; 0 items with a
     * header give 2.
     */
    override fun getItemCount(): Int {
        if (!usingPagedList) return localItems.size

        var count = super.getItemCount() + if (hasHeader) 1 else 0
        if (count > 0) {
            count += if (hasFooter) 1 else 0
        }
        return count
    }

    /**
     * The local preview file is preferred over the contour image. Null means neither exists on
     * disk, which the video tracking uses to decide which tasks still need a remote preview.
     */
    fun getAvailablePreviewPath(task: PaintingTaskBrief): String? {
        val previewPath = PaintingTask.getPreviewPath(context, task.id)
        val jigsawPath = PaintingTask.getContourImagePath(context, task.id)

        if (!TextUtils.isEmpty(previewPath) && File(previewPath).exists()) {
            return previewPath
        } else if (!TextUtils.isEmpty(jigsawPath) && File(jigsawPath).exists()) {
            return jigsawPath
        }

        return null
    }

    /**
     * Checks run in order: the header at 0, the footer at the last position, then promotion, then
     * the task type and the blind flag. Header and footer win even if an item would map elsewhere,
     * and everything unmatched is type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            hasHeader && position == 0 -> 1
            hasFooter && position == itemCount - 1 -> 4
            isPromotionPosition(position) -> 3
            getItem(position)?.taskType == 3 -> 12
            getItem(position)?.isBlind == true -> 13
            getItem(position)?.taskType == 5 -> 17
            getItem(position)?.taskType == 6 -> 18
            else -> 2
        }
    }

    /**
     * In a plain grid that is not a wallpaper layout, the result depends only on layoutMode: with
     * layoutMode 1 every position is a promotion, otherwise none is. In the other layouts it is
     * decided per item, by taskType 1.
     */
    fun isPromotionPosition(position: Int): Boolean {
        if (!isStaggered() && !isWallpaperLayout()) {
            return layoutMode == 1
        }
        return getItem(position)?.taskType == 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TaskViewHolder -> {
                // A missing item returns before any binding, leaving the card as it was.
                val item = getItem(position) ?: return
                // Only position 0 is wired to the shared flow; other holders drop the reference so
                // their image loads do not touch it.
                if (position == 0) {
                    CoroutineScope(Dispatchers.Main).launch {
                        imageStateFlow.emit(false)
                    }
                    holder.imageState = imageStateFlow
                } else {
                    holder.imageState = null
                }

                bindTaskView(holder, position)

                // The props count shows the task's block value unless the unlimited-props
                // preference is set or remote config hides it. Both are read on every bind.
                if (AppConfig.enableNewEventTab) {
                    val block = item.block
                    val context = holder.itemView.context
                    val prefs: SharedPreferences =
                        context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

                    if (!prefs.getBoolean("prefIsUnlimitedPropsCount", false) &&
                        FirebaseRemoteConfigManager.getInstance(
                            AppContextHolder.contextRef?.get() ?: AppContextProvider.getContext()
                            ?: PaintingApplication.instance!!
                        ).isPropsCountVisible()
                    ) {
                        holder.countView?.visibility = View.VISIBLE
                        holder.countView?.text = block.toString()
                    } else {
                        holder.countView?.visibility = View.GONE
                    }
                }

                // position is captured at bind time, so the click reports the position the card
                // had when it was last bound.
                holder.itemView.setOnClickListener {
                    // The preview's place on screen and its image let the painting screen
                    // open from the tapped card.
                    val location = IntArray(2).also { holder.ivPreview.getLocationOnScreen(it) }
                    val bitmap = (holder.ivPreview.drawable as? BitmapDrawable)?.bitmap
                    provideItemListener()?.onTaskClick(location, item, position, true, bitmap, bitmap != null)
                }

                // On ACTION_DOWN it plays a shrink-to-90% press animation, but only for an enabled
                // item whose position is in loadingPositions. Returning false lets the click and
                // long-click listeners still receive the touch.
                val touchListener = object : View.OnTouchListener {
                    @SuppressLint("ClickableViewAccessibility")
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        if (!loadingPositions.contains(holder.bindingAdapterPosition)) return false
                        if (!item.isEnable) return false

                        if (v != null && event != null && event.action == MotionEvent.ACTION_DOWN) {
                            val anim = ScaleAnimation(
                                1f, 0.9f, 1f, 0.9f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                            ).apply {
                                duration = 300L
                            }
                            v.startAnimation(anim)
                        }
                        return false
                    }
                }

                // Long press and the press animation are set up only when cards are collected by
                // long press.
                if (showCollect && allowLongPress) {
                    if (FeatureFlags2.isHasPremiumPass()) return
                    holder.itemView.setOnTouchListener(touchListener)
                    holder.itemView.setOnLongClickListener {
                        provideItemListener()?.onTaskLongClick(position, item)
                        true
                    }
                }

                // Views are recorded only outside compact mode.
                if (!compactMode) {
                    Analytics.Tracker.recordView(item.id)
                }
            }

            is HalloweenViewHolder -> {
                // When footerText is set it replaces the price text; when it is null the layout's
                // text stays.
                footerText?.let { holder.priceText.text = it }
            }

            is AdViewHolder -> {
                val banner = holder.bannerView
                // The banner loads and is released with the list's lifecycle; when ads are off it
                // stays hidden.
                if (AppFlags.isAdEnabled) {
                    lifecycleOwner?.lifecycle?.addObserver(banner)
                } else {
                    banner.visibility = View.GONE
                }
            }

            is TransferViewHolder -> {
                val item = getItem(position) ?: return
                val transferImg = item.transferImg
                val transferUrl = item.transferUrl
                // return@run leaves the whole block, so a closed screen also skips setting the
                // cancel listener.
                run {
                    if (transferImg != null) {
                        val width = holder.previewView.width
                        if (!ActivityUtils.isContextAlive(holder.previewView.context)) return@run
                        Glide.with(holder.previewView)
                            .load(transferImg)
                            .addListener(TransferImageListener(holder))
                            .override(width, 0)
                            .into(holder.previewView)
                    }
                    if (transferUrl != null) {
                        holder.cancelView.setOnClickListener(DispatchingClickListener2(13, transferUrl, holder))
                    }
                }
                // A tap reports the bound position and item.
                holder.itemView.setOnClickListener {
                    provideItemListener()?.onTransferClick(position, item)
                }
                // The entrance event is reported on every bind; type 17 tags it as category and
                // type 18 as tag, both carrying the transfer URL.
                if (getItemViewType(position) == 17) {
                    val b = Bundle().apply {
                        putString("type", "category")
                        putString("app", item.transferUrl)
                    }
                    Analytics.Tracker.reportEvent(b, "AppTransfer_Entrance_onCreate")
                } else if (getItemViewType(position) == 18) {
                    val b = Bundle().apply {
                        putString("type", "tag")
                        putString("app", item.transferUrl)
                    }
                    Analytics.Tracker.reportEvent(b, "AppTransfer_Entrance_onCreate")
                }
            }
        }
    }

    /**
     * Ids equal positions, so an id names a slot, not a task; final so subclasses keep this.
     */
    final override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Reads localItems or the paged list according to usingPagedList, shifting by one for a header
     * only in paged mode. An index the source rejects with IndexOutOfBoundsException gives null
     * instead of throwing.
     */
    public override fun getItem(position: Int): PaintingTaskBrief? {
        return try {
            return if (!usingPagedList) {
                localItems[position]
            } else if (hasHeader) {
                super.getItem(position - 1)
            } else super.getItem(position)
        } catch (ex: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * layoutMode 4 turns every view type into a promotion task card. Otherwise the special types
     * get their own holders, and the rest become task cards whose layout is chosen from
     * compactMode, isStaggered, layoutMode and isWallpaperLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (layoutMode == 4) {
            return TaskViewHolder(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.layout_painting_task_brief_promotion_item,
                        parent,
                        false
                    ),
                provideItemListener(),
                layoutMode
            )
        }
        if (viewType == 1) {
            return GiftViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_gift_item, parent, false),
                provideItemListener()
            )
        }
        if (viewType == 11) {
            return HalloweenViewHolder(
                context,
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_halloween_iab_item, parent, false),
                provideItemListener()
            )
        }
        if (viewType == 4) {
            return ExploreMoreViewHolder(
                context,
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_explore_more, parent, false),
                provideItemListener()
            )
        }
        // The ad layout depends on isRecommendMode, and each holder is remembered weakly in
        // adBanners.
        if (viewType == 12) {
            val adLayoutRes = if (isRecommendMode()) R.layout.layout_recommend_list_ad_banner
            else R.layout.layout_category_list_ad_banner
            val vh = AdViewHolder(
                context,
                LayoutInflater.from(context).inflate(adLayoutRes, parent, false)
            )
            adBanners.add(WeakReference(vh))
            return vh
        }
        if (viewType == 17) {
            return TransferViewHolder(
                context,
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_category_list_transfer_item, parent, false),
                provideItemListener()
            )
        }
        if (viewType == 18) {
            return TransferViewHolder(
                context,
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_recommend_list_transfer_item, parent, false),
                provideItemListener()
            )
        }
        // The wallpaper item is the default and is replaced where a rule matches. Example: a
        // non-compact plain grid with layoutMode 1 keeps it for all types; with layoutMode 0 and
        // spanCount 2 it gets the margin item. A custom layout is used only in a plain grid whose
        // spanCount is not 2.
        var layoutRes = R.layout.layout_painting_task_brief_wallpaper_item
        // In compact mode a plain grid always uses the margin item. A staggered grid uses the
        // staggered margin item, or the staggered wallpaper item for promotions.
        if (compactMode) {
            layoutRes = when {
                !isStaggered() -> {
                    R.layout.layout_painting_task_brief_item_margin
                }
                viewType != 3 -> {
                    R.layout.layout_painting_task_brief_staggered_item_margin
                }
                else -> {
                    R.layout.layout_painting_task_brief_staggered_wallpaper_item
                }
            }
        } else {
            if (isStaggered() && viewType == 3) {
                layoutRes = R.layout.layout_painting_task_brief_staggered_wallpaper_item
            } else if ((isStaggered() || layoutMode != 1) && (!isWallpaperLayout() || viewType != 3)) {
                layoutRes = if (spanCount == 2 && !isStaggered()) {
                    R.layout.layout_painting_task_brief_item_margin
                } else if (isStaggered()) {
                    R.layout.layout_painting_task_brief_staggered_item_margin
                } else {
                    if (getCustomLayoutRes() != 0) {
                        getCustomLayoutRes()
                    } else R.layout.layout_painting_task_brief_item_margin
                }
            }
        }

        val v = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        // view type 3 marks promotion items
        val mode = if (viewType == 3) 1 else 0
        AppLog.d("t83", "layoutName==${context.resources.getResourceEntryName(layoutRes)}")
        // With the finish card and the RTL flag, the finish layout replaces the layout chosen
        // above for every task card.
        return if (shouldShowFinishCard() && FeatureFlags2.isRtlLayoutOn()) {
            FinishedViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.layout_painting_task_finish_brief_item_margin,
                    parent,
                    false
                ),
                provideItemListener(),
                mode
            )
        } else {
            TaskViewHolder(v, provideItemListener(), mode)
        }
    }

    /**
     * For a PaintingTaskDataSource, this observes its unlock list through lifecycleOwner and
     * rebinds via setUnlockTasks on each emission. Nothing is observed without an owner, or while
     * the owner is still INITIALIZED.
     */
    final override fun onCurrentListChanged(pagedList: PagedList<PaintingTaskBrief>?) {
        super.onCurrentListChanged(pagedList)
        (pagedList?.dataSource as? PaintingTaskDataSource)?.let { dataSource ->
            val unlockTaskInfo = dataSource.unlockTaskLiveData
            val owner = lifecycleOwner
            if (owner != null && owner.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
                unlockTaskInfo.observe(owner) { setUnlockTasks(it) }
            }
        }
    }

    /**
     * Switches to localItems and drops tasks whose ids are in BlockResManager.blockedResSet. If
     * the filtered list has the same non-zero size as before, it compares slot by slot and rebinds
     * only the changed slots; otherwise it replaces everything and calls notifyDataSetChanged.
     */
    open fun updateTaskList(list: List<PaintingTaskBrief>) {
        usingPagedList = false

        val tmp = mutableListOf<PaintingTaskBrief>()
        for (it in list) {
            if (!BlockResManager.blockedResSet.contains(it.id)) {
                tmp.add(it)
            }
        }
        if (tmp.size == localItems.size && localItems.isNotEmpty()) {
            val diffIndices = mutableListOf<Int>()

            // A slot counts as changed when the task differs, when its lastUpdateTime differs on
            // the fast path, when it is user-made, or when its preview time differs from the
            // cache. A task id not yet cached counts as changed. Example: cached 1000 and the file
            // now at 2000 means changed, and the cache becomes 2000; no file gives 0.
            tmp.forEachIndexed { index, task ->
                if (task != localItems[index]) {
                    diffIndices.add(index)
                } else if (FeatureFlags2.isFastPath() && task.lastUpdateTime != localItems[index].lastUpdateTime) {
                    diffIndices.add(index)
                } else if (task.isUgc) {
                    diffIndices.add(index)
                } else {
                    // refresh items whose local preview file changed on disk
                    try {
                        val availablePath = getAvailablePreviewPath(task)
                        val lastModified = availablePath?.let {
                            File(it).lastModified()
                        } ?: 0L
                        val cached = lastModifiedCache[task.id]
                        if (cached == null || cached != lastModified) {
                            lastModifiedCache[task.id] = lastModified
                            diffIndices.add(index)
                        }
                    } catch (ex: SecurityException) {
                        AppLog.e("t83", "SecurityException ${ex.message}")
                        diffIndices.add(index)
                    }
                }
            }

            // The list is replaced before notifying, so rebinding reads the new items.
            localItems.clear()
            localItems.addAll(tmp)

            for (i in diffIndices) {
                notifyItemChanged(i)
            }
        } else {
            // The modification-time cache is not updated on this path.
            localItems.clear()
            localItems.addAll(tmp)
            notifyDataSetChanged()
        }
    }

    /**
     * From the visible range first..last, picks the first and last video tasks that have no local
     * preview file and rebinds every card that enters or leaves that tracked pair. It does nothing
     * on low-end devices.
     */
    fun refreshVisibleVideoRange(first: Int, last: Int) {
        if (PaintingApplication.isLowEndDevice) return

        val candidates = mutableListOf<Pair<Int, PaintingTaskBrief>>().apply {
            for (i in first..last) {
                getItem(i)?.let { add(Pair(i, it)) }
            }
        }

        val newFirst = candidates.firstOrNull { it.second.hasVideoPreview() && getAvailablePreviewPath(it.second) == null }
        var newLast = candidates.lastOrNull { it.second.hasVideoPreview() && getAvailablePreviewPath(it.second) == null }
        // With one matching task both ends are the same pair, so only newFirst is kept.
        if (newFirst == newLast) {
            newLast = null
        }

        // Example: tracked positions 3 and 7, new positions 7 and 9. Position 3 is in neither new
        // slot and is rebound; 7 stays and is not rebound; 9 is new and is rebound.
        val firstVideo = firstVisibleVideo
        if (firstVideo.first != newFirst?.first && firstVideo.first != newLast?.first) {
            refreshVideoPreviewItem(firstVideo.second, firstVideo.first)
        }

        val lastVideo = lastVisibleVideo
        if (lastVideo.first != newFirst?.first && lastVideo.first != newLast?.first) {
            refreshVideoPreviewItem(lastVideo.second, lastVideo.first)
        }

        if (firstVideo.first != newFirst?.first && lastVideo.first != newFirst?.first) {
            refreshVideoPreviewItem(newFirst?.second, newFirst?.first)
        }
        if (firstVideo.first != newLast?.first && lastVideo.first != newLast?.first) {
            refreshVideoPreviewItem(newLast?.second, newLast?.first)
        }

        this.firstVisibleVideo = Pair(newFirst?.first, newFirst?.second)
        this.lastVisibleVideo = Pair(newLast?.first, newLast?.second)
    }

    /**
     * A null task or position does nothing, and an item that now has a local preview file is not
     * rebound.
     */
    fun refreshVideoPreviewItem(task: PaintingTaskBrief?, position: Int?) {
        if (task == null || position == null) return
        if (task.hasVideoPreview() && getAvailablePreviewPath(task) == null) {
            notifyItemChanged(position)
        }
    }

    /**
     * With a header, every observer is wrapped in OffsetAdapterDataObserver, so all notifications,
     * from the paged list or from the notify calls here, reach observers through the wrapper;
     * without a header the observer is registered as given.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        if (hasHeader) {
            super.registerAdapterDataObserver(OffsetAdapterDataObserver(observer))
        } else {
            super.registerAdapterDataObserver(observer)
        }
    }

    /**
     * Returns to paged mode; localItems is cleared after the list is handed over.
     */
    override fun submitList(pagedList: PagedList<PaintingTaskBrief>?) {
        super.submitList(pagedList)
        localItems.clear()
        usingPagedList = true
    }

    /**
     * Every card is rebound because any card's price and video-ad label depend on this list.
     */
    fun setUnlockTasks(taskInfoList: List<UnlockTaskInfo>) {
        this.unlockTasks = taskInfoList
        notifyDataSetChanged()
    }

    fun isBannerOrTransfer(position: Int): Boolean {
        val viewType = getItemViewType(position)
        return viewType == 12 || viewType == 17 || viewType == 18 || viewType == 28
    }

    /**
     * Fills a TaskViewHolder for position; other holders and missing items are ignored. The steps
     * run in a fixed order: tags, border, preview image, animated preview, progress and tag,
     * collect icon, label, price and video-ad label, then badge. The price must be set before the
     * video-ad label, since showVideoAd reads the price badge's visibility.
     */
    open fun bindTaskView(
        baseHolder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = getItem(position) ?: return
        if (baseHolder is TaskViewHolder) {

            // layoutMode 4 shows only the finished preview and returns before any other state is
            // set.
            if (layoutMode == 4) {
                baseHolder.loadPreview(item.previewFinish.orEmpty(), loadingPositions)
                return
            }

            baseHolder.boundTask = item

            val previewPath = getAvailablePreviewPath(item)

            if (showTags) {
                val isNew = item.isNew
                baseHolder.ivNew?.visibility = if (isNew) {
                    // A new task's tag gets its own shimmer overlay.
                    baseHolder.updateShimmer(baseHolder.shimmerTagNew, baseHolder.shimmerLayoutNew, baseHolder.ivNew!!, true)
                    View.VISIBLE
                } else {
                    View.GONE
                }
                val hasMusic = item.music != null
                baseHolder.ivMusic?.visibility = if (hasMusic) View.VISIBLE else View.GONE
            } else {
                baseHolder.ivNew?.visibility = View.GONE
                baseHolder.ivMusic?.visibility = View.GONE
            }

            if (showCardBorder) {
                // The border view id is looked up by name once per holder. An id of 0 means the
                // layout has none; ivFrame then stays null and the lookup repeats on the next
                // bind.
                if (baseHolder.ivFrame == null) {
                    val resources = (AppContextHolder.contextRef?.get() ?: AppContextProvider.getContext()
                    ?: PaintingApplication.instance!!).resources
                    val id = resources.getIdentifier(
                        "border_img", "id",
                        (AppContextHolder.contextRef?.get() ?: AppContextProvider.getContext()
                        ?: PaintingApplication.instance!!).packageName
                    )
                    if (id != 0) {
                        baseHolder.ivFrame = baseHolder.itemView.findViewById(id)
                    }
                }
                baseHolder.ivFrame?.setBackgroundResource(R.drawable.default_painting_card_border)
            }

            when {
                // A finished task shows its finished preview, or the regular one if there is none.
                // A task with a local file shows that file. All others get the blind placeholder
                // or the remote preview.
                item.executeStatus == ExecuteStatus.Done -> {
                    baseHolder.loadPreview(item.previewFinish ?: item.getPreview(preferHighRes, !isPromotionPosition(position)), loadingPositions)
                }
                previewPath != null -> {
                    val isProcess = item.executeStatus == ExecuteStatus.Processing
                    baseHolder.ivPreview.setImageResource(android.R.color.transparent)
                    baseHolder.animationView?.visibility = View.VISIBLE
                    if (ActivityUtils.isContextAlive(baseHolder.ivPreview.context)) baseHolder.ivPreview.post {
                        // A picture in progress changes on disk, so it is read afresh each time.
                        Glide.with(baseHolder.ivPreview.context).load(File(previewPath))
                            .skipMemoryCache(isProcess)
                            .diskCacheStrategy(if (isProcess) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
                            .addListener(PreviewLoadedListener(baseHolder, null))
                            .into(baseHolder.ivPreview)
                    }
                    baseHolder.updateImageState()
                    // Here the position joins loadingPositions as soon as the request is posted,
                    // because this branch's PreviewLoadedListener is given no position set.
                    loadingPositions.add(position)
                }
                else -> {
                    if (item.isBlind) {
                        baseHolder.ivPreview.setImageResource(R.drawable.img_blind_preview)
                        baseHolder.animationView?.visibility = View.GONE
                        baseHolder.updateImageState()
                        loadingPositions.add(position)
                    } else {
                        baseHolder.loadPreview(item.getPreview(preferHighRes, !isPromotionPosition(position)), loadingPositions)
                    }
                    // On capable devices, a task with a gif preview also gets a delayed runner
                    // posted after the still-image request.
                    if (!PaintingApplication.isLowEndDevice && item.gifPreview != null) {
                        val gifPreview = item.gifPreview
                        val visibleItemPositions = loadingPositions
                        if (ActivityUtils.isContextAlive(baseHolder.ivPreview.context)) {
                            if (gifPreview != null) baseHolder.ivPreview.post(DelayedCallRunner(baseHolder, gifPreview, 6, visibleItemPositions))
                        }
                    }
                }
            }

            // A finished task with an animation file on disk gets a runner posted with that file.
            val animGif = PaintingTask.getAnimGif(context, item.id)
            if (item.executeStatus == ExecuteStatus.Done && File(animGif).exists()) {
                if (ActivityUtils.isContextAlive(baseHolder.ivPreview.context)) baseHolder.ivPreview.post(ForwardingRunnable2(27, baseHolder, animGif))
            }

            when {
                // Progress follows the status: 100 when done, the task's percentage while
                // processing, 0 otherwise. Done and processing cards always clear the tag.
                item.executeStatus == ExecuteStatus.Done -> {
                    baseHolder.showProgress(100, item.jigsawPiecesResId, item.jigsawIsRotate)
                    baseHolder.showTag(0, 0, false)
                }
                item.executeStatus == ExecuteStatus.Processing -> {
                    baseHolder.showProgress(item.percentage, item.jigsawPiecesResId, item.jigsawIsRotate)
                    baseHolder.showTag(0, 0, false)
                }
                else -> {
                    baseHolder.showProgress(0, item.jigsawPiecesResId, item.jigsawIsRotate)
                    when {
                        // Rank tags go to the first three positions only and are checked before
                        // regular tags, so with showRankTags those three cards never show daily or
                        // other tags.
                        showRankTags && position < 3 -> {
                            baseHolder.showTag(when (position) {
                                0 -> R.drawable.tag_top1
                                1 -> R.drawable.tag_top2
                                2 -> R.drawable.tag_top3
                                else -> 0
                            }, 0, false)
                        }
                        showTags -> {
                            when (item.dailyTag) {
                                1, 2, 4 -> baseHolder.showTag(R.drawable.tag_daily, 0, false)
                                3 -> baseHolder.showTag(R.drawable.tag_vip, 0, false)
                                else -> {
                                    // With the premium pass, only the new tag (subScript -1) is
                                    // kept.
                                    if (FeatureFlags2.isHasPremiumPass()) {
                                        if (item.subScript == -1) baseHolder.showTag(R.drawable.tag_new, 0, false)
                                        else baseHolder.showTag(0, 0, false)
                                    } else {
                                        when (item.subScript) {
                                            -8 -> baseHolder.showTag(if (Mp3Player.PlaybackGate.shouldPlay()) R.drawable.img_mark_music else 0, 0, false)
                                            -1 -> {
                                                // The new tag gets 4 dp of padding only under the
                                                // cloud-backup or debug-overlay flag, outside
                                                // compact mode, with layoutMode other than 1 and
                                                // spanCount other than 2; otherwise it gets 0.
                                                // Example: non-compact, layoutMode 0 and spanCount 3
                                                // give 4 dp, rounded to pixels.
                                                val s: Float = if (FeatureFlags2.isCloudBackup() || FeatureFlags2.isDebugOverlay()) {
                                                    if (!compactMode && layoutMode != 1 && (spanCount != 2 || compactMode)) DisplayUtils.dp(4f) else 0f
                                                } else 0f
                                                baseHolder.showTag(R.drawable.tag_new, s.roundToInt(), true)
                                            }
                                            2 -> baseHolder.showTag(R.drawable.tag_hot, 0, false)
                                            3 -> baseHolder.showTag(if (!FeatureFlags2.isPushNotifications() && !FeatureFlags2.isBetaChannel() && !FeatureFlags2.isCrashReporting()) R.drawable.tag_special else 0, 0, false)
                                            5 -> baseHolder.showTag(R.drawable.tag_featured, 0, false)
                                            6 -> baseHolder.showTag(R.drawable.tag_vip, 0, false)
                                            7 -> baseHolder.showTag(R.drawable.tag_gift, 0, false)
                                            9 -> baseHolder.showTag(R.drawable.tag_animated, 0, false)
                                            10 -> baseHolder.showTag(R.drawable.tag_blend, 0, false)
                                            11 -> baseHolder.showTag(R.drawable.tag_mystery, 0, false)
                                            else -> baseHolder.showTag(0, 0, false)
                                        }
                                    }
                                }
                            }
                        }
                        else -> baseHolder.showTag(0, 0, false)
                    }
                }
            }

            if (showCollect && !allowLongPress) {
                // With the pass, the heart shows only on non-compact two-column grids; finished
                // tasks never show it.
                val isNeedCollect = spanCount == 2 && !compactMode
                if (AppConfig.enableCollect &&
                    (!FeatureFlags2.isHasPremiumPass() || isNeedCollect) &&
                    item.executeStatus != ExecuteStatus.Done
                ) {
                    baseHolder.ivCollect?.visibility = View.VISIBLE
                    if (item.isCollect == 0) {
                        baseHolder.ivCollect?.setImageResource(R.drawable.ic_collect_inactivated)
                    } else {
                        baseHolder.ivCollect?.setImageResource(R.drawable.ic_collect_activated)
                    }
                    // The touch listener toggles the collect state on a long hold, as described on
                    // CollectTouchListener.
                    baseHolder.ivCollect?.setOnTouchListener(CollectTouchListener(baseHolder, item))
                } else {
                    baseHolder.ivCollect?.visibility = View.GONE
                }
            }
            // Where long press collects (in the preview), the card's heart stays hidden.
            if (!showCollect || allowLongPress) baseHolder.ivCollect?.visibility = View.GONE

            // This label follows hasHeader alone.
            baseHolder.ivFbLabel?.visibility = if (hasHeader) View.VISIBLE else View.GONE

            val taskInfoList = unlockTasks
            // A task is free when its id is in the unlock list; a null or empty list makes nothing
            // free.
            val isFree = !taskInfoList.isNullOrEmpty() && taskInfoList.any { it.taskId == item.id }
            if (!isFree && !compactMode && item.executeStatus == ExecuteStatus.None) {
                if (halloweenEnabled && item.isCertainTask("Halloween")) {
                    baseHolder.showDiamondPrice(0)
                } else {
                    // A discount halves the price by integer division: 15 becomes 7.
                    baseHolder.showDiamondPrice(if (discountActive && isDiscountEnabled()) item.diamondPrice / 2 else item.diamondPrice)
                }
            } else {
                baseHolder.showDiamondPrice(0)
            }
            // Free, discounted or label-hidden tasks get no video-ad label. The call is made only
            // when the app config shows such labels; otherwise the icon is left as the layout or
            // an earlier bind set it.
            if (AppConfig.showVideoAdLabel) {
                baseHolder.showVideoAd(!isFree && !discountActive && !hideVideoLabel && item.showVideoLabel)
            }

            // The quest badge is loaded from its URL when present; without one, the badge view is
            // hidden.
            if (AppConfig.enableBadgeQuest) {
                val badgeUrl = item.badgeUrl
                if (badgeUrl != null && ActivityUtils.isContextAlive(baseHolder.itemView.context)) {
                    baseHolder.ivQuestBadge?.run {
                        visibility = View.VISIBLE
                        if (ActivityUtils.isContextAlive(baseHolder.itemView.context)) {
                            Glide.with(baseHolder.itemView.context)
                                .load(badgeUrl)
                                .into(this)
                        }
                    }
                } else {
                    baseHolder.ivQuestBadge?.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PaintingTaskBrief> = BriefDiffCallback()
    }

    /**
     * Hides the loading view once a preview is in; the item's place joins positions, which lets
     * the press animation run on it.
     */
    private class PreviewLoadedListener(
        private val holder: TaskViewHolder,
        private val positions: MutableSet<Int>?
    ) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            holder.animationView?.visibility = View.GONE
            // Adds the holder's position at the time the image arrives, which is the slot the card
            // occupies then.
            positions?.add(holder.bindingAdapterPosition)
            holder.updateImageState()
            // Returning false lets Glide put the drawable into the target as usual.
            return false
        }

        /**
         * Returning false leaves failure handling to Glide, and the loading view stays visible.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
    }

    private class TransferImageListener(private val holder: TransferViewHolder) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            holder.loadingView.visibility = View.GONE
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
    }

    /**
     * A press held over 500 ms on the collect icon collects the picture, or drops it from the
     * collection; every touch is consumed, so no click follows.
     */
    private class CollectTouchListener(
        private val holder: TaskViewHolder,
        private val item: PaintingTaskBrief
    ) : View.OnTouchListener {
        private var downTime = 0L

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> downTime = System.currentTimeMillis()
                // Example: a press at 1000 ms released at 1600 ms (600 > 500) toggles the collect
                // state; a release at 1400 ms does nothing.
                MotionEvent.ACTION_UP -> if (System.currentTimeMillis() - downTime > 500) {
                    // The item is changed in place, and the listener stored in the holder at
                    // creation is told, not provideItemListener.
                    item.isCollect = if (item.isCollect == 0) 1 else 0
                    holder.ivCollect?.setImageResource(
                        if (item.isCollect == 0) R.drawable.ic_collect_inactivated else R.drawable.ic_collect_activated
                    )
                    holder.itemListener?.onTaskCollect(item, item.isCollect == 1)
                }
            }
            return true
        }
    }

    private class BriefDiffCallback : DiffUtil.ItemCallback<PaintingTaskBrief>() {
        override fun areItemsTheSame(
            oldItem: PaintingTaskBrief,
            newItem: PaintingTaskBrief,
        ): Boolean {
            // Identity is decided by isSame on the brief.
            return oldItem.isSame(newItem)
        }

        override fun areContentsTheSame(
            oldItem: PaintingTaskBrief,
            newItem: PaintingTaskBrief,
        ): Boolean {
            // user-made, Halloween and badge items are always rebound
            if (newItem.isUgc || newItem.isCertainTask("Halloween") || newItem.badgeUrl != null) {
                return false
            }
            // In all other cases, contents match when the two items are equal.
            return oldItem == newItem
        }
    }
}
