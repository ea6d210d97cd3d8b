package com.ixvonix.lib

/**
 * The notice dialog. The shared click listener closes it (ClickListener); no screen of this code
 * opens it, so it adds nothing to the transparent base dialog.
 */
class NoticeDialog : BaseDialogFragment()
