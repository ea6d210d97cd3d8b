/*
 * Holds a task's id, designer, image and gif URIs and two flags. isEmpty looks only at the id.
 */
package com.norsalix.art.model

class PaintingTaskPreloadItem {

    var id = ""
    var designerName: String? = ""
    var imageUri = ""
    var gifUri: String? = ""
    var isWallpaper: Boolean = false
    var isDone: Boolean = false

    fun isEmpty(): Boolean {
        return id.isEmpty()
    }
}
