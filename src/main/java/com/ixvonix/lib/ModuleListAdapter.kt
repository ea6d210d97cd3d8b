/*
 * Turns a list of content modules into the home screen's vertical list: a header row at position 0
 * with the diamond balance, followed by one row per module. setModules may first cut square
 * modules into smaller synthetic modules of type 10000 before storing them. The adapter then maps
 * each module type to a view-holder class. Each module holder owns a nested RecyclerView with a
 * ModuleContentAdapter. That inner list forwards item, "more", reward, designer and purchase
 * clicks to the shared ModuleActionListener. After each bind or scroll stop, the holder picks at
 * most one visible item to play a video preview.
 */
package com.ixvonix.lib

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.Module
import com.norsalix.art.model.PaintingTaskBrief
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Rows are offset by one because position 0 is always the header, so module index = position - 1.
 */
class ModuleListAdapter(private val context: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var modules = ArrayList<Module>()
    /**
     * Read only at bind time, so changing these fields affects rows only after a rebind, for
     * example through setModules or notifyDataSetChanged.
     */
    var unlockTasks: List<UnlockTaskInfo>? = null
    var isLoading: Boolean = false
    var diamondCount: Int = 0
    var showVideo: Boolean = false
    /**
     * Holders copy this value when they are created, so set it before the first layout. Holders
     * that already exist keep the old listener.
     */
    var listener: ModuleActionListener? = null

    /**
     * Replaces the whole list and redraws every row; non-square modules, and all modules when the
     * premium flag is off, pass through unchanged.
     */
    fun setModules(modules: List<Module>) {
        // Square modules are split into chunks shown as vertical grids: 4 items each on tablets, 2 otherwise
        val temporaryModules = modules.toMutableList().mapNotNull { module ->
            if (FeatureFlags2.isHasPremiumPass() && module.moduleType == 1) {
                if (CommonHelpers.isTablet(context)) {
                    module.items.mapIndexedNotNull { index, pb ->
                        pb.takeIf { index % 4 == 0 }?.let {
                            // A chunk starts at every 4th index; the end is clamped so the last
                            // chunk may be shorter. With 10 items the starts are 0, 4 and 8; at 8
                            // (size - 2) the end is 10, giving [0,4), [4,8) and [8,10).
                            val startIndex = index
                            val endIndex = when (index) {
                                module.items.size - 1 -> index + 1
                                module.items.size - 2 -> index + 2
                                module.items.size - 3 -> index + 3
                                else -> index + 4
                            }
                            // Only the first chunk keeps the module title; later chunks get an
                            // empty title, which makes SquareVerticalViewHolder hide both the
                            // title and its "more" button. Type 10000 routes the chunk to
                            // SquareVerticalViewHolder.
                            Module(
                                module.id,
                                if (index == 0) module.title else "",
                                10000,
                                pb.bannerImg,
                                module.items.subList(startIndex, endIndex)
                            )
                        }
                    }
                } else {
                    module.items.mapIndexedNotNull { index, pb ->
                        pb.takeIf { index % 2 == 0 }?.let {
                            val startIndex = index
                            // Pairs of items: with 5 items the starts are 0, 2 and 4, and the last
                            // one ends at 5 (size - 1 + 1), giving [0,2), [2,4) and [4,5).
                            val endIndex = if (index == module.items.size - 1) index + 1 else index + 2
                            Module(
                                module.id,
                                if (index == 0) module.title else "",
                                10000,
                                pb.bannerImg,
                                module.items.subList(startIndex, endIndex)
                            )
                        }
                    }
                }
            } else {
                listOf(module)
            }
        }.flatten()

        this.modules = ArrayList(temporaryModules)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra slot is the header row, so an empty module list still shows the header.
        return modules.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            // -1 is the header type and matches the header branch in onCreateViewHolder.
            return -1
        }
        val module = modules[position - 1]
        return when (module.moduleType) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            8 -> 8
            9 -> 9
            10 -> 10
            // Known types are returned as their own value; any other type (for example 7) becomes
            // -2. That falls into the else branch of onCreateViewHolder and is drawn as a member
            // row.
            10000 -> 10000
            else -> -2
        }
    }

    /**
     * The header only receives the current diamond count. Module rows get their title, their
     * module for click callbacks, and their items with the current unlock list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bindData(diamondCount)
            else -> {
                val module = modules[position - 1] ?: return
                (holder as? ModuleViewHolder)?.let {
                    it.bindTitle(module.title)
                    // Set before bindTasks so that clicks and "more" taps handled by this holder
                    // report the module now shown.
                    it.module = module
                    // Prices are halved (and video labels hidden) only for users without ads.
                    it.bindTasks(module.items, !showVideo, !showVideo, unlockTasks)
                } ?: return
            }
        }
    }

    /**
     * The listener is captured here, per holder, at creation time. Type 6 reuses the square layout
     * but draws it with a different content list type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            -1 -> HeaderViewHolder(context, inflater.inflate(R.layout.layout_module_fragment_header, parent, false), listener)
            0 -> MemberViewHolder(context, inflater.inflate(R.layout.layout_module_member_item, parent, false), listener)
            1 -> SquareViewHolder(context, inflater.inflate(R.layout.layout_module_square_item, parent, false), listener)
            2 -> BannerViewHolder(context, inflater.inflate(R.layout.layout_module_banner_item, parent, false), listener)
            3 -> HotViewHolder(context, inflater.inflate(R.layout.layout_module_hot_item, parent, false), listener)
            10000 -> SquareVerticalViewHolder(context, inflater.inflate(R.layout.layout_module_square_vertical_item, parent, false), listener)
            5 -> WallpaperViewHolder(context, inflater.inflate(R.layout.layout_module_wallpaper_item, parent, false), listener)
            4 -> DailyViewHolder(context, inflater.inflate(R.layout.layout_module_daily_item, parent, false), listener)
            6 -> LayoutTypeSixViewHolder(context, inflater.inflate(R.layout.layout_module_square_item, parent, false), listener)
            8 -> ApkCoverViewHolder(context, inflater.inflate(R.layout.layout_module_apk_item_cover, parent, false), listener)
            9 -> DesignerViewHolder(context, inflater.inflate(R.layout.layout_module_designer_item, parent, false), listener)
            10 -> EventViewHolder(context, inflater.inflate(R.layout.layout_module_event_item, parent, false), listener)

            else -> MemberViewHolder(context, inflater.inflate(R.layout.layout_module_member_item, parent, false), listener)
        }
    }

    /**
     * Static header row. Its click wiring is done once in init, and bindData only updates the
     * count text.
     */
    class HeaderViewHolder(private val context: Context, itemView: View, listener: ModuleActionListener?) : RecyclerView.ViewHolder(itemView) {
        private val textNewTitle: AppCompatTextView = itemView.findViewById(R.id.tv_module_title)
        val diamondAddContainer: ConstraintLayout? = itemView.findViewById(R.id.cl_diamond_add_container)
        private val textDiamondCount: AppCompatTextView? = itemView.findViewById(R.id.tv_diamond_count)

        init {
            // The custom font is loaded only when the cache-warmup flag is off; otherwise the
            // layout's default typeface stays.
            if (!FeatureFlags2.isCacheWarmup()) {
                textNewTitle.typeface = FontHelper.getTypeface(context, "dmf-cantell-book.ttf")
            }
            // When the flag is off, the add-diamond container is hidden and gets no click
            // listener. The null-safe calls allow layouts that lack the container.
            if (!FeatureFlags.showDiamondAdd) {
                diamondAddContainer?.isVisible = false
            } else {
                diamondAddContainer?.setOnClickListener {
                    listener?.onExtraClick()
                }
            }
        }

        fun bindData(countValue: Int) {
            textDiamondCount?.text = countValue.toString()
        }
    }

    /**
     * Daily row: only items dated today or earlier are shown, under a title holding today's date.
     */
    class DailyViewHolder(context: Context, itemView: View, listener: ModuleActionListener?) : ModuleViewHolder(context, itemView, listener) {
        private val v_title_divider = itemView.findViewById<View>(R.id.v_title_divider)
        private val tv_module_date: AppCompatTextView = itemView.findViewById(R.id.tv_module_date)
        private val tv_countdown_time_name = itemView.findViewById<AppCompatTextView>(R.id.tv_countdown_time_name)
        private val tv_countdown_time_value = itemView.findViewById<AppCompatTextView>(R.id.tv_countdown_time_value)

        /**
         * Two-row horizontal grid in which the first and last items take both rows, that is, a
         * full column. With 5 items, item 0 fills column 1, items 1 to 3 share the next columns
         * two per column, and item 4 fills the last column.
         */
        override fun createLayoutManager(): GridLayoutManager {
            return GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // adapter here is the holder's content adapter, read when layout runs.
                        // Before it exists the comparison is against null and only position 0 gets
                        // two spans.
                        return if (position == 0 || position == adapter?.itemCount?.minus(1)) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }
        }

        override fun bindTasks(taskBriefs: List<PaintingTaskBrief>, halfDiamondPrice: Boolean, hideVideoLabel: Boolean, unlockedTasks: List<UnlockTaskInfo>?) {
            val list = ArrayList<PaintingTaskBrief>()
            // Keeps the original order. Items whose beforeOrToday() is false are dropped before
            // the base class counts them for the "more" button.
            taskBriefs.map {
                if (it.beforeOrToday()) {
                    list.add(it)
                }
            }
            super.bindTasks(list, halfDiamondPrice, hideVideoLabel, unlockedTasks)
            tv_module_date.text = DateTitleFormatter.formatToday()
        }

        override fun getLayoutType(): Int = 4

        /**
         * Formats the current time as full weekday, abbreviated month with a period, and day of
         * month, always in US English whatever the device locale. Any formatting error yields an
         * empty title instead of a crash.
         */
        object DateTitleFormatter {
            fun formatToday(): String {
                return try {
                    SimpleDateFormat("EEEE, MMM. d", Locale.US).format(Calendar.getInstance().timeInMillis)
                } catch (ignore: Exception) {
                    ""
                }
            }
        }
    }

    class ApkCoverViewHolder(context: Context, itemView: View, listener: ModuleActionListener?) : ModuleViewHolder(context, itemView, listener) {
        override fun getLayoutType(): Int {
            return 8
        }
    }

    /**
     * Base holder for every module row: it builds the inner grid, its spacing and its content
     * adapter once, and rebinds data through bindTasks.
     */
    open class ModuleViewHolder(val context: Context, itemView: View, listener: ModuleActionListener?) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        var module: Module? = null
        /**
         * Created in init and reused for every module bound to this holder; only its data fields
         * change on bind.
         */
        var adapter: ModuleContentAdapter? = null
        private var contentList: RecyclerView = itemView.findViewById(R.id.rv_module_content_list)
        private var titleView: AppCompatTextView = itemView.findViewById(R.id.tv_module_title)
        private var moreView: AppCompatTextView = itemView.findViewById(R.id.tv_module_more)

        companion object {
            const val defaultSpan = 1
        }

        init {
            // Subclasses choose orientation and span count through createLayoutManager. It runs
            // from this init, before the subclass's own field initializers.
            contentList.layoutManager = createLayoutManager()
            val count = createLayoutManager().spanCount
            val spacing = context.resources.getDimensionPixelSize(R.dimen.module_content_item_vertical_half_margin)
            val half = context.resources.getDimensionPixelSize(R.dimen.module_content_item_horizontal_margin)
            // Spacing is passed for 4 columns on tablets and 2 otherwise, whatever span count the
            // layout manager uses.
            contentList.addItemDecoration(GridSpacingDecoration(if (CommonHelpers.isTablet(context)) 4 else 2, spacing, half))
            // getLayoutType tells the content adapter which item layout to draw. The base value is
            // -1.
            val listType = getLayoutType()
            adapter = ModuleContentAdapter(context, listType).also {
                it.listener = object : ModuleContentAdapter.ModuleItemListener {
                    override fun onMoreClicked() {
                        listener?.onHeaderClick()
                    }

                    override fun onTaskClicked(brief: PaintingTaskBrief) {
                        // Item and purchase/designer callbacks report the module bound at click
                        // time and do nothing if none is bound yet.
                        module?.let { it1 -> listener?.onItemClick(brief, it1) }
                    }

                    override fun onDailyRewardClaimed() {
                        listener?.onDailyRewardClick()
                    }

                    override fun onDesignerClicked() {
                        module?.let { it1 -> listener?.onMoreModuleClick(it1) }
                    }

                    override fun onPurchaseClicked() {
                        module?.let { it1 -> listener?.onSeeMoreClick(it1) }
                    }
                }
            }

            contentList.adapter = adapter
            // Previews are only re-chosen when scrolling stops, not on every scrolled pixel.
            contentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateVideoPreview()
                    }
                }
            })
            moreView.setOnClickListener { module?.let { listener?.onMoreModuleClick(it) } }
        }

        /**
         * Picks the first fully visible item that has a video preview and no cached preview image,
         * and stores it as adapter.selection. It returns early when no item is fully visible or
         * the device is flagged low-end, and the selection is then left unchanged.
         */
        fun updateVideoPreview() {
            val manager = contentList.layoutManager as GridLayoutManager
            val firstVisible = manager.findFirstCompletelyVisibleItemPosition()
            val lastVisible = manager.findLastCompletelyVisibleItemPosition()
            if (firstVisible == -1 || lastVisible == -1) {
                return
            }

            val adapter = contentList.adapter as? ModuleContentAdapter ?: return
            if (PaintingApplication.isLowEndDevice) {
                return
            }
            val items = ArrayList<Pair<Int, PaintingTaskBrief>>()
            for (i in firstVisible..lastVisible) {
                adapter.getBriefAt(i)?.let {
                    items.add(Pair(i, it))
                }
            }
            // Only the first visible item with a video preview that has no cached image gets selected
            val current = items.find { it.second.hasVideoPreview() && adapter.getPreviewImagePath(it.second) == null }
            // When the chosen index differs from the stored one, both the new and the previous
            // item are redrawn, so the new item can start its preview and the old one can stop. If
            // nothing qualifies, current is null and only the old item is redrawn.
            if (adapter.selection.first != current?.first) {
                current?.let {
                    val brief = it.second
                    val index = it.first
                    if (brief != null && index != null && brief.hasVideoPreview() && adapter.getPreviewImagePath(brief) == null) {
                        adapter.notifyItemChanged(index)
                    }
                }
                adapter.selection.let {
                    val brief = it.second
                    val index = it.first
                    if (brief != null && index != null && brief.hasVideoPreview() && adapter.getPreviewImagePath(brief) == null) {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            // Always stored, even as (null, null) when no item qualifies, so the next call
            // compares against this pass.
            adapter.selection = Pair(current?.first, current?.second)
        }

        /**
         * Default is a single-row horizontal strip.
         */
        protected open fun createLayoutManager() = GridLayoutManager(context, defaultSpan, RecyclerView.HORIZONTAL, false)

        /**
         * Pushes all display inputs to the content adapter and redraws it fully. The preview
         * choice is posted so that it runs after the new items have been laid out and visible
         * positions are known.
         */
        open fun bindTasks(taskBriefs: List<PaintingTaskBrief>, halfDiamondPrice: Boolean, hideVideoLabel: Boolean, unlockedTasks: List<UnlockTaskInfo>?) {
            adapter?.briefs = taskBriefs
            adapter?.halfDiamondPrice = halfDiamondPrice
            adapter?.hideVideoLabel = hideVideoLabel
            adapter?.unlockedTasks = unlockedTasks
            adapter?.notifyDataSetChanged()
            contentList.post { updateVideoPreview() }
            // "More" appears only for two or more items and when the subclass does not hide it.
            moreView.isVisible = taskBriefs.size > 1 && !shouldHideMore()
        }

        open protected fun getLayoutType() = -1
        /**
         * Blank titles, including whitespace-only ones, hide the title view.
         */
        open fun bindTitle(title: String) {
            titleView.text = title
            if (StringUtils.isBlank(title)) {
                titleView.isVisible = false
            } else {
                titleView.isVisible = true
            }
        }

        open protected fun shouldHideMore() = false
    }

    class MemberViewHolder(context: Context, itemView: View, listener: ModuleActionListener?) : ModuleViewHolder(context, itemView, listener) {
        override fun getLayoutType(): Int = 0

        /**
         * Two-row horizontal grid in which only the last item spans both rows. The holder's
         * adapter is read at layout time, so no span change happens while it is null.
         */
        override fun createLayoutManager(): GridLayoutManager {
            return GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (adapter != null && position == adapter!!.itemCount - 1) 2 else 1
                    }
                }
            }
        }
    }

    class SquareViewHolder(context: Context, itemView: View, listener: ModuleActionListener?) : ModuleViewHolder(context, itemView, listener) {
        override fun getLayoutType(): Int = 1
    }

    /**
     * Shows one chunk made by setModules as a vertical grid, 4 columns on tablets and 2 otherwise.
     */
    class SquareVerticalViewHolder(context: Context, itemView: View, listener: ModuleActionListener?) : ModuleViewHolder(context, itemView, listener) {
        private var titleEmpty = true
        /**
         * Chunks after the first have an empty title, so only the first chunk of a split module
         * shows "more".
         */
        override fun shouldHideMore(): Boolean {
            return titleEmpty
        }

        override fun createLayoutManager(): GridLayoutManager {
            val ll = if (CommonHelpers.isTablet(context)) 4 else 2
            return GridLayoutManager(context, ll, RecyclerView.VERTICAL, false)
        }

        override fun getLayoutType(): Int = 10000

        override fun bindTitle(title: String) {
            super.bindTitle(title)
            // Recorded after the base title handling, so bindTasks, which the adapter calls after
            // bindTitle, sees the current title.
            titleEmpty = TextUtils.isEmpty(title)
        }
    }

    class BannerViewHolder(context: Context, itemView: View, listener: ModuleActionListener?) : ModuleViewHolder(context, itemView, listener) {
        override fun getLayoutType(): Int = 2
    }

    class HotViewHolder(context: Context, itemView: View, listener: ModuleActionListener?) : ModuleViewHolder(context, itemView, listener) {
        override fun getLayoutType(): Int = 3
    }

    class WallpaperViewHolder(context: Context, itemView: View, listener: ModuleActionListener?) : ModuleViewHolder(context, itemView, listener) {
        override fun getLayoutType(): Int = 5
    }

    class LayoutTypeSixViewHolder(context: Context, itemView: View, listener: ModuleActionListener?) : ModuleViewHolder(context, itemView, listener) {
        override fun getLayoutType(): Int = 6
    }

    class DesignerViewHolder(context: Context, itemView: View, listener: ModuleActionListener?) : ModuleViewHolder(context, itemView, listener) {
        override fun getLayoutType(): Int = 9
    }

    class EventViewHolder(context: Context, itemView: View, listener: ModuleActionListener?) : ModuleViewHolder(context, itemView, listener) {
        override fun getLayoutType(): Int = 10
    }

    /**
     * Callbacks that the rows send to the host. onExtraClick comes only from the header's
     * add-diamond container, and the rest come from module rows and their inner items.
     */
    interface ModuleActionListener {
        fun onHeaderClick()

        fun onItemClick(brief: PaintingTaskBrief, module: Module)

        fun onSeeMoreClick(module: Module)

        fun onDailyRewardClick()

        fun onMoreModuleClick(module: Module)

        fun onExtraClick()
    }
}
