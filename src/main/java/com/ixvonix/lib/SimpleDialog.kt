package com.ixvonix.lib

/**
 * The simple dialog. The shared click listener closes it (SubmitClickListener); no screen of this
 * code opens it, so it adds nothing to the transparent base dialog.
 */
class SimpleDialog : BaseDialogFragment()
