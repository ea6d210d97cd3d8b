package com.norsalix.art.activity

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AnimationUpdateListener2
import com.ixvonix.lib.CallbackDispatcher
import com.ixvonix.lib.DiamondsManager
import com.ixvonix.lib.ModuleViewModel
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.ThemeViewModelFactory
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Celebrates the finished groups of a module event: shows the group and the diamonds won, and on
 * close grants the diamonds and records the finished groups as claimed (CallbackDispatcher 0).
 */
class ModuleEventFinishActivity : SplashAdBaseActivity() {

    lateinit var model: ModuleViewModel
    lateinit var tvTitle: AppCompatTextView
    lateinit var tvDescription: AppCompatTextView
    lateinit var ivAnimationLight: AppCompatImageView
    lateinit var ivAnimationDiamond: AppCompatImageView
    private var pulse: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diamond_reward_finish)
        val count = intent.getIntExtra("extra_diamond_count", 0)
        model = ViewModelProvider(this, ThemeViewModelFactory(application, intent.getStringExtra("extra_module_theme_id") ?: "", 0))[ModuleViewModel::class.java]
        tvTitle = findViewById(R.id.tv_title)
        tvDescription = findViewById(R.id.tv_description)
        ivAnimationLight = findViewById(R.id.iv_animation_light)
        ivAnimationDiamond = findViewById(R.id.iv_animation_diamond)
        tvTitle.text = intent.getStringExtra("extra_group_name")
        findViewById<AppCompatTextView>(R.id.tv_subtitle).text = intent.getStringExtra("extra_subtitle")
        tvDescription.text = "+$count"
        // the title's gradient needs its laid-out height
        tvTitle.post {
            tvTitle.paint.shader = LinearGradient(0f, 0f, 0f, tvTitle.height.toFloat(),
                intArrayOf(ContextCompat.getColor(this, R.color.module_event_finish_title_start_color),
                    ContextCompat.getColor(this, R.color.module_event_finish_title_end_color)), null, Shader.TileMode.CLAMP)
            tvTitle.invalidate()
        }
        pulse = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
            duration = 1200L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(AnimationUpdateListener2(this@ModuleEventFinishActivity, 0))
            start()
        }
        val claim = View.OnClickListener {
            DiamondsManager.addDiamonds(count)
            Completable.create(CallbackDispatcher(this, 0)).subscribeOn(Schedulers.io()).subscribe()
            finish()
        }
        findViewById<View>(R.id.iv_close).setOnClickListener(claim)
        // The shared reward layout's next-level container is this screen's Claim, drawn as a button.
        findViewById<AppCompatTextView>(R.id.tv_next_level).apply { setText(R.string.daily_rewards_claim); setTextColor(Color.WHITE) }
        findViewById<View>(R.id.next).apply { visibility = View.VISIBLE; setBackgroundResource(R.drawable.bg_event_button_claim) }.setOnClickListener(claim)
    }

    override fun onDestroy() {
        super.onDestroy()
        pulse?.cancel()
    }
}
