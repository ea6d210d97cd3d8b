package com.ixvonix.lib;

import android.graphics.Path;

/**
 * A tree node that can also supply an android Path.
 */
public interface PathSource extends TreeNode {

	Path getPath();
}
