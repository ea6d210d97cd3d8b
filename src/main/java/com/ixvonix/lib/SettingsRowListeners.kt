package com.ixvonix.lib

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModel
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.AddWidgetActivity
import com.norsalix.art.activity.FeedbackActivity
import com.norsalix.art.activity.HintsStoreActivity
import com.norsalix.art.activity.SettingsActivity

// The settings screen's rows: each switch keeps its choice in misc_prefs (and marks the settings for
// cloud save), each row opens its dialog or page.

/** A settings switch kept under one misc_prefs key. */
open class PrefCheckListener(private val activity: SettingsActivity, private val key: String) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .edit().putBoolean(key, checked).apply()
        SyncManager.checkAndUploadData(activity, "type_settings")
    }
}

/** 0 vibration on finish, 1 auto change colour. */
class ToggleCheckListener(activity: SettingsActivity, type: Int) :
    PrefCheckListener(activity, if (type == 0) "prefFinishedVibration" else "prefAutoChangeColor")

class DoubleHintsCheckListener(activity: SettingsActivity, type: Int) : PrefCheckListener(activity, "prefShowDoubleHints")

class StarsCheckListener(activity: SettingsActivity, type: Int) : PrefCheckListener(activity, "prefShowStarsAnimation")

class ShowCompleteCheckListener(activity: SettingsActivity, type: Int) : PrefCheckListener(activity, "prefShowCompleteInLibrary")

class MusicCheckListener(activity: SettingsActivity) : PrefCheckListener(activity, "prefPlayMusic")

/** Shows the new thumbnails once a settings dialog has kept a choice. */
class PreferenceChangeListener(private val activity: SettingsActivity) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        when (key) {
            "prefHighlightAreaPattern" -> activity.setupHighlightArea()
            "prefAnimEffectThumbnail" -> activity.setupEffect()
        }
    }
}

/** 0 remaining coupons (the store), 1 skin. */
class SkinClickListener(private val activity: SettingsActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.startActivity(Intent(activity, HintsStoreActivity::class.java))
            else -> SkinSettingsDialog().show(activity.supportFragmentManager, "skin_settings")
        }
    }
}

/** 0 log out, 1 contact us (feedback), 2 highlight areas. */
class ItemClickListener(private val activity: SettingsActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                SyncManager.setLastSyncState(activity, "LOGGING_OUT")
                SyncManager.checkRemoteDataThenLogIn(activity, object : LoginHelper.Callback {
                    override fun onComplete() {
                        SyncManager.setLastSyncState(activity, "NONE")
                        v.visibility = View.GONE
                    }
                })
            }
            1 -> activity.startActivity(Intent(activity, FeedbackActivity::class.java))
            else -> HighlightAreaSettingsDialog().show(activity.supportFragmentManager, "highlight_area_settings")
        }
    }
}

/** 0 widget guide, 1 privacy policy, 2 fill animation. */
class SectionClickListener(private val activity: SettingsActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                SettingsViewModel.markWidgetSettingsTipsClicked(activity)
                activity.startActivity(Intent(activity, AddWidgetActivity::class.java))
            }
            1 -> PrivacyUrlHelper.tryLaunchingPrivacyUrl(activity)
            else -> FillAnimationDialog().show(activity.supportFragmentManager, "fill_animation")
        }
    }
}

/** Terms of service. */
class NavClickListener(private val activity: SettingsActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://doc.example/coloring_kids_terms.html")))
        } catch (e: ActivityNotFoundException) {
            ToastHelper.makeText(activity, R.string.toast_message_no_browser, 0).show()
        }
    }
}

/** 0 remove ads (the store); 1 the version row, which copies the version name. */
class PurchaseClickListener(private val activity: SettingsActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.startActivity(Intent(activity, HintsStoreActivity::class.java))
            else -> Analytics.Tracker.reportSimpleEvent("Settings_Version_onClick")
        }
    }
}

/** Whether the settings' widget row still shows its tips dot: until the row is first tapped. */
class SettingsViewModel : ViewModel() {
    fun wasClickWidgetSettingsTips(context: Context): Boolean =
        !context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getBoolean("prefClickWidgetSettingsTips", false)

    companion object {
        fun markWidgetSettingsTipsClicked(context: Context) {
            context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("prefClickWidgetSettingsTips", true).apply()
        }
    }
}
