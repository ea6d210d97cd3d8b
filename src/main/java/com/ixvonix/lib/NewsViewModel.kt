package com.ixvonix.lib

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.model.NewsInfo
import com.norsalix.art.request.RequestManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * The News page's posts (the repository's news list) and what the page does with them: likes,
 * opened links and the check whether a post's reward may still be claimed.
 */
class NewsViewModel(application: Application) : AndroidViewModel(application) {

    val news: LiveData<Resource<List<NewsInfo>>> = PaintingTaskRepository.newsRepo().liveData

    fun refresh() {
        PaintingTaskRepository.newsRepo().refreshTaskList(true)
    }

    /** Counts the like on the server; the heart itself is kept by the adapter. */
    fun like(key: String) {
        RequestManager.getCommonApi().uploadNewsLikeCount(key).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {}

            override fun onFailure(call: Call<Void>, t: Throwable) {
                AppLogger.error("NewsViewModel", "like $key", t)
            }
        })
    }

    fun onLinkViewed(url: String) {
        Analytics.Tracker.reportEvent(Bundle().apply { putString("url", url) }, "Newspage_link_onClick")
    }

    /** A post's reward can be claimed from its start (epoch seconds) for REWARD_VALID_DAYS days. */
    fun checkRewardValid(date: Long): Boolean {
        val age = System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(date)
        return age >= 0 && age < TimeUnit.DAYS.toMillis(REWARD_VALID_DAYS)
    }

    /** Placeholder posts shown until the first load; the adapter ignores taps on "invalid_id". */
    fun getSkeletonNewsList(): List<NewsInfo> =
        List(SKELETON_SIZE) { NewsInfo(id = "invalid_id", type = NewsInfo.NEWS_EVENT_TYPE) }

    companion object {
        const val REWARD_VALID_DAYS = 7L
        const val SKELETON_SIZE = 3
    }
}
