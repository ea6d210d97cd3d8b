package com.ixvonix.lib

object PaintingTaskPaging {
    /**
     * How far paging of one list got: key is the last page loaded (a new data source reloads
     * pages 1 to key), enabled lets ad banners into the list, loaded marks a first load done.
     */
    class PageKeyState @JvmOverloads constructor(@JvmField var enabled: Boolean = false) {
        @JvmField
        var key = 1

        @JvmField
        var loaded = false
    }
}
