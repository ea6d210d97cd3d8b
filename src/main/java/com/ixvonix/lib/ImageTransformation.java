package com.ixvonix.lib;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

/**
 * The transformation the picture lists give a task's local preview file: the whole picture is fitted
 * into the tile.
 */
public final class ImageTransformation extends FitCenter {
}
