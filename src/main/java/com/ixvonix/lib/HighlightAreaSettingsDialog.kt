/*
 * Lets the user pick one of three highlight-area patterns and stores the choice as the int
 * preference "prefHighlightAreaPattern". onViewCreated finds the three items, adds them to a
 * SelectionGroup, selects the one matching the stored value, and installs one click listener that
 * both selects the clicked item and writes its highlightPattern back. The preference work runs
 * only when the activity's application context is available, so without an activity nothing is
 * selected and no item listeners are set.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.view.SettingsHighlightAreaItem

class HighlightAreaSettingsDialog : BaseDialogFragment(){
    companion object{
        const val NO_VALUE = 0
    }

    /**
     * Assigned in onViewCreated; reading these before the view exists throws because they are
     * lateinit.
     */
    lateinit var highlightAreaItemGray: SettingsHighlightAreaItem
    lateinit var highlightAreaItemGridBlue: SettingsHighlightAreaItem
    lateinit var highlightAreaItemGridPink: SettingsHighlightAreaItem

    private val selectedItems = SelectionGroup(3)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.let { WindowUtils.applyFlags(0, it, 1) }
        return inflater.inflate(R.layout.dialog_settings_highlight_areas, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }

        highlightAreaItemGray = view.findViewById(R.id.highlight_area_gray)
        highlightAreaItemGridBlue = view.findViewById(R.id.highlight_area_grid_blue)
        highlightAreaItemGridPink = view.findViewById(R.id.highlight_area_grid_pink)

        // The lambda's context is the application context, used only for preference reads and
        // writes.
        activity?.applicationContext?.also { activityContext ->
            selectedItems.items.addAll(arrayOf(highlightAreaItemGray, highlightAreaItemGridBlue, highlightAreaItemGridPink).toList())
            // "show_gray" set to 1 hides the gray option
            val isLuckyType = (arguments?.getInt("show_gray") ?: 0) == 1
            val currentPattern = CoroutineBuilders.getIntPreference(activityContext, 3, "prefHighlightAreaPattern")
            // A stored 1 selects gray, or blue when gray is hidden; 3 and 4 select blue and pink.
            // Any other value, for example 2, selects blue and writes blue's pattern so the
            // preference matches the selection.
            when(currentPattern) {
                1 -> {
                    selectedItems.select(if(isLuckyType) highlightAreaItemGridBlue else highlightAreaItemGray)
                }
                3 -> selectedItems.select(highlightAreaItemGridBlue)
                4 -> selectedItems.select(highlightAreaItemGridPink)
                else -> {
                    selectedItems.select(highlightAreaItemGridBlue)
                    CoroutineBuilders.putIntPreference(activityContext,
                            highlightAreaItemGridBlue.highlightPattern,
                            "prefHighlightAreaPattern")
                }
            }

            val clickListener = View.OnClickListener { v ->
                selectedItems.select(v)
                // The cast holds because this listener is attached only to the three
                // SettingsHighlightAreaItem views.
                CoroutineBuilders.putIntPreference(activityContext, (v as SettingsHighlightAreaItem).highlightPattern, "prefHighlightAreaPattern")
            }
            highlightAreaItemGray.setOnClickListener(clickListener)
            highlightAreaItemGridBlue.setOnClickListener(clickListener)
            highlightAreaItemGridPink.setOnClickListener(clickListener)


            highlightAreaItemGray.visibility = if(isLuckyType) View.GONE else View.VISIBLE
        }
    }
}
