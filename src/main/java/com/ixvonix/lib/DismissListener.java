/*
 * Callback contract with separate hooks for dismiss and confirm.
 */
package com.ixvonix.lib;

public interface DismissListener {
    void onDismiss();
    void onConfirm();
}
