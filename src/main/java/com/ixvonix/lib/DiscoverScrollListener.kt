/*
 * After the exhibition carousel stops scrolling, restyles the items around its current position
 * with left, middle and right foreground drawables, each in a wallpaper or normal variant chosen
 * from the item's task. The gallery position is reduced modulo the data size to pick items, while
 * the adapter notifications use the raw position and its neighbours. It reads and changes the
 * fragment's exhibitionAdapter directly.
 */
package com.ixvonix.lib

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.view.GalleryRecyclerView

class DiscoverScrollListener(
    val view: View,
    val fragment: DiscoverFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            var size = fragment.exhibitionAdapter.data.size
            // A size of 1 keeps the modulo below from dividing by zero on an empty list.
            if (size == 0) {
                size = 1
            }
            val pos =
                view.findViewById<GalleryRecyclerView>(com.norsalix.art.R.id.rv_exhibition).currentPosition
            val curPos = pos % size
            if (curPos >= 0) {
                // Wraps around: with 5 items, position 10 gives curPos 0 and a left item of 4,
                // while position 0 uses item 0 itself as its left.
                val leftPosition = if (curPos == 0) {
                    if (pos == 0) 0 else size - 1
                } else {
                    curPos - 1
                }
                // left view's background
                fragment.exhibitionAdapter.getItem(leftPosition).foregroundResId =
                    if (fragment.exhibitionAdapter.getItem(leftPosition).taskInfo?.isWallPaper == true) {
                        R.drawable.bg_wallpaper_item_left
                    } else {
                        R.drawable.bg_normal_item_left
                    }
                // Notifies by raw position, so with 5 items and position 10, adapter position 9 is
                // redrawn.
                fragment.exhibitionAdapter.notifyItemChanged(pos - 1)
            }
            // middle view's background
            fragment.exhibitionAdapter.getItem(curPos).foregroundResId =
                if (fragment.exhibitionAdapter.getItem(curPos).taskInfo?.isWallPaper == true) {
                    R.drawable.bg_wallpaper_item_middle
                } else {
                    R.drawable.bg_normal_item_middle
                }
            fragment.exhibitionAdapter.notifyItemChanged(pos)

            // No right item is styled when the position is the adapter's last one; otherwise the
            // data item after curPos gets the right drawable.
            if (pos < fragment.exhibitionAdapter.itemCount - 1) {
                // right view's background
                fragment.exhibitionAdapter.getItem(curPos + 1).foregroundResId =
                    if (fragment.exhibitionAdapter.getItem(curPos + 1).taskInfo?.isWallPaper == true) {
                        R.drawable.bg_wallpaper_item_right
                    } else {
                        R.drawable.bg_normal_item_right
                    }
                fragment.exhibitionAdapter.notifyItemChanged(pos + 1)
            }
        }
    }
}
