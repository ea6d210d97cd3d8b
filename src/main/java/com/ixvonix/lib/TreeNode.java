/*
 * Contract for a named node whose contents are set as two lists of further nodes.
 */
package com.ixvonix.lib;

import java.util.List;

public interface TreeNode {
    String getName();
    void setContents(List<TreeNode> left, List<TreeNode> right);
}
