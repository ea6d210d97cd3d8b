/*
 * Binds painting-task briefs into a RecyclerView whose item layout is fixed by the display mode
 * given at construction. getItemViewType splits positions into a trailing "more" slot (-1), a
 * daily-today slot, blind tasks and normal tasks. onCreateViewHolder maps those view types, plus
 * displayMode, to one of the nested holder classes. onBindViewHolder runs the shared
 * BaseTaskViewHolder bind, diamond and video-label steps, then applies holder-specific fields
 * through a chain of type checks. The fields briefs, unlockedTasks, halfDiamondPrice,
 * hideVideoLabel and selection are read at bind time, while listener is read only when holders are
 * created.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.ModuleBannerPreview
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ItemLoadingView
import com.norsalix.art.view.SubscribeDesignerButton
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

/**
 * displayMode decides three things: the item layout and holder class in onCreateViewHolder, the
 * result of isCardLayout, and whether getItemCount appends a more slot. A value without its own
 * case falls to the generic task item.
 */
class ModuleContentAdapter(val context: Context, val displayMode: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * DISPLAY_ values select the item layout and holder class. TYPE_ values are the view types
     * returned by getItemViewType, used alongside -1 for the more slot. Modes 0 and 3 have no
     * named constant and appear only as raw numbers in isCardLayout.
     */
    companion object {
        const val DISPLAY_SQUARE = 1
        const val DISPLAY_BANNER = 2
        const val DISPLAY_DAILY = 4
        const val DISPLAY_WALLPAPER = 5
        const val DISPLAY_DIAMOND = 6
        const val DISPLAY_COVERS = 8
        const val DISPLAY_DESIGNER = 9
        const val DISPLAY_EVENT = 10
        /**
         * The only mode that gets no trailing more slot in getItemCount.
         */
        const val DISPLAY_SQUARE_VERTICAL = 10000

        const val TYPE_NORMAL = 0
        const val TYPE_BLIND = 1
        const val TYPE_DAILY_TODAY = 2
    }

    /**
     * Items shown in order. Assigning a new list does not notify the adapter by itself, so the
     * caller must call a notify method afterwards.
     */
    var briefs: List<PaintingTaskBrief> = emptyList()
    /**
     * When true, the summed diamond price of Diamond and Designer items is halved with integer
     * division, and the video-ad label is hidden.
     */
    var halfDiamondPrice = false
    var hideVideoLabel = false
    /**
     * Unlock records matched by taskId against brief.id during bind; null finds no match, like an
     * empty list.
     */
    var unlockedTasks: List<UnlockTaskInfo>? = null

    /**
     * Only second is read: each bind passes brief.isSame(selection.second) as showHint.
     */
    var selection: Pair<Int?, PaintingTaskBrief?> = Pair(null, null)
    /**
     * Each holder captures this value when it is created, so it must be set before the list first
     * lays out. A later assignment reaches only holders created after it.
     */
    var listener: ModuleItemListener? = null

    /**
     * Every view lookup is nullable because this one class serves several layouts, each holding
     * only some of these ids. Subclasses change behaviour mainly through isPreviewHidden,
     * showDiamondCount, setVideoAdVisible and the two shows*Label hooks. BannerViewHolder replaces
     * bind entirely, and DailyTodayViewHolder extends it after calling super.
     */
    open class BaseTaskViewHolder(val context: Context, itemView: View, val showTags: Boolean, val listener: ModuleItemListener?) :
        RecyclerView.ViewHolder(itemView) {

        val previewContainer: ViewGroup? = itemView.findViewById(R.id.vp_container)
        val previewImage: AppCompatImageView? = itemView.findViewById(R.id.iv_preview)
        val loadingView: ItemLoadingView? = itemView.findViewById(R.id.animation_view)
        val tagLabel: AppCompatImageView? = itemView.findViewById(R.id.iv_tag_label)
        val doneLabel: AppCompatImageView? = itemView.findViewById(R.id.iv_done_label)
        val collectIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_collect)
        val newLabel: AppCompatImageView? = itemView.findViewById(R.id.iv_new)
        val musicLabel: AppCompatImageView? = itemView.findViewById(R.id.iv_music)
        val videoAdLabel: AppCompatImageView? = itemView.findViewById(R.id.iv_video_ad)

        val diamondContainer: ConstraintLayout? = itemView.findViewById(R.id.cl_diamond_container)
        val diamondCount: AppCompatTextView? = itemView.findViewById(R.id.tv_diamond_count)

        /**
         * Passed negated as the second argument of brief.getPreview; WallpaperViewHolder overrides
         * it to return true.
         */
        open fun isPreviewHidden(): Boolean {
            return false
        }

        /**
         * Zero hides the diamond price; any other value, including a negative one, shows it and
         * hides the video-ad label. Call this before setVideoAdVisible, which reads the
         * container's visibility.
         */
        open fun showDiamondCount(diamonCount: Int) {
            if (diamonCount == 0) {
                diamondContainer?.visibility = View.GONE
            } else {
                diamondContainer?.visibility = View.VISIBLE
                diamondCount?.text = diamonCount.toString()
                videoAdLabel?.visibility = View.GONE
            }
        }

        /**
         * 视频广告logo显示
         */
        open fun setVideoAdVisible(visible: Boolean) {
            // A visible diamond price takes priority over the video-ad label. This depends on
            // showDiamondCount having already run for the same item, which is the order
            // onBindViewHolder uses.
            if (diamondContainer?.visibility == View.VISIBLE) {
                videoAdLabel?.visibility = View.GONE
            } else {
                videoAdLabel?.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        /**
         * The type check lets DailyTodayViewHolder hide the done label without overriding this
         * hook; DailyViewHolder overrides both hooks instead.
         */
        open fun showsDoneLabel(): Boolean = this !is DailyTodayViewHolder

        open fun showsTagLabel(): Boolean = this !is DailyTodayViewHolder

        /**
         * On success it hides the loading view. Returning false from both callbacks lets Glide
         * still apply the result to the target itself, and a failed load leaves the loading view
         * showing.
         */
        inner class TaskPreviewLoadListener(private val loadingView: View?) : RequestListener<Drawable> {

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                loadingView?.visibility = View.GONE
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                return false
            }
        }

        /**
         * Picks the image source in this order. A finished task shows the remote finished preview.
         * An unfinished task with a local progress or contour file shows that file. Otherwise a
         * blind task shows a fixed drawable, and any other task shows the remote preview, possibly
         * replaced by a GIF. The image part is skipped when the layout lacks either preview view,
         * but tags, labels and the click handler are still set.
         */
        open fun bind(brief: PaintingTaskBrief, showHint: Boolean, clickAd: (() -> Unit)?) {
            val imageView = previewImage
            val animationView = loadingView
            if (imageView != null && animationView != null) {
                // Resolves the local preview file first, falls back to the contour image, and
                // gives null when neither exists. This is the same order getPreviewImagePath uses.
                var previewFilePath: String? = PaintingTask.getPreviewPath(context, brief.id)
                val contourPath = PaintingTask.getContourImagePath(context, brief.id)
                if (TextUtils.isEmpty(previewFilePath) || !fileExists(previewFilePath)) {
                    previewFilePath = if (!TextUtils.isEmpty(contourPath) && fileExists(contourPath)) {
                        contourPath
                    } else {
                        null
                    }
                }

                val executeStatus = brief.executeStatus
                if (executeStatus == ExecuteStatus.Done) {
                    // previewFinish takes priority; when it is null, the generic preview url is
                    // used.
                    loadPreview(brief.previewFinish ?: brief.getPreview(false, !isPreviewHidden()), imageView, animationView)
                } else {
                    if (previewFilePath != null) {
                        animationView.setVisibility(View.VISIBLE)
                        if (ActivityUtils.isContextValid(imageView.context)) {
                            // Memory and disk caching are both turned off, so each bind reads the
                            // file from storage again rather than an earlier cached image for the
                            // same path.
                            AdUtils.applyTransformation(CommonHelpers.load(imageView, previewFilePath))
                                .addListener(PreviewLoadListener(animationView)).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imageView)
                        }
                    } else {
                        if (brief.isBlind) {
                            imageView.setImageResource(R.drawable.img_blind_preview)
                            animationView.setVisibility(View.GONE)
                        } else {
                            loadPreview(brief.getPreview(false, !isPreviewHidden()), imageView, animationView)
                        }
                        val gifPreview = brief.gifPreview
                        // The GIF request targets the same image view. On devices not flagged
                        // low-end, it cancels and replaces the static preview requested just
                        // above.
                        if (!PaintingApplication.isLowEndDevice && gifPreview != null) {
                            if (ActivityUtils.isContextValid(imageView.getContext())) {
                                Glide.with(imageView.getContext()).asGif().load(gifPreview).addListener(GifLoadListener(animationView)).into(imageView)
                            }
                        }
                    }
                }

                val animGifFilePath = PaintingTask.getAnimGif(context, brief.id)
                // Only finished tasks with an animated GIF file on disk get the deferred action.
                // post queues it on the view's message queue, so it runs after this bind returns.
                if (brief.executeStatus == ExecuteStatus.Done && fileExists(animGifFilePath)) {

                    if (ActivityUtils.isContextValid(imageView.getContext())) {
                        imageView.post(DeferredAction(this, imageView, animGifFilePath, animationView, 5))
                    }
                }
            }

            if (showTags) {
                // 小标签
                val tag = brief.subScript
                // subScript is converted to Int and mapped to a tag drawable. A result of 0 means
                // no tag; this covers unknown codes and also the music code when
                // Mp3Player.PlaybackGate.shouldPlay() returns false.
                val tagRes = when (tag.toInt()) {
                    2 -> R.drawable.tag_hot
                    3 -> R.drawable.tag_special
                    4 -> R.drawable.tag_wallpaper
                    5 -> R.drawable.tag_featured
                    6 -> R.drawable.tag_vip
                    7 -> R.drawable.tag_gift
                    9 -> R.drawable.tag_animated
                    10 -> R.drawable.tag_blend
                    11 -> R.drawable.tag_mystery
                    -1 -> R.drawable.tag_new
                    -8 -> {
                        // 音乐标签
                        if (Mp3Player.PlaybackGate.shouldPlay()) {
                            R.drawable.img_mark_music
                        } else {
                            0
                        }
                    }
                    else -> 0
                }

                // Tags show only for unfinished tasks, and only in holders whose showsTagLabel
                // allows them.
                if (tagRes != 0 && showsTagLabel() && brief.executeStatus != ExecuteStatus.Done) {
                    tagLabel?.visibility = View.VISIBLE
                    tagLabel?.setImageResource(tagRes)
                } else {
                    tagLabel?.visibility = View.GONE
                }
                // The done label is the reverse case: visible only for finished tasks, in holders
                // that allow it.
                doneLabel?.visibility = if (brief.executeStatus != ExecuteStatus.Done || !showsDoneLabel()) View.GONE else View.VISIBLE
            } else {
                doneLabel?.visibility = View.GONE
            }

            if (showTags && !FeatureFlags2.isHasPremiumPass()) {

                collectIcon?.visibility = View.VISIBLE
            } else {
                collectIcon?.visibility = View.GONE
            }
            if (showTags) {

                collectIcon?.visibility = View.GONE
            }
            // newLabel and musicLabel follow the brief directly and do not depend on showTags.
            newLabel?.visibility = if (brief.isNew) View.VISIBLE else View.GONE

            musicLabel?.visibility = if (brief.music != null) View.VISIBLE else View.GONE
            // DailyTodayViewHolder overwrites this listener after calling super.bind.
            previewContainer?.setOnClickListener(ClickActionListener(clickAd, this, brief, 1))
        }


        /**
         * Shows the loading view before loading the url; TaskPreviewLoadListener hides it again on
         * success.
         */
        fun loadPreview(preview: String, imageView: AppCompatImageView, animationView: ItemLoadingView) {
            animationView.visibility = View.VISIBLE
            if (ActivityUtils.isContextValid(imageView.context)) {
                CommonHelpers.load(imageView, preview).addListener(TaskPreviewLoadListener(animationView)).into(imageView)
            }
        }
    }

    /**
     * Adds title, subtitle and progress views, which the SquareViewHolder branch of
     * onBindViewHolder fills; bind itself is inherited.
     */
    class SquareViewHolder(context: Context, itemView: View, showTags: Boolean, listener: ModuleItemListener?) :
        BaseTaskViewHolder(context, itemView, showTags, listener) {

        val titleText: AppCompatTextView? = itemView.findViewById(R.id.tv_title)
        val subtitleText: AppCompatTextView? = itemView.findViewById(R.id.tv_subtitle)
        val progressText: AppCompatTextView? = itemView.findViewById(R.id.tv_complete_progress)
        val progressBar: ProgressBar? = itemView.findViewById(R.id.pb_complete_progress)
    }

    /**
     * Shows up to three preview images from brief.moduleBannerPreviewList instead of a single
     * preview. Its bind does not call super, so none of the base tag, label or single-preview
     * logic runs for banners.
     */
    class BannerViewHolder(context: Context, itemView: View, showTags: Boolean, val bannerListener: ModuleItemListener?) :
        BaseTaskViewHolder(context, itemView, showTags, bannerListener) {

        val progressText: AppCompatTextView? = itemView.findViewById(R.id.tv_complete_progress)

        override fun bind(brief: PaintingTaskBrief, showHint: Boolean, clickAd: (() -> Unit)?) {
            // The three slot ids below are resolved by name through Resources.getIdentifier on
            // every bind; getIdentifier returns 0 when no id has that name.
            val titleText: AppCompatTextView = itemView.findViewById(R.id.tv_title)

            val previewImage1 = itemView.findViewById<AppCompatImageView>(itemView.getContext().getResources().getIdentifier("iv_preview1", "id", itemView.getContext().getPackageName()))
            val previewImage2 = itemView.findViewById<AppCompatImageView>(itemView.getContext().getResources().getIdentifier("iv_preview2", "id", itemView.getContext().getPackageName()))
            val previewImage3 = itemView.findViewById<AppCompatImageView>(itemView.getContext().getResources().getIdentifier("iv_preview3", "id", itemView.getContext().getPackageName()))

            val loadingView1 = itemView.findViewById<ItemLoadingView>(itemView.getContext().getResources().getIdentifier("animation_view1", "id", itemView.getContext().getPackageName()))
            val loadingView2 = itemView.findViewById<ItemLoadingView>(itemView.getContext().getResources().getIdentifier("animation_view2", "id", itemView.getContext().getPackageName()))
            val loadingView3 = itemView.findViewById<ItemLoadingView>(itemView.getContext().getResources().getIdentifier("animation_view3", "id", itemView.getContext().getPackageName()))

            titleText.setText(brief.title)
            // The click handler is set before any image load starts, so the item responds to
            // clicks while its previews are still pending.
            previewContainer?.setOnClickListener(ClickHandler2(20, this, brief))
            val moduleBannerPreviewList = brief.moduleBannerPreviewList

            // Entries 0, 1 and 2 fill the first, second and third slot. A shorter list or a null
            // entry leaves that slot's image and loading view as they were.
            if (moduleBannerPreviewList != null) {
                val previews0 = moduleBannerPreviewList.getOrNull(0) as ModuleBannerPreview?
                if (previews0 != null) {
                    if (ActivityUtils.isContextValid(context)) {
                        Glide.with(context).load(previews0.previewClean).addListener(FirstPreviewLoadListener(loadingView1)).into(previewImage1)
                    }
                }
            }
            if (moduleBannerPreviewList != null) {
                val previews0 = moduleBannerPreviewList.getOrNull(1) as ModuleBannerPreview?
                if (previews0 != null) {
                    if (ActivityUtils.isContextValid(context)) {
                        Glide.with(context).load(previews0.previewClean).addListener(SecondPreviewLoadListener(loadingView2)).into(previewImage2)
                    }
                }
            }
            if (moduleBannerPreviewList != null) {
                val previews0 = moduleBannerPreviewList.getOrNull(2) as ModuleBannerPreview?
                if (previews0 != null) {
                    if (ActivityUtils.isContextValid(context)) {
                        Glide.with(context).load(previews0.previewClean).addListener(ThirdPreviewLoadListener(loadingView3)).into(previewImage3)
                    }
                }
            }
        }

        /**
         * All three listeners behave the same way. Each hides only its own slot's loading view on
         * success, and a failure leaves it visible.
         */
        inner class FirstPreviewLoadListener(private val loadingView: View?) : RequestListener<Drawable> {

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                loadingView?.visibility = View.GONE
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                return false
            }
        }
        inner class SecondPreviewLoadListener(private val loadingView: View?) : RequestListener<Drawable> {

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                loadingView?.visibility = View.GONE
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                return false
            }
        }

        inner class ThirdPreviewLoadListener(private val loadingView: View?) : RequestListener<Drawable> {

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                loadingView?.visibility = View.GONE
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                return false
            }
        }
    }

    /**
     * Used for DISPLAY_DAILY positions that are not the today slot. Margins and the today or date
     * labels are set in onBindViewHolder. Both label hooks return false, so the base bind never
     * shows the tag or done label here.
     */
    class DailyViewHolder(context: Context, itemView: View, showTags: Boolean, listener: ModuleItemListener?) :
        BaseTaskViewHolder(context, itemView, showTags, listener) {

        val previewCard: CardView = itemView.findViewById(R.id.card_preview_container)
        val todayLabel: AppCompatImageView = itemView.findViewById(R.id.iv_today_label)
        val dateLabel: AppCompatTextView = itemView.findViewById(R.id.tv_date_label)

        override fun showsDoneLabel(): Boolean = false

        override fun showsTagLabel(): Boolean = false
    }

    /**
     * Used only at position 0 in DISPLAY_DAILY, when that brief is not blind. It never shows the
     * video-ad label. For a finished task it fires the daily reward once per date, and it switches
     * the enter button between an enabled state and a disabled claimed state.
     */
    class DailyTodayViewHolder(context: Context, itemView: View, showTags: Boolean, val listener2: ModuleItemListener?) :
        BaseTaskViewHolder(context, itemView, showTags, listener2) {

        val previewCard: CardView? = itemView.findViewById(R.id.card_preview_container)
        val enterButton: AppCompatTextView? = itemView.findViewById(R.id.tv_enter)

        override fun setVideoAdVisible(visible: Boolean) {
            // ignore
        }

        override fun bind(brief: PaintingTaskBrief, showHint: Boolean, clickAd: (() -> Unit)?) {
            // super.bind must run first, because it sets a ClickActionListener on previewContainer
            // that the lambda below has to overwrite.
            super.bind(brief, showHint, clickAd)
            previewContainer?.setOnClickListener {
                // A finished task goes to the designer callback; otherwise clickAd runs first.
                if (brief.executeStatus == ExecuteStatus.Done) {
                    listener2?.onDesignerClicked()
                } else {
                    clickAd?.invoke()
                    listener2?.onTaskClicked(brief)
                }
            }
            previewCard?.setOnClickListener(ClickActionListener(clickAd, this, brief, 2))
            if (brief.executeStatus == ExecuteStatus.Done) {
                // The last rewarded date is kept in preferences, and a missing value differs from
                // any date, so the first finished bind claims the reward. Rebinding on the same
                // brief.date does not claim again; a new date does.
                val prevRewardDate = PrefsUtil.getString(context, "prefModuleDailyLastRewardDate")
                if (prevRewardDate != brief.date) {
                    listener2?.onDailyRewardClaimed()
                    PrefsUtil.putString(context, "prefModuleDailyLastRewardDate", brief.date)
                }
                // Both branches set enabled state and text, because holders are reused across
                // items and must not keep the previous item's state.
                enterButton?.let {
                    it.isEnabled = false
                    it.text = context.getString(R.string.claimed)
                }
            } else {
                enterButton?.let {
                    it.isEnabled = true
                    it.text = context.getString(R.string.enter)
                }
            }
        }

        /**
         * Runs once per holder, not per bind. When diamonds are turned off, the icon and count
         * become INVISIBLE rather than GONE, so they keep their layout space.
         */
        init {
            val diamondIcon = itemView.findViewById<AppCompatImageView>(R.id.iv_diamond)
            val diamondCountText = itemView.findViewById<AppCompatTextView>(R.id.tv_diamond_count)
            if (!FeatureFlags.diamondEnabled) {
                diamondIcon.visibility = View.INVISIBLE
                diamondCountText.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Differs from the base holder only in isPreviewHidden returning true, so getPreview receives
     * false as its second argument.
     */
    class WallpaperViewHolder(context: Context, itemView: View, showTags: Boolean, listener: ModuleItemListener?) :
        BaseTaskViewHolder(context, itemView, showTags, listener) {

        val hidePreview: Boolean = true

        override fun isPreviewHidden(): Boolean {
            return hidePreview
        }
    }

    /**
     * Its showDiamondCount shows the count only when it is positive, so a negative total hides it.
     * Unlike the base version, it leaves the video-ad label alone. It looks up the same container
     * id as the base field, so setVideoAdVisible sees the same visibility.
     */
    class DiamondViewHolder(context: Context, itemView: View, showTags: Boolean, listener: ModuleItemListener?) :
        BaseTaskViewHolder(context, itemView, showTags, listener) {

        val titleText: AppCompatTextView? = itemView.findViewById(R.id.tv_title)
        val progressText: AppCompatTextView? = itemView.findViewById(R.id.tv_complete_progress)
        val diamondContainerView: ConstraintLayout? = itemView.findViewById(R.id.cl_diamond_container)
        val diamondCountView: AppCompatTextView? = itemView.findViewById(R.id.tv_diamond_count)
        override fun showDiamondCount(diamonCount: Int) {
            if (diamonCount > 0) {
                diamondContainerView?.visibility = View.VISIBLE
                diamondCountView?.text = diamonCount.toString()
            } else {
                diamondContainerView?.visibility = View.GONE
            }
        }
    }

    /**
     * Adds designer name, avatar and a subscribe button to the progress and diamond views.
     * subscribeButton is found by name and is null in layouts without that id.
     */
    class DesignerViewHolder(context: Context, itemView: View, showTags: Boolean, val listener4: ModuleItemListener?) :
        BaseTaskViewHolder(context, itemView, showTags, listener4) {

        val titleText: AppCompatTextView? = itemView.findViewById(R.id.tv_title)
        val progressText: AppCompatTextView? = itemView.findViewById(R.id.tv_complete_progress)
        val progressBar: ProgressBar? = itemView.findViewById(R.id.pb_complete_progress)
        val diamondContainerView: ConstraintLayout? = itemView.findViewById(R.id.cl_diamond_container)
        val diamondCountView: AppCompatTextView? = itemView.findViewById(R.id.tv_diamond_count)
        val designerImage: AppCompatImageView = itemView.findViewById(R.id.iv_designer_image)
        val designerName: AppCompatTextView? = itemView.findViewById(R.id.tv_designer_name)
        var subscribeButton: SubscribeDesignerButton? = itemView.findViewById(context.resources.getIdentifier("subscribe_button", "id", context.packageName))

        override fun showDiamondCount(diamonCount: Int) {
            if (diamonCount > 0) {
                diamondContainerView?.visibility = View.VISIBLE
                diamondCountView?.text = diamonCount.toString()
            } else {
                diamondContainerView?.visibility = View.GONE
            }
        }
    }

    /**
     * Adds part count, progress and last-update views, which the EventViewHolder branch of
     * onBindViewHolder fills.
     */
    class EventViewHolder(context: Context, itemView: View, showTags: Boolean, listener: ModuleItemListener?) :
        BaseTaskViewHolder(context, itemView, showTags, listener) {

        val partText: AppCompatTextView? = itemView.findViewById(R.id.tv_part)
        val progressText: AppCompatTextView? = itemView.findViewById(R.id.tv_complete_progress)
        val progressBar: ProgressBar? = itemView.findViewById(R.id.pb_complete_progress)
        val lastUpdateText: AppCompatTextView? = itemView.findViewById(R.id.tv_last_update_time)
    }

    /**
     * Not a BaseTaskViewHolder, so onBindViewHolder skips the shared bind, diamond and video-label
     * steps and sets only the title, click listener and cover image.
     */
    class CoverViewHolder(itemView: View, val listener: ModuleItemListener?) :
        RecyclerView.ViewHolder(itemView) {

        val coverImage: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        val loadingView: ItemLoadingView = itemView.findViewById(R.id.animation_view)
        val titleText: AppCompatTextView = itemView.findViewById(R.id.title)
    }

    /**
     * The click is wired once at creation, because onBindViewHolder returns before doing anything
     * at positions past briefs, where this holder sits.
     */
    class MoreViewHolder(itemView: View, val listener: ModuleItemListener?) :
        RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<AppCompatTextView>(R.id.tv_more).setOnClickListener { listener?.onMoreClicked() }
        }
    }

    /**
     * Positions at or past briefs.size are the trailing more slot. Blind is tested before the
     * daily-today check, so a blind first item in DISPLAY_DAILY gets TYPE_BLIND. TYPE_BLIND and
     * TYPE_NORMAL build the same holder class, but as separate view types they are recycled in
     * separate pools.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= briefs.size) {
            // 末尾的 more item
            -1
        } else {
            val brief = getBriefAt(position)
            if (brief != null && brief.isBlind) {
                TYPE_BLIND
            } else if (displayMode == DISPLAY_DAILY && position == 0) {
                TYPE_DAILY_TODAY
            } else {
                TYPE_NORMAL
            }
        }
    }

    /**
     * getBriefAt returns null for the more slot, which ends binding there. The type checks below
     * all run in turn, so one holder can match several: every task holder goes through the shared
     * block first, then its own block. Analytics.Tracker.recordView runs for every bound task
     * position, including rebinds.
     */
    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        val brief = getBriefAt(position) ?: return
        if (vh is BaseTaskViewHolder) {
            // This lambda is the clickAd callback handed to bind. It does not run here; it runs
            // when a click handler invokes it, and it stores the brief's GIF, preview, designer
            // name and taskType == 1 through PaintingApplication.setPreloadItem.
            vh.bind(brief, brief.isSame(selection.second)) {
                PaintingApplication.setPreloadItem(brief.gifPreview ?: "", brief.getPreview(false, false), brief.designerName ?: "",
                    brief.taskType == 1)
            }

            // 如果已经解锁了，就不需要显示了
            val unlockedTask = unlockedTasks?.find { it.taskId == brief.id }
            // The price is hidden once the task is unlocked or has any status other than None.
            // This must run before setVideoAdVisible below, which reads the resulting visibility.
            if (unlockedTask != null || brief.executeStatus != ExecuteStatus.None) {
                vh.showDiamondCount(0)
            } else {
                vh.showDiamondCount(brief.diamondPrice)
            }

            if (FeatureFlags.showVideoAdLabel) {
                // Any one of the four conditions hides the label. When the feature flag is off,
                // setVideoAdVisible is not called at all.
                val hideAd = unlockedTask != null || halfDiamondPrice || hideVideoLabel || !brief.showVideoLabel
                vh.setVideoAdVisible(!hideAd)
            }
        }

        if (vh is CoverViewHolder) {
            vh.loadingView.visibility = View.VISIBLE
            vh.titleText.text = brief.title
            vh.itemView.setOnClickListener(DispatchingClickListener2(11, vh, brief))
            if (ActivityUtils.isContextValid(vh.itemView.context)) {
                // Cover items load brief.preview directly, without the local-file fallback that
                // bind uses.
                Glide.with(vh.itemView.context).load(brief.preview).addListener(PreviewLoadListener(vh.loadingView)).into(vh.coverImage)
            }
        }

        if (vh is BannerViewHolder) {
            val completeCount = brief.completeCount
            val resourcesTotal = brief.resourceTotal
            // Progress text is set only when completeCount is zero or more.
            if (completeCount >= 0) {
                vh.progressText?.text = vh.context.getString(R.string.m_over_n, completeCount, resourcesTotal)
                vh.progressText?.visibility = View.VISIBLE
            }

            vh.bind(brief, false, null)

            // The card colour cycles with position: positions 0, 4 and 8 share the first colour,
            // positions 1, 5 and 9 the second, and so on.
            val color = Color.parseColor(when (position % 4) {
                0 -> "#D6CFFF"
                1 -> "#FEFBCD"
                2 -> "#FFCAC8"
                else -> "#E7FABE"
            })
            (vh.previewContainer as? CardView)?.setCardBackgroundColor(color)
        }

        if (vh is DailyViewHolder) {
            val date = brief.date
            val isFirst = position == 0
            val params = vh.previewCard.layoutParams as ViewGroup.MarginLayoutParams
            // An empty date clears the margin and hides both labels.
            if (date.isEmpty()) {
                params.setMargins(0, 0, 0, 0)
                vh.previewCard.layoutParams = params
                vh.todayLabel.visibility = View.GONE
                vh.dateLabel.visibility = View.GONE
            } else {
                // Today's date comes from the device clock in local time, formatted with Locale.US
                // so the digits are ASCII. brief.date must use the same yyyy-MM-dd form to match.
                val todayObj = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                val isToday = date == todayObj
                if (isFirst && isToday) {
                    // Only the first position dated today gets a 4 dp margin on every side and the
                    // today badge.
                    val margin = AppUtils.dpToPx(4f).roundToInt()
                    params.setMargins(margin, margin, margin, margin)
                    vh.todayLabel.visibility = View.VISIBLE
                    vh.dateLabel.visibility = View.GONE
                } else {
                    params.setMargins(0, 0, 0, 0)
                    vh.todayLabel.visibility = View.GONE

                    vh.dateLabel.visibility = View.VISIBLE
                    // Shows only the day part, without leading zeros: a date ending in -07 shows
                    // 7, and one ending in -10 shows 10.
                    vh.dateLabel.text = date.split('-').last().trimStart('0')
                }
                vh.previewCard.layoutParams = params
            }
        }

        if (vh is SquareViewHolder) {
            vh.titleText?.text = brief.title
            vh.subtitleText?.text = brief.brief ?: ""
            val completeCount = brief.completeCount
            val resourcesTotal = brief.resourceTotal
            if (completeCount >= 0) {
                vh.progressText?.text = vh.context.getString(R.string.m_over_n,
                    completeCount, resourcesTotal)
                vh.progressText?.visibility = View.VISIBLE

                // Integer percentage that rounds down: 3 of 8 gives 300 / 8 = 37. A zero total
                // yields 0 instead of dividing by zero.
                val progress = if (resourcesTotal == 0) 0 else completeCount * 100 / resourcesTotal

                vh.progressBar?.progress = progress
                vh.progressBar?.visibility = View.VISIBLE
            } else {

                vh.progressText?.visibility = View.GONE
                vh.progressBar?.visibility = View.GONE
            }
        }

        if (vh is DiamondViewHolder) {
            vh.titleText?.text = brief.title
            val completeCount = brief.completeCount
            val resourcesTotal = brief.resourceTotal
            if (completeCount >= 0) {
                vh.progressText?.text = vh.context.getString(R.string.m_over_n,
                    completeCount, resourcesTotal)
                vh.progressText?.visibility = View.VISIBLE
            } else {
                vh.progressText?.visibility = View.GONE
            }

            // The shown price is the sum of diamondPrice over the colours in brief.colorPriceList
            // whose id is not in the list from retrieveCollectAndTagList. For example, prices 3, 4
            // and 5 with the 4 unlocked sum to 8, shown as 4 when halfDiamondPrice is set; an odd
            // total like 7 halves to 3. diamondTotal lives outside the callback so the loop can
            // add to it.
            var diamondTotal = 0
            PaintingTaskHelper.retrieveCollectAndTagList(object : PaintingTaskHelper.ResultCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    val unlockedColorIds = data as List<*>
                    // 累加未解锁颜色的钻石价格
                    brief.colorPriceList?.forEach {

                        if (!unlockedColorIds.contains(it.id)) {
                            diamondTotal += it.diamondPrice
                        }
                    }
                    vh.showDiamondCount(if (halfDiamondPrice) diamondTotal / 2 else diamondTotal)
                }

                override fun onError(t: Throwable) {
                    // When retrieving the list fails, the diamond price is hidden.
                    vh.showDiamondCount(0)
                }
            })
        }

        if (vh is DesignerViewHolder) {

            // The button's designerId is set from brief.id before refreshState is called, so the
            // refresh works with this item's id.
            val id = brief.id
            val button = vh.subscribeButton
            if (button != null) {
                button.designerId = id
                button.refreshState()
            }

            // The listener is replaced on every bind and calls onDesignerClicked without passing
            // the brief.
            vh.subscribeButton?.setListener { vh.listener4?.onDesignerClicked() }
            vh.titleText?.text = brief.title
            val completeCount = brief.completeCount
            val resourcesTotal = brief.resourceTotal
            if (completeCount >= 0) {
                vh.progressText?.text = vh.context.getString(R.string.m_over_n,
                    completeCount, resourcesTotal)
                val progress = if (resourcesTotal == 0) 0 else completeCount * 100 / resourcesTotal

                vh.progressBar?.progress = progress
                vh.progressText?.visibility = View.VISIBLE
                vh.progressBar?.visibility = View.VISIBLE
            } else {
                vh.progressText?.visibility = View.GONE
                vh.progressBar?.visibility = View.GONE
            }
            vh.designerName?.text = brief.designer?.name ?: ""
            val designerAvatar = brief.designer?.avatar
            if (ActivityUtils.isContextValid(vh.context)) {
                // Glide shows the img_account fallback when the avatar url is null.
                Glide.with(vh.context).load(designerAvatar)
                    .fallback(R.drawable.img_account)
                    .into(vh.designerImage)
            }
            // Uses the same unlocked-colour sum and halving as the Diamond branch.
            var diamondTotal = 0
            PaintingTaskHelper.retrieveCollectAndTagList(object : PaintingTaskHelper.ResultCallback<Any?> {

                override fun onSuccess(data: Any?) {
                    val unlockedColorIds = data as List<*>
                    // 累加未解锁颜色的钻石价格
                    brief.colorPriceList?.forEach {

                        if (!unlockedColorIds.contains(it.id)) {
                            diamondTotal += it.diamondPrice
                        }
                    }
                    vh.showDiamondCount(if (halfDiamondPrice) diamondTotal / 2 else diamondTotal)
                }

                override fun onError(t: Throwable) {
                    vh.showDiamondCount(0)
                }
            })
        }

        if (vh is EventViewHolder) {
            // Integer division by 4, so a total of 10 shows 2. Appending the empty string adds
            // nothing.
            vh.partText?.text = (brief.resourceTotal / 4).toString() + ""

            val completeCount = brief.completeCount
            val resourcesTotal = brief.resourceTotal
            if (completeCount >= 0) {
                vh.progressText?.text = vh.context.getString(R.string.m_over_n,
                    completeCount, resourcesTotal)
                val progress = if (resourcesTotal == 0) 0 else completeCount * 100 / resourcesTotal

                vh.progressBar?.progress = progress
                vh.progressText?.visibility = View.VISIBLE
                vh.progressBar?.visibility = View.VISIBLE
            } else {
                vh.progressText?.visibility = View.GONE
                vh.progressBar?.visibility = View.GONE
            }

            val moduleEventLastUpdateTime = brief.moduleEventLastUpdateTime
            // A null or zero timestamp hides the last-update line.
            if (moduleEventLastUpdateTime != null && moduleEventLastUpdateTime != 0L) {

                val cal = Calendar.getInstance()
                // The stored time is in seconds, while Calendar expects milliseconds, hence the
                // factor of 1000.
                cal.timeInMillis = moduleEventLastUpdateTime * 1000

                var yearS = cal.get(Calendar.YEAR).toString()
                // Calendar.MONTH counts from zero, so 1 is added. The padding below adds a leading
                // zero to any single-digit part, so month 3 becomes 03.
                var monthS = (cal.get(Calendar.MONTH) + 1).toString()
                var dayS = cal.get(Calendar.DAY_OF_MONTH).toString()


                if (yearS.length == 1) {
                    yearS = "0$yearS"
                }
                if (monthS.length == 1) {
                    monthS = "0$monthS"
                }
                if (dayS.length == 1) {
                    dayS = "0$dayS"
                }
                vh.lastUpdateText?.text = vh.context.getString(R.string.module_event_last_updated_time,
                    "$yearS-$monthS-$dayS")
                vh.lastUpdateText?.visibility = View.VISIBLE
            } else {


                vh.lastUpdateText?.visibility = View.GONE
            }
        }

        // single数据统计
        Analytics.Tracker.recordView(brief.id)
    }

    /**
     * Holders built in card-layout modes get true as showTags, which turns on the tag and done
     * labels in bind. Cover and more holders do not take this flag.
     */
    fun isCardLayout(): Boolean {
        return when (displayMode) {
            0, 3, DISPLAY_DAILY, DISPLAY_WALLPAPER, DISPLAY_SQUARE_VERTICAL -> true
            else -> false
        }
    }

    /**
     * Non-vertical modes add a more slot after the briefs, but only when there are at least two
     * briefs. So 0 briefs give 0 items, 1 gives 1, and 5 give 6, with position 5 as the more slot.
     */
    override fun getItemCount(): Int {
        return if (displayMode == DISPLAY_SQUARE_VERTICAL) {
            briefs.size
        } else {
            if (briefs.size <= 1) briefs.size else briefs.size + 1
        }
    }

    /**
     * The id is the position itself, so an item keeps its id only while it stays at the same
     * position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * viewType -1 and TYPE_DAILY_TODAY are checked first because their layout does not depend on
     * displayMode. Every other view type, blind included, uses the layout chosen by displayMode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == -1) {
            return MoreViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_module_content_list_item_more, parent, false), listener)
        }

        if (viewType == TYPE_DAILY_TODAY) {
            return DailyTodayViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_content_daily_today_item, parent, false), isCardLayout(), listener)
        }

        return when (displayMode) {
            DISPLAY_COVERS -> {
                CoverViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_module_content_apk_item_cover, parent, false), listener)
            }
            DISPLAY_SQUARE -> {
                SquareViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_content_square_item, parent, false), isCardLayout(), listener)
            }
            DISPLAY_BANNER -> {
                BannerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_content_banner_item, parent, false), isCardLayout(), listener)
            }
            DISPLAY_SQUARE_VERTICAL -> {
                SquareViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_content_square_vertical_item, parent, false), isCardLayout(), listener)
            }
            DISPLAY_DAILY -> {
                DailyViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_content_daily_item, parent, false), isCardLayout(), listener)
            }
            DISPLAY_WALLPAPER -> {
                WallpaperViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_content_wallpaper_item, parent, false), isCardLayout(), listener)
            }
            DISPLAY_DIAMOND -> {
                DiamondViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_content_square_diamond_item, parent, false), isCardLayout(), listener)
            }
            DISPLAY_DESIGNER -> {
                DesignerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_content_designer_item, parent, false), isCardLayout(), listener)
            }
            DISPLAY_EVENT -> {
                EventViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_content_event_item, parent, false), isCardLayout(), listener)
            }

            else -> {
                // Any displayMode without its own case, such as 0 or 3, uses the generic task
                // item.
                BaseTaskViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_content_task_item, parent, false), isCardLayout(), listener)
            }
        }
    }


    /**
     * 获取到对应位置的brief
     */
    fun getBriefAt(index: Int): PaintingTaskBrief? {
        // The bounds check rejects negative indices and the more slot. With an empty list,
        // briefs.size - 1 is -1, so every index returns null.
        return if (index < 0 || index > briefs.size - 1) {
            null
        } else {
            briefs[index]
        }
    }

    /**
     * In this adapter, onMoreClicked comes from the more item and onTaskClicked from unfinished
     * daily-today clicks. onDailyRewardClaimed fires from DailyTodayViewHolder once per date.
     * onDesignerClicked comes from finished daily-today clicks and from the subscribe button.
     */
    interface ModuleItemListener{
        fun onTaskClicked(briefs: PaintingTaskBrief)

        fun onMoreClicked()

        fun onPurchaseClicked()

        fun onDailyRewardClaimed()

        fun onDesignerClicked()
    }

    /**
     * Returns the local preview path when that file exists, otherwise the contour image path when
     * it exists, otherwise null. This is the same fallback order bind uses for unfinished tasks.
     */
    fun getPreviewImagePath(brief: PaintingTaskBrief): String? {
        val previewPath = PaintingTask.getPreviewPath(context, brief.id)

        val contourPath = PaintingTask.getContourImagePath(context, brief.id)

        return if (!TextUtils.isEmpty(previewPath) && fileExists(previewPath)) {
            previewPath
        } else if (!TextUtils.isEmpty(contourPath) && fileExists(contourPath)) {
            contourPath
        } else null
    }
}
