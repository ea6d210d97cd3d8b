/*
 * Drives a RecyclerView for the search screen that mixes title rows, keyword chip rows and picture
 * tiles in one list. setData stores the keyword and two picture lists. updateState then picks one
 * ListState from whether the keyword is empty and which lists and the history hold items.
 * notifyDataSetChanged makes the RecyclerView call getItemCount, getItemViewType and getBriefAt,
 * which all switch on that same state and its offset, while onCreateViewHolder maps each view type
 * to a holder and onBindViewHolder and bindBrief fill it. boundPositions is shared between preview
 * loading and the press animation, and clicks, long presses and collect toggles leave through
 * SearchListener.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.HotWord
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ItemLoadingView
import com.norsalix.art.view.MultipleTextViewGroup
import com.norsalix.art.view.ProgressImageView

/**
 * recentList is copied into historyKeywords at construction, so later changes to the caller's list
 * do not reach the adapter; clickListener becomes the mutable listener field.
 */
class SearchAdapter(val context: Context, recentList: ArrayList<String>, clickListener: SearchListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Title row whose titleType is the view type it was created for (0, 2, 4, 5 or 6 in
     * onCreateViewHolder) and selects the text in bindTitle.
     */
    open class TitleViewHolder(view: View, val titleType: Int) : RecyclerView.ViewHolder(view) {

        val titleView = view.findViewById<AppCompatTextView>(R.id.tv_title)

        /**
         * count is what onBindViewHolder passes as hotTasks.size and only type 5 reads it; keyword
         * is used only by types 4 and 6, and any other type gets an empty text.
         */
        open fun bindTitle(count: Int, keyword: String) {
            val text = when (titleType) {
                0 -> {
                    itemView.context.getString(R.string.search_recent)
                }
                2 -> {
                    itemView.context.getString(R.string.search_hot)
                }
                4 -> {
                    // Under this flag the type 4 title also gets its text colour set directly on
                    // the view to #151515.
                    if (FeatureFlags2.isShareSheet()) {
                        titleView.setTextColor(Color.parseColor("#151515"))
                    }
                    itemView.context.getString(R.string.search_result_title, keyword)
                }
                5 -> {
                    // With hotTasks empty, for example in STATE_RESULT_ONLY, the first string is
                    // used; any non-empty hotTasks picks the second.
                    if (count == 0) itemView.context.getString(R.string.search_may_like) else itemView.context.getString(R.string.search_may_like2)
                }
                6 -> {
                    // the keyword is escaped because the formatted text is parsed as HTML
                    var source = itemView.context.resources.getString(R.string.search_no_result, TextUtils.htmlEncode(keyword))
                    // Only under one of these two flags is StringUtils.replaceColor called with
                    // #333333 and the chosen code; otherwise the formatted resource text is parsed
                    // as it is.
                    if (FeatureFlags2.isAnalyticsOptIn() || FeatureFlags2.isLocaleSwitch()) {
                        // The analytics flag wins over the share-sheet flag; with only the locale
                        // flag on and the share-sheet flag off, #FFFFFF is used.
                        val colorCode = if (FeatureFlags2.isAnalyticsOptIn()) {
                            "#883BE3"
                        } else if (FeatureFlags2.isShareSheet())
                            "#151515"
                        else
                            "#FFFFFF"

                        source = StringUtils.replaceColor(source, "#333333", colorCode)
                    }
                    // Parsed after the colour swap, so the replaced colour code is part of the
                    // HTML that gets rendered.
                    HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                else -> {
                    ""
                }
            }
            titleView.text = text
        }
    }

    /**
     * Type 0 title with a delete icon next to it.
     */
    private class RecentTitleViewHolder(titleType: Int, view: View, private val listener: SearchListener) : TitleViewHolder(view, titleType) {
        val iconView = view.findViewById<AppCompatImageView>(R.id.iv_delete)
        override fun bindTitle(count: Int, keyword: String) {
            super.bindTitle(count, keyword)
            // The click listener is set again on every bind and calls the listener passed at
            // creation, not the adapter's current listener field.
            iconView.setOnClickListener {
                listener.clearRecentClick()
            }
        }
    }

    /**
     * Type 2 title; its refresh icon's click is wired in onBindViewHolder, where the adapter can
     * find the keyword rows to rebind.
     */
    private class HotTitleViewHolder(view: View, titleType: Int) : TitleViewHolder(view, titleType) {
        val iconView: AppCompatImageView = view.findViewById(R.id.iv_refresh)
    }

    /**
     * Holder for a picture tile; bindBrief drives it through the three bind methods below and the
     * views here.
     */
    open class TaskViewHolder(val viewType: Int, view: View, val listener: SearchListener) : RecyclerView.ViewHolder(view) {

        val containerView = view.findViewById<View>(R.id.cl_container)
        val loadingView = view.findViewById<ItemLoadingView>(R.id.animation_view)
        val previewView = view.findViewById<AppCompatImageView>(R.id.iv_preview)
        val tagView = view.findViewById<AppCompatImageView>(R.id.iv_tag)
        val doneLabelView = view.findViewById<AppCompatImageView>(R.id.iv_done_label)
        val videoAdView = view.findViewById<AppCompatImageView>(R.id.iv_video_ad)
        /**
         * These three are declared nullable, so every use goes through ?. and a layout without
         * them just skips those steps.
         */
        val collectView = view.findViewById<AppCompatImageView?>(R.id.iv_collect)
        val diamondContainer = view.findViewById<ConstraintLayout?>(R.id.cl_diamond_container)
        val diamondCountView = view.findViewById<AppCompatTextView?>(R.id.tv_diamond_count)

        /**
         * A price of 0 hides the price block; bindBrief passes 0 for pictures that are unlocked or
         * already started.
         */
        fun bindDiamondPrice(diamondPrice: Int) {
            if (diamondPrice == 0) {
                diamondContainer?.visibility = View.GONE
            } else {
                diamondContainer?.visibility = View.VISIBLE
                diamondCountView?.text = diamondPrice.toString()
                // A shown price always hides the video-ad icon; bindBrief later reads the
                // container's visibility to keep the icon hidden.
                videoAdView.visibility = View.GONE
            }
        }

        /**
         * resId 0 means no tag and hides the view, so callers pass 0 to clear a tag left on a
         * recycled tile.
         */
        fun bindTag(@DrawableRes resId: Int) {
            if (resId != 0) {
                tagView.visibility = View.VISIBLE
                tagView.setImageResource(resId)
            } else {
                tagView.visibility = View.GONE
            }
        }

        fun bindProgress(percentage: Int) {
            // A plain image only appears at 100 percent. A ProgressImageView stays visible and
            // shows the partial progress.
            if (percentage < 100 && doneLabelView !is ProgressImageView) {
                doneLabelView.visibility = View.GONE
            } else {
                doneLabelView.visibility = View.VISIBLE

                (doneLabelView as? ProgressImageView)?.progress = percentage
            }
        }
    }

    /**
     * On phones only, types 7 and 9 get a 14 dp left margin with the other three margins set to 0;
     * tablets keep the layout's own margins. RightMarginTaskViewHolder mirrors this for types 8
     * and 10.
     */
    private class LeftMarginTaskViewHolder(viewType: Int, view: View, listener: SearchListener) : TaskViewHolder(viewType, view, listener) {
        init {
            if (!AppUtils3.isTablet(view.context)) {
                val margin = MathUtils.roundToInt(AppUtils.dpToPx(14f))
                // The view was inflated with the RecyclerView as parent, which gives it
                // RecyclerView layout params, and those are margin params, so the cast holds.
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(margin, 0, 0, 0)
                view.layoutParams = layoutParams
            }
        }
    }

    private class RightMarginTaskViewHolder(viewType: Int, view: View, listener: SearchListener) : TaskViewHolder(viewType, view, listener) {
        init {
            if (!AppUtils3.isTablet(view.context)) {
                val margin = MathUtils.roundToInt(AppUtils.dpToPx(14f))
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, margin, 0)
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * Type 1 row; its keywords and click handler are rebuilt from historyKeywords on every bind in
     * onBindViewHolder rather than once at creation.
     */
    private class RecentQueryViewHolder(view: View, val listener: SearchListener) : RecyclerView.ViewHolder(view) {
        val viewType = 1
    }

    /**
     * Type 3 row; the words and the click handler are set once at creation, and later binds only
     * call updateShow.
     */
    private class RecommendQueryViewHolder(view: View, set: ArrayList<HotWord>, listener: SearchListener) : RecyclerView.ViewHolder(view) {
        init {
            (view as? MultipleTextViewGroup)?.setSet(set)
            (view as? MultipleTextViewGroup)?.setOnMultipleTVItemClickListener(object : MultipleTextViewGroup.OnMultipleTVItemClickListener {
                override fun onItemClicked(position: Int) {
                    // A click sends the word of the clicked entry; positions outside the list are
                    // dropped.
                    if (position >= 0 && position < set.size) {
                        listener.keywordClick(set[position].word)
                    }
                }
            })
        }
    }

    /**
     * offset counts the non-picture rows of each state, and getItemCount adds the sizes of the
     * shown picture lists to it.
     */
    companion object {
        val STATE_EMPTY = ListState(1)
        val STATE_NO_HISTORY = ListState(2)
        val STATE_RECOMMEND_ONLY = ListState(3)
        val STATE_HISTORY_ONLY = ListState(4)
        val STATE_HISTORY_RECOMMEND = ListState(5)

        /**
         * These reuse offsets of the states above, but each is its own instance and when (state)
         * compares with equals, which ListState does not override, so for example
         * STATE_RESULT_PARTIAL never matches the STATE_EMPTY branch.
         */
        val STATE_RESULT_PARTIAL = ListState(1)
        val STATE_RESULT_ONLY = ListState(2)
        val STATE_RESULT_WITH_RECOMMEND = ListState(2)

        /**
         * All four are fixed true, so previews are requested with showPreview true, tags are
         * drawn, and the collect icon is hidden while press feedback and long press are used
         * instead.
         */
        private const val showPreview = true
        private const val showTags = true
        private const val showCollectButton = true
        private const val enableTouchFeedback = true
    }

    /**
     * Pictures whose id appears as a taskId here count as unlocked and show neither price nor
     * video-ad icon; null means none are unlocked.
     */
    var unlockTaskInfos: List<UnlockTaskInfo>? = null
    /**
     * Either this or adLabelBlocked being true hides the video-ad icon on every tile; bindBrief
     * reads them only at bind time, so a change shows after the rows are rebound.
     */
    var videoAdHidden = false
    var adLabelBlocked = false

    var listener: SearchListener = clickListener
    /**
     * Starts as STATE_HISTORY_ONLY; init switches it to STATE_NO_HISTORY when the history is
     * empty, and updateState replaces it on each setData.
     */
    private var state = STATE_HISTORY_ONLY
    /**
     * Set only by setData, with null stored as an empty string; title rows of types 4 and 6 format
     * it.
     */
    var searchKeyword = ""
        private set
    /**
     * Filled only by setData. In every state, hotTasks tiles follow the type 4 title and
     * searchTasks tiles follow the type 5 title.
     */
    private val hotTasks = ArrayList<PaintingTaskBrief>()
    private val searchTasks = ArrayList<PaintingTaskBrief>()
    /**
     * Filled from recentList in init; the recent keyword row reads it again at every bind.
     */
    val historyKeywords = ArrayList<String>()
    /**
     * Copied once in init; every RecommendQueryViewHolder keeps a reference to this same list.
     */
    private val hotWords = ArrayList<HotWord>()

    /**
     * Positions whose preview has been set or whose Glide load was posted; the press animation in
     * onBindViewHolder only runs on these.
     */
    private var boundPositions = LinkedHashSet<Int>()

    /**
     * Maps an adapter position to the brief drawn there, or null for title and keyword rows and
     * for positions outside the lists. Most states subtract the offset: in STATE_HISTORY_RECOMMEND
     * (offset 5), position 7 gives searchTasks[2].
     */
    fun getBriefAt(position: Int): PaintingTaskBrief? {
        val index = position - state.offset
        when (state) {
            STATE_EMPTY, STATE_NO_HISTORY -> {
                return null
            }
            STATE_RECOMMEND_ONLY -> {
                return if (index in 0 until searchTasks.size) {
                    searchTasks[index]
                } else {
                    null
                }
            }
            STATE_HISTORY_ONLY -> {
                return null
            }
            STATE_HISTORY_RECOMMEND -> {
                return if (index in 0 until searchTasks.size) {
                    searchTasks[index]
                } else {
                    null
                }
            }
            // Only hotTasks are shown in this state, even when searchTasks holds items, as happens
            // with 40 or more hotTasks.
            STATE_RESULT_PARTIAL -> {
                return if (index in 0 until hotTasks.size) {
                    hotTasks[index]
                } else {
                    null
                }
            }
            STATE_RESULT_ONLY -> {
                return if (index in 0 until searchTasks.size) {
                    searchTasks[index]
                } else {
                    null
                }
            }
            // Two picture runs with a title between them, so the offset is not used: with 3 hot
            // and 4 search tasks, positions 1 to 3 are hotTasks[0..2], 4 is the type 5 title and 5
            // to 8 map to searchTasks[0..3].
            STATE_RESULT_WITH_RECOMMEND -> {
                return if (position in 1..hotTasks.size) {
                    hotTasks[position - 1]
                } else if (position in (hotTasks.size + 2)..(hotTasks.size + searchTasks.size + 1)) {
                    searchTasks[position - hotTasks.size - 2]
                } else {
                    null
                }
            }
            else -> {
                return null
            }
        }
    }

    init {
        historyKeywords.addAll(recentList)

        // Falls back to HotWordRepository.emptyHotWords when the live data holds no value yet;
        // hotWords is private and not refilled anywhere else in the class.
        hotWords.addAll(HotWordRepository.hotWordsLiveData.value ?: HotWordRepository.emptyHotWords)

        // Only the history decides the first state, because no keyword or picture list has been
        // set yet.
        if (historyKeywords.isEmpty()) {
            state = STATE_NO_HISTORY
        }
    }

    var firstPreview = Pair<Int?, PaintingTaskBrief?>(null, null)
    var lastPreview = Pair<Int?, PaintingTaskBrief?>(null, null)

    /**
     * Prefers the saved preview file, then the contour image, each only if its path is non-empty
     * and the file exists; null makes bindBrief fall back to the brief's own preview.
     */
    fun getPreviewPath(brief: PaintingTaskBrief): String? {
        val previewPath = PaintingTask.getPreviewPath(context, brief.id)
        val contourPath = PaintingTask.getContourImagePath(context, brief.id)
        return when {
            !TextUtils.isEmpty(previewPath) && MiscUtils.fileExists(previewPath) -> previewPath
            !TextUtils.isEmpty(contourPath) && MiscUtils.fileExists(contourPath) -> contourPath
            else -> null
        }
    }

    /**
     * Does nothing unless both arguments are set and the brief has a video preview. While neither
     * local file exists, the row at cacheBitmapPosition is rebound; once one exists, nothing is
     * redrawn here.
     */
    fun refreshPreview(cacheBriefPosition: PaintingTaskBrief?, cacheBitmapPosition: Int?) {
        if (cacheBriefPosition == null || cacheBitmapPosition == null || !cacheBriefPosition.hasVideoPreview()) {
            return
        }

        val path = getPreviewPath(cacheBriefPosition)

        if (path == null) {
            notifyItemChanged(cacheBitmapPosition)
        }
    }

    /**
     * Draws one tile: preview, done label, tag, price, video-ad icon and collect icon, in that
     * order, since the video-ad step reads what the price step left visible.
     */
    private fun bindBrief(holder: RecyclerView.ViewHolder, position: Int) {
        // Title and keyword rows have no brief and are left untouched.
        val brief = getBriefAt(position) ?: return

        if (holder is TaskViewHolder) {
            // preview
            val path = getPreviewPath(brief)

            if (path != null) {
                holder.loadingView?.visibility = View.VISIBLE

                // The Glide load runs in a posted block and only while ActivityUtils reports the
                // holder's context as active; the loading view is shown either way.
                if (ActivityUtils.isActive(holder.previewView.context)) {
                    holder.previewView.post {
                        Glide.with(holder.previewView.context).load(path).into(holder.previewView)
                    }
                }
                // Marked bound right away, before the posted load has run.
                boundPositions.add(position)
            } else {
                // Blind pictures get a fixed image at once, so the loading view is hidden and the
                // row counts as bound immediately.
                if (brief.isBlind) {
                    holder.previewView.setImageResource(R.drawable.img_blind_preview)

                    holder.loadingView?.visibility = View.GONE
                    boundPositions.add(position)
                } else {
                    val preview = brief.getPreview(showPreview, true)
                    // positions keeps the set current at bind time, so the posted block adds to
                    // that set even if boundPositions is reassigned before it runs.
                    val positions = boundPositions
                    holder.loadingView?.visibility = View.VISIBLE

                    if (ActivityUtils.isActive(holder.previewView.context)) {
                        holder.previewView.post {
                            Glide.with(holder.previewView.context).load(preview).into(holder.previewView)
                            // bindingAdapterPosition is read when the block runs; if the holder
                            // has left the adapter by then, RecyclerView reports NO_POSITION (-1).
                            positions.add(holder.bindingAdapterPosition)
                        }
                    }
                }

                // On devices not flagged low-end, a gif preview is posted after the still one.
                // Posted blocks run in order, so the gif request comes last and Glide replaces the
                // earlier request on the same view.
                if (!PaintingApplication.isLowEndDevice && brief.gifPreview != null) {
                    val gifPreview = brief.gifPreview
                    val positions = boundPositions

                    if (ActivityUtils.isActive(holder.previewView.context) && gifPreview != null) {
                        holder.previewView.post {
                            Glide.with(holder.previewView.context).load(gifPreview).into(holder.previewView)
                            positions.add(holder.bindingAdapterPosition)
                        }
                    }
                }
            }

            // done label
            if (brief.executeStatus == ExecuteStatus.Done) {
                // A done picture always shows the full label. In low-memory mode an unfinished one
                // hides it; otherwise its percentage goes to bindProgress.
                holder.bindProgress(100)
            } else if (FeatureFlags2.isLowMemoryMode() && showTags) {
                holder.doneLabelView.visibility = View.GONE
            } else {
                holder.bindProgress(brief.percentage)
            }

            // tag view
            if (showTags && brief.executeStatus != ExecuteStatus.Done) {
                // Tags are drawn only for unfinished pictures. A dailyTag of 1 to 4 wins over
                // subScript; any other dailyTag falls through to subScript.
                when (brief.dailyTag) {
                    1 -> {
                        holder.bindTag(R.drawable.tag_daily)
                    }
                    2 -> {
                        holder.bindTag(R.drawable.tag_daily)
                    }
                    3 -> {
                        holder.bindTag(R.drawable.tag_vip)
                    }
                    4 -> {
                        holder.bindTag(R.drawable.tag_daily)
                    }
                    else -> {
                        // Unlisted subScript values, such as 0, 1 and 8, clear the tag through
                        // bindTag(0).
                        when (brief.subScript) {
                            -8 -> {
                                // The music mark only shows when Mp3Player.PlaybackGate.shouldPlay() is true.
                                // Otherwise 0 hides the tag.
                                holder.bindTag(if (Mp3Player.PlaybackGate.shouldPlay()) R.drawable.img_mark_music else 0)
                            }

                            2 -> {
                                holder.bindTag(R.drawable.tag_hot)
                            }
                            3 -> {
                                holder.bindTag(R.drawable.tag_special)
                            }
                            4 -> {
                                holder.bindTag(R.drawable.tag_wallpaper)
                            }
                            5 -> {
                                holder.bindTag(R.drawable.tag_featured)
                            }
                            6 -> {
                                holder.bindTag(R.drawable.tag_vip)
                            }
                            7 -> {
                                holder.bindTag(R.drawable.tag_gift)
                            }
                            9 -> {
                                holder.bindTag(R.drawable.tag_animated)
                            }
                            10 -> {
                                holder.bindTag(R.drawable.tag_blend)
                            }
                            11 -> {
                                holder.bindTag(R.drawable.tag_mystery)
                            }
                            -1 -> {
                                holder.bindTag(R.drawable.tag_new)
                            }
                            else -> {
                                holder.bindTag(0)
                            }
                        }
                    }
                }
            } else {
                // Done pictures always clear the tag, so a recycled tile never keeps one from an
                // earlier bind.
                holder.bindTag(0)
            }

            // Linear scan of unlockTaskInfos on each bind; null or no matching taskId gives false.
            val unlocked = unlockTaskInfos?.any { it.taskId == brief.id } == true
            // A price is shown only for pictures that are not unlocked and whose executeStatus is
            // ExecuteStatus.None.
            if (unlocked || brief.executeStatus != ExecuteStatus.None) {
                holder.bindDiamondPrice(0)
            } else {
                holder.bindDiamondPrice(brief.diamondPrice)
            }

            // When AppConfig.showVideoAdLabel is off, this block is skipped and only
            // bindDiamondPrice changes the icon's visibility.
            if (AppConfig.showVideoAdLabel) {
                val videoAdEnabled = !unlocked && !videoAdHidden && !adLabelBlocked && brief.showVideoLabel
                // A visible price block keeps the icon hidden, so price and video-ad icon never
                // show together.
                if (holder.diamondContainer?.visibility == View.VISIBLE) {
                    holder.videoAdView.visibility = View.GONE
                } else {
                    holder.videoAdView.visibility = if (videoAdEnabled) View.VISIBLE else View.GONE
                }
            }

            // With both flags fixed true, the else branch runs and hides the collect icon; the
            // CollectTouchListener path applies only when touch feedback is off.
            if (showCollectButton && !enableTouchFeedback) {
                if (brief.executeStatus == ExecuteStatus.Done) {
                    holder.collectView?.visibility = View.GONE
                } else {
                    holder.collectView?.visibility = View.VISIBLE
                    if (brief.isCollect == 0) {
                        holder.collectView?.setImageResource(R.drawable.ic_collect_inactivated)
                    } else {
                        holder.collectView?.setImageResource(R.drawable.ic_collect_activated)
                    }
                    holder.collectView?.visibility = View.VISIBLE

                    holder.collectView?.setOnTouchListener(CollectTouchListener(holder, brief))
                }
            } else {
                holder.collectView?.visibility = View.GONE
            }
        }
    }

    /**
     * Replaces both picture lists (null counts as empty) and the keyword, then picks a state and
     * redraws every row. For example, a keyword with 12 hot and 10 search briefs gives
     * STATE_RESULT_WITH_RECOMMEND and 24 rows.
     */
    fun setData(keyword: String?, hot: List<PaintingTaskBrief>?, search: List<PaintingTaskBrief>?) {
        hotTasks.clear()
        hot?.let {
            hotTasks.addAll(hot)
        }

        searchTasks.clear()
        search?.let {
            searchTasks.addAll(search)
        }

        searchKeyword = keyword ?: ""
        // The lists must be filled before this call, because updateState reads their sizes.
        updateState(keyword)
        notifyDataSetChanged()
    }

    /**
     * Branch order matters. With no keyword, only searchTasks and historyKeywords count, so an
     * empty keyword with 6 searchTasks and some history gives STATE_HISTORY_RECOMMEND whatever
     * hotTasks holds. With a keyword, hotTasks decides first.
     */
    private fun updateState(keyword: String?) {
        val empty = keyword.isNullOrEmpty()
        state =
                if (empty && searchTasks.isEmpty() && historyKeywords.isEmpty()) {
                    STATE_NO_HISTORY
                } else if (empty && searchTasks.isEmpty() && historyKeywords.isNotEmpty()) {
                    STATE_HISTORY_ONLY
                } else if (empty && searchTasks.isNotEmpty() && historyKeywords.isEmpty()) {
                    STATE_RECOMMEND_ONLY
                } else if (empty && searchTasks.isNotEmpty() && historyKeywords.isNotEmpty()) {
                    STATE_HISTORY_RECOMMEND
                } else if (!empty && hotTasks.isEmpty() && searchTasks.isEmpty()) {
                    STATE_EMPTY
                } else if (!empty && hotTasks.isEmpty() && searchTasks.isNotEmpty()) {
                    STATE_RESULT_ONLY
                } else if (!empty && (hotTasks.size >= 40 || hotTasks.isNotEmpty() && searchTasks.isEmpty())) {
                    STATE_RESULT_PARTIAL
                } else if (!empty && hotTasks.isNotEmpty() && hotTasks.size < 40 && searchTasks.isNotEmpty()) {
                    STATE_RESULT_WITH_RECOMMEND
                } else {
                    STATE_NO_HISTORY
                }
    }

    /**
     * Non-picture rows plus whichever lists the state shows; STATE_HISTORY_RECOMMEND with 6
     * searchTasks has 5 + 6 = 11 rows.
     */
    override fun getItemCount(): Int {
        when (state) {
            STATE_EMPTY -> {
                return state.offset
            }
            STATE_NO_HISTORY -> {
                return state.offset
            }
            STATE_RECOMMEND_ONLY -> {
                return state.offset + searchTasks.size
            }
            STATE_HISTORY_ONLY -> {
                return state.offset
            }
            STATE_HISTORY_RECOMMEND -> {
                return state.offset + searchTasks.size
            }
            STATE_RESULT_PARTIAL -> {
                return state.offset + hotTasks.size
            }
            STATE_RESULT_ONLY -> {
                return state.offset + searchTasks.size
            }
            STATE_RESULT_WITH_RECOMMEND -> {
                return state.offset + searchTasks.size + hotTasks.size
            }
            else -> {
                return state.offset
            }
        }
    }

    /**
     * Types 0 to 6 are title and keyword rows and 7 to 10 are tiles; on phones, odd tile types get
     * the left margin and even ones the right. Types 7 and 8 appear only for the hot run of
     * STATE_RESULT_WITH_RECOMMEND.
     */
    override fun getItemViewType(position: Int): Int {
        when (state) {
            STATE_EMPTY -> {
                // Every row is type 6, and with offset 1 there is just one.
                return 6
            }
            STATE_NO_HISTORY -> {
                return when (position) {
                    0 -> {
                        2
                    }
                    else -> {
                        3
                    }
                }
            }
            STATE_RECOMMEND_ONLY -> {
                return when (position) {
                    0 -> {
                        2
                    }
                    1 -> {
                        3
                    }
                    2 -> {
                        5
                    }
                    else -> {
                        // Parity is set so the first tile after the titles is a left one: position
                        // 3 gives 9, position 4 gives 10.
                        if (position % 2 == 1) {
                            9
                        } else {
                            10
                        }
                    }
                }
            }
            STATE_HISTORY_ONLY -> {
                return when (position) {
                    0 -> {
                        0
                    }
                    1 -> {
                        1
                    }
                    2 -> {
                        2
                    }
                    else -> {
                        3
                    }
                }
            }
            STATE_HISTORY_RECOMMEND -> {
                return when (position) {
                    0 -> {
                        0
                    }
                    1 -> {
                        1
                    }
                    2 -> {
                        2
                    }
                    3 -> {
                        3
                    }
                    4 -> {
                        5
                    }
                    else -> {
                        if (position % 2 == 1) {
                            9
                        } else {
                            10
                        }
                    }
                }
            }
            STATE_RESULT_PARTIAL -> {
                return when (position) {
                    0 -> {
                        4
                    }
                    else -> {
                        // The first tile, at position 1, gives 9.
                        if ((position - 1) % 2 == 0) {
                            9
                        } else {
                            10
                        }
                    }
                }
            }
            STATE_RESULT_ONLY -> {
                return when (position) {
                    0 -> {
                        6
                    }
                    1 -> {
                        5
                    }
                    else -> {
                        // Tiles start at position 2, which is even, so the first one is 9.
                        if (position % 2 == 0) {
                            9
                        } else {
                            10
                        }
                    }
                }
            }
            STATE_RESULT_WITH_RECOMMEND -> {
                return when (position) {
                    0 -> {
                        4
                    }
                    // The title row right after the last hot tile.
                    hotTasks.size + 1 -> {
                        5
                    }
                    in 1..hotTasks.size -> {
                        // Position 1 is odd, so the first hot tile is type 7.
                        if (position % 2 == 1) {
                            7
                        } else {
                            8
                        }
                    }
                    else -> {
                        // Subtracting hotTasks.size makes the first search tile, at hotTasks.size
                        // + 2, give 2 and so type 9: with 3 hot tasks, position 5 is 9 and
                        // position 6 is 10.
                        if ((position - hotTasks.size) % 2 == 0) {
                            9
                        } else {
                            10
                        }
                    }
                }
            }
            else -> {
                return 2
            }
        }
    }

    /**
     * Installs a span lookup only if the layout manager is a GridLayoutManager: types below 7 take
     * 4 spans on tablets and 2 elsewhere, and tiles take 1.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (getItemViewType(position) < 7) {
                    if (AppUtils3.isTablet(context)) {
                        4
                    } else {
                        2
                    }
                } else {
                    1
                }
            }
        }
    }

    /**
     * Dispatches on holder class. RecentTitleViewHolder and HotTitleViewHolder are checked before
     * their parent TitleViewHolder, which would otherwise match them first.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's own bindingAdapterPosition is used instead of position, both for the brief
        // lookup and inside the press listener.
        val adapterPosition = holder.bindingAdapterPosition
        when (holder) {
            is RecentTitleViewHolder -> {
                holder.bindTitle(hotTasks.size, searchKeyword)
            }
            is HotTitleViewHolder -> {
                holder.bindTitle(hotTasks.size, searchKeyword)
                // Rebinds every row currently of type 3, which makes the hot-words row call
                // updateShow again.
                holder.iconView.setOnClickListener {
                    // refresh hot query
                    for (i in 0 until itemCount) {
                        if (getItemViewType(i) == 3) {
                            notifyItemChanged(i)
                        }
                    }
                }
            }
            is TitleViewHolder -> {
                holder.bindTitle(hotTasks.size, searchKeyword)
            }
            is RecentQueryViewHolder -> {
                // temp is the historyKeywords list itself, so clicks resolve against its current
                // contents. The index is checked first because the view can report positions
                // outside the list.
                val temp = historyKeywords
                (holder.itemView as? MultipleTextViewGroup)?.setSet(ArrayList(temp.map {
                    HotWord(it, it)
                }))
                (holder.itemView as? MultipleTextViewGroup)?.updateShow()
                (holder.itemView as? MultipleTextViewGroup)?.setOnMultipleTVItemClickListener(object : MultipleTextViewGroup.OnMultipleTVItemClickListener {
                    override fun onItemClicked(position: Int) {
                        if (position >= 0 && position < temp.size) {
                            holder.listener.keywordClick(temp[position])
                        }
                    }
                })
            }
            is RecommendQueryViewHolder -> {
                (holder.itemView as? MultipleTextViewGroup)?.updateShow()
            }
            is TaskViewHolder -> {
                // Rows without a brief stop here, before any listener is set.
                val brief = getBriefAt(adapterPosition) ?: return

                bindBrief(holder, adapterPosition)

                holder.itemView.setOnClickListener {
                    // brief is captured at bind time, so a click reports the picture this holder
                    // was last bound to, with an empty from string.
                    listener.taskClick(brief, "")
                }

                // On ACTION_DOWN the tile shrinks to 90% over 300 ms, and when that ends it grows
                // back to full size over 300 ms.
                val itemTouchListener = View.OnTouchListener { v, event ->
                    // Check if the position is already bound
                    if (!boundPositions.contains(adapterPosition)) {
                        // If the position is not bound, ignore the touch event
                        return@OnTouchListener false
                    }
                    if (v != null && event != null) {
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            val expand = v.animate().scaleX(0.9f).scaleY(0.9f)
                            expand.duration = 300
                            expand.setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    // The listener is cleared before the grow-back starts, because
                                    // v.animate() returns the same animator and its end callback
                                    // would otherwise fire again after it.
                                    expand.setListener(null)

                                    val unexpand = v.animate().scaleX(1f).scaleY(1f)
                                    unexpand.duration = 300
                                }
                            })
                        }
                    }

                    // Returning false leaves the event unconsumed, so the click and long-click
                    // listeners still fire.
                    false
                }

                if (showCollectButton && enableTouchFeedback) {
                    // With a premium pass, the method returns here, so this bind sets no press
                    // animation or long-press listener.
                    if (FeatureFlags2.isHasPremiumPass()) {
                        return
                    }
                    holder.itemView.setOnTouchListener(itemTouchListener)
                    holder.itemView.setOnLongClickListener(TaskLongClickListener(holder, brief))
                }
            }
        }
    }

    /**
     * Maps each view type to a layout and holder: 4 and 5 share one title layout, 6 has its own,
     * and every tile type uses the same tile layout, differing only in the margin holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                return RecentTitleViewHolder(viewType, LayoutInflater.from(context).inflate(R.layout.layout_search_recent_title, parent, false), listener)
            }
            1 -> {
                return RecentQueryViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_search_recent_query, parent, false), listener)
            }
            2 -> {
                return HotTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_search_hot_title, parent, false), viewType)
            }
            3 -> {
                // The shared hotWords list is passed, so every hot-words row shows the words
                // loaded in init.
                return RecommendQueryViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_search_recommend_query, parent, false), hotWords, listener)
            }
            4, 5 -> {
                return TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_search_title, parent, false), viewType)
            }
            6 -> {
                return TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_search_no_result_title, parent, false), viewType)
            }
            7, 9 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                return LeftMarginTaskViewHolder(viewType, view, listener)
            }
            8, 10 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                return RightMarginTaskViewHolder(viewType, view, listener)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                return TaskViewHolder(viewType, view, listener)
            }

        }
    }

    /**
     * Callbacks out of the adapter; the code above calls taskClick, keywordClick,
     * clearRecentClick, taskUpdated and taskLongClick.
     */
    interface SearchListener {
        fun highlightItem(isVisible: Boolean, v: View?, touchArea: View?)

        fun taskUpdated(item: PaintingTaskBrief)

        /**
         * TaskLongClickListener passes the tile's on-screen x and y as imagePixels and false as
         * shouldRecycle.
         */
        fun taskLongClick(imagePixels: IntArray, item: PaintingTaskBrief, bgForShare: Bitmap?, shouldRecycle: Boolean)

        fun taskClick(item: PaintingTaskBrief, from: String)

        fun onNoResult()

        fun keywordClick(keyword: String)

        fun clearRecentClick()
    }

    /**
     * A press held over 500 ms on the collect icon collects the picture, or drops it from the
     * collection; every touch is consumed, so no click follows.
     */
    private class CollectTouchListener(private val holder: TaskViewHolder, private val item: PaintingTaskBrief) :
        View.OnTouchListener {
        /**
         * Time of the last ACTION_DOWN; at ACTION_UP the press length is measured from it.
         */
        private var downTime = 0L

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> downTime = System.currentTimeMillis()
                // A press held over 500 ms flips isCollect between 0 and 1 on the brief itself,
                // redraws the icon and reports the brief through taskUpdated; a 300 ms tap changes
                // nothing.
                MotionEvent.ACTION_UP -> if (System.currentTimeMillis() - downTime > 500) {
                    item.isCollect = if (item.isCollect == 0) 1 else 0
                    holder.collectView?.setImageResource(
                        if (item.isCollect == 0) R.drawable.ic_collect_inactivated else R.drawable.ic_collect_activated
                    )
                    holder.listener.taskUpdated(item)
                }
            }
            return true
        }
    }

    /** A long press hands the picture, where it stands on screen and its shown preview to the long-press preview. */
    private class TaskLongClickListener(private val holder: TaskViewHolder, private val item: PaintingTaskBrief) :
        View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            val location = IntArray(2)
            // getLocationOnScreen fills location with the view's x, then y, in screen pixels.
            holder.itemView.getLocationOnScreen(location)
            // The bitmap is null when there is no drawable or it is not a BitmapDrawable.
            holder.listener.taskLongClick(location, item, (holder.previewView.drawable as? BitmapDrawable)?.bitmap, false)
            // Returning true marks the long press as handled, so no click follows it.
            return true
        }
    }

    /** One row layout of the list; offset is the row where the pictures start. Compared by identity. */
    class ListState(val offset: Int)
}
