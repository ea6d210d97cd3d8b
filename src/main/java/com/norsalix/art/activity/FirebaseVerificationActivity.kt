/*
 * Shows every remote-config key and value from FirebaseRemoteConfigManager in a one-column list,
 * plus whether and when a config was received. onCreate copies the manager's map into the adapter
 * once, so later config changes appear only when the screen is recreated.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.text.format.DateFormat
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.FirebaseAdapter
import com.ixvonix.lib.ListUtils
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.util.Date

class FirebaseVerificationActivity : BaseActivity() {

    lateinit var recyclerView: RecyclerView
    lateinit var firebaseAdapter: FirebaseAdapter
    lateinit var tvReceived: AppCompatTextView
    lateinit var tvReceivedTime: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firebase_verification)
        recyclerView = findViewById(R.id.rv_firebase_list)
        firebaseAdapter = FirebaseAdapter(this)
        recyclerView.adapter = firebaseAdapter
        // A GridLayoutManager with a span of 1 lays rows out exactly like a vertical list.
        recyclerView.layoutManager = GridLayoutManager(this, 1).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        val configMap = FirebaseRemoteConfigManager.getInstance(this).remoteConfigMap
        // Both adapter collections are cleared before filling so rows are not duplicated, and
        // keyList follows the key order of configMap.
        firebaseAdapter.valueMap.clear()
        firebaseAdapter.valueMap.putAll(configMap)
        firebaseAdapter.keyList.clear()
        firebaseAdapter.keyList.addAll(ListUtils.toList(configMap.keys))
        firebaseAdapter.notifyDataSetChanged()
        tvReceived = findViewById(R.id.tv_received_value)
        tvReceivedTime = findViewById(R.id.tv_received_time_value)
        val receivedTime = FirebaseRemoteConfigManager.getInstance(this).receivedTime
        // A receivedTime of 0 counts as not received; the time field then shows the epoch,
        // formatted in the device time zone with a 24-hour HH.
        val received = receivedTime != 0L
        tvReceived.text = received.toString()
        tvReceivedTime.text =
            DateFormat.format("yyyy-MM-dd HH:mm:ss", Date(receivedTime))
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", event)
        return super.dispatchTouchEvent(event)
    }
}
