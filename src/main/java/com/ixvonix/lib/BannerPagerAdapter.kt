/*
 * Feeds a RecyclerView banner carousel from a list of BannerItem. When it holds more than one item
 * it reports a near-endless item count and wraps positions back onto the list. setItems replaces
 * the list, may drop the type 1 and type 10 banners under a config flag, and refreshes the view.
 * getItemViewType turns each banner's type into a view type, and onCreateViewHolder uses that to
 * pick both the layout and the holder class. onBindViewHolder first loads the banner image (a GIF,
 * a bitmap, or a default image or Lottie animation for empty type -1 banners). It then attaches a
 * click listener chosen by holder class, and for some holders it registers LiveData observers or
 * draws currentTask's preview, progress, date and lock state.
 */
package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.common.domain.entities.BannerInfoTheme
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ItemLoadingView
import com.norsalix.art.view.ProgressImageView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The FragmentActivity is kept only as a Context for inflation, while the fragment scopes the
 * keyed TaskListViewModel instances and their observers.
 */
class BannerPagerAdapter(context: FragmentActivity, private val fragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context

    /**
     * Backing list. Adapter positions are not indexes into it; getItem maps them with a modulo.
     */
    private val items = ArrayList<BannerItem>()

    /**
     * Read only while binding a PreviewViewHolder. While it is null, that binding stops right
     * after the click listener is set. Assigning it does not rebind anything by itself.
     */
    var currentTask: PaintingTaskBrief? = null

    var listener: BannerActions? = null

    /**
     * Shown for type -1 banners that have no imageUrl, but only when splash preload is off.
     */
    var defaultBannerRes = R.drawable.img_default_banner

    /**
     * Negative positions and an empty list give null, which also avoids a modulo by zero.
     * Otherwise the position wraps: with 3 items, position 7 gives 7 % 3 = index 1.
     */
    fun getItem(position: Int): BannerItem? {
        if (position < 0) {
            return null
        }

        return if (items.size > 0) {
            items[position % items.size]
        } else {
            null
        }
    }

    /**
     * The key is the banner id as text, or null when there is no item at that position.
     */
    fun getItemKey(position: Int): String? {
        val item = getItem(position) ?: return null
        return item.bannerInfo.id.toString()
    }

    fun size(): Int {
        return items.size
    }

    /**
     * The items are copied, so later changes to the caller's list do not reach the adapter. The
     * scan below walks the argument, not this.items.
     */
    fun setItems(items: ArrayList<BannerItem>) {
        this.items.clear()
        this.items.addAll(items)

        var iapBannerItem: BannerItem? = null
        var proxyPaintingBannerItem: BannerItem? = null

        for (bannerItem in items) {
            val bannerInfo = bannerItem.bannerInfo
            when (bannerInfo.type) {
                0 -> {
                    // A type 0 banner is skipped when it has no target or when the fragment has no
                    // activity. The ViewModel key "TaskListViewModel:<target>" matches the one
                    // used when binding ReferenceViewHolder, so both reach the same
                    // fragment-scoped instance.
                    val taskId = bannerInfo.target ?: continue
                    (fragment.activity ?: continue).let { activity ->
                        ViewModelProviders
                            .of(
                                fragment, TaskListViewModelFactory(
                                    activity.application, taskId
                                )
                            ).get("TaskListViewModel:$taskId", TaskListViewModel::class.java)
                            .taskPages
                    }
                }

                // Only the last banner of type 10 and the last of type 1 are remembered. Earlier
                // duplicates stay in the list even when the flag below removes banners.
                10 -> proxyPaintingBannerItem = bannerItem
                1 -> iapBannerItem = bannerItem
                else -> {
                }
            }
        }
        // ArrayList.remove with a null argument, when no banner of that type was found, removes
        // nothing.
        if (AppConfig.disableIAB) {
            this.items.remove(proxyPaintingBannerItem)
            this.items.remove(iapBannerItem)
        }

        // Positions are unbounded, so the whole data set is refreshed rather than single ranges.
        notifyDataSetChanged()
    }

    /**
     * Two or more items report Int.MAX_VALUE so the carousel can keep scrolling while getItem
     * wraps the position. One item gives 1, so there is no wrapping, and an empty list gives 0.
     */
    override fun getItemCount(): Int {

        return if (items.size > 1) {
            Int.MAX_VALUE
        } else if (items.size == 1) {
            1
        } else {
            items.size
        }
    }

    /**
     * Falls back to 0 when there is no item. In preview builds, a type 5 banner whose target
     * equals LegacyConstants.storageKey becomes 1000, which selects the daily task layout and
     * PreviewViewHolder. Every other banner passes its raw type through.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return 0

        if (FeatureFlags2.isPreviewBuild()) {
            if (item.bannerInfo.type == 5
                && item.bannerInfo.target == LegacyConstants.storageKey
            ) {
                return 1000
            }
        }

        return item.bannerInfo.type
    }

    class DefaultViewHolder(itemView: View) : BaseViewHolder2(itemView)

    /**
     * Used for type 0 banners on the category layout. Its image view is handed to a BannerLinkItem
     * while bound.
     */
    class ReferenceViewHolder(itemView: View) : BaseViewHolder2(itemView) {
        val referenceImage = itemView.findViewById<AppCompatImageView>(R.id.iv_reference_img)
    }

    class TemplateViewHolder(itemView: View) : BaseViewHolder2(itemView)

    class GridViewHolder(itemView: View) : BaseViewHolder2(itemView)

    class VideoViewHolder(itemView: View) : BaseViewHolder2(itemView)

    class LegacyViewHolder(itemView: View) : BaseViewHolder2(itemView)

    class TopicViewHolder(itemView: View) : BaseViewHolder2(itemView)

    /**
     * Holder for view type 1000. It shows the current task's preview, its date, a progress label
     * and an optional lock icon.
     */
    class PreviewViewHolder(itemView: View) : BaseViewHolder2(itemView) {
        val previewImage = itemView.findViewById<AppCompatImageView>(R.id.iv_preview)
        val dateText = itemView.findViewById<AppCompatTextView>(R.id.tv_date)
        val progressView = itemView.findViewById<ProgressImageView>(R.id.iv_done_label)
        var lockImage: AppCompatImageView? = null

        init {
            // The lock view is found by resource name at runtime. When the flag is off, lockImage
            // stays null and lock binding is skipped.
            if (FeatureFlags.isLockIconEnabled()) {
                val id = itemView.context.resources.getIdentifier(
                    "iv_lock", "id",
                    itemView.context.packageName
                )
                lockImage = itemView.findViewById(id)
            }
        }
    }

    class BannerViewHolder(itemView: View) : BaseViewHolder2(itemView)

    class PlaceholderViewHolder protected constructor() : BaseViewHolder2(null as View)

    class DailyViewHolder internal constructor(itemView: View) : BaseViewHolder2(itemView)

    class GifViewHolder internal constructor(itemView: View) : BaseViewHolder2(itemView)

    class ShareViewHolder internal constructor(itemView: View) : BaseViewHolder2(itemView)

    class AdViewHolder internal constructor(itemView: View) : BaseViewHolder2(itemView)

    /**
     * The observing flag keeps a rebind of this holder from adding a second observer.
     */
    class DateViewHolder(itemView: View) : BaseViewHolder2(itemView) {
        val monthText = itemView.findViewById<TextView>(R.id.tv_month)
        val dayText = itemView.findViewById<TextView>(R.id.tv_day)
        var observing = false
    }

    /**
     * Loaded lazily on the first preview bind that has a lock view. requireActivity needs the
     * fragment to be attached at that moment. Entries that are not strings are dropped.
     */
    private val shownDates: ArrayList<String> by lazy {
        ArrayList(LegacyConstants.loadTaskDates(fragment.requireActivity()).filterIsInstance<String>())
    }

    /**
     * Only types 0, Int.MAX_VALUE and 1000 get their own layouts; every other type, including 11
     * and unknown types, uses the image layout. For example, type 16 gets layout_banner_image with
     * a ShareViewHolder, and type 99 gets the same layout with a TemplateViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            0 -> R.layout.layout_banner_category
            Int.MAX_VALUE -> R.layout.layout_banner_daily_legacy_today
            1000 -> R.layout.layout_daily_task_banner_item
            else -> R.layout.layout_banner_image
        }
        val itemView = LayoutInflater.from(context).inflate(layout, parent, false)

        return when (viewType) {
            10 -> BannerViewHolder(itemView)
            11 -> AdViewHolder(itemView)
            1000 -> PreviewViewHolder(itemView)
            Int.MAX_VALUE -> DateViewHolder(itemView)
            -1 -> DefaultViewHolder(itemView)
            0 -> ReferenceViewHolder(itemView)
            1 -> TemplateViewHolder(itemView)
            2 -> GridViewHolder(itemView)
            3 -> VideoViewHolder(itemView)
            4 -> LegacyViewHolder(itemView)
            5 -> TopicViewHolder(itemView)
            13,
            14 -> DailyViewHolder(itemView)

            15 -> GifViewHolder(itemView)
            16 -> ShareViewHolder(itemView)
            else -> TemplateViewHolder(itemView)
        }
    }

    /**
     * The cast holds because onCreateViewHolder only creates BaseViewHolder2 subclasses. Binding
     * has two stages: load the image, then attach behaviour by holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseViewHolder = holder as BaseViewHolder2
        val item = getItem(position) ?: return
        // This is set to true only when the default drawable is shown. The check at the end of
        // this method then adds a position listener.
        var needRegisterItemListener = false

        // A type -1 banner without an image URL acts as a placeholder banner.
        if (item.bannerInfo.type == -1 && TextUtils.isEmpty(item.bannerInfo.imageUrl)) {
            if (FeatureFlags2.isSplashPreload()) {
                baseViewHolder.loadingView.visibility = View.GONE
                // Clears any image left over from a recycled bind before the animation plays.
                baseViewHolder.bannerImage.setImageResource(0)

                (baseViewHolder.bannerImage as? LottieAnimationView)?.let {
                    it.setAnimation("banner.json")
                    it.repeatCount = ObjectAnimator.INFINITE
                    it.setImageAssetsFolder("banner/")
                    it.playAnimation()
                }

                needRegisterItemListener = false
            } else {
                val imgRes = defaultBannerRes
                baseViewHolder.loadingView.visibility = View.GONE
                baseViewHolder.bannerImage.setImageResource(imgRes)

                needRegisterItemListener = true
            }

            // Once clickable is false, every later setOnItemClick on this holder does nothing,
            // including the fallback listener at the end of this method.
            if (FeatureFlags2.isProxyRouting() || FeatureFlags2.isBannerAds() ||
                FeatureFlags2.isSplashPreload() || FeatureFlags2.isCloudBackup()
            ) {
                baseViewHolder.clickable = false
            }
        } else {
            // A GIF URL takes priority over imageUrl. The still image URL is only passed to
            // GifRequestListener.
            if (!TextUtils.isEmpty(item.bannerInfo.gifUrl)) {

                val gifUrl = item.bannerInfo.gifUrl
                val imgUrl = item.bannerInfo.imageUrl

                val activity = baseViewHolder.bannerImage.context as? Activity
                baseViewHolder.loadingView.visibility = View.VISIBLE

                // Glide is started only for a live Activity context. Otherwise the loading view
                // stays visible and nothing is loaded.
                if (activity != null && ContextUtils.isActivityAlive(activity)) {
                    Glide.with(activity).asGif()
                        .addListener(GifRequestListener(baseViewHolder, imgUrl))
                        .load(gifUrl)
                        .into(baseViewHolder.bannerImage)
                }
            } else {
                baseViewHolder.loadImage(item.bannerInfo.imageUrl)
            }
        }

        // Each listener gets the raw adapter position, which can be far beyond items.size, and not
        // the list index.
        when (baseViewHolder) {
            is DailyViewHolder -> {
                getItem(position)?.let {
                    baseViewHolder.setOnItemClick(BannerDailyClickListener(this, position))
                }
            }

            is GifViewHolder -> {
                baseViewHolder.setOnItemClick(BannerLinkClickListener(this, position))
            }

            is ShareViewHolder -> {
                getItem(position)?.let {
                    baseViewHolder.setOnItemClick(BannerLinkClickListener(this, position))
                }
            }

            is ReferenceViewHolder -> {
                // Only BannerLinkItem instances are handled here. Any other item on this holder
                // gets no click listener.
                val linkItem = getItem(position) as? BannerLinkItem
                linkItem?.let { item ->
                    item.referenceImage = baseViewHolder.referenceImage

                    // The observing flag on the item limits each item to one observer. An item
                    // with a null target is marked as observing without observing anything, so
                    // later binds skip it.
                    if (!item.observing) {
                        val code = item.target
                        if (code != null) {
                            val activity = fragment.activity
                            activity?.let { a ->
                                ViewModelProviders
                                    .of(
                                        fragment,
                                        TaskListViewModelFactory(a.application, code)
                                    )
                                    .get("TaskListViewModel:$code", TaskListViewModel::class.java)
                                    .taskPages
                                    .observe(
                                        fragment, BannerLinkObserver(item)
                                    )

                                // Set only once an observer is actually added. If the fragment is
                                // detached, a later bind tries again.
                                item.observing = true
                            }
                        } else {
                            item.observing = true
                        }
                    }
                    baseViewHolder.setOnItemClick(BannerItemClickListener(this, position))
                }
            }

            is TemplateViewHolder -> {
                baseViewHolder.setOnItemClick(BannerPositionListener(this, position))
            }

            is GridViewHolder -> {
                getItem(position)?.let {
                    val listener = BannerDateClickListener(this, position)
                    baseViewHolder.setOnItemClick(listener)
                }
            }
            is VideoViewHolder -> {
                getItem(position)?.let {
                    val listener = BannerTopicClickListener(this, position)
                    baseViewHolder.setOnItemClick(listener)
                }
            }
            is LegacyViewHolder -> {
                getItem(position)?.let {
                    val listener = BannerItemClickListener(this, position)
                    baseViewHolder.setOnItemClick(listener)
                }
            }
            is TopicViewHolder -> {
                getItem(position)?.let {
                    baseViewHolder.setOnItemClick(ConstellationClickListener(position,
                        this, it, 0))
                }
            }
            is BannerViewHolder -> {
                baseViewHolder.setOnItemClick(BannerPreviewClickListener(this, position))
            }

            is PlaceholderViewHolder -> {
                baseViewHolder.setOnItemClick(AdapterClickListener(this, position))
            }
            is AdViewHolder -> {
                getItem(position)?.let {
                    baseViewHolder.setOnItemClick(BannerAppClickListener(this, position))

                    // The entrance event is reported on every bind of this holder, not once per
                    // banner.
                    val bundle = BundleHelper.createBundle("type", "banner")
                    bundle.putString("app", it.bannerInfo.app.packageName)
                    Analytics.Tracker.reportEvent(bundle, "AppTransfer_Entrance_onCreate")
                }
            }

            is DateViewHolder -> {
                (baseViewHolder.itemView.context as AppCompatActivity).also {
                    val data = ViewModelProvider(
                        it,
                        TaskListViewModelFactory(
                            it.application,
                            "IAZbYk_RVj"
                        )
                    )
                        .get(TaskListViewModel::class.java)
                        .taskPages

                    if (!baseViewHolder.observing) {
                        data.observe(it, BannerDateObserver(baseViewHolder))
                        baseViewHolder.observing = true
                    }
                    baseViewHolder.setOnItemClick(PositionClickListener(this, position))
                }
            }

            is PreviewViewHolder -> {
                getItem(position)?.let { item ->
                    baseViewHolder.setOnItemClick(ConstellationClickListener(position,
                        this, item, 1))
                    // This returns from onBindViewHolder itself, so with no current task only the
                    // click listener is set.
                    val task = this.currentTask ?: return
                    val context = baseViewHolder.previewImage.context

                    val previewPath = PaintingTask.getPreviewPath(context, task.id)
                    val contourImagePath = PaintingTask.getContourImagePath(context, task.id)

                    // Prefers the saved preview file, then the contour image. It falls back to
                    // null when neither path is non-empty and present on disk.
                    val path = when {
                        !TextUtils.isEmpty(previewPath) && FileUtils.isExists(previewPath) -> previewPath
                        !TextUtils.isEmpty(contourImagePath) && FileUtils.isExists(contourImagePath) -> contourImagePath
                        else -> null
                    }

                    // For Done status the finished preview image is displayed
                    if (task.executeStatus == ExecuteStatus.Done) {
                        loadPreview(baseViewHolder, task.previewFinish ?: task.getPreview(true, false))
                    } else if (path != null) {
                        // While painting is in progress, the memory and disk caches are bypassed
                        // so the changing local file is read again instead of reusing a cached
                        // copy.
                        val skipItem = task.executeStatus == ExecuteStatus.Processing
                        if (ContextUtils.isActivityAlive(baseViewHolder.previewImage.context)) {
                            AdUtils.applyTransformation(BundleHelper.loadImage(baseViewHolder.previewImage, path))
                                .addListener(PreviewLoadListener(baseViewHolder.loadingView))
                                .skipMemoryCache(skipItem)
                                .diskCacheStrategy(
                                    if (skipItem) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC
                                )
                                .into(baseViewHolder.previewImage)
                        }
                    } else {
                        // No local file is available, so the task's own preview source is used.
                        loadPreview(baseViewHolder, task.getPreview(true, false))
                    }

                    // The progress label is shown only while the task is Processing, using its
                    // percentage.
                    if (task.executeStatus == ExecuteStatus.Processing) {
                        baseViewHolder.progressView.visibility = View.VISIBLE
                        baseViewHolder.progressView.progress = task.percentage
                    } else {
                        baseViewHolder.progressView.visibility = View.GONE
                    }

                    // The task date is expected as year-month-day and is parsed with the device
                    // locale.
                    val parsedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(task.date)
                    baseViewHolder.dateText.text = if (parsedDate == null) {
                        ""
                    } else {
                        // The day number comes from a default-zone Calendar. The month
                        // abbreviation is always English whatever the device locale, giving text
                        // such as the day, a space, then a three-letter month.
                        val targetCalendar = Calendar.getInstance().also { it.timeInMillis = parsedDate.time }
                        val day = targetCalendar[Calendar.DAY_OF_MONTH].toString()
                        val monthName = SimpleDateFormat("MMM", Locale.ENGLISH).format(parsedDate)
                        StringBuilder(day).append(" ").append(monthName).toString()
                    }

                    // The lock is hidden once the task date appears in the stored list of shown
                    // dates.
                    baseViewHolder.lockImage?.let {
                        val unlocked = shownDates.contains(task.date)
                        it.visibility = if (unlocked) View.GONE else View.VISIBLE
                    }
                }
            }
        }

        // The fallback position listener applies only to the default-drawable case, and never on a
        // first install.
        if (needRegisterItemListener && !PaintingApplication.firstInstall) {
            baseViewHolder.setOnItemClick(BannerPositionListener(this, position))
        }
    }

    /**
     * Navigation callbacks implemented by the host that owns this adapter.
     */
    interface BannerActions {
        fun onOpenUrl(url: String)
        fun onOpenApp(bundleId: String)
        fun onClose()
        fun onOpenTheme(taskId: String, name: String, theme: BannerInfoTheme)
        fun onOpenPainting(taskId: String, taskName: String, theme: String, titleImg: String, title: String)
        fun onOpenGallery()
        fun onOpenCategory(category: String)
        fun onOpenTag(tagId: String)
        fun onShowDate(date: String, tag: String)
        fun onOpenDaily(tag: String?)
        fun onOpenStore()
        fun onOpenTask(task: PaintingTaskBrief)
        fun onDismiss()
    }

    /**
     * Base for every holder built here. The shared views are looked up by id, and clickable gates
     * all click registration.
     */
    abstract class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerImage = itemView.findViewById<AppCompatImageView>(R.id.iv_banner_img)
        val loadingView = itemView.findViewById<ItemLoadingView>(R.id.animation_view)
        var clickable = true

        init {
            // The bottom mask drawable is applied only when the layout includes the mask view.
            itemView.findViewById<AppCompatImageView>(R.id.iv_mask)?.apply {
                setBackgroundResource(R.drawable.img_banner_bottom)
            }
            itemView.findViewById<AppCompatImageView>(R.id.iv_preview)
        }

        /**
         * Does nothing when clickable has been cleared, so an earlier listener, if any, stays in
         * place.
         */
        fun setOnItemClick(listener: View.OnClickListener) {
            if (clickable) {
                itemView.setOnClickListener(listener)
            }
        }

        /**
         * Shows the loading view, then loads a bitmap only for a live Activity context. The
         * loading view is hidden on success; on failure it stays visible.
         */
        fun loadImage(imgUrl: String?) {
            val context = bannerImage.context as? Activity
            loadingView.visibility = View.VISIBLE

            if (context != null && ContextUtils.isActivityAlive(context)) {
                Glide.with(context).asBitmap().load(imgUrl).addListener(
                    object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide carry on with its normal failure handling
                            // on the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirst: Boolean
                        ): Boolean {
                            loadingView.visibility = View.GONE
                            // Returning false lets Glide still set the bitmap into bannerImage.
                            return false
                        }
                    }
                ).into(bannerImage)
            }
        }

        companion object {
            const val defaultType = 0
        }
    }

    companion object {
        @JvmStatic
        fun loadPreview(holder: PreviewViewHolder, path: String?) {
            if(!ContextUtils.isActivityAlive(holder.previewImage.context))
                return

            BundleHelper.loadImage(holder.previewImage, path)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.loadingView.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.loadingView.visibility = View.GONE
                        return false
                    }
                })
                .into(holder.previewImage)
        }

        @JvmStatic
        fun logBannerClick(key: String) {
            val bundle = BundleHelper.createBundle("banner_key", key)
            Analytics.Tracker.reportEvent(bundle, "Gallery_Banner_onClick")
        }
    }
}
