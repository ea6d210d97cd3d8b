/*
 * Loads a module list from the common API, caches it and publishes it through a LiveData of
 * Resource values moving from LOADING to SUCCESS or ERROR. refreshTaskList either reuses the cache
 * or enqueues the request, and a successful response goes to emitModuleList, which attaches stored
 * painting state on an io thread before publishing on the main thread. containsItem reads whatever
 * list is currently published.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.Module
import com.norsalix.art.model.ModuleList
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random

class ModuleListResource() {

  /**
   * Stays null until the first refresh; LOADING and ERROR values carry no data, so readers see a
   * list only after SUCCESS.
   */
  val moduleListLiveData = MutableLiveData<Resource<ModuleList>>()

  val layoutKey = ""
  var cachedModuleList: ModuleList? = null

  companion object {
    const val ZERO = 0
  }

  init {
    // Construction starts a network load at once, bypassing the cache, and writes the LiveData
    // value directly, so the instance must be created on the main thread.
    refreshTaskList(true)
  }

  /**
   * Returns false for an empty id, and also while nothing is published or the current value has no
   * data, as during LOADING.
   */
  fun containsItem(id: String): Boolean {
    if (id.isEmpty()) {
      return false
    }

    val moduleList = moduleListLiveData.value?.data?.modulesList
    moduleList?.forEach { module ->
      module.items.forEach { item ->
        if (item.id == id) {
          return true
        }
      }
    }

    return false
  }

  /**
   * On the io thread the modules are sorted by priority, wallpaper items marked as such and each
   * picture given its stored painting state (theme, banner and vertical square modules hold themes,
   * not pictures), each theme the count of its finished pictures; then the list is published on the
   * main thread.
   */
  fun emitModuleList(moduleList: ModuleList) {
    Observable.create<String> { emitter ->
      moduleList.modulesList = moduleList.modulesList.sortedWith(ModulePriorityComparator())
      moduleList.modulesList.filter { it.moduleType == Module.MODULE_TYPE_WALLPAPER }.forEach { module -> module.items.forEach { it.taskType = 1 } }
      @Suppress("UNCHECKED_CAST")
      val states = (PaintingTaskHelper.getAllExecuteStates() as List<ExecuteState>).distinctBy { it.id }.associateBy { it.id }
      moduleList.modulesList.filter { it.moduleType !in listOf(Module.MODULE_TYPE_SQUARE, Module.MODULE_TYPE_SQUARE_VERTICAL, Module.MODULE_TYPE_BANNER) }
          .forEach { module ->
            module.items.forEach { brief ->
              states[brief.id]?.let {
                brief.executeStatus = ExecuteStatus.valueOf(it.status)
                brief.lastUpdateTime = it.updateTime
              }
            }
          }
      // Diamond, designer and event modules are not excluded above, so their items get both a
      // stored state and a finished count.
      moduleList.modulesList.filter { it.moduleType in listOf(Module.MODULE_TYPE_SQUARE, Module.MODULE_TYPE_SQUARE_VERTICAL, Module.MODULE_TYPE_BANNER,
          Module.MODULE_TYPE_SQUARE_DIAMOND, Module.MODULE_TYPE_DESIGNER, Module.MODULE_TYPE_EVENT) }
          .forEach { module -> module.items.forEach { it.completeCount = PaintingTaskRepository.countFinishedTasks(it.id) } }
      // onComplete publishes the list in any case, so it reaches LiveData even when no stored
      // states exist.
      if (states.isNotEmpty()) emitter.onNext("")
      emitter.onComplete()
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<String> {
          override fun onSubscribe(d: Disposable) {
          }

          override fun onNext(t: String) {
            moduleListLiveData.value = Resource(LoadStatus.SUCCESS, moduleList, null)
          }

          override fun onComplete() {
            moduleListLiveData.value = Resource(LoadStatus.SUCCESS, moduleList, null)
          }

          // Observable.create routes anything thrown in its block here, such as from the state or
          // count lookups, so a partly updated list is still published.
          override fun onError(e: Throwable) {
            AppLog.error("wr2", "onError", e)
            // still notify users no matter what error occurred
            moduleListLiveData.value = Resource(LoadStatus.SUCCESS, moduleList, null)
          }
        })
  }

  @UiThread
  fun refreshTaskList(forceUpdate: Boolean) {
    if (!AppConfig.moduleListEnabled) {
      return
    }

    AppLog.debug("wr2", "refreshTaskList, layoutKey: $layoutKey, forceUpdate: $forceUpdate")

    // Skips while the current value reports loading, e.g. after the LOADING value set below, so a
    // second call cannot enqueue a duplicate request.
    if (moduleListLiveData.value?.isLoading() == true) {
      return
    }

    // Without a forced update the cached object is re-run through emitModuleList, which re-sorts
    // it and reloads stored painting state without a request.
    if (!forceUpdate && cachedModuleList != null) {
      emitModuleList(cachedModuleList!!)
      return
    }

    // Retrofit on Android delivers the callbacks below on the main thread by default, which their
    // direct value assignments need.
    moduleListLiveData.value = Resource(LoadStatus.LOADING, null, null)
    RequestManager.getCommonApi().getModules(layoutKey).enqueue(object : Callback<ResultData<ModuleList>> {
      override fun onFailure(call: Call<ResultData<ModuleList>>, throwable: Throwable?) {
        AppLog.error("wr2", "ModuleListResource.onFailure", throwable)
        moduleListLiveData.value = Resource(LoadStatus.ERROR, null, throwable?.message)
        Analytics.Tracker.reportEvent(Bundle().apply {
          putString("key", layoutKey)
          if (throwable == null) {
            putString("reason", "null")
          } else {
            if (TextUtils.isEmpty(throwable.message)) {
              putString("reason", throwable.javaClass.canonicalName)
              val remoteConfig = FirebaseRemoteConfigManager.getInstance()
              val configLong = remoteConfig.getLong(remoteConfig.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
              // A ratio of zero or less is treated as 100.
              val config = (if (configLong <= 0L) 100L else configLong).toInt()
              // Random.nextInt(0, 100) yields 0 to 99, so a ratio of 30 records about 30 of every
              // 100 such failures and 100 or more records all.
              if (config > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(throwable)
              }
            } else if (throwable.message!!.length > 100) {
              // Keeps the first 100 characters, indices 0 to 99.
              putString("reason", throwable.message?.substring(0..99))
            } else {
              putString("reason", throwable.message)
            }
          }
        }, "ErrorMessage_NoData_onCreate")
      }

      override fun onResponse(call: Call<ResultData<ModuleList>>, response: Response<ResultData<ModuleList>>?) {
        val responseData = response?.body()
        // Retrofit returns a null body for unsuccessful HTTP responses, which therefore end here
        // as ERROR.
        if (responseData == null) {
          AppLog.debug("wr2", "Null request response")
          moduleListLiveData.value = Resource(LoadStatus.ERROR, null, "Null request response")
        } else {
          val resultModuleList = responseData.data
          AppLog.debug("wr2", "ModuleListResource.data: $resultModuleList")
          if (resultModuleList == null) {
            moduleListLiveData.value = Resource(LoadStatus.ERROR, null, "No data available")
          } else {
            // Only a response with data is cached; emitModuleList later mutates this same object
            // in place.
            cachedModuleList = resultModuleList
            emitModuleList(resultModuleList)
          }
        }
      }
    })
  }

  class ModulePriorityComparator : Comparator<Module> {

    override fun compare(o1: Module, o2: Module): Int {
      // Ascending, so modules with smaller priority values come first.
      return compareValues(o1.getPriority(), o2.getPriority())
    }
  }
}
