/*
 * Shows a settings dialog that turns the fill animation effect on or off, keeping the choice as a
 * boolean under prefAnimEffectThumbnail in misc_prefs. onCreateView inflates the layout.
 * onViewCreated reads the saved value to pick the highlighted item and hooks both items to
 * selectEffect, which saves a new choice and moves the highlight.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.edit
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.view.SettingsAnimEffectItem

open class FillAnimationDialog : BaseDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Both items are bound in onViewCreated. selectEffect reads them, which works because it runs
     * only from click listeners installed after that binding.
     */
    private lateinit var effectItemShow: SettingsAnimEffectItem
    private lateinit var effectItemNotShow: SettingsAnimEffectItem

    @JvmField
    val selection = SelectionSet(4)
    private val cache = LinkedHashMap<Any, Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        if (window != null) {
            WindowUtils.setup(0, window, 1)
        }
        return inflater.inflate(R.layout.dialog_settings_fill_animation, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(R.id.iv_close).apply {
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        effectItemNotShow = view.findViewById(R.id.effect_not_show_thumbnail)
        effectItemShow = view.findViewById(R.id.effect_show_thumbnail)
        // If the fragment has no activity, neither item is selected or gets click handling.
        activity?.applicationContext?.also { context ->
            selection.items.addAll(listOf(effectItemNotShow, effectItemShow))

            val sp = context.applicationContext.getSharedPreferences("misc_prefs", 0)
            // With no stored value, the feature flag gives the starting state. The two branches
            // below cover both boolean values, so exactly one item is selected.
            val active = sp.getBoolean("prefAnimEffectThumbnail", FeatureFlags.paintAnimEffect)
            if (active.not()) {
                selection.select(effectItemNotShow)
            } else if (active) {
                selection.select(effectItemShow)
            }

            // One listener serves both items; the clicked view decides the choice
            val onEffectClick = View.OnClickListener { v ->
                selectEffect(context, v == effectItemShow)
            }
            effectItemNotShow.setOnClickListener(onEffectClick)
            effectItemShow.setOnClickListener(onEffectClick)
        }
    }

    private fun selectEffect(context: Context, showPaintAnimEffect: Boolean) {
        val sp = context.applicationContext.getSharedPreferences("misc_prefs", 0)
        // The core-ktx edit block applies the change asynchronously, so the highlight update below
        // does not wait for the disk write.
        sp.edit {
            putBoolean("prefAnimEffectThumbnail", showPaintAnimEffect)
        }
        if (!showPaintAnimEffect) {
            selection.select(effectItemNotShow)
        } else {
            selection.select(effectItemShow)
        }
    }

    override fun clearCache() {
        cache.clear()
    }

    /**
     * The cache is emptied together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
