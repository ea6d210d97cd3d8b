package com.norsalix.art.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.SubmitClickListener

/**
 * The log-in screen My Works opens for request 9002. Its button opens Google's account chooser
 * under the same request (ClickDispatcher2 13); the chooser's answer goes back to My Works as it
 * came, where LoginHelper.handleSignInResult signs in with it. The close button leaves
 * (SubmitClickListener 11).
 */
class LogInActivity : HideNavigationBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_in)
        findViewById<View>(R.id.iv_close).setOnClickListener(SubmitClickListener(this, 11))
        findViewById<View>(R.id.tv_log_in).setOnClickListener(ClickDispatcher2(this, 13))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9002) {
            setResult(resultCode, data)
            finish()
        }
    }
}
