/*
 * Suspends while the dialog redraws its preview from its current task.
 */
package com.ixvonix.lib

internal suspend fun TaskDetailDialog.refreshPreview() {
    this.showPreview(this.currentTask)
}
