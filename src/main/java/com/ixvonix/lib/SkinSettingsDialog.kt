/*
 * Shows a skin picker dialog with a default and a Halloween item, backed by an integer preference
 * under prefSkin that is read and written through CoroutineBuilders. onViewCreated highlights the
 * stored skin. A tap on either item calls selectSkin, which saves the new value and restarts the
 * activity so the screen is rebuilt with it.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.view.SettingsSkinItem

class SkinSettingsDialog : BaseDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var skinDefault: SettingsSkinItem
    private lateinit var skinHalloween: SettingsSkinItem

    private val selection = SkinSelection()
    private val cache = LinkedHashMap<Any, Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.also { window ->
            WindowUtils.setup(0, window, 1)
        }
        return inflater.inflate(R.layout.dialog_settings_skin, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(R.id.iv_close).apply {
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        skinDefault = view.findViewById(R.id.skin_default)
        skinHalloween = view.findViewById(R.id.skin_halloween)
        // The Activity itself is kept because selectSkin needs it to restart. Without an activity,
        // nothing is wired.
        activity?.also { activity ->
            val context = activity.applicationContext
            selection.items.addAll(listOf(skinDefault, skinHalloween))
            // A stored 0 or 1 picks the matching item. Any other value, such as 5, falls back to
            // the default item and is overwritten with that item's skin value.
            when (CoroutineBuilders.getPrefInt(context, DEFAULT_VALUE, "prefSkin")) {
                0 -> {
                    selection.select(skinDefault)
                }
                1 -> {
                    selection.select(skinHalloween)
                }
                else -> {
                    selection.select(skinDefault)
                    CoroutineBuilders.saveSkin(context, skinDefault.skin, "prefSkin")
                }
            }

            skinDefault.setOnClickListener {
                selectSkin(activity, 0)
            }

            skinHalloween.setOnClickListener {
                selectSkin(activity, 1)
            }
        }
    }

    /**
     * The selection is not updated here. finishAffinity closes this activity and those below it in
     * its task, and the fresh instance started next rebuilds under the saved skin.
     */
    private fun selectSkin(activity: Activity, skindID: Int) {
        CoroutineBuilders.saveSkin(activity, skindID, "prefSkin")
        // reload the activity
        activity.finishAffinity()
        val intent = Intent(activity, activity.javaClass)
        activity.startActivity(intent)
    }

    override fun clearCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
