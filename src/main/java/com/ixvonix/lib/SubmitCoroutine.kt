package com.ixvonix.lib

import android.widget.Toast
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.ScratchcardEventActivity
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.request.RequestManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sends a scratchcard winner's email (run on the IO dispatcher), then thanks them. */
class SubmitCoroutine(
    private val email: String,
    private val activity: ScratchcardEventActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<*>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        val sent = try {
            RequestManager.getCommonApi().eventEmail(ScratchcardInfo.eventItem.id ?: "", email).execute().isSuccessful
        } catch (e: Exception) {
            false
        }
        activity.runOnUiThread {
            ToastHelper.makeText(activity, if (sent) R.string.scratchcard_email_sent else R.string.toast_message_fail_try_again, Toast.LENGTH_SHORT).show()
        }
        return Unit
    }
}
