/*
 * JSON text kept as a compile-time constant: a color_list array of two objects, each with id,
 * title, preview and url.
 */
package com.norsalix.art.model

const val DEBUG_TASK_BRIEF_LIST = "{\"color_list\":[{\"id\":\"abcdefgh\",\"title\":\"test\",\"preview\":\"https://cdn.pixel-app.example/terminal/online/20200617/asyMG1tqOx-1592393223.thumbs.jpg\",\"url\":\"test_url\"},{\"id\":\"ijkl\",\"title\":\"test\",\"preview\":\"https://cdn.pixel-app.example/terminal/online/20200617/asyMG1tqOx-1592393223.thumbs.jpg\",\"url\":\"test_url\"}]}"
