package com.ixvonix.lib

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import com.coloring.book.paint.by.number.sing2.R

/**
 * Base of the app's dialogs: a transparent, untitled window whose view cache the subclasses clear
 * when their view goes away.
 */
open class BaseDialogFragment : DialogFragment() {

    interface ConfirmListener {
        fun onResult(confirm: Boolean)
    }

    /** Told when the dialog goes away. */
    var dismissListener: BaseDialogFragment2.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    /** Gives the dialog the transparent theme without a title; must run before the dialog exists. */
    open fun setupStyle() {
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
    }

    // The dialogs call the style step under these names too.
    fun applyStyle() = setupStyle()
    fun applyDialogStyle() = setupStyle()
    fun applyDialogDefaults() = setupStyle()
    fun applyDialogTheme() = setupStyle()
    fun setupDialogStyle() = setupStyle()
    fun setupDialogWindow() = setupStyle()
    fun setupDialog() = setupStyle()
    fun setupBase() = setupStyle()
    fun setupViews() = setupStyle()
    fun setup() = setupStyle()
    fun initDialog() = setupStyle()
    fun initBaseDialog() = setupStyle()
    fun initStyle() = setupStyle()
    fun initViews() = setupStyle()
    fun injectDependencies() = setupStyle()
    fun rateUI() = setupStyle()

    open fun closeDialogFragment() {
        dismissAllowingStateLoss()
    }

    open fun clearCache() {}
    open fun clearViewCache() {}
    open fun clear() {}
    open fun clearViews() {}
    open fun clearFindViewByIdCache() {}
    open fun clearEntries() {}
}
