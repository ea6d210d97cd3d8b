package com.ixvonix.lib

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norsalix.art.common.domain.entities.BannerInfo
import com.norsalix.art.model.PaintingTaskBrief

/**
 * A tap on a page of the banner pager: hands the page's banner to the adapter's listener (when one
 * is set) as open() says, then logs the click, as AdapterClickListener does.
 */
abstract class BannerTapListener(private val adapter: BannerPagerAdapter, private val position: Int) :
    View.OnClickListener {

    abstract fun BannerPagerAdapter.BannerActions.open(info: BannerInfo)

    override fun onClick(v: View) {
        val info = adapter.getItem(position)?.bannerInfo
        if (info != null) adapter.listener?.open(info)
        adapter.getItemKey(position)?.let { BannerPagerAdapter.logBannerClick(it) }
    }
}

/** Daily banners (types 13, 14) open the daily pictures of their target. */
class BannerDailyClickListener(adapter: BannerPagerAdapter, position: Int) : BannerTapListener(adapter, position) {
    override fun BannerPagerAdapter.BannerActions.open(info: BannerInfo) = onOpenDaily(info.target)
}

/** GIF and share banners (types 15, 16) open their link; one without a link only logs the tap. */
class BannerLinkClickListener(adapter: BannerPagerAdapter, position: Int) : BannerTapListener(adapter, position) {
    override fun BannerPagerAdapter.BannerActions.open(info: BannerInfo) {
        info.link?.takeIf { it.isNotEmpty() }?.let { onOpenUrl(it) }
    }
}

/** Link and legacy banners (types 0, 4) open the theme of their target. */
class BannerItemClickListener(adapter: BannerPagerAdapter, position: Int) : BannerTapListener(adapter, position) {
    override fun BannerPagerAdapter.BannerActions.open(info: BannerInfo) =
        onOpenTheme(info.target.orEmpty(), info.title.orEmpty(), info.theme)
}

/** The purchase banner (type 1) and the default banner open the store. */
class BannerPositionListener(adapter: BannerPagerAdapter, position: Int) : BannerTapListener(adapter, position) {
    override fun BannerPagerAdapter.BannerActions.open(info: BannerInfo) = onOpenStore()
}

/** Grid banners (type 2) show the pictures of their date (value) in their target list. */
class BannerDateClickListener(adapter: BannerPagerAdapter, position: Int) : BannerTapListener(adapter, position) {
    override fun BannerPagerAdapter.BannerActions.open(info: BannerInfo) =
        onShowDate(info.value.orEmpty(), info.target.orEmpty())
}

/** Video banners (type 3) open the category of their target. */
class BannerTopicClickListener(adapter: BannerPagerAdapter, position: Int) : BannerTapListener(adapter, position) {
    override fun BannerPagerAdapter.BannerActions.open(info: BannerInfo) = onOpenCategory(info.target.orEmpty())
}

/** Picture banners (type 10) open the picture of their target in its theme. */
class BannerPreviewClickListener(adapter: BannerPagerAdapter, position: Int) : BannerTapListener(adapter, position) {
    override fun BannerPagerAdapter.BannerActions.open(info: BannerInfo) = onOpenPainting(
        info.target.orEmpty(), info.title.orEmpty(), info.theme.id, info.theme.bannerImg.orEmpty(), info.theme.title.orEmpty()
    )
}

/** App banners (type 11) open their app (its store page when it is not installed). */
class BannerAppClickListener(adapter: BannerPagerAdapter, position: Int) : BannerTapListener(adapter, position) {
    override fun BannerPagerAdapter.BannerActions.open(info: BannerInfo) = onOpenApp(info.app.packageName)
}

/** A link banner (type 0): target is the list whose first picture the page shows beside the banner. */
class BannerLinkItem(bannerInfo: BannerInfo) : BannerItem(bannerInfo) {
    @JvmField
    var target: String? = null

    @JvmField
    var referenceImage: ImageView? = null

    /** Set once the list of target is observed, so a rebind observes it no second time. */
    @JvmField
    var observing = false
}

/** Shows the first picture of a link banner's list in its reference image once the list is loaded. */
class BannerLinkObserver(private val item: BannerLinkItem) : Observer<Resource<PagedList<PaintingTaskBrief>>> {
    override fun onChanged(value: Resource<PagedList<PaintingTaskBrief>>) {
        val task = value.data?.firstOrNull() ?: return
        val image = item.referenceImage ?: return
        if (ContextUtils.isActivityAlive(image.context)) {
            Glide.with(image).load(task.previewFinish ?: task.getPreview(true, false)).into(image)
        }
    }
}

/** Shows the day and month of the first daily picture on the RTL daily banner. */
class BannerDateObserver(private val holder: BannerPagerAdapter.DateViewHolder) :
    Observer<Resource<PagedList<PaintingTaskBrief>>> {
    override fun onChanged(value: Resource<PagedList<PaintingTaskBrief>>) {
        val task = value.data?.firstOrNull() ?: return
        holder.dayText.text = task.dateDay
        holder.monthText.text = task.dateMonth
    }
}

/** A GIF banner that fails to load falls back to its still image; once loaded the loading view goes. */
class GifRequestListener(
    private val holder: BannerPagerAdapter.BaseViewHolder2,
    private val imgUrl: String?
) : RequestListener<GifDrawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
        holder.loadImage(imgUrl)
        return true
    }

    override fun onResourceReady(
        resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        holder.loadingView.visibility = View.GONE
        return false
    }
}
