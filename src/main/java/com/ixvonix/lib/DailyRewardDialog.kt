/*
 * Shows a daily reward popup that grants 10 diamonds and 1 hint through two view models when it is
 * created. It then paints its title with a vertical color gradient and closes on a tap on its root
 * layout.
 */
package com.ixvonix.lib

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.coloring.book.paint.by.number.sing2.R

class DailyRewardDialog : BaseDialogFragment2() {

    private lateinit var diamondViewModel: DiamondViewModel
    private lateinit var hintViewModel: HintRewardViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity, onCreate returns before the style, the view models and the rewards
        // are set up. No reward is granted, and the lateinit view models stay unset.
        val activity = activity ?: return

        // setStyle runs before the dialog itself is created, which is when the transparent,
        // title-less theme can still apply.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()

        // Scoped to this fragment, so each dialog instance gets its own view model; the factory
        // receives the application.
        diamondViewModel = ViewModelProvider(this, ViewModelFactory(activity.application, 1)).get(DiamondViewModel::class.java)

        hintViewModel = ViewModelProvider(
            this,
            ViewModelFactory2(activity.application, 1)
        ).get(HintRewardViewModel::class.java)

        // The diamonds and hint are granted in onCreate on the first creation only. A fragment
        // recreated from saved state does not grant them again.
        if (savedInstanceState == null) {
            diamondViewModel.addDiamond(10)
            hintViewModel.addHints(1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_module_daily_reward, container)

        dialog?.window?.let { window -> BundleHelper.setupWindow(0, window, 1) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val clRoot = view.findViewById<ConstraintLayout>(R.id.cl_container)
        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)

        clRoot.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Posted so it runs after layout, when the height is known. The gradient goes from the
        // start color at y 0 to the end color at the bottom; for a 60 px title that is 0 to 60,
        // and CLAMP holds the edge colors beyond it.
        tvTitle.post {
            tvTitle.paint.shader = LinearGradient(
                0f, 0f, 0f, tvTitle.height.toFloat(),
                intArrayOf(
                    ContextCompat.getColor(view.context, R.color.promotion_title_text_color_start),
                    ContextCompat.getColor(view.context, R.color.promotion_title_text_color_end)
                ),
                null, Shader.TileMode.CLAMP
            )
            // Redraws so the text picks up the new shader.
            tvTitle.invalidate()
        }
    }

    /**
     * Empties the view cache when the view is destroyed.
     */
    override fun clear() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clear()
    }

    private val viewCache = mutableMapOf<Int, View?>()


    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
