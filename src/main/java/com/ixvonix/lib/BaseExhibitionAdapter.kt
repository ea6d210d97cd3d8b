package com.ixvonix.lib

import android.util.SparseIntArray
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norsalix.art.model.ItemExhibitionInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.LoadingView

/** Exhibition items, one layout per item type; a tap on an item is passed to itemClickListener. */
abstract class BaseExhibitionAdapter(layoutResId: Int) : BaseQuickAdapter<ItemExhibitionInfo, BaseViewHolder>(layoutResId) {

    /** Layout by item type. */
    @JvmField
    val layoutIds: Lazy<SparseIntArray> = lazy { SparseIntArray() }

    /** Told (from, task, loading view, done) of a tap. */
    var itemClickListener: ((String?, PaintingTaskBrief, LoadingView?, () -> Unit) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            getItem(position).taskInfo?.let { task -> itemClickListener?.invoke("discover", task, null) {} }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, layoutIds.value.get(viewType))
}
