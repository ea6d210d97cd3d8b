/*
 * Binds a news item to a RecyclerView row: a relative age, a compact like count, the heart state,
 * the username and a 36 dp avatar. bindNews treats the item's date as epoch seconds and steps from
 * seconds up to years by whole-number division. If that fails, it shows an absolute timestamp
 * instead and reports the exception, sampled by a remote ratio.
 */
package com.ixvonix.lib

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.NewsInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ExpandableTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.random.Random

internal open class NewsViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    val avatar: AppCompatImageView = itemView.findViewById(R.id.iv_avatar)
    val dateText: AppCompatTextView = itemView.findViewById(R.id.tv_date)
    val usernameText: AppCompatTextView = itemView.findViewById(R.id.tv_username)
    val description: ExpandableTextView = itemView.findViewById(R.id.tv_description)
    val heartIcon: AppCompatImageView = itemView.findViewById(R.id.iv_heart)
    val heartCountText: AppCompatTextView = itemView.findViewById(R.id.tv_heart_count)
    val defaultIcon: AppCompatImageView = itemView.findViewById(R.id.iv_default_icon)

    init {
        // Avatar and username get separate listener instances built with the same argument, 2.
        avatar.setOnClickListener(UsernameClickListener(2))
        usernameText.setOnClickListener(UsernameClickListener(2))
        dateText.setOnClickListener(NoOpClickListener())
    }

    open fun bindNews(news: NewsInfo) {
        val time = news.date

        val dateString = try {
            val now = System.currentTimeMillis() / 1000
            // A date in the future gives a negative diff, which falls into the seconds branch.
            val diff = now - time
            val minutes = (diff / 60).toInt()
            val hours = minutes / 60
            val days = hours / 24
            // Months count as 30 days and years as 365. For example, 200 days gives 6 months, and
            // 400 days gives years = 1, so the years branch shows 1 year.
            val months = days / 30
            val years = days / 365
            val resources = itemView.context.resources

            val beforeTime = if (diff < 60) {
                "${diff} ${resources.getQuantityString(R.plurals.second, diff.toInt())}"
            } else {
                if (minutes < 60) {
                    "${minutes} ${resources.getQuantityString(R.plurals.minute, minutes)}"
                } else {
                    if (hours < 24) {
                        "${hours} ${resources.getQuantityString(R.plurals.hour, hours)}"
                    } else {
                        if (days < 30) {
                            // Exactly one day shows the plain yesterday string.
                            if (days == 1) {
                                resources.getString(R.string.yesterday)
                            } else {
                                "${days} ${resources.getQuantityString(R.plurals.day, days)}"
                            }
                        } else {
                            if (years < 1) {
                                "${months} ${resources.getQuantityString(R.plurals.month_news, months)}"
                            } else {
                                "${years} ${resources.getQuantityString(R.plurals.year, years)}"
                            }
                        }
                    }
                }
            }
            // Only the yesterday case skips the news_date template; every other age, such as "5
            // minutes", is inserted into it.
            if (days == 1) beforeTime else resources.getString(R.string.news_date, beforeTime)
        } catch (e: Exception) {
            e.printStackTrace()
            val manager = FirebaseRemoteConfigManager.instance
            val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Fallback formats the local date and time, converting seconds back to milliseconds.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time * 1000))
        }
        dateText.text = dateString


        heartCountText.text = formatCount(news.like)
        heartIcon.isSelected = news.isHeart


        usernameText.text = news.username

        // The avatar is only loaded when ActivityUtils.isAlive accepts the context; otherwise the
        // view keeps whatever image it already had.
        if (ActivityUtils.isAlive(itemView.context)) {
            val size = CommonHelpers.dpToPx(36f).roundToInt()
            Glide.with(itemView.context)
                .load(news.avatar)
                .centerCrop()
                .override(size, size)
                .into(avatar)
        }
    }

    fun setDefaultIconVisibility(visibility: Int) {
        defaultIcon.visibility = visibility
    }

    companion object {
        const val UNSET = 0

        /**
         * Counts up to and including 1000 print as they are. Below 10000 they are divided by 1000
         * with a k suffix, so 1500 gives 1.5k and 2000 gives 2.0, then 2k. From 10000 up they are
         * divided by 10000 with a w suffix, so 25000 gives 2.5w.
         */
        fun formatCount(count: Long): String {
            return when {
                count <= 1000L -> count.toString()
                count < 10000L -> "%.1f".format(count / 1000.0).replace(".0", "") + "k"
                else -> "%.1f".format(count / 10000.0).replace(".0", "") + "w"
            }
        }
    }
}
