/*
 * Sends true into the holder's image-state flow; a null flow is skipped.
 */
package com.ixvonix.lib

internal suspend fun uploadImageTrueState(holder: PaintingTaskListAdapter.TaskViewHolder) {
    holder.imageState?.emit(true)
}
