package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.activity.ThemeRewardActivity
import com.norsalix.art.model.Theme
import com.norsalix.art.model.ThemeInfo
import com.norsalix.art.model.ThemeReward
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** One theme, asked of the content server by its key; null while unknown or when the ask fails. */
class ThemeViewModel(application: Application, themeKey: String) : AndroidViewModel(application) {

    private val theme = MutableLiveData<Theme?>()

    /** The theme whose rewards the theme reward page grants. */
    val rewardLiveData: LiveData<Theme?> = theme

    init {
        RequestManager.getCommonApi().getThemeInfoByThemeKey(themeKey).enqueue(object : Callback<ResultData<ThemeInfo>> {
            override fun onResponse(call: Call<ResultData<ThemeInfo>>, response: Response<ResultData<ThemeInfo>>) {
                theme.postValue(response.body()?.data?.theme)
            }

            override fun onFailure(call: Call<ResultData<ThemeInfo>>, t: Throwable) {
                theme.postValue(null)
            }
        })
    }
}

/** Makes view models that take the Application and a theme key. */
class ThemeViewModelFactory(
    private val application: Application,
    private val themeKey: String,
    val kind: Int
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(Application::class.java, String::class.java).newInstance(application, themeKey)
}

/**
 * Grants a theme's hint and ad-ticket rewards once per theme and shows them in the page's two
 * slots; a theme already rewarded grants nothing again.
 */
class ThemeRewardObserver(
    private val activity: ThemeRewardActivity,
    private val hintViewModel: HintRewardViewModel,
    private val ticketViewModel: TicketViewModel,
    val kind: Int
) : Observer<Theme?> {
    override fun onChanged(value: Theme?) {
        val theme = value ?: return
        if (theme.isRewarded(activity)) return
        val rewards = theme.getRewardList(true, true, false)
        rewards.getOrNull(0)?.let {
            activity.bindRewardSlot(it, activity.rewardImage1, activity.rewardItemImage1, activity.description1, activity.rewardCount1, null)
        }
        rewards.getOrNull(1)?.let {
            activity.bindRewardSlot(it, activity.rewardImage2, activity.rewardItemImage2, activity.description2, activity.rewardCount2, null)
        }
        rewards.forEach {
            when (it.rewardType) {
                ThemeReward.REWARD_TYPE_HINT -> hintViewModel.addHints(it.rewardCount)
                ThemeReward.REWARD_TYPE_AD_TICKET -> ticketViewModel.addTickets(it.rewardCount)
            }
        }
        theme.reward(activity)
    }
}
